/*
 * Shows a business object list as a single-choice indexed picker backed by a
 * SingleSelectIndexedListWidget. newInstance writes the title, list, listener and selected value
 * into a Bundle and builds the widget directly on the new fragment; onCreate reads the Bundle back
 * into fields through initData. getData loads the list or replays it when already loaded; success
 * fills the widget, and onPostDataAccess checks the selected row. A tap selects the row, notifies
 * the listener and pops the back stack.
 */
package b1.mobile.android.fragment.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.ApiConstants;
import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.IndexSelectionListItem;
import app.mobile.android.widget.SingleSelectIndexedListWidget;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;

import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(dynamic = "getTitle")
public class BaseBOQuickIndexSelectionListFragment<T extends BaseBusinessObject> extends
                DataAccessListFragment2
{
    
    private String title;
    
    private IDataChangeListener dataChangeListener;
    
    private BaseBusinessObjectList businessObjectList;
    
    private SingleSelectIndexedListWidget listHelper;
    
    /**
     * Fires only when a listener exists and a row is selected, passing the selected item with this
     * fragment as the sender.
     */
    private void notifyDataChange()
    {
        if (dataChangeListener != null && listHelper.getSelectedItem() != null)
        {
            dataChangeListener.onDataChanged(listHelper.getSelectedItem(), this);
        }
    }
    
    /**
     * The Bundle keys written here must match those read in initData, while the widget is assigned
     * to the field and is not part of the arguments.
     */
    public static BaseBOQuickIndexSelectionListFragment newInstance(
        final String title,
        String selectedValue,
        final BaseBusinessObjectList businessObjectList,
        final IDataChangeListener dataChangeListener)
    {
        Bundle data = new Bundle();
        data.putString("TITLE_KEY", title);
        data.putSerializable("LIST_KEY", businessObjectList);
        data.putSerializable(ApiConstants.LISTENER_KEY_PARAM, dataChangeListener);
        data.putString("SELECTEDVALUE_KEY", selectedValue);
        
        BaseBOQuickIndexSelectionListFragment fragment = new BaseBOQuickIndexSelectionListFragment();
        // Rows are matched against selectedValue by each object's getKeyValue, only rows holding a
        // BaseBusinessObject can be selected, and each object is wrapped in an
        // IndexSelectionListItem.
        fragment.listHelper =
                        new SingleSelectIndexedListWidget(dataChangeListener, selectedValue,
                                        R.layout.view_text)
                        {
                            @Override
                            protected String getKey(BaseBusinessObject businessObject)
                            {
                                return businessObject.getKeyValue();
                            }
                            
                            @Override
                            protected boolean isSelectable(Object item)
                            {
                                return item instanceof BaseBusinessObject;
                            }
                            
                            @Override
                            protected IndexSelectionListItem createListItem(BaseBusinessObject boData)
                            {
                                return new IndexSelectionListItem(boData);
                            }
                        };
        
        fragment.setMyData(data);
        return fragment;
    }
    
    @Override
    public View createView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState)
    {
        // Inflates its own layout without a parent and does not call super.createView, so the
        // returned view is entirely this layout.
        return inflater.inflate(R.layout.view_countries_list, null);
    }
    
    @Override
    protected BaseAdapter getCustomizedListAdapter()
    {
        return listHelper.getAdapter();
    }
    
    @Override
    protected void getData()
    {
        // A loaded list is replayed synchronously after the items are cleared; otherwise get runs
        // and its result arrives through onDataAccessSuccess.
        if (businessObjectList.isLoaded())
        {
            getListItemCollection().clear();
            onDataAccessSuccess(businessObjectList);
        }
        else
        {
            businessObjectList.get(this);
        }
    }
    
    @Override
    protected IGenericListItemCollection getListItemCollection()
    {
        return listHelper.getItems();
    }
    
    public String getTitle()
    {
        return title;
    }
    
    /**
     * A missing key leaves the matching field null, and a null businessObjectList would fail in
     * getData.
     */
    public void initData(Bundle myData)
    {
        this.title = myData.getString("TITLE_KEY");
        this.businessObjectList =
                        (BaseBusinessObjectList)myData
                                        .getSerializable("LIST_KEY");
        this.dataChangeListener =
                        (IDataChangeListener)myData
                                        .getSerializable(ApiConstants.LISTENER_KEY_PARAM);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // onCreate runs before the view and data callbacks in the fragment lifecycle, so the
        // fields are in place before getData uses businessObjectList.
        initData(getMyData());
    }
    
    @Override
    public void onDataAccessSuccess(BusinessObject sender)
    {
        super.onDataAccessSuccess(sender);
        // Only this fragment's own list is loaded into the widget; callbacks for other objects are
        // ignored.
        if (businessObjectList == sender)
        {
            listHelper.loadItems(businessObjectList);
            onPostDataAccess();
        }
    }
    
    @Override
    public void onDetach()
    {
        super.onDetach();
    }
    
    @Override
    public void onListItemClick(
        ListView l,
        View v,
        int position,
        long id)
    {
        // The row is selected before the adapter refresh and the notification, so the listener
        // receives the new selection; the picker then closes.
        super.onListItemClick(l, v, position, id);
        listHelper.selectIndex(position);
        getCustomizedListAdapter().notifyDataSetChanged();
        notifyDataChange();
        getActivity().getSupportFragmentManager().popBackStack();
    }
    
    @Override
    public void onPostDataAccess()
    {
        super.onPostDataAccess();
        if (getView() != null)
        {
            // Marks the stored selection in the ListView once the rows exist; it is skipped when
            // the view is gone.
            getListView().setItemChecked(listHelper.getSelectedIndex(), true);
            getCustomizedListAdapter().notifyDataSetChanged();
        }
    }
}
