/*
 * Holds one state as its code, its name and the code of its country, each mapped to an API
 * property. The two constructors and the setters fill the same public fields, and toString returns
 * the name, or null when none is set.
 */
package b1.mobile.mbo.businesspartner;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

/**
 * State of a country; the code is unique only together with the country code.
 */
public class State extends BaseBusinessObject {
	@BaseApi.ApiProperty("Code")
	public String code;
	@BaseApi.ApiProperty("Name")
	public String name;
	@BaseApi.ApiProperty("Country")
	public String country;

	public State() {
	}

	public State(String code, String name, String country) {
		this.code = code;
		this.name = name;
		this.country = country;
	}

	public String getCode() {
		return this.code;
	}

	public String getName() {
		return this.name;
	}

	public String getCountry() {
		return this.country;
	}

	/**
	 * Returns the code alone, so two states with the same code in different countries give the
	 * same key value.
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

	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * The state name is the display text.
	 */
	public String toString() {
		return this.name;
	}
}
