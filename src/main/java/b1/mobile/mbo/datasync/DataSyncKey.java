/*
 * Wraps one key string, mapped to the API property Key, and returns it unchanged as its key value;
 * the only constructor requires the key.
 */
package b1.mobile.mbo.datasync;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

/**
 * Key of one object to fetch in a data sync request.
 */
public class DataSyncKey extends BaseBusinessObject {
	@BaseApi.ApiProperty("Key")
	public String key;

	public DataSyncKey(String key) {
		this.key = key;
	}

	@Override
	public String getKeyValue() {
		return key;
	}
}
