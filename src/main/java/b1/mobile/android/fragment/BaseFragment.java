/*
 * Gives subclasses a common screen skeleton and a single text action in the action bar. onCreate
 * turns on the options menu so that onCreateOptionsMenu runs. That callback rebuilds the menu with
 * one always-shown item whose view is a TextView labelled by getMenuTextStr and wired to
 * menuClick. onCreateView wraps the subclass layout from getLayoutResId in a base layout and then
 * calls initContentView.
 */
package b1.mobile.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resources2.ColorIds;
import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items added by earlier callbacks, so only the item added here
        // remains.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem saveMenuItem = menu.add(1, 1, 1, StringIds.COMMON_SAVE);            //参数依次为：分组、ID、显示顺序、标题
        saveMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);        //让该功能显示到actionbar上面去

        // This view replaces the item's default rendering, so the label comes from getMenuTextStr
        // instead of the Save title, and taps reach menuClick instead of onOptionsItemSelected.
        TextView textView = new TextView(getActivity());
        textView.setText(getMenuTextStr());
        textView.setTextColor(getResources().getColor(ColorIds.white_snow));
        textView.setPadding(5, 5, 40, 5);

        saveMenuItem.setActionView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuClick(view);
            }
        });
    }

    public String getMenuTextStr() {
        return "";
    }

    public void menuClick(View view) {

    }

    public abstract int getLayoutResId();

    public void initContentView(View rootView) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.fragment_base_layout, null);
        // A layout id of 0 means there is no content view; initContentView is still called, with
        // the bare base layout.
        if (getLayoutResId() != 0) {
            View contentView = LayoutInflater.from(getActivity()).inflate(getLayoutResId(), null);
            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(ViewIds.rootView);
            // Inflating with a null parent leaves the view without layout params, so MATCH_PARENT
            // in both directions is set explicitly before the view is added to the rootView
            // container.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            contentView.setLayoutParams(layoutParams);
            linearLayout.addView(contentView);
        }
        initContentView(rootView);

        return rootView;
    }
}
