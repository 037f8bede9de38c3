/*
 * Carries the database server name, company database and SBO user code for company selection, plus
 * string keys named after those same values.
 */
package b1.mobile.mbo.login;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.dao.DataAccess;

public class ChooseCompany extends BaseBusinessObject{
    @BaseApi.ApiProperty("DB_SERVER")
    public String dbServer;
    /** db name */
    public String companyDB;
    /** username */
    public String sboUserCode;

    public static final String COMPANY_DB = "company_database_name";

    public static final String SBO_USER_CODE = "sbo_user_code";
    
    public static final String DB_SERVER = "dbserver_name";
    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        // Returns null as the read data access class, unlike Connect, which returns one when the
        // app is online.
        return null;
    }
}
