/*
 * Stand-in for the phone's messaging API (JSR 120, javax.wireless.messaging), which no registry
 * serves: the connection that Connector.open gives for an sms:// address.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {

	Message newMessage(String type);

	void send(Message msg) throws IOException;
}
