/*
 * Holds one string key, OPTION_UNPACKER, for option maps.
 */
package camerabase;

public final class OptionKeys {
    public static final String OPTION_UNPACKER = "option.unpacker";
}
