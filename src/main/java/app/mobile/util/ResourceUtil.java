/*
 * Static shortcuts over the application's Resources, which are fetched once from AppContext and
 * cached. Every getter, including the same-named aliases, goes through getResources2 or the
 * application's getString.
 */
package app.mobile.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import b1.mobile.android.AppContext;

/**
 * Utility for getting resource
 */
public abstract class ResourceUtil {

	private static Resources resources = null;

	/**
	 * Get a color value from resource id.
	 * 
	 * @param res_id
	 * @return
	 */
	public static int getColor2(int res_id)
	{
		return getResources2().getColor(res_id);
	}

	/**
	 * Get a drawable value from resource id.
	 * 
	 * @param res_id
	 * @return
	 */
	public static Drawable getDrawable(int res_id)
	{
		return getResources2().getDrawable(res_id);
	}

	public static View inflateView(int layoutResId) {
		// Inflated with no parent view.
		return NetworkUtils.getLayoutInflater().inflate(layoutResId, null);
	}

	public static Resources getResources2() {
		// Fetched on the first call and reused afterwards.
		if (resources == null) {
			resources = AppContext.getApplication().getResources();
		}
		return resources;
	}

	public static String getStringById(int res_id)
	{
		String s = "";
		// Id 0 returns an empty string instead of being looked up.
		if (res_id != 0)
		{
			s = AppContext.getApplication().getString(res_id);
		}
		return s;
	}

	public static String getStringByName(String name)
	{
		Resources resources = getResources2();
		// getIdentifier returns 0 for an unknown name, so an unknown name comes back as an empty
		// string.
		return getStringById(resources.getIdentifier(name,"string",AppContext.getApplication().getPackageName()));
	}

	public static String getString(int res_id)
	{
		return getStringById(res_id);
	}

	public static int getColor(int res_id)
	{
		return getColor2(res_id);
	}

	public static Resources getResources()
	{
		return getResources2();
	}
}
