/*
 * Null checks that throw NullPointerException naming the parameter or expression, plus string
 * joining.
 */
package intrinsics;

public final class KotlinIntrinsics {
    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static String stringPlus(String left, Object right) {
        // Java concatenation turns null on either side into "null", so stringPlus("a", null) is
        // "anull".
        return left + right;
    }
}
