/*
 * Builds and runs an editable form for a sales document (order, quotation or draft). It turns the
 * inherited field cells into list rows, routes each picker or dialog result back into the
 * document, and saves it. onCreate loads the document with initData and then calls
 * buildDataSource. buildDataSource refills listItemCollection through the inherited createDetail,
 * and createDetailCell maps each FragmentCell to rows. Saving runs resetLineNums and then
 * preSaveDocument; onDataAccessSuccess answers the approval check, and saveDocument and
 * writeDocument write through an add or update proxy chosen by isEdit. The document,
 * businessPartner, isEdit and documentNeedApproval are shared across these steps, and
 * documentNeedApproval carries the approval answer from the check to the toast shown after the
 * write.
 */
package b1.mobile.android.fragment.document;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.VersionController;
import b1.mobile.android.fragment.AlertDialogFragment;
import b1.mobile.android.fragment.BaseEditFragment;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.businesspartner.BPListViewPagerFragmentChoiceMode;
import b1.mobile.android.fragment.common.BaseBOSelectionListFragment;
import app.mobile.android.widget.FragmentCreator;
import app.mobile.android.widget.ListItemAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.FieldListItemFactory;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.commonlistwidget.MBOFieldListItem;
import b1.mobile.android.widget.commonlistwidget.MBOTitileValueItem;
import b1.mobile.android.widget.commonlistwidget.TitleValueListItem;
import b1.mobile.android.widget.commonlistwidget.commoneditor.ApprovalEditDialog;
import b1.mobile.android.widget.commonlistwidget.commoneditor.EditDialogFactory;
import b1.mobile.android.widget.commonlistwidget.commoneditor.EditDialogOptions;
import b1.mobile.android.widget.commonlistwidget.commoneditor.TextEditDialog;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.dao.DataAccessFactory;
import b1.mobile.dao.DataAddObject;
import b1.mobile.dao.DataUpdateObject;
import b1.mobile.mbo.DataWriteResult;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.businesspartner.Address;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.Contact;
import b1.mobile.mbo.businesspartner.PaymentMethod;
import b1.mobile.mbo.businesspartner.PaymentTermsType;
import b1.mobile.mbo.businesspartner.PaymentTermsTypes;
import b1.mobile.mbo.common.CompanyService;
import b1.mobile.mbo.common.SalesEmployee;
import b1.mobile.mbo.common.SalesEmployeeList;
import b1.mobile.mbo.fake.AddressList;
import b1.mobile.mbo.fake.ContactList;
import b1.mobile.mbo.fake.KeyDescriptorWrap;
import b1.mobile.mbo.fake.KeyDescriptorWrapList;
import b1.mobile.mbo.fake.PaymentMethodList;
import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.inventory.ShippingType;
import b1.mobile.mbo.inventory.ShippingTypeList;
import b1.mobile.mbo.rensator.ApprovalDocument;
import b1.mobile.mbo.rensator.ApprovalRequest;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.BusinessPlace;
import b1.mobile.mbo.rensator.BusinessPlaceList;
import b1.mobile.mbo.rensator.Currency;
import b1.mobile.mbo.rensator.CurrencyList;
import b1.mobile.mbo.rensator.DocumentApprover;
import b1.mobile.mbo.rensator.DocumentLine;
import b1.mobile.mbo.rensator.DocumentPreviewer;
import b1.mobile.mbo.rensator.DocumentSeriesList;
import b1.mobile.mbo.rensator.Project;
import b1.mobile.mbo.rensator.ProjectList;
import b1.mobile.mbo.rensator.Series;
import b1.mobile.mbo.rensator.SeriesListCache;
import b1.mobile.mbo.rensator.draft.Draft;
import b1.mobile.mbo.rensator.order.SalesOrder;
import b1.mobile.mbo.rensator.quotation.SalesQuotation;
import app.mobile.util.AppLogger;
import app.mobile.util.CountryRegions;
import app.mobile.util.ItemCollection;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ReflectionUtil;
import app.mobile.util.ResourceUtil;
import app.mobile.util.SingleChoiceHelper;
import app.mobile.util.StringUtils;
import app.mobile.util.ThemedItemFactory;
import app.mobile.util.ToastUtils;
import app.mobile.util.BroadcastHelper;
import b1.mobile.dao.DataAccess;
import b1.mobile.mbo.base.BusinessObject;
import app.resources2.StringIds;
import app.rensator.DocumentHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Subclasses supply createDocument, which gives the blank document used when the bundle has none,
 * and businessPlaceDisplayed, which shifts the row indexes and decides whether a business place
 * row appears outside branch mode.
 */
public abstract class BaseDocumentEditFragment extends BaseEditFragment {

  /**
   * Row indexes in listItemCollection of the discount and total rows, compared with the clicked
   * position in onListItemClick; both shift by two when businessPlaceDisplayed is true.
   */
  private static final int DISCOUNT_POSITION = 25;
  private static final int TOTAL_POSITION = 31;

  /**
   * Bundle keys read by initData. setBundle(BaseDocument) writes only DOCUMENT_KEY, so the
   * callback and partner keys must be put into the bundle by the caller.
   */
  protected static final String DOCUMENT_KEY = "DOCUMENT_KEY";
  protected static final String DOCUMENT_OPTION_CALLBACK = "DOCUMENT_OPTION_CALLBACK";
  public static final String DOCUMENT_BP = "DOCUMENT_BP";

  /**
   * Told about the saved document after a successful write; it stays null when the bundle carries
   * none, and the notification is then skipped.
   */
  private IDataChangeListener callBack;
  /**
   * When true, several fields show as read-only rows, the menu says Save instead of Create, and
   * writes go through the update proxy instead of the add proxy.
   */
  protected boolean isEdit = false;

  protected BaseDocument document = null;

  /**
   * Starts with no card code, so getData fetches nothing until setBpCardCode or selectNewBP sets
   * one; selectNewBP replaces this object.
   */
  protected BusinessPartner businessPartner = new BusinessPartner();

  protected MenuItem menuItem = null;

  /**
   * The ITEMS row. Its fragment creator is set again by setDocumentLineItemFragment, both when the
   * row is built and when lines are added.
   */
  protected MBOFieldListItem documentLineListItem;

  /**
   * Holds two entries keyed pmdNet and pmdGross, added by both constructors, and offered as
   * choices by the PRICE_MODE picker.
   */
  private ItemCollection documentPriceModes = new ItemCollection();

  protected GroupListItemCollection<GroupListItem> listItemCollection = new GroupListItemCollection<GroupListItem>();
  protected ListItemAdapter listAdapter = new ListItemAdapter(listItemCollection);

