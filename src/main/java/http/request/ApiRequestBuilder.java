/*
 * Builds the Volley request for one business object by looking up that object's API entry, read
 * once from a raw XML resource into a static map keyed by class name. The entry supplies the
 * resource path, the key, the paging and ordering defaults, the HTTP method and the read-only
 * flag. setPriority must run before createRequest: the priority field carries the HTTP method, and
 * setPriority also fills the body. createRequest then builds the URL as key path plus query
 * clauses and wraps it in a BusinessObjectRequest. prepareRequest adds headers that depend on the
 * object type and on OIDC.
 */
package http.request;

import app.mobile.http.base.ApiXmlParser;
import app.mobile.http.base.BaseApi;
import b1.mobile.android.ApiConstants;
import b1.mobile.android.VersionController;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.mobile.mbo.base.BusinessObjectPagingList;
import b1.mobile.mbo.businesspartner.Countries;
import b1.mobile.mbo.login.Connect;
import b1.mobile.mbo.login.LoginSession;
import b1.mobile.mbo.login.OIDCLogin;
import b1.mobile.mbo.user.UserList;
import app.mobile.util.AppLogger;
import app.mobile.util.AuthStateManager;
import app.mobile.util.ODataEscaper;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import app.network.RequestOptions;
import app.network.RequestBuilder;
import app.resources2.RawIds;

import com.android.volley.Request;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ApiRequestBuilder
 *      will use OData to build up the url and request with businessobject defined by the request builder.
 */
public class ApiRequestBuilder extends RequestBuilder{
    /**
     * request body. when method is POST, PUT or PATCH, this body will compose from businessObject
     */
    protected String body = "" ;
    /**
     * the bo's corresponding backend entity handler singleton
     */
    protected BaseApi api = null ;

    /**
     * Set by buildKeyPath on each buildUrl call: true only for an Entity resource with a
     * configured key and a method other than POST. buildUrl then relies on it to decide whether
     * the query already began with "?$key=".
     */
    private boolean hasKey = false ;


    /**
     * Restful client will use BusinessObject to find the API handler to do the operation.
     */
    public ApiRequestBuilder(BaseBusinessObject businessObject) {
        super(businessObject);
        // The lookup uses the fully qualified class name, so api stays null when the resource
        // config has no entry for this exact class.
        this.api = (BaseApi)getApiMap().get(this.businessObject.getClass().getName()) ;
    }


    private void addIfNotEmpty(String string, List list) {
        // Empty clauses are skipped so that joining the list never produces "&&" or a trailing
        // "&".
        if (!StringUtils.isEmpty(string))
            list.add(string) ;
    }

    /**
     * api handlers read from the restful config resource
     */
    private static Map apiMap = loadApiMap() ;

    private static Map loadApiMap ()  {
        // If opening or parsing the resource throws, the exception is dropped and the empty map
        // made here is returned, so every lookup then yields null.
        Map map = new HashMap() ;
        try{
            InputStream is = ResourceUtil.getResources2().openRawResource(RawIds.restfulconfig) ;
            ApiXmlParser parser = new ApiXmlParser(is) ;
            map = parser.parseApis() ;
        } catch (Exception e) {
        }
        return map ;
    }

    /**
     * @return a mapping between businessobject name and entity handler object
     */
    public static Map getApiMap (){
        if (apiMap == null) {
            loadApiMap () ;
        }
        return apiMap ;
    }

    /**
     * A list's own order-by wins and the API's default is the fallback. For example, a list order
     * "DocDate desc" yields "$orderby=" followed by the escaped text. If neither source is set,
     * the empty or null value is returned as is.
     */
    private String orderByClause() {
        String orderby = null ;

        if (businessObject instanceof BaseBusinessObjectList) {
            orderby = ((BaseBusinessObjectList) businessObject).getOrderByCause() ;
        }

        if (StringUtils.isEmpty(orderby)) {
            orderby = api.getOrderBy() ;
        }

        if (!StringUtils.isEmpty(orderby)) {
            return StringUtils.format("%s=%s",orderByKey(),
                    ODataEscaper.escape(orderby)) ;
        }

        return orderby ;
    }

