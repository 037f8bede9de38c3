/*
 * Holds one greenDAO database and session for the app, opened lazily for the current login and
 * shared through a synchronized singleton. getDaoSession opens the database file named after the
 * login's cache key, registers a DaoConfig for every class in DAO_CLASSES and builds a
 * MobileDaoSession; getDao maps business objects and their lists to DAOs through it. clearAll and
 * clearSession wipe rows while keeping the file open, and close drops both database and session so
 * the next use reopens for whoever is then logged on. OpenHelper creates every table on first open
 * and drops and recreates them when the schema version changes.
 */
package app.session;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b1.mobile.android.AppContext;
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
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.mobile.mbo.login.LoginSession;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Opens the local greenDAO database of the logged-on user and company and hands out its
 * MobileDaoSession. The database is opened on first use and named after the login cache key.
 */
public class DaoManager {

    /**
     * Passed to OpenHelper; raising it makes the next open run onUpgrade, which drops and
     * recreates every table, so all locally cached data is lost.
     */
    public static final int SCHEMA_VERSION = 1;

    /** File name of the open database; kept across activity recreation by BaseMainActivity. */
    public static String currentDbName;

    /**
     * getDaoSession builds one DaoConfig per entry, so a DAO class missing here gets no config in
     * the session. The entries match the tables in createAllTables and dropAllTables, and a new
     * table needs all three lists updated together.
     */
    private static final Class[] DAO_CLASSES = {
            SalesBasicDataDao.class, SearchHistoryDao.class, ActivityDao.class, ActivityCheckInDao.class,
            ActivityRecipientDao.class, ActivityRecipientLineDao.class, ApprovalDraftDao.class,
            ApprovalRequestDao.class, ApprovalRequestLineDao.class, DraftForApprovalDao.class,
            AttachmentDao.class, AttachmentLineDao.class, AddressDao.class, BPFiscalTaxIDDao.class,
            BPGroupDao.class, BusinessPartnerDao.class, ContactDao.class, CountryDao.class, IndustryDao.class,
            PaymentMethodDao.class, StateDao.class, AllBOCountDao.class, CompanyServiceDao.class,
            InventoryDao.class, ItemPriceDao.class, ItemWarehouseDao.class, ShippingTypeDao.class,
            WarehouseDao.class, OpportunityDao.class, SalesOpportunitiesLineDao.class, SalesStageDao.class,
            CurrencyDao.class, DeliveryDao.class, DeliveryLineDao.class, DraftDao.class, DraftLineDao.class,
            InvoiceDao.class, InvoiceLineDao.class, SalesOrderDao.class, SalesOrderLineDao.class,
            SalesQuotationDao.class, SalesQuotationLineDao.class, KnowledgeBaseSolutionDao.class,
            SchedulingDao.class, ServiceBasicDataDao.class, ServiceCallDao.class, ServiceCallInventoryDao.class,
            ServiceCallSolutionDao.class, ServiceContractDao.class, ServiceContractLineDao.class,
            ServiceHistoryDao.class, ServiceHistorySchedulingDao.class, UDFMetaDataDao.class,
            UserFieldsMDDao.class, ValidValuesMDDao.class, UserDao.class
    };

    /**
     * Created lazily under the class lock by getInstance.
     */
    private static DaoManager instance;

    /**
     * Null until the first getDaoSession call, and null again after close.
     */
    private Database database;
    /**
     * Rebuilt by getDaoSession after clearSession or close; clearAll leaves it in place.
     */
    private MobileDaoSession daoSession;

