/*
 * Row for one saved search history entry that shows its key; a clear control deletes the entry
 * from storage and then passes the click to the supplied listener. The row reports itself as
 * enabled and interactive.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.mbo.SearchHistory;

import app.session.DaoManager;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class SearchListItem extends GroupListItem<SearchHistory> {
    public static final int LAYOUT = LayoutRes.search_item;
    private View.OnClickListener listener;

    public SearchListItem(final SearchHistory catalog, final View.OnClickListener listener) {
        super(catalog, SearchListItem.LAYOUT);
        this.listener = listener;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public void prepareView(final View view) {
        super.prepareView(view);
        final SearchHistory take = getData();
        final TextView titleView = (TextView)view.findViewById(ViewIds.title);
        final ImageView clear = (ImageView)view.findViewById(ViewIds.clear);
        final View clearLayout = view.findViewById(ViewIds.clear_layout);
        titleView.setText(take.getKey());
        // The entry is stored in the clear control's tag, so the click handler acts on the entry
        // currently bound to that row, even after recycling.
        clearLayout.setTag(take);
        clearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                final SearchHistory filter = (SearchHistory)v.getTag();
                // Deletion goes through the DAO found for the entry and happens before the
                // listener runs, so the listener sees the entry already removed.
                DaoManager.getInstance().getDao(filter).delete(filter);
                listener.onClick(v);
            }
        });
    }
}