    @Override
    public RequestOptions withSuffix(String suffix) {
        return this ;
    }

    @Override
    public Request createRequest() {
        BusinessObjectRequest request = new BusinessObjectRequest(priority,buildUrl(), body,
                successListener, errorListener, businessObject, api.getNeedRelogon());

        if (payload != null)
            request.setTag(payload);

        prepareRequest(request);

        request.toString() ;

        return request;
    }

    @Override
    public RequestOptions setPriority(int priority) {
        // The value passed in is the HTTP method code, since createRequest hands priority to the
        // request as its method.
        AppLogger.info(String.format("this request metho is %d", priority));
        // The body is serialized for the caller's method before any override from the API entry is
        // applied.
        serializeBody(priority, businessObject) ;
        // -2 keeps the method passed in by the caller
        return super.setPriority(api == null || api.getHttpMethod() == -2 ? priority : api.getHttpMethod());
    }

    /**
     * prepare http header
     */
    @Override
    protected void prepareRequest(Request request) {
        super.prepareRequest(request);

        // These lists ask the service for no page size limit, so the whole set comes back in one
        // response.
        if (businessObject instanceof Countries
                || businessObject instanceof UserList) {
            ((BusinessObjectRequest) request).addOtherHeader("Prefer","odata.maxpagesize=0");
        }
        // The bearer token is read from the current auth state when the request is prepared, not
        // when it is sent.
        if (businessObject instanceof OIDCLogin) {
            // the mobile service opens its session from the issuer's access token
            ((BusinessObjectRequest) request).addOtherHeader(ApiConstants.AUTHORIZATION_HEADER,
                    String.format("%s %s", "Bearer", AuthStateManager.getInstance().getAuthState().getAccessToken()));
        }
        if (VersionController.isOidcEnabled()) {
            // the company and the device that the request is for, once they are known
            addIfSet(request, ApiConstants.COMPANY_ID_HEADER, LoginSession.getCompanyId());
            // Each header is added only when its value is non-empty, so requests made before login
            // or before device registration go without them.
            addIfSet(request, ApiConstants.MOBILE_ID_HEADER, Connect.getInstance().xB1MobileID);
        }
    }

    private static void addIfSet(Request request, String header, String value) {
        if (!StringUtils.isEmpty(value))
            ((BusinessObjectRequest) request).addOtherHeader(header, value);
    }

    /**
     * @return serialized body
     */
    public String serializeBody(int method, BaseBusinessObject businessObject) {
        // The body is kept for POST, PUT and PATCH, and for any method when the API is marked
        // read-only. For example, a GET on a read-only API still carries the serialized object.
        body  =  isBodyMethod(method) || api.getReadOnly()  ? businessObject.serializeToString() : "";
        return body ;
    }

    protected String buildUrl () {
        // Worked example for a paging EntitySet list on page 2 with a filter: base + resource +
        // "?$filter=…&$top=20&$skip=40&$orderby=…", with the object's additional condition last.
        // An Entity gets only "?$key=…" plus any additional condition.
        StringBuilder urlBuilding = new StringBuilder(getBaseUrl()) ;

        if (null != api) {
            // The key path must be built before the query, because it sets hasKey, which the
            // separator logic below reads.
            urlBuilding.append(this.buildKeyPath()) ;

            List list = new ArrayList() ;

            if (api.getResourceKind().equals(BaseApi.EntityKind.EntitySet)) {
                this.addIfNotEmpty(this.filterClause(), list);
                this.addIfNotEmpty(this.topClause(), list);
                this.addIfNotEmpty(this.skipClause(), list);
                this.addIfNotEmpty(this.orderByClause(), list);
            }

            String additonCondition = businessObject.getAdditonCondition() ;

            this.addIfNotEmpty(additonCondition, list) ;
            String[] clause = (String[]) list.toArray(new String[list.size()]);
            String suffix = StringUtils.join(clause, 0, clause.length, "&").trim();

            if (!StringUtils.isEmpty(suffix)) {
                // With a key, the query already opened with "?$key=", so the clauses are joined
                // with "&" rather than a second "?".
                if (!hasKey) {
                    urlBuilding.append("?");
                }

                if (!urlBuilding.toString().endsWith("?"))
                    urlBuilding.append("&");

                urlBuilding.append(suffix) ;
            }
        }

        return urlBuilding.toString() ;

    }

