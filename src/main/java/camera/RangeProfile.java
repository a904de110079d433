package camera;

/**
 * A dynamic-range value.
 */
public class RangeProfile {
}
