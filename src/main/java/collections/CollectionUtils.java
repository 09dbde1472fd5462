package collections;

import java.util.Collection;

public class CollectionUtils {

    /**
     * True for a null collection as well as an empty one.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
