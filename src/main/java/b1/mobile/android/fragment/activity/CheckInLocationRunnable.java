package b1.mobile.android.fragment.activity;

import android.os.Handler;

import b1.mobile.mbo.activity.AddressLocator;
import b1.sales.mobile.android.R;

import java.util.UUID;

class CheckInLocationRunnable implements Runnable {

	final CheckInConfirmListener listener; //Action lister of the button click
	final UUID requestId; //UUID that binds the lookup request to its result

	CheckInLocationRunnable(
		final CheckInConfirmListener listener,
		final UUID requestId) {
		this.listener = listener;
		this.requestId = requestId;
	}

	@Override
	public void run() {
		try {
			//Create the AddressLocator with the uiActivity
			final AddressLocator locator = AddressLocator.create(
					this.listener.item.mUIActivity);
			//Using the UUID to bind the request with the result(callback)
			locator.lookupAddress(requestId, this.listener.callback);
		} catch (final SecurityException ex) {
			// A SecurityException means the location permission or service is unavailable. The id
			// is removed so that the timeout and any callback do nothing.
			if (listener.item.isRequestIdStillValid(requestId)) {
				listener.item.popPendingRequestId(requestId);
			}
			if (false == listener.item.mFragment.isDetached() &&
					listener.item.mFragment.isVisible()) {
				listener.item.mFragment.showIndicator(false);
			}
			//Display message that request location failed
			listener.item.showFailedToRequestLocationMsg(R.string.LOCATION_NOT_ENABLE_MESSAGE);
		} catch (final Exception ex) {
		}
		// give up the request if no result arrives within 30 seconds
		new Handler().postDelayed(new CheckInTimeoutRunnable(this), 30000L);
	}

}
