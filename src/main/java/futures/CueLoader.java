package futures;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Hands each call on to Guava's Futures.
 */
public final class CueLoader {
    public static ListenableFuture transformAsync(ListenableFuture future, AsyncFunction function, Executor executor) {
        return Futures.transformAsync(future, function, executor);
    }

    public static void addCallback(ListenableFuture future, FutureCallback callback, Executor executor) {
        Futures.addCallback(future, callback, executor);
    }

    public static ListenableFuture nonCancellable(ListenableFuture future) {
        return Futures.nonCancellationPropagating(future);
    }
}
