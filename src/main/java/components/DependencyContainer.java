/*
 * Looks up dependencies by Class or DependencyKey, either directly, through a ProviderBridge, or
 * as a set bound to a key.
 */
package components;

import providers.ProviderBridge;

import java.util.Set;

public interface DependencyContainer {
    Object get(Class type);

    Object get(DependencyKey key);

    ProviderBridge getProvider(Class type);

    ProviderBridge getProvider(DependencyKey key);

    Set getSet(DependencyKey key);

    ProviderBridge getSetProvider(DependencyKey key);
}
