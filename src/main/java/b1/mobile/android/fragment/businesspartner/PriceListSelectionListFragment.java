/*
 * Lists price lists for single selection, restricted to either gross or non-gross price lists.
 * newInstance adds a price mode to the arguments the base class builds. initData reads that mode
 * back. When the price list data arrives, the lists are split by their gross flag, and only the
 * matching group is given both to the base list and to the choice helper before onPostDataAccess
 * runs.
 */
package b1.mobile.android.fragment.businesspartner;

import android.os.Bundle;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.common.BaseBOSelectionListFragment;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.mobile.mbo.inventory.PriceList;
import b1.mobile.mbo.inventory.PriceListList;
import app.mobile.util.SingleChoiceHelper;

import java.util.List;

import b1.mobile.mbo.base.BusinessObject;

public class PriceListSelectionListFragment<T extends BaseBusinessObject> extends
        BaseBOSelectionListFragment {

    private String priceMode;
    
    /**
     * Bundle key used by newInstance to store the price mode and by initData to read it.
     */
    private static final String PRICEMODE_KEY = "PRICEMODE_KEY";
    

    public static PriceListSelectionListFragment newInstance(String actionbarString, String title,
            BaseBusinessObjectList allList, IDataChangeListener listener,
            SingleChoiceHelper choiceHelper, String priceMode) {
        Bundle b = BaseBOSelectionListFragment.createArgumentsWithHelper(actionbarString, title,
                allList, listener, choiceHelper);
        b.putString(PRICEMODE_KEY, priceMode);
        PriceListSelectionListFragment fragment = new PriceListSelectionListFragment();
        fragment.setMyData(b);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData(Bundle data) {
        super.initData(getMyData());
        
        priceMode = data.getString(PRICEMODE_KEY);
    }

    @Override
    public void onDataAccessSuccess(BusinessObject bo) {

        PriceListList allList = (PriceListList) bo;
        List<PriceList> priceList = (List<PriceList>) allList.getData();
        BaseBusinessObjectList<PriceList> grossList = new PriceListList();
        BaseBusinessObjectList<PriceList> notGrossList = new PriceListList();
        for (PriceList list : priceList) {
            // Only the exact value "tYES" counts as gross. Any other value puts the list in the
            // non-gross group, and a null flag throws here.
            if (list.isGrossPrice.equals("tYES")) {
                grossList.add(list);
            } else {
                notGrossList.add(list);
            }
        }
        // "pmGross" selects the gross group and any other mode selects the non-gross group.
        // priceMode must not be null, because equals is called on it.
        if (priceMode.equals("pmGross")) {
            super.onDataAccessSuccess(grossList);
            choiceHelper.onDataAccessSuccess(grossList);
        } else {
            super.onDataAccessSuccess(notGrossList);
            choiceHelper.onDataAccessSuccess(notGrossList);
        }
        // Runs after both the list and the choice helper have received the same filtered data.
        onPostDataAccess();
    }
}
