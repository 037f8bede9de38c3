/*
 * Full-screen list editor for a comma-separated field value, where each item is edited in its own
 * single-line EditText. loadLines reads the field by reflection into the shared lines list, and
 * the inner LineAdapter draws and edits that same list in place. The Done menu action calls
 * commitLines, which hands the cleaned list to the listener, and then pops the fragment. A blank
 * row is kept at the end for typing a new item: typing into it appends another blank, and leaving
 * any other row empty removes that row. focusedIndex tells the adapter which row to refocus after
 * each redraw.
 */
package b1.mobile.android.widget.commonlistwidget.commoneditor;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import androidx.fragment.app.ListFragment;

import b1.mobile.android.IDataChangeListener;
import app.mobile.util.AppLogger;
import app.mobile.util.NetworkUtils;
import b1.mobile.mbo.base.BusinessObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class MultiLineInputFragment extends ListFragment {

    /**
     * Shared by the fragment and LineAdapter; adapter row positions index straight into it, so
     * each edit writes through to the list that is committed later.
     */
    private List lines = new ArrayList();
    private String title;
    private BusinessObject source;
    private Field valueField;
    /**
     * -1 means no row is marked, and the adapter then focuses the trailing blank row; otherwise
     * the row at this index gets focus on the next getView.
     */
    private int focusedIndex = -1;
    private IDataChangeListener listener;
    private LineAdapter adapter = new LineAdapter();

    public MultiLineInputFragment(String titleString, BusinessObject source, Field valueField, IDataChangeListener listener) {
        this.title = titleString;
        this.source = source;
        this.valueField = valueField;
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Removes a fixed marker sequence from the title before showing it as the activity title.
        getActivity().setTitle(title.replace("__@$&", ""));
        setHasOptionsMenu(true);
        // Lines are loaded before the adapter is attached, so the first getCount already sees the
        // full list.
        loadLines();
        setListAdapter(adapter);
        NetworkUtils.getInputMethodManager().showSoftInput(getActivity().getCurrentFocus(), 0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.add(1, 1, 1, StringIds.COMMON_DONE);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Commit runs before the back stack is popped, while the lines list still holds
                // the edited rows.
                commitLines();
                getActivity().getSupportFragmentManager().popBackStack();
                // force hide softkeyboard, from the list's window: no view may have the focus
                NetworkUtils.getInputMethodManager().hideSoftInputFromWindow(
                    getListView().getWindowToken(), 0);
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.view_customized_listview,
                                         null);
        return rootView;
    }

    protected void loadLines() {
        Object obj = null;
        try {
            // If access fails the value stays null and is treated as empty text.
            obj = valueField.get(source);
        } catch (IllegalAccessException e) {
            AppLogger.debug(e.getMessage());
        }

        String value = (obj != null) ? obj.toString() : "";
        this.lines.clear();
        // String.split drops trailing empty strings: "a,b" gives [a, b] and gains a blank, giving
        // [a, b, ""], and "a,b," gives the same; "" gives [""], which already ends blank, so
        // nothing is added.
        String[] lines = value.split(",");
        for (String line : lines) {
            this.lines.add(line);
        }
        if (!this.lines.get(this.lines.size() - 1).equals("")) {
            this.lines.add("");
        }
    }

    /**
     * Affects only rows drawn after the call; the adapter's value of 0 keeps the layout's own
     * input type.
     */
    public void setInputType(int inputType) {
        adapter.setInputType(inputType);
    }

    protected void commitLines() {
        // The first removal drops the trailing blank row; List.remove(Object) then drops only the
        // first remaining empty entry, so [a, "", b, ""] becomes [a, b].
        this.lines.remove(this.lines.size() - 1);
        this.lines.remove("");
        // When every line was removed, the listener gets the empty list, so the field is cleared.
        listener.onDataChanged(this.lines, this);
    }

    /**
     * Adapter over the fragment's lines list; each row's listeners capture that row's position and
     * write edits back to the list by that index.
     */
    private class LineAdapter extends BaseAdapter {

        private int inputType = 0;

        public void setInputType(int inputType) {
            this.inputType = inputType;
        }

        @Override
        public int getCount() {
            return MultiLineInputFragment.this.lines.size();
        }

        @Override
        public Object getItem(int position) {
            return MultiLineInputFragment.this.lines.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is not reused, so every redraw builds new EditTexts with new listeners
            // bound to the current positions.
            View rowView = getActivity().getLayoutInflater().inflate(LayoutRes.view_edit_text, null);
            EditText edittext = (EditText) rowView.findViewById(ViewIds.textEditValue);

            edittext.setSingleLine();
            if (inputType != 0) {
                edittext.setInputType(inputType);
            }

            edittext.setText((position < MultiLineInputFragment.this.lines.size()) ? (CharSequence) MultiLineInputFragment.this.lines.get(position) : "");

            edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Only a row other than the last one is removed, and only when it loses focus
                    // while empty; the list is then redrawn so the positions shift.
                    if (!hasFocus) {
                        if (position < MultiLineInputFragment.this.lines.size() - 1) {
                            EditText edittext = (EditText) v;
                            if (edittext.getText().toString().equals("")) {
                                MultiLineInputFragment.this.lines.remove(position);
                                // Clearing the mark makes the redraw focus the trailing blank row.
                                MultiLineInputFragment.this.focusedIndex = -1;
                                MultiLineInputFragment.this.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
            edittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Non-empty text is stored; if it was typed into the last row, a blank is
                    // appended and focus stays on the typed row. For example, typing "x" into row
                    // 2 of [a, b, ""] gives [a, b, x, ""] with row 2 still focused.
                    if (!s.toString().equals("")) {
                        MultiLineInputFragment.this.lines.set(position, s.toString());
                        if (position == MultiLineInputFragment.this.lines.size() - 1) {
                            MultiLineInputFragment.this.lines.add("");
                            MultiLineInputFragment.this.focusedIndex = position;
                            MultiLineInputFragment.this.adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An emptied row is kept as an empty string until it loses focus or the
                        // list is committed.
                        MultiLineInputFragment.this.lines.set(position, s.toString());
                    }
                }
            });

            // At most one row requests focus per pass: the marked row, or the last row when none
            // is marked.
            if ((MultiLineInputFragment.this.focusedIndex == -1 && position == MultiLineInputFragment.this.lines.size() - 1) || position == MultiLineInputFragment.this.focusedIndex) {
                edittext.requestFocus();
            }

            return rowView;
        }
    }

}
