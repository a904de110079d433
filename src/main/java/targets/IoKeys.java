/*
 * Holds one string key for option maps.
 */
package targets;

public final class IoKeys {
    public static final String OPTION_IO_EXECUTOR = "option.ioExecutor";
}
