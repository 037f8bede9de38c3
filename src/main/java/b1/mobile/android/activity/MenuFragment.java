/*
 * Main menu screen. getData requests the add-on list, and each successful load rebuilds the
 * grouped list from scratch: a header with company and user, a data group, a settings group and a
 * logout group. The data group holds download, optional KPI and report entries, and one entry per
 * add-on. Taps go through navigateTo with the item at the clicked position. Logout asks for
 * confirmation first. Offline, it goes straight to onLogonRequired; online, it ends the server
 * sessions and, with OIDC, hands off to OidcAgent, whose result comes back through
 * onActivityResult.
 */
package b1.mobile.android.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.VersionController;
import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.fragment.addon.AddOnWebViewFragment;
import b1.mobile.android.fragment.addon.SalesAddOnWebViewFragment;
import b1.mobile.android.fragment.module.FragmentRegistry;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.commonlistwidget.TextClickableListItem;
import b1.mobile.android.widget.commonlistwidget.TitleValueListItem;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import app.mobile.http.agent.ServerSession;
import b1.mobile.mbo.common.AddOn;
import b1.mobile.mbo.common.AddOnList;
import b1.mobile.mbo.login.LoginInformation;
import b1.mobile.mbo.login.LoginSession;
import app.mobile.util.DialogHelper;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import com.android.volley.Response;

import java.util.ArrayList;

import app.network.ImageManager;
import b1.mobile.mbo.base.BusinessObject;
import b1.mobile.http.oidc.OidcAgent;

@DynamicTitle(static_res = R.string.MENU)
public class MenuFragment extends DataAccessListFragment2 implements IDataChangeListener {

    private AddOnList addOns = new AddOnList();
    private ArrayList<AddOnWebViewFragment> addOnWebViewFragments = new ArrayList<AddOnWebViewFragment>();
    /**
     * Cleared and refilled in place on each load. The order in which groups are added (head,
     * second, third, bottom) is the order shown on screen.
     */
    protected GroupListItemCollection<GroupListItem> listItemCollection = new GroupListItemCollection<GroupListItem>();
    /**
     * Null until the first successful load and replaced by a new adapter after each one.
     * getCustomizedListAdapter hands out whichever adapter is current.
     */
    protected GenericListAdapter mListAdapter;
    /**
     * Created when the server logout responds with OIDC on, and kept so onActivityResult can
     * finish the same logout.
     */
    private OidcAgent oidcAgent;

    /**
     * Download is always first. KPI and a report entry follow only when sales delivery is on and
     * the database is not SQL; the report entry opens reporting service under OIDC and crystal
     * reports otherwise. Then comes one entry per add-on, each with a fresh
     * SalesAddOnWebViewFragment. Example: delivery on, non-SQL, OIDC on and two add-ons give five
     * items: download, KPI, reporting service, add-on one, add-on two.
     */
    private void createSecondGroup(AddOnList addOns) {
        GroupListItemCollection.ItemList secondGroup = new GroupListItemCollection.ItemList();
        secondGroup.add(ListItemFactory2.createTextItemWithFragment(ResourceUtil.getStringById(R.string.DOWNLOAD_DATA), FragmentRegistry.dataSyncBOListFragment));

        if(VersionController.isSalesDeliveryEnabled() && !LoginInformation.getInstance().isSQL()) {
            secondGroup.add(ListItemFactory2.createTextItemWithFragment(ResourceUtil.getStringById(R.string.KPI_13), FragmentRegistry.kpiFragment));

            // Add reporting service feature if OIDC is enabled, else show crystal report
            if(VersionController.isOidcEnabled()) {
                secondGroup.add(ListItemFactory2.createTextItemWithFragment(ResourceUtil.getStringById(R.string.CRYSTALREPORT),
                        FragmentRegistry.reportingServiceListFragment));
            } else {
                secondGroup.add(ListItemFactory2.createTextItemWithFragment(ResourceUtil.getStringById(R.string.CRYSTALREPORT),
                        FragmentRegistry.crystalReportListFragment));
            }
        }

        for (AddOn addon : addOns) {
            secondGroup.add(ListItemFactory2.createTextItemWithFragment(addon.description, SalesAddOnWebViewFragment.newInstance(addon)));
        }
        listItemCollection.addGroup(secondGroup);
    }

    private void createThirdGroup() {
        GroupListItemCollection.ItemList thirdGroup = new GroupListItemCollection.ItemList();
        thirdGroup.add(ListItemFactory2.createTextItemWithFragment(ResourceUtil.getStringById(R.string.SETTINGS), FragmentRegistry.settingsFragment));
        thirdGroup.add(ListItemFactory2.createTextItemWithFragment(ResourceUtil.getStringById(R.string.ONLINE_HELP_13), FragmentRegistry.onlineHelpFragment));
        listItemCollection.addGroup(thirdGroup);
    }

