/*
 * Holds only an int kind, fixed at construction.
 */
package decoding;

public class DecodeStage {
    public final int kind;

    public DecodeStage(int kind) {
        this.kind = kind;
    }
}
