/*
 * Keeps one shared instance of each main screen fragment in public static fields, so other code
 * can reach the same fragment object rather than building its own. A static initializer fills
 * every field through initFragments the first time the class is used. Calling initFragments again
 * replaces all the instances with new ones, and initAnalyticsFragments replaces only the two
 * report list fragments. Because the fields are static, the instances are shared by every caller
 * and last as long as the class stays loaded.
 */
package b1.mobile.android.fragment.module;

import b1.mobile.android.activity.EULA;
import b1.mobile.android.activity.SettingsFrament;
import b1.mobile.android.fragment.BaseViewPagerFragment;
import b1.mobile.android.fragment.Inventory.ItemViewPagerFragment;
import b1.mobile.android.fragment.analytics.CrystalReportListFragment;
import b1.mobile.android.fragment.analytics.ReportingServiceListFragment;
import b1.mobile.android.fragment.b1a.KPIFragment;
import b1.mobile.android.fragment.businesspartner.BPListViewPagerFragment;
import b1.mobile.android.fragment.datasync.DataSyncBOListFragment;
import b1.mobile.android.fragment.document.delivery.DeliveryListPagerFragment;
import b1.mobile.android.fragment.document.invoice.InvoiceListPagerFragment;
import b1.mobile.android.fragment.document.order.SalesOrderListPagerFragment;
import b1.mobile.android.fragment.document.quotation.SalesQuotationListPagerFragment;
import b1.mobile.android.fragment.onlinehelp.OnlineHelpFragment;
import b1.mobile.android.fragment.opportunity.OpportunityListViewPagerFragment;

/**
 * Declared abstract and holding only static members, so it works as a holder and is never
 * instantiated.
 */
public abstract class FragmentRegistry {
    public static OpportunityListViewPagerFragment opportunityListFragment;
    /**
     * The field is typed as the base pager class, but initFragments stores a business partner list
     * pager in it, so callers see only the base type's methods.
     */
    public static BaseViewPagerFragment bpListFragment;
    public static ItemViewPagerFragment itemListFragment;
    public static SalesOrderListPagerFragment salesOrderListFragment;
    public static SalesQuotationListPagerFragment salesQuotationListFragment;
    public static KPIFragment kpiFragment;
    public static OnlineHelpFragment onlineHelpFragment;

    public static SettingsFrament settingsFragment;
    public static UDFSettingsListFragment udfSettingsListFragment;
    public static EULA eulaFragment;
    public static CustomizeListFragment customizeListFragment;
    public static CrystalReportListFragment crystalReportListFragment;
    public static ReportingServiceListFragment reportingServiceListFragment;
    public static DataSyncBOListFragment dataSyncBOListFragment;
    public static DeliveryListPagerFragment deliveryListPagerFragment;

    public static InvoiceListPagerFragment invoiceListPagerFragment;

    static {
        // Runs once when the class is first initialized, so every field is already non-null before
        // outside code can read it.
        initFragments();
    }

    /**
     * Creates new instances of only the two report list fragments and leaves every other field's
     * instance untouched.
     */
    public static void initAnalyticsFragments() {
        crystalReportListFragment = new CrystalReportListFragment();
        reportingServiceListFragment = new ReportingServiceListFragment();
    }


    /**
     * Overwrites every field with a new instance. Any reference to an earlier instance that is
     * held elsewhere keeps pointing to the old object.
     */
    public static void initFragments() {
        opportunityListFragment = new OpportunityListViewPagerFragment();
        bpListFragment = new BPListViewPagerFragment();
        itemListFragment = new ItemViewPagerFragment();
        salesOrderListFragment = new SalesOrderListPagerFragment();
        salesQuotationListFragment = new SalesQuotationListPagerFragment();
        kpiFragment = new KPIFragment();
        onlineHelpFragment = new OnlineHelpFragment();

        settingsFragment = new SettingsFrament();
        udfSettingsListFragment = new UDFSettingsListFragment();
        eulaFragment = new EULA();
        customizeListFragment = new CustomizeListFragment();
        // These two assignments repeat what initAnalyticsFragments does, so a full init also
        // resets the report lists.
        crystalReportListFragment = new CrystalReportListFragment();
        reportingServiceListFragment = new ReportingServiceListFragment();
        dataSyncBOListFragment = new DataSyncBOListFragment();
        deliveryListPagerFragment = new DeliveryListPagerFragment();
        invoiceListPagerFragment = new InvoiceListPagerFragment();
    }
}
