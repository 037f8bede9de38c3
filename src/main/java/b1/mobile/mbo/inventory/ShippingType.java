/*
 * Holds one shipping type as a local id, a code and a name. Only the code and the name are mapped
 * to API properties. getKeyValue returns the code, not the id, and toString returns the name, or
 * null when it is unset.
 */
package b1.mobile.mbo.inventory;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

/**
 * Shipping type; code is the key on the server, id the row id in the local store.
 */
public class ShippingType extends BaseBusinessObject {
	/**
	 * Has no ApiProperty mapping, unlike code and name; it is set only through the three-argument
	 * constructor or setId.
	 */
	public Long id;
	@BaseApi.ApiProperty("Code")
	public String code;
	@BaseApi.ApiProperty("Name")
	public String name;

	public ShippingType() {
	}

	public ShippingType(Long id, String code, String name) {
		this.id = id;
		this.code = code;
		this.name = name;
	}

	public Long getId() {
		return this.id;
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

	public void setId(Long id) {
		this.id = id;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The shipping type name is the display text.
	 */
	public String toString() {
		return this.name;
	}
}
