/*
 * A Runnable holding a SurfaceWrapper and an int kind, both fixed at construction.
 */
package capture;

import camera.SurfaceWrapper;

/**
 * Closes the wrapper, where there is one, once its surface is closed.
 */
public class CueAction implements Runnable {
    public final SurfaceWrapper wrapper;
    public final int kind;

    public CueAction(SurfaceWrapper wrapper, int kind) {
        this.wrapper = wrapper;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A null wrapper makes run do nothing, so the action can be scheduled whether or not a
        // wrapper exists.
        if (wrapper != null) {
            wrapper.close();
        }
    }
}
