/*
 * Returned by DependencyContainer; get yields the dependency as Object.
 */
package providers;

public interface ProviderBridge {
    Object get();
}
