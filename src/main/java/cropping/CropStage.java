/*
 * Holds only an int kind, fixed at construction.
 */
package cropping;

public class CropStage {
    public final int kind;

    public CropStage(int kind) {
        this.kind = kind;
    }
}
