/*
 * Stand-in for the phone's SMS radio. MicroEmulator opens a URL "protocol://..." through the class
 * org.microemu.cldc.<protocol>.Connection; this one serves sms://number and sends each text
 * message by printing one line with its destination number and its text.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

	private String number;

	public javax.microedition.io.Connection open(String name) throws IOException {
		number = name.substring("sms://".length());
		return this;
	}

	public Message newMessage(String type) {
		return new Text();
	}

	public void send(Message msg) throws IOException {
		System.out.println("SMS sent to " + number + ": " + ((Text) msg).payload);
	}

	public void close() {
	}

	private static class Text implements TextMessage {

		String payload;

		public void setPayloadText(String data) {
			payload = data;
		}
	}
}
