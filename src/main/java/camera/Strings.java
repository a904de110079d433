/*
 * String joining helpers.
 */
package camera;

public final class Strings {
    /**
     * Returns the builder so the caller can append more; a null first argument throws
     * NullPointerException, while null later ones append "null".
     */
    public static StringBuilder concatAll(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
