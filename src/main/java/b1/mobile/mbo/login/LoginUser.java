package b1.mobile.mbo.login;

import b1.mobile.dao.DataAccessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.mobile.mbo.user.Employee;
import b1.mobile.mbo.user.User;
import b1.mobile.dao.DataAccess;
import b1.mobile.dao.DataAccessListener;
import b1.mobile.mbo.base.BusinessObject;

/**
 *
 * Extends <code>BaseBusinessObjectList<User></code>. Queries the server for users, filtered by user code.
 * 
 */
public class LoginUser extends BaseBusinessObjectList<User> implements DataAccessListener{
    /**
     * The user code.
     */
    private String userCode;

    /**
     * The singleton object reference;
     */
    private static LoginUser mInstance = null;

    /**
     * Returns the singleton instance for this class.
     *
     *@return the singleton instance for this class.
     */
    public static LoginUser getInstance() {
        // Lazy creation is not synchronized; concurrent first calls can create two objects.
        if (mInstance == null) {
            mInstance = new LoginUser();
        }
        return mInstance;
    }

    private Employee employee = new Employee();

    public Employee getEmployee() {
        return employee;
    }
    /*
     * (non-Javadoc)
     * 
     * @see b1.mobile.mbo.base.BaseBusinessObjectList#getReadDataAccessClass()
     */
    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        return DataAccessObject.class;
    }

    /**
     * Sets the user code to the object.
     * 
     * @param code
     *            the code of the user.
     */
    public void setUserCode(String code) {
        this.userCode = code;
    }

    /*
     * (non-Javadoc)
     * 
     * @see b1.mobile.mbo.base.BaseBusinessObjectList#getFilterCause()
     */
    @Override
    public String getFilterCause() {
        // The code is inserted without escaping, so a quote in it changes the filter. A null code
        // gives "UserCode eq 'null'".
        return String.format("UserCode eq '%s'", this.userCode);
    }

    /**
     * Retrieves the user's UserName property. If the list is empty, it returns an empty string.
     * 
     * @return the user's UserName property if the list is not empty, otherwise an empty string.
     */
    public String getUserName() {
        // Only the first result is used; the filter should match a single user.
        return isEmpty() ? "" : this.get(0).UserName;

    }

    /**
     * Retrieves the user's InternalKey.
     * 
     * @return the user's InternalKey, or Integer.MIN_VALUE as text if the list is empty.
     */
    public String getUserId() {
        // Integer.MIN_VALUE as text marks that no user was loaded.
        return isEmpty() ? String.valueOf(Integer.MIN_VALUE) : this.get(0).InternalKey.toString();

    }

    @Override
    public void onPreDataAccess(BusinessObject businessObject) {
    }

    @Override
    public void onPostDataAccess(BusinessObject businessObject) {
    }

    @Override
    public void onPreDataAccess() {
    }

    @Override
    public void onPostDataAccess() {
    }

    @Override
    public void onDataAccessSuccess(BusinessObject businessObject) {
        // Reacts only to this list's own successful load, and only when a user was found, then
        // loads that user's employee record.
        if (businessObject == this && !isEmpty()) {
            employee.ApplicationUserID = mCollection.get(0).InternalKey.toString();
            employee.get(this);
        }
    }

    @Override
    public void onDataAccessFailed(BusinessObject businessObject, Throwable e) {

    }

}
