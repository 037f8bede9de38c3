/*
 * Shows one business partner, named by the card code passed in the arguments, as tabbed lists:
 * general, addresses and contacts, transactions, and a dashboard tab on non-SQL logins. onCreate
 * builds an empty BusinessPartner holding only that code. getData fetches it through the inherited
 * data-access listener. onDataAccessSuccess then fills the header and rebuilds the row
 * collections, with each row made by the overridden createDetailCell. A "bp-changes" broadcast
 * calls the inherited resetLoaded. The tab manager decides which collection the list shows and
 * which collection a click position refers to.
 */
package b1.mobile.android.fragment.businesspartner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import b1.mobile.android.SalesApplication;
import b1.mobile.android.VersionController;
import b1.mobile.android.AppContext;
import b1.mobile.android.activity.BaseActivity;
import b1.mobile.android.fragment.BaseDetailFragment;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.FragmentReplacer;
import b1.mobile.android.fragment.activity.ActivityListFragment;
import b1.mobile.android.fragment.attachment.AttachmentListFragment;
import b1.mobile.android.fragment.b1a.BPDashboardFragment;
import b1.mobile.android.fragment.document.delivery.DeliveryListPagerFragment;
import b1.mobile.android.fragment.document.invoice.InvoiceListPagerFragment;
import b1.mobile.android.fragment.document.order.SalesOrderListPagerFragment;
import b1.mobile.android.fragment.document.quotation.SalesQuotationListPagerFragment;
import b1.mobile.android.fragment.googlemap.GoogleMapFragment;
import b1.mobile.android.fragment.opportunity.OpportunityListForBPViewPagerFragment;
import app.mobile.android.widget.FragmentCreator;
import app.mobile.android.widget.InteractiveListItem;
import b1.mobile.android.widget.base.IGenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.commonlistwidget.TextListItem;
import b1.mobile.android.widget.commonlistwidget.TitleValueListItem;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.activity.ActivityListBuilder;
import b1.mobile.mbo.attachment.Attachment;
import b1.mobile.mbo.businesspartner.Address;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.Contact;
import b1.mobile.mbo.common.CompanyService;
import b1.mobile.mbo.login.LoginInformation;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import app.mobile.util.NetworkUtils;
import app.mobile.util.TabHostManager;
import app.mobile.util.DisplayUtils;
import app.mobile.util.ThemedItemFactory;
import app.mobile.util.IntentUtils;
import app.mobile.util.CountryRegions;
import b1.sales.mobile.android.R;

import java.util.ArrayList;
import java.util.List;

import b1.mobile.android.DynamicTitle;
import b1.mobile.mbo.base.BusinessObject;
import app.mobile.util.BroadcastHelper;

/**
 * The class is titled with the business partner string resource; it reuses the base detail
 * fragment's load, list and row machinery and only supplies its own cells, tabs and header.
 */
@DynamicTitle(static_res = R.string.BUSINESS_PARTNER)
public class BPDetailFragment extends BaseDetailFragment
{

	/**
	 * The one partner instance shared by every method; the edit screen and the document list
	 * screens get this same object serialized in their argument bundles, and onDataAccessSuccess
	 * matches it by identity.
	 */
	BusinessPartner			businessPartner			= null;

	private ListView		listView;

	private ViewGroup		dashboardContainer;

	private BPDashboardFragment	dashboardFragment;

	/**
	 * Each collection holds one tab's rows; buildDataSource fills only the first three, because
	 * the dashboard tab shows a child fragment instead of list rows.
	 */
	private GroupListItemCollection<GroupListItem>	generalGroup		= new GroupListItemCollection<GroupListItem>();
	private GroupListItemCollection<GroupListItem>	contactsGroup		= new GroupListItemCollection<GroupListItem>();
	private GroupListItemCollection<GroupListItem>	transactionsGroup	= new GroupListItemCollection<GroupListItem>();
	private GroupListItemCollection<GroupListItem>	dashboardGroup	= new GroupListItemCollection<GroupListItem>();
	private GenericListAdapter	adapter				= new GenericListAdapter(generalGroup);
	/**
	 * Maps the tab ids "G", "C", "T" and optionally "D" to their collections and tracks the active
	 * tab, which getListItemCollection reports.
	 */
	private TabHostManager		listBuilder			= new TabHostManager();

