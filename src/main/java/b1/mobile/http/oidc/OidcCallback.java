/*
 * Wraps either a fragment or an activity, so OidcAgent can open the issuer's pages without knowing
 * which one started the sign-in.
 */
package b1.mobile.http.oidc;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Where OidcAgent opens the issuer's pages: the browser's result comes back to this fragment's or
 * activity's onActivityResult.
 */
public class OidcCallback {

    private Fragment fragment;

    private Activity activity;

    public OidcCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    public OidcCallback(Activity activity) {
        this.activity = activity;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        // The fragment is used when set; an instance built from an activity has no fragment and
        // falls back to the activity.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
