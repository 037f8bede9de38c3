/*
 * Keeps an ordered list of code/description items, each stamped with the collection's origin when
 * added. clone gives a new list holding the same Item objects, and EMPTY is one shared instance.
 */
package app.mobile.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection of code/description items
 */
public class ItemCollection implements Cloneable {

    List items = new ArrayList<>();

    public static class Item { // item in the ItemCollection
        public String code;
        public String description;
        public String source;

        /**
         * Private, so items are made only through addItem or insertItem, which supply the origin.
         */
        private Item(String code, String description, String source) {
            this.code = code;
            this.description = description;
            this.source = source;
        }

        @Override
        public String toString() {
            // String conversion yields the description, not the code.
            return description;
        }
    }

    String origin = "";

    public ItemCollection() {
        // default constructor
    }

    public ItemCollection(String origin) {
        this.origin = origin;
    }

    public void insertItem(int position, String code, String description) {
        items.add(position, new Item(code, description, origin));
    }

    public void addItem(String code, String description) {
        items.add(new Item(code, description, origin));
    }

    public void clearItems() {
        items.clear();
    }

    @Override
    public ItemCollection clone() {
        ItemCollection clone = new ItemCollection(this.origin);
        // Items are shared, not copied, so changing a field on one item shows in the clone too.
        clone.items.addAll(items);
        return clone;
    }

    public List getItems() {
        return items;
    }

    public static ItemCollection EMPTY = new ItemCollection("EMPTY_COLLECTION");
}
