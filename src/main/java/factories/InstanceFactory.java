/*
 * Supplies one Object through get, so the caller must cast it.
 */
package factories;

public interface InstanceFactory {
    Object get();
}
