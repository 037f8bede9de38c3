/*
 * Base for draft edit screens that notify others, confirm and close once a save succeeds. When the
 * success callback receives a DataWriteResult, it broadcasts "draft-changes" locally so the
 * approval status list reloads. It then shows a success toast and pops the back stack to return to
 * the previous screen.
 */
package b1.mobile.android.fragment.document.approval;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b1.mobile.android.AppContext;
import b1.mobile.android.fragment.document.BaseDocumentEditFragment;
import b1.mobile.mbo.DataWriteResult;
import b1.mobile.mbo.rensator.BaseDocument;
import app.mobile.util.ResourceUtil;

import b1.mobile.mbo.base.BusinessObject;
import app.resources2.StringIds;

public abstract class BaseDraftEditFragment extends BaseDocumentEditFragment {

	public BaseDraftEditFragment(BaseDocument doc) {

		super(doc);

	}

	public BaseDraftEditFragment() {
		super();
	}

	@Override
	public void onDataAccessSuccess(BusinessObject data) {

		super.onDataAccessSuccess(data);

		// Other loaded objects only go through the parent handler; the broadcast and back
		// navigation happen only for a write result.
		if (data instanceof DataWriteResult) {

			Intent intent = new Intent("draft-changes");
			LocalBroadcastManager.getInstance(AppContext.getApplication()).sendBroadcast(intent);

			Toast.makeText(getActivity(),
					ResourceUtil.getStringById(StringIds.OPERATION_SUCCESSFUL), Toast.LENGTH_LONG).show();

			// Pops after the toast so the message still shows once the screen is gone.
			getActivity().getSupportFragmentManager().popBackStack();
		}

	}

}
