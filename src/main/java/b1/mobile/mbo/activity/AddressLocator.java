/*
 * Finds the device's current address. lookupAddress checks permission, asks every enabled location
 * provider for a fresh fix, and hands coordinates to an AddressLookup, which calls reverseGeocode.
 * Reverse geocoding tries the platform Geocoder across locales and falls back to the Google
 * Geocoding web service through the shared Volley request queue. Results reach the caller through
 * LookupCallback, tagged with the request id. openMap and getApiKey are static helpers that show
 * coordinates in a map app and read the API key from manifest metadata.
 */
package b1.mobile.mbo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import b1.mobile.android.AppContext;
import b1.mobile.mbo.activity.LocationPermissionChecker.PermissionCallback;
import app.mobile.util.AppLogger;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import b1.sales.mobile.android.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.ImageManager;

public class AddressLocator {

	/**
	 * Mutable result filled in stages: AddressLookup sets the coordinates and time, then
	 * AddressCallback sets the address.
	 */
	public static class AddressResult {

		public String address = "";
		public double latitude = 0.0;
		public double longitude = 0.0;
		public Date timestamp = null;
	}

	/**
	 * The message is set on failure, and addressResult is null then.
	 */
	public static interface LookupCallback {

		void onLookupResult(UUID requestId, boolean succeeded, AddressResult addressResult, String message);
	}

	public static interface CoordinatesListener {

		void onCoordinates(boolean succeeded, double latitude, double longitude);
	}

	public static interface AddressResultListener {

		void onAddress(String address);
	}

	private UUID requestId;

	/**
	 * Supplies the location service and serves as the Geocoder context.
	 */
	android.app.Activity activity = null;

	/**
	 * Instances come only from create, which sets activity and a random requestId.
	 */
	private AddressLocator() {
	}

