/*
 * Declares no methods; ChannelHandler implements it.
 */
package channels;

public interface MessageHandler {
}
