/*
 * List fragment with a customized layout that has a header text view, a background colour from the
 * app's colour scheme, and an optional bottom button panel. Since createView always returns a
 * view, the base class takes its customized-layout path, and setListShown is overridden to do
 * nothing. As a result, loading is shown only by toggling mIndicator from the counter's idle
 * state, at activity creation and around each data access.
 */
package b1.mobile.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import b1.mobile.android.AppContext;
import app.mobile.util.AppLogger;
import app.mobile.util.ResourceUtil;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

/**
 * 除了标题列表，还带有标题背景
 */
public abstract class DataAccessListFragment3 extends DataAccessListFragment2 {

    protected TextView header;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initialBackground is called after header is looked up, so overrides can style it.
        View view = inflater.inflate(LayoutRes.view_customized_listview, null);
        header = (TextView) view.findViewById(ViewIds.customized_header);
        initialBackground();

        return view;
    }

    public void hideBottonButton() {
        // getView must be non-null, so this only works after onCreateView has run.
        View panel = getView().findViewById(ViewIds.bottomConatiner);
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
    }

    protected void initialBackground() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Shows the indicator if the base onActivityCreated started a load through getData.
        if (!mNetworkProcessCounter.isIdle() && mIndicator != null)
            mIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setBackgroundColor(getResources().getColor(AppContext.getInstance().getColorScheme().getBackgroundColor()));
        return view;
    }

    @Override
    public void onPostDataAccess() {
        super.onPostDataAccess();
        AppLogger.info("%s #%s", this.getClass().getName(), "onPostDataAccess");

        // The base class has already finished the counter, so the indicator is hidden only once
        // the counter is idle.
        if (mIndicator != null) {
            if (mNetworkProcessCounter.isIdle())
                mIndicator.setVisibility(View.GONE);
            else
                mIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPreDataAccess() {
        super.onPreDataAccess();
        AppLogger.info("%s #%s", this.getClass().getName(), "onPreDataAccess");

        if (!mNetworkProcessCounter.isIdle() && mIndicator != null)
            mIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * The list is never hidden or revealed through the base class; the indicator alone shows
     * loading.
     */
    @Override
    public void setListShown(boolean shown) {

    }

    public void setIndicatorShown(boolean shown) {
        // Unlike showIndicator, this does no null check on mIndicator.
        mIndicator.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void showBottomButton(String text, View.OnClickListener onClickListener) {
        ListView listView = (ListView) getView().findViewById(android.R.id.list);
        if (listView != null)
            listView.setVisibility(View.VISIBLE);

        View panel = getView().findViewById(ViewIds.bottomConatiner);
        if (panel != null) {
            ((TextView) panel.findViewById(ViewIds.bottomTextView)).setText(text);

            panel.setVisibility(View.VISIBLE);
            panel.setOnClickListener(onClickListener);

            // findViewById also matches the view's own id, so this returns the panel itself when
            // it carries that id.
            LinearLayout bg = (LinearLayout) panel.findViewById(ViewIds.bottomConatiner);

            int bottomColor = AppContext.getInstance().getColorScheme().getButtonColor();
            // A colour value of zero keeps the layout's default button colours.
            if (bottomColor != 0) {
                bg.setBackgroundColor(ResourceUtil.getColor2(bottomColor));

                panel.findViewById(ViewIds.bottomTextView).setBackgroundColor(ResourceUtil.getColor2(bottomColor));
            }

        }
    }
}