    private DaoManager() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    /** Creates all tables; with ifNotExists, existing tables are kept. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes its create statement fail, so
        // false suits only an empty database, as in onCreate.
        SalesBasicDataDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        ActivityDao.createTable(db, ifNotExists);
        ActivityCheckInDao.createTable(db, ifNotExists);
        ActivityRecipientDao.createTable(db, ifNotExists);
        ActivityRecipientLineDao.createTable(db, ifNotExists);
        ApprovalDraftDao.createTable(db, ifNotExists);
        ApprovalRequestDao.createTable(db, ifNotExists);
        ApprovalRequestLineDao.createTable(db, ifNotExists);
        DraftForApprovalDao.createTable(db, ifNotExists);
        AttachmentDao.createTable(db, ifNotExists);
        AttachmentLineDao.createTable(db, ifNotExists);
        AddressDao.createTable(db, ifNotExists);
        BPFiscalTaxIDDao.createTable(db, ifNotExists);
        BPGroupDao.createTable(db, ifNotExists);
        BusinessPartnerDao.createTable(db, ifNotExists);
        ContactDao.createTable(db, ifNotExists);
        CountryDao.createTable(db, ifNotExists);
        IndustryDao.createTable(db, ifNotExists);
        PaymentMethodDao.createTable(db, ifNotExists);
        StateDao.createTable(db, ifNotExists);
        AllBOCountDao.createTable(db, ifNotExists);
        CompanyServiceDao.createTable(db, ifNotExists);
        InventoryDao.createTable(db, ifNotExists);
        ItemPriceDao.createTable(db, ifNotExists);
        ItemWarehouseDao.createTable(db, ifNotExists);
        ShippingTypeDao.createTable(db, ifNotExists);
        WarehouseDao.createTable(db, ifNotExists);
        OpportunityDao.createTable(db, ifNotExists);
        SalesOpportunitiesLineDao.createTable(db, ifNotExists);
        SalesStageDao.createTable(db, ifNotExists);
        CurrencyDao.createTable(db, ifNotExists);
        DeliveryDao.createTable(db, ifNotExists);
        DeliveryLineDao.createTable(db, ifNotExists);
        DraftDao.createTable(db, ifNotExists);
        DraftLineDao.createTable(db, ifNotExists);
        InvoiceDao.createTable(db, ifNotExists);
        InvoiceLineDao.createTable(db, ifNotExists);
        SalesOrderDao.createTable(db, ifNotExists);
        SalesOrderLineDao.createTable(db, ifNotExists);
        SalesQuotationDao.createTable(db, ifNotExists);
        SalesQuotationLineDao.createTable(db, ifNotExists);
        KnowledgeBaseSolutionDao.createTable(db, ifNotExists);
        SchedulingDao.createTable(db, ifNotExists);
        ServiceBasicDataDao.createTable(db, ifNotExists);
        ServiceCallDao.createTable(db, ifNotExists);
        ServiceCallInventoryDao.createTable(db, ifNotExists);
        ServiceCallSolutionDao.createTable(db, ifNotExists);
        ServiceContractDao.createTable(db, ifNotExists);
        ServiceContractLineDao.createTable(db, ifNotExists);
        ServiceHistoryDao.createTable(db, ifNotExists);
        ServiceHistorySchedulingDao.createTable(db, ifNotExists);
        UDFMetaDataDao.createTable(db, ifNotExists);
        UserFieldsMDDao.createTable(db, ifNotExists);
        ValidValuesMDDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /** Drops all tables. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails; onUpgrade passes true, so tables
        // that were never created are skipped.
        SalesBasicDataDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        ActivityDao.dropTable(db, ifExists);
        ActivityCheckInDao.dropTable(db, ifExists);
        ActivityRecipientDao.dropTable(db, ifExists);
        ActivityRecipientLineDao.dropTable(db, ifExists);
        ApprovalDraftDao.dropTable(db, ifExists);
        ApprovalRequestDao.dropTable(db, ifExists);
        ApprovalRequestLineDao.dropTable(db, ifExists);
        DraftForApprovalDao.dropTable(db, ifExists);
        AttachmentDao.dropTable(db, ifExists);
        AttachmentLineDao.dropTable(db, ifExists);
        AddressDao.dropTable(db, ifExists);
        BPFiscalTaxIDDao.dropTable(db, ifExists);
        BPGroupDao.dropTable(db, ifExists);
        BusinessPartnerDao.dropTable(db, ifExists);
        ContactDao.dropTable(db, ifExists);
        CountryDao.dropTable(db, ifExists);
        IndustryDao.dropTable(db, ifExists);
        PaymentMethodDao.dropTable(db, ifExists);
        StateDao.dropTable(db, ifExists);
        AllBOCountDao.dropTable(db, ifExists);
        CompanyServiceDao.dropTable(db, ifExists);
        InventoryDao.dropTable(db, ifExists);
        ItemPriceDao.dropTable(db, ifExists);
        ItemWarehouseDao.dropTable(db, ifExists);
        ShippingTypeDao.dropTable(db, ifExists);
        WarehouseDao.dropTable(db, ifExists);
        OpportunityDao.dropTable(db, ifExists);
        SalesOpportunitiesLineDao.dropTable(db, ifExists);
        SalesStageDao.dropTable(db, ifExists);
        CurrencyDao.dropTable(db, ifExists);
        DeliveryDao.dropTable(db, ifExists);
        DeliveryLineDao.dropTable(db, ifExists);
        DraftDao.dropTable(db, ifExists);
        DraftLineDao.dropTable(db, ifExists);
        InvoiceDao.dropTable(db, ifExists);
        InvoiceLineDao.dropTable(db, ifExists);
        SalesOrderDao.dropTable(db, ifExists);
        SalesOrderLineDao.dropTable(db, ifExists);
        SalesQuotationDao.dropTable(db, ifExists);
        SalesQuotationLineDao.dropTable(db, ifExists);
        KnowledgeBaseSolutionDao.dropTable(db, ifExists);
        SchedulingDao.dropTable(db, ifExists);
        ServiceBasicDataDao.dropTable(db, ifExists);
        ServiceCallDao.dropTable(db, ifExists);
        ServiceCallInventoryDao.dropTable(db, ifExists);
        ServiceCallSolutionDao.dropTable(db, ifExists);
        ServiceContractDao.dropTable(db, ifExists);
        ServiceContractLineDao.dropTable(db, ifExists);
        ServiceHistoryDao.dropTable(db, ifExists);
        ServiceHistorySchedulingDao.dropTable(db, ifExists);
        UDFMetaDataDao.dropTable(db, ifExists);
        UserFieldsMDDao.dropTable(db, ifExists);
        ValidValuesMDDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    /**
     * Returns the session, opening the database of the current login (server, user and company)
     * first if none is open.
     */
    public synchronized MobileDaoSession getDaoSession() {
        // After clearSession the database is still open, so only the session is rebuilt; the file
        // is opened here only on first use or after close.
        if (daoSession == null) {
            if (database == null) {
                // The name is fixed when the file is opened, so a login change does not switch
                // files until close runs, and currentDbName then follows the new login.
                currentDbName = LoginSession.current.getCacheKey() + ".db";
                // getWritableDb creates the file if needed and runs OpenHelper.onCreate or
                // onUpgrade before returning.
                database = new OpenHelper(AppContext.getApplication(), currentDbName).getWritableDb();
            }
            Map daoConfigMap = new HashMap();
            for (Class daoClass : DAO_CLASSES) {
                // A fresh DaoConfig for each class every time a session is built, all over the
                // same open database.
                daoConfigMap.put(daoClass, new DaoConfig(database, daoClass));
            }
            // With a session identity scope, a loaded entity is kept and reused for its key while
            // this session lives, so dropping the session discards those cached instances.
            daoSession = new MobileDaoSession(database, IdentityScopeType.Session, daoConfigMap);
        }
        return daoSession;
    }

