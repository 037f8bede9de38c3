/*
 * Describes one company a user is bound to, filled from API properties. LoginSession.applyCompany
 * copies its user code, database instance name and id, company id, display name and localization
 * into the session.
 */
package b1.mobile.mbo.login;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class UserCompany extends BaseBusinessObject {
    /**
     * Database internal Id
     */
    @BaseApi.ApiProperty("DatabaseInstanceID")
    public String databaseInstanceID;

    /**
     * Database instance name
     */
    @BaseApi.ApiProperty("DatabaseInstanceName")
    public String databaseInstanceName;

    /**
     * Company ID
     */
    @BaseApi.ApiProperty("CompanyID")
    public String companyID;

    /**
     * Company Display Name
     */
    @BaseApi.ApiProperty("CompanyDisplayName")
    public String companyDisplayName;

    /**
     * Company Schema Name
     */
    @BaseApi.ApiProperty("CompanySchemaName")
    public String companySchemaName;

    /**
     * User code
     */
    @BaseApi.ApiProperty("B1UserCode")
    public String b1UserCode;

    @BaseApi.ApiProperty("Localization")
    public String localization;

    @BaseApi.ApiProperty("TenantID")
    public String tenantID;

    @Override
    public String toString() {
        // Display name "Sales" with schema "SBO_SALES" gives "Sales (SBO_SALES)".
        return String.format("%s (%s)", companyDisplayName, companySchemaName);
    }
}
