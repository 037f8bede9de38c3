/*
 * A single call to Android's Uri.encode with no list of allowed extra characters, so that method
 * alone decides the output.
 */
package app.mobile.util;

import android.net.Uri;

/**
 * Encodes a value for an OData query option or form field: every character outside the URI
 * unreserved set is percent-encoded (a space becomes %20); quotes are left for the OData literal.
 */
public abstract class ODataEscaper {

    public static String escape(String value) {
        return Uri.encode(value);
    }
}
