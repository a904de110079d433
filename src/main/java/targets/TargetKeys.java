/*
 * Holds one string key for option maps.
 */
package targets;

public final class TargetKeys {
    public static final String OPTION_TARGET_NAME = "option.targetName";
}
