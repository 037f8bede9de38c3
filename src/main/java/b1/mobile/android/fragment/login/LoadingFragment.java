package b1.mobile.android.fragment.login;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b1.mobile.android.Application;
import b1.mobile.android.AppContext;
import b1.mobile.android.activity.LogonActivity;
import b1.mobile.android.fragment.login.logonFragment.OIDCLogonFragment;
import app.mobile.util.DateUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.LoginPolicy;

import app.resources2.ViewIds;
import app.resources2.LayoutRes;
import app.resources2.DrawableIds;
import app.resources2.StringIds;

public class LoadingFragment extends Fragment {
    protected TextView appNameText;
    ImageView loadingImage;
    Handler handler = new Handler();
    /**
     * Defaults to true. The no-argument constructor keeps that value, so a fragment recreated by
     * the system also navigates on its own.
     */
    boolean autoNavigate = true;

    Runnable navigateRunnable = new Runnable() {
        @Override
        public void run() {
            // The cast assumes the host is a LogonActivity.
            LogonActivity loginActivity = (LogonActivity) getActivity();
            loginActivity.showFragmentOrDialog(new OIDCLogonFragment());
        }
    };

    public LoadingFragment() {
    }

    /**
     * Passing false schedules no navigation, so the screen only shows the loading view.
     */
    public LoadingFragment(boolean autoNavigate) {
        this.autoNavigate = autoNavigate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, before the navigation is scheduled.
        LoginPolicy.migrateDatabase();

        // open the logon screen after a short delay
        if (autoNavigate) {
            handler.postDelayed(navigateRunnable, 1000);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.logon_loading_fragment, container, false);
        LinearLayout loadingBackground = (LinearLayout) view.findViewById(ViewIds.loading_background);
        loadingBackground.setBackground(ResourceUtil.getDrawable(DrawableIds.service_loading_background));

        // application loading
        loadingImage = (ImageView) view.findViewById(ViewIds.loadingImageView);

        // version
        TextView versionText = (TextView) view.findViewById(ViewIds.versionTextView);
        Application application = AppContext.getInstance().getApplication();
        versionText.setText(String.format(ResourceUtil.getStringById(StringIds.VERSION), application.getAppVersion()));

        appNameText = (TextView) view.findViewById(ViewIds.appNameTextView);
        appNameText.setText(AppContext.getInstance().getAppStrings().getAppNameResId());

        // loading animation
        ((AnimationDrawable) loadingImage.getBackground()).start();
        loadingImage.setVisibility(View.VISIBLE);

        // Copy Right
        TextView copyRightView = (TextView) view.findViewById(ViewIds.copyRightTextView);
        // The year from DateUtils.getYearOf(null) fills the format, and afterwards the literal
        // "(c)" is replaced with the © sign.
        String copyRight = String.format(ResourceUtil.getStringById(StringIds.COPY_RIGHT), DateUtils.getYearOf(null)).replace("(c)", "©");
        copyRightView.setText(copyRight);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded by the same flag that decided whether anything was posted.
        if (autoNavigate) {
            handler.removeCallbacks(navigateRunnable);
        }
    }
}
