/*
 * Holds company-wide settings read from the API: currencies, totals accuracy, country and several
 * switches. The switches arrive as strings, and the is... methods turn them into Boolean values by
 * comparing with "tYES", so any other value, including null, reads as false. The separate price
 * mode switch also needs VersionController.isGrossPrice93Enabled() to return true. copyFrom()
 * moves every setting over from another CompanyService, and queryStatement() selects the locally
 * stored record by country.
 */
package b1.mobile.mbo.common;

import android.text.TextUtils;

import app.mobile.http.base.BaseApi;
import b1.mobile.android.VersionController;
import b1.mobile.dao.greendao.CompanyServiceDao;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.CacheBusinessObject;

/**
 * Company settings kept in the local cache; getInstance() returns the shared instance.
 */

public class CompanyService extends CacheBusinessObject {
    @BaseApi.ApiProperty("SystemCurrency")
    public String SystemCurrency;
    @BaseApi.ApiProperty("LocalCurrency")
    public String LocalCurrency;
    /**
     * As a primitive int it is 0 until set or copied, never null.
     */
    @BaseApi.ApiProperty("TotalsAccuracy")
    public int TotalsAccuracy;
    @BaseApi.ApiProperty("Country")
    public String Country;

    @BaseApi.ApiProperty("EnableBranches")
    public String EnableBranches;

    @BaseApi.ApiProperty("EnableUpdateDocAfterApproval")
    public String EnableUpdateDocAfterApproval;

    @BaseApi.ApiProperty("EnableUpdateDraftDuringApproval")
    public String EnableUpdateDraftDuringApproval;

    @BaseApi.ApiProperty("EnableSeparatePriceMode")
    public String EnableSeparatePriceMode;

    @BaseApi.ApiProperty("CalculateRowDiscount")
    public String CalculateRowDiscount;

    /**
     * Shared instance; objects built with the public constructor are separate from it.
     */
    private static CompanyService mInstance;

    public static CompanyService getInstance() {
        // The first call creates an empty instance with the private constructor; later calls
        // return that same object.
        if (mInstance == null)
            mInstance = new CompanyService();
        return mInstance;
    }

    /**
     * Builds an instance with all nine settings filled in; it is not the shared instance.
     */
    public CompanyService(String SystemCurrency, String LocalCurrency,
                          int TotalsAccuracy, String Country, String EnableBranches,
                          String enableUpdateDocAfterApproval, String enableUpdateDraftDuringApproval,
                          String enableSeparatePriceMode,
                          String calculateRowDiscount) {
        this.SystemCurrency = SystemCurrency;
        this.LocalCurrency = LocalCurrency;
        this.TotalsAccuracy = TotalsAccuracy;
        this.Country = Country;
        this.EnableBranches = EnableBranches;
        this.EnableUpdateDocAfterApproval = enableUpdateDocAfterApproval;
        this.EnableUpdateDraftDuringApproval = enableUpdateDraftDuringApproval;
        this.EnableSeparatePriceMode = enableSeparatePriceMode;
        this.CalculateRowDiscount = calculateRowDiscount;
    }

    /**
     * Leaves every field at its default, which getInstance() relies on for the first, empty
     * instance.
     */
    private CompanyService() {
    }

    @Override
    public void copyFrom(BaseBusinessObject other) {
        super.copyFrom(other);
        // Settings are copied only from another CompanyService; for other types only the base copy
        // happens.
        if (other instanceof CompanyService) {
            CompanyService item = (CompanyService) other;
            this.SystemCurrency = item.SystemCurrency;
            this.LocalCurrency = item.LocalCurrency;
            this.TotalsAccuracy = item.TotalsAccuracy;
            this.Country = item.Country;
            this.EnableBranches = item.EnableBranches;
            this.EnableUpdateDocAfterApproval = item.EnableUpdateDocAfterApproval;
            this.EnableUpdateDraftDuringApproval = item.EnableUpdateDraftDuringApproval;
            this.EnableSeparatePriceMode = item.EnableSeparatePriceMode;
            this.CalculateRowDiscount = item.CalculateRowDiscount;
        }
    }

    public String getCalculateRowDiscount() {
        return CalculateRowDiscount;
    }

    public String getCountry() {
        return Country;
    }

    public String getEnableBranches() {
        return EnableBranches;
    }

    public String getEnableSeparatePriceMode() {
        return this.EnableSeparatePriceMode;
    }

    public String getEnableUpdateDocAfterApproval() {
        return EnableUpdateDocAfterApproval;
    }

    public String getEnableUpdateDraftDuringApproval() {
        return EnableUpdateDraftDuringApproval;
    }

    public String getLocalCurrency() {
        return LocalCurrency;
    }

    public String getSystemCurrency() {
        return SystemCurrency;
    }

    public int getTotalsAccuracy() {
        return TotalsAccuracy;
    }


    public Boolean isCalculateRowDiscount() {
        // Null reads as false; otherwise only the exact, case-sensitive text "tYES" gives true, so
        // "YES" or "tNO" give false.
        return this.CalculateRowDiscount != null
                ? this.CalculateRowDiscount.equals("tYES")
                : false;
    }


    public Boolean isEnableSeparatePriceMode() {
        // Both conditions must hold: when the version check is false the result is false whatever
        // the stored value is.
        return VersionController.isGrossPrice93Enabled()
                ? this.EnableSeparatePriceMode != null
                ? this.EnableSeparatePriceMode.equals("tYES")
                : false
                : false;

    }


    public Boolean isEnableUpdateDocAfterApproval() {
        // TextUtils.isEmpty covers both null and "", so neither reaches equals(); only "tYES"
        // gives true.
        return !TextUtils.isEmpty(EnableUpdateDocAfterApproval) && EnableUpdateDocAfterApproval.equals("tYES");
    }

    public Boolean isEnableUpdateDraftDuringApproval() {
        // Same rule as above: null, "" or any value other than "tYES" gives false.
        return !TextUtils.isEmpty(EnableUpdateDraftDuringApproval) && EnableUpdateDraftDuringApproval.equals("tYES");
    }

    /**
     * Country is inserted as a quoted text literal in the statement.
     */
    @Override
    public String queryStatement() {
        // Single quotes are doubled, so Country a'b becomes "<column> = 'a''b'"; a null Country is
        // written as the bare text null.
        return String.format("%s = %s", CompanyServiceDao.Properties.country.columnName,
                Country == null ? null : "'" + Country.replace("'", "''") + "'");
    }

    public void setCalculateRowDiscount(String calculateRowDiscount) {
        this.CalculateRowDiscount = calculateRowDiscount;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setEnableBranches(String enableBranches) {
        EnableBranches = enableBranches;
    }

    public void setEnableSeparatePriceMode(String enableSeparatePriceMode) {
        EnableSeparatePriceMode = enableSeparatePriceMode;
    }

    public void setEnableUpdateDocAfterApproval(
            String enableUpdateDocAfterApproval) {
        EnableUpdateDocAfterApproval = enableUpdateDocAfterApproval;
    }

    public void setEnableUpdateDraftDuringApproval(
            String enableUpdateDraftDuringApproval) {
        EnableUpdateDraftDuringApproval = enableUpdateDraftDuringApproval;
    }

    public void setLocalCurrency(String localCurrency) {
        LocalCurrency = localCurrency;
    }

    public void setSystemCurrency(String systemCurrency) {
        SystemCurrency = systemCurrency;
    }

    public void setTotalsAccuracy(int totalsAccuracy) {
        TotalsAccuracy = totalsAccuracy;
    }
}
