/*
 * Update-mode UDF editor that keeps the shared editing behaviour; isFromService stays false, so no
 * per-module preference filtering applies.
 */
package b1.mobile.android.fragment.miscellaneous;

import android.view.Menu;
import android.view.MenuInflater;

import b1.mobile.mbo.base.BaseBusinessObject;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(dynamic = "getTitle")
public class UDFUpdateFragment extends UDFEditBaseFragment {

    /**
     * The base constructor reads the object's table name here, so mbo must not be null.
     */
    public UDFUpdateFragment(BaseBusinessObject mbo) {
        super(mbo);
    }

    @Override
    public void additionalInitUDFonDataAccessSuccess(){}

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }
}
