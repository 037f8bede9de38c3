/*
 * Base for the app's activities: it turns data-access callbacks into a loading indicator and into
 * error toasts, alerts or re-logon prompts. Subclasses must supply getLoadingView and
 * onLogonRequired. The shared dataAccessListener maps each failure type or HTTP status to one user
 * message, and 401s lead through showRelogon to OIDC or to a single login dialog. A connectivity
 * receiver is registered in onCreate and unregistered in onDestroy, and it forwards changes to an
 * optional listener and as a local broadcast. Back presses use a two-press exit window driven by
 * exitPending and exitHandler.
 */
package b1.mobile.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import b1.mobile.android.AppContext;
import b1.mobile.android.VersionController;
import b1.mobile.android.fragment.AlertDialogFragment;
import b1.mobile.android.fragment.login.LoginDialogFragment;
import b1.mobile.android.fragment.login.LoginTouchIDDialogFragment;
import b1.mobile.dao.DataWriteException;
import b1.mobile.dao.MethodForbiddenOnDemoException;
import b1.mobile.http.exception.InternalServerError;
import b1.mobile.http.exception.RelogonException;
import b1.mobile.http.exception.SLDLogonException;
import b1.mobile.http.exception.ServerProcessException;
import b1.mobile.http.exception.SessionKickOffException;
import b1.mobile.mbo.DataWriteResult;
import b1.mobile.mbo.gdpr.GDPRCheck;
import b1.mobile.mbo.gdpr.GdprManager;
import b1.mobile.mbo.login.Connect;
import b1.mobile.mbo.login.LoginSession;
import app.mobile.util.AppLogger;
import app.mobile.util.DialogHelper;
import app.mobile.util.MobileServiceErrorCode;
import app.mobile.util.ResourceUtil;
import app.mobile.util.RootDetector;
import app.mobile.util.StringUtils;

import app.mobile.util.BroadcastHelper;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import b1.mobile.dao.DataAccessListener;

import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import b1.mobile.mbo.base.BusinessObject;

