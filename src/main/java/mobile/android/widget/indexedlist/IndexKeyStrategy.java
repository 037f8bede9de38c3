package mobile.android.widget.indexedlist;

/**
 * A strategy for generating a comparable index key for use with an IndexedListItem.
 */
public interface IndexKeyStrategy {
	/**
	 * @param data
	 * @return the index key for the data
	 */
	public Comparable computeIndexKey(Object data);
}
