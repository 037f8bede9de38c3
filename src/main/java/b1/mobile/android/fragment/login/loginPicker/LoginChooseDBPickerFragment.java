/*
 * Wheel-picker dialog for choosing a company from the CompanyList of a LoginInformation,
 * preselecting the entry whose key equals the session's company id. Pressing save copies that
 * entry's company id, name and localization into LoginSession, notifies the listener with null
 * arguments and pops all fragments. Unlike the base class, the picker rows show each entity's
 * toString rather than its key value.
 */
package b1.mobile.android.fragment.login.loginPicker;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.activity.LogonActivity;
import b1.mobile.mbo.fake.authenticate.CompanyEntity;
import b1.mobile.mbo.login.LoginInformation;
import b1.mobile.mbo.login.LoginSession;

import java.util.ArrayList;
import java.util.List;

import app.resources2.StringIds;
import app.resources2.ViewIds;

public class LoginChooseDBPickerFragment extends LoginChoosePickerFragment<CompanyEntity> {
	/**
	 * Installed by setupViews after the base class has set its own save listener, so it replaces
	 * that default.
	 */
	private View.OnClickListener saveClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The picker position equals the item index because populatePicker builds the display
			// rows in the same order as items.
			CompanyEntity company = items.get(picker.getCurrentItemPosition());
			LoginSession.setCompanyId(company.company);
			LoginSession.setCompanyName(company.companyName);
			LoginSession.setLocalization(company.localization);
			// Both arguments are null, unlike the company-database fragment, which passes Connect.
			dataChangeListener.onDataChanged(null, null);
			((LogonActivity) getActivity()).popAllFragments();
		}
	};

	public LoginChooseDBPickerFragment(LoginInformation loginJsonList, IDataChangeListener dataChangeListener) {
		super(dataChangeListener);
		this.selectedKey = LoginSession.getCompanyId();
		this.items = loginJsonList.CompanyList;
	}

	@Override
	public void setupViews(View view) {
		TextView titleTextView = (TextView) view.findViewById(ViewIds.titleTextView);
		titleTextView.setText(getResources().getText(StringIds.CHOOSE_COMPANY));

		Button saveButton = (Button) view.findViewById(ViewIds.saveButton);
		saveButton.setOnClickListener(saveClickListener);
	}

	@Override
	protected void populatePicker() {
		int listSize = items.size();
		// With no companies there is nothing to save, so the save button is disabled and shown in
		// the plain item text colour.
		if (listSize == 0) {
			picker.setData(new ArrayList());
			Button saveButton = (Button) dialog.findViewById(ViewIds.saveButton);
			saveButton.setEnabled(false);
			saveButton.setTextColor(itemTextColor);
		} else {
			List displayItems = new ArrayList();
			for (int i = 0; i < listSize; i++) {
				displayItems.add(items.get(i).toString());
			}
			picker.setData(displayItems);
			// findSelectedIndex returns -1 when the session company id matches no entry.
			picker.setSelectedItemPosition(findSelectedIndex());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Rows are filled only while attached; the base onStart has already re-shown the dialog.
		if (getActivity() != null) {
			populatePicker();
		}
	}
}
