/*
 * Pairs a document-type code with a display text; the code is the key and the text is what
 * toString shows.
 */
package b1.mobile.mbo.fake;

import b1.mobile.mbo.base.BaseBusinessObject;

public class DocType extends BaseBusinessObject {

	public String	type;
	public String 	description;
	
	public DocType(String type, String description) {
		this.type = type;
		this.description = description;
	}

	@Override
	public String getKeyValue() {
		return type;
	}

	@Override
	public String toString(){
		return description;
	}
}
