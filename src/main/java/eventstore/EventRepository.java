/*
 * Declares no methods; TaskScheduler keeps one as a collaborator.
 */
package eventstore;

public interface EventRepository {
}
