package b1.mobile.mbo.gdpr;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import b1.mobile.android.AppContext;
import b1.mobile.android.VersionController;
import b1.mobile.android.fragment.AlertDialogFragment;
import app.mobile.util.ResourceUtil;
import b1.mobile.dao.DataAccessListener;
import b1.mobile.mbo.base.BusinessObject;
import app.network.ImageManager;
import app.prefs.PreferenceStore;
import app.prefs.UserPreferences;
import http.request.ApiRequestBuilder;
import app.resources2.StringIds;
import app.session.DaoManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public abstract class GdprManager {
	public static PreferenceStore prefs;

	/**
	 * Check GDPR server side if there was any changes request.
	 */
	public static void checkGdpr() {
		// Runs only while firstLaunch is true; it is cleared at once, so repeated calls do
		// nothing until a later step sets it back.
		if (AppContext.getApplication().firstLaunch && VersionController.isGdprEnabled()) {
			AppContext.getApplication().firstLaunch = false;
			final String fromDate = getPrefs().getString("GDPR_FROM_DATE");
			final String fromTime = getPrefs().getString("GDPR_FROM_TIME");

			// No stored point yet: firstLaunch is restored at once, since no check runs and
			// nothing else would set it back.
			if (TextUtils.isEmpty(fromDate) && TextUtils.isEmpty(fromTime)) {
				AppContext.getApplication().firstLaunch = true;
				// Clear DB and session before updating fromDate and fromTime
				DaoManager.getInstance().clearSession();
				fetchServerTime();
			} else {
				// On an error or an unchanged answer, firstLaunch stays false, so later calls
				// skip the check.
				sendCheck(new GDPRCheck(fromDate, fromTime));
			}
		}
	}

	/**
	 * Failures are ignored, so the stored values stay empty and the next checkGdpr call fetches
	 * again.
	 */
	private static void fetchServerTime() {
		final GDPRServerTime serverTime = new GDPRServerTime();
		serverTime.get(new DataAccessListener() {
			@Override
			public void onPreDataAccess(BusinessObject businessObject) {

			}

			@Override
			public void onPostDataAccess(BusinessObject businessObject) {

			}

			@Override
			public void onDataAccessFailed(BusinessObject businessObject, Throwable throwable) {

			}

			@Override
			public void onDataAccessSuccess(BusinessObject businessObject) {

				getPrefs().putString("GDPR_FROM_DATE", serverTime.fromDate);
				getPrefs().putString("GDPR_FROM_TIME", serverTime.fromTime);
			}

			@Override
			public void onPostDataAccess() {

			}

			@Override
			public void onPreDataAccess() {

			}
		});

	}

	/**
	 * Created lazily on first use; a value assigned to prefs beforehand is kept.
	 */
	public static PreferenceStore getPrefs() {
		if (prefs == null) {
			prefs = UserPreferences.getInstance();
		}
		return prefs;
	}

	/**
	 * Send the request to the server
	 */
	public static void sendCheck(final GDPRCheck check) {
		Request request = new ApiRequestBuilder(check).setPriority(1)
				.setSuccessListener(new Response.Listener() {
					@Override
					public void onResponse(Object response) {
						// Only the exact string "tYES" counts as a change; null or any other value
						// is treated as unchanged.
						boolean hasChanged = (check.hasChanged != null && check.hasChanged.equals("tYES")) ? true
								: false;
						if (hasChanged) {
							// Clear DB and session before updating fromDate and fromTime
							DaoManager.getInstance().clearSession();
							// if there are changes, save the dates and show the message
							getPrefs().putString("GDPR_FROM_DATE", check.fromDate);
							getPrefs().putString("GDPR_FROM_TIME", check.fromTime);
							AppContext.getApplication().firstLaunch = true;
							String title = ResourceUtil.getStringById(StringIds.MESSAGE);
							String message = ResourceUtil.getStringById(StringIds.GDPR_ONLINE_MSG);
							DialogFragment alertDialog = AlertDialogFragment.newDialogWithOptions(title, message,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
										}
									}, false);
							// Not cancelable, so the message can only be closed through its
							// button.
							alertDialog.setCancelable(false);
							AppContext.getApplication().currentActivity.showDialogFragment(alertDialog);

						}

					}
				}).setErrorListener(new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(AppContext.getApplication().currentActivity, "" + error.getMessage(), Toast.LENGTH_SHORT)
								.show();
					}
				}).createRequest();

		ImageManager.getInstance().addToRequestQueue(request);
	}

}
