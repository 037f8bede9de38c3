package b1.mobile.android.fragment.login.logonFragment;

import android.widget.Toast;

import b1.mobile.android.activity.LogonActivity;
import b1.mobile.android.fragment.login.loginPicker.LoginChooseDBPickerFragment;
import b1.mobile.mbo.login.LoginSession;
import app.mobile.util.ResourceUtil;
import app.resources2.StringIds;

public class ODUserLogonFragment extends LogonFragment {

	@Override
	protected void initUserHint() {
		// The hint is the domain label, a backslash, then the user id label.
		String hint = ResourceUtil.getStringById(StringIds.DOMAIN) + "\\"
				+ ResourceUtil.getStringById(StringIds.USER_ID);
		userNameEditText.setHint(hint);
	}

	@Override
	protected boolean isValidatedToChooseCompany() {
		if (hasEmpty(userNameEditText.getText().toString().trim())) {
			Toast.makeText(getActivity(), StringIds.NONULL_USERCODE,
					Toast.LENGTH_SHORT).show();
			islogining = false;
			enableBackPress();
			return false;
		}
		return super.isValidatedToChooseCompany();
	}

	@Override
	protected void onHttpFailed(Throwable e) {
		islogining = false;
		enableBackPress();
		LogonActivity logonActivity = (LogonActivity) getActivity();
		// Passes null as the source, so the activity's handler receives only the error.
		logonActivity.getDataAccessListener().onDataAccessFailed(null, e);
	}

	@Override
	protected void onHttpSuccess() {
		islogining = false;
		enableBackPress();
		if (loginInformation.isValid() && !LoginSession.current.hasNetwork(getContext())) {
			LogonActivity logonActivity = (LogonActivity) getActivity();
			LoginSession.setDatabaseInstanceName(loginInformation.DBInstance);

			logonActivity
					.addFragment(new LoginChooseDBPickerFragment(loginInformation, logonFragment));
		} else {
			logon();
		}
	}

}
