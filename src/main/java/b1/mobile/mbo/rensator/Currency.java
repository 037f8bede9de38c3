/*
 * Holds one currency as read from the API, keyed and displayed by its fields.
 */
package b1.mobile.mbo.rensator;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

/**
 * Currency; code is the key. The local and system currencies come as entries named
 * "Local Currency" and "System Currency".
 */
public class Currency extends BaseBusinessObject {
	/**
	 * The annotations map each field to the API property of the given name.
	 */
	@BaseApi.ApiProperty("Code")
	public String code;
	@BaseApi.ApiProperty("Name")
	public String name;

	public Currency() {
	}

	public Currency(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return this.code;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * The code serves as the key, so two entries with the same code share a key.
	 */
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
	 * The currency name is the display text.
	 */
	public String toString() {
		return this.name;
	}
}
