/*
 * Builds the edit screen for a business partner sync parameter's from/to range. The base class
 * reads the parameter from the bundle and calls createDetail, which adds one group of two rows.
 * Each row opens a business partner chooser that starts at the current bound, and the chosen key
 * comes back through the base class's onDataChanged.
 */
package b1.mobile.android.fragment.datasync;

import android.os.Bundle;

import b1.DataSyncTypes;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.businesspartner.BPListViewPagerFragmentChoiceMode;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.commonlistwidget.FieldListItemFactory;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.android.widget.grouplist.GroupListItemCollection.ItemList;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.datasync.DataSyncBOParam;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;
import b1.mobile.mbo.base.BusinessObject;

/**
 * Edit from to parameter fragment for bp
 */
@DynamicTitle(dynamic = "getTitle")
public class BPSyncFromToParamEditFragment extends DataSyncBOFromToParamBaseEditFragment<BusinessPartner>
{

    /**
     * Packs the listener and parameter into the argument bundle with the base class's setBundle;
     * the base class's initData reads them back in onCreate.
     */
    public static BPSyncFromToParamEditFragment newInstance(IDataChangeListener listener, DataSyncBOParam param)
    {
        Bundle data = setBundle(listener, param);
        BPSyncFromToParamEditFragment frag = new BPSyncFromToParamEditFragment();
        frag.setMyData(data);
        return frag;
    }

    @Override
    public void createDetail(GroupListItemCollection<GroupListItem> listItemCollection, BusinessObject data)
    {
        // Both the from row and the to row go into this one list, so they show as a single group.
        ItemList from = new ItemList();
        BPListViewPagerFragmentChoiceMode fromChoiceMode = new BPListViewPagerFragmentChoiceMode(this, param.from, ResourceUtil.getStringById(R.string.CUSTOMERS_13));
        // Binds the row to the param's "from" field and opens fromChoiceMode on tap; the base
        // class records the tapped position, and position 0 sends the returned key into from.
        GenericListItem fromItem = FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringById(R.string.REPORT_FROM), param, "from", fromChoiceMode);
        from.add(fromItem);

        BPListViewPagerFragmentChoiceMode toChoiceMode = new BPListViewPagerFragmentChoiceMode(this, param.to, ResourceUtil.getStringById(R.string.CUSTOMERS_13));
        GenericListItem toItem = FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringById(R.string.REPORT_TO), param, "to", toChoiceMode);
        from.add(toItem);
        listItemCollection.addGroup(from, true);

    }

    /**
     * The DynamicTitle annotation names this method, so the screen title is the type code of the
     * parameter being edited.
     */
    public String getTitle()
    {
        return DataSyncTypes.getTypeCode(this.param);
    }
}
