package b1.mobile.android.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.AppContext;
import b1.mobile.mbo.login.LoginSession;
import app.mobile.util.AppSettings;
import app.mobile.util.DateUtils;
import app.mobile.util.ResourceUtil;
import app.biometric.BiometricLogin;

import app.resources2.DrawableIds;
import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class TouchIDFragment extends Fragment implements View.OnClickListener, IDataChangeListener {
    private IDataChangeListener onDataChangeListener;

    /**
     * This listener receives every biometric result forwarded from onDataChanged, with this
     * fragment passed as the context.
     */
    public TouchIDFragment(IDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    private View touchIDView;

    @Override
    public void onClick(View v) {
        int vid = v.getId();

        if (vid == ViewIds.touch_mode) {
            BiometricLogin.authenticate(getContext(), this);
        } else if (vid == ViewIds.touch_mode_2_normal) {
            // Pressing back on the host activity takes this screen away.
            getActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.touch_logon_layout, container, false);

        TextView appName = (TextView) root.findViewById(ViewIds.touch_id_appname);
        appName.setText(AppContext.getInstance().getAppStrings().getAppNameResId());

        ImageView appLogo = (ImageView) root.findViewById(ViewIds.touch_app_logo);
        appLogo.setImageResource(DrawableIds.b1logo);

        touchIDView = root.findViewById(ViewIds.touch_mode);
        touchIDView.setOnClickListener(this);

        TextView user2Login = (TextView) root.findViewById(ViewIds.touch_mode_user_code);

        AppSettings as = new AppSettings();

        // The format string takes two arguments, the user code first and the company name second.
        user2Login.setText(String.format(ResourceUtil.getStringById(StringIds.TOUCH_ID_LOGIN),
            as.getUserCode(),
            as.getCompanyName()));

        TextView copyRightName = (TextView) root.findViewById(ViewIds.copyright);

        String copyRight = String.format(ResourceUtil.getStringById(StringIds.COPY_RIGHT), DateUtils.getYearOf(null));
        copyRight = copyRight.replace("(c)", "\u00a9");

        copyRightName.setText(copyRight);

        View successTouchIDView = root.findViewById(ViewIds.touch_mode_2_normal);
        successTouchIDView.setOnClickListener(this);

        return root;
    }

    @Override
    public void onDataChanged(Object data, Object context) {
        // Only events whose context is a BiometricLogin are handled. Anything else is ignored and
        // not forwarded.
        if (context instanceof BiometricLogin) {
            // The session is reloaded before the result is checked, whatever the outcome.
            LoginSession.load();

            if (data instanceof Boolean) {
                // Only a Boolean true leaves the screen; false or any other value keeps it shown.
                // The screen is left first, so the logon screen is back when the listener shows
                // its loading state in it.
                if ((Boolean) data) {
                    getActivity().onBackPressed();
                }
            }

            // This is forwarded for every BiometricLogin event, with any data type, after any back
            // press.
            onDataChangeListener.onDataChanged(data, this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }
}
