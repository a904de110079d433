/*
 * One shared empty map; Collections.emptyMap rejects puts with UnsupportedOperationException.
 */
package maps;

import java.util.Collections;
import java.util.Map;

public final class EmptyMaps {
    public static final Map EMPTY = Collections.emptyMap();
}
