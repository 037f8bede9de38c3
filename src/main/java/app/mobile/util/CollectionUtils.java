package app.mobile.util;

import java.util.List;

/**
 * Utilities for collections
 */
public abstract class CollectionUtils {

    /**
     * @return {@code true} if the list is non-null and not empty
     */
    public static boolean isNotEmpty(List list) {
        // Null counts as empty, so a null list returns false.
        return !isEmpty(list);
    }

    /**
     * @return {@code true} if the list is null or empty
     */
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
