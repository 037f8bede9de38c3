/*
 * Handles the positive button of the check-in confirmation dialog. Without a network it shows the
 * failure dialog and stops. Otherwise it records a fresh request id on the item, shows the
 * progress indicator and posts a CheckInLocationRunnable carrying that id, whose lookup result
 * reaches callback.
 */
package b1.mobile.android.fragment.activity;

import android.content.DialogInterface;
import android.os.Handler;

import b1.mobile.android.activity.BaseActivity;
import b1.mobile.android.fragment.AlertDialogFragment;
import b1.mobile.mbo.activity.AddressLocator;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import java.util.UUID;

 class CheckInConfirmListener implements DialogInterface.OnClickListener {

	final CheckInGroupListItem item;
	final AddressLocator.LookupCallback callback;

	CheckInConfirmListener(
		final CheckInGroupListItem item,
		final AddressLocator.LookupCallback callback) {
		this.item = item;
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (false == NetworkUtils.isNetworkAvailable()) {
			final AlertDialogFragment doneDialogFragment = AlertDialogFragment.newSimpleDialog(ResourceUtil.getStringById(R.string.CHECK_IN),						
					ResourceUtil.getStringById(R.string.ACTIVITY_CHECK_IN_MESSAGE_F),
					null);
			((BaseActivity)this.item.mUIActivity).showDialogFragment(doneDialogFragment);
			return ;
		}
		// register a new request id and post the location lookup
		final UUID requestId = UUID.randomUUID();
		// The id must be pending before the lookup runs, because the lookup callback and the
		// timeout both ignore ids that are not in the item's pending list.
		item.pushPendingRequestId(requestId);
		item.mFragment.showIndicator(true);
		new Handler().post(new CheckInLocationRunnable(this, requestId));
	}
	
}
