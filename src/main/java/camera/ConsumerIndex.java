/*
 * Immutable description of one stream consumer: its size and format, the camera feeding it, a
 * rotation and a mirroring flag; ResolutionTask carries two of these.
 */
package camera;

import android.util.Size;

import camerabase.ConsumerSurface;

public class ConsumerIndex {
    public final Size size;
    public final int format;
    public final ConsumerSurface camera;
    public final int rotation;
    public final boolean mirroring;

    public ConsumerIndex(Size size, int format, ConsumerSurface camera, int rotation, boolean mirroring) {
        this.size = size;
        this.format = format;
        this.camera = camera;
        this.rotation = rotation;
        this.mirroring = mirroring;
    }
}
