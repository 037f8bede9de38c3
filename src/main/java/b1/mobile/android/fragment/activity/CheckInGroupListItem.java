/*
 * A list row for one activity that shows the user's latest check-in and adds new ones. prepareView
 * fills the row and wires a chain: the check-in button opens a confirm dialog, its positive button
 * (CheckInConfirmListener) posts a location lookup, the lookup callback appends an ActivityCheckIn
 * to mbo and saves the activity, and the save listener reports the result.
 * pendingQueryLocationRequests is shared with the lookup and timeout runnables: an id is pushed
 * before each lookup and removed on a successful result, on a SecurityException or at the timeout,
 * and results for removed ids are ignored. Tapping the row opens a list of all check-ins.
 */
package b1.mobile.android.fragment.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import b1.mobile.android.VersionController;
import b1.mobile.android.activity.BaseActivity;
import b1.mobile.android.fragment.AlertDialogFragment;
import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.businesslogic.activity.B1ActivityBiz;
import b1.mobile.mbo.activity.ActivityCheckIn;
import b1.mobile.mbo.activity.Activity;
import b1.mobile.mbo.activity.AddressLocator;
import app.mobile.util.DateUtils;
import app.mobile.util.NumberUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import b1.sales.mobile.android.R;
import b1.mobile.mbo.base.BusinessObject;
import b1.mobile.dao.DataAccessListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class CheckInGroupListItem extends GroupListItem {
	
	private static final int LAYOUT = R.layout.fragment_check_in;
	private static final int REQUEST_TIMEOUT = 30000;
	
	/**
	 * The activity business object; new check-ins are appended to its checkIns and the whole
	 * activity is then saved.
	 */
	private Activity mbo = null;
	/**
	 * Package-private, like mFragment, because the confirm listener and the runnables read it; it
	 * is cast to BaseActivity to show dialogs.
	 */
	android.app.Activity mUIActivity = null;
	private TextView btnCheckIn = null;
	private TextView tvLastCheckIn = null;
	/**
	 * Request ids of lookups still waiting for a result; push ignores duplicates, so each id
	 * appears at most once.
	 */
	private List<UUID> pendingQueryLocationRequests = new LinkedList<UUID>();
	DataAccessListFragment2 mFragment;
	
	public CheckInGroupListItem(DataAccessListFragment2 fragment, Activity activity) {
		super(null, LAYOUT);
		mbo = activity;
		mUIActivity = fragment.getActivity();
		mFragment = fragment;
	}

	private View.OnClickListener createListener_checkInButton(final DialogInterface.OnClickListener dlgPositiveBtnListener) {
		return new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// This only shows the dialog; dlgPositiveBtnListener starts the check-in once the
				// user confirms.
				final AlertDialogFragment dlg = AlertDialogFragment.newDialogWithOptions(
						ResourceUtil.getStringById(R.string.CHECK_IN), 
						ResourceUtil.getStringById(R.string.CHECK_IN_COMFIRM),
						dlgPositiveBtnListener, true);
				((BaseActivity)CheckInGroupListItem.this.mUIActivity).showDialogFragment(dlg);
			}
		};
	}
	
	private DialogInterface.OnClickListener createListener_dlgPositiveBtnListener(final AddressLocator.LookupCallback queryLocationListener) {
		return new CheckInConfirmListener(this, queryLocationListener);
	}
	
	private AddressLocator.LookupCallback createListener_queryLocationListener(final DataAccessListener dataAccessListener) {
		return new AddressLocator.LookupCallback() {
			
			@Override
			public void onLookupResult(UUID requestId, boolean success, AddressLocator.AddressResult result, String error) {
				// Drops results for ids already removed, for example by the timeout, so a result
				// arriving after the timeout adds nothing.
				if (null == requestId 
						|| false == isRequestIdStillValid(requestId)) {
					return ;
				}
				
				// A failure with an empty error shows nothing here and the id stays pending, so
				// the timeout later removes it and shows the failure dialog if the fragment is
				// still visible.
				if (false == success
						&& StringUtils.isEmpty(error) == false) {
					Toast.makeText(CheckInGroupListItem.this.mUIActivity, error, Toast.LENGTH_LONG).show();
				} else if (success) {
					tvLastCheckIn.setText(result.address);
					// checkIns may be null for an activity that has no check-ins yet.
					if (CheckInGroupListItem.this.mbo.checkIns == null) {
						CheckInGroupListItem.this.mbo.checkIns = new ArrayList<ActivityCheckIn>();
					}
					final ActivityCheckIn checkIn = new ActivityCheckIn();
					// Numbered one past the current count, so three existing entries give
					// lineNumber 4.
					checkIn.lineNumber = (long) CheckInGroupListItem.this.mbo.checkIns.size() + 1;
					checkIn.date = DateUtils.dateFormat.format(result.timestamp);
					checkIn.time = DateUtils.timeFormat.format(result.timestamp) + ":00";
					checkIn.location = result.address;
					checkIn.latitude = NumberUtils.roundToSixDecimals(result.latitude);
					checkIn.longitude = NumberUtils.roundToSixDecimals(result.longitude);
					
					CheckInGroupListItem.this.mbo.checkIns.add(checkIn);
					// The id is removed before saving, so a timeout firing during the save finds
					// it gone and stays silent.
					CheckInGroupListItem.this.popPendingRequestId(requestId);
					// The outcome arrives at the listener built by
					// createListener_updateBODataAccess, which hides the indicator and shows the
					// result.
					B1ActivityBiz.saveActivityData(CheckInGroupListItem.this.mbo, dataAccessListener);
				}
			}
		};
	}
	
	private DataAccessListener createListener_updateBODataAccess() {
		return new DataAccessListener() {
			
			@Override
			public void onPreDataAccess(BusinessObject boRoot) {
			}
			
			@Override
			public void onPreDataAccess() {
			}
			
			@Override
			public void onPostDataAccess(BusinessObject boRoot) {
			}
			
			@Override
			public void onPostDataAccess() {
			}
			
			@Override
			public void onDataAccessSuccess(
					BusinessObject boRoot) {
				CheckInGroupListItem.this.mFragment.showIndicator(false);
				// The saved object is passed to the fragment's own success handler before the done
				// dialog is shown.
				CheckInGroupListItem.this.mFragment.onDataAccessSuccess(boRoot);
				
				final AlertDialogFragment doneDialogFragment = AlertDialogFragment.newSimpleDialog(ResourceUtil.getStringById(R.string.CHECK_IN),						
						ResourceUtil.getStringById(R.string.ACTIVITY_CHECK_IN_MESSAGE_S),
						null);
				((BaseActivity)CheckInGroupListItem.this.mUIActivity).showDialogFragment(doneDialogFragment);
			}
			
			@Override
			public void onDataAccessFailed(BusinessObject boRoot,
					Throwable exception) {
				CheckInGroupListItem.this.mFragment.showIndicator(false);
				// -1 selects the default check-in failure message.
				CheckInGroupListItem.this.showFailedToRequestLocationMsg(-1);
			}
		};
	}
	
	final boolean isRequestIdStillValid(final UUID reqId) {
		return pendingQueryLocationRequests.contains(reqId);
	}
	
	final void popPendingRequestId(final UUID reqId) {
		if (false == pendingQueryLocationRequests.contains(reqId)) {
			return ;
		}
		pendingQueryLocationRequests.remove(reqId);
	}
	
	final void pushPendingRequestId(final UUID reqId) {
		if (pendingQueryLocationRequests.contains(reqId)) {
			return ;
		}
		pendingQueryLocationRequests.add(reqId);
	}
	
	/**
	 * Shows the check-in failure message, or the given message if msgId is positive
	 */
	final void showFailedToRequestLocationMsg(final int msgId) {
		final AlertDialogFragment dlg = AlertDialogFragment.newDialogWithOptions(
				ResourceUtil.getStringById(R.string.CHECK_IN), 
				ResourceUtil.getStringById(msgId <= 0 ? R.string.ACTIVITY_CHECK_IN_MESSAGE_F : msgId),
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}, true);
		((BaseActivity)CheckInGroupListItem.this.mUIActivity).showDialogFragment(dlg);
	}
	
	/**
	 * Returns a sorted copy as an array and leaves mbo.checkIns in its stored order. Entries go by
	 * lineNumber ascending, with null entries or null lineNumbers first, so lineNumbers 3, null, 1
	 * become null, 1, 3. Callers must make sure mbo.checkIns is not null.
	 */
	private ActivityCheckIn[] sortExistingCheckIns() {
		final ActivityCheckIn[] origCheckIns = mbo.checkIns.toArray(new ActivityCheckIn[0]);
		Arrays.sort(origCheckIns, 
				new Comparator<ActivityCheckIn>() {

					@Override
					public int compare(ActivityCheckIn object1,
							ActivityCheckIn object2) {
						if ((object1 == null || object1.lineNumber == null) 
								&& (object2 == null || object2.lineNumber == null)) {
							return 0;
						}
						if (object1 == null || object1.lineNumber == null) {
							return -1;
						}
						if (object2 == null || object2.lineNumber == null) {
							return 1;
						}
						return object1.lineNumber.compareTo(object2.lineNumber);
					}
			
		});
		return origCheckIns;
	}
	
	/**
	 * Keeps only the current user's entries, still in lineNumber order; entries with a null
	 * handledBy are skipped, and -1 is used when there is no current user key.
	 */
	private ActivityCheckIn[] sortExistingCheckInsForSelf() {
		final Long currentUser = (Long) b1.mobile.mbo.user.UserList.getInstance().getCurrentUserKey();
		final Long currentUserID = currentUser != null ? currentUser : new Long(-1);
		final ActivityCheckIn sortedCheckIns[] = sortExistingCheckIns();
		final ArrayList<ActivityCheckIn> currentUserCheckIn =
				new ArrayList<ActivityCheckIn>();
		for (int i = 0; i < sortedCheckIns.length; i++) {
			final ActivityCheckIn checkIn = sortedCheckIns[i];
			if ((checkIn.handledBy) != null &&
					((Long)(checkIn.handledBy)).longValue() == currentUserID.longValue()) {
				// add to current user list
				currentUserCheckIn.add(checkIn);
			}
		}
		return currentUserCheckIn.toArray(new ActivityCheckIn[0]);
	}
	
	@Override
	public void prepareView(View view) {
		super.prepareView(view);
		tvLastCheckIn = (TextView) view.findViewById(R.id.lastCheckIn);
		// The last-check-in text is only set when check-ins exist; otherwise tvLastCheckIn keeps
		// whatever text it already has.
		if (mbo.checkIns != null && mbo.checkIns.size() > 0) {
			//update the last check in location
			if (VersionController.isActivityHandledByEnhancement()) {
				// get self check-ins
				final ActivityCheckIn sortedCheckIns[] = sortExistingCheckInsForSelf();
				// if there is check in for self
				if (sortedCheckIns.length > 0) {
					// The last element has the highest lineNumber, so it is taken as the user's
					// latest check-in.
					final ActivityCheckIn checkIn = sortedCheckIns[sortedCheckIns.length - 1];
					// An entry that fails checkValid shows the no-time text in place of a date.
					final String dateTime = checkIn.checkValid() ? B1ActivityBiz
							.formatDisplayDate(checkIn.getDateTime()) :
								ResourceUtil.getStringById(R.string.CHECK_IN_NO_TIME);
					final String location = String.format("%s\n%s", 
							checkIn.location == null ? "" : checkIn.location, 
							dateTime);
					tvLastCheckIn.setSingleLine(false);
					tvLastCheckIn.setText(location);
					setViewBackgroundLevel(view.findViewById(R.id.bg_level), 1);
				}
			} else {
				final ActivityCheckIn sortedCheckIns[] = sortExistingCheckIns();
				// Without the enhancement, the last entry by lineNumber is shown whoever handled
				// it; the size check above guarantees the array is not empty.
				tvLastCheckIn.setText(sortedCheckIns[sortedCheckIns.length - 1].location);
			}
		}
		btnCheckIn = (TextView) view.findViewById(R.id.doCheckIn);
		// The chain is built inside out: the save listener feeds the lookup callback, which feeds
		// the confirm listener; a fresh chain is made each time the view is prepared.
		DialogInterface.OnClickListener positiveListener = createListener_dlgPositiveBtnListener(
				// queryListener
				createListener_queryLocationListener(
						// dataAccessListener. Will be called as callback
						createListener_updateBODataAccess()));
		//if the activity is not editable
		if (B1ActivityBiz.isInactive(mbo))
			//disable the check in button, user can still view the checked in locations
			btnCheckIn.setEnabled(false);
		else
			//add click event to the check in button, including what to do if the Confirm button is clicked
			btnCheckIn.setOnClickListener(createListener_checkInButton(positiveListener));

		//Retrieve the layout checkInLayout and add onClick event to the layout
		view.findViewById(R.id.checkInLayout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//Set up the CheckInListFragment or CheckInGroupListFragment and show the list of check ins
				if (CheckInGroupListItem.this.mbo.checkIns != null
						&& CheckInGroupListItem.this.mbo.checkIns.size() > 0) {
					Fragment checkInListFragment = null;
					final Bundle b = new Bundle();
					// clone in case the list is sorted
					final ArrayList<ActivityCheckIn> clonedCheckIns = new ArrayList<ActivityCheckIn>();
					clonedCheckIns.addAll(CheckInGroupListItem.this.mbo.checkIns);
					b.putSerializable("CheckIns",
							clonedCheckIns);
					// The same flag that decides how prepareView picks the last check-in also
					// chooses between the grouped list and the plain one.
					if (VersionController.isActivityHandledByEnhancement()) {
						checkInListFragment = new CheckInGroupListFragment();
					} else {
						checkInListFragment = new CheckInListFragment();
					}
					checkInListFragment.setArguments(b);
					CheckInGroupListItem.this.mFragment.openFragment(checkInListFragment);
				}
			}

		});
	}
}
