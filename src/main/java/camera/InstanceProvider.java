/*
 * Supplies one Object through get, so the caller must cast it.
 */
package camera;

public interface InstanceProvider {
    Object get();
}
