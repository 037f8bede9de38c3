/*
 * Shows the online help page by configuring the inherited web view fragment: it picks its layout
 * resource before the view is built and a fixed page address before activity setup. The screen
 * title comes from the DynamicTitle annotation.
 */
package b1.mobile.android.fragment.onlinehelp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b1.mobile.android.fragment.b1a.B1aWebViewFragment;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(static_res = R.string.ONLINE_HELP_13)
public class OnlineHelpFragment extends B1aWebViewFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The address is assigned before delegating to super, so it is already set when the
        // inherited onActivityCreated runs.
        url="https://help.sap.com/viewer/0af74ef5bb1f4e70a5971646aaab7cda/1.0/en-US";
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id must be set before the super call, because the inherited onCreateView
        // builds the view.
        layoutId = R.layout.online_help_fragment;
        return super.onCreateView(inflater, container, savedInstanceState);

    }
}
