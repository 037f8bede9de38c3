/*
 * Holds a key, a display description and a tag; the key is its key value and toString shows the
 * description.
 */
package b1.mobile.mbo.fake;

import b1.mobile.mbo.base.BaseBusinessObject;

public class KeyDescriptorWrap extends BaseBusinessObject {

	public String key;
	public String description;	
	public String tag;
	
	public KeyDescriptorWrap(String key, String description, String tag) {
		this.key = key;
		this.description = description;
		this.tag = tag;
	}

	@Override
	public String getKeyValue() {
		return key;
	}

	@Override
	public String toString(){
		return description;
	}
}
