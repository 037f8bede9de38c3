/*
 * Hosts a row of tab views above a view pager whose pages are the fragments a subclass registers
 * with addTab. The lists tabs and mFragments are filled in step, so one index names a tab, its
 * page and its tab view. onCreateView inflates the layout and calls initView, which hands
 * mFragments to the pager adapter, builds one tab view per entry in tabs and sets up the sort
 * helper, so tabs must be added before the view is created. Both a tab click and a pager page
 * change go through switchFragment, which recolors the tab views and may reset a list page's
 * loaded state.
 */
package b1.mobile.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.mobile.android.widget.FragmentTabAdapter;
import app.resources2.ColorIds;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import b1.mobile.android.AppContext;
import app.mobile.util.ItemCollection;
import app.mobile.util.ResourceUtil;
import b1.mobile.view.BDViewPager;
import b1.mobile.view.FragmentPagerBase;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewPagerFragment extends Fragment implements Serializable {
  
  /**
   * Forwards the pager's oriented callbacks to overridable hooks; on selection the page is
   * switched before the sort hook runs.
   */
  protected class PageChangeListener extends BDViewPager.PageChangeAdapter {
  
    public PageChangeListener(BDViewPager pager) {
      super(pager);
    }
  
    @Override
    public void onOrientedPageScrolled(int arg0, float arg1, int arg2) {
      onFragmentPageScrolled(arg0, arg1, arg2);
    }
  
    @Override
    public void onOrientedPageSelected(int arg0) {
      onFragmentPageSelected(arg0);
      proceedSortByTabSelection(arg0);
    }
  }
  
  /**
   * Returning false from shouldSelectTab makes a click on that tab do nothing: no recolor, no
   * reset and no page change.
   */
  public abstract interface TabSelectListener {
    public boolean shouldSelectTab(int position);
  }
  
  protected class TabInfo {
    public String title;
    int position;
    public TabSelectListener listener;
    
    public TabInfo(String title, TabSelectListener tabSelectListener, int position) {
      this.title = title;
      this.listener = tabSelectListener;
      this.position = position;
    }
  }
  
  protected LayoutInflater inflater;
  protected LinearLayout tabcontainer;
  /**
   * Kept in step with mFragments by addTab and clearTab, so index i in both lists and tag i on a
   * tab view refer to the same tab.
   */
  protected ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
  public BDViewPager mViewPager;
  public List<AbstractMap.SimpleEntry<String, Fragment>> mFragments = new ArrayList<AbstractMap.SimpleEntry<String, Fragment>>();
  protected FragmentPagerBase mPagerAdapter;
  protected View rootView;
  protected int layout;
  public SortPopupBase helper = new SortPopupFragment();
  
  protected boolean isSortedViewEnabled = true;
  
  protected boolean showTabBottomDivider() {
    return true;
  }
  
  public boolean isRefreshAfterFragmentSwitch() {
    return refreshAfterFragmentSwitch;
  }
  
  public void setRefreshAfterFragmentSwitch(boolean refreshAfterFragmentSwitch) {
    this.refreshAfterFragmentSwitch = refreshAfterFragmentSwitch;
  }
  
  /**
   * When true, each switch resets the loaded state of a DataAccessListFragment2 page.
   */
  private boolean refreshAfterFragmentSwitch = true;
  
  /**
   * Recolors the tab views only while the view exists, but still resets the target page; the
   * position must be a valid index into mFragments or get throws IndexOutOfBoundsException.
   */
  protected void switchFragment(int position) {
    View rootView = getView();
    if (rootView != null) {
      switchFragment(position, rootView);
    }
    
    Fragment fragment = mFragments.get(position).getValue();
    if (fragment instanceof DataAccessListFragment2) {
      DataAccessListFragment2 frag = (DataAccessListFragment2) fragment;
      if (isRefreshAfterFragmentSwitch()) {
        frag.resetLoaded();
      }
    }
  }
  
  /**
   * Constructor.
   */
  public BaseViewPagerFragment() {
    super();
    layout = LayoutRes.fragment_viewpager_pop;
  }
  
  public BaseViewPagerFragment(int viewPagerPopLayout) {
    super();
    layout = viewPagerPopLayout;
  }
  
  /**
   * With three tab views and position 1, children 0 and 2 get the normal text color and child 1
   * the selected one; a position past the last child leaves every tab unselected.
   */
  protected void switchFragment(int position, View rootView) {
    if (rootView != null) {
      LinearLayout tabcontainer = (LinearLayout) rootView.findViewById(ViewIds.tabcontainers);
      for (int i = 0; i < tabcontainer.getChildCount(); i++) {
        showIndicator(tabcontainer.getChildAt(i), i == position);
      }
    }
  }
  
  /**
   * initView builds tab views only from the tabs present at that moment, so call this before
   * onCreateView; the position argument is only stored.
   */
  public void addTab(String title, Fragment fragment, TabSelectListener listener, int position) {
    mFragments.add(new AbstractMap.SimpleEntry<String, Fragment>(title, fragment));
    tabs.add(new TabInfo(title, listener, position));
  }
  
  public void clearTab() {
    tabs.clear();
    mFragments.clear();
  }
  
  public SortPopupBase getSortHelper() {
    return helper;
  }
  
  @Override
  public void onActivityCreated(Bundle arg0) {
    super.onActivityCreated(arg0);
    View contentView = getView();
    // Posting defers the menu refresh until the view's message queue runs it; by then the fragment
    // may be detached, hence the null check.
    contentView.post(new Runnable() {
      
      public void run() {
        if (getActivity() != null) {
          getActivity().invalidateOptionsMenu();
        }
      }
    });
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(layout, null);
    // Kept for initView, which inflates the tab views and passes it to the sort helper.
    this.inflater = inflater;
    initView();
    return rootView;
  }
  
  protected abstract ItemCollection getSortItemCollection();
  
  @Override
  public void onDestroy() {
    // Both lists are emptied together, so no tab is left without a page.
    tabs.clear();
    mFragments.clear();
    super.onDestroy();
  }
  
  @Override
  public void onDetach() {
    super.onDetach();
  }
  
  public void onFragmentPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    
  }
  
  public void onFragmentPageSelected(int position) {
    switchFragment(position);
  }
  
  public void proceedSortByTabSelection(int index) {
    
  }
  
  public void setCurrentPage(int pageIndex) {
    // Indices outside the pager are ignored: with three items, -1 and 3 do nothing.
    if (pageIndex < mViewPager.getItemCount() && pageIndex >= 0) {
      mViewPager.setCurrentItem(pageIndex);
    }
  }
  
  
  public void showIndicator(View child, boolean selected) {
    TextView textView = (TextView) child.findViewById(ViewIds.tabitem);
    textView.setTextColor(ResourceUtil.getColor2(selected ? ColorIds.B1WhiteTabText_Select
        : ColorIds.B1WhiteTabText));
  }
  
  public void hideTab() {
    if (tabcontainer != null) {
      tabcontainer.setVisibility(View.GONE);
    }
    // The helper's view is created only when sorting is enabled, so it is only touched under the
    // same flag.
    if (isSortedViewEnabled) {
      helper.setShowTabs(false);
    }
  }
  
  public void showTab() {
    if (tabcontainer != null) {
      tabcontainer.setVisibility(View.VISIBLE);
    }
  }
  
  public void initView() {
    mViewPager = (BDViewPager) rootView.findViewById(ViewIds.pager);
    mPagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), mFragments);
    // Only an RTL layout direction switches the pager's orientation; the LTR default is left
    // unchanged.
    boolean isRtl = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    if (isRtl) {
      mViewPager.setRTLOriented(true);
    }
    
    mViewPager.setAdapter(mPagerAdapter);
    mViewPager.setOnPageChangeListener(new PageChangeListener(mViewPager));
    // Runs before the tab views are built, so getSortItemCollection is called during view
    // creation.
    if (isSortedViewEnabled) {
      helper.createView(inflater, rootView, getSortItemCollection());
    }
    
    tabcontainer = (LinearLayout) rootView.findViewById(ViewIds.tabcontainers);
    View headerCarrier = rootView.findViewById(ViewIds.divider_head);
    if (headerCarrier != null && !showTabBottomDivider()) {
      headerCarrier.setVisibility(View.GONE);
    }
    LinearLayout headLayout = (LinearLayout) rootView.findViewById(ViewIds.headLayout);
    headLayout.setBackgroundResource(AppContext.getInstance().getEntityDisplay().getBackgroundResource());
    // Clears earlier tab views so that running initView again does not duplicate them.
    tabcontainer.removeAllViews();
    for (int i = 0; i < tabs.size(); i++) {
      final TabInfo tab = tabs.get(i);
      View tabView = inflater.inflate(getViewPagerIndicatorLayout(), null);
      TextView tabText = (TextView) tabView.findViewById(ViewIds.tabitem);
      tabText.setText(tab.title);
      // The tag stores the index, which onClick reads back to find the TabInfo, the page to reset
      // and the pager item to show.
      tabView.setTag(i);
      tabView.setOnClickListener(new View.OnClickListener() {
        
        public void onClick(View v) {
          int tag = (Integer) v.getTag();
          final TabInfo info = tabs.get(tag);
          boolean shouldSelect = true;
          if (info.listener != null) {
            shouldSelect = info.listener.shouldSelectTab(tag);
          }
          
          if (!shouldSelect) {
            return;
          }
          
          // Tab colors change only once the listener has allowed the tab, so a refused tab keeps
          // its look and its page's data.
          switchFragment(tag);
          
          mViewPager.setCurrentItem(tag);
        }
      });
      // Each tab view gets the same weight, so the tabs split the row's space equally.
      tabcontainer.addView(tabView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
    }
    // Highlights the first tab at start; this only recolors and does not reset any page's data.
    switchFragment(0, rootView);
  }
  
  /**
   * An overriding layout must contain a TextView with id tabitem, because initView and
   * showIndicator cast that view.
   */
  protected int getViewPagerIndicatorLayout() {
    return LayoutRes.indicator_viewpager_item;
  }
  
}
