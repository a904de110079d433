/*
 * Immutable record of one dependency: its key plus two ints, type and injection.
 */
package components;

public class DependencyEntry {
    public final DependencyKey key;
    public final int type;
    public final int injection;

    public DependencyEntry(DependencyKey key, int type, int injection) {
        this.key = key;
        this.type = type;
        this.injection = injection;
    }
}
