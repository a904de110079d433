/*
 * Lets other code wait on or react to closing through closeFuture.
 */
package camerabase;

import com.google.common.util.concurrent.SettableFuture;

/**
 * A surface handle whose closeFuture completes when it is closed.
 */
public class SurfaceRef {
    public final SettableFuture<Void> closeFuture = SettableFuture.create();

    public void close() {
        // set succeeds only once; later close calls leave the future as it was.
        closeFuture.set(null);
    }
}
