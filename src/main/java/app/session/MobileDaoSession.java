/*
 * Builds one greenDAO data-access session over the mobile app's local database. For every entity
 * it copies the shared DaoConfig stored under that entity's DAO class, installs an identity scope
 * of the requested type on the copy, and builds the DAO on that copy with this session as its
 * owner. Each DAO is then registered under its entity class in the base AbstractDaoSession, so the
 * base class's generic entity methods can route an object to the right DAO, and typed getters hand
 * the same DAO instances to callers. The constructor must run in that order: configs first, then
 * DAOs, then registration.
 */
package app.session;

import b1.mobile.dao.greendao.ActivityCheckInDao;
import b1.mobile.dao.greendao.ActivityDao;
import b1.mobile.dao.greendao.ActivityRecipientDao;
import b1.mobile.dao.greendao.ActivityRecipientLineDao;
import b1.mobile.dao.greendao.AddressDao;
import b1.mobile.dao.greendao.AllBOCountDao;
import b1.mobile.dao.greendao.ApprovalDraftDao;
import b1.mobile.dao.greendao.ApprovalRequestDao;
import b1.mobile.dao.greendao.ApprovalRequestLineDao;
import b1.mobile.dao.greendao.AttachmentDao;
import b1.mobile.dao.greendao.AttachmentLineDao;
import b1.mobile.dao.greendao.BPFiscalTaxIDDao;
import b1.mobile.dao.greendao.BPGroupDao;
import b1.mobile.dao.greendao.BusinessPartnerDao;
import b1.mobile.dao.greendao.CompanyServiceDao;
import b1.mobile.dao.greendao.ContactDao;
import b1.mobile.dao.greendao.CountryDao;
import b1.mobile.dao.greendao.CurrencyDao;
import b1.mobile.dao.greendao.DeliveryDao;
import b1.mobile.dao.greendao.DeliveryLineDao;
import b1.mobile.dao.greendao.DraftDao;
import b1.mobile.dao.greendao.DraftForApprovalDao;
import b1.mobile.dao.greendao.DraftLineDao;
import b1.mobile.dao.greendao.IndustryDao;
import b1.mobile.dao.greendao.InventoryDao;
import b1.mobile.dao.greendao.InvoiceDao;
import b1.mobile.dao.greendao.InvoiceLineDao;
import b1.mobile.dao.greendao.ItemPriceDao;
import b1.mobile.dao.greendao.ItemWarehouseDao;
import b1.mobile.dao.greendao.KnowledgeBaseSolutionDao;
import b1.mobile.dao.greendao.OpportunityDao;
import b1.mobile.dao.greendao.PaymentMethodDao;
import b1.mobile.dao.greendao.SalesBasicDataDao;
import b1.mobile.dao.greendao.SalesOpportunitiesLineDao;
import b1.mobile.dao.greendao.SalesOrderDao;
import b1.mobile.dao.greendao.SalesOrderLineDao;
import b1.mobile.dao.greendao.SalesQuotationDao;
import b1.mobile.dao.greendao.SalesQuotationLineDao;
import b1.mobile.dao.greendao.SalesStageDao;
import b1.mobile.dao.greendao.SchedulingDao;
import b1.mobile.dao.greendao.SearchHistoryDao;
import b1.mobile.dao.greendao.ServiceBasicDataDao;
import b1.mobile.dao.greendao.ServiceCallDao;
import b1.mobile.dao.greendao.ServiceCallInventoryDao;
import b1.mobile.dao.greendao.ServiceCallSolutionDao;
import b1.mobile.dao.greendao.ServiceContractDao;
import b1.mobile.dao.greendao.ServiceContractLineDao;
import b1.mobile.dao.greendao.ServiceHistoryDao;
import b1.mobile.dao.greendao.ServiceHistorySchedulingDao;
import b1.mobile.dao.greendao.ShippingTypeDao;
import b1.mobile.dao.greendao.StateDao;
import b1.mobile.dao.greendao.UDFMetaDataDao;
import b1.mobile.dao.greendao.UserDao;
import b1.mobile.dao.greendao.UserFieldsMDDao;
import b1.mobile.dao.greendao.ValidValuesMDDao;
import b1.mobile.dao.greendao.WarehouseDao;
import b1.mobile.mbo.SalesBasicData;
import b1.mobile.mbo.SearchHistory;
import b1.mobile.mbo.activity.Activity;
import b1.mobile.mbo.activity.ActivityCheckIn;
import b1.mobile.mbo.activity.ActivityRecipient;
import b1.mobile.mbo.activity.ActivityRecipientLine;
import b1.mobile.mbo.approval.ApprovalDraft;
import b1.mobile.mbo.approval.ApprovalRequest;
import b1.mobile.mbo.approval.ApprovalRequestLine;
import b1.mobile.mbo.approval.DraftForApproval;
import b1.mobile.mbo.attachment.Attachment;
import b1.mobile.mbo.attachment.AttachmentLine;
import b1.mobile.mbo.businesspartner.Address;
import b1.mobile.mbo.businesspartner.BPFiscalTaxID;
import b1.mobile.mbo.businesspartner.BPGroup;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.Contact;
import b1.mobile.mbo.businesspartner.Country;
import b1.mobile.mbo.businesspartner.Industry;
import b1.mobile.mbo.businesspartner.PaymentMethod;
import b1.mobile.mbo.businesspartner.State;
import b1.mobile.mbo.common.AllBOCount;
import b1.mobile.mbo.common.CompanyService;
import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.inventory.ItemPrice;
import b1.mobile.mbo.inventory.ItemWarehouse;
import b1.mobile.mbo.inventory.ShippingType;
import b1.mobile.mbo.inventory.Warehouse;
import b1.mobile.mbo.opportunity.Opportunity;
import b1.mobile.mbo.opportunity.SalesOpportunitiesLine;
import b1.mobile.mbo.opportunity.SalesStage;
import b1.mobile.mbo.rensator.Currency;
import b1.mobile.mbo.rensator.delivery.Delivery;
import b1.mobile.mbo.rensator.delivery.DeliveryLine;
import b1.mobile.mbo.rensator.draft.Draft;
import b1.mobile.mbo.rensator.draft.DraftLine;
import b1.mobile.mbo.rensator.invoice.Invoice;
import b1.mobile.mbo.rensator.invoice.InvoiceLine;
import b1.mobile.mbo.rensator.order.SalesOrder;
import b1.mobile.mbo.rensator.order.SalesOrderLine;
import b1.mobile.mbo.rensator.quotation.SalesQuotation;
import b1.mobile.mbo.rensator.quotation.SalesQuotationLine;
import b1.mobile.mbo.service.KnowledgeBaseSolution;
import b1.mobile.mbo.service.Scheduling;
import b1.mobile.mbo.service.ServiceBasicData;
import b1.mobile.mbo.service.ServiceCall;
import b1.mobile.mbo.service.ServiceCallInventory;
import b1.mobile.mbo.service.ServiceCallSolution;
import b1.mobile.mbo.service.ServiceContract;
import b1.mobile.mbo.service.ServiceContractLine;
import b1.mobile.mbo.service.ServiceHistory;
import b1.mobile.mbo.service.ServiceHistoryScheduling;
import b1.mobile.mbo.udf.UDFMetaData;
import b1.mobile.mbo.udf.UserFieldsMD;
import b1.mobile.mbo.udf.ValidValuesMD;
import b1.mobile.mbo.user.User;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * All of its own fields are final and set once in the constructor, so the set of DAOs and configs
 * is fixed for the session's lifetime. Any entity caching happens inside the identity scopes held
 * by the configs and read by the DAOs, not in fields of this class.
 */
