/*
 * Bundles an executor with four collaborators, a backend lookup, job planner, event repository and
 * lock guard, all fixed at construction. None of those four interfaces declares methods, so this
 * class only stores them.
 */
package scheduling;

import backends.BackendLookup;
import eventstore.EventRepository;
import jobs.JobPlanner;
import locking.LockGuard;

import java.util.concurrent.Executor;

public class TaskScheduler {
    public final Executor executor;
    public final BackendLookup backendLookup;
    public final JobPlanner jobPlanner;
    public final EventRepository eventRepository;
    public final LockGuard lockGuard;

    public TaskScheduler(Executor executor, BackendLookup backendLookup, JobPlanner jobPlanner,
                         EventRepository eventRepository, LockGuard lockGuard) {
        this.executor = executor;
        this.backendLookup = backendLookup;
        this.jobPlanner = jobPlanner;
        this.eventRepository = eventRepository;
        this.lockGuard = lockGuard;
    }
}
