/*
 * Business-partner model that is filled from service JSON through ApiProperty-tagged fields, kept
 * in a local greenDAO store, and written back out through the base class serializer. Its child
 * lists (bill-to and ship-to addresses, contacts, payment methods, fiscal tax IDs and user fields)
 * load lazily from the attached session on the first getter call, and reset methods clear them so
 * the next call queries again. After parsing, deserializeFromJSON derives display values:
 * industry, owner and price-mode names, the first tax ID, and the default address texts.
 * serializeToString pushes that first tax ID back into the list before output. save, delete,
 * refresh, update and the lazy getters need a session set through __setDaoSession first, or they
 * throw DaoException.
 */
package b1.mobile.mbo.businesspartner;

import android.text.TextUtils;

import b1.mobile.dao.DataAddObject;
import b1.mobile.dao.DataUpdateObject;
import b1.mobile.dao.greendao.BusinessPartnerDao;
import app.mobile.http.base.BaseApi.ApiProperty;
import b1.mobile.mbo.attachment.Attachment;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.common.EmployeeInfoList;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.ObjectCloner;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;

import b1.mobile.dao.DataAccess;

import b1.mobile.mbo.base.BusinessObjectDefaults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.json.JSONException;

import app.resources2.StringIds;

import app.session.MobileDaoSession;

/**
 * Holds both persisted scalar columns and derived display fields. The derived fields are filled
 * only by deserializeFromJSON or by the getters that compute them.
 */
public class BusinessPartner extends BaseBusinessObject implements Cloneable {
    
    /**
     * Returned by getTableName so the base class can address this entity's table.
     */
    public static final String TABLE_NAME = "OCRD";
    public static final String BROADCAST_BP_CHANGE_TAG = "bp-changes";
    public static final String BROADCAST_BP_ADD_TAG = "bp-add";
    
    public enum BPType {
        Customer,
        Lead
    }
    
    /**
     * Transient session behind the lazy list getters, also carried over by deepCloneAll.
     * __setDaoSession sets it together with myDao, and myDao backs delete, refresh and update.
     */
    private transient MobileDaoSession daoSession;
    private transient BusinessPartnerDao myDao;

    public Long id;
    @ApiProperty(value = "CardCode")
    public String cardCode;
    @ApiProperty(value = "CardName")
    public String cardName;
    @ApiProperty(value = "CardForeignName")
    public String cardForeignName;
    @ApiProperty(value = "CardType")
    public String cardType; // OCRD CardType
    @ApiProperty(value = "CreditLimit")
    public String creditLimit;
    @ApiProperty(value = "CurrentAccountBalance")
    public String accountBalance;
    @ApiProperty(value = "SalesPersonCode")
    public String salesPersonCode;
    @ApiProperty(value = "Phone1")
    public String phone;
    @ApiProperty(value = "EmailAddress")
    public String email;
    @ApiProperty(value = "Website")
    public String webSite;
    @ApiProperty(value = "FreeText")
    public String remarks;
    @ApiProperty(value = "PayTermsGrpName")
    public String paymentGroupName;
    @ApiProperty(value = "PayTermsGrpCode")
    public String paymentGroupCode;
    @ApiProperty(value = "PeymentMethodCode")
    public String paymentMethodCode;
    @ApiProperty(value = "OwnerCode")
    public String ownerCode;
    /**
     * Has no ApiProperty tag. deserializeFromJSON fills it from the employee list by ownerCode and
     * falls back to a localized no-owner text when the result is empty.
     */
    public String ownerName;
    @ApiProperty(value = "SalesPersonName")
    public String salesPersonName;
    @ApiProperty(value = "ContactPerson")
    public String contactPerson;
    // OCRD BilltoDefault
    @ApiProperty(value = "BilltoDefault")
    public String billToDef;
    @ApiProperty(value = "ShipToDefault")
    public String shipToDef;
    @ApiProperty(value = "PriceListName")
    public String priceListName;
    @ApiProperty(value = "PriceListNum")
    public String priceListNum;
    @ApiProperty(value = "PriceMode")
    public String priceMode;
    @ApiProperty(value = "LocalCurrency")
    public String localCurrency;
    @ApiProperty(value = "Currency")
    public String currency;
    @ApiProperty(value = "VatGroup")
    public String vatGroup;
    @ApiProperty(value = "FederalTaxID")
    public String federalTaxID;
    @ApiProperty(value = "Deliveries")
    public String deliveries;
    @ApiProperty(value = "Recency")
    public String recency;
    @ApiProperty(value = "Frequency")
    public String frequency;
    @ApiProperty(value = "Monetary")
    public String monetary;
    @ApiProperty(value = "RFM")
    public String rfm;
    @ApiProperty(value = "PRD")
    public String prd;
    @ApiProperty(value = "CreditLimitUsedPercentage")
    public String creditLimitUsedPercentage;
    @ApiProperty(value = "AverageSOAmount")
    public String averageSOAmount;
    @ApiProperty(value = "ActivityCount")
    public String activityCount;
    @ApiProperty(value = "OrderCount")
    public String orderCount;
    @ApiProperty(value = "QuotationCount")
    public String quotationCount;
    @ApiProperty(value = "OpportunityCount")
    public String opportunityCount;
    @ApiProperty(value = "DeliveryCount")
    public String deliveryCount;
    @ApiProperty(value = "InvoiceCount")
    public String invoiceCount;
    @ApiProperty(value = "Industry")
    public String industry;
    @ApiProperty(value = "GroupName")
    public String groupName;
    @ApiProperty(value = "GroupCode")
    public String groupCode;
    @ApiProperty(value = "LastActivityDays")
    public String lastActivityDays;
    @ApiProperty(value = "NumOfOpenOppotunity")
    public String numOfOpenOppotunity;
    @ApiProperty(value = "TotalPotentialAmount")
    public String totalPotentialAmount;
    @ApiProperty(value = "ChurnFlag")
    public String probText;
    @ApiProperty(value = "ChurnProbability")
    public String probability;
    @ApiProperty(value = "Series")
    public String series;
    @ApiProperty(value = "SeriesName")
    public String seriesName;
    @ApiProperty(value = "ProjectCode")
    public String project;
    @ApiProperty(value = "ShippingType", readOnly = true)
    public String shippingType;
    @ApiProperty(value = "UpdateDate")
    public String upDateDate;
    @ApiProperty(value = "UpdateTime")
    public String upDateTime;

