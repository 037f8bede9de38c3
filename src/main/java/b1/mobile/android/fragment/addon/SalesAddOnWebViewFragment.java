/*
 * Concrete add-on fragment that turns call deep links from the page into native detail screens.
 * newInstance packs the add-on and IsFromMenu=true into the arguments. handleUrl extracts a
 * command and a key from the link. "OITM" opens the item detail screen with the key under "ITEM
 * CODE", "OCRD" opens the business partner detail with the key under "bp", and any other command
 * is ignored. New screens open only when the host activity is a MainActivity.
 */
package b1.mobile.android.fragment.addon;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.activity.MainActivity;
import b1.mobile.android.fragment.Inventory.InventoryDetailFragment;
import b1.mobile.android.fragment.businesspartner.BPDetailFragment;
import b1.mobile.mbo.common.AddOn;
import app.deeplink.DeepLinkParser;

@DynamicTitle(dynamic="getTitle")
public class SalesAddOnWebViewFragment extends AddOnWebViewFragment {
    public static SalesAddOnWebViewFragment newInstance(AddOn addon) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ADDON_KEY", addon);
        // Starts as true so that the first call link seen in onPageStarted is handled instead of
        // sending the activity back.
        bundle.putBoolean("IsFromMenu", true);

        SalesAddOnWebViewFragment fragment = new SalesAddOnWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTitle(){
        return addOn.description;
    }

    public void openFragment(Fragment fragment) {
        // When the host is not a MainActivity the fragment is dropped and nothing opens.
        if (MainActivity.class.isInstance(getActivity())) {
            ((MainActivity) getActivity()).showFragment(fragment);
        }
    }

    @Override
    public String getAppVersion() {
        // Fixed version string that the web client passes to the page through getEnvironmentInfo.
        return "1.0.43";
    }

    @Override
    protected PageWebViewClient createWebViewClient() {
        return new SalesAddOnWebClient();
    }

    protected class SalesAddOnWebClient extends AddOnWebClient {

        protected SalesAddOnWebClient() {
            super();
        }

        @Override
        protected void handleUrl(String url){
            String cmd = DeepLinkParser.extractCmd(url);
            String key = DeepLinkParser.extractKey(url);

            Fragment fragment;
            Bundle bundle;
            switch (cmd) {
                case "OITM":
                    bundle = new Bundle();
                    bundle.putString("ITEM CODE", key);
                    fragment = new InventoryDetailFragment();
                    break;
                case "OCRD":
                    bundle = new Bundle();
                    bundle.putString("bp", key);
                    fragment = new BPDetailFragment();
                    break;
                // Returns before setArguments, so unknown commands leave fragment and bundle
                // unused.
                default:
                    return;
            }

            fragment.setArguments(bundle);
            openFragment(fragment);
        }
    }
}
