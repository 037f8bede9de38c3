/*
 * Builds and maintains the editable field list for a business partner form and applies the user's
 * picks to one shared BusinessPartner record. onCreate has the subclass set up the partner through
 * createBP, then buildDataSource clears the grouped list and refills it, with createDetailCell
 * turning each configured cell into a row. Picker rows open selection fragments that are given
 * this fragment as their listener. A pick comes back through onDataChanged, which copies the
 * chosen code and display name into mBusinessPartner and rebuilds the whole list. A successful
 * write broadcasts the subclass's tag, shows a toast and pops the back stack.
 */
package b1.mobile.android.fragment.businesspartner;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import b1.mobile.android.SalesApplication;
import b1.mobile.android.VersionController;
import b1.mobile.android.fragment.BaseEditFragment;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.common.BaseBOSelectionListFragment;
import b1.mobile.android.fragment.miscellaneous.UDFEditBaseFragment;
import app.mobile.android.widget.InteractiveListItem;
import app.mobile.android.widget.ListItemAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.FieldListItemFactory;
import b1.mobile.android.widget.commonlistwidget.MBOFieldEditListItem;
import b1.mobile.android.widget.commonlistwidget.MBOFieldListItem;
import b1.mobile.android.widget.commonlistwidget.SeletionListItem;
import b1.mobile.android.widget.commonlistwidget.TitleValueListItem;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.DataWriteResult;
import b1.mobile.mbo.businesspartner.BPGroup;
import b1.mobile.mbo.businesspartner.BPGroupList;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.Industry;
import b1.mobile.mbo.businesspartner.IndustryList;
import b1.mobile.mbo.common.CompanyService;
import b1.mobile.mbo.common.EmployeeInfo;
import b1.mobile.mbo.common.EmployeeInfoList;
import b1.mobile.mbo.common.SalesEmployee;
import b1.mobile.mbo.common.SalesEmployeeList;
import b1.mobile.mbo.fake.KeyDescriptorWrap;
import b1.mobile.mbo.fake.KeyDescriptorWrapList;
import b1.mobile.mbo.inventory.PriceList;
import b1.mobile.mbo.inventory.PriceListList;
import b1.mobile.mbo.rensator.DocumentSeriesList;
import b1.mobile.mbo.rensator.Series;
import b1.mobile.mbo.rensator.SeriesListCache;
import app.mobile.util.CountryRegions;
import app.mobile.util.ItemCollection;
import app.mobile.util.ResourceUtil;
import app.mobile.util.SingleChoiceHelper;
import app.mobile.util.StringUtils;
import app.mobile.util.ThemedItemFactory;
import b1.sales.mobile.android.R;
import app.mobile.util.BroadcastHelper;
import b1.mobile.mbo.base.BusinessObject;

/**
 * Subclasses supply the partner setup (createBP), saving, the UDF fragment, the broadcast tag and
 * the failure title resource. This class owns the field list and handles every selection callback.
 */
public abstract class BaseBPEditFragment extends BaseEditFragment {
    /**
     * Each picker reads its current value from this record, and onDataChanged writes each choice
     * back into it. createBP runs before the first list build in onCreate.
     */
    protected BusinessPartner mBusinessPartner = new BusinessPartner();
    /**
     * The adapter below wraps this same collection, so notifyDataSetChanged after buildDataSource
     * repaints the rebuilt rows.
     */
    private GroupListItemCollection<GroupListItem> listItemCollection = new GroupListItemCollection();
    private ListItemAdapter listAdapter = new app.mobile.android.widget.ListItemAdapter(listItemCollection);
    /**
     * Fixed key/label choices for the BP type picker; the price mode collection below works the
     * same way. Both are wrapped in a KeyDescriptorWrapList, so a pick arrives in onDataChanged as
     * a KeyDescriptorWrap.
     */
    private ItemCollection bpTypes = new ItemCollection();
    private ItemCollection bpPriceModes;
    /**
     * Updated from the chosen series' manual flag, but only when manual series are supported.
     */
    protected boolean isBusinessNumberManual = true;
    /**
     * Set to true in the constructor. It makes the series cell read-only and lets onCreate build
     * the list at once.
     */
    protected boolean isEdit;
    /**
     * Retitled when the card type changes; both fields are null-checked before use.
     */
    MBOFieldListItem salesEmployeeItem;
    MBOFieldListItem billToItem;
    private AllContactsEditFragment contactsEditFragment;

