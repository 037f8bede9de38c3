/*
 * User record with key, name and code under API property names; copyFrom, queryStatement and
 * getKeyValue each use InternalKey to identify the user.
 */
package b1.mobile.mbo.user;

import b1.mobile.dao.greendao.UserDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

/**
 * User information
 */
public class User extends BaseBusinessObject {
	
    @BaseApi.ApiProperty("InternalKey")
    public Long InternalKey;
	
	/**
	 * user name.
	 */
	@BaseApi.ApiProperty("UserName")
	public String UserName;

	@BaseApi.ApiProperty("UserCode")
	public String UserCode;

    public User(Long internalKey, String userName, String userCode) {
        this.InternalKey = internalKey;
        this.UserName = userName;
        this.UserCode = userCode;
    }
    public User(){

    }

	public void copyFrom(BaseBusinessObject other) {
		super.copyFrom(other);

		// The three user fields are copied only when other is a User; other types get only the
		// base copy.
		if (other instanceof User) {
			User tmp = (User) other;
			
			this.UserCode = tmp.UserCode;
			this.UserName = tmp.UserName;
            this.InternalKey = tmp.InternalKey;

		}

	}

    public Long getInternalKey() {
        return InternalKey;
    }

    public void setInternalKey(Long internalKey) {
        InternalKey = internalKey;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
	 * {@inheritDoc}
	 */
    @Override
    public String toString() {
        // A null name prints as an empty string.
        return String.format("%s", this.UserName != null ? this.UserName : "");
    }

    @Override
    public String queryStatement() {
        // Builds a condition on the internalKey column; for example, key 42 gives "<column> =
        // '42'", and a null key puts the text null inside the quotes.
        return String.format("%s = '%s'", UserDao.Properties.internalKey.columnName, this.InternalKey);
    }

    @Override
    public String getKeyValue() {
        // Key as text; a null key becomes "null".
        return this.InternalKey+"";
    }
}
