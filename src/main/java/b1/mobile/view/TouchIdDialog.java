/*
 * Shows a fingerprint prompt dialog and reports outcomes to an IDataChangeListener. show()
 * displays the dialog, which runs onCreate and bindViews, then looks up the fingerprint manager
 * and starts an authentication request; onStop cancels a request still pending. cancelMode
 * switches the texts and makes either button report "cancel_touch_mode" before dismissing. When no
 * fingerprint manager is available, the listener receives null and the dialog closes.
 */
package b1.mobile.view;

import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import app.mobile.util.AppSettings;
import app.mobile.util.NetworkUtils;

import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class TouchIdDialog extends Dialog implements View.OnClickListener {

    private TextView inputView;
    private TextView cancelView;
    private View divider;
    private ImageView touchIcon;

    private FingerprintManager fingerprintManager;
    /**
     * Boxed Booleans start as null unless initialised; cancelMode defaults to false so unboxing it
     * in bindViews is safe.
     */
    private Boolean authenticating;
    private CancellationSignal cancelSignal;
    private IDataChangeListener listener;
    private Boolean cancelMode = false;

    /**
     * listener must be set before show(), since it is called here without a null check.
     */
    private void initFingerprintManager() {
        fingerprintManager = NetworkUtils.getFingerprintManager(getContext());
        if (fingerprintManager == null) {
            listener.onDataChanged(null, this);
            dismiss();
        }
    }

    /**
     * Runs after setContentView, so the views from the touch id layout can be found.
     */
    private void bindViews() {
        TextView appNameView = (TextView) findViewById(ViewIds.appname);
        TextView confirmView = (TextView) findViewById(ViewIds.confirm);
        inputView = (TextView) findViewById(ViewIds.touch_id_input_tv);
        divider = findViewById(ViewIds.divider_btn);
        inputView.setOnClickListener(this);
        if (cancelMode) {
            appNameView.setVisibility(View.GONE);
            confirmView.setText(new AppSettings().getTouchIdTitle());
        } else {
            confirmView.setText(StringIds.TOUCH_ID_CONFIRM);
            appNameView.setText(AppContext.getInstance().getAppStrings().getAppNameResId());
            appNameView.setVisibility(View.VISIBLE);
        }
        cancelView = (TextView) findViewById(ViewIds.touch_id_cancel_tv);
        cancelView.setOnClickListener(this);
        touchIcon = (ImageView) findViewById(ViewIds.ic_touch_id);
    }

    public void startAuthentication() {
        if (fingerprintManager == null) return;

        // Each call stores a new signal, so onStop cancels only the latest request.
        CancellationSignal cancelSignal = new CancellationSignal();
        this.cancelSignal = cancelSignal;
        fingerprintManager.authenticate(null, cancelSignal, 0, null, null);
        authenticating = true;
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss. In cancelMode they first notify the listener, and in any other
        // mode they only dismiss. Clicks from other views return without dismissing.
        if (v.getId() == ViewIds.touch_id_cancel_tv) {
            if (cancelMode) {
                listener.onDataChanged("cancel_touch_mode", this);
            }
        } else if (v.getId() == ViewIds.touch_id_input_tv) {
            if (cancelMode) {
                listener.onDataChanged("cancel_touch_mode", this);
            }
        } else {
            return;
        }

        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.dialog_touch_id);
        bindViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the flag and the signal makes a later stop skip cancelling again.
        if (cancelSignal != null && authenticating){
            authenticating = false;
            cancelSignal.cancel();
            cancelSignal = null;
        }
    }

    @Override
    public void show() {
        // super.show() must come first, because it creates the dialog and binds its views before
        // authentication begins.
        super.show();
        initFingerprintManager();
        startAuthentication();
    }

    protected TouchIdDialog() {
        super(null);
    }
}
