/*
 * Plain key, text and type triple used as one entry of a choice list.
 */
package b1.mobile.mbo.activity;

import b1.mobile.mbo.base.BaseBusinessObject;

/**
 * Fixed choice of a list built in code: key is the value stored on the activity, value the
 * display text and type the field it belongs to ("priority" or "activity").
 */
public class KVObject extends BaseBusinessObject {
	public String key;
	public String value;
	public String type;

	public KVObject(String key, String value, String type) {
		this.key = key;
		this.value = value;
		this.type = type;
	}

	@Override
	public String getKeyValue() {
		return key;
	}

	/**
	 * Returns the display text, so list widgets that render toString show the value, not the key.
	 */
	public String toString() {
		return this.value;
	}
}
