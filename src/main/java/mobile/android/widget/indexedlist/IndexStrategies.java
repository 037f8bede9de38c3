/*
 * Supplies ready-made IndexKeyStrategy instances that group items by the initial letter of one of
 * their fields. Each strategy casts the item data to its expected type, picks a string, reduces it
 * with AlphaIndexedListItemCollection.getInitialLetter and wraps the letter in an IndexKey. The
 * collections order items by comparing these keys and use their toString as header title and
 * section name.
 */
package mobile.android.widget.indexedlist;

import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.user.User;
import app.mobile.util.StringUtils;

public abstract class IndexStrategies {
	
	/**
	 * Wraps a one-letter string so keys compare ignoring case; '#' for blank labels sorts before
	 * 'A' because its character code is lower.
	 */
	private static class IndexKey implements Comparable {

		private String value;
		
		IndexKey(String value) {
			this.value = value;
		}
		
		public int compareKeys(IndexKey other) {
			return value.compareToIgnoreCase(other.value);
		}
		
		@Override
		public int compareTo(Object o) {
			// Throws ClassCastException when compared with a key of another type.
			return compareKeys((IndexKey)o);
		}
		
		@Override
		public String toString()
		{
			return value;
		}
	}
	
	/** for business partner card code */
	public static final IndexKeyStrategy cardCodeStrategy = new IndexKeyStrategy() {
		@Override
		public Comparable computeIndexKey(Object obj) {
			// Data of any other type throws ClassCastException here.
			return toIndexKey((BusinessPartner)obj);
		}

		public Comparable toIndexKey(BusinessPartner bp) {
			return new IndexKey(AlphaIndexedListItemCollection.getInitialLetter(bp.cardCode).toString());
		}
	};

	/** for business partner card name */
	public static final IndexKeyStrategy cardNameStrategy = new IndexKeyStrategy() {
		@Override
		public Comparable computeIndexKey(Object obj) {
			return toIndexKey((BusinessPartner)obj);
		}

		public Comparable toIndexKey(BusinessPartner bp) {
			return new IndexKey(AlphaIndexedListItemCollection.getInitialLetter(bp.cardName).toString());
		}
	};

	/**
	 * Strategy using the user name, or the user code when the name is empty.
	 */
	public static final IndexKeyStrategy userStrategy = new IndexKeyStrategy() {
		@Override
		public Comparable computeIndexKey(Object obj) {
			return toIndexKey((User)obj);
		}

		public Comparable toIndexKey(User user) {
			// When the name is empty and the code is empty too, the key is '#'.
			String value = StringUtils.isEmpty(user.getUserName()) ? user.getUserCode() : user.getUserName();
			return new IndexKey(AlphaIndexedListItemCollection.getInitialLetter(value).toString());
		}
	};
	
	/**
	 * Strategy using the order-by value of an inventory item.
	 */
	public static final IndexKeyStrategy inventoryStrategy = new IndexKeyStrategy() {
		@Override
		public Comparable computeIndexKey(Object obj) {
			return toIndexKey((Inventory)obj);
		}

		public Comparable toIndexKey(Inventory baseBObject) {
			String itemCode = baseBObject.orderByValue;
			return new IndexKey(AlphaIndexedListItemCollection.getInitialLetter(itemCode).toString());
		}
	};
	
	/**
	 * Strategy using the result of toString method of the target object as a key.
	 */
	public static final IndexKeyStrategy objectStrategy = new IndexKeyStrategy() {
		@Override
		public Comparable computeIndexKey(Object obj) {
			return toIndexKey((BaseBusinessObject)obj);
		}

		public Comparable toIndexKey(BaseBusinessObject baseBObject) {
			// The letter comes from the first non-blank character of the object's toString.
			String itemCode = baseBObject.toString();
			return new IndexKey(AlphaIndexedListItemCollection.getInitialLetter(itemCode).toString());
		}
	};

}