	private BroadcastReceiver	resetReceiver;

	public BPDetailFragment()
	{
		// Of the four groups, only the general group asks for a divider after its last row.
		generalGroup.setNeedFirstDivider(false);
		generalGroup.setNeedLastDivider(true);
		contactsGroup.setNeedFirstDivider(false);
		contactsGroup.setNeedLastDivider(false);
		transactionsGroup.setNeedFirstDivider(false);
		transactionsGroup.setNeedLastDivider(false);
		dashboardGroup.setNeedFirstDivider(false);
		dashboardGroup.setNeedLastDivider(false);
		listBuilder.registerTab("G", ResourceUtil.getStringById(R.string.GENERAL), generalGroup);
		listBuilder.registerTab("C", ResourceUtil.getStringById(R.string.ADDR_CONTACTS), contactsGroup);
		listBuilder.registerTab("T", ResourceUtil.getStringById(R.string.TRANSACTIONS), transactionsGroup);
		// The dashboard tab exists only when the login is not SQL, so the "D" branch of the tab
		// listener can only run in that case.
		if(!LoginInformation.getInstance().isSQL()){
			listBuilder.registerTab("D", ResourceUtil.getStringById(R.string.DASHBOARD), dashboardGroup);
		}

		// Fires for the "bp-changes" action registered in onCreate, the same action name handed to
		// the attachment list in createDetailCell.
		resetReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent data)
			{
				resetLoaded();
			}
		};

		// Starts false so the first switch to the dashboard tab attaches the child fragment.
		dashboardShown = false;
	}

	@Override
	protected IGenericListItemCollection getListItemCollection(){
		// Returns the active tab's collection, so base-class lookups and onListItemClick positions
		// index into the rows the user is looking at.
		return listBuilder.getCurrentCollection();
	}

	@Override
	protected BaseAdapter getCustomizedListAdapter()
	{
		return adapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The fragment must be started with an arguments bundle that holds the card code under
		// "bp"; with no arguments this dereference fails.
		Bundle bundle = getArguments();
		businessPartner = new BusinessPartner();
		businessPartner.cardCode = bundle.getString("bp");
		// Created here but attached to the view only on the first visit to the dashboard tab.
		dashboardFragment = BPDashboardFragment.newInstance(businessPartner.cardCode);
		// Registered on the application-wide helper and removed again in onDestroy, so it lives as
		// long as the fragment, not the view.
		BroadcastHelper.getInstance(SalesApplication.getInstance()).registerReceiver(resetReceiver, new IntentFilter("bp-changes"));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		// The edit action is added only after the partner has loaded; onDataAccessSuccess calls
		// invalidateOptionsMenu so this runs again once data arrives.
		if ((businessPartner != null) && (businessPartner.cardCode != null) && (businessPartner.isLoaded()) )
		{
			MenuItem item = menu.add(0, 0, 0, ResourceUtil.getStringById(R.string.EDIT_BP));
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			item.setIcon(R.drawable.icon_edit);
			item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

				@Override
				public boolean onMenuItemClick(MenuItem arg0) {
					// Network and load state are checked again at click time, because either may
					// have changed since the menu was built; the handler always returns false.
					if ( NetworkUtils.isNetworkAvailable() ) {
						if ((businessPartner.cardCode != null) && (businessPartner.isLoaded()) )
						{
							Bundle bundle = new Bundle();
							// The edit screen gets the loaded partner object itself, serialized
							// under "Edited BP".
							bundle.putSerializable("Edited BP", businessPartner);
							openFragment(BPEditFragment.class, bundle);
						}
					} else {
						Toast.makeText(getActivity(), ResourceUtil.getStringById(R.string.ALERT_INTERNET_REQUIRED), Toast.LENGTH_LONG).show();
					}

					return false;
				}
			});
		}
		DisplayUtils.styleMenu(menu);
	}

	@Override
	public View createView(final LayoutInflater inflater, ViewGroup container, Bundle bundle)
	{
		View v = inflater.inflate(R.layout.inspect_bp_detail, null);
		// The tab manager needs the context, the adapter and the list view before init binds it to
		// the tab host.
		listBuilder.setContext(getActivity());
		listView = (ListView) v.findViewById(android.R.id.list);
		dashboardContainer = (FrameLayout) v.findViewById(R.id.dashboardcontaienr);
		// Turns off the base class's empty view, since a tab may hold no rows while another has
		// data.
		useEmptyView = false;
		listBuilder.setAdapter(adapter);
		listBuilder.setListView(listView);

		TabHost tabHost = (TabHost)v.findViewById(android.R.id.tabhost);
		listBuilder.init(tabHost);
		listBuilder.setOnTabChangeListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// Only the dashboard tab hides the list; every other tab shows the list and hides
				// the dashboard container.
				if(tabId.equals("D")){
					listView.setVisibility(View.GONE);
					dashboardContainer.setVisibility(View.VISIBLE);
					// the dashboard fragment is attached only on the first visit
					if(!dashboardShown){
						// Replaced only once; later visits just toggle visibility, so the child
						// fragment is not recreated on each tab switch.
						FragmentReplacer.replace(getChildFragmentManager(), R.id.dashboardcontaienr, dashboardFragment);
						dashboardShown = true;
					}
				}else {
					listView.setVisibility(View.VISIBLE);
					dashboardContainer.setVisibility(View.GONE);
				}
			}
		});

		return v;
	}

	/**
	 * Clears the three list groups before refilling them, so a reload replaces rows instead of
	 * appending duplicates; the indexes 0, 1 and 2 pair with general, contacts and transactions in
	 * that order.
	 */
	protected void buildDataSource()
	{
		generalGroup.clear();
		contactsGroup.clear();
		transactionsGroup.clear();
		createDetail(generalGroup, 0, businessPartner);
		createDetail(contactsGroup, 1, businessPartner);
		createDetail(transactionsGroup, 2, businessPartner);
		setListAdapter(adapter);
	}

	@Override
	protected void createDetailCell(FragmentCell cell, BusinessObject bo, GroupListItemCollection.ItemList rowList)
	{
		// Dispatches on the cell title. Branches that set item fall through to the single add at
		// the end. Branches that return either add no row (a feature flag is off, or the title is
		// "fd" or "RFC") or have already added their own rows. Any title not matched here goes to
		// the base implementation.
		InteractiveListItem item = null;
		Bundle bundle;

		if (cell.getTitle().equals("TELEPHONE"))
		{
			item = ThemedItemFactory.createPhoneItem(ResourceUtil.getStringByName(cell.getTitle()), businessPartner.phone, getActivity());
		}
		else if (cell.getTitle().equals("RFC"))
		{
			// The RFC cell adds no row; it relabels the row added just before it as RUT in Chile,
			// so it needs at least one row already in rowList, since an empty list makes get(-1)
			// throw.
			TitleValueListItem tvlistItem = (TitleValueListItem) rowList.get(rowList.size() - 1);
			if ((tvlistItem != null) && (CountryRegions.isChile()))
			{
				tvlistItem.updateTitle(ResourceUtil.getStringById(R.string.RUT));
			}
			return;
		}else if(cell.getTitle().equals("fd")){
			return;
		}
		else if (cell.getTitle().equals("GROUP_NAME"))
		{
			// The group row appears only when the version controller enables partner groups.
			if (!VersionController.isBpGroupEnabled()){
				return;
			}
			item = ThemedItemFactory.createValueItem(ResourceUtil.getStringByName(cell.getTitle()), businessPartner.groupName);
		}
		else if (cell.getTitle().equals("PRICE_MODE"))
		{
			// Price mode and price list rows both depend on the company's separate price mode
			// setting; when it is off, neither row is added.
			if(!CompanyService.getInstance().isEnableSeparatePriceMode()){
				return;
			}
			item = ThemedItemFactory.createValueItem(ResourceUtil.getStringByName(cell.getTitle()), businessPartner.priceModeName);
		}
		else if (cell.getTitle().equals("PRICE_LIST"))
		{
			if(!CompanyService.getInstance().isEnableSeparatePriceMode()){
				return;
			}
			item = ThemedItemFactory.createValueItem(ResourceUtil.getStringByName(cell.getTitle()), businessPartner.priceListName);
		}
		else if (cell.getTitle().equals("ALL_CONTACTS"))
		{
			bundle = new Bundle();
			TextListItem listItem = null;
			// With no contacts, the row gets no target fragment; otherwise the contacts are copied
			// into an ArrayList for the bundle, along with the main contact's internal code when
			// there is one.
			if (businessPartner.contacts == null || businessPartner.contacts.size() == 0)
			{
				listItem = ListItemFactory2.createTextItemForActivity(ResourceUtil.getStringByName(cell.getTitle()), null, bundle);
			}
			else
			{
				ArrayList<Contact> clist = new ArrayList<Contact>();
				clist.addAll(businessPartner.getContacts());
				bundle.putSerializable("contactlist", clist);

				Contact mainContact = businessPartner.getMainContact();
				if (mainContact != null)
				{
					bundle.putLong("contact_main", mainContact.internalCode);
				}
				listItem = ListItemFactory2.createTextItemForActivity(ResourceUtil.getStringByName(cell.getTitle()), AllContactsFragment.class, bundle);
			}
			// This branch yields two rows: the contacts link, then a group divider added by the
			// final add.
			rowList.add(listItem);
			item = new GroupListItemCollection.GroupDivider();
		}
		else if (cell.getTitle().equals("MAIN_CONTACT"))
		{
			bundle = new Bundle();
			Contact mainContact = businessPartner.getMainContact();
			// Without a main contact object, the row shows the contactPerson text only; with one,
			// it opens ContactInfoFragment on that contact.
			if (mainContact == null)
			{
				item = ThemedItemFactory.createDetailItem(ResourceUtil.getStringById(R.string.MAIN_CONTACT), businessPartner.contactPerson);
			}
			else
			{
				bundle.putSerializable ("Contact_OBJECT", mainContact);
				item = ListItemFactory2.createTitleValueItemForActivityWithColors(ResourceUtil.getStringById(R.string.MAIN_CONTACT), businessPartner.contactPerson,
						ContactInfoFragment.class, bundle, AppContext.getInstance().getColorScheme().getItemTitleColor(), 0);
			}
		} 
		else if (cell.getTitle().equals("BILL_TO"))
		{
			// The default bill-to description is trimmed, so a whitespace-only address counts as
			// empty and gives a row with no target; a real address opens AddressMapFragment with
			// IS_BILL_TO true.
			String addr =  businessPartner.getBillToDefDescription().trim();
			if(StringUtils.isEmpty(addr)){
				item = ThemedItemFactory.createDetailItem(ResourceUtil.getStringById(R.string.BILL_TO), addr);
			}else{
				bundle = new Bundle();
				bundle.putString("title", ResourceUtil.getStringById(R.string.BILL_TO));
				bundle.putString("address", addr);
				bundle.putBoolean("IS_BILL_TO", true);
			  	item = ListItemFactory2.createTitleValueItemForActivityWithColors(ResourceUtil.getStringById(R.string.BILL_TO), addr,
						AddressMapFragment.class, bundle, AppContext.getInstance().getColorScheme().getItemTitleColor(), 0);
			}
		}
		else if (cell.getTitle().equals("SHIP_TO"))
		{
			// Same as bill-to, except that IS_BILL_TO is false so the map screen can tell the two
			// addresses apart.
			String addr = businessPartner.getShipToDefDescription().trim();
			if(StringUtils.isEmpty(addr)){
				item = ThemedItemFactory.createDetailItem(ResourceUtil.getStringById(R.string.SHIP_TO), addr);
			}else{
				bundle = new Bundle();
				bundle.putString("title", ResourceUtil.getStringById(R.string.SHIP_TO));
				bundle.putString("address", addr);
				bundle.putBoolean("IS_BILL_TO", false);
				item = ListItemFactory2.createTitleValueItemForActivityWithColors(ResourceUtil.getStringById(R.string.SHIP_TO), addr,
						AddressMapFragment.class, bundle, AppContext.getInstance().getColorScheme().getItemTitleColor(), 0);
			}
		}
		else if (cell.getTitle().equals("ALL_ADDRESSES"))
		{
			bundle = new Bundle();
			// Both lists are always put in the bundle, empty if needed, but the row gets a target
			// only when at least one has entries; for example, no bill-to and two ship-to
			// addresses still opens AllAddressesFragment.
			ArrayList<Address> billToList = new ArrayList<Address>();
			if (businessPartner.billTo != null && !businessPartner.billTo.isEmpty())
			{
				billToList.addAll(businessPartner.billTo);
			}
			ArrayList<Address> shipToList = new ArrayList<Address>();
			if (businessPartner.shipTo != null && !businessPartner.shipTo.isEmpty())
			{
				shipToList.addAll(businessPartner.shipTo);
			}
			bundle.putSerializable("billto", billToList);
			bundle.putSerializable("shipto", shipToList);
			TextListItem listItem = null;
			if (businessPartner.billTo == null || businessPartner.billTo.size() == 0)
			{
				if (businessPartner.shipTo == null || businessPartner.shipTo.size() == 0)
				{
					listItem = ListItemFactory2.createTextItemForActivity(ResourceUtil.getStringByName(cell.getTitle()), null, bundle);
				}
				else
				{
					listItem = ListItemFactory2.createTextItemForActivity(ResourceUtil.getStringByName(cell.getTitle()), AllAddressesFragment.class, bundle);
				}
			}
			else
			{
				listItem = ListItemFactory2.createTextItemForActivity(ResourceUtil.getStringByName(cell.getTitle()), AllAddressesFragment.class, bundle);
			}

			rowList.add(listItem);
			item = new GroupListItemCollection.GroupWhiteItemDivider();
		}
		else if (cell.getTitle().equals("EMAIL"))
		{
			item = ListItemFactory2.createTitleValueItemWithColors(ResourceUtil.getStringById(R.string.EMAIL), businessPartner.email, AppContext.getInstance().getColorScheme().getItemTitleColor(),
					R.color.fiori_blue);
			// The mail action is attached only when an intent could be built; the row is added
			// here and the method returns early, so no divider follows it.
			Intent intent = IntentUtils.createEmailIntent(businessPartner.email);
			if (intent != null)
			{
				((InteractiveListItem)item).setFragmentCreator(new FragmentCreator(intent));
			}
			rowList.add(item);
			return;
		}
		else if (cell.getTitle().equals("WEBSITE"))
		{
			item = ListItemFactory2.createTitleValueItemWithColors(ResourceUtil.getStringById(R.string.WEBSITE), businessPartner.webSite, AppContext.getInstance().getColorScheme().getItemTitleColor(),
					R.color.fiori_blue);
			// Same pattern as email, with a web intent built from the partner's website.
			Intent intent = IntentUtils.createWebIntent(businessPartner.webSite);
			if (intent != null)
			{
				((InteractiveListItem)item).setFragmentCreator(new FragmentCreator(intent));
			}
			rowList.add(item);
			return;
		}
		else if (cell.getTitle().equals("ACTIVITIES"))
		{
			bundle = new Bundle();
			bundle.putSerializable("ActivityListBuilder", new ActivityListBuilder(businessPartner));
			// The label is looked up by the cell title and followed by the loaded count, for
			// example "Activities (3) " when activityCount is 3, trailing space included.
			String title = ResourceUtil.getStringByName(cell.getTitle()) + " (" + businessPartner.activityCount + ") ";
			item = ListItemFactory2.createTextItemForActivity(title, ActivityListFragment.class, bundle);
		}
		else if (cell.getTitle().equals("SALES_OPPORTUNITIES"))
		{
			bundle = new Bundle();
			bundle.putSerializable("BUSINESS_PARTNER", businessPartner);
			String title = ResourceUtil.getStringByName(cell.getTitle()) + " (" + businessPartner.opportunityCount + ") ";
			item = ListItemFactory2.createTextItemForActivity(title, OpportunityListForBPViewPagerFragment.class, bundle);
		}
		else if (cell.getTitle().equals("SALES_QUOTATIONS"))
		{
			bundle = new Bundle();
			bundle.putSerializable("BUSINESS_PARTNER", businessPartner);
			String title = ResourceUtil.getStringByName(cell.getTitle()) + " (" + businessPartner.quotationCount + ") ";
			item = ListItemFactory2.createTextItemForActivity(title, SalesQuotationListPagerFragment.class, bundle);
		}
		else if (cell.getTitle().equals("SALES_ORDERS"))
		{
			bundle = new Bundle();
			bundle.putSerializable("BUSINESS_PARTNER", businessPartner);
			String title = ResourceUtil.getStringByName(cell.getTitle()) + " (" + businessPartner.orderCount + ") ";
			item = ListItemFactory2.createTextItemForActivity(title, SalesOrderListPagerFragment.class, bundle);
		}
		else if (cell.getTitle().equals("DELIVERY_COUNT"))
		{
			// Delivery and invoice rows share the sales-delivery flag; when it is off, the
			// transactions tab lacks both.
			if (!VersionController.isSalesDeliveryEnabled())
			{
				return;
			}
			bundle = new Bundle();
			bundle.putSerializable("BUSINESS_PARTNER", businessPartner);
			String title = ResourceUtil.getStringById(R.string.DELIVERY_13) + " (" + businessPartner.deliveryCount + ") ";
			item = ListItemFactory2.createTextItemForActivity(title, DeliveryListPagerFragment.class, bundle);
		}
		else if (cell.getTitle().equals("INVOICE"))
		{
			if (!VersionController.isSalesDeliveryEnabled())
			{
				return;
			}
			bundle = new Bundle();
			bundle.putSerializable("BUSINESS_PARTNER", businessPartner);
			String title = ResourceUtil.getStringById(R.string.INVOICE) + " (" + businessPartner.invoiceCount + ") ";
			item = ListItemFactory2.createTextItemForActivity(title, InvoiceListPagerFragment.class, bundle);

		}
		else if (cell.getTitle().equals("SPECIAL_PRICES"))
		{

			bundle = new Bundle();
			// The special price list is keyed by card code alone, not by the serialized partner.
			bundle.putString("BP CardCode", businessPartner.cardCode);
			// Adds the link row, then the final add appends a white divider after it.
			rowList.add(ListItemFactory2.createTextItemForActivity(ResourceUtil.getStringByName(cell.getTitle()), BPSpecialPriceListFragment.class, bundle));
			item = new GroupListItemCollection.GroupWhiteItemDivider();
		}
		else if(cell.getTitle().equals("ATTACHMENT")){
			bundle = new Bundle();
			bundle.putString("entry", businessPartner.cardCode);
			bundle.putString("module", "BusinessPartners");
			Attachment attachment = businessPartner.attachment;
			// Passes an empty attachment entry when the partner has none; the "broadcast" value
			// matches resetReceiver's filter.
			bundle.putString("att_entry", attachment != null ? attachment.AbsoluteEntry.toString() : "");
			bundle.putString("broadcast", "bp-changes");
			item = ListItemFactory2.createTextItemForActivity(ResourceUtil.getStringById(R.string.ATTACHMENTS), AttachmentListFragment.class, bundle);
		}else if(cell.getTitle().equals("BP_FOREIGN_NAME")){
			// The foreign name row reuses the base rendering, but only when the sales-delivery
			// flag is on.
			if(!VersionController.isSalesDeliveryEnabled()){
				return;
			}
			super.createDetailCell(cell, bo, rowList);
			return;
		}
		else
		{
			super.createDetailCell(cell, bo, rowList);
			return;
		}

		rowList.add(item);
	}

	@Override
	public void onDataAccessSuccess(BusinessObject bp)
	{
		super.onDataAccessSuccess(bp);
		// The base listener may report other objects; only this partner's load triggers
		// localization, the header update, the rebuilt rows and the menu refresh, in that order.
		if (businessPartner == bp)
		{
			businessPartner.processLocalization();
			updateHeader();
			buildDataSource();
			invalidateOptionsMenu();
		}
	}

	@Override
	protected void getData()
	{
		// Resetting first keeps isLoaded false until the new fetch completes, so the edit click
		// check refuses to open the edit screen in between.
		businessPartner.resetLoaded();
		businessPartner.get(getDataAccessListener());
	}

	@Override
	protected int getFragmentResId()
	{
		// Raw resource that describes the cells the base class turns into rows.
		return R.raw.bpdetail;
	}

	@Override
	protected BusinessObject getBusinessObject()
	{
		return businessPartner;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);

		// The position is looked up in the active tab's collection, matching what the list
		// displays.
		final IGenericListItem item = getListItemCollection().getItem(position);
		boolean validate = false;
        String title;

		if (item instanceof TitleValueListItem) {
            title = ((TitleValueListItem)item).getTitle();
			// Address rows are recognized by their localized title text, the same strings the
			// BILL_TO and SHIP_TO branches of createDetailCell use as row titles.
			validate = (BILL_TO.equals(title) || SHIP_TO.equals(title));
        }

		// address items open a map, so ask for map access first
		if (validate) {
            BPDetailFragment fragment = this;
            // Navigation to the address item happens only from the dialog's positive callback; the
            // other button just closes the dialog.
            GoogleMapFragment.showAllowMapAccessDialog((BaseActivity) getActivity(), mapAccessMessage, (dialog, which) -> fragment.navigateToItem(item, dialog, which), (dialog, which) -> doNothing(dialog, which));
		} else {
            navigateTo(item);
		}

	}

    private void navigateToItem(IGenericListItem item, DialogInterface dialog, int which) {
        navigateTo(item);
    }

    private static void doNothing(DialogInterface dialog, int which) { }

    /**
     * Records whether the dashboard child fragment has been attached.
     */
    private boolean dashboardShown;

	/**
	 * Resolved once, when the instance is constructed, and then compared against row titles in
	 * onListItemClick.
	 */
	private final String BILL_TO = ResourceUtil.getStringById(R.string.BILL_TO);
    private final String SHIP_TO = ResourceUtil.getStringById(R.string.SHIP_TO);
    private final String mapAccessMessage = ResourceUtil.getStringById(R.string.ALLOW_MAP_ACCESS_MSG);

	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// A recreated view gets its header refilled from data already loaded, without waiting for
		// another success callback.
		if (isLoaded)
		{
			updateHeader();
		}
	}

	void updateHeader()
	{
		// Before the view exists, getView is null and nothing is drawn; onViewCreated calls this
		// again once the view is there.
		ViewGroup layout = (ViewGroup) getView();
		if (layout != null)
		{

			TextView image = (TextView) layout.findViewById(R.id.image);
			TextView title = (TextView) layout.findViewById(R.id.title);
			
			TextView subtitle1 = ((TextView) layout.findViewById(R.id.subtitle1));
			TextView subtitle2 = ((TextView) layout.findViewById(R.id.subtitle2));
			TextView ownerName = (TextView) layout.findViewById(R.id.ownername);

			// Only the card type "cCustomer" picks the customer image string; any other value,
			// including null, picks the other one.
			image.setText((businessPartner.cardType != null && businessPartner.cardType.equals("cCustomer")) ? R.string.customer_image : R.string.leader_image);

			title.setText(businessPartner.cardName);
			title.setTextColor(ResourceUtil.getColor2(AppContext.getInstance().getColorScheme().getTitleColor()));
			subtitle1.setText(businessPartner.cardCode);
			subtitle2.setText(businessPartner.getBPTypeLocalized());
			// A null or empty owner name shows the localized no-owner text instead.
			ownerName.setText((businessPartner.ownerName == null || businessPartner.ownerName.equals("")) ? ResourceUtil.getStringById(R.string.NO_OWNER) : businessPartner.ownerName);
			image.setContentDescription(businessPartner.getBPTypeLocalized());


		}
	}

	@Override
	public void onDestroy()
	{
		// Undoes the registration from onCreate before the base teardown, so broadcasts stop
		// reaching this fragment.
		BroadcastHelper.getInstance(SalesApplication.getInstance()).unregisterReceiver(resetReceiver);
		super.onDestroy();
	}
}
