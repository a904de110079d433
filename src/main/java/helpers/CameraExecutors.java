/*
 * Provides executors: one posting to the Android main thread and one shared background executor.
 */
package helpers;

import android.os.Handler;
import android.os.Looper;

import concurrent.DefaultExecutor;

import java.util.concurrent.Executor;

public final class CameraExecutors {
    private static final DefaultExecutor IO_EXECUTOR = new DefaultExecutor();

    public static Executor mainThreadExecutor() {
        // Each call builds a new Handler on the main Looper; the boolean that post returns is
        // dropped.
        return new Handler(Looper.getMainLooper())::post;
    }

    public static DefaultExecutor ioExecutor() {
        return IO_EXECUTOR;
    }
}
