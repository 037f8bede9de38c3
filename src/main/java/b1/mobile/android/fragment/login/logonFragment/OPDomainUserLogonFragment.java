/*
 * Adds a preliminary step to the base domain-user logon: SldAgent first fetches the SBO user code,
 * and the base onlineLogon runs only after that request succeeds. On failure the flow returns to
 * the logon screen: the logging-in flag is cleared, Back is enabled again, every fragment is
 * popped, and the activity's failure handler reports the error.
 */
package b1.mobile.android.fragment.login.logonFragment;

import b1.mobile.android.activity.LogonActivity;
import app.mobile.http.agent.SldAgent;
import b1.mobile.mbo.login.LoginInformation;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OPDomainUserLogonFragment extends DomainUserLogonFragment
{
	public OPDomainUserLogonFragment(LoginInformation loginInformation) {
		super(loginInformation);
	}

	public OPDomainUserLogonFragment() {
		super();
	}

	@Override
	protected void onlineLogon() {
		((LogonActivity) getActivity()).hideLogonFragment();
		SldAgent sldAgent = new SldAgent();
		sldAgent.fetchSboUserCode(new Response.Listener()
		{
			// The response string is not used, and the base logon takes over.
			public void onLogonSuccess(final String response) {
				OPDomainUserLogonFragment.super.onlineLogon();
			}

			@Override
			public void onResponse(final Object response)
			{
				onLogonSuccess((String) response);
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				islogining = false;
				enableBackPress();

				((LogonActivity) getActivity()).popAllFragments();
				((LogonActivity) getActivity()).getDataAccessListener().onDataAccessFailed(null, error);
			}
		});
	}
}
