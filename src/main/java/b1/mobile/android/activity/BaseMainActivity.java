/*
 * Base for the app's main screens. It hosts fragments in the ViewIds.main container: dialog
 * fragments go to showDialogFragment, and any other fragment replaces the main fragment with a
 * back-stack entry. The action bar title comes from a fragment's DynamicTitle annotation. A
 * one-shot Timer task, restarted on each user interaction, posts to timeoutHandler so the relogon
 * dialog appears after idleTimeoutMillis without input, and a stop longer than that triggers
 * relogon at the next resume. Network changes show the new state in a toast, clear the cache and
 * broadcast on going offline, and ask for relogon on coming back online; touches outside a focused
 * EditText hide the soft keyboard, and back presses unwind by screen level before reaching
 * BaseActivity.
 */
package b1.mobile.android.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import b1.mobile.android.DynamicTitle;

import b1.mobile.android.ApiConstants;
import b1.mobile.android.AppContext;
import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.widget.commonlistwidget.commoneditor.ListFragmentCallback;
import app.mobile.util.AppLogger;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ReflectionUtil;
import app.mobile.util.ResourceUtil;
import app.mobile.util.URIParser;

import app.mobile.util.BroadcastHelper;

import app.session.DaoManager;

import b1.mobile.dao.DataAccessListener;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import b1.mobile.mbo.base.BusinessObject;

