/*
 * Collects options in insertion order and builds CaptureOptions from a copy.
 */
package camerabase;

import java.util.LinkedHashMap;
import java.util.Map;

public class OptionsBuilder {
    public final Map<Object, Object> options = new LinkedHashMap<>();

    public CaptureOptions build() {
        // Because of the copy, later puts on this builder leave already built options unchanged.
        return new CaptureOptions(new LinkedHashMap<>(options));
    }
}
