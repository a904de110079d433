/*
 * Merges two capture callbacks into one that keeps them as an ordered list.
 */
package helpers;

import camerabase.CameraCallback;

import java.util.List;

public final class SurfaceSplitter {
    /**
     * One callback that stands for both, in order.
     */
    public static CameraCallback attach(CameraCallback first, CameraCallback second) {
        // List.of throws NullPointerException if either callback is null, and the list it builds
        // cannot be changed.
        return new Combined(List.of(first, second));
    }

    private static final class Combined extends CameraCallback {
        final List<CameraCallback> callbacks;

        Combined(List<CameraCallback> callbacks) {
            this.callbacks = callbacks;
        }
    }
}
