/*
 * Builds ready-to-launch intents for email, dialing, SMS, web links, the app's settings page and
 * viewing an image file. The string-based builders return null for empty input, and
 * createImageViewIntent returns null for a missing file. startActivitySafely accepts that null
 * silently and turns any launch exception into a short failure toast, so a builder's result can be
 * passed straight to it.
 */
package app.mobile.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.resources2.StringIds;

import java.io.File;

/**
 * Create some useful Android intent
 * 
 * 
 */
public abstract class IntentUtils {

	/**
	 * A null intent is ignored. Any exception, including ActivityNotFoundException, is caught and
	 * reported only through the toast.
	 */
	public static void startActivitySafely(Intent intent, Activity activity) {
		if (intent == null) {
			return;
		}
		try {
			activity.startActivity(intent);
		} catch (Exception ex) {
			Toast.makeText(activity, StringIds.OPERATION_FAILURE, Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Email Intent
	 * 
	 * @param email
	 *            email address
	 * @return intent
	 */
	public static Intent createEmailIntent(String email) {
		if (StringUtils.isEmpty(email)) {
			return null;
		}
		// Uri.fromParts encodes the address as the scheme-specific part, so characters such as
		// spaces are escaped for the mailto URI.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
				"mailto", email, null));
		return intent;
	}

	/**
	 * Dial Activity
	 * 
	 * @param phoneNo
	 *            phone number
	 * @return intent
	 */
	public static Intent createDialIntent(String phoneNo) {
		if (StringUtils.isEmpty(phoneNo)) {
			return null;
		}
		// ACTION_DIAL only opens the dialer with the number filled in; it does not place the call,
		// so no call permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",
				phoneNo, null));
		return intent;
	}

	/**
	 * 
	 * 打开本应用的详情设置界面
	 * 
	 */
	@SuppressLint("NewApi")
	public static Intent createAppSettingsIntent(Activity activity) {
		try {
			Intent intent = new Intent(
					Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			// The "package:<name>" data selects this app's own page on the application-details
			// settings screen.
			Uri uri = Uri.parse("package:" + activity.getPackageName());
			intent.setData(uri);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			return intent;
		} catch (Exception e) {

			// Any failure while building the intent gives null, which startActivitySafely then
			// ignores.
			return null;
		}

	}

	/**
	 * LookAt Image Intent
	 * 
	 * @param file
	 *            file
	 * @return intent
	 */
	@SuppressLint("NewApi")
	public static Intent createImageViewIntent(File file, Context context) {
		Intent intent = null;
		// The result stays null unless the file exists. The read-URI grant lets the viewer open
		// the content URI, which uses the same "<package>.FileProvider" authority as
		// FileUtils.openFile.
		if (file != null && file.exists()) {
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Uri imageUri = FileProvider.getUriForFile(context,
					context.getPackageName() + ".FileProvider", file);
			intent.setDataAndType(imageUri, "image/*");
		}
		return intent;
	}

	/**
	 * Sms Intent
	 * 
	 * @param phoneNo
	 *            number
	 * @return intent
	 */
	public static Intent createSmsIntent(String phoneNo) {
		if (StringUtils.isEmpty(phoneNo)) {
			return null;
		}
		Uri uri = Uri.parse("smsto:" + phoneNo);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		return intent;
	}

	/**
	 * Web Url Intent
	 * 
	 * @param webLink
	 *            web link
	 * @return intent
	 */
	public static Intent createWebIntent(String webLink) {
		if (StringUtils.isEmpty(webLink)) {
			return null;
		}
		if (!webLink.regionMatches(true, 0, "http://", 0, 7)
				&& !webLink.regionMatches(true, 0, "https://", 0, 8)) {
			webLink = String.format("http://%s", webLink);
		}
		Uri uri = Uri.parse(webLink);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		return intent;
	}

}