    // Used to identify different model object, such as document, business partner
    // etc. In the design of UDF, some data is not business partner or document related, but
    // attached properties, this member identifies different objects in UDF table
    public Long objectIndex = BusinessObjectDefaults.BUSINESS_PARTNER_OBJECT_INDEX;
    
    // Joined fields
    public String industryName;
    /**
     * Working copy of the first fiscal tax ID. deserializeFromJSON reads it out of taxIds.get(0),
     * and serializeToString writes it back into that element before output.
     */
    public String taxId0;
    @ApiProperty("BillToDescription")
    public List<Address> billTo;
    /**
     * Text of the default bill-to address, set by deserializeFromJSON from the billTo entry whose
     * name equals billToDef.
     */
    public String billToDescription = null;
    @ApiProperty("ShipToDescription")
    public List<Address> shipTo;
    /**
     * Text of the default ship-to address, derived the same way from shipTo and shipToDef.
     */
    public String shipToDescription = null;
    @ApiProperty(value = "BPFiscalTaxIDCollection")
    public List<BPFiscalTaxID> taxIds;
    @ApiProperty("UserDefinedFields")
    public List<UserFieldsMD> udfs;
    @ApiProperty(value = "ContactEmployees")
    public List<Contact> contacts;
    public String cardTypeDescription;
    /**
     * Cache written by getPriceModeName. It keeps its previous value while priceMode is null or
     * empty.
     */
    public String priceModeName;
    @ApiProperty(value = "BPPaymentMethods")
    public List<PaymentMethod> paymentMethods;
    @ApiProperty(value = "Attachment")
    public Attachment attachment;
    
    /**
     * Scans every contact without stopping early, so the last one whose internalCode equals code
     * wins. Returns null when nothing matches or when the list is null or empty. The matched
     * contact gets this partner's cardCode and cardName stamped on. Reads the field directly, so
     * it never triggers the lazy load that getContacts does.
     */
    public Contact getContact(Long code) {
        Contact cc = null;
        if(contacts!=null && !contacts.isEmpty()){
            for(Contact c:contacts){
                if(c.internalCode.equals(code)){
                    c.cardCode = cardCode;
                    c.cardName = cardName;
                    cc=c;
                }
            }
        }
        return cc;
    }
    
    public Contact getContact(String code){
        // Parses code as a decimal long, e.g. "12" becomes 12L. A null or non-numeric string
        // throws NumberFormatException before any lookup.
        return getContact(Long.parseLong(code));
    }

    public BusinessPartner() {
    }

