/*
 * String keys for capture option maps; lookups match them by string equality.
 */
package camerabase;

public final class CaptureKeys {
    public static final String OPTION_OUTPUT_MODE = "option.outputMode";
    public static final String OPTION_OUTPUT_FORMAT = "option.outputFormat";
}
