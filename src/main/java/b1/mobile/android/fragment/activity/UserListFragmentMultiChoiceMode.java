/*
 * A list fragment for picking several users in a multiple-choice list. createMode packs the
 * listener, the selected keys and the pager fragment into a data bundle, which onCreate hands to
 * initData. initData builds an alphabetically indexed multi-select widget that wraps each User in
 * a UserDecorator, keyed by its internal key. getData serves the UserList if it is already loaded
 * and loads it otherwise. A successful load adds the users to the widget, and the end of the load
 * notifies the listener. Each check tap toggles that row and notifies at once. A refresh empties
 * the list, restores the original selection keys and fetches again.
 */
package b1.mobile.android.fragment.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.ApiConstants;
import b1.mobile.android.IDataChangeListener;
import app.mobile.android.widget.AlphaIndexedListWidget;
import app.mobile.android.widget.MultiSelectListWidget;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.user.User;
import b1.mobile.mbo.user.UserList;
import b1.sales.mobile.android.R;
import b1.mobile.mbo.base.BusinessObject;

public class UserListFragmentMultiChoiceMode extends HandledByListFragementMultiChoiceMode implements UserDecorator.CheckListener {
    
    private static String pagerFragmentKey = "PAGERFRAGMENT_KEY";
    private static String selectedKeysKey = "SELECTEDKEYS_KEY";
    
    /**
     * selectedKeys is stored as given; the widget matches it against each user's internal key.
     */
    public static UserListFragmentMultiChoiceMode createMode(ActivityHandledByListViewPagerFragment pagerFragment, IDataChangeListener dataChangeIListener, String selectedKeys){
        Bundle data = new Bundle();
        data.putSerializable(ApiConstants.LISTENER_KEY_PARAM, dataChangeIListener);
        data.putString(selectedKeysKey, selectedKeys);
        data.putSerializable(pagerFragmentKey, pagerFragment);
        
        UserListFragmentMultiChoiceMode fragmentMode = new UserListFragmentMultiChoiceMode();
        fragmentMode.setMyData(data);

        return fragmentMode;
    }

    private final int layoutId = R.layout.view_activity_handled_by_list;

    private MultiSelectListWidget listController;
    
    private UserList userList;
    
    public UserListFragmentMultiChoiceMode() {
        super();
        
        // The user list comes from UserList.getInstance; refresh clears this same object.
        userList = UserList.getInstance();
    }
    
    @Override
    public void onCheckClicked(UserDecorator decor) {
        
        if (decor != null) {
            // Finds the row's position in the widget's items, then flips its selection.
            int position = listController.getItems().indexOf(decor);
            listController.toggleItem(position);
            
            listController.notifyListener();
        }
    }
    
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle data) {
        return inflater.inflate(layoutId, null);
    }
    
    @Override
    protected BusinessObject getBusinessObject() {
        return userList;
    }
    
    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return this.listController.getAdapter();
    }
    
    @Override
    protected void getData() {
        // When the data is already loaded, it fires the same success-then-post sequence that a
        // real load would.
        if (userList.isDataLoaded()) {
            getDataAccessListener().onDataAccessSuccess(userList);
            getDataAccessListener().onPostDataAccess();
        }
        else {
            userList.loadData(getDataAccessListener());
        }
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return listController.getItems();
    }
    
    public void initData(Bundle data) {
        
        // pagerFragment and selectedKeys are inherited fields.
        pagerFragment = (ActivityHandledByListViewPagerFragment) data.getSerializable(pagerFragmentKey);
        selectedKeys = data.getString(selectedKeysKey);
        
        // The widget gets the listener from the bundle, the initial keys and this fragment.
        listController = new AlphaIndexedListWidget((IDataChangeListener) data.getSerializable(ApiConstants.LISTENER_KEY_PARAM), selectedKeys, this) {
            @Override
            protected GenericListItem createListItem(BaseBusinessObject mbo) {
                return createDecorator((User) mbo);
            }
            
            @Override
            protected String getKey(BaseBusinessObject mbo) {
                return keyOf((User) mbo);
            }
            
            protected UserDecorator createDecorator(User mbo) {
                return new UserDecorator(mbo, UserListFragmentMultiChoiceMode.this);
            }
            
            protected String keyOf(User mbo) {
                // These keys are what the selectedKeys string is matched against.
                return mbo.getInternalKey().toString();
            }
        };
    }

    @Override
    protected boolean isSupportRefresh() {
        return true;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds listController here, before any view or data callback that uses it.
        initData(getMyData());
    }
    
    @Override
    public void onDataAccessSuccess(BusinessObject data) {
        super.onDataAccessSuccess(data);
        
        // Only data from this fragment's user list is added to the widget.
        if (userList == data)
            listController.addItems(userList);
    }
    
    @Override
    public void onPostDataAccess() {
        super.onPostDataAccess();
        
        listController.notifyListener();
    }
    
    @Override
    protected void refresh() {
        super.refresh();
        
        // Empties the user list and restores the originally passed keys before fetching again.
        userList.clear();
        listController.setSelectedKeys(selectedKeys);
        getData();
    }
}
