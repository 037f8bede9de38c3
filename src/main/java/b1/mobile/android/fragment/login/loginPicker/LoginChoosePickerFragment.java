/*
 * Base for the login wizard pickers, which appear as an AlertDialog holding a WheelPicker rather
 * than as the fragment's own view. onCreate builds and shows the dialog, calling setupViews first
 * so subclasses can replace the title and the save handler. Subclasses fill items and selectedKey
 * in their constructors and call populatePicker from onStart, which turns items into display rows
 * and preselects the row found by findSelectedIndex. onStart re-shows a hidden dialog and onStop
 * dismisses it, so the dialog follows the fragment's started state. Cancel and the default OK both
 * pop all LogonActivity fragments.
 */
package b1.mobile.android.fragment.login.loginPicker;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.activity.LogonActivity;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import b1.mobile.view.WheelPicker;

import java.util.ArrayList;
import java.util.List;

import app.resources2.ColorIds;
import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;

/**
 * Login wizard picker fragment base class
 *
 * @param <T> the item type in the fragment
 */
public class LoginChoosePickerFragment<T extends BaseBusinessObject> extends Fragment {
	protected WheelPicker picker = null;
	protected AlertDialog dialog = null;
	protected View indicatorView = null;

	/**
	 * Both colours are resolved from the app colour scheme when the fragment object is
	 * constructed.
	 */
	int indicatorColor = ResourceUtil.getColor2(AppContext.getInstance().getColorScheme().getIndicatorColor());
	int itemTextColor = ResourceUtil.getColor2(AppContext.getInstance().getColorScheme().getItemTextColor());

	protected List<T> items;
	/**
	 * Key value of the currently selected item.
	 */
	protected String selectedKey;

	protected IDataChangeListener dataChangeListener;

	protected LoginChoosePickerFragment(IDataChangeListener dataChangeListener) {
		super();
		this.dataChangeListener = dataChangeListener;
	}

	/**
	 * Linear search comparing selectedKey with each item's key value; the first match wins on
	 * duplicates. It returns -1 for null items, an empty key or no match. Example: keys A and B
	 * with selectedKey B gives 1.
	 */
	public int findSelectedIndex() {
		if (items == null || StringUtils.isEmpty(selectedKey)) {
			return -1;
		}
		
		for (int i = 0; i < items.size(); i++) {
			if (selectedKey.equals(items.get(i).getKeyValue())) {
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * Hook with an empty default, called once from onCreate before the dialog is built.
	 */
	public void setupViews(View view) {
	}

	protected void populatePicker() {
		// items must be set and onCreate must have run, since this uses items, picker and dialog.
		int listSize = items.size();
		if (listSize == 0) {
			picker.setData(new ArrayList());
			// The button is found through the dialog, which onCreate has already shown.
			Button saveButton = (Button) dialog.findViewById(ViewIds.saveButton);
			saveButton.setEnabled(false);
			saveButton.setTextColor(itemTextColor);
		} else {
			List displayItems = new ArrayList();
			for (int i = 0; i < listSize; i++) {
				// Rows are the key values in item order, so a picker position is also an item
				// index.
				displayItems.add(items.get(i).getKeyValue());
			}
			picker.setData(displayItems);
			picker.setSelectedItemPosition(findSelectedIndex());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		// Inflated without a parent because the view becomes the dialog's content.
		View view = getActivity().getLayoutInflater().inflate(LayoutRes.login_db_picker, null);
		int textColor = getContext().getResources().getColor(ColorIds.GreyDetailTitle);
		picker = (WheelPicker) view.findViewById(ViewIds.picker);
		picker.setCyclic(false);
		picker.setItemTextColor(itemTextColor);
		picker.setSelectedItemTextColor(textColor);
		picker.setIndicator(true);
		picker.setIndicatorColor(indicatorColor);
		picker.setCurved(false);
		// Three rows are visible, in a flat, non-cyclic wheel.
		picker.setVisibleItemCount(3);

		TextView titleTextView = (TextView) view.findViewById(ViewIds.titleTextView);
		// Placeholder text that subclasses overwrite in setupViews.
		titleTextView.setText("EMPTY_TITLE_PLACEHODLER");

		Button cancelButton = (Button) view.findViewById(ViewIds.cancelButton);
		cancelButton.setText(StringIds.COMMON_CANCEL);
		// Cancel leaves the whole wizard by popping every fragment.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((LogonActivity) getActivity()).popAllFragments();
			}
		});

		Button saveButton = (Button) view.findViewById(ViewIds.saveButton);
		saveButton.setText(StringIds.COMMON_OK);
		// Default save only closes the wizard; subclasses replace this listener in setupViews to
		// store the choice.
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((LogonActivity) getActivity()).popAllFragments();
			}
		});

		indicatorView = view.findViewById(ViewIds.indicator);
		// If the layout has no indicator view, one is inflated and added to fill the root, which
		// is cast to ViewGroup.
		if (indicatorView == null) {
			indicatorView = getActivity().getLayoutInflater().inflate(LayoutRes.indicator, null);
			((ViewGroup) view).addView(indicatorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		
		// Called before setView and create so that subclass changes are part of the dialog.
		setupViews(view);
		
		builder.setView(view);
		dialog = builder.create();
		dialog.show();

	}

	@Override
	public void onStart() {
		super.onStart();
		// Brings the dialog back when the fragment restarts after onStop dismissed it.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Dismissed on every stop; onStart shows it again.
		dialog.dismiss();
	}
}
