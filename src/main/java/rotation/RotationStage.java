/*
 * Pairs a RotationHelper with an int kind, both fixed at construction.
 */
package rotation;

import transform.RotationHelper;

public class RotationStage {
    public final RotationHelper helper;
    public final int kind;

    public RotationStage(RotationHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }
}
