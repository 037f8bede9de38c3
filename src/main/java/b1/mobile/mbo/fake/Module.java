/*
 * Represents a named module whose name serves as both key and display text, and which returns null
 * for its read data-access class.
 */
package b1.mobile.mbo.fake;

import b1.mobile.mbo.base.BaseBusinessObject;

import b1.mobile.dao.DataAccess;

public class Module extends BaseBusinessObject {
	public String name;
	
	public Module(String name) {
		this.name = name;
	}
	
	@Override
	public String getKeyValue() {
		return name;
	}

	@Override
	public Class<? extends DataAccess> getReadDataAccessClass() {
		return null;
	}
	
	@Override
	public String toString() {
		return name;
	}
}
