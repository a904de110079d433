/*
 * What a capture output offers: its Surface, a place to store a listener with its executor, and
 * close.
 */
package camerabase;

import android.view.Surface;

import camera.ActionCallback;

import java.util.concurrent.Executor;

public interface SurfaceTarget {
    Surface getSurface();

    void setListener(ActionCallback listener, Executor executor);

    void close();
}