    public BaseBPEditFragment() {
        // Labels are resolved once here, so each later rebuild reuses the same strings.
        bpTypes.addItem("cCustomer", ResourceUtil.getStringById(R.string.CUSTOMER));
        bpTypes.addItem("cLid", ResourceUtil.getStringById(R.string.LEAD));

        bpPriceModes = new ItemCollection();
        bpPriceModes.addItem("pmNet", ResourceUtil.getStringById(R.string.NET));
        bpPriceModes.addItem("pmGross", ResourceUtil.getStringById(R.string.GROSS));
        isEdit = true;
    }

    @Override
    protected void getData() {
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return listAdapter;
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return listItemCollection;
    }

    protected void buildDataSource() {
        // Clearing first is what lets onDataChanged and onDataAccessSuccess call this repeatedly
        // without duplicating rows.
        listItemCollection.clear();
        listItemCollection.setNeedFirstDivider(false);
        listItemCollection.setNeedLastDivider(true);
        createDetail(listItemCollection, 0, mBusinessPartner);
    }

    @Override
    protected void createDetailCell(FragmentCell cell, BusinessObject businessObject,
            GroupListItemCollection.ItemList sink) {

        // The localized title is used only by the SERIES branch below.
        String title = ResourceUtil.getStringByName(cell.getTitle());
        // Picker cells: each branch seeds a selection fragment with the partner's current value
        // and binds a row to a display property. It then returns, so the base class never renders
        // the cell.
        if (cell.getActionType().equals(FragmentCell.ActionType.Edit_Act_CFL)) {
            MBOFieldListItem item = null;
            if (cell.getTitle().equals("BP_TYPE")) {
                KeyDescriptorWrapList wrapList = new KeyDescriptorWrapList();
                wrapList.setData(bpTypes);

                BaseBOSelectionListFragment fragment = BaseBOSelectionListFragment.newInstance(
                        ResourceUtil.getStringById(R.string.BP_TYPE), mBusinessPartner.cardType,
                        wrapList, this);

                item = FieldListItemFactory.createMboFieldWithFragment(
                        ResourceUtil.getStringById(R.string.BP_TYPE), mBusinessPartner,
                        "cardTypeDescription", fragment);
                sink.addItem(item);
                return;
            } else if (cell.getTitle().equals("OWNER")) {
                EmployeeInfoList list = EmployeeInfoList.getInstance();
                BaseBOSelectionListFragment fragment = BaseBOSelectionListFragment.newInstance(
                        ResourceUtil.getStringById(R.string.OWNER), mBusinessPartner.ownerCode,
                        list, this);
                item = FieldListItemFactory.createMboFieldWithFragment(
                        ResourceUtil.getStringById(R.string.OWNER), mBusinessPartner, "ownerName",
                        fragment);
                sink.addItem(item);
                return;
            } else if (cell.getTitle().equals("SALES_EMPLOYEE")) {
                SalesEmployeeList list = SalesEmployeeList.getInstance();
                BaseBOSelectionListFragment fragment = BaseBOSelectionListFragment.newInstance(
                        ResourceUtil.getStringById(R.string.SALES_EMPLOYEE),
                        mBusinessPartner.salesPersonCode, list, this);
                item = FieldListItemFactory.createMboFieldWithFragment(
                        ResourceUtil.getStringById(R.string.SALES_EMPLOYEE), mBusinessPartner,
                        "salesPersonName", fragment);
                sink.addItem(item);
                return;
            } else if (cell.getTitle().equals("INDUSTRY")) {
                IndustryList list = IndustryList.getInstance();
                BaseBOSelectionListFragment fragment = BaseBOSelectionListFragment.newInstance(
                        ResourceUtil.getStringById(R.string.INDUSTRY), mBusinessPartner.industry,
                        list, this);
                item = FieldListItemFactory.createMboFieldWithFragment(
                        ResourceUtil.getStringById(R.string.INDUSTRY), mBusinessPartner,
                        "industryName", fragment);
                sink.addItem(item);
                return;
            } else if (cell.getTitle().equals("GROUP_NAME")) {
                BPGroupList list;
                // When the BP group feature is off, the cell is consumed without adding a row, so
                // it is hidden rather than handed to the base class. PRICE_MODE and PRICE_LIST
                // behave the same way when separate price modes are off.
                if (VersionController.isBpGroupEnabled()) {
                    list = BPGroupList.getInstance();
                    BaseBOSelectionListFragment fragment = BaseBOSelectionListFragment
                            .newInstance(ResourceUtil.getStringById(R.string.GROUP_NAME),
                                    mBusinessPartner.groupName, list, this);
                    item = FieldListItemFactory.createMboFieldWithFragment(
                            ResourceUtil.getStringById(R.string.GROUP_NAME), mBusinessPartner,
                            "groupName", fragment);
                    sink.addItem(item);
                }
                return;
            } else if (cell.getTitle().equals("PRICE_MODE")) {
                if (CompanyService.getInstance().isEnableSeparatePriceMode()) {
                    KeyDescriptorWrapList wrapList = new KeyDescriptorWrapList();
                    wrapList.setData(bpPriceModes);

                    BaseBOSelectionListFragment fragment = BaseBOSelectionListFragment.newInstance(
                            ResourceUtil.getStringById(R.string.PRICE_MODE),
                            mBusinessPartner.priceMode, wrapList, this);

                    item = FieldListItemFactory.createMboFieldWithFragment(
                            ResourceUtil.getStringById(R.string.PRICE_MODE), mBusinessPartner,
                            "priceModeName", fragment);
                    sink.addItem(item);
                }
                return;
            } else if (cell.getTitle().equals("PRICE_LIST")) {
                if (CompanyService.getInstance().isEnableSeparatePriceMode()) {
                    // The helper marks the entry whose priceListName equals the partner's current
                    // priceListName, and shows each entry as a SeletionListItem.
                    PriceListSelectionListFragment fragment = PriceListSelectionListFragment
                            .newInstance(ResourceUtil.getStringById(R.string.PRICE_LIST),
                                    mBusinessPartner.priceListName, PriceListList.getInstance(),
                                    this, new SingleChoiceHelper<PriceList, InteractiveListItem<PriceList>>(
                                            this, mBusinessPartner.priceListName) {
                                        @Override
                                        protected String getComparedKey(PriceList t) {
                                            return t.priceListName;
                                        }

                                        @Override
                                        protected SeletionListItem<PriceList> createDecorator(
                                                PriceList t) {
                                            return new SeletionListItem<PriceList>(t);
                                        }
                                    }, mBusinessPartner.priceMode);

                    item = FieldListItemFactory.createMboFieldWithFragment(
                            ResourceUtil.getStringById(R.string.PRICE_LIST), mBusinessPartner,
                            "priceListName", fragment);
                    // This is the only picker row flagged as required.
                    sink.addItem(item.setRequired(true));
                }
                return;
            } else if (cell.getTitle().equals("SERIES")) {
                // Series cells are added here only
                if (VersionController.isBpSeriesEnabled()) {
                    TitleValueListItem listItem = null;
                    // An existing partner's series is shown as a plain title/value row and cannot
                    // be changed. A new partner instead gets a picker over the cached
                    // bpSeriesList.
                    if (isEdit) {
                        listItem = ThemedItemFactory.createTitleValueItemWithColors(title, mBusinessPartner.seriesName);
                    } else {
                        DocumentSeriesList list = SeriesListCache.getInstance().bpSeriesList;
                        BaseBOSelectionListFragment fragment = BaseBOSelectionListFragment
                                .newInstance(title, mBusinessPartner.seriesName, list, this);
                        listItem = ThemedItemFactory.createFragmentFieldItem(title, mBusinessPartner,
                                "seriesName", fragment);
                    }
                    sink.addItem(listItem);
                }
                return;
            }
        }

        // These cells open full sub-editors for contacts and addresses, each built around the same
        // partner. The contacts editor is also kept in a field.
        if (cell.getActionType().equals(FragmentCell.ActionType.Edit_Act_Spec)) {
            MBOFieldListItem item = null;
            if (cell.getTitle().equals("MAIN_CONTACT")) {
                contactsEditFragment = AllContactsEditFragment.newInstance(this, mBusinessPartner);
                item = FieldListItemFactory.createMboFieldWithFragment(
                        ResourceUtil.getStringById(R.string.MAIN_CONTACT), mBusinessPartner,
                        "contactPerson", contactsEditFragment);
                sink.addItem(item);
                return;
            } else if (cell.getTitle().equals("BILL_TO")) {
                item = FieldListItemFactory.createMboFieldWithFragment(
                        ResourceUtil.getStringById(R.string.BILL_TO), mBusinessPartner,
                        "billToDescription",
                        AllBillToAddressesEditFragment.newInstance(this, mBusinessPartner));
                sink.addItem(item);
                return;
            } else if (cell.getTitle().equals("SHIP_TO")) {
                item = FieldListItemFactory.createMboFieldWithFragment(
                        ResourceUtil.getStringById(R.string.SHIP_TO), mBusinessPartner,
                        "shipToDescription",
                        AllShipToAddressesEditFragment.newInstance(this, mBusinessPartner));
                sink.addItem(item);
                return;
            }
        }

        // Cells not handled above fall through to the base class.
        super.createDetailCell(cell, businessObject, sink);

        // The RFC row is the last item the base class just added to the sink. For Chile its title
        // becomes RUT.
        if (cell.getTitle().equals("RFC")) {
            MBOFieldEditListItem rfc = (MBOFieldEditListItem) sink.get(sink.getCount() - 1);
            if (rfc != null) {
                if (CountryRegions.isChile()) {
                    rfc.updateTitle(ResourceUtil.getStringById(R.string.RUT));
                }
            }
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Opens whatever the tapped row is bound to, such as a picker or sub-editor fragment.
        navigateTo(listItemCollection.getItem(position));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        createBP();

        // A new partner with series enabled is not built here. Its list stays empty until a later
        // onDataChanged or onDataAccessSuccess calls buildDataSource.
        if (isEdit || !VersionController.isBpSeriesEnabled()) {
            buildDataSource();
        }

        // With separate price modes off, the mode is cleared so no price mode stays on the
        // partner; the PRICE_MODE and PRICE_LIST rows are hidden as well.
        if (!CompanyService.getInstance().isEnableSeparatePriceMode()) {
            mBusinessPartner.priceMode = null;
        }
    }

    protected abstract void createBP();

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDataChanged(Object businessObject, Object oldBO) {
        if (businessObject instanceof SalesEmployee) {
            mBusinessPartner.salesPersonCode = ((SalesEmployee) businessObject).code;
            mBusinessPartner.salesPersonName = ((SalesEmployee) businessObject).name;
        } else if (businessObject instanceof KeyDescriptorWrap) {
            String key = ((KeyDescriptorWrap) businessObject).key;
            // Switching mode also empties priceListNum and priceListName, so the user has to pick
            // a list again. For example, after going from pmNet to pmGross with a list chosen,
            // priceListNum is "" and isBPCodeAndPriceListNonEmpty returns false until a new list
            // is picked.
            if (key == "pmNet" || key == "pmGross") {
                if (!mBusinessPartner.priceMode.equals(key)) {
                    //If pricemode change, update mbo and clear pricelist field data.
                    mBusinessPartner.priceMode = ((KeyDescriptorWrap) businessObject).key;
                    mBusinessPartner.priceModeName = ((KeyDescriptorWrap) businessObject).description;

                    mBusinessPartner.priceListNum = "";
                    mBusinessPartner.priceListName = "";
                }
            } else {
                // Any other wrap key is taken as a BP type choice, and the sales employee and
                // bill-to rows are retitled if they exist.
                mBusinessPartner.cardType = key;
                mBusinessPartner.cardTypeDescription = ((KeyDescriptorWrap) businessObject).description;
                if (salesEmployeeItem != null) {
                    salesEmployeeItem.updateTitle(getSalesEmployeeOrBuyerTitle());
                }
                if(billToItem != null){
                    billToItem.updateTitle(getBillToOrPayToAddressTitle());
                }
            }
        } else if (businessObject instanceof EmployeeInfo) {
            mBusinessPartner.ownerCode = ((EmployeeInfo) businessObject).EmployeeID;
            mBusinessPartner.ownerName = ((EmployeeInfo) businessObject).toString();
        } else if (businessObject instanceof Industry) {
            // The industry code is stored on the partner as a string.
            mBusinessPartner.industry = ((Industry) businessObject).industryCode.toString();
            mBusinessPartner.industryName = ((Industry) businessObject).industryName;
        } else if (businessObject instanceof BPGroup) {
            mBusinessPartner.groupCode = ((BPGroup) businessObject).code;
            mBusinessPartner.groupName = ((BPGroup) businessObject).name;
        } else if (businessObject instanceof PriceList) {
            mBusinessPartner.priceListNum = ((PriceList) businessObject).priceListNo;
            mBusinessPartner.priceListName = ((PriceList) businessObject).priceListName;
        } else if (businessObject instanceof Series) {
            mBusinessPartner.series = ((Series) businessObject).code;
            mBusinessPartner.seriesName = ((Series) businessObject).name;
            // With manual series support, only the manual flag is recorded. Otherwise the series'
            // NextNumber is prefilled as the card code.
            if (VersionController.isBpSeriesManualSupported()) {
                isBusinessNumberManual = ((Series) businessObject).IsManual();
            } else {
                mBusinessPartner.cardCode = ((Series) businessObject).NextNumber;
            }
        }
        // The menu is refreshed for every pick, since values such as the price list affect it.
        invalidateOptionsMenu();
        // A BusinessPartner arriving here is left to onDataAccessSuccess; every other pick
        // rebuilds the rows.
        if (!(businessObject instanceof BusinessPartner)) {
            buildDataSource();
            listAdapter.notifyDataSetChanged();
        }
    }

    protected abstract String getBroadCastTag();

    @Override
    public void onDataAccessFailed(BusinessObject businessObject, Throwable error) {
        // Failed writes get a title from the subclass resource and the exception's message before
        // the base class handles the result.
        if (businessObject instanceof DataWriteResult) {
            ((DataWriteResult) businessObject).ErrorTitle = ResourceUtil
                    .getStringById(getFailAccessStringRes());
            ((DataWriteResult) businessObject).ErrorMessage = error.getMessage();
        }
        super.onDataAccessFailed(businessObject, error);
    }

    protected abstract int getFailAccessStringRes();

    @Override
    public void onDataAccessSuccess(BusinessObject businessObject) {
        super.onDataAccessSuccess(businessObject);
        // A completed write tells listeners of the subclass tag, confirms with a toast and closes
        // this editor. A loaded BusinessPartner rebuilds the rows instead.
        if (businessObject instanceof DataWriteResult) {
            Intent intent = new Intent(getBroadCastTag());
            BroadcastHelper.getInstance(SalesApplication.getInstance()).sendBroadcast(intent);
            Toast.makeText(getActivity(),
                    ResourceUtil.getStringById(R.string.OPERATION_SUCCESSFUL), Toast.LENGTH_LONG)
                    .show();
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (businessObject instanceof BusinessPartner) {
            buildDataSource();
            listAdapter.notifyDataSetChanged();
        }
    }

    public boolean isBPCodeAndPriceListNonEmpty() {
        // With separate price modes on, a non-null partner also needs a non-empty priceListNum;
        // otherwise a non-null partner is enough.
        if (CompanyService.getInstance().isEnableSeparatePriceMode()) {
            return (mBusinessPartner != null && !StringUtils.isEmpty(mBusinessPartner.priceListNum));
        } else {
            return mBusinessPartner != null;
        }
    }

    protected abstract void saveBP();

    protected abstract UDFEditBaseFragment getUDFFragment(BusinessObject object);

    public boolean isManual() {
        // Returns false until bpSeriesList is loaded, and also when the partner's series code
        // matches no series. With manual support the result is true only for IsManual "tYES". With
        // series enabled but no manual support, the result is true when the series has a
        // NextNumber.
        if (SeriesListCache.getInstance().bpSeriesList != null && SeriesListCache.getInstance().bpSeriesList.isLoaded()) {
            Series series = SeriesListCache.getInstance().bpSeriesList.getSeriesByCode(mBusinessPartner.series);
            if (VersionController.isBpSeriesManualSupported()) {
                return series != null && !TextUtils.isEmpty(series.IsManual) && series.IsManual.equals("tYES");
            } else if (VersionController.isBpSeriesEnabled()) {
                return series != null && !TextUtils.isEmpty(series.NextNumber);
            }
        }
        return false;
    }

    /**
     * Both title helpers return fixed labels that do not depend on the card type.
     */
    private String getSalesEmployeeOrBuyerTitle(){
        return ResourceUtil.getStringById(R.string.SALES_EMPLOYEE);
    }
    private String getBillToOrPayToAddressTitle(){
        return ResourceUtil.getStringById(R.string.BILL_TO);
    }
}
