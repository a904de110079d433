/*
 * Declares no methods, so any class can implement it.
 */
package publishing;

public interface EventPublisher {
}
