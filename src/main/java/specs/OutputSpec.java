/*
 * Immutable target for one output: size, format, rotation, mirroring flag and crop rect, as given
 * at construction.
 */
package specs;

import android.graphics.Rect;
import android.util.Size;

public class OutputSpec {
    public final Size size;
    public final int format;
    public final int rotation;
    public final boolean mirroring;
    public final Rect cropRect;

    public OutputSpec(Size size, int format, int rotation, boolean mirroring, Rect cropRect) {
        this.size = size;
        this.format = format;
        this.rotation = rotation;
        this.mirroring = mirroring;
        this.cropRect = cropRect;
    }
}
