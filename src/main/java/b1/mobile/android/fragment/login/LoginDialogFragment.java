/*
 * Modal re-logon dialog that asks for a token or password, shows the user code and, in demo mode,
 * fills in the password. The OK handler is attached in onStart, once the AlertDialog buttons
 * exist, and OK stays disabled until the field holds text, unless demo mode is on. Online, logon
 * clears cookies, stores the token as company code and verifies the service through ServerSession.
 * On success it broadcasts a local logon event, records the service version, saves the session,
 * replays any pending image download and reports success to the DataAccessListener. On error it
 * reports the failure and asks the activity for a new logon. Offline, the entry is compared with
 * the stored password instead.
 */
package b1.mobile.android.fragment.login;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.VersionController;
import b1.mobile.android.activity.BaseActivity;
import b1.mobile.android.AppContext;
import app.mobile.http.agent.DemoServerGenerator;
import app.mobile.http.agent.ServerSession;
import b1.mobile.mbo.gdpr.GDPRCheck;
import b1.mobile.mbo.login.Connect;
import b1.mobile.mbo.login.LoginSession;
import app.mobile.util.ResourceUtil;
import app.mobile.util.CredentialStore;
import app.mobile.util.NetworkUtils;
import app.mobile.util.DisplayUtils;
import app.mobile.util.ThemedItemFactory;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.resources2.ViewIds;
import app.resources2.LayoutRes;
import app.resources2.StringIds;

import b1.mobile.dao.DataAccessListener;
import app.callback.AsyncCallback;
import app.network.ImageManager;

public class LoginDialogFragment extends DialogFragment implements IDataChangeListener {

    /**
     * Receives the pre/post and success/failure callbacks. It is set by newInstance and, if still
     * null in onCreate, taken from the host activity. It is kept in a field, not in the arguments.
     */
    DataAccessListener dialogListener;
    EditText editTextToken;
    ImageView loading;
    TextView textUserName;

    /**
     * Given to ServerSession. Only failures are handled here: they toast the exception message, or
     * a generic server error when no Throwable is given.
     */
    protected AsyncCallback mAuthenticationListener = new AsyncCallback() {

        @Override
        public void onPreExecute() {
        }

        @Override
        public void callSuccess(String result) {

        }

        @Override
        public void callFailed(Throwable failed) {
            FragmentActivity a = getActivity();
            Toast errorToast = null;
            if (failed == null) {
                errorToast = Toast.makeText(a, StringIds.INTERNAL_SERVER_ERROR, Toast.LENGTH_SHORT);
            } else {
                errorToast = Toast.makeText(a, failed.getMessage(), Toast.LENGTH_SHORT);
            }
            errorToast.show();
        }

        @Override
        public void onPostExecute() {
        }
    };

    /**
     * A new instance is created for every online logon attempt.
     */
    ServerSession logonAgent = null;

    /*
     * Add custom theme colors
     */
    int B1color3_id = ResourceUtil.getColor2(AppContext.getInstance().getColorScheme().getB1Color3());
    int B1color4_id = ResourceUtil.getColor2(AppContext.getInstance().getColorScheme().getB1Color4());
    int B1color7_id = ResourceUtil.getColor2(AppContext.getInstance().getColorScheme().getB1Color7());

