/*
 * Holds one API entry as read by ApiXmlParser. The constructor fixes the name, entity kind,
 * resource identifier and relogon flag; the select, order-by, expand, key, HTTP method code and
 * read-only flag are set afterwards. getServiceUrl builds the base service address from the active
 * login session.
 */
package app.mobile.http.base;

import b1.mobile.mbo.login.LoginSession;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BaseApi {
    public enum EntityKind {
        EntitySet,
        Entity
    }

    public enum KeyType {
        String,
        Number
    }

    private final String name;
    private BaseApi.Key key;
    private final BaseApi.EntityKind resourceKind;
    private final String resourceIdentifier;
    private Boolean needRelogon;

    private String select;
    private int method;
    private String orderBy;
    private boolean readOnly;
    private String expand;

    /**
     * The optional parts start empty: select, orderBy and expand as "", no key, readOnly false and
     * method -2.
     */
    public BaseApi(String name, BaseApi.EntityKind resourceKind, String resourceIdentifier, Boolean needRelogon) {
        this.select = "";
        this.method = -2;
        this.orderBy = "";
        this.readOnly = false;
        this.expand = "";
        this.key = null;

        this.name = name;
        this.resourceKind = resourceKind;
        this.resourceIdentifier = resourceIdentifier;
        this.needRelogon = needRelogon;
    }

    /**
     * Joins the active server URL and the active URL with a colon and appends "/mobileservice/",
     * so "S" and "P" give "S:P/mobileservice/".
     */
    public static String getServiceUrl() {
        String res = String.format("%s:%s%s", LoginSession.getActiveServerUrl(), LoginSession.getActiveUrl(), "/mobileservice/");
        return res;
    }

    public String getName() {
        return this.name;
    }

    public BaseApi.Key getKey() {
        return this.key;
    }

    public BaseApi.EntityKind getResourceKind() {
        return this.resourceKind;
    }

    public int getHttpMethod() {
        return this.method;
    }

    public String getOrderBy() {
        return this.orderBy;
    }

    public String getResourceIdentifier() {
        return this.resourceIdentifier;
    }

    public Boolean getReadOnly() {
        return this.readOnly;
    }

    public Boolean getNeedRelogon() {
        return this.needRelogon;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public void setKey(String name, BaseApi.KeyType keyType) {
        this.key = new BaseApi.Key(name, keyType);
    }

    /**
     * Matching ignores case, and the codes -1 to 7 match Volley's Request.Method constants,
     * DEPRECATED_GET_OR_POST through PATCH. An unrecognized verb leaves the previous code, which
     * is -2 if none was ever set; a null argument throws NullPointerException.
     */
    public void setHttpMethod(String method) {
        if(method.equalsIgnoreCase("DEPRECATED_GET_OR_POST")) {
            this.method = -1;
        } else if(method.equalsIgnoreCase("GET")) {
            this.method = 0;
        } else if(method.equalsIgnoreCase("POST")) {
            this.method = 1;
        } else if(method.equalsIgnoreCase("PUT")) {
            this.method = 2;
        } else if(method.equalsIgnoreCase("DELETE")) {
            this.method = 3;
        } else if(method.equalsIgnoreCase("HEAD")) {
            this.method = 4;
        } else if(method.equalsIgnoreCase("OPTIONS")) {
            this.method = 5;
        } else if(method.equalsIgnoreCase("TRACE")) {
            this.method = 6;
        } else if(method.equalsIgnoreCase("PATCH")) {
            this.method = 7;
        }

    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * Boolean.parseBoolean yields true only for "true" in any letter case; any other text, or
     * null, gives false.
     */
    public void setReadOnly(String readOnly) {
        this.readOnly = Boolean.parseBoolean(readOnly);
    }

    public void setSelect(String select) {
        this.select = select;
    }

    /**
     * Immutable name and type of the entity key, replaced whole by each setKey call.
     */
    public static class Key {
        private final String name;
        private final BaseApi.KeyType type;

        public Key(String name, BaseApi.KeyType type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return this.name;
        }

        public BaseApi.KeyType getType() {
            return this.type;
        }
    }

    /**
     * Kept at runtime so its value, dynamic and readOnly elements can be read by reflection; they
     * default to empty strings and false.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ApiProperty {
        String value() default "";

        String dynamic() default "";

        boolean readOnly() default false;
    }
}
