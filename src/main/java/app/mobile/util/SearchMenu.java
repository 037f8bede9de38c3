/*
 * Adds a menu item whose click opens a SearchFragment carrying the list's SearchKeyword. The
 * search screen writes the new keyword into that same object through updateKeyword, which is how
 * the list receives it.
 */
package app.mobile.util;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import b1.mobile.android.activity.BaseMainActivity;
import b1.mobile.android.fragment.common.SearchFragment;

import app.resources2.DrawableIds;
import app.resources2.StringIds;

/**
 * The search item of a list's options menu: it opens the search screen, which hands the entered
 * keyword back through a SearchKeyword.
 */
public class SearchMenu {

    public void addSearchItem(Menu menu, final Fragment fragment, final SearchKeyword searchKeyword) {
        // The ids are Menu.NONE; the listener below handles the click and returns true, so
        // onOptionsItemSelected never sees it.
        MenuItem item = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, StringIds.SEARCH);
        item.setIcon(DrawableIds.icon_search);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                ((BaseMainActivity) fragment.getActivity()).showFragment(new SearchFragment(fragment.getActivity(), searchKeyword));
                return true;
            }
        });
    }

    /**
     * The current keyword of a list; subclasses give the hint and react to a new keyword.
     */
    public static abstract class SearchKeyword {
        /**
         * Starts as "", so getKeyword returns non-null text until updateKeyword is given null.
         */
        private String keyword = "";

        public abstract String getTitle();

        public void updateKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getKeyword() {
            return keyword;
        }
    }
}
