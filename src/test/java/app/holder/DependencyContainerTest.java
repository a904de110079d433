/*
 * Checks a container ObjectHolder built from a declared dependency list and a parent container.
 * Each kind of lookup reaches the parent only when the key was declared for that kind; otherwise
 * it throws IllegalDependencyException without consulting the parent. The stub parent records
 * every key it is asked for in asked, so the tests can prove both forwarding and refusal.
 * Declaring published events also lets EventPublisher lookups through to the parent's instance.
 */
package app.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import components.DependencyContainer;
import components.DependencyContainerBuilder;
import components.DependencyEntry;
import components.DependencyKey;
import errors.IllegalDependencyException;
import providers.ProviderBridge;
import publishing.EventPublisher;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class DependencyContainerTest {
    /**
     * Filled by the parent stub in call order; its getProvider(Class) records nothing, so the
     * DependencyKey.of(Integer.class) entry expected here shows that class provider lookups arrive
     * at the parent as key lookups.
     */
    private final List<Object> asked = new ArrayList<>();
    private final ProviderBridge provider = () -> "provided";
    private final Set<Object> set = Set.of("member");
    private final EventPublisher parentPublisher = new EventPublisher() { };

    private final DependencyContainer parent = new DependencyContainer() {
        public Object get(Class type) {
            asked.add(type);
            // Only EventPublisher gets a real object; every other class gets a readable string, so
            // the checks can see which overload answered.
            return type == EventPublisher.class ? parentPublisher : "value of " + type.getSimpleName();
        }

        public Object get(DependencyKey key) {
            asked.add(key);
            return "value of " + key;
        }

        public ProviderBridge getProvider(Class type) {
            return provider;
        }

        public ProviderBridge getProvider(DependencyKey key) {
            asked.add(key);
            return provider;
        }

        public Set getSet(DependencyKey key) {
            asked.add(key);
            return set;
        }

        public ProviderBridge getSetProvider(DependencyKey key) {
            asked.add(key);
            return provider;
        }
    };

    /**
     * Each entry's two numbers decide which lookups the key allows: String 0,0 allows get, Integer
     * 0,1 getProvider, Long 2,0 getSet, Double 2,1 getSetProvider, and Float 0,2 neither get nor
     * getProvider.
     */
    private ObjectHolder container(boolean publishesEvents) {
        DependencyContainerBuilder builder = new DependencyContainerBuilder();
        builder.dependencies.add(new DependencyEntry(DependencyKey.of(String.class), 0, 0));
        builder.dependencies.add(new DependencyEntry(DependencyKey.of(Integer.class), 0, 1));
        builder.dependencies.add(new DependencyEntry(DependencyKey.of(Long.class), 2, 0));
        builder.dependencies.add(new DependencyEntry(DependencyKey.of(Double.class), 2, 1));
        builder.dependencies.add(new DependencyEntry(DependencyKey.of(Float.class), 0, 2));
        if (publishesEvents) {
            builder.publishedEvents.add(String.class);
        }
        return new ObjectHolder(builder, parent);
    }

    /**
     * Asserts both the exception type and its exact message.
     */
    private static void assertRefused(String message, ThrowingRunnable lookup) {
        assertEquals(message, assertThrows(IllegalDependencyException.class, lookup).getMessage());
    }

    @Test
    public void declaredKeysReachTheParent() {
        DependencyContainer container = container(false);
        assertEquals("value of String", container.get(String.class));
        // The parent formats keys with their toString, which here is the full class name rather
        // than the simple name.
        assertEquals("value of java.lang.String", container.get(DependencyKey.of(String.class)));
        assertSame(provider, container.getProvider(Integer.class));
        assertSame(set, container.getSet(DependencyKey.of(Long.class)));
        assertSame(provider, container.getSetProvider(DependencyKey.of(Double.class)));
        assertEquals(List.of(String.class, DependencyKey.of(String.class), DependencyKey.of(Integer.class),
                DependencyKey.of(Long.class), DependencyKey.of(Double.class)), asked);
    }

    @Test
    public void eachLookupChecksItsOwnAllowList() {
        DependencyContainer container = container(false);
        // Refusal messages name the requested shape: "class X" for a class, the bare key for a
        // key, and the key wrapped in Provider<>, Set<> or Provider<Set<>> for the other lookups.
        assertRefused("Attempting to request an undeclared dependency class java.lang.Integer.",
                () -> container.get(Integer.class));
        assertRefused("Attempting to request an undeclared dependency java.lang.Long.",
                () -> container.get(DependencyKey.of(Long.class)));
        assertRefused("Attempting to request an undeclared dependency Provider<java.lang.String>.",
                () -> container.getProvider(String.class));
        assertRefused("Attempting to request an undeclared dependency Set<java.lang.Double>.",
                () -> container.getSet(DependencyKey.of(Double.class)));
        assertRefused("Attempting to request an undeclared dependency Provider<Set<java.lang.Long>>.",
                () -> container.getSetProvider(DependencyKey.of(Long.class)));
        // Float is declared, but its entry allows neither a plain get nor a provider.
        DependencyKey mustBeLast = DependencyKey.of(Float.class);
        assertThrows(IllegalDependencyException.class, () -> container.get(Float.class));
        assertThrows(IllegalDependencyException.class, () -> container.getProvider(mustBeLast));
        // None of the refused lookups reached the parent.
        assertTrue(asked.isEmpty());
    }

    @Test
    public void publishedEventsAllowTheParentsEventPublisher() {
        // Declaring a published event sends EventPublisher lookups to the parent, where this is
        // the only recorded request; without the declaration the lookup is refused.
        assertSame(parentPublisher, container(true).get(EventPublisher.class));
        assertEquals(List.of(EventPublisher.class), asked);
        assertThrows(IllegalDependencyException.class, () -> container(false).get(EventPublisher.class));
    }
}