    /**
     * Returns the DAO that stores the object's class, or for a list the DAO of its element class;
     * null when no DAO stores it.
     */
    public AbstractDao getDao(BaseBusinessObject mbo) {
        Class entityClass = mbo.getClass();
        if (mbo instanceof BaseBusinessObjectList) {
            entityClass = elementClass(entityClass);
        }
        try {
            // getDaoSession opens the database if none is open, so the first lookup may create the
            // file for the current login.
            return getDaoSession().getDao(entityClass);
        } catch (DaoException e) {
            // the session has no DAO registered for this class
            return null;
        }
    }

    /** The first class argument found up the list's superclasses, e.g. User for UserList. */
    private static Class elementClass(Class listClass) {
        for (Class c = listClass; c != null; c = c.getSuperclass()) {
            // getGenericSuperclass reads the type arguments written in each class's extends
            // clause, which are kept at runtime there.
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A type variable, as in an intermediate generic list class, is not a Class, so
                // the walk moves one superclass up and tries again.
                if (argument instanceof Class) {
                    return (Class) argument;
                }
            }
        }
        // No superclass names a concrete class argument, as with a raw list subclass, and getDao
        // then looks up null.
        return null;
    }

    /** Deletes every row of every table; the database stays open. Then tells "cache_clear_complete". */
    public synchronized void clearAll() {
        // getDaoSession opens the database if none is open, so clearing before any other use still
        // creates the file.
        for (AbstractDao dao : getDaoSession().getAllDaos()) {
            // A failure in any deleteAll stops the loop before the broadcast is sent.
            dao.deleteAll();
        }
        // Sent through LocalBroadcastManager, so only receivers registered in this process hear
        // it, and only once every table is empty.
        LocalBroadcastManager.getInstance(AppContext.getApplication()).sendBroadcast(new Intent("cache_clear_complete"));
    }

    /** Deletes all stored data and starts a new session, so no cached entity survives. */
    public synchronized void clearSession() {
        clearAll();
        // Nulled after clearing, so the next getDaoSession builds a new session, with a new
        // identity scope, over the same open database.
        daoSession = null;
    }

    /** Closes the database; the next getDaoSession opens the one of the login then current. */
    public synchronized void close() {
        if (database != null) {
            // With database null, close only resets the fields, so a repeated call does nothing
            // more.
            database.close();
        }
        database = null;
        // The session is bound to the closed database, so it is dropped too and rebuilt on the
        // next open.
        daoSession = null;
    }

    /** Creates the tables on first open and rebuilds them when the schema version changes. */
    private static class OpenHelper extends DatabaseOpenHelper {

        OpenHelper(Context context, String name) {
            // The version given here is compared with the file's stored version to decide between
            // onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only for a new file, so false is used here, since no table can exist yet.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops with ifExists true so missing tables are ignored, then recreates everything;
            // no rows are carried over.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
