/*
 * Java's URLEncoder with UTF-8: letters, digits and ". - * _" stay, and every other byte becomes
 * %XX, e.g. "a b&c" becomes "a+b%26c".
 */
package app.mobile.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * URL-encodes a value in UTF-8 as application/x-www-form-urlencoded does (a space becomes "+").
 */
public abstract class UrlEncoder {

    public static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
