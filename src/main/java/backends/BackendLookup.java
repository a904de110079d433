/*
 * Declares no methods; TaskScheduler keeps one as a collaborator.
 */
package backends;

public interface BackendLookup {
}
