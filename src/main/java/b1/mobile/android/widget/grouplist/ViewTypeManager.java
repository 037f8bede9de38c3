package b1.mobile.android.widget.grouplist;

import java.util.HashMap;
import java.util.Map;

/**
 * The Type Manager takes care of the Item View Types,
 * The groups create the types using the GroupItemType enum and the layout id.
 * For a description on which Item types are queried
 * @see GroupListItem
 * This helper class does not do much on itself, it saves the type to layout pairs in a Map
 * and returns an index, so It needs to be queried further with the position in order to
 * infer the correct item at a certain position.
 */
public class ViewTypeManager {
    // Saves the pairs object : int.
    Map typeIndexes = new HashMap();

    // Adds a type for the given layout
    public void register(GroupListItem.GroupItemType type, int layoutId) {
        this.addKey(new ViewType(type, layoutId));
    }

    public void addKey(ViewType type) {
        // Indexes are given out in order of first registration, 0, 1, 2 and so on. This keeps them
        // in the range 0 to count minus one, which Android adapters require.
        if (!typeIndexes.containsKey(type))
            typeIndexes.put(type, typeIndexes.size());
    }

    public void clear() {
        // After clearing, indexes start again from 0, so any index handed out earlier no longer
        // holds.
        typeIndexes.clear();
    }

    public int indexOf(ViewType type) {
        return (int) typeIndexes.get(type);
    }

    /*
    The number of registered types and their layoutIds
     */
    public int getCount() {
        /*
         * at least one view type is reported, also when no type has been registered
         */
        return typeIndexes.size() == 0 ? 1 : typeIndexes.size();
    }

    /**
     * Map key. Two ViewTypes are equal when both their type and their layout id match, so the type
     * field must not change while the key is stored.
     */
    public static class ViewType {
        // Typecodes
        GroupListItem.GroupItemType type;
        int layoutResId;

        ViewType(GroupListItem.GroupItemType type, int layoutResId) {
            this.type = type;
            this.layoutResId = layoutResId;
        }

        @Override
        public boolean equals(Object o) {
            boolean isequal = false;
            if (ViewType.class.isInstance(o)) {
                ViewType otherview = (ViewType) o;
                if (otherview != null)
                    if (type.equals(otherview.type) && layoutResId == otherview.layoutResId)
                        isequal = true;
            }
            return isequal;
        }

        @Override
        public int hashCode() {
            // Example: LIST_ITEM_DEFAULT with layout 5 gives 7 × (77 + h) + 5, where h is the enum
            // hash. Since the enum hash depends on the object's identity, indexes can differ
            // between runs.
            int hash = 7;
            hash = 11 * hash + type.hashCode();
            hash = 7 * hash + layoutResId;
            return hash;
        }
    }
}