	/**
	 * Web fallback that takes the first formatted_address from the JSON with a regex; on a network
	 * error or when nothing matches the listener gets null.
	 */
	private void reverseGeocodeWeb(double latitude, double longitude, Context context, final AddressResultListener listener) {
		// Locale.US keeps a decimal point in the coordinates; the key comes from manifest
		// metadata.
		String url = String.format(Locale.US, "https://maps.googleapis.com/maps/api/geocode/json?latlng=%f,%f&key=" + getApiKey(), latitude, longitude);
		// The API key is left out of the log.
		AppLogger.info("Query url for address:%s", url.substring(0, url.indexOf("&key=")));

		StringRequest request = new StringRequest(url, new Response.Listener<String>() {
			public void handleResponse(String response) {
				// Captures the quoted text after the first formatted_address key. It needs
				// whitespace on both sides of the colon, as in "formatted_address" : "value".
				Matcher matcher = Pattern.compile("\"formatted_address\"\\s+:\\s+\"([^\"]+)\"", Pattern.MULTILINE).matcher(response);
				if (matcher != null) {
					if (matcher.find()) {
						String address = matcher.group(1).toString();
						listener.onAddress(address);
					} else {
						listener.onAddress(null);
					}
				}
			};

			@Override
			public void onResponse(String response) {
				handleResponse(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				listener.onAddress(null);
			}
		});
		ImageManager.getInstance().addRequest(request);
	}

	/**
	 * Reports a location through callback, or null when no manager is available.
	 */
	private void requestLocation(LocationFreshnessChecker checker, String provider, LocationCallback callback) {
		if (callback == null || checker == null) {
			callback.onLocation(null);
			return;
		}

		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			callback.onLocation(null);
			return;
		}

		Location location = manager.getLastKnownLocation(provider);
		// A cached fix is used only if it passes the age and accuracy checks.
		if (location != null && checker.isFresh(location)) {
			callback.onLocation(location);
		} else {
			// Updates at least 1000 ms and 10 m apart; the listener is removed after the first
			// fresh fix.
			manager.requestLocationUpdates(provider, 1000, 10, new LocationListener() {
				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) {
					AppLogger.info(provider + " status changed.");
				}

				@Override
				public void onProviderEnabled(String provider) {
					AppLogger.info(provider + " enabled.");
				}

				@Override
				public void onProviderDisabled(String provider) {
					AppLogger.info(provider + " disabled.");
				}

				@Override
				public void onLocationChanged(Location location) {
					if (location == null) {
						callback.onLocation(null);
					}
					// A stale fix is reported as null, but the listener stays registered so a
					// later update can still succeed.
					if (checker.isFresh(location)) {
						manager.removeUpdates(this);
						callback.onLocation(location);
					} else {
						callback.onLocation(null);
					}
				}
			});
		}
	}

	public interface LocationCallback {

		// location can be null.
		void onLocation(Location location);
	}

	private LocationFreshnessChecker createChecker() {
		return new LocationFreshnessChecker();
	}

	/**
	 * Returns the enabled provider names, or an empty array when there is no location service.
	 */
	private String[] getEnabledProviders() {
		List<String> enabled = new ArrayList<String>();
		LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager == null) {
			return new String[] {};
		}
		for (String provider : locationManager.getAllProviders()) {
			if (locationManager.isProviderEnabled(provider)) {
				enabled.add(provider);
			}
		}
		return enabled.toArray(new String[] {});
	}

	/**
	 * Returns the first address the Geocoder finds, trying the device locale, then English, then
	 * every other available locale in turn. Up to four address lines are joined with ", ". If no
	 * locale yields an address, or an exception is thrown, it falls back to the web lookup.
	 */
	final void reverseGeocode(double latitude, double longitude, Context context, AddressResultListener listener) {

		try {
			List<Locale> locales = new LinkedList<Locale>();

			// prefer device locale, and then English.
			locales.add(Locale.getDefault());
			locales.add(Locale.ENGLISH);

			// The contains check keeps the default and English locales from being tried twice.
			for (Locale locale : Locale.getAvailableLocales()) {
				if (!locales.contains(locale)) {
					locales.add(locale);
				}
			}

			for (Locale locale : locales) {
				List<Address> addresses = new Geocoder(context, locale).getFromLocation(latitude, longitude, 100);

				if (addresses == null) {
					continue;
				}

				for (Address address : addresses) {

					StringBuilder sb = new StringBuilder();

					// getAddressLine can throw past the last line, so the exception ends the loop.
					for (int line = 0; line < 4; line++) {
						try {
							String addressLine = address.getAddressLine(line);
							if (!StringUtils.isEmpty(addressLine)) {
								if (line > 0) {
									sb.append(", ");
								}
								sb.append(addressLine);
							}
						} catch (Exception e) {
							break;
						}
					}
					// Only fetch one address.
					listener.onAddress(sb.toString());
					return;
				}
			}
		} catch (Exception ex) {
			AppLogger.error(ex, ex.getMessage());
		}
		reverseGeocodeWeb(latitude, longitude, context, listener);
	}

	/**
	 * Returns the manifest meta-data value, or null when the metadata or package is not found.
	 */
	public static String getApiKey() {
		try {
			PackageManager manager = AppContext.getApplication().getPackageManager();
			ApplicationInfo applicationInfo = manager.getApplicationInfo(AppContext.getApplication().getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = applicationInfo.metaData;
			if (bundle != null) {
				return bundle.getString("com.google.android.geo.API_KEY");
			} else
				return null;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static AddressLocator create(android.app.Activity activity) {
		AddressLocator locator = new AddressLocator();
		locator.activity = activity;
		locator.requestId = UUID.randomUUID();
		return locator;
	}

	/**
	 * The same coordinates serve as the geo location and as the query, with address as the label
	 * in parentheses.
	 */
	public static void openMap(Context context, double latitudue, double longitude, String address) {

		// Locale.US keeps decimal points in the geo URI.
		String source = String.format(Locale.US, "%f,%f", latitudue, longitude);
		String uri = "geo: " + source + "?q=" + source + "(" + address + ")";

		try {
			context.startActivity(Intent.parseUri(uri, 0));
		} catch (Exception e) {
			AppLogger.error(e, "Failed to open map to:%s", uri);
		}
	}

	/**
	 * The permission result may arrive later through PermissionCallback. callback is informed only
	 * through AddressLookup or the failure branches below.
	 */
	public void lookupAddress(UUID requestId, final LookupCallback callback) {

		if (callback == null) {
			return;
		}

		final AddressLocator self = this;

		// One AddressLookup is shared by all providers, so only the first coordinates it receives
		// are geocoded.
		final CoordinatesListener lookup = new AddressLookup(this, callback, requestId);

		LocationPermissionChecker.checkPermission(activity, new PermissionCallback() {

			@Override
			public void onResult(boolean granted) {
				if (!granted) {
					String message = ResourceUtil.getStringById(R.string.LOCATION_NO_PERMISSION);
					callback.onLookupResult(requestId, false, null, message);
				} else {
					String[] enabledProviders = getEnabledProviders();
					// No enabled provider means the lookup fails at once with a message.
					if (enabledProviders.length <= 0) {
						// there is no provider enabled.
						String message = ResourceUtil.getStringById(R.string.LOCATION_NOT_ENABLE_MESSAGE);
						callback.onLookupResult(requestId, false, null, message);
						return;
					}

					for (String provider : enabledProviders) {
						self.requestLocation(self.createChecker(), provider, new LocationCallback() {
							@Override
							public void onLocation(Location location) {
								// Null locations are ignored, so if no provider delivers a fresh
								// fix the callback is never called.
								if (location == null) {
									return;
								}
								lookup.onCoordinates(true, location.getLatitude(), location.getLongitude());
							}
						});
					}
				}
			}
		});
	}
}
