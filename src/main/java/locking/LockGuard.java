/*
 * Declares no methods; TaskScheduler keeps one as a collaborator.
 */
package locking;

public interface LockGuard {
}
