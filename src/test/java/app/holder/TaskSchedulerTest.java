/*
 * Checks that get on a factory ObjectHolder builds a fresh TaskScheduler on every call by asking
 * each of its five providers once. Schedulers are not reused between calls, while the parts the
 * providers return are shared.
 */
package app.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import backends.BackendLookup;
import camera.InstanceProvider;
import eventstore.EventRepository;
import inject.LazyProvider;
import jobs.JobPlanner;
import locking.LockGuard;
import scheduling.TaskScheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class TaskSchedulerTest {
    private final AtomicInteger calls = new AtomicInteger();

    /**
     * Wraps a value in a provider that counts each call in the shared counter.
     */
    private LazyProvider counting(Object value) {
        return () -> {
            calls.incrementAndGet();
            return value;
        };
    }

    @Test
    public void eachGetAsksEveryProviderForANewScheduler() {
        Executor executor = Runnable::run;
        BackendLookup backends = new BackendLookup() { };
        JobPlanner jobs = new JobPlanner() { };
        EventRepository events = new EventRepository() { };
        LockGuard guard = new LockGuard() { };
        InstanceProvider jobProvider = () -> {
            calls.incrementAndGet();
            return jobs;
        };
        ObjectHolder factory = new ObjectHolder(counting(executor), counting(backends), jobProvider,
                counting(events), counting(guard), 3);

        TaskScheduler first = (TaskScheduler) factory.get();
        TaskScheduler second = (TaskScheduler) factory.get();
        assertNotSame(first, second);
        assertSame(executor, second.executor);
        assertSame(backends, second.backendLookup);
        assertSame(jobs, second.jobPlanner);
        assertSame(events, second.eventRepository);
        assertSame(guard, second.lockGuard);
        // Two gets times five providers gives 10 calls, so nothing is cached between gets.
        assertEquals(10, calls.get());
    }
}
