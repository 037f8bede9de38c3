/*
 * Runs a fingerprint check through the platform FingerprintManager in a dialog fragment. On
 * success it logs on with the password held by CredentialStore, using the inherited logon method.
 * A check starts in onCreate, and again in onStart if none is running. onStop cancels the running
 * check through its CancellationSignal, and isStartAuthenticate tracks whether a check is running.
 * An error while running, a failed match, a help message or a tap on the cancel text all reset
 * application state, call onCancel and dismiss the dialog.
 */
package b1.mobile.android.fragment.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import b1.mobile.android.AppContext;
import b1.mobile.mbo.login.LoginSession;
import app.mobile.util.CredentialStore;
import app.mobile.util.NetworkUtils;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import b1.mobile.dao.DataAccessListener;

public class LoginTouchIDDialogFragment extends LoginDialogFragment {
    private CancellationSignal mCancellationSignal;
    private FingerprintManager mFingerprintManager;

    private TextView cancelText;

    /**
     * Resets the application state, then runs the inherited cancel handling, passing null as the
     * dialog.
     */
    private void cancel() {
        AppContext.getApplication().resetState();
        onCancel(null);
    }

    private FingerprintManager.AuthenticationCallback callback = new FingerprintManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // onStop clears the flag before it cancels the signal, so the error the platform
            // reports for that cancellation is ignored here. The dialog is not torn down when the
            // fragment just stops.
            if (!isStartAuthenticate) {
                return;
            }
            cancel();
            dismiss();
        }

        @Override
        public void onAuthenticationFailed() {
            // The platform reports each unrecognised finger here and keeps listening. This code
            // instead ends the dialog on the first mismatch.
            cancel();
            dismiss();
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            Toast.makeText(getContext(), "onAuthenticationHelp:" + helpString, Toast.LENGTH_SHORT).show();
            cancel();
            dismiss();
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            // The cancel text is detached after logon starts, so it can no longer cancel the
            // dialog while the logon runs.
            logon(CredentialStore.getInstance().getStoredPassword());

            cancelText.setClickable(false);
            cancelText.setOnClickListener(null);
        }
    };
    /**
     * Set to true by start() when authenticate is called. Only onStop sets it back to false.
     */
    private Boolean isStartAuthenticate = false;

    private void initTouchMode() {
        mFingerprintManager = NetworkUtils.getFingerprintManager(getContext());

        // Without a fingerprint manager the fragment dismisses itself, and start() returns at
        // once.
        if (mFingerprintManager == null) {
            dismiss();
        }
    }

    /**
     * The title goes into the arguments bundle. The listener is assigned straight to the inherited
     * dialogListener field.
     */
    public static LoginDialogFragment newInstance(String title, DataAccessListener dataAccessListener) {

        LoginDialogFragment f = new LoginTouchIDDialogFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        f.setArguments(args);
        ((LoginTouchIDDialogFragment) f).dialogListener = dataAccessListener;

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTouchMode();
        // Starting here sets the flag, so the first onStart skips its own start() call.
        start();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle mArgs = getArguments();
        String title = mArgs.getString("title");

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(LayoutRes.touch_id_dialog_login, null);

        loading = (ImageView) dialogView.findViewById(ViewIds.loading);
        textUserName = (TextView) dialogView.findViewById(ViewIds.userName);
        // The dialog shows the user code from the current LoginSession.
        textUserName.setText(LoginSession.getUserCode());

        cancelText = (TextView) dialogView.findViewById(ViewIds.touch_id_cancel_tv);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                cancel();
                dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // The fragment is also made non-cancellable, so back does not close it. Leaving goes
        // through the cancel text or the fingerprint callbacks.
        setCancelable(false);

        return dialog;
    }

    @Override
    protected void initButton() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // This restarts authentication after onStop has cancelled it, for example when the screen
        // comes back to the foreground.
        if (!isStartAuthenticate) {
            start();
        }
        // safety check
        Dialog dialog = getDialog();

        if (dialog != null) {

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            // The dialog width is 70% of the screen width, truncated to an int. For example, 1080
            // px gives 756 px, and the height wraps the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The flag is cleared before cancel() so the error callback caused by the cancellation
        // returns early.
        if (mCancellationSignal != null && isStartAuthenticate) {
            isStartAuthenticate = false;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    public void start() {
        if (mFingerprintManager == null) {
            return;
        }
        // Authentication needs detected hardware and at least one enrolled fingerprint. Otherwise
        // nothing starts and the flag stays false. The crypto object is null, the flags are 0, and
        // the handler is null, so the platform delivers callbacks on the main looper.
        if (mFingerprintManager.isHardwareDetected() && mFingerprintManager.hasEnrolledFingerprints()) {
            mCancellationSignal = new CancellationSignal();
            mFingerprintManager.authenticate(null, mCancellationSignal, 0, callback, null);
            isStartAuthenticate = true;
        }
    }
}
