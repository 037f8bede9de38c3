/*
 * Shows a full-screen search page with its own SearchView, listing past search keywords stored
 * through a local DAO. The caller passes in its activity and a SearchMenu.SearchKeyword;
 * submitting a query, tapping a history row or pressing cancel writes the keyword into that shared
 * object and calls onBackPressed, so the caller reads the result from it. A new submitted query is
 * saved to history, and delete_all removes every entry. onCreateView hides the action bar and
 * removes its height from the container padding, and onDetach puts both back.
 */
package b1.mobile.android.fragment.common;

import android.app.Activity;
import android.app.SearchManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ActionMenuView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import b1.mobile.android.AppContext;
import b1.mobile.android.fragment.DataAccessListFragment3;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.commonlistwidget.SearchListItem;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.dao.greendao.SearchHistoryDao;
import b1.mobile.mbo.SearchHistory;
import app.mobile.util.ResourceUtil;
import app.mobile.util.SearchMenu;
import app.mobile.util.NetworkUtils;
import app.mobile.util.DateUtils;
import app.session.DaoManager;

import java.util.List;

import app.resources2.ColorIds;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class SearchFragment extends DataAccessListFragment3 implements
                View.OnClickListener
{
    
    private View actionLayout;
    
    private SearchView searchView;
    
    /**
     * Registers the default group row type with the SearchListItem layout before the adapter is
     * built over this collection.
     */
    private GroupListItemCollection listItemCollection = new GroupListItemCollection();
    
    protected GenericListAdapter listAdapter;
    
    private Activity activity;
    
    private SearchMenu.SearchKeyword searchState;
    
    public SearchFragment(
        Activity activity,
        SearchMenu.SearchKeyword searchState)
    {
        // The search state object is shared with the caller and is the only channel through which
        // the chosen keyword goes back.
        this.listItemCollection.addViewType(GroupListItem.GroupItemType.LIST_ITEM_DEFAULT,
                        SearchListItem.LAYOUT);
        listAdapter = new GenericListAdapter(this.listItemCollection);
        this.activity = activity;
        this.searchState = searchState;
        // Clears the activity title while the search page is shown.
        activity.setTitle("");
        this.hideEmptyView();
    }
    
    // latest ten search history entries, newest first
    private List querySearchHistory()
    {
        List searchHistoryList =
                        DaoManager.getInstance().getDao(new SearchHistory()).queryBuilder()
                                        .orderDesc(SearchHistoryDao.Properties.insertTime)
                                        .limit(10).list();
        return searchHistoryList;
    }
    
    protected void buildDataSource()
    {
        // The collection is rebuilt from scratch on each call, so it holds at most the ten entries
        // returned by the query.
        this.listItemCollection.clear();
        
        List<SearchHistory> searchHistoryList = querySearchHistory();
        
        for (SearchHistory searchHistory : searchHistoryList)
        {
            SearchListItem searchListItem = new SearchListItem(searchHistory, this);
            this.listItemCollection.addItem(searchListItem);
        }
        
        // The action layout is shown only when there is at least one history entry.
        actionLayout.setVisibility(this.listItemCollection.count() > 0 ? View.VISIBLE : View.GONE);
        listAdapter.notifyDataSetChanged();
    }
    
    @Override
    public View createView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState)
    {
        View view = inflater.inflate(LayoutRes.search_layout, null);
        
        int colorId = AppContext.getInstance().getColorScheme().getThemeColor();
        // A theme color of 0 leaves the title view's default background untouched.
        if (colorId != 0)
        {
            View titleView = view.findViewById(ViewIds.title);
            titleView.setBackgroundColor(ResourceUtil.getColor2(colorId));
        }
        
        actionLayout = view.findViewById(ViewIds.action_layout);
        searchView = (SearchView)view.findViewById(ViewIds.search_history);
        
        view.findViewById(ViewIds.delete_all).setOnClickListener(this);
        view.findViewById(ViewIds.cancelButton).setOnClickListener(this);
        
        final SearchManager searchManager = NetworkUtils.getSearchManager();
        final InputMethodManager inputMethodManager = NetworkUtils.getInputMethodManager();
        
        // Search configuration comes from the host activity's component, and the hint shows the
        // title of the current search state.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
        searchView.setLayoutParams(new ActionMenuView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        searchView.setQueryHint(searchState.getTitle());
        SearchView.SearchAutoComplete textView =
                        (SearchView.SearchAutoComplete)searchView
                                        .findViewById(ViewIds.search_src_text);
        // A threshold of 1 lets the auto-complete field react after the first typed character.
        textView.setThreshold(1); 
        textView.setTextColor(activity.getResources().getColor(ColorIds.white_snow));
        // Expands the field at once, then pre-fills the current keyword without submitting it,
        // since the second argument is false.
        searchView.onActionViewExpanded();
        searchView.setQuery(searchState.getKeyword(), false);
         
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextChange(String newText)
            {
                // Every text change rebuilds the list from the stored history; the typed text
                // itself is not used here.
                buildDataSource();
                return false;
            }
            
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                // History is saved only when the query differs from the current keyword:
                // resubmitting "abc" while the keyword is "abc" saves nothing but still leaves the
                // page.
                if (!query.equals(searchState.getKeyword()))
                {
                    searchState.updateKeyword(query);
                    
                    SearchHistory searchHistory = new SearchHistory();
                    searchHistory.type = "0";
                    searchHistory.key = query;
                    searchHistory.InsertTime = DateUtils.nowFormatted(DateUtils.dateTimeFormat);
                    
                    searchHistory.save();
                }
                activity.onBackPressed();
                // Returning false leaves SearchView free to run its default submit action as well.
                return false;
            }
        });
        
        ImageView close = (ImageView)searchView.findViewById(ViewIds.search_close_btn);
        close.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View view)
            {
                // Only empties the text, which in turn triggers onQueryTextChange and a rebuild of
                // the list.
                searchView.setQuery("", false);
            }
        });
        
        textView.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(
                CharSequence charSequence,
                int i,
                int i2,
                int i3)
            {
                
            }
            
            @Override
            public void onTextChanged(
                CharSequence charSequence,
                int i,
                int i2,
                int i3)
            {
                
            }
            
            @Override
            public void afterTextChanged(Editable editable)
            {
            }
        });
        return view;
    }
    
    @Override
    protected void setListDivider(ListView listView)
    {
    }
    
    @Override
    protected BaseAdapter getCustomizedListAdapter()
    {
        return this.listAdapter;
    }
    
    @Override
    protected void getData()
    {
        // Nothing is fetched remotely; the base fragment's post-load step runs first and the list
        // is then built from the local history.
        onPostDataAccess();
        buildDataSource();
    }
    
    @Override
    protected IGenericListItemCollection getListItemCollection()
    {
        return this.listItemCollection;
    }
    
    @Override
    public void onClick(View v)
    {
        // Cancel clears the shared keyword before leaving, so the caller sees an empty search;
        // delete_all wipes the table; any other view routed here only rebuilds the list.
        if (v.getId() == ViewIds.cancelButton)
        {
            searchState.updateKeyword("");
            activity.onBackPressed();
            return;
        }
        if (v.getId() == ViewIds.delete_all)
        {
            DaoManager.getInstance().getDao(new SearchHistory()).deleteAll();
        }
        
        buildDataSource();
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every options menu item added so far, so no menu shows while the search page is
        // up.
        menu.clear();
    }
    
    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState)
    {
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        activity.getSupportActionBar().hide(); 
        // LAYOUT_STABLE keeps the bar's height in the content's insets: while the bar is hidden the
        // content gives that band up, so the search field starts at the top.
        if (container.getFitsSystemWindows()) {
            container.setFitsSystemWindows(false);
            container.setPadding(container.getPaddingLeft(), container.getPaddingTop() - activity.getSupportActionBar().getHeight(),
                    container.getPaddingRight(), container.getPaddingBottom());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    public void onDetach()
    {
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        View content = activity.findViewById(ViewIds.main);
        // Reverses onCreateView only when fitsSystemWindows is still false, adding the bar height
        // back to the top padding before the bar is shown again.
        if (!content.getFitsSystemWindows()) {
            content.setFitsSystemWindows(true);
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop() + activity.getSupportActionBar().getHeight(),
                    content.getPaddingRight(), content.getPaddingBottom());
        }
        activity.getSupportActionBar().show();
        super.onDetach();
    }
    
    @Override
    public void onListItemClick(
        ListView l,
        View v,
        int position,
        long id)
    {
        super.onListItemClick(l, v, position, id);
        // Hides the list before leaving, so the tapped row is not drawn again during the
        // transition.
        l.setVisibility(View.GONE);
        
        // The cast holds because buildDataSource puts only SearchListItem rows into the
        // collection.
        SearchListItem selectedItem = (SearchListItem)l.getItemAtPosition(position);
        
        SearchHistory data = selectedItem.getData();
        searchState.updateKeyword(data.key);
        activity.onBackPressed();
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
    }
}
