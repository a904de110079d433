/*
 * Reacts to the outcome of a ResolutionTask future, using the ObjectHolder given at construction
 * to find where successful outputs go.
 */
package sharing;

import android.util.Log;

import app.holder.ObjectHolder;

import com.google.common.util.concurrent.FutureCallback;

import resolution.ResolutionSpec;
import resolution.ResolutionTask;

/**
 * Hands a linked output to the holder's StreamFactory; a failure is logged.
 */
public class ResolutionCallback implements FutureCallback<ResolutionTask> {
    public final ObjectHolder holder;
    public final int kind;
    public final ResolutionSpec spec;

    public ResolutionCallback(ObjectHolder holder, int kind, ResolutionSpec spec) {
        this.holder = holder;
        this.kind = kind;
        this.spec = spec;
    }

    /**
     * Casts holder.first to StreamFactory, so any other object there throws ClassCastException.
     */
    @Override
    public void onSuccess(ResolutionTask output) {
        ((StreamFactory) holder.first).onOutput(output);
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Only logs; the failure is not rethrown, so no other code hears of it from here.
        Log.w("ResolutionCallback", "Failed to link the consumer.", throwable);
    }
}