public class MobileDaoSession extends AbstractDaoSession {

    /**
     * Session-local copies of the configs passed in the constructor's map. Each copy carries one
     * entity's table and column metadata and, after initIdentityScope, the identity cache its DAO
     * uses. Because these are copies, two sessions built from the same map keep separate caches
     * even when both use IdentityScopeType.Session.
     */
    private final DaoConfig salesBasicDataConfig;
    private final DaoConfig searchHistoryConfig;
    private final DaoConfig activityConfig;
    private final DaoConfig activityCheckInConfig;
    private final DaoConfig activityRecipientConfig;
    private final DaoConfig activityRecipientLineConfig;
    private final DaoConfig approvalDraftConfig;
    private final DaoConfig approvalRequestConfig;
    private final DaoConfig approvalRequestLineConfig;
    private final DaoConfig draftForApprovalConfig;
    private final DaoConfig attachmentConfig;
    private final DaoConfig attachmentLineConfig;
    private final DaoConfig addressConfig;
    private final DaoConfig bpFiscalTaxIdConfig;
    private final DaoConfig bpGroupConfig;
    private final DaoConfig businessPartnerConfig;
    private final DaoConfig contactConfig;
    private final DaoConfig countryConfig;
    private final DaoConfig industryConfig;
    private final DaoConfig paymentMethodConfig;
    private final DaoConfig stateConfig;
    private final DaoConfig allBoCountConfig;
    private final DaoConfig companyServiceConfig;
    private final DaoConfig inventoryConfig;
    private final DaoConfig itemPriceConfig;
    private final DaoConfig itemWarehouseConfig;
    private final DaoConfig shippingTypeConfig;
    private final DaoConfig warehouseConfig;
    private final DaoConfig opportunityConfig;
    private final DaoConfig salesOpportunitiesLineConfig;
    private final DaoConfig salesStageConfig;
    private final DaoConfig currencyConfig;
    private final DaoConfig deliveryConfig;
    private final DaoConfig deliveryLineConfig;
    private final DaoConfig draftConfig;
    private final DaoConfig draftLineConfig;
    private final DaoConfig invoiceConfig;
    private final DaoConfig invoiceLineConfig;
    private final DaoConfig salesOrderConfig;
    private final DaoConfig salesOrderLineConfig;
    private final DaoConfig salesQuotationConfig;
    private final DaoConfig salesQuotationLineConfig;
    private final DaoConfig knowledgeBaseSolutionConfig;
    private final DaoConfig schedulingConfig;
    private final DaoConfig serviceBasicDataConfig;
    private final DaoConfig serviceCallConfig;
    private final DaoConfig serviceCallInventoryConfig;
    private final DaoConfig serviceCallSolutionConfig;
    private final DaoConfig serviceContractConfig;
    private final DaoConfig serviceContractLineConfig;
    private final DaoConfig serviceHistoryConfig;
    private final DaoConfig serviceHistorySchedulingConfig;
    private final DaoConfig udfMetaDataConfig;
    private final DaoConfig userFieldsMdConfig;
    private final DaoConfig validValuesMdConfig;
    private final DaoConfig userConfig;

