/*
 * Holds the connection settings of the logged-in company: the normalized B1A base URL, company
 * database, add-on identifier, user code and permission codes read from the server. One shared
 * instance is reached through getInstance and can be replaced by resetInstance. Whenever any
 * Connect is deserialized, its B1A path is reduced to scheme, host and port and copied into the
 * shared instance. Reads go through DataAccessObject only when the app is online and the object is
 * not flagged to come from SQLite.
 */
package b1.mobile.mbo.login;

import android.text.TextUtils;

import b1.mobile.android.AppContext;
import b1.mobile.dao.DataAccessObject;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.http.base.BaseApi;
import app.mobile.util.AppLogger;
import b1.mobile.dao.DataAccess;

import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONException;

public class Connect extends BaseBusinessObject{

    /**
     * Default Addon
     */
    public final static String SALES_ID = "B1SalesAndroid";

    /**
     * Service Call AddOn
     */
    public final static String SERVICE_ID = "B1ServiceAndroid";

    /**
     * The _b1a path.
     */
    @BaseApi.ApiProperty(readOnly = true, value = "B1AUrl")
    public String b1a_Path;

    /**
     * The SLD path.
     */
    public String sld_Path;

    @BaseApi.ApiProperty("DBInstance")
    public String DBInstance;

    /**
     * The _company db.
     */
    @BaseApi.ApiProperty("CompanyDB")
    public String companyDB;

    /**
     * The addon identifier.
     */
    @BaseApi.ApiProperty("AddonIdentifier")
    public String AddonIdentifier = SALES_ID;

    /**
     * Current Mobile Service Version
     */
    @BaseApi.ApiProperty(value = "MobileServiceVersion", readOnly = true)
    public String currentMobileServiceVersion;

    @BaseApi.ApiProperty(readOnly = true, value = "SBOUserCode")
    public String sboUserCode;

    @BaseApi.ApiProperty(readOnly = true, value = "X-b1-mobileid")
    public String xB1MobileID;

    @BaseApi.ApiProperty("UserName")
    public String userName;
    @BaseApi.ApiProperty(value = "EnableDomainUser")
    public String enableDomainUser;

    @BaseApi.ApiProperty(value = "LeadPermissionCode", readOnly = true)
    public String LeadPermissionCode;

    @BaseApi.ApiProperty(value = "CustomerPermissionCode", readOnly = true)
    public String CustomerPermissionCode;

    /**
     * The shared instance.
     */
    static Connect _instance = new Connect();

    /**
     * Protected rather than private, so subclasses and classes in this package can still create
     * instances besides the shared one.
     */
    protected Connect(){
        // Exists only to defeat instantiation.
    }

    public static Connect getInstance(){
        return _instance;
    }

    public static String normalizeB1aPath(String path){
        if(TextUtils.isEmpty(path)){
            return "";
        }

        String result = "";

        try{
            URI uri = new URI(path);

            result = uri.getPort() != -1 ?
                    String.format("%s://%s:%s", uri.getScheme(), uri.getHost(), uri.getPort()):
                    String.format("%s://%s", uri.getScheme(), uri.getHost());
        }catch(URISyntaxException e){
            AppLogger.error(e, "error occurs on parsing b1a_Path");
        }

        return result;
    }

    /**
     * Callers that kept the earlier instance still hold the old object and its field values.
     */
    public static void resetInstance(){
        _instance = new Connect();
    }

    public boolean isService(){
        // AddonIdentifier starts as SALES_ID, so this stays false until deserialization or code
        // sets the service identifier.
        return AddonIdentifier.equals(Connect.SERVICE_ID);
    }

    @Override
    public void deserializeFromJSON(Object elem) throws JSONException{
        super.deserializeFromJSON(elem);

        // Normalizing after super.deserializeFromJSON overwrites any raw B1AUrl value that the
        // base class just filled in.
        String b1a = b1a_Path = normalizeB1aPath(b1a_Path);

        // Copied into the shared instance as well, so getInstance().b1a_Path is updated even when
        // a separate Connect was deserialized.
        _instance.b1a_Path = b1a;
    }

    @Override
    public Class<? extends DataAccess> getReadDataAccessClass(){
        // Null is returned while offline or when isGetFromSQLite is set.
        return AppContext.getInstance().getApplication().isOnline() && !isGetFromSQLite() ? DataAccessObject.class : null;
    }
}
