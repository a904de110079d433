/*
 * Holds one future Surface, fixed at construction and returned unchanged by getFuture.
 */
package resolution;

import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Holds the future of the Surface that the output will draw into.
 */
public class ResolutionNode {
    private final ListenableFuture<Surface> future;

    public ResolutionNode(ListenableFuture<Surface> future) {
        this.future = future;
    }

    public ListenableFuture<Surface> getFuture() {
        return future;
    }
}
