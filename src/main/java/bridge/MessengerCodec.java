/*
 * Wraps one Messenger, fixed at construction and never replaced.
 */
package bridge;

import channels.Messenger;

public class MessengerCodec {
    public final Messenger messenger;

    public MessengerCodec(Messenger messenger) {
        this.messenger = messenger;
    }
}
