/*
 * Exposes Collections.emptyList() as a raw List constant; any attempt to add to it throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyLists {
    /**
     * One shared, unmodifiable empty list.
     */
    @SuppressWarnings("rawtypes")
    public static final List INSTANCE = Collections.emptyList();
}
