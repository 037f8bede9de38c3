/*
 * Holds one business partner group as a code and a name, filled through the ApiProperty mappings
 * Code and Name or through the constructor and setters. getKeyValue hands out the code for keyed
 * lookups, and toString returns the name, or null when no name is set.
 */
package b1.mobile.mbo.businesspartner;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

/**
 * Business partner group; code is the key.
 */
public class BPGroup extends BaseBusinessObject {
	@BaseApi.ApiProperty("Code")
	public String code;
	@BaseApi.ApiProperty("Name")
	public String name;

	public BPGroup() {
	}

	public BPGroup(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return this.code;
	}

	public String getName() {
		return this.name;
	}

	@Override
	public String getKeyValue() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The group name is the display text.
	 */
	public String toString() {
		return this.name;
	}
}