import b1.mobile.http.oidc.OidcAgent;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources2.StringIds;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * One listener instance per activity, handed out by getDataAccessListener so data calls show
     * or hide this activity's loading view and report errors here.
     */
    private final DataAccessListener dataAccessListener = new DataAccessListener() {

        @Override
        public void onPostDataAccess() {
            hideLoading();
        }

        @Override
        public void onPostDataAccess(BusinessObject businessObject) {

        }


        @Override
        public void onPreDataAccess() {
            showLoading();
        }

        @Override
        public void onPreDataAccess(BusinessObject businessObject) {

        }

        // Chooses one user message per error: connection-level failures give a toast, typed
        // exceptions give an alert or re-logon, and other errors are mapped by HTTP status, where
        // a missing response counts as -1 and an InternalServerError without a response counts as
        // 500.
        protected void handleVolleyError(BusinessObject businessObject, VolleyError volleyError) {
            int messageId = -1;
            VolleyError error = volleyError;
            if (NoConnectionError.class.isInstance(volleyError)) {
                // An SSL verification failure underneath a connection error is reported as an
                // invalid certificate rather than a plain connection failure.
                if (error.getCause() != null &&
                        (error.getCause() instanceof SSLPeerUnverifiedException
                                || error.getCause() instanceof SSLHandshakeException)) {
                    messageId = StringIds.INVALID_CERTIFICATION;
                } else {
                    messageId = StringIds.ERROR_CONNECTION_FAILED;
                }
                showToast(ResourceUtil.getStringById(messageId));

            } else if (TimeoutError.class.isInstance(volleyError)) {
                messageId = StringIds.ERROR_CONNECTION_FAILED;
                showToast(ResourceUtil.getStringById(messageId));
            } else {
                if (volleyError instanceof ServerProcessException) {
                    showAlert(ResourceUtil.getStringById(StringIds.ERROR_PROCESSING_FAILED), ((ServerProcessException) volleyError).getErrorMessage(), null);
                    return;
                } else if (RelogonException.class.isInstance(volleyError)) {
                    showRelogon(true);
                    return;
                } else if (SLDLogonException.class.isInstance(volleyError)) {
                    Toast.makeText(BaseActivity.this, volleyError.getMessage(), Toast.LENGTH_LONG).show();
                    BaseActivity.this.onLogonRequired();
                    return;
                } else if (volleyError.getCause() != null && !TextUtils.isEmpty(error.getCause().getMessage())) {
                    showAlert(ResourceUtil.getStringById(StringIds.ERROR_PROCESSING_FAILED), error.getCause().getMessage(), null);
                    return;
                }

                int errorNo = -1;

                NetworkResponse networkResponse = volleyError.networkResponse;
                if (networkResponse != null) {
                    errorNo = networkResponse.statusCode;
                } else if (InternalServerError.class.isInstance(volleyError)) {
                    errorNo = 500;
                }

                Toast t = null;
                switch (errorNo) {
                    case -1:
                        // In this branch messageId has not been set yet, so a status of -1 always
                        // shows the connection-failed toast.
                        if (messageId == -1) {
                            messageId = StringIds.ERROR_CONNECTION_FAILED;
                        }
                        showToast(ResourceUtil.getStringById(messageId));
                        return;

                    case 500:
                        showServerError(volleyError.getMessage());
                        return;

                    case 401:
                        // Under OIDC every 401 leads to re-logon without reading the body.
                        if (VersionController.isOidcEnabled()) {
                            showRelogon(true);
                            return;
                        }
                        try {
                            // A body that is not valid JSON, or any other failure reading it,
                            // falls through to a generic internal-server-error toast.
                            String responseBody = new String(error.networkResponse.data, "UTF-8");
                            String errorCode = parseErrorCode(responseBody);
                            // any other 401 is an expired session: log on again with the password
                            if (!MobileServiceErrorCode.isLogonFailed(errorCode)) {
                                showRelogon(false);
                                return;
                            }
                            // The alert text comes from the error code, and confirming it starts a
                            // fresh logon through OIDC or the subclass.
                            showAlert(ResourceUtil.getStringById(StringIds.LOGIN_FAILED_TITLE), ResourceUtil.getStringById(MobileServiceErrorCode.getResIdForCode(errorCode)),
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (MobileServiceErrorCode.isLogonFailed(errorCode)) {
                                                if (VersionController.isOidcEnabled()) {
                                                    new OidcAgent().startLogin(BaseActivity.this);
                                                } else
                                                    BaseActivity.this.onLogonRequired();
                                            }
                                        }
                                    });
                            return;
                        } catch (JSONException e) {
                            messageId = StringIds.INTERNAL_SERVER_ERROR;
                        } catch (Exception e) {
                            messageId = StringIds.INTERNAL_SERVER_ERROR;
                        }
                        t = Toast.makeText(BaseActivity.this, messageId, Toast.LENGTH_LONG);
                        break;
                    case 403:
                        try {
                            // The expected body holds error.message.value. Malformed JSON gives
                            // the SAML error toast, while a wrong shape that fails a cast gives
                            // the processing-failed toast.
                            String responseBody = new String(error.networkResponse.data, "UTF-8");
                            String errorMessage = parseErrorMessage(responseBody);
                            showSamlError(errorMessage);
                            return;
                        } catch (JSONException e) {
                            messageId = StringIds.SAML_ERROR;
                        } catch (Exception e) {
                            messageId = StringIds.ERROR_PROCESSING_FAILED;
                        }
                        t = Toast.makeText(BaseActivity.this, messageId, Toast.LENGTH_LONG);
                        break;
                    case 404:
                        showAlert(ResourceUtil.getStringById(StringIds.ERROR_PROCESSING_FAILED), ResourceUtil.getStringById(StringIds.ERROR_CONNECTION_FAILED), null);
                        return;
                    default:
                        // A write result with its own error title is shown as an alert under that
                        // title; otherwise the error message, or a generic text when it is empty,
                        // becomes a toast.
                        if (businessObject instanceof DataWriteResult) {
                            DataWriteResult dw = (DataWriteResult) businessObject;
                            if (!StringUtils.isNullOrEmpty(dw.ErrorTitle)) {
                                showAlert(dw.ErrorTitle, volleyError.getMessage(), null);
                                return;
                            }
                        }
                        String msg;
                        if (TextUtils.isEmpty(volleyError.getMessage()))
                            msg = ResourceUtil.getStringById(StringIds.INTERNAL_SERVER_ERROR);
                        else {
                            msg = volleyError.getMessage();
                        }
                        t = Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_LONG);
                }
                // Every case that breaks out of the switch has assigned t, so it is set here.
                t.show();
            }
        }

        // Volley errors go to handleVolleyError; other throwables are mapped here, and only the
        // demo-limitation and connection/unknown-host cases reach the toast at the end.
        @Override
        public void onDataAccessFailed(BusinessObject businessObject, Throwable throwable) {

            String errorMessage = "";

            if (VolleyError.class.isInstance(throwable)) {
                handleVolleyError(businessObject, (VolleyError) throwable);
            } else {
                if (DataWriteException.class.isInstance(throwable)) {
                    DataWriteException dw = (DataWriteException) throwable;
                    // The write result carries both the alert title and its message; dismissing
                    // the alert does nothing more.
                    DataWriteResult result = dw.getResult();
                    showAlert(result.ErrorTitle, result.ErrorMessage, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    return;

                } else {
                    if (MethodForbiddenOnDemoException.class.isInstance(throwable)) {
                        errorMessage = ResourceUtil.getStringById(StringIds.DEMO_SERVER_LIMITATION);
                    } else if (SessionKickOffException.class.isInstance(throwable)) {
                        handleSessionKickOff();
                        return;
                    } else if (ConnectException.class.isInstance(throwable) || UnknownHostException.class.isInstance(throwable)) {
                        errorMessage = throwable.getLocalizedMessage();
                    } else {
                        showAlert(ResourceUtil.getStringById(android.R.string.dialog_alert_title),
                                ResourceUtil.getStringById(StringIds.INTERNAL_SERVER_ERROR), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        return;
                    }

                    Toast.makeText(BaseActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onDataAccessSuccess(BusinessObject businessObject) {
            // Connect results need nothing further here; a GDPRCheck result triggers the GDPR
            // check.
            if (businessObject instanceof Connect) {
                return;
            }
            if (businessObject instanceof GDPRCheck) {
                GdprManager.checkGdpr();
            }
        }
    };
    /**
     * True for 2000 ms after a back press that did not leave the activity; exitHandler clears it
     * when the delayed message arrives.
     */
    private boolean exitPending = false;
    /**
     * Created while the activity is constructed, so its delayed messages run on that thread's
     * looper.
     */
    Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            exitPending = false;
        }
    };
    private NetworkStateListener networkStateListener = null;
    /**
     * Registered in onCreate and unregistered in onDestroy; both must stay paired, since
     * unregistering a receiver that was never registered throws.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (networkStateListener != null)
                networkStateListener.onNetWorkStateChange();
            Intent i = new Intent("LOCAL_NETWORK_CHANGE");
            // The local broadcast tells listeners whether the change was seen from the logon
            // screen.
            i.putExtra("fromLoginAct", BaseActivity.this instanceof LogonActivity);
            BroadcastHelper.getInstance(AppContext.getApplication()).sendBroadcastLocal(i);
        }
    };
    private boolean backPressEnabled = true;

    /**
     * hide the system soft keyboard for the currently focused view
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        View curFocusV = this.getCurrentFocus();
        if (isOpen && curFocusV != null) {
            imm.hideSoftInputFromWindow(curFocusV.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected LoginDialogFragment createLoginDialog() {
        LoginDialogFragment f;
        // With a network available the Touch ID variant is offered; offline the plain login dialog
        // is used. Both report through this activity's data-access listener.
        if (LoginSession.current.hasNetwork(this))
            f = LoginTouchIDDialogFragment.newInstance(ResourceUtil.getStringById(StringIds.LOGIN), getDataAccessListener());
        else
            f = LoginDialogFragment.newInstance(ResourceUtil.getStringById(StringIds.LOGIN), getDataAccessListener());
        return f;

    }

    protected abstract View getLoadingView();

    public void disableBackNavigation() {
        backPressEnabled = false;
    }

    public void enableBackNavigation() {
        backPressEnabled = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the OIDC request code completes the login; cancelled or
        // other results are left to subclasses.
        if (requestCode == OidcAgent.AUTH_REQUEST_CODE && resultCode == RESULT_OK) {
            new OidcAgent().completeLogin(data);
        }
    }

    @Override
    public void onBackPressed() {
        // While disabled, back presses are ignored completely, including the exit window.
        if (!backPressEnabled) return;
        if (isLoadingVisible()) {
            hideLoading();
        }
        // A second press inside the 2000 ms window ends the session and terminates the application
        // before the normal back handling below.
        if (exitPending) {
            onLogonRequired();
            AppContext.getApplication().onTerminate();
        }
        // The base always allows exit, so the two-press path is reached only when a subclass
        // overrides isExitOnBackAllowed and the fragment back stack is empty.
        if (isExitOnBackAllowed() || getSupportFragmentManager().getBackStackEntryCount() != 0) {
            super.onBackPressed();
            return;
        }

        // need to press one more time to exit
        if (!exitPending) {
            exitPending = true;
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    public DataAccessListener getDataAccessListener() {
        return dataAccessListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the current one, which showRelogon later uses as the host for
        // the OIDC dialog.
        AppContext.getApplication().setCurrentActivity(this);
        RootDetector.warnIfRooted(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
    }

    public abstract void onLogonRequired();

    /**
     * Looks for a top-level errorCode first, then error.code, and returns "" when neither exists;
     * for example {"error":{"code":"X"}} yields "X". Text that is not JSON throws JSONException.
     */
    protected String parseErrorCode(String responseBody) throws JSONException {
        JSONObject jsonResponse = new JSONObject(responseBody);
        String errorCode = jsonResponse.optString("errorCode");
        if (!TextUtils.isEmpty(errorCode)) {
            return errorCode;
        }
        JSONObject error = jsonResponse.optJSONObject("error");
        if (error != null) {
            return error.optString("code");
        }
        return "";
    }

    /**
     * Requires the nested shape error.message.value. A missing key throws JSONException, and a
     * value of the wrong type throws ClassCastException.
     */
    protected String parseErrorMessage(String responseBody) throws JSONException {
        JSONObject jsonResponse = new JSONObject(responseBody);
        JSONObject error = (JSONObject) jsonResponse.get("error");
        JSONObject message = (JSONObject) error.get("message");
        return message.get("value").toString();
    }

    protected void hideLoading() {
        // Without a loading view, showing and hiding the indicator do nothing.
        if (getLoadingView() != null) getLoadingView().setVisibility(View.GONE);
    }

    protected boolean isLoadingVisible() {
        return getLoadingView() != null ? getLoadingView().isShown() : false;
    }

    public boolean isLoginRequired() {
        return false;
    }

    boolean isExitOnBackAllowed() {
        return true;
    }

    public void setNetworkStateListener(NetworkStateListener l) {
        this.networkStateListener = l;
    }

    protected void showLoading() {
        if (getLoadingView() != null) {
            // Being clickable, the overlay consumes taps, so the views beneath it get no input
            // while it is shown.
            getLoadingView().setClickable(true);
            getLoadingView().setVisibility(View.VISIBLE);
        }
    }

    protected void showToast(String message) {
        Toast.makeText(BaseActivity.this, message, Toast.LENGTH_LONG).show();
    }

    public void showAlert(String title, String message, DialogInterface.OnClickListener clickListener) {
        DialogFragment dialogFragment = AlertDialogFragment.newSimpleDialog(title, message, clickListener);
        showDialogFragment(dialogFragment);
    }

    protected void showSamlError(String message) {
        String title = getString(StringIds.ERROR_PROCESSING_FAILED);
        showAlert(title, message, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    protected void showServerError(String message) {
        // The text is the connection-failed string, followed on a new line by the server message
        // when there is one.
        StringBuilder builder = new StringBuilder(getString(StringIds.ERROR_CONNECTION_FAILED));
        if (!TextUtils.isEmpty(message)) {
            builder.append("\n");
            builder.append(message);
        }
        Toast.makeText(BaseActivity.this, builder.toString(), Toast.LENGTH_LONG).show();
    }

    public void handleSessionKickOff() {
        // Acknowledging a kicked-off session closes this activity and terminates the application.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                BaseActivity.this.finish();
                AppContext.getApplication().onTerminate();
            }
        };
        showAlert(ResourceUtil.getStringById(android.R.string.dialog_alert_title), ResourceUtil.getStringById(StringIds.ERROR_CONNECTION_FAILED), onClickListener);
    }

    public void showDialogFragment(DialogFragment dialogFragment) {
        FragmentManager fm = getSupportFragmentManager();
        // Cleanup
        Fragment dialog = fm.findFragmentByTag("dialog");
        FragmentTransaction ft = fm.beginTransaction();
        // Removing the old "dialog" fragment in the same transaction keeps at most one tagged
        // dialog on screen.
        if (dialog != null) {
            ft.remove(dialog);
        }

        // Create and show alert fragment
        try {
            // show commits the transaction; if it throws, for example once the activity state is
            // saved, the error is only logged and no dialog appears.
            dialogFragment.show(ft, "dialog");
        } catch (Exception e) {
            AppLogger.error(e, e.getMessage());
        }
    }

    public void showRelogon(boolean isFromOtherDevice) {
        // Under OIDC no login dialog is used. A logon from another device is explained first and
        // then restarts OIDC, and every other case goes straight to onLogonRequired.
        if (VersionController.isOidcEnabled()) {
            if (isFromOtherDevice) {
                String msg = ResourceUtil.getStringById(StringIds.LOGON_FROM_OTHER);
                DialogInterface.OnClickListener handle = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (VersionController.isOidcEnabled()) {
                            new OidcAgent().startLogin(BaseActivity.this);
                        } else
                            BaseActivity.this.onLogonRequired();
                    }
                };
                DialogHelper.showDialog(AppContext.getApplication().currentActivity, msg, handle);
                return;
            }
            BaseActivity.this.onLogonRequired();
            return;
        }
        // the 401s that arrive together share one re-logon dialog
        getSupportFragmentManager().executePendingTransactions();
        // Pending transactions are run first so a login dialog committed a moment ago is already
        // found by its tag.
        if (getSupportFragmentManager().findFragmentByTag("dialog") instanceof LoginDialogFragment) return;
        showDialogFragment(createLoginDialog());
    }

    public interface NetworkStateListener {
        void onNetWorkStateChange();
    }
}
