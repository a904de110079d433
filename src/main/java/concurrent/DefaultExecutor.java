/*
 * Runs each command on one cached thread pool shared by every instance, since the pool is static.
 */
package concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DefaultExecutor implements Executor {
    /**
     * A cached pool starts threads as needed and reuses idle ones.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable command) {
        POOL.execute(command);
    }
}
