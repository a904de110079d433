// Stand-in for outside code that cannot be had here: a SurfaceTarget that hands each call to the
// target it wraps.
package com.google.android.gms.internal.measurement;

import android.view.Surface;

import camera.ActionCallback;
import camerabase.SurfaceTarget;

import java.util.concurrent.Executor;

public class L1_2 implements SurfaceTarget {
    public final SurfaceTarget target;

    public L1_2(SurfaceTarget target) {
        this.target = target;
    }

    @Override
    public Surface getSurface() {
        return target.getSurface();
    }

    @Override
    public void setListener(ActionCallback listener, Executor executor) {
        target.setListener(listener, executor);
    }

    @Override
    public void close() {
        target.close();
    }
}
