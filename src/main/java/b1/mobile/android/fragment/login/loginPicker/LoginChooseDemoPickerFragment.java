/*
 * Picker dialog over the demo server entries from DemoServerGenerator, preselecting the one whose
 * key equals the session login URL. Pressing save stores the chosen entry's serverName as the
 * login URL, notifies the listener with null arguments and pops all fragments. Rows come from the
 * base populatePicker, so they show key values.
 */
package b1.mobile.android.fragment.login.loginPicker;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.activity.LogonActivity;
import app.mobile.http.agent.DemoServerGenerator;
import b1.mobile.mbo.fake.authenticate.DemoEntity;
import b1.mobile.mbo.login.LoginSession;

import app.resources2.StringIds;
import app.resources2.ViewIds;

public class LoginChooseDemoPickerFragment extends LoginChoosePickerFragment<DemoEntity> {
	private View.OnClickListener saveClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The stored serverName is what DemoLogonFragment.initContent later reads to look up
			// the demo profile.
			LoginSession.setLoginUrl(items.get(picker.getCurrentItemPosition()).serverName);
			dataChangeListener.onDataChanged(null, null);
			((LogonActivity) getActivity()).popAllFragments();
		}
	};

	public LoginChooseDemoPickerFragment(IDataChangeListener dataChangeListener) {
		super(dataChangeListener);
		items = DemoServerGenerator.listServerNames();
		selectedKey = LoginSession.getLoginUrl();
	}

	@Override
	public void setupViews(View view) {
		TextView titleTextView = (TextView) view.findViewById(ViewIds.titleTextView);
		// The title is set from a string resource id.
		titleTextView.setText(StringIds.CHOOSE_DEMOSERVER);

		Button saveButton = (Button) view.findViewById(ViewIds.saveButton);
		saveButton.setOnClickListener(saveClickListener);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (getActivity() != null) {
			populatePicker();
		}
	}
}
