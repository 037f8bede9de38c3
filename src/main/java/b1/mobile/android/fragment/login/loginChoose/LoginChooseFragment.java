/*
 * Base for the logon chooser screens. It shows a single-choice list with a title, save and cancel
 * buttons, and a loading indicator. Subclasses supply rows through setData, which hands them to a
 * SingleChoiceHelper that builds the list adapter and tracks the selected index. Save calls the
 * subclass's confirmSelection once, guarded by selectionDone, and then disables back navigation.
 * onHiddenChanged undoes both when the fragment is shown again. The lifecycle runs in this order:
 * onAttach records the host, onCreateView builds the views, onActivityCreated wires the buttons,
 * and onStart attaches the adapter.
 */
package b1.mobile.android.fragment.login.loginChoose;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.activity.BaseActivity;
import b1.mobile.android.activity.LogonActivity;
import b1.mobile.android.widget.commonlistwidget.LoginSelectListItem;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.SingleChoiceHelper;

import java.util.ArrayList;
import java.util.List;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public abstract class LoginChooseFragment<T extends BaseBusinessObject> extends Fragment implements View.OnTouchListener {
    protected View rootView;
    protected TextView titleView;
    protected Button saveButton;
    protected ListView listView;
    protected BaseActivity baseActivity;

    /**
     * Set by the save listener to block a second confirmation. It is cleared when the fragment is
     * shown again, or by a subclass.
     */
    protected boolean selectionDone = false;

    protected IDataChangeListener dataChangeListener;
    protected SingleChoiceHelper<T, LoginSelectListItem<T>> choiceHelper;

    /**
     * The same list that setData passes to the helper. getItemAt reads from it by the helper's
     * selected index.
     */
    private List<T> items;

    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A save tap counts only when something is selected and no earlier tap has been
            // confirmed. Repeated taps are ignored until selectionDone is cleared.
            if (!selectionDone && choiceHelper.getSelectedIndex() > -1) {
                selectionDone = true;
                confirmSelection();
                disableBackPress();

            }
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            LogonActivity logonActivity = (LogonActivity) getActivity();
            // Cancel assumes the host is a LogonActivity and pops every fragment on it.
            logonActivity.popAllFragments();
        }
    };

    protected View indicatorView = null;

    public LoginChooseFragment() {

    }

    @SuppressWarnings("serial")
    protected LoginChooseFragment(IDataChangeListener dataChangeListener, String localKeyId) {
        this.dataChangeListener = dataChangeListener;
        // The helper wraps each item in a LoginSelectListItem and keys it by getKeyValue(). It
        // also receives localKeyId.
        this.choiceHelper = new SingleChoiceHelper<T, LoginSelectListItem<T>>(dataChangeListener, localKeyId) {

            @Override
            protected LoginSelectListItem<T> createDecorator(T selectable) {
                return new LoginSelectListItem<T>(selectable);
            }

            @Override
            protected String getComparedKey(T selectable) {
                return selectable.getKeyValue();
            }
        };
    }

    private void disableBackPress() {
        if (baseActivity != null) {
            baseActivity.disableBackNavigation();
        }
    }

    protected void enableBackPress() {
        if (baseActivity != null) {
            baseActivity.enableBackNavigation();
        }
    }

    protected void hideLoading() {
        // indicatorView is set in onCreateView, so this and showLoading are meant for use after
        // that point.
        indicatorView.setVisibility(View.GONE);
    }

    protected BaseBusinessObject getItemAt(int position) {
        // Returns null when no items are loaded or the position is out of range. For example, with
        // 3 items, positions -1 and 3 both give null and 2 gives the last item.
        return items != null && position > -1 && position < items.size() ? items.get(position) : null;
    }

    protected abstract void confirmSelection();

    protected void initViews() {
        titleView = (TextView) rootView.findViewById(ViewIds.titleTextView);
        saveButton = (Button) rootView.findViewById(ViewIds.saveButton);
        saveButton.setOnClickListener(saveClickListener);
        Button cancelButton = (Button) rootView.findViewById(ViewIds.cancelButton);
        cancelButton.setOnClickListener(cancelClickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so rootView is already set when the buttons are looked up.
        // Subclasses call super first and then set their own texts.
        initViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or the cast throws ClassCastException.
        this.baseActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.logon_choose_fragment, container, false);

        listView = (ListView) rootView.findViewById(ViewIds.itemListView);
        // Clicks are passed to the helper, which owns the selected index that save reads.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choiceHelper.onListItemClicked(position);
            }
        });
        // onTouch always returns true, so touches that reach the root view are consumed and go no
        // further.
        rootView.setOnTouchListener(this);

        indicatorView = rootView.findViewById(ViewIds.indicator);

        // the layout has no loading indicator, so add one over the whole view
        if (indicatorView == null) {
            indicatorView = inflater.inflate(LayoutRes.indicator, null);
            ViewGroup vg = (ViewGroup) rootView;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The fallback indicator fills the whole root view, which must be a ViewGroup for this
            // cast.
            vg.addView(indicatorView, params);
        }

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, save and back work once more.
        if (!hidden) {
            selectionDone = false;
            enableBackPress();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter is set again on every start.
        listView.setAdapter(choiceHelper.getAdapter());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * A null list becomes an empty one, so the helper and getItemAt always get a list.
     */
    public void setData(List items) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        this.items = items;
        choiceHelper.onDataAccessSuccess(items);
    }

    protected void showLoading() {
        indicatorView.setVisibility(View.VISIBLE);
    }

}