  /**
   * Set when the approver returns requests. It is cleared when no request applies, after a failed
   * write, and after the draft-created toast; saveDocument reads it to send an approval document.
   */
  protected boolean documentNeedApproval = false;

  /**
   * Kept so that onDataChanged can tell from the source whether an Address came from the ship-to
   * picker or the bill-to picker.
   */
  private BaseBOSelectionListFragment<Address> shipToList;
  private BaseBOSelectionListFragment<Address> billToList;

  /**
   * Last clicked row index; -1 means none, and it is reset to -1 after a text edit dialog reports
   * back.
   */
  private int clickedPosition = -1;

  /**
   * onCreate compares this with DOCUMENT_ADD_SOURCE_DUPLICATE to decide whether to adjust the
   * price mode and show the duplicate warning.
   */
  public String documentAddSourceType = "DOCUMENT_ADD_SOURCE_CREATE";

  // index of items in listItemCollection, change this if follow contents are changed.
  private int getDiscountPosition() {
    // With the business place shown the discount row is at 25 + 2 = 27; without it the row is at
    // 25.
    return businessPlaceDisplayed() ? DISCOUNT_POSITION + 2 : DISCOUNT_POSITION;
  }

  // index of items in listItemCollection, change this if follow contents are changed.
  private int getTotalPosition() {
    // With the business place shown the total row is at 31 + 2 = 33; without it the row is at 31.
    return businessPlaceDisplayed() ? TOTAL_POSITION + 2 : TOTAL_POSITION;
  }

  /**
   * No document is set here; onCreate gets one through initData, either from the bundle or from
   * createDocument.
   */
  public BaseDocumentEditFragment() {
    super();
    // null constructor required by framework

    documentPriceModes.addItem("pmdNet", ResourceUtil.getStringById(StringIds.NET));
    documentPriceModes.addItem("pmdGross", ResourceUtil.getStringById(StringIds.GROSS));
  }

  /**
   * Returns an empty bundle. When initData reads a bundle without DOCUMENT_KEY, it falls back to
   * createDocument.
   */
  public static Bundle setBundle() {
    Bundle bundle = new Bundle();
    return bundle;
  }

  /**
   * The document stored here is replaced in onCreate whenever initData gets a non-null bundle. A
   * bundle without DOCUMENT_KEY replaces it with createDocument.
   */
  public BaseDocumentEditFragment(BaseDocument document) {
    super();

    documentPriceModes.addItem("pmdNet", ResourceUtil.getStringById(StringIds.NET));
    documentPriceModes.addItem("pmdGross", ResourceUtil.getStringById(StringIds.GROSS));

    this.document = document;
  }

