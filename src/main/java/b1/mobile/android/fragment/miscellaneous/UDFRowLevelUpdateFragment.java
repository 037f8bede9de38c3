/*
 * Row-level UDF editor whose initialisation always clones the values from mbo and builds the list,
 * skipping the base class's metadata check and empty-list fallback.
 */
package b1.mobile.android.fragment.miscellaneous;

import android.view.Menu;
import android.view.MenuInflater;

import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.udf.UserFieldsMDList;

public class UDFRowLevelUpdateFragment extends UDFUpdateFragment {

    public UDFRowLevelUpdateFragment(BaseBusinessObject mbo, String moduleName) {
        super(mbo);
    }

    @Override
    public void additionalInitUDFonDataAccessSuccess(){
        super.additionalInitUDFonDataAccessSuccess();
    }

    @Override
    public void doInitial(){
        udfList = UserFieldsMDList.getClonedUDFValueFromMBO(mbo);
        udfList.formatDateFieldsValueToReadable();
        buildDataSource();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

}