import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public abstract class BaseMainActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		BaseActivity.NetworkStateListener, ListFragmentCallback{

	// offline -> online
	private boolean wasOnline;
	// idle timeout for showing relogon dialog
	protected final long idleTimeoutMillis = 30*60*1000;
	/**
	 * Set through onListFragmentSet. When non-null, onBackPressed notifies it first, so the
	 * current list fragment sees every back press before any pop happens.
	 */
	private DataAccessListFragment2 fragmentListener;
	// flag to tell when network was checked the first time
	// we do not wanna see network state popups at the start screen when changing the network config
	private boolean firstNetworkCheck = true;
	protected View mainView;

	/**
	 * Created once in the constructor and reused for every idle countdown. cancelIdleTimer cancels
	 * only the scheduled task, so this Timer stays available to startIdleTimer.
	 */
	protected Timer idleTimer;
	protected TimerTask idleTimerTask;
	/**
	 * Moves the timeout from the Timer thread to the thread that created the activity. The
	 * no-argument Handler binds to that thread's Looper, so showRelogon runs there and not on the
	 * Timer's background thread.
	 */
	protected final Handler timeoutHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what == 1, the value startIdleTimer sends, triggers the relogon dialog; other
			// messages go straight to the default handling.
			if (msg.what == 1) {
				showRelogon(false);
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Schedules one one-shot task to fire idleTimeoutMillis (30*60*1000 = 1,800,000 ms) from now.
	 * Callers cancel the previous task first, as onResume and onUserInteraction do; an older task
	 * left scheduled would still fire.
	 */
	protected void startIdleTimer() {
		idleTimerTask = new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 1; 
				timeoutHandler.sendMessage(msg);
			}
		};
		idleTimer.schedule(idleTimerTask, idleTimeoutMillis);
	}

	protected void cancelIdleTimer() {
		if (idleTimer != null && idleTimerTask != null) {
			// Cancels the task, not the Timer, so idleTimer stays usable. A Timer that is itself
			// cancelled rejects any later schedule call.
			idleTimerTask.cancel();
		}
	}

	/**
	 * Wraps the inherited listener. The object-level pre/post callbacks are dropped, while the
	 * no-argument pre/post and the success and failure callbacks go to BaseActivity's listener.
	 * The calls must go through BaseMainActivity.super, because getDataAccessListener is
	 * overridden to return this wrapper and an unqualified call would land back here.
	 */
	private final DataAccessListener dataAccessListener = new DataAccessListener() {

		@Override
		public void onPreDataAccess(BusinessObject object) {
		}

		@Override
		public void onPostDataAccess(BusinessObject object) {
		}

		@Override
		public void onPostDataAccess() {
			BaseMainActivity.super.getDataAccessListener().onPostDataAccess();
		}

		@Override
		public void onPreDataAccess() {
			BaseMainActivity.super.getDataAccessListener().onPreDataAccess();
		}

		@Override
		public void onDataAccessFailed(BusinessObject object, Throwable exception) {
			BaseMainActivity.super.getDataAccessListener().onDataAccessFailed(object, exception);
		}

		@Override
		public void onDataAccessSuccess(BusinessObject object) {
			BaseMainActivity.super.getDataAccessListener().onDataAccessSuccess(object);
		}

	};
	/**
	 * Read by onBackPressed. When false, a back press with two or fewer back-stack entries unwinds
	 * to the first level instead of reaching super.
	 */
	protected boolean isMainScreen = true;
	protected DataAccessListFragment2 mainFragment = null;
	protected OpenFragmentType openFragmentType = OpenFragmentType.FromThird;
	/**
	 * Only its null check matters here. When it is set, the activity is on the main screen and the
	 * back stack holds exactly one entry, back asks for logon instead of leaving.
	 */
	protected URIParser uriParser = null;

	protected boolean isActive = true;
	/**
	 * Starts at Long.MAX_VALUE, so before the first onStop the difference computed in onResume is
	 * negative and never exceeds the timeout.
	 */
	protected long stoppedTimeMillis=Long.MAX_VALUE;

	public BaseMainActivity(){
		super();
		idleTimer = new Timer();
		// Seeds the offline/online edge detection in onNetWorkStateChange with the network state
		// at construction time.
		this.wasOnline = NetworkUtils.isNetworkConnected();
	}

	/**
	 * Replaces all action bar display options with the custom layout alone, then returns that
	 * layout's text view for the caller to fill.
	 */
	private TextView setupActionBarTitle() {
		ActionBar bar = getActionBar();
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		bar.setCustomView(LayoutRes.fragment_actionbar);
		TextView tv = (TextView) bar.getCustomView().findViewById(ViewIds.actionbar_text);
		return tv;
	}

	/**
	 * Applies only when isLoginRequired() is true; otherwise the current type is kept. The
	 * top-level ancestor's tag decides: "second" gives FromSecondary, "first" gives FromFirst, and
	 * any other tag, null included, gives FromThird.
	 */
	public void updateOpenFragmentType(DataAccessListFragment2 fragment, int hash){
		if(isLoginRequired()){
			String rootTag = getRootFragmentTag(fragment);
			if("second".equals(rootTag))
				openFragmentType = OpenFragmentType.FromSecondary;
			else if ("first".equals(rootTag))
				openFragmentType = OpenFragmentType.FromFirst;
			else
				openFragmentType = OpenFragmentType.FromThird;
		}
	}

	public void showFragment(Fragment fragment) {
		if (fragment != null) {
			// A dialog fragment is shown as a dialog and never enters the main container or its
			// back stack; any other fragment replaces the main fragment.
			boolean isDialog = DialogFragment.class.isInstance(fragment);

			if (isDialog) {
				showDialogFragment((DialogFragment) fragment);
			}
			else {
				replaceMainFragment(fragment);
			}
		}
	}

	public void showFragmentWithArguments(Fragment fragment, Bundle args) {
		if(fragment != null) {

			fragment.setArguments(args);

			showFragment(fragment);
		}
	}

	/**
	 * The class needs an accessible no-argument constructor. If instantiation fails, the error is
	 * logged, fragment stays null and showFragmentWithArguments does nothing.
	 */
	public void showFragmentOfClass(Class clazz, Bundle args) {
		Fragment fragment = null;
		try {
			fragment = (Fragment) clazz.newInstance();
		} catch (InstantiationException e) {
			AppLogger.error(e,e.getMessage());
		} catch (IllegalAccessException e) {
			AppLogger.error(e,e.getMessage());
		}
		showFragmentWithArguments(fragment, args);
	}

	protected void removeThirdFragment() {
		FragmentManager fm = getSupportFragmentManager();
		// Only the fragment tagged "third" is removed. The removal runs in its own transaction
		// with no back-stack entry, so back cannot restore it.
		Fragment thirdFragment = fm.findFragmentByTag("third");
		if(thirdFragment != null){
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(thirdFragment);
			ft.commit();
		}
	}

	protected void replaceMainFragment(Fragment fragment) {

		// isValidFragment lets subclasses reject a fragment; a rejected fragment leaves the screen
		// unchanged.
		if (!isValidFragment(fragment)) {
		}
		else {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			if(Build.VERSION.SDK_INT > ApiConstants.DEFAULT_LIMIT)
				ft.setTransition(4097);
			// The "main" tag and the back-stack entry let back restore the previous main fragment;
			// onSaveInstanceState later finds this fragment by its container id.
			ft.replace(ViewIds.main, fragment, "main");
			ft.addToBackStack(null);
			// Commit the transaction
			ft.commit();
			ActionBar actionBar = getActionBar();
			// 维护actionbar返回导航按钮显示
			actionBar.setDisplayHomeAsUpEnabled(false);
		}
		// Runs for rejected fragments too, so every replace attempt resets the type to Unknown.
		openFragmentType = OpenFragmentType.Unknown;
	}

	public void updateActionBarTitle() {
		FragmentManager fm = getSupportFragmentManager();
		Fragment f = fm.findFragmentById(ViewIds.main);
		int defaultTitleId = AppContext.getInstance().getAppStrings().getAppNameResId();

		if (f != null) {
			Class c = f.getClass();
			// A fragment without DynamicTitle leaves the current title as it is. An annotated
			// fragment uses a nonzero static_res first, then the named method, then the app name.
			if (c.isAnnotationPresent(DynamicTitle.class)) {
				DynamicTitle dt = (DynamicTitle) c.getAnnotation(DynamicTitle.class);
				int id = dt.static_res();
				String dynamicTitle = dt.dynamic();
				if (id != 0) {
					setTitle(id);
					TextView tv = setupActionBarTitle();
					tv.setText(id);
				} else if (!dynamicTitle.isEmpty()) {
					try {
						// The dynamic name must be a no-argument method declared on the fragment's
						// own class, since getDeclaredMethod does not search superclasses, and it
						// must return a String. Any lookup, access or cast failure falls back to
						// the app name.
						Method m = c.getDeclaredMethod(dynamicTitle);
						ReflectionUtil.setMethodAccessible(m, true);
						TextView tv = setupActionBarTitle();
						tv.setText((String)m.invoke(f));
					}
					catch (Exception e) {
						AppLogger.error(e, "set title error");
						setTitle(defaultTitleId);
					}
				} else {
					setTitle(defaultTitleId);
				}
			}
		} else {
			setTitle(defaultTitleId);
		}

		int count = getSupportFragmentManager().getBackStackEntryCount();
		if(count == 0){
			ActionBar actionBar = getActionBar();
			// 维护actionbar返回导航按钮显示
			// 当且仅当是首页时做处理
			actionBar.setDisplayHomeAsUpEnabled(false);
		}
	}

	protected boolean isValidFragment(Fragment fragment) {
		return fragment != null;
	}

	@Override
	public DataAccessListener getDataAccessListener() {
		return dataAccessListener;
	}

	// 隐藏软键盘，如果点击位置为空白区域的话
	private void hideSoftInput(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private boolean isTouchOutsideEditText(View view, MotionEvent event) {
		// A null focus, or a focused view that is not an EditText, counts as inside, so the
		// keyboard is left alone.
		if (view != null && view instanceof EditText) {
			int left, top, bottom, right;
			int[] location = {0, 0};
			view.getLocationInWindow(location);
			left = location[0];
			top = location[1];
			bottom = top + view.getHeight();
			right = left + view.getWidth();
			// Both positions are window coordinates and the bounds are exclusive, so a touch
			// exactly on an edge counts as outside. Example: an EditText at (10, 100) sized 200x50
			// keeps the keyboard for 10 < x < 210 and 100 < y < 150.
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	protected View getLoadingView() {
		return mainView;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is inspected, and the event always continues to super, so hiding the
		// keyboard never consumes the touch.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			boolean clearFocus = isTouchOutsideEditText(v, ev);
			if (clearFocus) {
				hideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onListFragmentSet(DataAccessListFragment2 fragment) {
		fragmentListener = fragment;
	}


	@Override
	boolean isExitOnBackAllowed() {
		return false;
	}

	@Override
	public void onBackPressed() {
		FragmentManager fm = getSupportFragmentManager();
		// 如果这一层fragment需要处理back事件，则兼容处理，保证底层的fragment也可以收到这个事件
		if (fragmentListener != null) {
			fragmentListener.onBackPressed();
		}
		// Off the main screen, two or fewer entries mean the second level. With two entries one is
		// popped, then the "third" fragment is removed and the press stops here. Deeper stacks
		// fall through to super.
		if(!isMainScreen){
			// usually, this is the second level
			if(fm.getBackStackEntryCount()<=2){
				// return to first level
				if(fm.getBackStackEntryCount()==2)
					getSupportFragmentManager().popBackStack();
				// remove secondary level
				removeThirdFragment();
				return;
			}
		} else if (uriParser != null && fm.getBackStackEntryCount() == 1) {
			// relogon dialog should alway be shown at first level
			onLogonRequired();
			return;
		}
		super.onBackPressed();
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
			// The menu is matched by its simple class name. setOptionalIconsVisible(true) is then
			// called reflectively so overflow items show their icons; any reflection failure is
			// swallowed and the menu opens normally.
			if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
				try {
					Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
					m.setAccessible(true);
					m.invoke(menu, true);
				} catch (Exception e) {
				}
			}
		}
		return super.onMenuOpened(featureId, menu);
	}

	@Override
	public void onNetWorkStateChange() {
		// show popups
		if (!NetworkUtils.isNetworkNoticeSuppressed(this) && !firstNetworkCheck) {
			// The first call after creation only clears firstNetworkCheck and shows no toast.
			// Later calls show the current state unless notices are suppressed.
			Toast.makeText(this, ResourceUtil.getStringById(NetworkUtils.isNetworkConnected() ? StringIds.NETWORK_CONNECTED
					: StringIds.NETWORK_DISCONNECTED), Toast.LENGTH_LONG).show();
		}
		if(firstNetworkCheck){
			firstNetworkCheck = false;
		}
		// clear cached data when network changes to offline
		if(wasOnline && !NetworkUtils.isNetworkConnected()){
			AppContext.getApplication().clearCache();
			// we can not report alert multi times we always check offline
			wasOnline = false;
			// Goes out through BroadcastHelper to receivers of "LOCAL_BROADCAST_OFFLINE". Like the
			// cache clear, it runs only on an online-to-offline edge.
			Intent intent = new Intent("LOCAL_BROADCAST_OFFLINE");
			BroadcastHelper.getInstance(AppContext.getInstance().getApplication()).sendBroadcast(intent);
		}
		// show relogon dialog
		if(!wasOnline && NetworkUtils.isNetworkConnected()) {
			// we can not report relogon multi times we always check online
			wasOnline = true;
			// The opposite edge, offline to online, asks for relogon once per reconnection.
			showRelogon(false);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		try {
			// Wraps each title in a white span. Any exception, such as one from an item with no
			// title, ends the pass silently; returning true keeps the menu shown.
			for (int i = 0; i < menu.size(); i++) {
				MenuItem item = menu.getItem(i);
				String s = item.getTitle().toString();
				SpannableString ss = new SpannableString(s);
				ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				item.setTitle(ss);
			}
		}catch (Exception e){
		}
		return true;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// restore current database
		String currentDbName = savedInstanceState.getString("currentDbName");
		// Restores the name saved by onSaveInstanceState, so DaoManager points at it again before
		// onLogonRequired runs.
		DaoManager.currentDbName = currentDbName;
		onLogonRequired();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(!isActive)
			isActive = true;

		long current = Calendar.getInstance().getTimeInMillis();
		// Example: stopped at 1,000,000 ms and resumed at 2,900,000 ms gives 1,900,000 >
		// 1,800,000, so relogon is shown and no new countdown starts. Otherwise the countdown
		// restarts from zero.
		if(current-stoppedTimeMillis>idleTimeoutMillis) {
			showRelogon(false);
		} else {
			cancelIdleTimer();
			startIdleTimer();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// save current database
		outState.putString("currentDbName",DaoManager.currentDbName);

		// Only the fragment currently in the main container is stored, under the key "fragment".
		Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.main);
		if (fragment != null) {
			getSupportFragmentManager().putFragment(outState, "fragment", fragment);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		isActive = false;
		// The stop time feeds the elapsed check in onResume. The countdown is cancelled because
		// time spent away is measured from this timestamp instead.
		stoppedTimeMillis = Calendar.getInstance().getTimeInMillis();
		cancelIdleTimer();
	}


	@Override
	public void onUserInteraction(){
		super.onUserInteraction();
		// Any touch or key restarts the full countdown, so relogon appears only after
		// idleTimeoutMillis with no interaction.
		cancelIdleTimer();
		startIdleTimer();
	}

	/**
	 * Walks up getParentFragment to the top-level fragment and returns its tag. fragment must be
	 * non-null.
	 */
	protected String getRootFragmentTag(Fragment fragment){
		Fragment parentFragment = fragment;
		while(parentFragment.getParentFragment() != null){
			parentFragment = parentFragment.getParentFragment();
		}
		return parentFragment.getTag();
	}

}