    /**
     * One DAO per entity, each built on the matching config field above and owned by this session.
     * Callers reach them through the getters below, and the base session reaches them through the
     * entity-class registry filled at the end of the constructor.
     */
    private final SalesBasicDataDao salesBasicDataDao;
    private final SearchHistoryDao searchHistoryDao;
    private final ActivityDao activityDao;
    private final ActivityCheckInDao activityCheckInDao;
    private final ActivityRecipientDao activityRecipientDao;
    private final ActivityRecipientLineDao activityRecipientLineDao;
    private final ApprovalDraftDao approvalDraftDao;
    private final ApprovalRequestDao approvalRequestDao;
    private final ApprovalRequestLineDao approvalRequestLineDao;
    private final DraftForApprovalDao draftForApprovalDao;
    private final AttachmentDao attachmentDao;
    private final AttachmentLineDao attachmentLineDao;
    private final AddressDao addressDao;
    private final BPFiscalTaxIDDao bpFiscalTaxIdDao;
    private final BPGroupDao bpGroupDao;
    private final BusinessPartnerDao businessPartnerDao;
    private final ContactDao contactDao;
    private final CountryDao countryDao;
    private final IndustryDao industryDao;
    private final PaymentMethodDao paymentMethodDao;
    private final StateDao stateDao;
    private final AllBOCountDao allBoCountDao;
    private final CompanyServiceDao companyServiceDao;
    private final InventoryDao inventoryDao;
    private final ItemPriceDao itemPriceDao;
    private final ItemWarehouseDao itemWarehouseDao;
    private final ShippingTypeDao shippingTypeDao;
    private final WarehouseDao warehouseDao;
    private final OpportunityDao opportunityDao;
    private final SalesOpportunitiesLineDao salesOpportunitiesLineDao;
    private final SalesStageDao salesStageDao;
    private final CurrencyDao currencyDao;
    private final DeliveryDao deliveryDao;
    private final DeliveryLineDao deliveryLineDao;
    private final DraftDao draftDao;
    private final DraftLineDao draftLineDao;
    private final InvoiceDao invoiceDao;
    private final InvoiceLineDao invoiceLineDao;
    private final SalesOrderDao salesOrderDao;
    private final SalesOrderLineDao salesOrderLineDao;
    private final SalesQuotationDao salesQuotationDao;
    private final SalesQuotationLineDao salesQuotationLineDao;
    private final KnowledgeBaseSolutionDao knowledgeBaseSolutionDao;
    private final SchedulingDao schedulingDao;
    private final ServiceBasicDataDao serviceBasicDataDao;
    private final ServiceCallDao serviceCallDao;
    private final ServiceCallInventoryDao serviceCallInventoryDao;
    private final ServiceCallSolutionDao serviceCallSolutionDao;
    private final ServiceContractDao serviceContractDao;
    private final ServiceContractLineDao serviceContractLineDao;
    private final ServiceHistoryDao serviceHistoryDao;
    private final ServiceHistorySchedulingDao serviceHistorySchedulingDao;
    private final UDFMetaDataDao udfMetaDataDao;
    private final UserFieldsMDDao userFieldsMdDao;
    private final ValidValuesMDDao validValuesMdDao;
    private final UserDao userDao;

