/*
 * Wraps a map of options keyed by any object, read either with a fallback or as an int input
 * format.
 */
package camerabase;

import java.util.Map;

/**
 * An options map. A key that is absent gives the caller's value-if-missing.
 */
public class CaptureOptions {
    public static final String OPTION_BUFFER_FORMAT = "option.bufferFormat";
    public static final String OPTION_READER_PROVIDER = "option.readerProvider";
    public static final String OPTION_INPUT_FORMAT = "option.inputFormat";

    public final Map<Object, Object> options;

    public CaptureOptions(Map<Object, Object> options) {
        this.options = options;
    }

    public Object retrieveOption(Object key, Object valueIfMissing) {
        // containsKey is used rather than a null check, so a key stored with a null value returns
        // null, not valueIfMissing.
        return options.containsKey(key) ? options.get(key) : valueIfMissing;
    }

    public int getInputFormat() {
        // Unboxes directly: an absent key throws NullPointerException and a non-Integer value
        // throws ClassCastException.
        return (Integer) options.get(OPTION_INPUT_FORMAT);
    }

    @Override
    public String toString() {
        return "CaptureOptions" + options;
    }
}
