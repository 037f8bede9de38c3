/*
 * Keeps a tag-to-title map and a tag-to-collection map in registration order, then builds TabHost
 * tabs from them in init. The TabHost shows only empty placeholder content: switching tabs instead
 * swaps the registered collection into a shared adapter and re-attaches it to the list view.
 * registerTab and setContext must come before init, because tabs are built there and the context
 * decides whether custom indicator views are inflated. setOnTabChangeListener and the tab getters
 * need the TabHost passed to init.
 */
package app.mobile.util;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import b1.mobile.android.AppContext;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;

import app.resources2.ColorIds;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// Manages the tabs of a TabHost and the list collection shown for each tab
public class TabHostManager {
    /**
     * The layout used for each tab indicator when a context is set; it must contain a TextView
     * with id ViewIds.tabitem, which both addTabSpec and setTabTextColor look up.
     */
    protected int                         tabLayoutId     = LayoutRes.
                                                                  indicator_viewpager_item;
    TabHost                               tabHost         = null;
    Context                               context         = null;
    ListView                              listView        = null;
    GenericListAdapter                    adapter         = null;
    Map                                   titles          = new LinkedHashMap();
    Map                                   collections     = new LinkedHashMap();
    String                                currentTag      = null;
    /**
     * Every tab gets the same bare View as content, because the visible list is switched through
     * the adapter, not through TabHost content.
     */
    TabHost.TabContentFactory             contentFactory  = new TabHost.TabContentFactory() {

                                                              @Override
                                                              public View createTabContent(
                                                                      String tag) {
                                                                  return new View(
                                                                          AppContext.getApplication());
                                                              }
                                                          };

    private void addTabSpec(String tag, String title) {
        if (tabHost != null) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
            //没有设置context，直接设置tab的文字
            if (context != null) {
                //将Tab的布局转换为View的形式
                View tabIndicator = View.inflate(context, tabLayoutId,
                        null);
                // The indicator is inflated with a null parent and only its title text is set
                // here; colour is applied later through setSelectedTab.
                TextView tv = (TextView)tabIndicator
                        .findViewById(ViewIds.tabitem);
                tv.setText(title);
                tabSpec.setIndicator(tabIndicator);
            } else
                tabSpec.setIndicator(title);
            //设置TabSpec的内容
            tabSpec.setContent(contentFactory);//必须，否则TabHost不显示
            tabHost.addTab(tabSpec);
        }
    }

    private void setTabTextColor(View tabIndicator, boolean highlight) {
        // Highlighting is only applied when a context was set, which is exactly the case where
        // addTabSpec inflated the custom indicator that contains this TextView.
        TextView tv = (TextView)tabIndicator.findViewById(ViewIds.tabitem);

        int color = highlight ? ColorIds.B1WhiteTabText_Select
                : ColorIds.B1WhiteTabText;
        tv.setTextColor(ResourceUtil.getColor2(color));
    }

    public void registerTab(String tag, String title,
            IGenericListItemCollection collection) {
        // Registering a tag again replaces its title and collection but keeps the tag's first
        // position, as LinkedHashMap keeps insertion order on re-put.
        titles.put(tag, title);
        collections.put(tag, collection);
    }

    public IGenericListItemCollection getCurrentCollection() {
        // currentTag is only set by the change listener, so before the first tab change this looks
        // up the null key and normally returns null.
        return (IGenericListItemCollection)collections.get(currentTag);
    }

    public String getCurrentTabTag() {
        return tabHost.getCurrentTabTag();
    }

    public void setSelectedTab(int index) {

        // Exactly one indicator, the one at index, gets the selected colour; an out-of-range index
        // leaves every tab unhighlighted.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            setTabTextColor(tabHost.getTabWidget().getChildAt(i), i == index);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAdapter(GenericListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setListView(ListView t) {
        this.listView = t;
    }

    public void setOnTabChangeListener(TabHost.OnTabChangeListener l) {
        // Each call replaces the previous wrapper. On every change the wrapper records the tag,
        // feeds that tag's collection to the adapter, re-sets the adapter on the list view,
        // recolours the tabs, and then forwards to l.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tag) {
                currentTag = tag;
                if (adapter != null)
                    adapter
                            .setItems(getCurrentCollection());
                if (listView != null)
                    listView.setAdapter(adapter);
                if (context != null)
                    setSelectedTab(tabHost.getCurrentTab());
                if (l != null)
                    l.onTabChanged(tag);
            }
        });
    }

    public void selectTab(String tag) {
        tabHost.setCurrentTabByTag(tag);
    }

    public void init(TabHost t) {
        this.tabHost = t;
        // The wrapper is installed before setup and before any tab is added, so currentTag
        // tracking is active from the first change the TabHost reports.
        setOnTabChangeListener(null);
        t.setup();
        // Tabs are added in registration order, so tab index i matches the i-th registered tag.
        Set tags = titles.keySet();
        Iterator it = tags.iterator();
        while (it.hasNext()) {
            String tag = (String)it.next();
            addTabSpec(tag, (String)titles.get(tag));
        }
        // The first tab is highlighted up front to match the TabHost's initial selection.
        if (context != null)
            setSelectedTab(0);
        t.getTabWidget().setDividerDrawable(null);
    }

}
