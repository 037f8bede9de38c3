/*
 * Hosts the main container R.id.main. Every non-dialog screen replaces what is in it and is pushed
 * on the back stack, while dialog fragments go through showDialogFragment instead. onCreate either
 * starts fresh with the home fragment or reattaches the saved one, then opens any URI passed in
 * the launching intent; onNewIntent does the same for later intents. A back-stack listener keeps
 * the action bar title in step with the fragment in R.id.main, read from its DynamicTitle
 * annotation. onLogonRequired tears the session down, starts the logon screen and sets
 * AppFlags.enabled, which the next onCreate consumes to rebuild the fragment registry.
 */
package b1.mobile.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.AppContext;
import b1.mobile.android.SalesApplication;
import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.fragment.module.FragmentRegistry;
import b1.mobile.android.fragment.module.HomeFragment;
import b1.mobile.mbo.common.AddOnList;
import b1.mobile.mbo.common.AllBOCount;
import b1.mobile.mbo.login.Connect;
import b1.mobile.mbo.login.LoginSession;
import app.mobile.util.AppFlags;
import app.mobile.util.AppLogger;
import app.mobile.util.FileUtils;
import app.mobile.util.ReferenceDataCache;
import app.mobile.util.ReflectionUtil;
import app.mobile.util.URIParser;
import b1.mobile.view.PanelLayout;
import b1.sales.mobile.android.R;
import app.session.DaoManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Method;

public class MainActivity extends BaseMainActivity implements View.OnClickListener {

    /**
     * Panel mode is on exactly when this is non-null, and updateOpenFragmentType does nothing
     * outside panel mode.
     */
    protected PanelLayout panelLayout = null;

