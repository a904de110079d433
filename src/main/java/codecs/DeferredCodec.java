/*
 * Pairs a MessengerCodec with an int kind, both fixed at construction.
 */
package codecs;

import bridge.MessengerCodec;

public class DeferredCodec {
    public final MessengerCodec codec;
    public final int kind;

    public DeferredCodec(MessengerCodec codec, int kind) {
        this.codec = codec;
        this.kind = kind;
    }
}
