package b1.mobile.mbo.login;

import android.text.TextUtils;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.fake.authenticate.CompanyEntity;
import app.mobile.util.StringUtils;
import app.prefs.PreferenceStore;

import java.util.ArrayList;

/**
 * 
 *	Helper data structure representing necessary information for login to the server.
 *	
 *	
 */
public class LoginInformation extends BaseBusinessObject{

    /**
     * The database instance.
     */
    @BaseApi.ApiProperty("DBInstance")
    public String DBInstance;

    /**
     * The product being logged in.
     */
    @BaseApi.ApiProperty("Product")
    public String Product;
    /**
     * The database instance ID.
     */
    @BaseApi.ApiProperty("DBInstanceID")
    public String DBInstanceID;
    /**
     * The database type.
     */
    @BaseApi.ApiProperty("DBType")
    public String DBType;
    /**
     * The companies of the server.
     */
    @BaseApi.ApiProperty("CompanyInformation")
    public ArrayList<CompanyEntity> CompanyList;

    @BaseApi.ApiProperty("SSOEnabled")
    public String SSOEnabled;

    @BaseApi.ApiProperty("IssuerURL")
    public String IssuerURL;

    @BaseApi.ApiProperty("ImpersonatedUser")
    public String impersonatedUser;

    @BaseApi.ApiProperty("MobileServiceVersion")
    public String MobileServiceVersion;

    /**
     * The is od.
     */
    public static final String OD = "OD";
    
    /**
     * The is op.
     */
    public static final String OP = "OP";

    /**
     * HANA database type.
     */
    public static final String DB_HANA = "HANADB";
    
    /**
     * The DB_TYPE.
     */
    public static final String DB_TYPE = "DB_TYPE";

    public static final String ISSUER_URL = "IssuerURL";

    /**
     * The object's instance.
     */
    private static LoginInformation _instance = new LoginInformation();


    public LoginInformation(){
        // Each new object becomes the shared instance, so the last one constructed, for example by
        // parsing, is what getInstance returns.
        _instance = this;
    }

    public static LoginInformation getInstance(){
        return _instance;
    }
    
    /**
     * Checks if business object is valid.
     * 
     * @return true if the object is valid, otherwise false.
     */
    public boolean isValid() {
        // Valid only when Product is exactly "OD" or "OP"; the comparison is case-sensitive.
        return isOD() || isOP();
    }
    
    /**
     * Gets the is od.
     *
     * @return the is od
     */
    public boolean isOD(){
        return StringUtils.isEmpty(Product) ? false : Product.equals(OD);
    }
    
    /**
     * Gets the is op.
     *
     * @return the is op
     */
    public boolean isOP(){
        return StringUtils.isEmpty(Product) ? false : Product.equals(OP);
    }

    public boolean isSSOEnabled(){
        // Only the exact string "true" counts; "TRUE" or "1" give false.
        return StringUtils.isEmpty(SSOEnabled) ? false : SSOEnabled.equals("true");
    }
    
    /**
     * Get the DB type.
     *
     * @return true if the login is SQL server, otherwise false.
     */
    public boolean isSQL() {
        // Overwrites DBType with the stored preference on every call, discarding any value set
        // from the server response. A missing stored type counts as not SQL.
        DBType = PreferenceStore.getInstance().getString(DB_TYPE);
        return !TextUtils.isEmpty(DBType) && !DBType.equals(DB_HANA);
    }
    /**
     * Decides which product the app is loaded with. When the product is neither OP nor OD,
     * the stored choice is used, OP by default.
     * @return true load app using OP, false load using OD
     */
    public boolean isOPLogin(){
        // Always inspects the shared instance, not this object.
        if(getInstance().isOP() && !getInstance().isOD()){
            return true;
        }else if(getInstance().isOD() && !getInstance().isOP()) {
            return false;
        }else{
            // Product is neither OP nor OD here, so the stored boolean decides, defaulting to OP,
            // and the choice is written to the shared instance's Product.
            if (PreferenceStore.getInstance().getBoolean(this.OP, true)) {
                getInstance().Product = OP;
            }else {
                getInstance().Product = OD;
            }
            return getInstance().isOP();
        }
    }

    public void setIssuerURL(String issuerUrl) {
        IssuerURL = issuerUrl;
    }

    public String getIssuerURL() {
        // The getter reloads from preferences, so a value given to setIssuerURL is lost on the
        // next read unless it was also stored.
        IssuerURL = PreferenceStore.getInstance().getString(ISSUER_URL);
        return IssuerURL;
    }

    public String getCompanyLocalization(String company) {
        if(CompanyList == null)
            return null;
        for(CompanyEntity entity : CompanyList) {
            // Returns the first match; a null company name in an entity would throw here.
            if(entity.company.equals(company)){
                return entity.localization;
            }
        }
        return null;
    }
}
