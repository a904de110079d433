/*
 * Holds only an int kind, fixed at construction.
 */
package encoding;

public class EncodeStage {
    public final int kind;

    public EncodeStage(int kind) {
        this.kind = kind;
    }
}
