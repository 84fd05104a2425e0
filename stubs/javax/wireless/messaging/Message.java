/*
 * Stand-in for the phone's messaging API (JSR 120, javax.wireless.messaging), which no registry
 * serves: a message that a MessageConnection makes and sends.
 */
package javax.wireless.messaging;

public interface Message {
}
