/*
 * Holds a SurfaceTarget and forwards close to it; CueAction calls that close.
 */
package camera;

import camerabase.SurfaceTarget;

public class SurfaceWrapper {
    public final SurfaceTarget target;

    public SurfaceWrapper(SurfaceTarget target) {
        this.target = target;
    }

    public void close() {
        target.close();
    }
}
