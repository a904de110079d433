/*
 * A MessageHandler that keeps a reference to one ObjectHolder, set at construction.
 */
package bridge;

import app.holder.ObjectHolder;

import channels.MessageHandler;

public class ChannelHandler implements MessageHandler {
    public final ObjectHolder holder;

    public ChannelHandler(ObjectHolder holder) {
        this.holder = holder;
    }
}
