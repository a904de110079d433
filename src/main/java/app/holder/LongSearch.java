/*
 * Binary search over a sorted long array for the first position at or past a value.
 */
package app.holder;

public final class LongSearch {
    /**
     * The index of the first element greater than value (or equal to it, when inclusive), or
     * array.length when there is none. The array is sorted.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        // low and high bound a half-open window [low, high) that always holds the answer. Example
        // {1,3,3,5} with value 3: inclusive gives 1, exclusive gives 3; an empty array gives 0.
        int low = 0;
        int high = array.length;
        while (low < high) {
            // The unsigned shift keeps the midpoint correct even when low + high overflows int.
            int mid = (low + high) >>> 1;
            if (array[mid] < value || (!inclusive && array[mid] == value)) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return low;
    }
}
