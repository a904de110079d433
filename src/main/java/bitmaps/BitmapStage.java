/*
 * Holds only an int kind, fixed when the stage is constructed.
 */
package bitmaps;

public class BitmapStage {
    public final int kind;

    public BitmapStage(int kind) {
        this.kind = kind;
    }
}
