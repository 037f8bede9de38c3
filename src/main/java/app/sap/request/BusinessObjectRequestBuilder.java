/*
 * Builds BusinessObjectRequests for a business object by looking up its API description, keyed by
 * class name, from a configuration parsed once into a static map. The HTTP method is set through
 * setPriority, which also decides whether the object is serialized as a JSON body. build joins a
 * base URL, an optional entity key and query clauses for filter, paging, ordering and extra
 * conditions, then creates the request. The base URL comes from the inherited tag, so subclasses
 * change the endpoint by setting the tag before build.
 */
package app.sap.request;

import app.mobile.http.base.ApiXmlParser;
import app.mobile.http.base.BaseApi;
import app.mobile.util.AppLogger;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import app.network.RequestBuilder;
import app.resources2.RawIds;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.mobile.mbo.base.BusinessObjectPagingList;
import app.network.RequestOptions;
import app.mobile.util.JsonSerializer;

import com.android.volley.Request;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessObjectRequestBuilder extends RequestBuilder {

    String body = "";
    BaseApi api = null;
    protected String contentType;
    /**
     * Set by buildEntityKey during buildUrl and read later in the same buildUrl call to decide
     * whether the query part needs a leading "?".
     */
    private boolean keyInUrl = false;


    public BusinessObjectRequestBuilder(BaseBusinessObject t){
        super(t);
        // api stays null when the configuration has no entry for this class; buildUrl then returns
        // only the base URL, and setPriority keeps the caller's method.
        api = (BaseApi) getApiMap().get(t.getClass().getName());
    }

    private void addIfNotEmpty(String str, List<String> list){
        if (!StringUtils.isEmpty(str)) {
            list.add(str);
        }
    }

    /**
     * Parses the API configuration resource into a map from class name to API description. Any
     * exception leaves the map empty, so every lookup then returns null.
     */
    private static Map loadApiMap() {
        Map<String, BaseApi> map = new HashMap<String, BaseApi>();
        InputStream inputStream;
        try{
            inputStream = ResourceUtil.getResources2().openRawResource(RawIds.b1aconfig);
            ApiXmlParser parser = new ApiXmlParser(inputStream);
            map = parser.parseApis();
        } catch (Exception e) {
        }

        return map;
    }

    /**
     * Loaded once when the class is first initialized and shared by all builders.
     */
    private static Map apiMap = loadApiMap();
    public static Map getApiMap() {
        if (apiMap == null) {
            loadApiMap();
        }
        return apiMap;
    }


    private String getFilterClause() {
        String filter = "";
        if (businessObject instanceof BaseBusinessObjectList) {
            filter= ((BaseBusinessObjectList) (businessObject)).getFilterCause();
        }

        return filter;
    }

    private String getOrderByClause() {
        String orderBy = null;
        // A clause set on a paging list wins; for any other object, or when that clause is empty,
        // the configured default order is used, which may itself be empty.
        if (businessObject instanceof BaseBusinessObjectList && isPagingList()) {
            orderBy = ((BaseBusinessObjectList) businessObject).getOrderByCause();
        }
        if (StringUtils.isEmpty(orderBy)) {
            orderBy = api.getOrderBy();
        }
        return orderBy;
    }


    private String buildEntityKey() {
        StringBuilder sb = new StringBuilder();
        String type = api.getResourceIdentifier();

        String format = null;

        sb.append(type);

        BaseApi.Key key = api.getKey();

        // The key only goes in the URL for a single entity with a configured key when the method
        // is not POST, so a create call addresses the collection.
        keyInUrl = api.getResourceKind() == BaseApi.EntityKind.Entity && key != null && priority != Request.Method.POST;

        if (keyInUrl) {
            Object value = null;
            try {
                // Reads the public field named by the key through reflection. A String key is
                // quoted, so id A1 gives ?$key='A1' and number 7 gives ?$key=7.
                value = businessObject.getClass().getField(key.getName()).get(businessObject).toString();
                if (key.getType() == BaseApi.KeyType.String) {
                    format = String.format("?$key='%s'", value.toString());
                } else {
                    format = String.format("?$key=%s", value.toString());
                }

                sb.append(format);
            } catch (NoSuchFieldException e) {
                AppLogger.debug(e.getMessage());
            } catch (IllegalAccessException e) {
                AppLogger.debug(e.getMessage());
            }
        }

        return sb.toString();
    }

    private String buildPageIndexClause() {
        if (isPagingList()) {
            // Page number comes from the list's pageIndex, for example pagenumber=2.
            return StringUtils.format("pagenumber=%d", ((BusinessObjectPagingList) businessObject).pageIndex);
        } else {
            return "";
        }

    }

    private String buildPageSizeClause() {
        if (isPagingList()) {
            // fixed page size of paging lists
            return StringUtils.format("pagesize=%d", 20);
        } else {
            return "";
        }
    }

    private boolean isPagingList() {
        // True only for a paging list whose isPaging() returns false; both the paging clauses and
        // the list's own order clause depend on this.
        return businessObject instanceof BusinessObjectPagingList && !((BusinessObjectPagingList) businessObject).isPaging();
    }

    @Override
    public RequestOptions setContentType(String contentType) {
        this.contentType =  contentType;
        return this;
    }

    @Override
    public RequestOptions setUrl(String url) {
        // The argument is stored as the request body, not as the URL; buildChooseCompanyRequest
        // relies on this to send its form fields.
        body = url;
        return this;
    }

    @Override
    public Request build() {

        // buildUrl runs here, so keyInUrl and the URL reflect the method set by the most recent
        // setPriority call.
        BusinessObjectRequest request = new BusinessObjectRequest(priority, buildUrl(), body, successListener, errorListener, businessObject);

        if (!StringUtils.isEmpty(contentType)) {
            request.setBodyContentType(contentType);
        }

        if (payload != null) {
            request.setTag(payload);
        }
        prepareRequest(request);

        request.toString();
        return request;
    }

    @Override
    public RequestOptions setPriority(int priority) {
        // POST, PUT and PATCH, and any call whose API is read-only, send the object serialized as
        // JSON; other methods get an empty body. A serialization error is only logged and leaves
        // the previous body in place.
        if (isBodyMethod(priority) || (api != null && api.getReadOnly())) {
            JsonSerializer serializer = new JsonSerializer(businessObject);
            try {
                body = serializer.serialize();
            } catch (IllegalAccessException e) {
                AppLogger.debug("error occurs on parsing Java Business Object to JSON string. \n%s", e.getMessage());
            }
        } else {
            body = "";
        }

        // A configured HTTP method replaces the caller's, with -2 meaning not configured. If api
        // is null, the caller's method is kept.
        return super.setPriority(api != null && api.getHttpMethod() != -2 ? api.getHttpMethod() : priority);
    }


    /**
     * Example for an entity set with a filter f, a paging list on page 2 and order o: base + type
     * + "?f&pagesize=20&pagenumber=2&o". With a key in the URL the clauses follow the key after
     * "&" instead of "?".
     */
    protected String buildUrl(){
        StringBuilder stringBuilder = new StringBuilder(getBaseUrl());
        if (api != null) {
            stringBuilder.append(buildEntityKey());

            List<String> paramsList = new ArrayList<String>();
            if (api.getResourceKind().equals(BaseApi.EntityKind.EntitySet)) {
                addIfNotEmpty(getFilterClause(), paramsList);
                addIfNotEmpty(buildPageSizeClause(), paramsList);
                addIfNotEmpty(buildPageIndexClause(), paramsList);
                addIfNotEmpty(getOrderByClause(), paramsList);
            }
            addIfNotEmpty(businessObject.getAdditonCondition(), paramsList);

            String[] params = paramsList.toArray(new String[paramsList.size()]);
            String str = StringUtils.join(params, 0, params.length, "&").trim();

            if (!StringUtils.isEmpty(str)) {
                // The key part already opened the query with "?", so only a URL without a key gets
                // one here; the endsWith check then keeps "&" from following a freshly added "?".
                if (!keyInUrl) {
                    stringBuilder.append("?");
                }
                if (!stringBuilder.toString().endsWith("?")) {
                    stringBuilder.append("&");
                }

                stringBuilder.append(str);
            }
        }

        return stringBuilder.toString();
    }

    protected String getBaseUrl(){
        // An empty tag falls back to the service URL, and that value is stored in tag for later
        // calls.
        if(tag == null || tag.isEmpty()){
            tag = ServiceBaseApi.getServiceUrl();
        }
        return tag;
    }

    protected boolean isBodyMethod(int priority) {
        return priority == Request.Method.POST
                || priority == Request.Method.PUT
                || priority == Request.Method.PATCH;
    }
}
