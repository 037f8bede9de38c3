/*
 * Handles the outcome of the HTTP step of a logon. A failure clears the logging-in flag and
 * re-enables back press, then routes the error to the activity's data-access listener or, for an
 * SLDLogonException, opens an instance chooser. A success with valid login information stores the
 * database instance name. It then either logs on directly or opens a database picker when there is
 * no network.
 */
package b1.mobile.android.fragment.login.logonFragment;

import b1.mobile.android.VersionController;
import b1.mobile.android.activity.LogonActivity;
import b1.mobile.android.fragment.login.loginChoose.LoginChooseInstanceFragment;
import b1.mobile.android.fragment.login.loginPicker.LoginChooseDBPickerFragment;
import b1.mobile.http.exception.SLDLogonException;
import b1.mobile.mbo.login.OIDCLogin;
import b1.mobile.mbo.login.LoginSession;

import b1.mobile.dao.DataAccessListener;

public class SBOUserLogonFragment extends LogonFragment {

    @Override
    protected void onHttpFailed(Throwable throwable) {
        islogining = false;
        enableBackPress();
        // This check comes first, so while VersionController.isOdEnabled() is true even an
        // SLDLogonException goes to the listener with a new OIDCLogin instead of opening the
        // instance chooser.
        if (VersionController.isOdEnabled()) {
            ((LogonActivity) getActivity()).getDataAccessListener().onDataAccessFailed(new OIDCLogin(), throwable);
        } else if (SLDLogonException.class.isInstance(throwable)) {
            ((LogonActivity) getActivity()).addFragment(new LoginChooseInstanceFragment(LoginSession.getActiveServerUrl(),
                    LoginSession.getActiveUrl(), logonFragment));
        } else {
            ((LogonActivity) getActivity()).getDataAccessListener().onDataAccessFailed(null, throwable);
        }
    }

    @Override
    protected void onHttpSuccess() {
        // Invalid login information makes this callback do nothing.
        if (loginInformation.isValid()) {
            LoginSession.setDatabaseInstanceName(loginInformation.DBInstance);
            // The database instance name is already stored when this early return happens.
            if (!isValidatedToChooseCompany()) {
                return;
            }
            if (LoginSession.current.hasNetwork(getContext())) {
                logon();
            } else {
                ((LogonActivity) getActivity()).addFragment((new LoginChooseDBPickerFragment(loginInformation, logonFragment)));
            }
        }
    }
}