    /**
     * Pending image requests are cancelled before the server logout. OidcAgent.logout runs only
     * from the response callback and only when OIDC is on, with this fragment receiving its
     * result.
     */
    private void oidcLogout() {
        ServerSession serverSession = new ServerSession();

        ImageManager.getInstance().cancelAll();
        serverSession.logoutAll(new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                if (VersionController.isOidcEnabled()) {
                    oidcAgent = new OidcAgent();
                    oidcAgent.logout(MenuFragment.this);
                }
            }
        });

    }

    public void createBottomGroup() {
        GroupListItemCollection.ItemList bottomGroup = new GroupListItemCollection.ItemList();
        TextClickableListItem logout = new TextClickableListItem(ResourceUtil.getStringById(R.string.LOGOUT), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog needs a BaseActivity, so a tap on a detached fragment is ignored.
                if (getActivity() != null) {
                    DialogHelper.showAlertDialog(((BaseActivity) getActivity()), ResourceUtil.getStringById(R.string.WARNING),
                            ResourceUtil.getStringById(R.string.LOG_OUT_MESSAGE),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Offline uses the application's current activity, while the
                                    // online path assumes the host is a MainActivity. Without
                                    // OIDC, onLogonRequired runs right after the server logout is
                                    // sent, without waiting for its response. With OIDC, finishing
                                    // the session is left to OidcAgent.
                                    if (!NetworkUtils.isOnline()) { // offline
                                        AppContext.getApplication().currentActivity.onLogonRequired();
                                    } else {
                                        showIndicator(true);
                                        oidcLogout();
                                        if(!VersionController.isOidcEnabled()) {
                                            ((MainActivity) getActivity()).onLogonRequired();
                                        }
                                    }
                                }
                            }, true);
                }
            }
        });
        bottomGroup.add(logout);
        listItemCollection.addGroup(bottomGroup);

    }

    public void createHeadGroup() {
        GroupListItemCollection.ItemList headGroup = new GroupListItemCollection.ItemList();
        // Set company name once oidc is enabled
        String companyCode = VersionController.isOidcEnabled() ? LoginSession.getCompanyName() :  LoginSession.getCompanyId();
        // The title is the company name under OIDC and the company id otherwise. The value is the
        // user code.
        TitleValueListItem head = ListItemFactory2.createTitleValueItem(companyCode, LoginSession.getUserCode());
        head.setBold(true);
        headGroup.add(head);
        listItemCollection.addGroup(headGroup);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The menu layout is stretched to fill rootView in both directions.
        View parentView = inflater.inflate(R.layout.fragment_base_layout, null);
        //init and add main menu layout
        View child = LayoutInflater.from(getActivity()).inflate(R.layout.layout_main_menu, null);
        LinearLayout linearLayout = (LinearLayout) parentView.findViewById(R.id.rootView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        child.setLayoutParams(params);
        linearLayout.addView(child);
        return parentView;
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return mListAdapter;
    }

    @Override
    protected void getData() {
        // Results arrive in onDataAccessSuccess through the data-access listener.
        addOns.get(getDataAccessListener());
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return listItemCollection;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int c, int i, Intent intent) {
        super.onActivityResult(c, i, intent);
        // Only a successful OIDC logout result is handled; oidcAgent is created here when this
        // fragment instance was recreated after oidcLogout ran.
        if (c == OidcAgent.REQUEST_CODE.intValue() && i == Activity.RESULT_OK) {
            if (oidcAgent == null) {
                oidcAgent = new OidcAgent();
            }
            oidcAgent.handleLogoutResult();
        }
    }

    @Override
    public void onDataAccessSuccess(BusinessObject bo) {
        super.onDataAccessSuccess(bo);
        // Only an AddOnList rebuilds the list, with no divider before the first group and one
        // after the last. The adapter is recreated for any result, so another BusinessObject type
        // gets a fresh adapter over the existing items.
        if (bo instanceof AddOnList) {
            addOnWebViewFragments.clear();
            listItemCollection.clear();
            listItemCollection.setNeedFirstDivider(false);
            listItemCollection.setNeedLastDivider(true);
            createHeadGroup();
            createSecondGroup((AddOnList) bo);
            createThirdGroup();
            createBottomGroup();
        }
        mListAdapter = new GenericListAdapter(listItemCollection);
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDataChanged(Object o, Object o1) {
        // Refreshes the rows and the options menu when bound data changes.
        mListAdapter.notifyDataSetChanged();
        invalidateOptionsMenu();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The position is passed straight to the collection, which resolves it to a GroupListItem.
        GroupListItem groupListItem = listItemCollection.getItem(position);

        navigateTo(groupListItem);
    }
}
