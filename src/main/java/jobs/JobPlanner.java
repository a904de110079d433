/*
 * Declares no methods; TaskScheduler keeps one as a collaborator.
 */
package jobs;

public interface JobPlanner {
}
