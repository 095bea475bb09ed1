/*
 * Thin wrappers: singletonOf returns an immutable one-item list, and asList returns a fixed-size
 * list that writes through to the given array.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ListUtil {
    public static <T> List<T> singletonOf(T item) {
        return Collections.singletonList(item);
    }

    public static <T> List<T> asList(T[] items) {
        return Arrays.asList(items);
    }
}