    /**
     * The 13 keyframes step by 30 degrees from 0 to 360 over 1000 ms, and RESTART jumps back to 0,
     * so the image turns once per second without reversing.
     */
    private void RotateAnimation() {
        loading.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(loading, "rotation", 0f, 30f, 60f, 90f, 120f, 150f, 180f, 210f, 240f, 270f, 300f, 330f, 360f);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE); //无限循环
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART); //一直循环第二遍直接重来 而不是反转回去
        objectAnimator.setDuration(1000);
        objectAnimator.start();
    }

    /**
     * The title goes into the arguments, but the listener is only set on the field.
     */
    public static LoginDialogFragment newInstance(String title, DataAccessListener dialogListener) {
        LoginDialogFragment f = new LoginDialogFragment();
        // if demo
        if (LoginSession.isDemoMode()) {
            f = new LoginDialogFragment();
        } else {
            f = new LoginDialogFragment();
        }
        Bundle args = new Bundle();
        args.putString("title", title);
        f.setArguments(args);
        f.dialogListener = dialogListener;
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Once the dialog window exists, it shows the soft keyboard and focuses the field.
        if (editTextToken != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            editTextToken.requestFocus();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Hosts that are not a BaseActivity get no re-logon request on cancel.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.onLogonRequired();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fallback for when newInstance was not given a listener, or the field was lost on
        // recreation.
        if (dialogListener == null && getActivity() instanceof DataAccessListener) {
            dialogListener = (DataAccessListener) getActivity();
        }

    }

    protected void initButton() {
        Resources resources = getResources();
        // AlertDialog buttons exist only after the dialog has been shown, which DialogFragment
        // does in super.onStart, so this has to run after that call.
        final Button positiveButton = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);

        // In demo mode OK starts enabled because the password is already filled in. Elsewhere OK
        // waits for the text watcher, which setText did not trigger, since the watcher is added
        // after it.
        if (LoginSession.isDemoMode()) {
            ThemedItemFactory.enableButtonStyle(positiveButton);
            positiveButton.setEnabled(true);
        } else {
            positiveButton.setEnabled(false);
            ThemedItemFactory.disableButtonStyle(positiveButton);
        }

        final Button negativeButton = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE);
        ThemedItemFactory.enableButtonStyle(negativeButton);


        // Setting the listener on the shown button keeps the dialog open while logon runs.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Locks both buttons and, below, the field, so a second attempt cannot start
                // during this one.
                negativeButton.setClickable(false);
                positiveButton.setClickable(false);
                String token = null;
                if (editTextToken != null) {
                    token = editTextToken.getEditableText().toString();
                }
                editTextToken.setEnabled(false);
                logon(token);
            }
        });

        // Color the title divider
        int dividerID = resources.getIdentifier("titleDivider", "id", "android");

        View divider = getDialog().findViewById(dividerID);
        if (divider != null) {
            divider.setBackgroundColor(B1color7_id);
        }
    }

    protected void logon(String token) {
        // Cookies are cleared and the spinner started on every attempt, online or offline.
        AppContext.getApplication().clearCookies();
        RotateAnimation();

        if (NetworkUtils.isNetworkAvailable()) {
            dialogListener.onPreDataAccess();
            // A null token leaves the stored company code unchanged.
            if (token != null) {
                LoginSession.setCompanyCode(token);
            }

            logonAgent = new ServerSession(mAuthenticationListener);
            logonAgent.verifyServiceThen(new Response.Listener<String>() {

                public void handleLogon(final String versionJson) {
                    Intent intent = new Intent("LOCAL_BROADCAST_LOGON");
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(AppContext.getApplication()).sendBroadcast(intent);
                    // Parses the version string reported by Connect as a float. A non-numeric
                    // value throws here.
                    VersionController.setCurrentVersion(Float.parseFloat(Connect.getInstance().currentMobileServiceVersion));

                    // The session state is saved before any listener hears of success.
                    LoginSession.setOffline(true);
                    LoginSession.save();

                    // Execute any pending image download
                    if (ImageManager.getInstance().pendingRequest != null) {
                        ImageManager.getInstance().execute(ImageManager.getInstance().pendingRequest);
                        ImageManager.getInstance().setPendingRequest(null);
                    }

                    dialogListener.onPostDataAccess();
                    // Online success passes a GDPRCheck built from two empty strings, while
                    // offline success passes null.
                    dialogListener.onDataAccessSuccess(new GDPRCheck("", ""));

                    // Dismissed only on success. On error the dialog stays and control goes to the
                    // activity's onLogonRequired.
                    getDialog().dismiss();
                }

                @Override
                public void onResponse(String response) {
                    handleLogon(response);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    dialogListener.onPostDataAccess();
                    dialogListener.onDataAccessFailed(null, error);

                    // Casts without the BaseActivity check that onCancel makes.
                    BaseActivity activity = (BaseActivity) getActivity();
                    activity.onLogonRequired();
                }
            });
        } else {
            // Only an exact match with the stored password counts, and a null token never matches.
            if (token != null && token.equals(CredentialStore.getInstance().getStoredPassword())) {
                dialogListener.onPostDataAccess();
                dialogListener.onDataAccessSuccess(null);
                getDialog().dismiss();
            } else {
                BaseActivity activity = (BaseActivity) getActivity();
                Toast.makeText(getActivity(), StringIds.WRONG_PASSWORD, Toast.LENGTH_SHORT).show();
                activity.onLogonRequired();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString("title");
        View v = getActivity().getLayoutInflater().inflate(LayoutRes.dialog_login, null);

        loading = v.findViewById(ViewIds.loading);
        editTextToken = (EditText) v.findViewById(ViewIds.pwd);
        // The demo password is derived from the login URL.
        if (LoginSession.isDemoMode()) {
            String baseUrl = LoginSession.getLoginUrl();
            editTextToken.setText(DemoServerGenerator.getPassword(baseUrl));
        }
        editTextToken.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                final Button positiveButton = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
                // toString never returns null, so only the empty check decides. Any non-empty
                // text, even spaces, enables OK.
                if (editTextToken.getText().toString() == null || editTextToken.getText().toString().equals("")) {
                    positiveButton.setEnabled(false);
                    ThemedItemFactory.disableButtonStyle(positiveButton);
                } else {
                    positiveButton.setEnabled(true);
                    ThemedItemFactory.enableButtonStyle(positiveButton);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        textUserName = (TextView) v.findViewById(ViewIds.userName);
        textUserName.setText(LoginSession.getUserCode());

        View view = getActivity().getLayoutInflater().inflate(LayoutRes.alert_dialog_title, null);
        TextView titletext = (TextView) view.findViewById(ViewIds.titletext);
        titletext.setPadding(DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(10), DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(10));
        titletext.setText(title);

        // The positive listener is null here and is attached in initButton once the button exists.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setCustomTitle(view)
                .setPositiveButton(StringIds.COMMON_OK, null);

        builder.setNegativeButton(StringIds.COMMON_CANCEL, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears cookies, then goes through onCancel so that a BaseActivity host is asked
                // for a new logon.
                AppContext.getApplication().clearCookies();
                LoginDialogFragment.this.onCancel(dialog);
            }
        });
        builder.setView(v);

        Dialog d = builder.create();
        // Neither an outside tap nor the back key closes the dialog, so it can only be left
        // through its buttons or a successful logon.
        d.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return d;
    }

    @Override
    public void onDataChanged(Object result, Object extra) {
        boolean gdpr = result instanceof GDPRCheck;
    }

    @Override
    public void onStart() {
        super.onStart();
        // We need to initiate button for 3 reasons
        // 1. set button disabled when token is null
        // 2. set button theme color
        // 3. set button listener, override default click behavior
        initButton();
    }

}
