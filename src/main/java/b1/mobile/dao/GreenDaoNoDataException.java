/*
 * Failure raised when a local SQLite lookup does not yield the single expected row; it keeps the
 * business object that was queried.
 */
package b1.mobile.dao;

import b1.mobile.mbo.base.BaseBusinessObject;

public class GreenDaoNoDataException extends Exception {
	public static final String GREENDAO_NO_DATA = "No data exists in sqlite.";
	private BaseBusinessObject mbo;

	public GreenDaoNoDataException(BaseBusinessObject mbo) {
		super(GREENDAO_NO_DATA);
		this.mbo = mbo;
	}

	public BaseBusinessObject getMbo() {
		return this.mbo;
	}

}
