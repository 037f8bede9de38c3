package b1.mobile.mbo.login;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class UserCompany extends BaseBusinessObject {
    /**
     * Database internal Id
     */
    @BaseApi.ApiField("DatabaseInstanceID")
    public String databaseInstanceID;

    /**
     * Database instance name
     */
    @BaseApi.ApiField("DatabaseInstanceName")
    public String databaseInstanceName;

    /**
     * Company ID
     */
    @BaseApi.ApiField("CompanyID")
    public String companyID;

    /**
     * Company Display Name
     */
    @BaseApi.ApiField("CompanyDisplayName")
    public String companyDisplayName;

    /**
     * Company Schema Name
     */
    @BaseApi.ApiField("CompanySchemaName")
    public String companySchemaName;

    /**
     * User code
     */
    @BaseApi.ApiField("B1UserCode")
    public String b1UserCode;

    @BaseApi.ApiField("Localization")
    public String localization;

    @BaseApi.ApiField("TenantID")
    public String tenantID;

    @Override
    public String toString() {
        // Example: display name "Demo" and schema "SCH1" give "Demo (SCH1)". Null fields print as
        // "null".
        return String.format("%s (%s)", companyDisplayName, companySchemaName);
    }
}
