/*
 * Turns business objects into expandable groups whose child rows appear inline in one flat list.
 * addItems builds one group item per object and fills both the visible collection items and the
 * group-only collection groupItems. rebuildList later re-flattens them, adding all children of
 * expanded groups and up to getVisibleChildCount children of collapsed ones. Subclasses build the
 * child rows on demand, and while isCaching is true they are kept per group key. Check state and
 * selection are tracked by group index, and the adapter takes its view types from the widget.
 */
package app.mobile.android.widget;

import androidx.fragment.app.Fragment;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.widget.base.ExpandListItem;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.base.BaseBusinessObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ExpandableListWidget extends MultiSelectListWidget
{
    /**
     * One flag per group index, reallocated by addItems; true means all of that group's children
     * are shown.
     */
    private boolean[]         expandedFlags;

    /**
     * Maps a group's key to its built child items and is created on first use.
     */
    private Map               childCache  = null;

    /**
     * Holds only the group items, in order, so group indexes stay stable while items grows and
     * shrinks with expansion.
     */
    private GroupListItemCollection groupItems = new GroupListItemCollection <>();

    public ExpandableListWidget(IDataChangeListener parentListener, String listTitle, Fragment f)
    {
        super(parentListener, listTitle, f);
        adapter = new ExpandListAdapter(items, this);
    }

    protected abstract ExpandListItem createChildItem(BaseBusinessObject bbo, int groupIndex, int childIndex);

    @Override
    protected String getKey(BaseBusinessObject bbo)
    {
        return getObjectKey(bbo);
    }

    protected abstract String getObjectKey(BaseBusinessObject bbo);

    protected abstract ExpandListItem createGroupItem(BaseBusinessObject bbo, int position);

    protected abstract int getListViewTypeCount();

    protected abstract int getListItemViewType(ExpandListItem item);

    private List getChildItems(ExpandListItem groupItem, int index)
    {
        // With caching on, a group's children are built once and reused by key; an empty child
        // list is cached too, since only a null lookup triggers a build.
        if (isCaching())
        {
            if (childCache == null)
                childCache = new LinkedHashMap<>();
            String key = getKey((BaseBusinessObject) groupItem.getData());
            List childItems = (List) childCache.get(key);
            if (childItems == null)
            {
                childItems = buildChildItems(groupItem, index);
                childCache.put(key, childItems);
            }
            return childItems;
        }
        else
        {
            return buildChildItems(groupItem, index);
        }
    }

    private List buildChildItems(ExpandListItem groupItem, int index)
    {
        List childItems = new ArrayList();
        List childObjs = getChildObjects((BaseBusinessObject) groupItem.getData());
        // A null child list gives an empty result. The child index also counts objects that
        // produced no item, so if createChildItem returns null for the second of three objects,
        // the third is still created with index 2.
        int i = 0;
        if (childObjs != null)
        {
            for (Iterator iterator = childObjs.iterator(); iterator.hasNext();)
            {
                BaseBusinessObject bbo = (BaseBusinessObject) iterator.next();
                ExpandListItem listItem = createChildItem(bbo, index, i);
                if (listItem != null)
                    childItems.add(listItem);
                i++;
            }
        }
        return childItems;
    }

    protected abstract List getChildObjects(BaseBusinessObject baseboj);

    private void rebuildList()
    {
        // Rebuilds items from scratch as each group followed by its visible children.
        items.clear();
        int i = 0;
        for (Iterator iterator = groupItems.list.iterator(); iterator.hasNext();)
        {
            ExpandListItem groupItem = (ExpandListItem) iterator.next();
            items.addItem(groupItem);
            if (expandedFlags[i])
            {
                List childItems = getChildItems(groupItem, i);
                for (Iterator iterator1 = childItems.iterator(); iterator1.hasNext();)
                {
                    ExpandListItem childItem = (ExpandListItem) iterator1.next();
                    items.addItem(childItem);
                }

            }
            else
            {
                // For a collapsed group up to getVisibleChildCount children are previewed: with 2
                // visible and 5 children, count is 2, the loop adds the first two, then breaks on
                // the third before adding it.
                int num = getVisibleChildCount();
                if (num > 0)
                {
                    List childItems = getChildItems(groupItem, i);
                    int count = Math.min(num, childItems.size());
                    int num1 = 0;
                    ExpandListItem childItem;
                    for (Iterator iterator2 = childItems.iterator(); iterator2.hasNext(); items.addItem(childItem))
                    {
                        childItem = (ExpandListItem) iterator2.next();
                        if (num1 >= count)
                            break;
                        num1++;
                    }

                }
            }
            i++;
        }

    }

    /**
     * Number of children shown under a collapsed group; 0 by default, so collapsed groups show
     * only their header.
     */
    protected int getVisibleChildCount()
    {
        return 0;
    }

    protected boolean isCaching()
    {
        return true;
    }

    /**
     * Adapter over the flat item list that asks the owning widget for each row's view type and for
     * the view type count.
     */
    public static class ExpandListAdapter extends GenericListAdapter
    {
        ExpandableListWidget expandList;

        public ExpandListAdapter(IGenericListItemCollection items, ExpandableListWidget expandList)
        {
            super(items);
            this.expandList = expandList;
        }

        @Override
        public int getItemViewType(int position)
        {
            ExpandListItem item = expandList.getListItem(position);
            return expandList.getListItemViewType(item);
        }

        @Override
        public int getViewTypeCount()
        {
            return expandList.getListViewTypeCount();
        }
    }

    public ExpandListItem getListItem(int position)
    {
        return (ExpandListItem) items.getItem(position);
    }

    public ExpandListItem getGroupItem(int position)
    {
        return (ExpandListItem) groupItems.getItem(position);
    }

    public ExpandListItem getChildItem(int groupIdx, int childIdx)
    {
        // Builds or fetches the group's children even when the group is collapsed; childIdx must
        // be within that list.
        ExpandListItem item = getGroupItem(groupIdx);
        List childItems = getChildItems(item, groupIdx);
        return (ExpandListItem) childItems.get(childIdx);
    }

    public void toggleExpanded(int groupIdx)
    {
        // groupIdx is a group index, not a position in items; the flag is mirrored onto the group
        // item before the list is rebuilt.
        expandedFlags[groupIdx] = !expandedFlags[groupIdx];
        ExpandListItem item = (ExpandListItem) groupItems.getItem(groupIdx);
        item.setExpanded(expandedFlags[groupIdx]);
        rebuildList();
    }

    @Override
    protected GenericListItem createListItem(BaseBusinessObject bbo)
    {
        return null;
    }

    @Override
    public void addItems(Iterable iterobjs)
    {
        // Both collections are cleared first, so each call replaces the previous groups; at this
        // point items holds only groups.
        items.clear();
        groupItems.clear();
        int i = 0;
        for (Iterator iterator = iterobjs.iterator(); iterator.hasNext();)
        {
            BaseBusinessObject bo = (BaseBusinessObject) iterator.next();
            GenericListItem item = createGroupItem(bo, i);
            item.setCheckable();
            items.addItem(item);
            groupItems.addItem(item);
            i++;
        }

        // checkedStates is sized to the new group count before restoreSelection runs.
        // expandedFlags starts all false, so every group begins collapsed, and the list is rebuilt
        // only when collapsed groups preview children.
        checkedStates = new boolean[groupItems.count()];
        restoreSelection();
        expandedFlags = new boolean[groupItems.count()];

        if (getVisibleChildCount() > 0)
            rebuildList();
    }

    @Override
    public void toggleItem(int position)
    {
        // position is a group index into groupItems; the selection map, keyed by getKey, is
        // updated to match the new check state before the adapter redraws.
        checkedStates[position] = !checkedStates[position];
        ((ExpandListItem) groupItems.getItem(position)).setChecked(checkedStates[position]);
        BaseBusinessObject item = (BaseBusinessObject) ((ExpandListItem) groupItems.getItem(position)).getData();
        Map map = selectedItems;
        
        if (checkedStates[position])
            map.put(getKey(item), item);
        else
            map.remove(getKey(item));

        adapter.notifyDataSetChanged();
    }
}
