/*
 * Accumulates dependency entries and published event classes in two mutable hash sets.
 */
package components;

import java.util.HashSet;
import java.util.Set;

public class DependencyContainerBuilder {
    public Set<DependencyEntry> dependencies = new HashSet<>();
    public Set<Class> publishedEvents = new HashSet<>();
}