    protected String getBaseUrl() {
        // The service URL is cached in tag on first use. A tag set beforehand is used as the base
        // instead.
        if (this.tag == null || this.tag.isEmpty()) {
            this.tag = BaseApi.getServiceUrl();
        }

        return this.tag;
    }

    protected String filterClause() {
        String keyWords = "" ;

        if (businessObject instanceof BaseBusinessObjectList) {
            keyWords = ((BaseBusinessObjectList) businessObject).getFilterCause() ;
        }

        if (!StringUtils.isEmpty(keyWords))
            return StringUtils.format("%s=%s",filterKey(),
                    ODataEscaper.escape(keyWords)) ;
        else return keyWords ;
    }

    protected String filterKey() {
        return "$filter";
    }

    protected  String orderByKey () {
        return "$orderby" ;
    }

    protected String buildKeyPath() {
        StringBuilder urlBuilding = new StringBuilder() ;

        urlBuilding.append(api.getResourceIdentifier()) ;
        BaseApi.Key key = api.getKey() ;

        // POST is excluded because it creates the entity and addresses the collection, not an
        // existing key.
        hasKey = api.getResourceKind() == BaseApi.EntityKind.Entity && key != null
                && priority != Request.Method.POST ;

        if (hasKey) {
            try {
                // The key value is read by reflection from a public field named in the config.
                // String keys are quoted, so an id of C001 becomes ?$key='C001', while numeric
                // keys are not quoted. A missing or inaccessible field is only logged, and the URL
                // keeps the bare resource path.
                String id = businessObject.getClass().getField(key.getName()).get(businessObject).toString();
                urlBuilding.append(key.getType() == BaseApi.KeyType.String ? StringUtils.format("?$key='%s'",ODataEscaper.escape(id))
                        : StringUtils.format("?$key=%s",ODataEscaper.escape(id))) ;
            } catch (NoSuchFieldException noKeyException) {
                AppLogger.debug(noKeyException.getMessage()) ;
            } catch (IllegalAccessException invokeException) {
                AppLogger.debug(invokeException.getMessage()) ;
            }
        }

        return urlBuilding.toString() ;
    }

    protected String skipClause(){
        String conditon = "" ;

        if (businessObject instanceof BusinessObjectPagingList
                && ((BusinessObjectPagingList) businessObject).isPaging() ){

            // Pages are zero-based, so page 0 skips nothing and page 3 skips 60 records.
            int skipper = ((BusinessObjectPagingList)businessObject).pageIndex ;
            // page size is 20
            conditon = StringUtils.format("%s=%d", skipKey(), skipper * 20);
        }
        return conditon;
    }

    protected String skipKey() {
        return "$skip";
    }

    protected String topClause () {
        String condition = "" ;

        if (businessObject instanceof BusinessObjectPagingList) {
            // Every paging list asks for 20 records, whether or not it is currently paging, which
            // matches the page size used in skipClause.
            condition = StringUtils.format("%s=%d",topKey(),
                    20) ;
        }

        return condition ;
    }

    protected String topKey(){
        return "$top" ;
    }

    protected boolean isBodyMethod(int method) {
        return method == Request.Method.POST || method == Request.Method.PUT || method == Request.Method.PATCH ;
    }

}
