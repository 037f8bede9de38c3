/*
 * Company picker that returns the selected UserCompany to the listener given at construction and
 * labels its save button as Next.
 */
package b1.mobile.android.fragment.login.logonFragment;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.login.loginChoose.LoginChooseFragment;
import b1.mobile.mbo.login.UserCompany;
import app.resources2.StringIds;

public class OIDCChooseCompanyFragment extends LoginChooseFragment<UserCompany> {

    IDataChangeListener companyListener;
    public OIDCChooseCompanyFragment(IDataChangeListener dataChangeListener) {
        super(dataChangeListener, null);
        companyListener = dataChangeListener;
    }

    @Override
    protected void initViews() {
        super.initViews();
        saveButton.setText(StringIds.COMMON_NEXT);
    }

    @Override
    protected void confirmSelection() {
        // Clears selectionDone and shows loading, then passes on the selection with this fragment
        // as the source.
        selectionDone = false;
        showLoading();
        companyListener.onDataChanged(choiceHelper.getSelectedObject(), this);
    }
}