    /**
     * Sets only the scalar columns. Every child list stays null, so the first call to each list
     * getter queries the attached session.
     */
    public BusinessPartner(Long id, String cardCode, String cardName, String cardForeignName, String cardType,
            String creditLimit, String accountBalance, String salesPersonCode, String phone, String email,
            String webSite, String remarks, String paymentGroupName, String paymentGroupCode,
            String paymentMethodCode, String ownerCode, String ownerName, String salesPersonName, String contactPerson, String billToDef,
            String shipToDef, String priceListName, String priceListNum, String priceMode, String localCurrency, String currency,
            String vatGroup, String federalTaxID, String deliveries, String recency,
            String frequency, String monetary, String rfm, String prd, String creditLimitUsedPercentage,
            String averageSOAmount, String activityCount, String orderCount, String quotationCount, String opportunityCount,
            String deliveryCount, String invoiceCount, String industry, String groupName, String groupCode, String lastActivityDays,
            String numOfOpenOppotunity, String totalPotentialAmount, String probText, String probability, String series, String seriesName,
            String project, String shippingType, Long objectIndex, String upDateDate, String upDateTime) {
        this.id = id;
        this.cardCode = cardCode;
        this.cardName = cardName;
        this.cardForeignName = cardForeignName;
        this.cardType = cardType;
        this.creditLimit = creditLimit;
        this.accountBalance = accountBalance;
        this.salesPersonCode = salesPersonCode;
        this.phone = phone;
        this.email = email;
        this.webSite = webSite;
        this.remarks = remarks;
        this.paymentGroupName = paymentGroupName;
        this.paymentGroupCode = paymentGroupCode;
        this.paymentMethodCode = paymentMethodCode;
        this.ownerCode = ownerCode;
        this.ownerName = ownerName;
        this.salesPersonName = salesPersonName;
        this.contactPerson = contactPerson;
        this.billToDef = billToDef;
        this.shipToDef = shipToDef;
        this.priceListName = priceListName;
        this.priceListNum = priceListNum;
        this.priceMode = priceMode;
        this.localCurrency = localCurrency;
        this.currency = currency;
        this.vatGroup = vatGroup;
        this.federalTaxID = federalTaxID;
        this.deliveries = deliveries;
        this.recency = recency;
        this.frequency = frequency;
        this.monetary = monetary;
        this.rfm = rfm;
        this.prd = prd;
        this.creditLimitUsedPercentage = creditLimitUsedPercentage;
        this.averageSOAmount = averageSOAmount;
        this.activityCount = activityCount;
        this.orderCount = orderCount;
        this.quotationCount = quotationCount;
        this.opportunityCount = opportunityCount;
        this.deliveryCount = deliveryCount;
        this.invoiceCount = invoiceCount;
        this.industry = industry;
        this.groupName = groupName;
        this.groupCode = groupCode;
        this.lastActivityDays = lastActivityDays;
        this.numOfOpenOppotunity = numOfOpenOppotunity;
        this.totalPotentialAmount = totalPotentialAmount;
        this.probText = probText;
        this.probability = probability;
        this.series = series;
        this.seriesName = seriesName;
        this.project = project;
        this.shippingType = shippingType;
        this.objectIndex = objectIndex;
        this.upDateDate = upDateDate;
        this.upDateTime = upDateTime;
    }
    
    public static BusinessPartner deepCloneAll(BusinessPartner input) {
        // Carries the session reference over explicitly. Then it reattaches each copied user field
        // to its source's session, matched by index, so the copy's udfs list has to line up
        // one-to-one with the input's.
        BusinessPartner copy = (BusinessPartner) ObjectCloner.deepCopy(input);
        copy.daoSession = input.daoSession;
        if (input.udfs != null) {
            for (int i = 0; i < input.udfs.size(); i++) {
                copy.udfs.get(i).__setDaoSession(input.udfs.get(i).getDaoSession());
            }
        }
        //Contact does not need deep clone
        return copy;
    }

    public static Boolean isCustomer(BusinessPartner businessPartner) {
        // True for everything getBPType does not classify as a lead, including a partner whose
        // cardType is null.
        if (businessPartner.getBPType() == BPType.Customer)
            return true;
        else return false;
    }

