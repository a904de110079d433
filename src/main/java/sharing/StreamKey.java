/*
 * Pairs a primary and a secondary OutputSpec, both fixed at construction.
 */
package sharing;

import specs.OutputSpec;

public class StreamKey {
    public final OutputSpec primary;
    public final OutputSpec secondary;

    public StreamKey(OutputSpec primary, OutputSpec secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
