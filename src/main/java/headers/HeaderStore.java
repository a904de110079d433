/*
 * Builds an immutable HeaderSet from name/value pairs added in order.
 */
package headers;

import web.HeaderSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered name/value pairs, kept as name, value, name, value, ...
 */
public class HeaderStore {
    public final List<String> namesAndValues;

    public HeaderStore(int capacity) {
        namesAndValues = new ArrayList<>(capacity);
    }

    /**
     * Appends without replacing, so a name may appear many times.
     */
    public void put(String name, String value) {
        namesAndValues.add(name);
        namesAndValues.add(value);
    }

    public void remove(String name) {
        // Walks pairs backward so clearing one never shifts pairs not yet checked; names match
        // ignoring case. Example [A,1,b,2,a,3] minus "a" leaves [b,2].
        for (int i = namesAndValues.size() - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                namesAndValues.subList(i, i + 2).clear();
            }
        }
    }

    public HeaderSet build() {
        // List.copyOf gives an unmodifiable snapshot and throws NullPointerException if any name
        // or value is null.
        return new HeaderSet(List.copyOf(namesAndValues));
    }
}