    /**
     * Get safe string for format
     */
    private String toSafeString(String s) {
        // Used so a missing currency formats as an empty string, because String.format would
        // otherwise print the text "null".
        return s == null ? "" : s;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(MobileDaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, after which delete, refresh and update throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getBusinessPartnerDao() : null;
    }
    
    @Override
    public void copyFrom(BaseBusinessObject copyFrom) {
        // Base fields are copied first. The partner-specific block runs only when the source is a
        // BusinessPartner, so any other type copies base fields alone.
        super.copyFrom(copyFrom);

        if (copyFrom instanceof BusinessPartner) {
            BusinessPartner businessPartner = (BusinessPartner) copyFrom;

            this.cardCode = businessPartner.cardCode;
            this.cardName = businessPartner.cardName;
            this.cardForeignName = businessPartner.cardForeignName;
            this.cardType = businessPartner.cardType;
            this.groupCode = businessPartner.groupCode;
            this.groupName = businessPartner.groupName;
            this.paymentGroupCode = businessPartner.paymentGroupCode;
            this.paymentGroupName = businessPartner.paymentGroupName;
            this.priceListName = businessPartner.priceListName;
            this.priceListNum = businessPartner.priceListNum;
            this.priceMode = businessPartner.priceMode;
            this.phone = businessPartner.phone;
            this.federalTaxID = businessPartner.federalTaxID;
            this.shipToDescription = businessPartner.shipToDescription;
            this.email = businessPartner.email;
            this.webSite = businessPartner.webSite;
            this.remarks = businessPartner.remarks;
            this.contactPerson = businessPartner.contactPerson;
            
            // Copy UserFieldsMD list from BusinessPartner
            this.udfs = businessPartner.getUdfs();
            this.udfs = new ArrayList<>();
            // The source's getUdfs, and the getContacts, getShipTo, getBillTo, getPaymentMethods
            // and getTaxIds calls below, may query the source's own session when its list is null.
            // They throw DaoException if that source is detached.
            BusinessObjectDefaults.copyUserFields(this.udfs, businessPartner.getUdfs());

            // Copy Contact list from BusinessPartner
            this.contacts = new ArrayList<>();
            List<Contact> contacts = businessPartner.getContacts();
            if (contacts != null && !contacts.isEmpty()) {
                this.contacts.clear();
                this.contacts.addAll(contacts);
            }
            
            this.billToDef = businessPartner.billToDef;
            this.shipToDef = businessPartner.shipToDef;
            
            // Copy Address list from BusinessPartner
            this.shipTo = new ArrayList<>();
            List<Address> shipTo = businessPartner.getShipTo();
            if (shipTo != null && !shipTo.isEmpty()) {
                this.shipTo.clear();
                this.shipTo.addAll(shipTo);
            }
            
            // Copy Address from BusinessPartner
            this.billTo = new ArrayList<>();
            List<Address> billTo = businessPartner.getBillTo();
            if (billTo != null && !billTo.isEmpty()) {
                this.billTo.clear();
                this.billTo.addAll(billTo);
            }
            
            this.salesPersonName = businessPartner.salesPersonName;
            this.creditLimit = businessPartner.creditLimit;
            this.accountBalance = businessPartner.accountBalance;
            this.salesPersonCode = businessPartner.salesPersonCode;
            this.paymentMethodCode = businessPartner.paymentMethodCode;
            this.ownerCode = businessPartner.ownerCode;
            this.ownerName = businessPartner.ownerName;
            this.contactPerson = businessPartner.contactPerson;
            this.priceListName = businessPartner.priceListName;
            this.priceListNum = businessPartner.priceListNum;
            this.priceMode = businessPartner.priceMode;
            this.localCurrency = businessPartner.localCurrency;
            this.currency = businessPartner.currency;
            this.federalTaxID = businessPartner.federalTaxID;
            this.deliveries = businessPartner.deliveries;
            this.recency = businessPartner.recency;
            this.frequency = businessPartner.frequency;
            this.monetary = businessPartner.monetary;
            this.rfm = businessPartner.rfm;
            this.prd = businessPartner.prd;
            this.creditLimitUsedPercentage = businessPartner.creditLimitUsedPercentage;
            this.averageSOAmount = businessPartner.averageSOAmount;
            this.activityCount = businessPartner.activityCount;
            this.orderCount = businessPartner.orderCount;
            this.quotationCount = businessPartner.quotationCount;
            this.opportunityCount = businessPartner.opportunityCount;
            this.industry = businessPartner.industry;
            this.lastActivityDays = businessPartner.lastActivityDays;
            this.numOfOpenOppotunity = businessPartner.numOfOpenOppotunity;
            this.totalPotentialAmount = businessPartner.totalPotentialAmount;
            this.probText = businessPartner.probText;
            this.probability = businessPartner.probability;
            this.series = businessPartner.series;
            this.seriesName = businessPartner.seriesName;
            this.project = businessPartner.project;
            this.shippingType = businessPartner.shippingType;
            
            if(businessPartner.paymentMethods!=null){
                this.paymentMethods = new ArrayList<>(businessPartner.paymentMethods);
            }
                
            // Copy PaymentMethod list from BusinessPartner
            this.paymentMethods = new ArrayList<>();
            List<PaymentMethod> paymentMethods = businessPartner.getPaymentMethods();
            if (paymentMethods != null && !paymentMethods.isEmpty()) {
                this.paymentMethods.clear();
                this.paymentMethods.addAll(paymentMethods);
            }
            
            // Copy BPFiscalTaxID list from BusinessPartner
            this.taxIds = new ArrayList<>();
            List<BPFiscalTaxID> taxIds = businessPartner.getTaxIds();
            if (taxIds != null && !taxIds.isEmpty()) {
                this.taxIds.clear();
                this.taxIds.addAll(taxIds);
            }
            // Copied directly because it is derived state, not part of the taxIds list copied
            // above.
            this.taxId0 = businessPartner.taxId0;
        }
    }
    
    public void delete() {
        // Only an entity that received a session through __setDaoSession can be deleted.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Shall call in any deserialization process
     */
    @Override
    public void deserializeFromJSON(Object object) throws JSONException {
        super.deserializeFromJSON(object);
        // Runs right after super has filled the fields, handing the parsed udfs and this object to
        // BusinessObjectDefaults.initUserFields before any of the joins below.
        init();

        // Join on industry list to retrieve industry name.
        if (!StringUtils.isNullOrEmpty(industry)) {
            // Looked up only for a non-empty code; otherwise industryName keeps whatever value it
            // had.
            industryName = IndustryList.getInstance().getIndustryNameByCode(industry);
        }

        // The return value is discarded. The call exists for its side effect of caching
        // priceModeName.
        getPriceModeName();

        if (!StringUtils.isNullOrEmpty(ownerCode)) {
            ownerName = EmployeeInfoList.getInstance().getEmployeeNameByCode(ownerCode);
        }

        if (taxIds != null && taxIds.size() > 0) {
            // Only the first tax ID is surfaced; later entries stay in the list untouched.
            taxId0 = taxIds.get(0).taxId0;
        }

        if (billTo != null) {
            for (Address address : billTo) {
                // Each address updates its derived info here, before its toString is used for the
                // default descriptions below.
                address.updateAddressInfo();
            }
        }

        if (shipTo != null) {
            for (Address address : shipTo) {
                address.updateAddressInfo();
            }
        }

        // getDefaultAddress never returns null. With no name match it returns a new empty Address,
        // so billToDescription becomes that empty Address's text rather than staying null.
        Address billDefaultAddr = getDefaultAddress(billToDef, billTo);
        if (billDefaultAddr != null) {
            billToDescription = billDefaultAddr.toString();
        }

        Address shipDefaultAddr = getDefaultAddress(shipToDef, shipTo);
        if (shipDefaultAddr != null) {
            shipToDescription = shipDefaultAddr.toString();
        }

        // Empty or null activity, opportunity, quotation and order counts become "0".
        // deliveryCount and invoiceCount are left exactly as parsed.
        if(TextUtils.isEmpty(activityCount)){
            activityCount = "0";
        }

        if(TextUtils.isEmpty(opportunityCount)){
            opportunityCount = "0";
        }

        if(TextUtils.isEmpty(quotationCount)){
            quotationCount = "0";
        }

        if(TextUtils.isEmpty(orderCount)){
            orderCount = "0";
        }

        // Runs after the owner lookup, so it covers both an empty ownerCode and a lookup that
        // produced a null or empty name.
        if(TextUtils.isEmpty(ownerName)){
            ownerName = ResourceUtil.getStringById(StringIds.NO_OWNER);
        }
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public String getAccountBalanceDescription() {
        // Joins the formatted amount and currency with one space. For example, a null
        // localCurrency yields the formatted balance followed by a trailing space.
        return String.format("%s %s",
                StringUtils.formatAmount(accountBalance), toSafeString(localCurrency));
    }

    public String getActivityCount() {
        return activityCount;
    }

    @Override
    public Class<? extends DataAccess> getAddDataAccessClass() {
        return DataAddObject.class;
    }

    public String getAverageSOAmount() {
        return averageSOAmount;
    }

    public BPType getBPType() {
        // Only these two exact, case-sensitive cardType values mean Lead. Any other value, and
        // null, means Customer.
        if ((cardType != null) && (cardType.equals("cLid") || cardType.equals("lCustomer"))) {
            return BPType.Lead;
        } else {
            return BPType.Customer;
        }
    }

    public String getBPTypeLocalized() {
        // Zero marks the no-case-matched outcome, which the check below turns into an empty string
        // instead of a resource lookup.
        int resourceId = 0;
        switch (getBPType()) {
        case Lead:
            resourceId = StringIds.LEAD;
            break;
        case Customer:
            resourceId = StringIds.CUSTOMER;
            break;
        }

        if (resourceId == 0) {
            return "";
        } else {
            return ResourceUtil.getStringById(resourceId);
        }

    }

    public List<Address> getBillTo() {
        // Loads once from the session by cardCode. A detached entity whose list was never set
        // throws DaoException.
        if (billTo == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query. Only the first
            // result is stored, and resetBillTo locks the same monitor.
            List<Address> billToNew = daoSession.getAddressDao().queryBillTo(cardCode);
            synchronized (this) {
                if (billTo == null) {
                    billTo = billToNew;
                }
            }
        }
        return billTo;
    }

    public String getBillToDef() {
        return billToDef;
    }

    public String getBillToDefDescription() {
        // getDefaultBillTo reads the billTo field rather than calling getBillTo. An unloaded list
        // yields the text of an empty Address, never a lazy query.
        Address address = getDefaultBillTo();
        if (address != null) {
            return address.toString();
        } else {
            return "";
        }
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardForeignName() {
        return cardForeignName;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardType() {
        return cardType;
    }
    
    /**
     * Exact, case-sensitive name match. The loop does not break, so with duplicate names the last
     * contact wins, and it gets cardCode and cardName stamped on like getContact.
     */
    public Contact getContactByName(String name){
        Contact cc = null;
        if(contacts!=null && !contacts.isEmpty()){
            for(Contact c:contacts){
                if(c.name.equals(name)){
                    c.cardCode = cardCode;
                    c.cardName = cardName;
                    cc=c;
                }
            }
        }
        return cc;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public List<Contact> getContacts() {
        // Same lazy pattern as getBillTo, keyed by cardCode through the contact DAO.
        if (contacts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Contact> contactsNew = daoSession.getContactDao().queryContacts(cardCode);
            synchronized (this) {
                if(contacts == null) {
                    contacts = contactsNew;
                }
            }
        }
        return contacts;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public String getCreditLimitDescription() {
        // A null or empty limit is shown as a formatted zero with the local currency, not as a
        // blank.
        if (StringUtils.isNullOrEmpty(creditLimit)) {
            return String.format("%s %s",
                    StringUtils.formatAmount("0"), toSafeString(localCurrency));
        } else {
            return String.format("%s %s",
                    StringUtils.formatAmount(creditLimit), toSafeString(localCurrency));
        }
    }

    public String getCreditLimitUsedPercentage() {
        return creditLimitUsedPercentage;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Returns the first entry whose addressName equals addressName, stopping at the first hit.
     * With a null list or no match it builds a fresh Address, so callers always get an object.
     */
    public Address getDefaultAddress(String addressName, List<Address> addressList) {
        Address address = null;
        if (addressList != null) {
            for (Address temp : addressList) {
                if (temp.addressName.equals(addressName)) {
                    address = temp;
                    break;
                }
            }
        }
        if (address == null) {
            address = new Address();
        }
        return address;
    }

    public Address getDefaultBillTo() {
        // Uses the raw billTo field, so a list that was never loaded gives the empty fallback
        // Address.
        return getDefaultAddress(billToDef, billTo);
    }

    public Address getDefaultShipTo() {
        // Same as getDefaultBillTo, using shipToDef and the raw shipTo field.
        return getDefaultAddress(shipToDef, shipTo);
    }

    public String getDeliveries() {
        return deliveries;
    }

    public String getDeliveryCount() {
        return deliveryCount;
    }

    public String getEmail() {
        return email;
    }

    public String getFederalTaxID() {
        return federalTaxID;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public Long getId() {
        return id;
    }

    public String getIndustry() {
        return industry;
    }

    public String getInvoiceCount() {
        return invoiceCount;
    }

    @Override
    public String getKeyValue() {
        // cardCode is the key value that identifies this partner to the base class.
        return cardCode;
    }

    public String getLastActivityDays() {
        return lastActivityDays;
    }

    public String getLocalCurrency() {
        return localCurrency;
    }

    /**
     * Prefers the contact whose name equals contactPerson, stopping at the first match. Otherwise
     * it falls back to the first contact. Returns null only when the contacts field is null or
     * empty, and it does not trigger a lazy load.
     */
    public Contact getMainContact() {
        Contact cc = null;
        if(contacts!=null && !contacts.isEmpty()){
            for(Contact c:contacts){
                if(c.name.equals(contactPerson)){
                    c.cardCode = cardCode;
                    c.cardName = cardName;
                    cc=c;
                    break;
                }
            }
            if(cc==null){
                // Fallback contact is stamped with the partner's code and name, just like a
                // matched one.
                cc = contacts.get(0);
                cc.cardCode = cardCode;
                cc.cardName = cardName;
            }
        }
        return cc;
    }

    public String getMonetary() {
        return monetary;
    }

    public String getNumOfOpenOppotunity() {
        return numOfOpenOppotunity;
    }

    public Long getObjectIndex() {
        return objectIndex;
    }

    public String getOpportunityCount() {
        return opportunityCount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPaymentGroupCode() {
        return paymentGroupCode;
    }

    public String getPaymentGroupName() {
        return paymentGroupName;
    }

    public String getPaymentMethodCode() {
        return paymentMethodCode;
    }

    public List<PaymentMethod> getPaymentMethods() {
        // Lazy load through the payment method DAO by cardCode, with the same detach check and
        // locked store as the other list getters.
        if (paymentMethods == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<PaymentMethod> paymentMethodNew = daoSession.getPaymentMethodDao().queryPaymentMethods(cardCode);
            synchronized (this) {
                if(paymentMethods == null) {
                    paymentMethods = paymentMethodNew;
                }
            }
        }
        return paymentMethods;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrd() {
        return prd;
    }

    public String getPriceListName() {
        return priceListName;
    }

    public String getPriceListNum() {
        return priceListNum;
    }

    public String getPriceMode() {
        return priceMode;
    }

    public String getPriceModeName() {
        if (!StringUtils.isNullOrEmpty(priceMode)) {
            // Exactly "pmGross" maps to the gross label. Any other non-empty mode maps to net, and
            // the result is cached in priceModeName.
            priceModeName = ResourceUtil.getStringById(priceMode.equals("pmGross") ? StringIds.GROSS : StringIds.NET);
        }

        return priceModeName;
    }

    public String getProbText() {
        return probText;
    }

    public String getProbability() {
        return probability;
    }

    public String getProject() {
        return project;
    }

    public String getQuotationCount() {
        return quotationCount;
    }

    public String getRecency() {
        return recency;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRfm() {
        return rfm;
    }

    public String getSalesPersonCode() {
        return salesPersonCode;
    }

    public String getSalesPersonName() {
        return salesPersonName;
    }

    public String getSeries() {
        return series;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public List<Address> getShipTo() {
        // Lazy load of ship-to addresses by cardCode, mirroring getBillTo.
        if (shipTo == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Address> shipToNew = daoSession.getAddressDao().queryShipTo(cardCode);
            synchronized (this) {
                if(shipTo == null) {
                    shipTo = shipToNew;
                }
            }
        }
        return shipTo;
    }

    public String getShipToDef() {
        return shipToDef;
    }

    public String getShipToDefDescription() {
        Address address = getDefaultShipTo();
        if (address != null) {
            return address.toString();
        } else {
            return "";
        }
    }

    public String getShippingType() {
        return shippingType;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public List<BPFiscalTaxID> getTaxIds() {
        // Lazy load of fiscal tax IDs by cardCode. Note that serializeToString may already have
        // replaced a null list with a one-element list.
        if (taxIds == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<BPFiscalTaxID> taxIdsNew = daoSession.getBpFiscalTaxIdDao().queryTaxIds(cardCode);
            synchronized (this) {
                if(taxIds == null) {
                    taxIds = taxIdsNew;
                }
            }
        }
        return taxIds;
    }

    public String getTotalPotentialAmount() {
        return totalPotentialAmount;
    }

    public List<UserFieldsMD> getUdfs() {
        // Unlike the other lists, user fields are keyed by objectIndex and id rather than
        // cardCode, so an entity without an id queries with a null id.
        if (udfs == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<UserFieldsMD> udfsNew = daoSession.getUserFieldsMdDao().queryUserFields(objectIndex, id);
            synchronized (this) {
                if(udfs == null) {
                    udfs = udfsNew;
                }
            }
        }
        return udfs;
    }

    public String getUpDateDate() {
        return upDateDate;
    }

    public String getUpDateTime() {
        return upDateTime;
    }

    /**
     * Get the update/create date time with format yyyy-MM-dd HH:mm:ss
     */
    public String getUpDateTimeStr() {

        // With a date but no time the result is the date plus " 00:00:00". With both present it is
        // the date, a space and the time as stored.
        if(!TextUtils.isEmpty(upDateDate)){
            String upStrTime = upDateDate + " 00:00:00";

            if(!TextUtils.isEmpty(upDateTime)){
                upStrTime = upDateDate + " " + upDateTime;
            }

            return upStrTime;
        }else {
            // All-zero placeholder returned whenever no date is present, even if a time is set.
            return "0000-00-00 00:00:00";
        }
    }

    @Override
    public Class<? extends DataAccess> getUpdateDataAccessClass() {
        return DataUpdateObject.class;
    }

    @Override
    public List<UserFieldsMD> getUserFieldsMD() {
        // Returns the field as is, without the lazy load of getUdfs, so it can be null.
        return udfs;
    }

    public String getVatGroup() {
        return vatGroup;
    }

    public String getWebSite() {
        return webSite;
    }

    public void init() {
        // Hands the current udfs, possibly null, to BusinessObjectDefaults together with this
        // object.
        BusinessObjectDefaults.initUserFields(udfs, this);
    }

    public boolean isAllCurrency() {
        if (currency != null) {
            // "##" is compared literally. A null currency yields false rather than an exception.
            return currency.equals("##");
        } else {
            return false;
        }
    }

    public void processLocalization() {
    }

    @Override
    public String queryStatement() {
        // Builds a where-clause fragment on the CardCode column with the value quoted. For
        // example, the code A'B becomes column = 'A''B'. A null code formats as the text null
        // inside the quotes.
        return String.format("%s = '%s'",
                BusinessPartnerDao.Properties.CardCode.columnName, escapeSqlLiteral(getCardCode()));
    }

    /**
     * Doubles single quotes so the value can stand inside a quoted SQL string literal.
     */
    private static String escapeSqlLiteral(String s) {
        // For example, A'B becomes A''B. A null input stays null.
        return s == null ? null : s.replace("'", "''");
    }

    public void refresh() {
        // Needs the DAO set by __setDaoSession, like delete and update.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetBillTo() {
        // Synchronized on the same monitor as the store step in getBillTo, so a reset cannot land
        // between that getter's null check and its assignment.
        billTo = null;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetContacts() {
        contacts = null;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetPaymentMethods() {
        paymentMethods = null;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetShipTo() {
        shipTo = null;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetTaxIds() {
        taxIds = null;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetUdfs() {
        udfs = null;
    }

    @Override
    public void save() {
        // The base object is saved before any child.
        super.save();
        // These getters lazily load any null list from the session, so saving a detached partner
        // with an unloaded list throws DaoException.
        for (Contact contact : getContacts()) {
            // Contacts and addresses get this partner's current cardCode stamped on before saving,
            // so a changed code propagates to them.
            contact.cardCode = this.cardCode;
            contact.save();
        }
        for (Address address : getBillTo()) {
            address.cardCode = this.cardCode;
            address.save();
        }
        for (Address address : getShipTo()) {
            address.cardCode = this.cardCode;
            address.save();
        }
        for (PaymentMethod paymentMethod : getPaymentMethods()) {
            // Payment methods and tax IDs are saved as they are, without stamping cardCode.
            paymentMethod.save();
        }
        for (BPFiscalTaxID fiscalTaxID : getTaxIds()) {
            fiscalTaxID.save();
        }
        // Reads the field directly, so user fields are saved only when already parsed or loaded,
        // using the id as it stands after super.save.
        if (udfs != null) {
            saveUDF(udfs, this.id);
        }
    }

    @Override
    public String serializeToString() {
        // Guarantees at least one tax ID element so the surfaced taxId0 and the cardCode can be
        // written into it. This mutates the partner's own list before delegating to the base
        // serializer.
        if (taxIds == null) {
            taxIds = new ArrayList<BPFiscalTaxID>();
        }
        if (taxIds.size() == 0) {
            taxIds.add(new BPFiscalTaxID());
        }
        taxIds.get(0).taxId0 = taxId0;
        taxIds.get(0).BPCode = cardCode;
        return super.serializeToString();
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setActivityCount(String activityCount) {
        this.activityCount = activityCount;
    }

    public void setAverageSOAmount(String averageSOAmount) {
        this.averageSOAmount = averageSOAmount;
    }

    /**
     * Changing the default name does not update billToDescription, which only deserializeFromJSON
     * sets.
     */
    public void setBillToDef(String billToDef) {
        this.billToDef = billToDef;
    }

    /**
     * Loaded child lists are not reset here. save later stamps the new code onto contacts and
     * addresses.
     */
    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setCardForeignName(String cardForeignName) {
        this.cardForeignName = cardForeignName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setCreditLimitUsedPercentage(String creditLimitUsedPercentage) {
        this.creditLimitUsedPercentage = creditLimitUsedPercentage;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeliveries(String deliveries) {
        this.deliveries = deliveries;
    }

    public void setDeliveryCount(String deliveryCount) {
        this.deliveryCount = deliveryCount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFederalTaxID(String federalTaxID) {
        this.federalTaxID = federalTaxID;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setInvoiceCount(String invoiceCount) {
        this.invoiceCount = invoiceCount;
    }

    public void setLastActivityDays(String lastActivityDays) {
        this.lastActivityDays = lastActivityDays;
    }

    public void setLocalCurrency(String localCurrency) {
        this.localCurrency = localCurrency;
    }

    public void setMonetary(String monetary) {
        this.monetary = monetary;
    }

    public void setNumOfOpenOppotunity(String numOfOpenOppotunity) {
        this.numOfOpenOppotunity = numOfOpenOppotunity;
    }

    public void setObjectIndex(Long objectIndex) {
        this.objectIndex = objectIndex;
    }

    public void setOpportunityCount(String opportunityCount) {
        this.opportunityCount = opportunityCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * ownerName is not refreshed here; it is resolved only in deserializeFromJSON.
     */
    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPaymentGroupCode(String paymentGroupCode) {
        this.paymentGroupCode = paymentGroupCode;
    }

    public void setPaymentGroupName(String paymentGroupName) {
        this.paymentGroupName = paymentGroupName;
    }

    public void setPaymentMethodCode(String paymentMethodCode) {
        this.paymentMethodCode = paymentMethodCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrd(String prd) {
        this.prd = prd;
    }

    public void setPriceListName(String priceListName) {
        this.priceListName = priceListName;
    }

    public void setPriceListNum(String priceListNum) {
        this.priceListNum = priceListNum;
    }

    /**
     * priceModeName is not recomputed until getPriceModeName is called.
     */
    public void setPriceMode(String priceMode) {
        this.priceMode = priceMode;
    }

    public void setProbText(String probText) {
        this.probText = probText;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setQuotationCount(String quotationCount) {
        this.quotationCount = quotationCount;
    }

    public void setRecency(String recency) {
        this.recency = recency;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRfm(String rfm) {
        this.rfm = rfm;
    }

    public void setSalesPersonCode(String salesPersonCode) {
        this.salesPersonCode = salesPersonCode;
    }

    public void setSalesPersonName(String salesPersonName) {
        this.salesPersonName = salesPersonName;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    /**
     * shipToDescription keeps its old text until the next deserializeFromJSON.
     */
    public void setShipToDef(String shipToDef) {
        this.shipToDef = shipToDef;
    }

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    public void setTotalPotentialAmount(String totalPotentialAmount) {
        this.totalPotentialAmount = totalPotentialAmount;
    }

    public void setUpDateDate(String upDateDate) {
        this.upDateDate = upDateDate;
    }

    public void setUpDateTime(String upDateTime) {
        this.upDateTime = upDateTime;
    }

    public void setVatGroup(String vatGroup) {
        this.vatGroup = vatGroup;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public void update() {
        // Needs the DAO set by __setDaoSession, like delete and refresh.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}
