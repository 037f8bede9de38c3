/*
 * Receives coordinates from the location providers and acts only on the first call. A failure
 * reports a coordinates error to the LookupCallback. A success builds an AddressResult with the
 * coordinates and current time, then starts reverseGeocode with an AddressCallback that completes
 * the result.
 */
package b1.mobile.mbo.activity;

import b1.mobile.mbo.activity.AddressLocator.AddressResult;
import b1.mobile.mbo.activity.AddressLocator.CoordinatesListener;
import b1.mobile.mbo.activity.AddressLocator.LookupCallback;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import java.util.Date;
import java.util.UUID;

class AddressLookup implements CoordinatesListener {

	final AddressLocator locator;

	final LookupCallback callback;

	final UUID requestId;

	/**
	 * Once set, later onCoordinates calls return without effect, even ones from other providers.
	 */
	private boolean completed;

	AddressLookup(AddressLocator locator, LookupCallback callback, UUID requestId) {
		this.locator = locator;
		this.callback = callback;
		this.requestId = requestId;
		this.completed = false;
	}

	@Override
	public void onCoordinates(boolean succeeded, double latitude, double longitude) {

		if (isCompleted())
			return;

		// Set before any work so that a second provider fix arriving later is dropped.
		setCompleted(true);

		if (!succeeded) {
			String message = ResourceUtil.getStringById(R.string.LOCATION_FAIL_GET_COORDINATES);
			callback.onLookupResult(requestId, false, null, message);
			return;
		} else {
			AddressResult addressResult = new AddressResult();
			addressResult.timestamp = new Date();
			addressResult.longitude = longitude;
			addressResult.latitude = latitude;
			// The locator's activity serves as the Geocoder context; the callback fires from
			// AddressCallback.
			locator.reverseGeocode(latitude, longitude, locator.activity, new AddressCallback(this, addressResult));

			return;
		}

	}

	public boolean isCompleted() {
		return completed;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

}
