/*
 * Suited to Futures.transformAsync on a node's future: apply runs when the Surface arrives and
 * passes this same task, now holding it, onward.
 */
package resolution;

import android.graphics.Rect;
import android.view.Surface;

import camera.ConsumerIndex;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Given the node's Surface, the task becomes the linked output: that surface, the crop rect and
 * both consumer indexes.
 */
public class ResolutionTask implements AsyncFunction<Surface, ResolutionTask> {
    public final ResolutionSpec spec;
    public final ResolutionNode node;
    public final Rect cropRect;
    public final ConsumerIndex primary;
    public final ConsumerIndex secondary;
    /**
     * Null until apply runs.
     */
    public Surface surface;

    public ResolutionTask(ResolutionSpec spec, ResolutionNode node, Rect cropRect,
                          ConsumerIndex primary, ConsumerIndex secondary) {
        this.spec = spec;
        this.node = node;
        this.cropRect = cropRect;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public ListenableFuture<ResolutionTask> apply(Surface surface) {
        // apply changes this task instead of making a new one, so a second apply replaces the
        // first Surface.
        this.surface = surface;
        // Returns an already completed future, since nothing further needs waiting for.
        return Futures.immediateFuture(this);
    }
}
