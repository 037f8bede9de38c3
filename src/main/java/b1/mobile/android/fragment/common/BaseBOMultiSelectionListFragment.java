/*
 * Shows a business object list as a multi-choice list whose checked state lives in a
 * MultiSelectListWidget handed in at construction, and gives that widget's adapter and item
 * collection to the base list fragment. getData either starts a load with this fragment as the
 * callback or, when the list is already loaded, replays onDataAccessSuccess at once. Success
 * copies the list into the widget, and onPostDataAccess re-checks the stored rows in the ListView
 * and refreshes the optional select-all bar. Row taps, the bar and the Done menu item all act on
 * the same widget, and Done pops the back stack before calling notifyListener.
 */
package b1.mobile.android.fragment.common;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.DataAccessListFragment3;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import app.mobile.android.widget.MultiSelectListWidget;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import app.mobile.util.ResourceUtil;

import app.resources2.DrawableIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import b1.mobile.android.DynamicTitle;

import b1.mobile.mbo.base.BusinessObject;
import b1.mobile.mbo.base.DataLoadable;

@DynamicTitle(dynamic = "getTitle")
public class BaseBOMultiSelectionListFragment<T extends BaseBusinessObject> extends DataAccessListFragment3 implements
        View.OnClickListener

{
    
    protected String title;
    
    protected IDataChangeListener dataChangeListener;
    
    protected BaseBusinessObjectList businessObjectList;
    
    /**
     * Nearly every callback dereferences this without a null check, so it must be set before the
     * view is created and data is fetched.
     */
    public MultiSelectListWidget selectionHelper;
    
    /**
     * While false, updateBottomBar sets the bar to GONE, so a caller must set this before data
     * arrives for the select-all bar to appear.
     */
    public boolean bottomBarVisible = false;
    
    /**
     * Passed to addDoneMenuItem each time the menu is built; updateBottomBar invalidates the menu,
     * so a change takes effect on the next selection change.
     */
    public boolean menuEnabled = false;
    
    private LinearLayout bottomLayout; 
    
    /**
     * Leaves selectionHelper and businessObjectList null, so the fragment is unusable until those
     * fields are filled in some other way.
     */
    public BaseBOMultiSelectionListFragment()
    {
    }
    
    public BaseBOMultiSelectionListFragment(final String title, final String listTitle,
                    final BaseBusinessObjectList businessObjectList,
                    final IDataChangeListener dataChangeListener,
                    final MultiSelectListWidget selectionHelper)
    {
        super();
        this.title = title;
        this.businessObjectList = businessObjectList;
        this.dataChangeListener = dataChangeListener;
        this.selectionHelper = selectionHelper;
    }
    
    /**
     * Runs after each tap, select-all toggle and data load; the label names what a tap on the bar
     * will do next, so it reads Deselect all only when every row is selected.
     */
    private void updateBottomBar()
    {
        if (bottomLayout != null)
        {
            if (bottomBarVisible)
            {
                bottomLayout.setVisibility(View.VISIBLE);
                
                TextView bottomText = (TextView)bottomLayout.findViewById(ViewIds.bottomTextView);
                bottomText.setText(ResourceUtil
                                .getStringById(selectionHelper.isAllSelected() ? StringIds.COMMON_DESELECT_ALL
                                                : StringIds.COMMON_SELECT_ALL));
            }
            else
            {
                bottomLayout.setVisibility(View.GONE);
            }
        }
        
        // Runs even when the layout has no bar, so the Done menu item is rebuilt after every
        // selection change.
        invalidateOptionsMenu();
    }
    
    @Override
    public View createView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState)
    {
        View view = super.createView(inflater, container, savedInstanceState);
        // The layout may lack this container, and updateBottomBar skips its visibility work while
        // the field stays null.
        bottomLayout = (LinearLayout)view.findViewById(ViewIds.bottomConatiner);
        if (bottomLayout != null)
        {
            // The whole bar container is the click target, so onClick treats any click it receives
            // as the select-all toggle and does not check the view id.
            bottomLayout.setOnClickListener(this);
        }
        return view;
    }
    
    @Override
    protected BusinessObject getBusinessObject()
    {
        return businessObjectList;
    }
    
    @Override
    protected BaseAdapter getCustomizedListAdapter()
    {
        return selectionHelper.getAdapter();
    }
    
    @Override
    protected void getData()
    {
        // DataLoadable lists keep their own loaded flag; any other list always goes through get,
        // which reports back through onDataAccessSuccess.
        if (businessObjectList instanceof DataLoadable)
        {
            DataLoadable dl = (DataLoadable)businessObjectList;
            if (!dl.isDataLoaded())
            {
                dl.loadData(this);
            }
            else
            {
                // A cached list is replayed synchronously: the widget's items are cleared first
                // and then the same success path rebuilds the rows, so a refresh does not go back
                // to the source.
                isLoaded = true;
                getListItemCollection().clear();
                onDataAccessSuccess(businessObjectList);
            }
        }
        else
        {
            businessObjectList.get(this);
        }
    }
    
    @Override
    protected IGenericListItemCollection getListItemCollection()
    {
        return selectionHelper.getItems();
    }
    
    public String getTitle()
    {
        return title;
    }
    
    @Override
    protected boolean isPaging()
    {
        return false;
    }
    
    @Override
    protected boolean isSupportRefresh()
    {
        return true;
    }
    
    @Override
    protected boolean isSupportSearch()
    {
        return false;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Multiple choice mode is what lets setItemChecked keep more than one row checked at once.
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }
    
    @Override
    public void onClick(View v)
    {
        // With 2 of 5 rows checked, this selects all five and the bar label becomes Deselect all;
        // a second tap clears all five.
        if (selectionHelper.isAllSelected())
        {
            selectionHelper.deselectAll();
        }
        else
        {
            selectionHelper.selectAll();
        }
        updateBottomBar();
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        
        selectionHelper.addDoneMenuItem(menu, new MenuItem.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // popBackStack only schedules the pop, so notifyListener still runs while this
                // fragment is attached; returning false leaves the menu item's default handling in
                // place.
                getActivity().getSupportFragmentManager().popBackStack();
                selectionHelper.notifyListener();
                return false;
            }
        }, menuEnabled);
    }
    
    @Override
    public void onDataAccessSuccess(BusinessObject sender)
    {
        super.onDataAccessSuccess(sender);
        // Callbacks for any other business object are ignored, so only this fragment's own list
        // fills the widget.
        if (businessObjectList == sender)
        {
            selectionHelper.addItems(businessObjectList);
            
            onPostDataAccess();
        }
    }
    
    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cancels a pending load so its callback does not reach a detached fragment; the null
        // check covers the no-argument constructor.
        if (businessObjectList != null) businessObjectList.cancelDataAccess();
    }
    
    @Override
    public void onListItemClick(
        ListView l,
        View v,
        int position,
        long id)
    {
        // toggle the clicked item and keep the list's check state in sync with it
        selectionHelper.toggleItem(position);
        getListView().setItemChecked(position, selectionHelper.isChecked(position));
        
        updateBottomBar();
    }
    
    @Override
    public void onPostDataAccess()
    {
        super.onPostDataAccess();
        // The array is indexed by row position: for example [false, true, true] checks rows 1 and
        // 2, and rows with false are left as they are rather than unchecked.
        boolean[] checkStates = selectionHelper.getCheckedStates();
        if (getView() != null && checkStates != null)
        {
            for (int i = 0; i < checkStates.length; i++)
            {
                if (checkStates[i])
                {
                    getListView().setItemChecked(i, true);
                }
            }
        }
        updateBottomBar();
        // The adapter refresh comes after the check states are restored, so the redrawn rows show
        // them.
        getCustomizedListAdapter().notifyDataSetChanged();
    }
    
    @Override
    protected void refresh()
    {
        // For a DataLoadable list that is already loaded, getData replays the cached data instead
        // of loading it again.
        super.refresh();
        getData();
    }
    
    @Override
    protected void setListDivider(ListView listView)
    {
        Drawable listDivider = ResourceUtil.getDrawable(DrawableIds.detail_divider);
        listView.setDivider(listDivider);
        // The divider is 1 pixel high.
        listView.setDividerHeight(1);
    }
}
