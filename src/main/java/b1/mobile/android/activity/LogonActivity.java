/*
 * Hosts the logon flow as fragments in the ViewIds.fragments container. onCreate sets the layout,
 * finishes every other tracked activity, resets application state, switches to fullscreen and adds
 * a LoadingFragment. Later screens are added or replaced with back-stack entries named after the
 * fragment class, so popFragmentsTo can unwind to a given screen. Dialog fragments are shown one
 * at a time under the "dialog" tag. Activity results with 16-bit request codes are forwarded to
 * every fragment, and a back press pops one entry, terminates the application on an empty stack,
 * or defers to BaseActivity.
 */
package b1.mobile.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import b1.mobile.android.ApiConstants;
import b1.mobile.android.AppContext;
import b1.mobile.android.fragment.login.LoadingFragment;
import b1.mobile.android.fragment.login.logonFragment.LogonFragment;
import app.mobile.util.AppLogger;

import b1.mobile.dao.DataAccessListener;

import java.util.List;

import b1.mobile.mbo.base.BusinessObject;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class LogonActivity extends BaseActivity {

	private FragmentTransaction fragmentTransaction;

	private LogonFragment logonFragment;
	/**
	 * Forwards the same way as in BaseMainActivity. Object-level pre/post callbacks are dropped,
	 * and the rest reach BaseActivity's listener through LogonActivity.super, since
	 * getDataAccessListener returns this wrapper.
	 */
	private final DataAccessListener dataAccessListener3 = new DataAccessListener() {

		@Override
		public void onPreDataAccess(BusinessObject object) {
		}

		@Override
		public void onPostDataAccess(BusinessObject object) {
		}

		@Override
		public void onPostDataAccess() {
			LogonActivity.super.getDataAccessListener().onPostDataAccess();
		}

		@Override
		public void onPreDataAccess() {
			LogonActivity.super.getDataAccessListener().onPreDataAccess();
		}

		@Override
		public void onDataAccessFailed(BusinessObject object, Throwable exception) {
			LogonActivity.super.getDataAccessListener().onDataAccessFailed(object, exception);
		}

		@Override
		public void onDataAccessSuccess(BusinessObject object) {
			LogonActivity.super.getDataAccessListener().onDataAccessSuccess(object);
		}

	};

	/**
	 * A back-stack entry is committed even when frag is null or not added, so the next back press
	 * may pop an entry that hid nothing. When something was hidden, popping shows it again.
	 */
	public void hideFragment(Fragment frag) {
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (frag != null && frag.isAdded()) {
			fragmentTransaction.hide(frag);
		}
		fragmentTransaction.addToBackStack("Make single hide operation");
		fragmentTransaction.commit();
	}

	/**
	 * Hides logonFragment only when the field is set; the commit and its back-stack entry happen
	 * either way.
	 */
	public void hideLogonFragment() {
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (logonFragment != null) {
			fragmentTransaction.hide(logonFragment);
		}
		fragmentTransaction.addToBackStack("Make hide operation");
		fragmentTransaction.commit();
	}

	/**
	 * Adds a new LoadingFragment to the fragments container with an unnamed back-stack entry.
	 * ViewIds.fragments must already be in the content view, which is why onCreate calls this
	 * after setContentView.
	 */
	public void showLoadingFragment(FragmentTransaction fragmentTransaction) {
		Fragment loadingFragment = new LoadingFragment();

		int fragmentId = ViewIds.fragments;
		View rootView = findViewById(fragmentId).getRootView();
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.add(fragmentId, loadingFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}


	public void showFragmentOrDialog(Fragment fragment) {
		if (fragment != null) {
			boolean isDialog = DialogFragment.class.isInstance(fragment);

			if (isDialog) {
				showDialogFragment((DialogFragment) fragment);
			} else {
				replaceFragment(fragment);
			}
		}
	}

	/**
	 * Finishes every activity in the application's list that is not a LogonActivity. Instances of
	 * LogonActivity and its subclasses are kept.
	 */
	public void finishOtherActivities() {
		List<Activity> activities = (List<Activity>) AppContext.getApplication().activities;
		for (Activity activity : activities) {
			if (!(activity instanceof LogonActivity)) {
				activity.finish();
			}
		}
	}

	/**
	 * Replaces whatever is in the fragments container and names the back-stack entry after the
	 * fragment's class, which is the name popFragmentsTo expects.
	 */
	public final void replaceFragment(Fragment fragment) {
		fragmentTransaction = getSupportFragmentManager().beginTransaction();

		fragmentTransaction.replace(ViewIds.fragments, fragment);
		if(Build.VERSION.SDK_INT > ApiConstants.DEFAULT_LIMIT)
			fragmentTransaction.setTransition(4097);
		fragmentTransaction.addToBackStack(fragment.getClass().getName());
		fragmentTransaction.commit();
	}

	@Override
	public DataAccessListener getDataAccessListener() {
		return dataAccessListener3;
	}

	@Override
	protected View getLoadingView() {
		return null;
	}

	@Override
	public void onLogonRequired() {
	}

	/**
	 * Keeps at most one dialog: any fragment tagged "dialog" is removed in the same transaction
	 * that show commits. Exceptions from show are logged and not rethrown, so in that case the
	 * dialog simply does not appear.
	 */
	@Override
	public void showDialogFragment(DialogFragment dialog) {
		FragmentManager manager = getSupportFragmentManager();
		final String dialogTag = "dialog";
		// need to make sure that only one dialog fragment is shown
		Fragment prev = manager.findFragmentByTag(dialogTag);
		FragmentTransaction ft = manager.beginTransaction();
		if (prev != null) {
			ft.remove(prev);
		}
		// Create and show the dialog.

		try{
			dialog.show(ft, dialogTag);
		} catch (Exception e){
			AppLogger.error(e,e.getMessage());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A fragment's own request (its code beyond 16 bits) has reached it through super already.
		if ((requestCode >>> 16) != 0) {
			return;
		}
		// Request codes that fit in 16 bits go to every fragment the manager lists, including
		// fragments that did not start the request.
		List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
		for (int i = 0; i < fragmentList.size(); i++) {
			Fragment fragment = fragmentList.get(i);
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Two or more entries: one pop, so three become two. No entries: onLogonRequired, which is
		// empty here, then the application's onTerminate. Exactly one entry: BaseActivity handles
		// it.
		if (getSupportFragmentManager().getBackStackEntryCount() >= 2) {
			getSupportFragmentManager().popBackStack();
		} else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			onLogonRequired();
			AppContext.getInstance().getApplication().onTerminate();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.logon_layout);
		// Runs right after the layout is set, so other activities are finished and application
		// state is reset before the loading fragment is added.
		resetActivityStack();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		showLoadingFragment(fragmentTransaction);
	}

	public final void addFragment(Fragment fragment) {
		fragmentTransaction = getSupportFragmentManager().beginTransaction();

		fragmentTransaction.add(ViewIds.fragments, fragment);
		if(Build.VERSION.SDK_INT > ApiConstants.DEFAULT_LIMIT)
			fragmentTransaction.setTransition(4097);
		fragmentTransaction.addToBackStack(fragment.getClass().getName());
		fragmentTransaction.commit();
	}

	/**
	 * Pops only the top back-stack entry, synchronously, so the fragment manager's state is
	 * already updated when this returns.
	 */
	public final void popAllFragments() {
		FragmentManager manager = getSupportFragmentManager();
		manager.popBackStackImmediate();
	}

	/**
	 * Pops entries down to and including the one named backStackName. addFragment and
	 * replaceFragment name entries with the fragment's class name.
	 */
	public final void popFragmentsTo(String backStackName) {
		FragmentManager manager = getSupportFragmentManager();
		manager.popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	public void resetActivityStack() {
		finishOtherActivities();
		AppContext.getApplication().resetState();
	}

}