    private BroadcastReceiver allBoCountReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            AllBOCount allBOCount = (AllBOCount) intent.getSerializableExtra("AllBOCount");
        }
    };

    private AddOnList addOnList = null;

    public boolean isPanelMode() {
        return panelLayout != null;
    }

    /**
     * Called from onCreate and undone in onDestroy, so each activity instance registers the
     * receiver once and removes it once.
     */
    private void registerAllBoReceiver() {
        LocalBroadcastManager.getInstance(SalesApplication.getInstance()).registerReceiver(allBoCountReceiver,
                new IntentFilter("AllBOCount-changes"));
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Pops the whole back stack synchronously, one entry per call, so the URI's target opens over
     * the root fragment rather than over whatever was showing. The plain popBackStack only queues
     * the pop, so the count would not drop inside this loop.
     */
    private void openUri(URIParser uriParser) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        while (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        }

        Fragment fragment = uriParser.getFragment();
        showFragment(fragment);
    }

    /**
     * Installs the shared action-bar layout as the custom view and returns its text view. Each
     * title update calls this, so the custom view is set again every time.
     */
    private TextView setupActionBarTitle() {
        // 16: show the custom view
        getSupportActionBar().setDisplayOptions(16);
        getSupportActionBar().setCustomView(R.layout.fragment_actionbar);
        return (TextView) getSupportActionBar().getCustomView().findViewById(R.id.actionbar_text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppFlags.enabled is set by onLogonRequired. Clearing the flag here means the registry is
        // rebuilt once, and nulling the bundle keeps the previous session's fragments from being
        // restored.
        if (AppFlags.enabled) {
            // init fragments on a fresh start, not on a restored state
            FragmentRegistry.initFragments();
            AppFlags.enabled = false;
            savedInstanceState = null;
        }

        // This must stay after the flag check, because super restores fragments from whatever
        // bundle it receives.
        super.onCreate(savedInstanceState);

        setContentView(AppContext.getInstance().getLayoutProvider().getLayoutResId());

        registerAllBoReceiver();

        setNetworkStateListener(this);

        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS and FLAG_TRANSLUCENT_NAVIGATION flags
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Lets content lay out behind the status bar, which the next lines then make transparent.
        window.getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // set the status bar color to transparent
        window.setStatusBarColor(Color.TRANSPARENT);

        // Balanced by cancelIdleTimer in onDestroy.
        startIdleTimer();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // On a fresh start, the home fragment is added without a back-stack entry, so it stays as
        // the root that openUri pops down to. On a restored start, the fragment saved under
        // "fragment" is reattached if it is found; otherwise the transaction commits empty.
        if (savedInstanceState == null) {
            transaction.add(R.id.main, HomeFragment.getInstance());
        } else {
            Fragment fragment = fragmentManager.getFragment(savedInstanceState, "fragment");
            if (fragment != null) {
                transaction.attach(fragment);
            }
        }

        transaction.commit();
        // Every push or pop refreshes the title from whatever now sits in R.id.main.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {
                updateActionBarTitle();
            }
        });

        // The extra is stored in the inherited uriParser field. Without it, the activity just
        // shows the home or restored fragment.
        uriParser = (URIParser) getIntent().getSerializableExtra("URI");
        if (uriParser != null) {
            openUri(uriParser);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the receiver registration and the idle timer from onCreate before the base
        // teardown.
        LocalBroadcastManager.getInstance(SalesApplication.getInstance()).unregisterReceiver(allBoCountReceiver);
        this.cancelIdleTimer();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public boolean onMenuOpened(int id, Menu menu) {
        // Applies only to the action-bar menu. Its MenuBuilder implementation hides item icons
        // unless setOptionalIconsVisible is called, and that method is reached by reflection. Any
        // reflection failure is swallowed, and the menu opens as usual.
        if (id == Window.FEATURE_ACTION_BAR && menu != null) {
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    // do nothing. Icon displays for short period of time
                }
            }
        }

        return super.onMenuOpened(id, menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        uriParser = (URIParser) intent.getSerializableExtra("URI");
        if (uriParser != null) {
            openUri(uriParser);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Wraps each title in a white foreground span. Any exception, such as an item with a null
        // title, ends the loop and leaves the later items unstyled. The menu is still shown
        // because true is returned.
        try {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                String title = item.getTitle().toString();
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                item.setTitle(spannableString);
            }

        } catch (Exception e) {
        }

        return true;
    }

    @Override
    public void updateOpenFragmentType(DataAccessListFragment2 dataAccessListFragment, int depth) {
        // Maps the tag of the root fragment in the caller's chain. "second" gives FromSecondary,
        // "first" gives FromFirst, and any other tag, null included, gives FromThird. Outside
        // panel mode the previous value is kept.
        if (isPanelMode()) {
            String tag = getRootFragmentTag(dataAccessListFragment);

            if ("second".equals(tag)) {
                openFragmentType = OpenFragmentType.FromSecondary;
            } else if ("first".equals(tag)) {
                openFragmentType = OpenFragmentType.FromFirst;
            } else {
                openFragmentType = OpenFragmentType.FromThird;
            }
        }
    }

    @Override
    public void showFragment(Fragment fragment) {
        // Null is ignored. DialogFragment subclasses are shown as dialogs and never enter
        // R.id.main.
        if (fragment != null) {
            if (DialogFragment.class.isInstance(fragment)) {
                showDialogFragment((DialogFragment) fragment);
            } else {
                replaceMainFragment(fragment);
            }
        }
    }

    @Override
    public void showFragmentWithArguments(Fragment fragment, Bundle bundle) {
        if (fragment != null) {
            fragment.setArguments(bundle);
            showFragment(fragment);
        }

    }

    @Override
    public void showFragmentOfClass(Class fragmentClass, Bundle bundle) {
        // If the class cannot be instantiated, the error is logged and a null fragment reaches
        // showFragmentWithArguments, which then shows nothing.
        Fragment fragment = null;
        try {
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (InstantiationException e) {
            AppLogger.error(e, e.getMessage());
        } catch (IllegalAccessException e) {
            AppLogger.error(e, e.getMessage());
        }
        showFragmentWithArguments(fragment, bundle);
    }

    @Override
    protected void replaceMainFragment(Fragment fragment) {
        // Replaces the fragment tagged "main" and records a back-stack entry, so Back restores the
        // previous screen and fires the title listener.
        if (isValidFragment(fragment)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // 4097: fragment open transition
            transaction.setTransition(4097);
            getSupportFragmentManager();
            transaction.replace(R.id.main, fragment, "main");
            transaction.addToBackStack(null);
            transaction.commit();
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // Reset even when the fragment was rejected, so an origin set by updateOpenFragmentType
        // applies to at most one replacement.
        openFragmentType = OpenFragmentType.Unknown;
    }

    @Override
    public void updateActionBarTitle() {
        // A non-zero static_res sets both the window title and the action-bar text. Otherwise a
        // non-empty dynamic names a no-argument method declared on the fragment's own class
        // (inherited ones are not found), and its String result becomes the action-bar text. A
        // failing call or an empty annotation sets only the window title, to APP_NAME. A fragment
        // without the annotation leaves the title unchanged. Example: MenuFragment has static_res
        // = R.string.MENU, so both places show that string.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main);
        if (fragment != null) {
            Class fragmentClass = fragment.getClass();
            if (fragmentClass.isAnnotationPresent(DynamicTitle.class)) {
                DynamicTitle title = (DynamicTitle) fragmentClass.getAnnotation(DynamicTitle.class);
                int staticRes = title.static_res();
                String dynamic = title.dynamic();
                if (staticRes != 0) {
                    this.setTitle(staticRes);
                    this.setupActionBarTitle().setText(staticRes);
                } else if (!dynamic.isEmpty()) {
                    try {
                        Method method = fragmentClass.getDeclaredMethod(dynamic);
                        ReflectionUtil.setMethodAccessible(method, true);
                        this.setupActionBarTitle().setText((String) method.invoke(fragment));
                    } catch (Exception e) {
                        AppLogger.error(e, "set title error");
                        this.setTitle(R.string.APP_NAME);
                    }
                } else {
                    this.setTitle(R.string.APP_NAME);
                }
            }
        } else {
            this.setTitle(R.string.APP_NAME);
        }
        // With no entries left, the root screen is showing, so the up arrow is hidden.
        if (this.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    protected boolean isValidFragment(Fragment fragment) {
        return fragment != null;
    }

    public void click(View view) {
        onBackPressed();
    }

    public void clickEvent(View view) {
        // Goes through showFragment, so the menu replaces R.id.main and gets its own back-stack
        // entry.
        showFragment(new MenuFragment());
    }

    /**
     * Listeners hear about the logout first. Then temporary files, the database and the connection
     * are released, and the session is reloaded with its company code and offline mode cleared
     * before the logon screen starts. Cookies, analytics fragments and reference data are reset
     * afterwards. AppFlags.enabled makes the next MainActivity rebuild the fragment registry
     * without restored state.
     */
    @Override
    public void onLogonRequired() {

        // send logout notification
        Intent intent = new Intent("LOCAL_BROADCAST_LOGOUT");
        LocalBroadcastManager.getInstance(SalesApplication.getInstance()).sendBroadcast(intent);

        FileUtils.clearDirectory(FileUtils.getTempDirPath());
        DaoManager.getInstance().close();
        Connect.resetInstance();

        LoginSession.load();
        LoginSession.setCompanyCode(null);
        LoginSession.setOffline(false);

        Intent loginIntent = new Intent();
        loginIntent.setClass(this, LogonActivity.class);
        startActivity(loginIntent);

        // clear session
        SalesApplication.getInstance().clearCookies();

        FragmentRegistry.initAnalyticsFragments();

        ReferenceDataCache.clearReferenceData();

        AppFlags.enabled = true;

        finish();
    }
}
