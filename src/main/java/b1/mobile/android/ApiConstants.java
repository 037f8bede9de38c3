/*
 * Shared values for API calls: a default limit, a listener key name and the names of the HTTP
 * headers sent with requests.
 */
package b1.mobile.android;

public abstract class ApiConstants {
    public static int DEFAULT_LIMIT = 22;
    public static String LISTENER_KEY_PARAM = "LISTENER_KEY";
    public static String AUTHORIZATION_HEADER = "Authorization";
    public static String COMPANY_ID_HEADER = "X-b1-companyid";
    public static String MOBILE_ID_HEADER = "X-b1-mobileid";
}
