/*
 * Holds one warehouse as a code and a name, filled through the ApiProperty mappings Code and Name
 * or through the constructor and setters. getKeyValue gives the code for keyed lookups, and
 * toString returns the name, or null when no name is set.
 */
package b1.mobile.mbo.inventory;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

/**
 * Warehouse; code is the key.
 */
public class Warehouse extends BaseBusinessObject {
	@BaseApi.ApiProperty("Code")
	public String code;
	@BaseApi.ApiProperty("Name")
	public String name;

	public Warehouse() {
	}

	public Warehouse(String code, String name) {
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
	 * The warehouse name is the display text.
	 */
	public String toString() {
		return this.name;
	}
}
