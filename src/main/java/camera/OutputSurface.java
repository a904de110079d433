/*
 * A SurfaceRef that also records an Android Surface with its size and format, all fixed at
 * construction; close completes the inherited closeFuture.
 */
package camera;

import android.util.Size;
import android.view.Surface;

import camerabase.SurfaceRef;

public class OutputSurface extends SurfaceRef {
    public final Surface surface;
    public final Size size;
    public final int format;

    public OutputSurface(Surface surface, Size size, int format) {
        this.surface = surface;
        this.size = size;
        this.format = format;
    }
}
