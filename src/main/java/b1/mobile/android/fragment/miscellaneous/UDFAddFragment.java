/*
 * Add-mode UDF editor that keeps the shared editing behaviour and only records whether it was
 * opened from a service and under which module name, which the base class uses to filter fields
 * through per-module preferences.
 */
package b1.mobile.android.fragment.miscellaneous;

import android.view.Menu;
import android.view.MenuInflater;

import b1.mobile.mbo.base.BaseBusinessObject;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(dynamic = "getTitle")
public class UDFAddFragment extends UDFEditBaseFragment {

    /**
     * Returned by isFromService(); when true the base class hides fields whose local UDF
     * preference is off.
     */
    private boolean isFromService;

    /**
     * moduleName stays unset here; the base class reads it only when isFromService is true.
     */
    public UDFAddFragment(BaseBusinessObject mbo) {
        super(mbo);
        this.isFromService = false;
    }

    public UDFAddFragment(BaseBusinessObject mbo, boolean isFromService, String moduleName) {
        super(mbo);
        this.isFromService = isFromService;
        this.moduleName = moduleName;
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    @Override
    protected boolean isFromService() {
        return isFromService;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
    }

}
