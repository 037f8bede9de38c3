/*
 * Runs after the delay posted by the lookup runnable and gives up the lookup if its id is still
 * pending. It removes the id so a later result is ignored, and only when the fragment is attached
 * and visible does it hide the indicator and show the default failure message.
 */
package b1.mobile.android.fragment.activity;

class CheckInTimeoutRunnable implements Runnable {

	final CheckInLocationRunnable locationRunnable;

	CheckInTimeoutRunnable(final CheckInLocationRunnable locationRunnable) {
		this.locationRunnable = locationRunnable;
	}

	@Override
	public void run() {
		final CheckInLocationRunnable runnable = this.locationRunnable;
		final CheckInConfirmListener listener = runnable.listener;
		if (listener.item.isRequestIdStillValid(runnable.requestId)) {
			listener.item.popPendingRequestId(runnable.requestId);
			if (false == listener.item.mFragment.isDetached() &&
					listener.item.mFragment.isVisible()) {
				listener.item.mFragment.showIndicator(false);
				//Display message that request location failed
				listener.item.showFailedToRequestLocationMsg(-1);
			}
		}
	}
}
