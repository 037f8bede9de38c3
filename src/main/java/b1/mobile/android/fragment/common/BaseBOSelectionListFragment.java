/*
 * Shows a business object list as a single-choice picker whose selection logic lives in a
 * SingleChoiceHelper stored in the fragment arguments. The factories build a Bundle with the
 * title, list, listener and helper; createArguments supplies a default helper that compares
 * getKeyValue with selectionKey and wraps each object in a SeletionListItem. onCreate restores
 * every field through initData, and getData loads the list or replays it when already loaded,
 * feeding success into the helper. A tap updates the helper, notifies the listener and then calls
 * onSelectionFinished, which pops the back stack unless a subclass overrides it.
 */
package b1.mobile.android.fragment.common;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.ApiConstants;
import b1.mobile.android.AppContext;
import b1.mobile.android.fragment.DataAccessListFragment3;
import app.mobile.android.widget.InteractiveListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.SeletionListItem;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import app.mobile.util.SingleChoiceHelper;
import app.mobile.util.ResourceUtil;

import app.resources2.DrawableIds;

import b1.mobile.android.DynamicTitle;

import b1.mobile.mbo.base.BusinessObject;
import b1.mobile.mbo.base.DataLoadable;

@DynamicTitle(dynamic = "getTitle")
public class BaseBOSelectionListFragment<T extends BaseBusinessObject> extends
                DataAccessListFragment3
{
    
    /**
     * Uses the default helper built by createArguments, which selects the object whose key value
     * equals selectionKey.
     */
    public static BaseBOSelectionListFragment newInstance(
        final String title,
        final String selectionKey,
        final BaseBusinessObjectList businessObjectList,
        final IDataChangeListener dataChangeListener)
    {
        Bundle data =
                        createArguments(title, selectionKey, businessObjectList, dataChangeListener);
        
        BaseBOSelectionListFragment fragment = new BaseBOSelectionListFragment();
        fragment.setMyData(data);
        return fragment;
    }
    
    /**
     * Lets a caller supply its own helper, for example a different row type or key; selectionKey
     * is passed on but not read by this method's Bundle.
     */
    public static BaseBOSelectionListFragment newInstanceWithHelper(
        final String title,
        final String selectionKey,
        final BaseBusinessObjectList businessObjectList,
        final IDataChangeListener dataChangeListener,
        final SingleChoiceHelper choiceHelper)
    {
        Bundle data =
                        createArgumentsWithHelper(title, selectionKey, businessObjectList,
                                        dataChangeListener, choiceHelper);
        
        BaseBOSelectionListFragment fragment = new BaseBOSelectionListFragment();
        fragment.setMyData(data);
        return fragment;
    }
    
    public static Bundle createArguments(
        final String title,
        final String selectionKey,
        final BaseBusinessObjectList businessObjectList,
        final IDataChangeListener dataChangeListener)
    {
        // selectionKey reaches the fragment only inside the helper, since the Bundle has no
        // separate entry for it.
        return createArgumentsWithHelper(
                        title,
                        selectionKey,
                        businessObjectList,
                        dataChangeListener,
                        new SingleChoiceHelper<BaseBusinessObject, InteractiveListItem<BaseBusinessObject>>(
                                        dataChangeListener, selectionKey)
                        {
                            @Override
                            protected SeletionListItem createDecorator(BaseBusinessObject conf)
                            {
                                return new SeletionListItem(conf);
                            }
                            
                            @Override
                            protected String getComparedKey(BaseBusinessObject item)
                            {
                                return item.getKeyValue();
                            }
                        });
    }
    
    /**
     * The keys written here must match those read in initData; the helper goes in with
     * putSerializable, so it must be serializable.
     */
    public static Bundle createArgumentsWithHelper(
        final String title,
        final String selectionKey,
        final BaseBusinessObjectList businessObjectList,
        final IDataChangeListener dataChangeListener,
        final SingleChoiceHelper choiceHelper)
    {
        Bundle data = new Bundle();
        data.putString("TITLE_KEY", title);
        data.putSerializable("LIST_KEY", businessObjectList);
        data.putSerializable(ApiConstants.LISTENER_KEY_PARAM, dataChangeListener);
        data.putSerializable("SINGLECHOICEHELPER_KEY", choiceHelper);
        
        return data;
    }
    
    private String title;
    
    protected IDataChangeListener dataChangeListener;
    
    public BaseBusinessObjectList businessObjectList;
    
    public SingleChoiceHelper choiceHelper;
    /**
     * Read once when the fragment object is created, so a later change to the color scheme does
     * not reach an existing fragment.
     */
    private int themeColor = AppContext.getInstance().getColorScheme().getThemeColor();;
    
    @Override
    protected BusinessObject getBusinessObject()
    {
        return businessObjectList;
    }
    
    @Override
    protected BaseAdapter getCustomizedListAdapter()
    {
        return choiceHelper.getAdapter();
    }
    
    @Override
    protected void getData()
    {
        // DataLoadable lists either start loading or, when already loaded, are replayed
        // synchronously after the items are cleared; other lists go through get.
        if (businessObjectList instanceof DataLoadable)
        {
            DataLoadable dl = (DataLoadable)businessObjectList;
            if (!dl.isDataLoaded())
            {
                dl.loadData(this);
            }
            else
            {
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
        return choiceHelper.getListItemCollection();
    }
    
    public String getTitle()
    {
        return title;
    }
    
    public void initData(Bundle myData)
    {
        this.title = myData.getString("TITLE_KEY");
        this.businessObjectList =
                        (BaseBusinessObjectList)myData
                                        .getSerializable("LIST_KEY");
        this.dataChangeListener =
                        (IDataChangeListener)myData
                                        .getSerializable(ApiConstants.LISTENER_KEY_PARAM);
        this.choiceHelper =
                        (SingleChoiceHelper)myData
                                        .getSerializable("SINGLECHOICEHELPER_KEY");
    }
    
    @Override
    protected void initialBackground()
    {
        // The theme value is applied as a background resource to the header provided by the base
        // fragment.
        header.setBackgroundResource(getThemeColor());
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
    protected void loadMore()
    {
        super.loadMore();
    }
    
    /**
     * Fires only when a listener exists and the helper holds a selected object, with this fragment
     * as the sender.
     */
    public void notifyDataChange()
    {
        if (dataChangeListener != null && choiceHelper.getSelectedObject() != null)
        {
            dataChangeListener.onDataChanged(choiceHelper.getSelectedObject(), this);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // onCreate runs before the view and data callbacks, so businessObjectList and choiceHelper
        // are set before getData or the adapter is needed.
        initData(getMyData());
    }
    
    @Override
    public void onDataAccessSuccess(BusinessObject sender)
    {
        super.onDataAccessSuccess(sender);
        // Only this fragment's own list is passed to the helper; callbacks for other objects are
        // ignored.
        if (businessObjectList == sender)
        {
            choiceHelper.onDataAccessSuccess(businessObjectList);
            onPostDataAccess();
        }
    }
    
    @Override
    public void onDetach()
    {
        super.onDetach();
        // There is no null check here, so this assumes initData found a list under LIST_KEY.
        businessObjectList.cancelDataAccess();
    }
    
    @Override
    public void onListItemClick(
        ListView l,
        View v,
        int position,
        long id)
    {
        super.onListItemClick(l, v, position, id);
        // The helper records the tap first, so the listener and onSelectionFinished both receive
        // the newly selected object.
        choiceHelper.onListItemClicked(position);
        getCustomizedListAdapter().notifyDataSetChanged();
        
        notifyDataChange();
        onSelectionFinished(choiceHelper.getSelectedObject());
    }
    
    @Override
    public void onPostDataAccess()
    {
        super.onPostDataAccess();
        if (getView() != null)
        {
            // Marks the helper's selected index in the ListView once the rows exist; it is skipped
            // when the view is gone.
            getListView().setItemChecked(choiceHelper.getSelectedIndex(), true);
            getCustomizedListAdapter().notifyDataSetChanged();
        }
    }
    
    /**
     * Subclasses can override this to keep the picker open or go elsewhere instead of popping the
     * back stack.
     */
    protected void onSelectionFinished(BaseBusinessObject selectedItem)
    {
        getActivity().getSupportFragmentManager().popBackStack();
    }
    public int getThemeColor(){
        return themeColor;
    }
    @Override
    protected void refresh()
    {
        super.refresh();
        // An already loaded DataLoadable list is replayed rather than fetched again.
        getData();
    }
    
    @Override
    protected void setListDivider(ListView listView)
    {
        Drawable listDivider = ResourceUtil.getDrawable(DrawableIds.detail_divider);
        listView.setDivider(listDivider);
        listView.setDividerHeight(1);
    }
    
}
