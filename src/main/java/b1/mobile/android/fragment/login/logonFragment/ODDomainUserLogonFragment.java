/*
 * Domain-user logon variant that adds nothing to DomainUserLogonFragment and only passes each
 * constructor through.
 */
package b1.mobile.android.fragment.login.logonFragment;

import b1.mobile.mbo.login.LoginInformation;

public class ODDomainUserLogonFragment extends DomainUserLogonFragment {

	public ODDomainUserLogonFragment() {
		super();
	}
	public ODDomainUserLogonFragment(LoginInformation loginInformation) {
		super(loginInformation);
	}
}