  /**
   * Only the document is stored; initData also reads the callback and partner keys, which stay
   * null unless the caller adds them.
   */
  public static Bundle setBundle(BaseDocument document) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(DOCUMENT_KEY, document);
    return bundle;
  }

  /**
   * Enables the Save/Create menu item. It needs a non-empty card code and a line list holding at
   * least one line; a null list counts as invalid.
   */
  protected boolean isValidSave() {
    return !StringUtils.isEmpty(document.getCardCode()) && document.getDocumentLineList() != null
        && document.getDocumentLineList().size() > 0;
  }

  /**
   * Address pickers show the address name as the title and the full toString text as the value.
   * The preselected entry is found by comparing address names with selectedCode.
   */
  private SingleChoiceHelper getAddressChiceHelper(String selectedCode) {
    return new SingleChoiceHelper(this, selectedCode) {
      @SuppressWarnings("unchecked")
      @Override
      protected MBOTitileValueItem createDecorator(BaseBusinessObject target) {
        Address address = (Address) target;
        return new MBOTitileValueItem<BaseBusinessObject>(target, address.getAddressName(),
            address.toString());
      }

      @Override
      protected String getComparedKey(BaseBusinessObject target) {
        return ((Address) target).getAddressName();
      }
    };
  }

  protected abstract boolean businessPlaceDisplayed();

  protected abstract BaseDocument createDocument();

  /**
   * Same test as isValidSave, but private and not overridable. It gates taps on the discount and
   * total rows, so a subclass that changes isValidSave does not change this check.
   */
  private boolean checkDocumentPreviewable() {
    return !StringUtils.isEmpty(document.getCardCode())
        && document.getDocumentLineList() != null
        && document.getDocumentLineList().size() > 0;
  }

  /**
   * Maps the partner's price mode to the document's: pmNet becomes pmdNet, and any other non-empty
   * value becomes pmdGross. A missing partner or an empty mode gives "", so for example "pmGross"
   * yields "pmdGross".
   */
  private String convertPriceModeFromBpToDocument() {
    if (document.getBusinessPartner() != null &&
        !TextUtils.isEmpty(document.getBusinessPartner().priceMode)) {
      if (document.getBusinessPartner().priceMode.equals("pmNet")) {
        return "pmdNet";
      } else {
        return "pmdGross";
      }
    } else {
      return "";
    }
  }

  /**
   * Clears and rebuilds every row from the current document. Callers must then call
   * notifyDataSetChanged, as onDataChanged and onDataAccessSuccess do.
   */
  private void buildDataSource() {
    listItemCollection.clear();
    listItemCollection.setNeedFirstDivider(false);
    listItemCollection.setNeedLastDivider(true);

    createDetail(listItemCollection, 0, this.document);

  }

  /**
   * getField finds only public fields, including inherited ones. On any exception the message is
   * logged and null is returned, and that null is passed straight to newTextDialog.
   */
  private Field getAccessibleField(BusinessObject bo, String fieldName) {
    Field field = null;
    try {
      field = bo.getClass().getField(fieldName);
      ReflectionUtil.setFieldAccessible(field, true);
    } catch (Exception ex) {
      AppLogger.debug(ex.getMessage());
    }

    return field;
  }

  private int getFailAccessStringRes() {
    return StringIds.ALERT_UPDATE_FAILED;
  }

  /**
   * Dispatches on the action type, then on the cell title. Most lookup branches set temp and fall
   * through to the shared add at the end of the chain. Branches that add their own rows (ITEMS,
   * SHIP_TO, BILL_TO, some business place cases) return early, and unknown titles return without
   * adding a row.
   */
  @Override
  protected void createDetailCell(FragmentCell fc, BusinessObject bo,
      GroupListItemCollection.ItemList itemList) {
    TitleValueListItem temp = null;
    String title = ResourceUtil.getStringByName(fc.getTitle());
    BusinessPartner businessPartner = this.document.getBusinessPartner();
    if (fc.getActionType().equals(FragmentCell.ActionType.Edit_Act_CFL)) {
      if (fc.getTitle().equals("BUSINESS_PARTNER")) {
        // The partner cannot be changed while editing, so the row uses the disabled colours and
        // has no picker.
        if (!isEdit) {
          Fragment BPFragment = new BPListViewPagerFragmentChoiceMode(this,
              this.document.getCardCode());
          temp = FieldListItemFactory.createMboFieldWithFragment(title,
              document, "bpNameDisplay", BPFragment).setRequired(true);
        } else {
          temp = ListItemFactory2.createTitleValueItemWithColors(title,
              this.document.bpNameDisplay, AppContext.getInstance().getColorScheme().getDisabledTitleColor(), AppContext.getInstance().getColorScheme().getDisabledValueColor());
        }
      } else if (fc.getTitle().equals("PRICE_MODE")) {
        // With separate price mode off, no price mode row is built at all.
        if (!CompanyService.getInstance().isEnableSeparatePriceMode()) {
          return;
        } else if (!isEdit) {
          KeyDescriptorWrapList priceModeList = new KeyDescriptorWrapList();
          priceModeList.setData(documentPriceModes);
          temp = FieldListItemFactory.createMboFieldWithFragment(
              ResourceUtil.getStringById(StringIds.PRICE_MODE),
              document, "priceModeDisplay",
              BaseBOSelectionListFragment.newInstance(
                  ResourceUtil.getStringById(StringIds.PRICE_MODE),
                  document.getPriceMode(), priceModeList, this)).setRequired(true);
        } else {
          temp = ListItemFactory2.createTitleValueItemWithColors(title,
              this.document.priceModeDisplay, AppContext.getInstance().getColorScheme().getDisabledTitleColor(), AppContext.getInstance().getColorScheme().getDisabledValueColor());
        }

      } else if (fc.getTitle().equals("SERIES")) {
        // series can't be changed when editing

        if (TextUtils.isEmpty(document.getSeriesName())) {
          // A default series is filled in before the editable and read-only cases split, so both
          // cases show a series name.
          SeriesListCache.getInstance().intiDefaultSeries(document);
        }
        if (!isEdit) {
          // SalesOrder uses the order series list; every other document type, drafts included,
          // uses the quotation list. The subtype on the shared cached list is cleared before use.
          DocumentSeriesList sList = (document instanceof SalesOrder) ? SeriesListCache.getInstance().orderSeriesList : SeriesListCache.getInstance().quotationSeriesList;
          sList.Params.DocumentSubType = null;
          Fragment SeriesFragment = BaseBOSelectionListFragment
              .newInstance(title,
                  this.document.getSeriesName(),
                  sList, this);
          temp = FieldListItemFactory.createMboFieldWithFragment(title,
              document, "seriesName", SeriesFragment).setRequired(true);
        } else {
          temp = ListItemFactory2.createTitleValueItemWithColors(title,
              this.document.getSeriesName(), AppContext.getInstance().getColorScheme().getDisabledTitleColor(), AppContext.getInstance().getColorScheme().getDisabledValueColor());
        }

      } else if (fc.getTitle().equals("CONTACT_PERSON")) {
        ContactList contacts = new ContactList();
        // The contact picker lists the partner's contacts and is empty when there is no partner or
        // no contacts.
        if (!(businessPartner == null) && businessPartner.contacts != null) {
          contacts.setData(businessPartner.contacts);
        }
        BaseBOSelectionListFragment fragment = BaseBOSelectionListFragment
            .newInstance(title,
                this.document.getContactPersonCode(), contacts, this);
        // Shows the picker row when creating, or when DocumentHelper.isFieldEditable returns
        // false. It shows a plain title/value row only when editing and the helper returns true.
        // The fields below repeat this same test.
        if (!isEdit || !DocumentHelper.isFieldEditable(document, fc.getTitle())) {
          temp = FieldListItemFactory.createMboFieldWithFragment(title,
              document, "contactPersonName", fragment);
        } else {
          temp = ListItemFactory2.createTitleValueItem(title, document.getContactPersonName());
        }
      } else if (fc.getTitle().equals("CURRENCY")) {
        BaseBOSelectionListFragment<Currency> fragment = BaseBOSelectionListFragment.newInstance(ResourceUtil.getStringById(StringIds.CURRENCY), document.getDocCurrency(), CurrencyList.getInstance(), this);
        if (!isEdit || !DocumentHelper.isFieldEditable(document, fc.getTitle())) {
          // Kept in a field so setCurrencyListItemFragment can enable or remove the picker
          // according to bAllCurrenciesEnabled.
          currencyListItem = FieldListItemFactory.createMboFieldWithFragment(title,
              document,
              "docCurrency", fragment);
          setCurrencyListItemFragment();
          temp = currencyListItem.setRequired(true);
        } else {
          temp = ListItemFactory2.createTitleValueItem(title, document.getDocCurrency());
        }

      } else if (fc.getTitle().equals("SALES_EMPLOYEE")) {
        BaseBOSelectionListFragment fragment = BaseBOSelectionListFragment.newInstance(
            ResourceUtil.getStringById(StringIds.SALES_EMPLOYEE),
            document.getSalesPersonCode(), SalesEmployeeList.getInstance(), this);
        if (!isEdit || !DocumentHelper.isFieldEditable(document, fc.getTitle())) {
          temp = FieldListItemFactory.createMboFieldWithFragment(
              ResourceUtil.getStringById(StringIds.SALES_EMPLOYEE), document,
              "salesPersonName",
              fragment);
        } else {
          temp = ListItemFactory2.createTitleValueItem(title, document.getSalesPersonName());
        }

      } else if (fc.getTitle().equals("ITEMS")) {
        if (!isEdit || !DocumentHelper.isFieldEditable(document, fc.getTitle())) {
          // addItem adds the row itself, so the branch returns before the shared add.
          addItem(title, itemList);
          return;
        } else {
          temp = ListItemFactory2.createTitleValueItem(title, document.documentLinesDisplay);
        }

      } else if (fc.getTitle().equals("DISCOUNT_PERCENT")) {
        if (!isEdit || !DocumentHelper.isFieldEditable(document, fc.getTitle())) {
          // Binds the number editor to discountPercent, with this fragment as the listener for
          // changes.
          temp = FieldListItemFactory.createDecimalNumberField(title, document, "discountPercent",
                  "discountPercent", this);
        } else {
          temp = ListItemFactory2.createTitleValueItem(title, document.getDiscountPercentDisPlay());
        }

      } else if (fc.getTitle().equals("DOCUMENT_TOTAL")) {
        if (!isEdit || !DocumentHelper.isFieldEditable(document, fc.getTitle())) {
            temp = FieldListItemFactory.createMboFieldWithDecimalSecondary(title, document, "docTotalDisplay",
                    "docTotal", this);
        } else {
            temp = ListItemFactory2.createTitleValueItem(title, document.docTotalDisplay);
        }

      } else if (fc.getTitle().equals("SHIP_TO")) {

        if (!isEdit || !DocumentHelper.isFieldEditable(document, fc.getTitle())) {
          // The address row has two tap targets: the fragment creator opens the address picker,
          // and tapping the text opens a multi-line free-text dialog bound to the shipTo field.
          DocumentEditAddressDecorator item = ThemedItemFactory.createEditAddressDecorator(
              ResourceUtil.getStringById(StringIds.SHIP_TO),
              document.getShipTo());
          AddressList addressList = new AddressList();
          if (businessPartner != null && businessPartner.shipTo != null) {
            addressList.setData(businessPartner.shipTo);
          }
          BaseBOSelectionListFragment<Address> fragment = BaseBOSelectionListFragment.newInstanceWithHelper(title,
              this.document.getShipToCode(), addressList, this,
              getAddressChiceHelper(this.document.getShipToCode()));
          item.setFragmentCreator(new FragmentCreator(fragment));

          // Stored so that onDataChanged can match the picker as the source of an Address.
          shipToList = fragment;

          EditDialogOptions options = new EditDialogOptions();
          options.multiLine = true;
          // Kept in a field so that onDataChanged can tell this dialog apart when it is the
          // source.
          shipToEditDialog = EditDialogFactory.newTextDialog(title, document, getAccessibleField(document, "shipTo"), this, options);
          item.setTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openFragment(shipToEditDialog);
            }
          });
          itemList.add(item);
        } else {
          temp = ListItemFactory2.createTitleValueItem(title, document.getShipTo());
          itemList.add(temp);
        }

        return;
      } else if (fc.getTitle().equals("BILL_TO")) {
        if (!isEdit || !DocumentHelper.isFieldEditable(document, fc.getTitle())) {
          DocumentEditAddressDecorator item = ThemedItemFactory.createEditAddressDecorator(
              ResourceUtil.getStringById(StringIds.BILL_TO),
              document.getBillTo());
          AddressList addressList = new AddressList();
          if (businessPartner != null && businessPartner.billTo != null) {
            addressList.setData(businessPartner.billTo);
          }
          // The bill-to picker is keyed by the pay-to code, which onDataChanged sets together with
          // the billTo text.
          BaseBOSelectionListFragment<Address> fragment = BaseBOSelectionListFragment.newInstanceWithHelper(title,
              document.getPayToCode(), addressList, this,
              getAddressChiceHelper(document.getPayToCode()));
          item.setFragmentCreator(new FragmentCreator(fragment));

          billToList = fragment;

          EditDialogOptions options = new EditDialogOptions();
          options.multiLine = true;
          billToEditDialog = EditDialogFactory.newTextDialog(title, document, getAccessibleField(document, "billTo"), this, options);
          item.setTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openFragment(billToEditDialog);
            }
          });

          itemList.add(item);

        } else {
          temp = ListItemFactory2.createTitleValueItem(title, document.getBillTo());
          itemList.add(temp);
        }
        return;
      } else if (fc.getTitle().equals("SHIPPINGTYPE")) {
        BaseBOSelectionListFragment fragment = BaseBOSelectionListFragment
            .newInstance(title, this.document.getTransportationCode(), ShippingTypeList
                .getInstance(), this);
        if (!isEdit || !DocumentHelper.isFieldEditable(document, fc.getTitle())) {
          temp = FieldListItemFactory.createMboFieldWithFragment(title,
              document, "shippingTypeDisplay", fragment);
        } else {
          temp = ListItemFactory2.createTitleValueItem(title, document.shippingTypeDisplay);
        }
      } else if (fc.getTitle().equals("PAYMENT_TERMS")) {
        if (!isEdit || !DocumentHelper.isFieldEditable(document, fc.getTitle())) {
          BaseBOSelectionListFragment fragment = BaseBOSelectionListFragment
              .newInstance(title,
                  this.document.getPaymentGroupCode(),
                  PaymentTermsTypes.getInstance(), this);
          temp = FieldListItemFactory.createMboFieldWithFragment(title,
              document, "paymentGroupName", fragment);
        } else {
          temp = ListItemFactory2.createTitleValueItem(title, document.getPaymentGroupName());
        }
      } else if (fc.getTitle().equals("PAYMENT_METHODS")) {
        if (!isEdit || !DocumentHelper.isFieldEditable(document, fc.getTitle())) {
          PaymentMethodList paymentMethodList = new PaymentMethodList();
          if (businessPartner != null && businessPartner.paymentMethods != null) {
            paymentMethodList.setData(businessPartner.paymentMethods);
          }
          BaseBOSelectionListFragment fragment = BaseBOSelectionListFragment
              .newInstance(title, this.document.getPaymentMethod(), paymentMethodList, this);
          temp = FieldListItemFactory.createMboFieldWithFragment(title,
              document, "paymentMethod", fragment);
        } else {
          temp = ListItemFactory2.createTitleValueItem(title, document.getPaymentMethod());
        }
      } else if (fc.getTitle().equals("BP_PROJECT")) {
        BaseBOSelectionListFragment fragment = BaseBOSelectionListFragment
            .newInstance(title, this.document.getProject(), ProjectList
                .getInstance(), this);
        if (!isEdit || !DocumentHelper.isFieldEditable(document, fc.getTitle())) {
          temp = FieldListItemFactory.createMboFieldWithFragment(title,
              document, "project", fragment);
        } else {
          temp = ListItemFactory2.createTitleValueItem(title, document.getProject());
        }
      } else if (fc.getTitle().equals("BUSINESS_PLACE")) {
        // In branch mode, India gets no row. Korea with a SalesOrder gets a business place row
        // added at once and then returns, whatever EnableBranches holds. Other regions get a
        // Branch row only when EnableBranches is tYES.
        if (VersionController.isBranchEnabled()) {
          if (CountryRegions.isIndia()) {
            return;
          } else if (CountryRegions.isKorea() && bo instanceof SalesOrder) {
              final String branchIdTitle = ResourceUtil.getStringById(StringIds.BUSINESS_PLACE);
              BaseBOSelectionListFragment branchSelectFragment = BaseBOSelectionListFragment
                      .newInstance(title, this.document.getBranchId(), BusinessPlaceList
                              .getInstance(), this);

              // Here the editable case gets the plain row, and any other case gets the required
              // picker.
              if (isEdit && DocumentHelper.isFieldEditable(document, fc.getTitle())) {
                  itemList.add(ListItemFactory2.createTitleValueItem(branchIdTitle, this.document.bplNameDisplay));
              } else {
                  itemList.add(FieldListItemFactory.createMboFieldWithFragment(branchIdTitle,
                          document, "bplNameDisplay", branchSelectFragment).setRequired(true));
              }
          }
          if (CompanyService.getInstance().EnableBranches != null && CompanyService.getInstance().EnableBranches.equals("tYES")) {
            if (CountryRegions.isKorea()) {
              return;
            }
            final String branchIdTitle = ResourceUtil.getStringById(StringIds.BRANCH);
            BaseBOSelectionListFragment branchSelectFragment = BaseBOSelectionListFragment
                .newInstance(title, this.document.getBranchId(), BusinessPlaceList
                    .getInstance(), this);
            if (isEdit && DocumentHelper.isFieldEditable(document, fc.getTitle())) {
              temp = ListItemFactory2.createTitleValueItem(branchIdTitle, this.document.bplNameDisplay);
            } else {
              temp = FieldListItemFactory.createMboFieldWithFragment(branchIdTitle,
                      document, "bplNameDisplay", branchSelectFragment).setRequired(true);
            }
          } else {
            return;
          }
        } else if(businessPlaceDisplayed()) {
          final String businessPlaceTitle;
          if (CountryRegions.isBrazil()) {
            businessPlaceTitle = ResourceUtil
                    .getStringById(StringIds.BRANCH);
          } else {
            businessPlaceTitle = ResourceUtil
                    .getStringById(StringIds.BUSINESS_PLACE);
          }

          BaseBOSelectionListFragment businessPlaceSelectFragment = BaseBOSelectionListFragment
              .newInstance(title, this.document.getBranchId(), BusinessPlaceList
                  .getInstance(), this);

          if (isEdit && DocumentHelper.isFieldEditable(document, fc.getTitle())) {
            temp = ListItemFactory2.createTitleValueItem(businessPlaceTitle, this.document.bplNameDisplay);
          } else {
            temp = FieldListItemFactory.createMboFieldWithFragment(businessPlaceTitle,
                    document, "bplNameDisplay", businessPlaceSelectFragment).setRequired(true);
          }
        } else {
          return;
        }
      } else {
        return;
      }
      // Shared add for every lookup branch that set temp without returning.
      itemList.add(temp);
    } else if (fc.getActionType().equals(FragmentCell.ActionType.Edit_Act_Date)) {
      if (fc.getTitle().equals("POSTING_DATE")) {
        // Each date cell follows the same pattern: when the helper reports the field not editable,
        // the parent builds the cell; otherwise a plain row shows the stored date. VALID_UNTIL
        // shows the due date, as DELIVERY_DATE does.
        if (!DocumentHelper.isFieldEditable(document, fc.getTitle())) {
          super.createDetailCell(fc, bo, itemList);
          return;
        }
        itemList.add(ListItemFactory2.createTitleValueItem(title, document.getDocDate()));
      } else if (fc.getTitle().equals("DELIVERY_DATE")) {
        if (!DocumentHelper.isFieldEditable(document, fc.getTitle())) {
          super.createDetailCell(fc, bo, itemList);
          return;
        }
        itemList.add(ListItemFactory2.createTitleValueItem(title, document.getDocDueDate()));
      } else if (fc.getTitle().equals("VALID_UNTIL")) {
        if (!DocumentHelper.isFieldEditable(document, fc.getTitle())) {
          super.createDetailCell(fc, bo, itemList);
          return;
        }
        itemList.add(ListItemFactory2.createTitleValueItem(title, document.getDocDueDate()));

      } else if (fc.getTitle().equals("DOCUMENT_DATE")) {
        if (!DocumentHelper.isFieldEditable(document, fc.getTitle())) {
          super.createDetailCell(fc, bo, itemList);
          return;
        }
        itemList.add(ListItemFactory2.createTitleValueItem(title, document.getTaxDate()));
      } else {
        super.createDetailCell(fc, bo, itemList);
      }
    } else if (fc.getActionType().equals(FragmentCell.ActionType.Edit_Act_UDF)) {
      createUDFCell(bo, itemList);
    } else {
      super.createDetailCell(fc, bo, itemList);
    }
  }

  @Override
  protected void createUDFCell(BusinessObject bo, GroupListItemCollection.ItemList itemList) {
    // Shows the parent's UDF cells when creating or when the helper returns false; otherwise shows
    // a single "More" button item.
    if (!isEdit || !DocumentHelper.isFieldEditable(document, "UDF_TITLE")) {
      super.createUDFCell(bo, itemList);
    } else {
      itemList.add(ListItemFactory2.createTextButtonItem("More"));
    }
  }

  /**
   * The cart fragment first built with a null document is replaced, or cleared when there is no
   * card code, by setDocumentLineItemFragment right away.
   */
  public void addItem(String title, GroupListItemCollection.ItemList itemList) {
    documentLineListItem = FieldListItemFactory.createMboFieldWithFragment(
        title,
        document, "documentLinesDisplay",
        AppContext.getDocumentFragments().createItemCartFragment(this, null));
    setDocumentLineItemFragment();
    itemList.add(documentLineListItem.setRequired(true));

  }

  @Override
  protected BaseAdapter getCustomizedListAdapter() {
    return listAdapter;
  }

  /**
   * Runs only once a card code exists; the fetched partner reaches onDataAccessSuccess, which
   * fills the document through setDocumentWithBP.
   */
  @Override
  protected void getData() {
    if (businessPartner.cardCode != null) {
      businessPartner.get(getDataAccessListener());
    }

  }

  /**
   * A null bundle shows an error toast and leaves the screen. A partner in the bundle is copied
   * into the document, including its price mode and currency setting.
   */
  public void initData(Bundle savedState) {
    if (savedState == null) {
      ToastUtils.showToast(ResourceUtil.getStringById(StringIds.ERROR_PROCESSING_FAILED));
      backPressed();
      return;
    }
    document = (BaseDocument) savedState.getSerializable(DOCUMENT_KEY);
    callBack = (IDataChangeListener) savedState.getSerializable(DOCUMENT_OPTION_CALLBACK);
    BusinessPartner bp = (BusinessPartner) savedState.getSerializable(DOCUMENT_BP);
    if (document == null) {
      document = createDocument();
    }

    if(bp != null) {
      setDocumentWithBP(bp);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // we initialize this every time
    initData(getMyData());

    // For a duplicated document in separate price mode, pmdNetAndGross is replaced by the mode
    // derived from the partner, and a warning always opens; its button handler does nothing.
    if (!isEdit && CompanyService.getInstance().isEnableSeparatePriceMode()) {
      if (documentAddSourceType.equals("DOCUMENT_ADD_SOURCE_DUPLICATE")) {
        //Duplicate doc, check if pricemode is set to netandgross
        if (document.getPriceMode().equals("pmdNetAndGross")) {
          document.setPriceMode(convertPriceModeFromBpToDocument());
          document.updatePriceModeDiplay();
        }
        //Call alert
        AlertDialogFragment alertDialog = AlertDialogFragment.newDialogWithOptions(ResourceUtil.getStringById(StringIds.COMMON_WARNING),
            ResourceUtil.getStringById(StringIds.DUPLICATE_DOC_WARNING), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
              }
            }, false);
        openFragment(alertDialog);
      }
    }

    //When separate price mode is not turned on, clear the price mode.
    if (!CompanyService.getInstance().isEnableSeparatePriceMode()) {
      document.setPriceMode(null);
    }

    // Rows are built only after initData and the price mode changes, so they show the final
    // document state.
    buildDataSource();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    // Save when editing and Create when adding. The item is enabled by isValidSave, and
    // invalidateOptionsMenu after each change rebuilds it.
    String title = ResourceUtil.getStringById(StringIds.COMMON_SAVE);
    if (!isEdit)
      title = ResourceUtil.getStringById(StringIds.COMMON_CREATE);
    menuItem = menu.add(Menu.NONE, 0, Menu.NONE, title);
    menuItem.setTitle(title);
    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    enableMenuItem(menuItem, isValidSave(), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Needs a network connection. Line numbers are filled and form values written back before
        // preSaveDocument, which runs only when the document has lines.
        if (NetworkUtils.isNetworkAvailable()) {
          resetLineNums();
          setValueBack();
          if (DocumentHelper.hasLines(document)) {
            preSaveDocument();
          }
        } else
          Toast.makeText(getActivity(), ResourceUtil.getStringById(StringIds.ALERT_INTERNET_REQUIRED), Toast.LENGTH_LONG)
              .show();
      }
    });

  }

  /**
   * Saves through the proxy from getDataAccessObject; the DataWriteResult or the failure comes
   * back to onDataAccessSuccess or onDataAccessFailed.
   */
  protected void writeDocument() {
    getDataAccessObject().save(document, getDataAccessListener());
  }

  /**
   * Editing without the enhanced approval edition writes at once. Otherwise the approver is
   * fetched with this fragment as the listener, and the DocumentApprover branch of
   * onDataAccessSuccess decides whether to save directly or ask for approval.
   */
  public void preSaveDocument() {
    DocumentHelper.clearLinePrices(document);
    if (isEdit && !VersionController.isApprovalEnhancedEdition()) {
      writeDocument();
    } else {
      document.getDocumentApprover().get(this);
    }

  }

  /**
   * Gives numbers to lines that have none, counting up from the highest number seen so far. For
   * lines "3", null, "1", null the blanks become "4" and "5", because "3" raises the counter and
   * "1" does not lower it.
   */
  public void resetLineNums(){

    Integer lineNum = 0;
    for (DocumentLine dl : document.getDocumentLineList()) {
      if (dl.getLineNum() != null){
        Integer ln = Integer.parseInt(dl.getLineNum());
        if (ln > lineNum){
          lineNum = ln;
        }
      }else{
        lineNum = lineNum + 1;
        dl.setLineNum(lineNum.toString());
      }
    }
  }

  /**
   * Totals are nulled, and each line's project code is cleared before resetDocumentByUpdateStatus.
   * The ship-to and bill-to text is dropped whenever a code is set, so the code is what gets
   * written.
   */
  public void saveDocument() {
    DataAccess dao = getDataAccessObject();
    document.setDocTotal(null);
    document.setDocTotalFc(null);
    document.setDocTotalSys(null);
    document.setDocTotalVL(null);
    // Same line objects, placed in a new list that replaces the document's list.
    ArrayList<DocumentLine> lineList = new ArrayList<DocumentLine>();
    for (DocumentLine dl : document.getDocumentLineList()) {

      dl.setProjectCode(null);

      dl.resetDocumentByUpdateStatus();
      lineList.add(dl);
    }
    document.setDocumentLineList(lineList);
    if (!StringUtils.isEmpty(document.getShipToCode())) {
      document.setShipTo(null);
    }
    if (!StringUtils.isEmpty(document.getPayToCode())) {
      document.setBillTo(null);
    }
    DocumentHelper.clearLinePrices(document);

    // if approval is needed, a submit approval request will be sent.
    if (documentNeedApproval && !(document instanceof Draft) && document.getDocEntry() == null) {

      // Convert BaseDocument to ApprovalDocument before save
      ApprovalDocument approvalDoc = new ApprovalDocument();
      approvalDoc.copyFromDocument(this.document);
      dao.save(approvalDoc, getDataAccessListener());
      return;
    }

    writeDocument();
  }

  /**
   * Edits write through the update proxy and new documents through the add proxy.
   * writeDocument and the approval document both use this choice.
   */
  protected DataAccess getDataAccessObject() {
    DataAccess dao = null;
    if (isEdit){
      dao = DataAccessFactory.createProxy(DataUpdateObject.class);
    }else{
      dao = DataAccessFactory.createProxy(DataAddObject.class);
    }
    return dao;
  }

  @Override
  protected IGenericListItemCollection getListItemCollection() {
    return listItemCollection;
  }

  /**
   * Without a card code the items row gets no fragment creator, so the cart cannot open until a
   * partner is chosen. The rebuild after that choice calls this again through addItem.
   */
  protected void setDocumentLineItemFragment() {
      if(document.getCardCode() == null) {
        documentLineListItem.setFragmentCreator(null);
        return;
      } else {
        BaseDocumentItemCartFragment itemCartFragment = AppContext.getDocumentFragments().createItemCartFragment(this, document);
        documentLineListItem.setFragmentCreator(new FragmentCreator(itemCartFragment));
      }
  }

  /**
   * Sets the code that getData uses to fetch the partner.
   */
  public void setBpCardCode(String bpCardCode) {
    businessPartner.cardCode = bpCardCode;
  }

  public void setIsEdit(boolean isEdit) {
    this.isEdit = isEdit;
  }

  /**
   * Handles results from every picker, dialog and item cart by the type of data. A partner with
   * the same card code changes nothing. The first partner is taken at once, and a change of
   * partner asks first and, once confirmed, clears the lines.
   */
  @Override
  public void onDataChanged(Object data, Object source) {
    String Name = "";
    if (data instanceof BusinessPartner) {
      final BusinessPartner bp = (BusinessPartner) data;
      if (!bp.cardCode.equals(this.document.getCardCode())){
        if (this.document.getBusinessPartner() == null || this.document.getCardCode() == null){
          selectNewBP(bp);
        }else{
          AlertDialogFragment alertDialog = AlertDialogFragment.newDialogWithOptions(ResourceUtil.getStringById(StringIds.COMMON_WARNING),
                  ResourceUtil.getStringById(StringIds.SALESORDER_WARNING), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      document.ClearDocumentLines();
                      selectNewBP(bp);
                    }
                  }, true);

          openFragment(alertDialog);
        }
      }
    } else if(data instanceof KeyDescriptorWrap) {
      // The price mode can change only while the document has no lines; otherwise a warning opens
      // and the mode stays the same.
      if(document.lines == null || document.lines.size() == 0) {
        document.setPriceMode(((KeyDescriptorWrap) data).key);
        document.priceModeDisplay = ((KeyDescriptorWrap) data).description;
      } else {
        AlertDialogFragment alertDialog = AlertDialogFragment.newDialogWithOptions(ResourceUtil.getStringById(StringIds.COMMON_WARNING),
            ResourceUtil.getStringById(StringIds.CHANGE_PRICE_MODE_WARNING), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {

              }
            }, false);

        openFragment(alertDialog);
      }

    } else if (data instanceof Series) {
      Series s = ((Series) data);
      document.setSeries(s.code);
      document.setSeriesName(s.name);

    } else if (data instanceof PaymentTermsType) {
      PaymentTermsType type = ((PaymentTermsType) data);
      // The numeric group number is stored as its decimal string, for example 3 becomes "3".
      document.setPaymentGroupCode(Integer.toString(type.groupNumber));
      document.setPaymentGroupName(type.paymentTermsGroupName);
    } else if (data instanceof ShippingType) {
      document.setTransportationCode(((ShippingType) data).code);
      document.shippingTypeDisplay = ((ShippingType) data).name;
    } else if (data instanceof Project) {
      document.setProject(((Project) data).code);
    } else if (data instanceof Address) {
      // An Address from either picker sets the matching code and text. The preview is then fetched
      // again, and its result reaches the DocumentPreviewer branch of onDataAccessSuccess.
      if (source.equals(shipToList)) {
        document.setShipToCode(((Address) data).addressName);
        document.setShipTo(data.toString());
      }
      if (source.equals(billToList)){
        document.setPayToCode(((Address) data).addressName);
        document.setBillTo(data.toString());
      }
      document.getPreviewer().get(getDataAccessListener());
    } else if (data instanceof Contact) {
      document.setContactPersonCode(((Contact) data).internalCode.toString());
      document.setContactPersonName(((Contact) data).name);
    } else if (data instanceof SalesEmployee) {
      Name = ((SalesEmployee) data).name;
      document.setSalesPersonName(Name);
      document.setSalesPersonCode(((SalesEmployee) data).code);
    } else if (data instanceof Currency) {
      document.setDocCurrency(((Currency) data).code);

    } else if (data instanceof PaymentMethod){
      document.setPaymentMethod(((PaymentMethod) data).paymentMethodCode);

    } else if (data instanceof BusinessPlace) {
      document.setBranchId(((BusinessPlace) data).bplID);
      // The display name is looked up from the cached business place list by the new branch id.
      document.bplNameDisplay = BusinessPlaceList.getInstance().getBONameByCode(document.getBranchId());
    } else if (data instanceof ArrayList && !((ArrayList) data).isEmpty()
        && ((ArrayList) data).get(0) instanceof Inventory) {
      // Each batch counts from 1; createLine adds the document's highest line number, so the new
      // lines follow the existing ones.
      int lineNum = 0;
      ArrayList<Inventory> inventories = (ArrayList<Inventory>) data;
      ArrayList<DocumentLine> lines = new ArrayList<DocumentLine>();
      for (Inventory inv : inventories) {
        lineNum++;
        lines.add(DocumentHelper.createLine(document, inv, lineNum));
      }
      // A document without a line list gets an empty one before the new lines are appended.
      if (document.getDocumentLineList() == null) {
        document.setDocumentLineList(new ArrayList<DocumentLine>());
      }
      document.getDocumentLineList().addAll(lines);
      document.populateVariables();
      setDocumentLineItemFragment();
    } else if ((data instanceof SalesOrder || data instanceof SalesQuotation || data instanceof Draft) && source instanceof TextEditDialog){
      TextEditDialog dialog = (TextEditDialog) source;
      if (dialog.isValueCleared() && dialog.getTitle().equals(ResourceUtil.getStringById(StringIds.SHIP_TO))) document.setShipToCode(null);
      if (dialog.isValueCleared() && dialog.getTitle().equals(ResourceUtil.getStringById(StringIds.BILL_TO))) document.setPayToCode(null);

      DocumentPreviewer previewer = document.getPreviewer();
      if (dialog.isValueCleared() && dialog.getTitle().equals(ResourceUtil.getStringById(StringIds.DOCUMENT_TOTAL))) {
        previewer.docTotal = document.getDocTotal();
        previewer.docTotalFc = document.getDocTotalFc();
        previewer.docTotalSys = document.getDocTotalSys();
      }
      if (dialog.isValueCleared() && dialog.getTitle().equals(ResourceUtil.getStringById(StringIds.DOCUMENT_TOTAL)) ||
          dialog.isValueCleared() && dialog.getTitle().equals(ResourceUtil.getStringById(StringIds.DISCOUNT_PERCENT)))  previewer.get(getDataAccessListener());
      clickedPosition = -1;
    }
    // An order or quotation from any source other than the two address text dialogs leaves the
    // rows as they are. Every other result, drafts included, rebuilds the rows and refreshes the
    // adapter.
    if ((data instanceof SalesOrder || data instanceof SalesQuotation) && !(source.equals(billToEditDialog) || source.equals(shipToEditDialog))) {

    } else {
      buildDataSource();
      listAdapter.notifyDataSetChanged();
    }
    // Rebuilds the menu so the Create/Save item follows isValidSave after every change.
    invalidateOptionsMenu();
  }

  /**
   * A new partner holding only the card code replaces the old one. Its full details arrive through
   * onDataAccessSuccess, which fills the document.
   */
  private void selectNewBP(BusinessPartner partner) {
    businessPartner = new BusinessPartner();
    businessPartner.cardCode = partner.cardCode;
    document.setCardCode(businessPartner.cardCode);
    document.setCardName(businessPartner.cardName);
    businessPartner.get(getDataAccessListener());
  }

  @Override
  public void onDataAccessFailed(BusinessObject errorBO, Throwable error) {
    // A failed write gets the update-failed title, and the approval flag is reset so that the next
    // save checks approval again.
    if (errorBO instanceof DataWriteResult){
      ((DataWriteResult) errorBO).ErrorTitle = ResourceUtil.getStringById(getFailAccessStringRes());
      documentNeedApproval = false;
    }
    super.onDataAccessFailed(errorBO, error);
  }

  @Override
  public void onDataAccessSuccess(BusinessObject data) {
    // Every success rebuilds the rows at the end, including after a write that pops the screen.
    super.onDataAccessSuccess(data);

    if (data instanceof DataWriteResult)
    {
      // Non-draft writes broadcast a change intent and toast either the draft-created or the
      // success message, depending on the approval flag; drafts only toast success.
      if (!(document instanceof Draft)) {
        Intent intent = new Intent("docuemnt-changes");
        BroadcastHelper.getInstance(AppContext.getApplication()).send(intent);

        if (documentNeedApproval) {
          Toast.makeText(getActivity(), ResourceUtil.getStringById(StringIds.DRAFT_DOCUMENT_CREATED), Toast.LENGTH_LONG).show();
          documentNeedApproval = false;
        } else {
          Toast.makeText(getActivity(), ResourceUtil.getStringById(StringIds.OPERATION_SUCCESSFUL), Toast.LENGTH_LONG).show();
        }
      } else {
        Toast.makeText(getActivity(), ResourceUtil.getStringById(StringIds.OPERATION_SUCCESSFUL), Toast.LENGTH_LONG).show();
      }

      // notify the caller that the document was saved
      if (callBack != null) {
        callBack.onDataChanged(this.document, this);
      }

      // dismiss order screen
      this.getActivity().getSupportFragmentManager().popBackStack();
    }
    else if (data instanceof BusinessPartner) {
      setDocumentWithBP((BusinessPartner) data);
    } else if (data instanceof DocumentPreviewer) {
      document.setPreviewDocument((BaseDocument) data);
    }
    else if (data instanceof DocumentApprover){
      // The requests are cloned into the document. When isWithoutApproval holds, requests whose
      // activeForUpdate is tNO are skipped. If none remain, or the field is not found, the
      // document is saved directly.
      ArrayList<ApprovalRequest> requests = ((DocumentApprover) data).getApprovalRequests();
      if (requests != null && requests.size() > 0) {
        documentNeedApproval = true;

        if (document.getApprovalRequests() == null) {
          document.setApprovalRequests(new ArrayList<ApprovalRequest>());
        }
        document.getApprovalRequests().clear();
        for (ApprovalRequest temp : requests) {
          if ("tNO".equals(temp.activeForUpdate) && DocumentHelper.isWithoutApproval(document)) {
            continue;
          }
          document.getApprovalRequests().add(temp.clone());
        }

        // The approval requests field is located on the document's class so the dialogs can bind
        // to it.
        Field field = ReflectionUtil.findField(document.getClass(), "approvalRequests");
        if (field != null && !document.getApprovalRequests().isEmpty()) {
          EditDialogOptions options = new EditDialogOptions();
          options.multiLine = true;
          options.autoUpdate = false;
          TextEditDialog dialog = EditDialogFactory.newTextDialog(
              ResourceUtil.getStringById(StringIds.DOCUMENT_APPROVAL_REQUIRED), document, field, new IDataChangeListener() {
                @Override
                public void onDataChanged(Object data, Object source) {
                  saveDocument();
                }
              }, options);
          // Both dialogs are built, but only one opens, chosen by the edition check. Confirming in
          // either one calls saveDocument.
          ApprovalEditDialog approvalEditDialog = new ApprovalEditDialog(ResourceUtil.getStringById(StringIds.DOCUMENT_APPROVAL_REQUIRED),
              document, field, new IDataChangeListener() {
                @Override
                public void onDataChanged(Object data, Object source) {
                  saveDocument();
                }
              });

          if (VersionController.isApprovalEnhancedEdition()) {
            openFragment(approvalEditDialog);
          } else {
            openFragment(dialog);
          }

        } else {
          documentNeedApproval = false;
          saveDocument();
        }
      } else {
        documentNeedApproval = false;
        saveDocument();
      }

    }

    buildDataSource();
    listAdapter.notifyDataSetChanged();
  }

  /**
   * The currency picker opens only when all currencies are allowed; otherwise the row has no
   * fragment creator and cannot open a picker.
   */
  private void setCurrencyListItemFragment() {
    if (bAllCurrenciesEnabled) {
      BaseBOSelectionListFragment<Currency> fragment = BaseBOSelectionListFragment.newInstance(ResourceUtil.getStringById(StringIds.CURRENCY), document.getDocCurrency(), CurrencyList.getInstance(), this);
      currencyListItem.setFragmentCreator(new FragmentCreator(fragment));
    }
    else {
      currencyListItem.setFragmentCreator(null);
    }
  }

  private MBOFieldListItem currencyListItem;
  /**
   * Stays false until setDocumentWithBP runs, so a currency row built before then has no picker.
   */
  private boolean bAllCurrenciesEnabled;

  private TextEditDialog billToEditDialog;
  private TextEditDialog shipToEditDialog;

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    super.onListItemClick(l, v, position, id);
    clickedPosition = position;

    // The discount and total rows stay inert until the document has a partner and at least one
    // line, because checkDocumentPreviewable fails before then. For example, a click at position
    // 27 with the business place shown and no lines does nothing.
    if ( ( clickedPosition == getDiscountPosition() || clickedPosition == getTotalPosition() )
    && !checkDocumentPreviewable() ) {
      return;
    }
    navigateTo(listItemCollection.getItem(position));
  }

  /**
   * Copies the partner's data into the document. When creating in separate price mode, the price
   * mode is also derived from the partner.
   */
  public void setDocumentWithBP(BusinessPartner bp) {
    DocumentHelper.fillFromBusinessPartner(bp, document);
    //Set default value of pricemode when user select new BP
    if (CompanyService.getInstance().isEnableSeparatePriceMode() && !isEdit) {
      document.setPriceMode(convertPriceModeFromBpToDocument());
      document.updatePriceModeDiplay();
    }
    // Only a SalesOrder whose partner is null or lacks the all-currency flag limits the currency;
    // every other document type allows all currencies.
    if(document instanceof SalesOrder && (bp == null || !bp.isAllCurrency())) {
      bAllCurrenciesEnabled = false;
    }else {
      bAllCurrenciesEnabled = true;
    }
  }

}
