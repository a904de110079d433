/*
 * Supplies one Object through get, so the caller must cast it.
 */
package inject;

public interface LazyProvider {
    Object get();
}