    /**
     * daoConfigMap is a raw Map, so nothing at compile time checks that it is keyed by DAO class
     * with DaoConfig values. A missing key makes get return null, and the chained clone() then
     * throws NullPointerException before any DAO is built. A value of another type throws
     * ClassCastException. The same type is applied to every config, so within one session either
     * every DAO caches loaded entities or none does.
     */
    public MobileDaoSession(Database db, IdentityScopeType type, Map daoConfigMap) {
        // Java requires this call to come first. It hands db to the base session, which uses it
        // for session-wide work such as running a Runnable or Callable inside one transaction.
        super(db);

        // clone() comes before initIdentityScope so that the scope is installed on this session's
        // copy, leaving the map's entry unchanged for any other session built from the same map.
        // For example, with IdentityScopeType.Session, loading the same key twice through this
        // session's SalesBasicDataDao returns the same object both times. With
        // IdentityScopeType.None, each load builds a new object.
        salesBasicDataConfig = ((DaoConfig) daoConfigMap.get(SalesBasicDataDao.class)).clone();
        // The scope has to be in place before the DAO constructor runs further down, because a
        // greenDAO DAO takes its identity scope from its config when it is constructed. A scope
        // installed on the config after the DAO exists would not be seen by that DAO.
        salesBasicDataConfig.initIdentityScope(type);

        // The config blocks do not depend on one another, so their order among themselves does not
        // matter. All that matters is that each one finishes before its DAO is constructed below.
        searchHistoryConfig = ((DaoConfig) daoConfigMap.get(SearchHistoryDao.class)).clone();
        searchHistoryConfig.initIdentityScope(type);

        activityConfig = ((DaoConfig) daoConfigMap.get(ActivityDao.class)).clone();
        activityConfig.initIdentityScope(type);

        activityCheckInConfig = ((DaoConfig) daoConfigMap.get(ActivityCheckInDao.class)).clone();
        activityCheckInConfig.initIdentityScope(type);

        activityRecipientConfig = ((DaoConfig) daoConfigMap.get(ActivityRecipientDao.class)).clone();
        activityRecipientConfig.initIdentityScope(type);

        activityRecipientLineConfig = ((DaoConfig) daoConfigMap.get(ActivityRecipientLineDao.class)).clone();
        activityRecipientLineConfig.initIdentityScope(type);

        approvalDraftConfig = ((DaoConfig) daoConfigMap.get(ApprovalDraftDao.class)).clone();
        approvalDraftConfig.initIdentityScope(type);

        approvalRequestConfig = ((DaoConfig) daoConfigMap.get(ApprovalRequestDao.class)).clone();
        approvalRequestConfig.initIdentityScope(type);

        approvalRequestLineConfig = ((DaoConfig) daoConfigMap.get(ApprovalRequestLineDao.class)).clone();
        approvalRequestLineConfig.initIdentityScope(type);

        draftForApprovalConfig = ((DaoConfig) daoConfigMap.get(DraftForApprovalDao.class)).clone();
        draftForApprovalConfig.initIdentityScope(type);

        attachmentConfig = ((DaoConfig) daoConfigMap.get(AttachmentDao.class)).clone();
        attachmentConfig.initIdentityScope(type);

        attachmentLineConfig = ((DaoConfig) daoConfigMap.get(AttachmentLineDao.class)).clone();
        attachmentLineConfig.initIdentityScope(type);

        addressConfig = ((DaoConfig) daoConfigMap.get(AddressDao.class)).clone();
        addressConfig.initIdentityScope(type);

        bpFiscalTaxIdConfig = ((DaoConfig) daoConfigMap.get(BPFiscalTaxIDDao.class)).clone();
        bpFiscalTaxIdConfig.initIdentityScope(type);

        bpGroupConfig = ((DaoConfig) daoConfigMap.get(BPGroupDao.class)).clone();
        bpGroupConfig.initIdentityScope(type);

        // The business partner config is handled exactly like the others. Its cache is separate
        // from those of the related address, contact and group configs, so an entity cached
        // through one of those DAOs is not visible in another's cache.
        businessPartnerConfig = ((DaoConfig) daoConfigMap.get(BusinessPartnerDao.class)).clone();
        businessPartnerConfig.initIdentityScope(type);

        contactConfig = ((DaoConfig) daoConfigMap.get(ContactDao.class)).clone();
        contactConfig.initIdentityScope(type);

        countryConfig = ((DaoConfig) daoConfigMap.get(CountryDao.class)).clone();
        countryConfig.initIdentityScope(type);

        industryConfig = ((DaoConfig) daoConfigMap.get(IndustryDao.class)).clone();
        industryConfig.initIdentityScope(type);

        paymentMethodConfig = ((DaoConfig) daoConfigMap.get(PaymentMethodDao.class)).clone();
        paymentMethodConfig.initIdentityScope(type);

        stateConfig = ((DaoConfig) daoConfigMap.get(StateDao.class)).clone();
        stateConfig.initIdentityScope(type);

        allBoCountConfig = ((DaoConfig) daoConfigMap.get(AllBOCountDao.class)).clone();
        allBoCountConfig.initIdentityScope(type);

        companyServiceConfig = ((DaoConfig) daoConfigMap.get(CompanyServiceDao.class)).clone();
        companyServiceConfig.initIdentityScope(type);

        inventoryConfig = ((DaoConfig) daoConfigMap.get(InventoryDao.class)).clone();
        inventoryConfig.initIdentityScope(type);

        itemPriceConfig = ((DaoConfig) daoConfigMap.get(ItemPriceDao.class)).clone();
        itemPriceConfig.initIdentityScope(type);

        itemWarehouseConfig = ((DaoConfig) daoConfigMap.get(ItemWarehouseDao.class)).clone();
        itemWarehouseConfig.initIdentityScope(type);

        shippingTypeConfig = ((DaoConfig) daoConfigMap.get(ShippingTypeDao.class)).clone();
        shippingTypeConfig.initIdentityScope(type);

        warehouseConfig = ((DaoConfig) daoConfigMap.get(WarehouseDao.class)).clone();
        warehouseConfig.initIdentityScope(type);

        opportunityConfig = ((DaoConfig) daoConfigMap.get(OpportunityDao.class)).clone();
        opportunityConfig.initIdentityScope(type);

        salesOpportunitiesLineConfig = ((DaoConfig) daoConfigMap.get(SalesOpportunitiesLineDao.class)).clone();
        salesOpportunitiesLineConfig.initIdentityScope(type);

        salesStageConfig = ((DaoConfig) daoConfigMap.get(SalesStageDao.class)).clone();
        salesStageConfig.initIdentityScope(type);

        currencyConfig = ((DaoConfig) daoConfigMap.get(CurrencyDao.class)).clone();
        currencyConfig.initIdentityScope(type);

        deliveryConfig = ((DaoConfig) daoConfigMap.get(DeliveryDao.class)).clone();
        deliveryConfig.initIdentityScope(type);

        deliveryLineConfig = ((DaoConfig) daoConfigMap.get(DeliveryLineDao.class)).clone();
        deliveryLineConfig.initIdentityScope(type);

        draftConfig = ((DaoConfig) daoConfigMap.get(DraftDao.class)).clone();
        draftConfig.initIdentityScope(type);

        draftLineConfig = ((DaoConfig) daoConfigMap.get(DraftLineDao.class)).clone();
        draftLineConfig.initIdentityScope(type);

        invoiceConfig = ((DaoConfig) daoConfigMap.get(InvoiceDao.class)).clone();
        invoiceConfig.initIdentityScope(type);

        invoiceLineConfig = ((DaoConfig) daoConfigMap.get(InvoiceLineDao.class)).clone();
        invoiceLineConfig.initIdentityScope(type);

        salesOrderConfig = ((DaoConfig) daoConfigMap.get(SalesOrderDao.class)).clone();
        salesOrderConfig.initIdentityScope(type);

        salesOrderLineConfig = ((DaoConfig) daoConfigMap.get(SalesOrderLineDao.class)).clone();
        salesOrderLineConfig.initIdentityScope(type);

        // Each final field must be assigned exactly once. javac rejects a second assignment, and
        // it also rejects reading a final field before it is definitely assigned. So moving a DAO
        // line above its config block fails to compile rather than passing null at run time.
        salesQuotationConfig  = ((DaoConfig) daoConfigMap.get(SalesQuotationDao.class)).clone();
        salesQuotationConfig.initIdentityScope(type);

        salesQuotationLineConfig = ((DaoConfig) daoConfigMap.get(SalesQuotationLineDao.class)).clone();
        salesQuotationLineConfig.initIdentityScope(type);

        knowledgeBaseSolutionConfig = ((DaoConfig) daoConfigMap.get(KnowledgeBaseSolutionDao.class)).clone();
        knowledgeBaseSolutionConfig.initIdentityScope(type);

        schedulingConfig = ((DaoConfig) daoConfigMap.get(SchedulingDao.class)).clone();
        schedulingConfig.initIdentityScope(type);

        serviceBasicDataConfig = ((DaoConfig) daoConfigMap.get(ServiceBasicDataDao.class)).clone();
        serviceBasicDataConfig.initIdentityScope(type);

        serviceCallConfig = ((DaoConfig) daoConfigMap.get(ServiceCallDao.class)).clone();
        serviceCallConfig.initIdentityScope(type);

        serviceCallInventoryConfig = ((DaoConfig) daoConfigMap.get(ServiceCallInventoryDao.class)).clone();
        serviceCallInventoryConfig.initIdentityScope(type);

        serviceCallSolutionConfig = ((DaoConfig) daoConfigMap.get(ServiceCallSolutionDao.class)).clone();
        serviceCallSolutionConfig.initIdentityScope(type);

        serviceContractConfig = ((DaoConfig) daoConfigMap.get(ServiceContractDao.class)).clone();
        serviceContractConfig.initIdentityScope(type);

        serviceContractLineConfig = ((DaoConfig) daoConfigMap.get(ServiceContractLineDao.class)).clone();
        serviceContractLineConfig.initIdentityScope(type);

        serviceHistoryConfig = ((DaoConfig) daoConfigMap.get(ServiceHistoryDao.class)).clone();
        serviceHistoryConfig.initIdentityScope(type);

        serviceHistorySchedulingConfig = ((DaoConfig) daoConfigMap.get(ServiceHistorySchedulingDao.class)).clone();
        serviceHistorySchedulingConfig.initIdentityScope(type);

        udfMetaDataConfig = ((DaoConfig) daoConfigMap.get(UDFMetaDataDao.class)).clone();
        udfMetaDataConfig.initIdentityScope(type);

        userFieldsMdConfig = ((DaoConfig) daoConfigMap.get(UserFieldsMDDao.class)).clone();
        userFieldsMdConfig.initIdentityScope(type);

        validValuesMdConfig = ((DaoConfig) daoConfigMap.get(ValidValuesMDDao.class)).clone();
        validValuesMdConfig.initIdentityScope(type);

        // Adding an entity takes four matching steps in this class: a config field cloned and
        // scoped here, a DAO field constructed below, a registerDao call, and usually a getter.
        // The caller's map must also contain the new DAO class as a key, or the clone here fails
        // with NullPointerException.
        userConfig = ((DaoConfig) daoConfigMap.get(UserDao.class)).clone();
        userConfig.initIdentityScope(type);

        // this is passed while the constructor is still running. During its own construction, a
        // DAO therefore sees a session whose registry is still empty and whose later DAO fields
        // may not be assigned yet. With every config already scoped above, the DAOs can be built
        // in any order relative to one another.
        salesBasicDataDao = new SalesBasicDataDao(salesBasicDataConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryConfig, this);
        activityDao = new ActivityDao(activityConfig, this);
        activityCheckInDao = new ActivityCheckInDao(activityCheckInConfig, this);
        activityRecipientDao = new ActivityRecipientDao(activityRecipientConfig, this);
        activityRecipientLineDao = new ActivityRecipientLineDao(activityRecipientLineConfig, this);
        approvalDraftDao = new ApprovalDraftDao(approvalDraftConfig, this);
        approvalRequestDao = new ApprovalRequestDao(approvalRequestConfig, this);
        approvalRequestLineDao = new ApprovalRequestLineDao(approvalRequestLineConfig, this);
        draftForApprovalDao = new DraftForApprovalDao(draftForApprovalConfig, this);
        attachmentDao = new AttachmentDao(attachmentConfig, this);
        attachmentLineDao = new AttachmentLineDao(attachmentLineConfig, this);
        addressDao = new AddressDao(addressConfig, this);
        bpFiscalTaxIdDao = new BPFiscalTaxIDDao(bpFiscalTaxIdConfig, this);
        bpGroupDao = new BPGroupDao(bpGroupConfig, this);
        businessPartnerDao = new BusinessPartnerDao(businessPartnerConfig, this);
        contactDao = new ContactDao(contactConfig, this);
        countryDao = new CountryDao(countryConfig, this);
        industryDao = new IndustryDao(industryConfig, this);
        paymentMethodDao = new PaymentMethodDao(paymentMethodConfig, this);
        stateDao = new StateDao(stateConfig, this);
        allBoCountDao = new AllBOCountDao(allBoCountConfig, this);
        companyServiceDao = new CompanyServiceDao(companyServiceConfig, this);
        inventoryDao = new InventoryDao(inventoryConfig, this);
        itemPriceDao = new ItemPriceDao(itemPriceConfig, this);
        itemWarehouseDao = new ItemWarehouseDao(itemWarehouseConfig, this);
        shippingTypeDao = new ShippingTypeDao(shippingTypeConfig, this);
        warehouseDao = new WarehouseDao(warehouseConfig, this);
        opportunityDao = new OpportunityDao(opportunityConfig, this);
        salesOpportunitiesLineDao = new SalesOpportunitiesLineDao(salesOpportunitiesLineConfig, this);
        salesStageDao = new SalesStageDao(salesStageConfig, this);
        currencyDao = new CurrencyDao(currencyConfig, this);
        deliveryDao = new DeliveryDao(deliveryConfig, this);
        deliveryLineDao = new DeliveryLineDao(deliveryLineConfig, this);
        draftDao = new DraftDao(draftConfig, this);
        draftLineDao = new DraftLineDao(draftLineConfig, this);
        invoiceDao = new InvoiceDao(invoiceConfig, this);
        invoiceLineDao = new InvoiceLineDao(invoiceLineConfig, this);
        salesOrderDao = new SalesOrderDao(salesOrderConfig, this);
        salesOrderLineDao = new SalesOrderLineDao(salesOrderLineConfig, this);
        salesQuotationDao = new SalesQuotationDao(salesQuotationConfig, this);
        salesQuotationLineDao = new SalesQuotationLineDao(salesQuotationLineConfig, this);
        knowledgeBaseSolutionDao = new KnowledgeBaseSolutionDao(knowledgeBaseSolutionConfig, this);
        schedulingDao = new SchedulingDao(schedulingConfig, this);
        serviceBasicDataDao = new ServiceBasicDataDao(serviceBasicDataConfig, this);
        serviceCallDao = new ServiceCallDao(serviceCallConfig, this);
        serviceCallInventoryDao = new ServiceCallInventoryDao(serviceCallInventoryConfig, this);
        serviceCallSolutionDao = new ServiceCallSolutionDao(serviceCallSolutionConfig, this);
        serviceContractDao = new ServiceContractDao(serviceContractConfig, this);
        serviceContractLineDao = new ServiceContractLineDao(serviceContractLineConfig, this);
        serviceHistoryDao = new ServiceHistoryDao(serviceHistoryConfig, this);
        serviceHistorySchedulingDao = new ServiceHistorySchedulingDao(serviceHistorySchedulingConfig, this);
        udfMetaDataDao = new UDFMetaDataDao(udfMetaDataConfig, this);
        userFieldsMdDao = new UserFieldsMDDao(userFieldsMdConfig, this);
        validValuesMdDao = new ValidValuesMDDao(validValuesMdConfig, this);
        userDao = new UserDao(userConfig, this);

        // registerDao stores each DAO in the base session's map keyed by entity class. The base
        // class's generic methods, such as inserting, updating, deleting or loading an entity
        // object, look up the DAO by the object's exact runtime class. An instance of an
        // unregistered class, including a subclass of a registered entity, finds no DAO and the
        // base session throws DaoException. A second registration for the same class would replace
        // the first without error. The registered DAOs are also the ones the base session returns
        // from getAllDaos.
        registerDao(SalesBasicData.class, salesBasicDataDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(Activity.class, activityDao);
        registerDao(ActivityCheckIn.class, activityCheckInDao);
        registerDao(ActivityRecipient.class, activityRecipientDao);
        registerDao(ActivityRecipientLine.class, activityRecipientLineDao);
        registerDao(ApprovalDraft.class, approvalDraftDao);
        registerDao(ApprovalRequest.class, approvalRequestDao);
        registerDao(ApprovalRequestLine.class, approvalRequestLineDao);
        registerDao(DraftForApproval.class, draftForApprovalDao);
        registerDao(Attachment.class, attachmentDao);
        registerDao(AttachmentLine.class, attachmentLineDao);
        registerDao(Address.class, addressDao);
        registerDao(BPFiscalTaxID.class, bpFiscalTaxIdDao);
        registerDao(BPGroup.class, bpGroupDao);
        registerDao(BusinessPartner.class, businessPartnerDao);
        registerDao(Contact.class, contactDao);
        registerDao(Country.class, countryDao);
        registerDao(Industry.class, industryDao);
        registerDao(PaymentMethod.class, paymentMethodDao);
        registerDao(State.class, stateDao);
        registerDao(AllBOCount.class, allBoCountDao);
        registerDao(CompanyService.class, companyServiceDao);
        registerDao(Inventory.class, inventoryDao);
        registerDao(ItemPrice.class, itemPriceDao);
        registerDao(ItemWarehouse.class, itemWarehouseDao);
        registerDao(ShippingType.class, shippingTypeDao);
        registerDao(Warehouse.class, warehouseDao);
        registerDao(Opportunity.class, opportunityDao);
        registerDao(SalesOpportunitiesLine.class, salesOpportunitiesLineDao);
        registerDao(SalesStage.class, salesStageDao);
        registerDao(Currency.class, currencyDao);
        registerDao(Delivery.class, deliveryDao);
        registerDao(DeliveryLine.class, deliveryLineDao);
        registerDao(Draft.class, draftDao);
        registerDao(DraftLine.class, draftLineDao);
        registerDao(Invoice.class, invoiceDao);
        registerDao(InvoiceLine.class, invoiceLineDao);
        registerDao(SalesOrder.class, salesOrderDao);
        registerDao(SalesOrderLine.class, salesOrderLineDao);
        registerDao(SalesQuotation.class, salesQuotationDao);
        registerDao(SalesQuotationLine.class, salesQuotationLineDao);
        registerDao(KnowledgeBaseSolution.class, knowledgeBaseSolutionDao);
        registerDao(Scheduling.class, schedulingDao);
        registerDao(ServiceBasicData.class, serviceBasicDataDao);
        registerDao(ServiceCall.class, serviceCallDao);
        registerDao(ServiceCallInventory.class, serviceCallInventoryDao);
        registerDao(ServiceCallSolution.class, serviceCallSolutionDao);
        registerDao(ServiceContract.class, serviceContractDao);
        registerDao(ServiceContractLine.class, serviceContractLineDao);
        registerDao(ServiceHistory.class, serviceHistoryDao);
        registerDao(ServiceHistoryScheduling.class, serviceHistorySchedulingDao);
        registerDao(UDFMetaData.class, udfMetaDataDao);
        registerDao(UserFieldsMD.class, userFieldsMdDao);
        registerDao(ValidValuesMD.class, validValuesMdDao);
        registerDao(User.class, userDao);
    }

    /**
     * Every getter returns the field assigned in the constructor and creates nothing, so repeated
     * calls yield the same DAO and, under a Session scope, the same entity cache. After the
     * constructor completes, none of them returns null.
     */
    public InvoiceLineDao getInvoiceLineDao() {
        return invoiceLineDao;
    }

    public ItemPriceDao getItemPriceDao() {
        return itemPriceDao;
    }

    public ItemWarehouseDao getItemWarehouseDao() {
        return itemWarehouseDao;
    }

    public KnowledgeBaseSolutionDao getKnowledgeBaseSolutionDao() {
        return knowledgeBaseSolutionDao;
    }

    public OpportunityDao getOpportunityDao() {
        return opportunityDao;
    }

    public PaymentMethodDao getPaymentMethodDao() {
        return paymentMethodDao;
    }

    public SalesOpportunitiesLineDao getSalesOpportunitiesLineDao() {
        return salesOpportunitiesLineDao;
    }

    public SalesOrderDao getSalesOrderDao() {
        return salesOrderDao;
    }

    /**
     * Order headers and order lines are served by separate DAOs on separate configs. Within one
     * session, each therefore has its own identity scope, and caching a header does not cache its
     * lines.
     */
    public SalesOrderLineDao getSalesOrderLineDao() {
        return salesOrderLineDao;
    }

    public SalesQuotationDao getSalesQuotationDao() {
        return salesQuotationDao;
    }

    public SalesQuotationLineDao getSalesQuotationLineDao() {
        return salesQuotationLineDao;
    }

    public SalesStageDao getSalesStageDao() {
        return salesStageDao;
    }

    public SchedulingDao getSchedulingDao() {
        return schedulingDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public ServiceBasicDataDao getServiceBasicDataDao() {
        return serviceBasicDataDao;
    }

    public ServiceCallDao getServiceCallDao() {
        return serviceCallDao;
    }

    public ServiceCallInventoryDao getServiceCallInventoryDao() {
        return serviceCallInventoryDao;
    }

    public ServiceCallSolutionDao getServiceCallSolutionDao() {
        return serviceCallSolutionDao;
    }

    public ServiceContractDao getServiceContractDao() {
        return serviceContractDao;
    }

    public ServiceContractLineDao getServiceContractLineDao() {
        return serviceContractLineDao;
    }

    public ServiceHistoryDao getServiceHistoryDao() {
        return serviceHistoryDao;
    }

    public ServiceHistorySchedulingDao getServiceHistorySchedulingDao() {
        return serviceHistorySchedulingDao;
    }

    public ShippingTypeDao getShippingTypeDao() {
        return shippingTypeDao;
    }

    public StateDao getStateDao() {
        return stateDao;
    }

    /**
     * Getter names follow the field casing, such as Udf, Md, Bo and BpFiscalTaxId, rather than the
     * DAO class casing, such as UDF, MD, BO and BPFiscalTaxID. A search for a getter by its DAO
     * class name needs the adjusted spelling.
     */
    public UDFMetaDataDao getUdfMetaDataDao() {
        return udfMetaDataDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public ActivityCheckInDao getActivityCheckInDao() {
        return activityCheckInDao;
    }

    public UserFieldsMDDao getUserFieldsMdDao() {
        return userFieldsMdDao;
    }

    public ActivityDao getActivityDao() {
        return activityDao;
    }

    public ValidValuesMDDao getValidValuesMdDao() {
        return validValuesMdDao;
    }

    public ActivityRecipientDao getActivityRecipientDao() {
        return activityRecipientDao;
    }

    public WarehouseDao getWarehouseDao() {
        return warehouseDao;
    }

    public ActivityRecipientLineDao getActivityRecipientLineDao() {
        return activityRecipientLineDao;
    }

    public AddressDao getAddressDao() {
        return addressDao;
    }

    public AllBOCountDao getAllBoCountDao() {
        return allBoCountDao;
    }

    public ApprovalDraftDao getApprovalDraftDao() {
        return approvalDraftDao;
    }

    public ApprovalRequestDao getApprovalRequestDao() {
        return approvalRequestDao;
    }

    public ApprovalRequestLineDao getApprovalRequestLineDao() {
        return approvalRequestLineDao;
    }

    public AttachmentDao getAttachmentDao() {
        return attachmentDao;
    }

    public AttachmentLineDao getAttachmentLineDao() {
        return attachmentLineDao;
    }

    public BPFiscalTaxIDDao getBpFiscalTaxIdDao() {
        return bpFiscalTaxIdDao;
    }

    public BPGroupDao getBpGroupDao() {
        return bpGroupDao;
    }

    /**
     * The DAO returned here is the same instance the registry maps BusinessPartner to. Work done
     * through this getter and through the base session's generic entity methods therefore goes
     * through one DAO and one cache.
     */
    public BusinessPartnerDao getBusinessPartnerDao() {
        return businessPartnerDao;
    }

    public CompanyServiceDao getCompanyServiceDao() {
        return companyServiceDao;
    }

    public ContactDao getContactDao() {
        return contactDao;
    }

    public CountryDao getCountryDao() {
        return countryDao;
    }

    public CurrencyDao getCurrencyDao() {
        return currencyDao;
    }

    public DeliveryDao getDeliveryDao() {
        return deliveryDao;
    }

    public DeliveryLineDao getDeliveryLineDao() {
        return deliveryLineDao;
    }

    public DraftDao getDraftDao() {
        return draftDao;
    }

    /**
     * DraftForApprovalDao, DraftDao and ApprovalDraftDao are distinct DAOs on distinct configs.
     * Objects loaded through one of them never appear in another's identity scope, even when the
     * session uses IdentityScopeType.Session.
     */
    public DraftForApprovalDao getDraftForApprovalDao() {
        return draftForApprovalDao;
    }

    public DraftLineDao getDraftLineDao() {
        return draftLineDao;
    }

    public IndustryDao getIndustryDao() {
        return industryDao;
    }

    public InventoryDao getInventoryDao() {
        return inventoryDao;
    }

    /**
     * As with the invoice-line getter above, the invoice DAO returned here has its own config and
     * scope. Invoices and their lines are cached independently within a session.
     */
    public InvoiceDao getInvoiceDao() {
        return invoiceDao;
    }
}
