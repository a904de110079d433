/*
 * Pairs an output spec with its node, plus two public flags, linked and closed, that callers set.
 */
package resolution;

import specs.OutputSpec;

public class ResolutionSpec {
    public final OutputSpec spec;
    public final boolean hasSurface;
    public final ResolutionNode node;
    public boolean linked;
    public boolean closed;

    public ResolutionSpec(OutputSpec spec, boolean hasSurface, ResolutionNode node) {
        this.spec = spec;
        this.hasSurface = hasSurface;
        this.node = node;
    }

    public void checkNotClosed() {
        // Once closed is true, every later checkNotClosed throws IllegalStateException.
        if (closed) {
            throw new IllegalStateException("Edge is already closed.");
        }
    }
}
