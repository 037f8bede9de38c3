/*
 * Collects one remark per approval request of a document in a single dialog. When the dialog is
 * built, it adds an unbordered EditText for each request the document returns, hints it with that
 * request's template name, separates the fields with one-pixel dividers, and keeps the fields in
 * order in editTexts. On OK the base dialog calls the overridden setValueBack. That method copies
 * each field's text into the request at the same index and reports the whole document to the
 * listener, so nothing is written through the reflected field.
 */
package b1.mobile.android.widget.commonlistwidget.commoneditor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.mbo.rensator.ApprovalRequest;
import b1.mobile.mbo.rensator.BaseDocument;
import app.mobile.util.DisplayUtils;
import b1.mobile.mbo.base.BusinessObject;
import app.resources2.LayoutRes;
import app.resources2.StyleIds;
import app.resources2.ViewIds;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ApprovalEditDialog extends CommonEditDialog {

	private BaseDocument document = null; 
	private View dialogView = null;
	private IDataChangeListener listener = null;
	private LinearLayout container = null;
	private EditText currentEditText;
	/**
	 * Holds the remark fields in the same order as the document's approval requests; setValueBack
	 * pairs them by that index.
	 */
	private  ArrayList editTexts = new  ArrayList();

	public ApprovalEditDialog(String title, BusinessObject target, Field field,
			IDataChangeListener listener2) {
		super(title, target, field, listener2);
		listener = listener2;
		// The target must be a BaseDocument; any other BusinessObject fails here with a
		// ClassCastException.
		document = (BaseDocument) target;
	}

	@Override
	protected void buildDialogContent(AlertDialog.Builder builder) {
		// The view is inflated and filled only once per instance, so repeated builds do not add
		// the remark fields twice.
		if (dialogView == null) {
			dialogView = getActivity().getLayoutInflater().inflate(LayoutRes.view_approval_dialog, null);
			container = (LinearLayout) dialogView.findViewById(ViewIds.layout);
			addRemarkFields(container);
			builder.setView(dialogView);
		}
	}

	private void addRemarkFields(LinearLayout container) {
		ArrayList approvallists = document.getApprovalRequests();
		for (int i = 0; i < approvallists.size(); i++) {
			currentEditText = new EditText(getActivity());
			// Only the top padding is a raw pixel count (30); the sides and bottom are 20 dp
			// converted to pixels.
			currentEditText.setPadding(DisplayUtils.dpToPx(20), 30, DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(20));
			editTexts.add(currentEditText);
			View divider = new View(getActivity());
			currentEditText.setBackground(null);
			currentEditText.setHint("Templates : " + ((ApprovalRequest) approvallists.get(i)).approvalTemplatesName);
			divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
			currentEditText.setTextAppearance(getActivity(), StyleIds.dialog_edit_text_theme);
			container.addView(currentEditText);
			// Dividers go only between fields: with three requests, dividers follow fields 0 and 1
			// but not field 2.
			if (i != approvallists.size() - 1) {
				container.addView(divider);
			}
		}
	}

	public void onStart() {
		super.onStart();
	}

	/**
	 * Replaces the base write-back entirely. It fetches the request list again, assigns remarks by
	 * position, then notifies with the document and a null dialog instead of calling
	 * notifyDataChange.
	 */
	public void setValueBack() {
		ArrayList approvallists = document.getApprovalRequests();
		for (int i = 0; i < editTexts.size(); i++) {
			String remarks = ((EditText) editTexts.get(i)).getText().toString();
			((ApprovalRequest) approvallists.get(i)).remarks = remarks;
		}
		this.listener.onDataChanged(document, null);
	}

	/**
	 * Returning null means nothing would be written through the reflected field.
	 */
	protected Object getValueToSave() {
		return null;
	}

	/**
	 * Feeds the base OK check with the text of the last field created. OK therefore saves whenever
	 * that field's text differs from the initial field string.
	 */
	protected Object getCurrentText() {
		return currentEditText.getText().toString();
	}

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Forces the soft keyboard hidden for both the dialog and its host activity before the
        // base dismissal runs. The check guards against a missing dialog or window.
        if(getDialog()!=null && getDialog().getWindow()!=null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
