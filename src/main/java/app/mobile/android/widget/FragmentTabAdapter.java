/*
 * Feeds a fragment pager from a list of key/value entries. Each entry's value is the page fragment
 * and its key is the tab title, so the page count is the list size.
 */
package app.mobile.android.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import b1.mobile.view.FragmentPagerBase;

import java.util.AbstractMap;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerBase {
    private List entries;


    public FragmentTabAdapter(FragmentManager fragmentManager, List tabs) {
        super(fragmentManager);
        this.entries = tabs;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Every element must be an AbstractMap.SimpleEntry whose value is a Fragment and whose key
        // is a CharSequence, or these casts throw ClassCastException.
        return (Fragment) ((AbstractMap.SimpleEntry) entries.get(position)).getValue();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) ((AbstractMap.SimpleEntry) entries.get(position)).getKey();
    }
}
