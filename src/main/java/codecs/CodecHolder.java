/*
 * Wraps one DeferredCodec, fixed at construction.
 */
package codecs;

public class CodecHolder {
    public final DeferredCodec codec;

    public CodecHolder(DeferredCodec codec) {
        this.codec = codec;
    }
}
