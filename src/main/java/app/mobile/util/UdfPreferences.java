/*
 * Stores and reads one JSON string per business document type in the user preference store, each
 * under its own fixed key. A lazily created singleton wraps UserPreferences.getInstance(), so
 * every getter and setter goes through that one store. Each setter writes the key its matching
 * getter reads back. The service order and ticket detail keys only have getters in this class.
 */
package app.mobile.util;

import app.prefs.PreferenceStore;
import app.prefs.UserPreferences;

public class UdfPreferences {
    private static UdfPreferences instance;
    /**
     * Set once in the constructor to the user preference store; every key below lives there.
     */
    private PreferenceStore preferences;

    private UdfPreferences() {
        preferences = UserPreferences.getInstance();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from each building an instance.
     */
    public static UdfPreferences getInstance() {
        if (instance == null) {
            synchronized (UdfPreferences.class) {
                if (instance == null) {
                    instance = new UdfPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * The key must match the one in getQuotationJson, or the stored JSON is never read back.
     */
    public void setQuotationJson(String json) {
        preferences.putString("pref_udf_quotation_json", json);
    }

    public void setSalesOrderLineJson(String json) {
        // Same key as getSalesOrderLineJson, which reads this value back.
        preferences.putString("pref_udf_sales_order_line_json", json);
    }

    public void setSalesQuotationLineJson(String json) {
        preferences.putString("pref_udf_sales_quotation_line_json", json);
    }

    public String getActivityJson() {
        // What comes back for a key never set depends on PreferenceStore.getString.
        return preferences.getString("pref_udf_activity_json");
    }

    public String getBpJson() {
        return preferences.getString("pref_udf_bp_json");
    }

    public String getContactPersonJson() {
        return preferences.getString("pref_udf_contact_person_json");
    }

    public String getDeliveryJson() {
        return preferences.getString("pref_udf_delivery_json");
    }

    public String getDeliveryLineJson() {
        return preferences.getString("pref_udf_delivery_line_json");
    }

    public String getInventoryJson() {
        return preferences.getString("pref_udf_inventory_json");
    }

    public String getSalesInvoiceLineJson() {
        return preferences.getString("pref_udf_sales_invoice_line_json");
    }

    public String getSalesInvoiceJson() {
        return preferences.getString("pref_udf_sales_invoice_json");
    }

    public String getOpportunityJson() {
        return preferences.getString("pref_udf_opportunity_json");
    }

    public String getOrderJson() {
        return preferences.getString("pref_udf_order_json");
    }

    public String getQuotationJson() {
        return preferences.getString("pref_udf_quotation_json");
    }

    public String getSalesOrderLineJson() {
        return preferences.getString("pref_udf_sales_order_line_json");
    }

    public String getSalesQuotationLineJson() {
        return preferences.getString("pref_udf_sales_quotation_line_json");
    }

    public String getServiceOrderJson() {
        // No setter in this class writes this key.
        return preferences.getString("pref_udf_service_order_json");
    }

    public String getTicketDetailJson() {
        // No setter in this class writes this key either.
        return preferences.getString("pref_udf_ticket_detail_json");
    }

    public void setActivityJson(String json) {
        // Overwrites any earlier activity JSON; getActivityJson returns the latest value written.
        preferences.putString("pref_udf_activity_json", json);
    }

    public void setBpJson(String json) {
        preferences.putString("pref_udf_bp_json", json);
    }

    public void setContactPersonJson(String json) {
        preferences.putString("pref_udf_contact_person_json", json);
    }

    public void setDeliveryLineJson(String json) {
        preferences.putString("pref_udf_delivery_line_json", json);
    }

    public void setDeliveryJson(String json) {
        preferences.putString("pref_udf_delivery_json", json);
    }

    public void setInventoryJson(String json) {
        preferences.putString("pref_udf_inventory_json", json);
    }

    public void setSalesInvoiceLineJson(String json) {
        preferences.putString("pref_udf_sales_invoice_line_json", json);
    }

    public void setSalesInvoiceJson(String json) {
        preferences.putString("pref_udf_sales_invoice_json", json);
    }

    public void setOpportunityJson(String json) {
        preferences.putString("pref_udf_opportunity_json", json);
    }

    public void setOrderJson(String json) {
        preferences.putString("pref_udf_order_json", json);
    }
}
