/*
 * Carries a single integer kind, set once at construction and never changed.
 */
package yuv;

public class YuvStage {
    public final int kind;

    public YuvStage(int kind) {
        this.kind = kind;
    }
}
