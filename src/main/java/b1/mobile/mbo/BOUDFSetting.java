/*
 * Holds one module's user-defined-field choices: a name-to-checked map kept in insertion order, a
 * description map and a list of mandatory names. setChecked and setCheckedAll never change the
 * flags of mandatory names, and hasCheckedAll ignores those names when it tests the flags. The
 * module text is compared with localized resource strings to tell which kind of screen the setting
 * belongs to, such as business partner or one of four sales document types.
 */
package b1.mobile.mbo;

import app.mobile.util.ResourceUtil;
import app.resources2.StringIds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class BOUDFSetting implements Serializable {

    public static final String BROADCAST_CHANGE_TAG = "setting_changed";
    public BOUDFSetting childSetting = null;
    private String module = "";
    /**
     * Insertion order is kept, so iterating the keys lists the fields in the order they were
     * added.
     */
    private LinkedHashMap<String, Boolean> udfSettings = new LinkedHashMap<String, Boolean>();
    private LinkedHashMap<String, String> udfDescription = new LinkedHashMap<String, String>();
    /**
     * Names in this list are left out of toggling and left out of the hasCheckedAll test.
     */
    private ArrayList<String> mandatorySettings = new ArrayList<String>();

    public BOUDFSetting() {

    }

    /**
     * Keeps the caller's map itself, so later setChecked calls change that same map.
     */
    public BOUDFSetting(LinkedHashMap<String, Boolean> settings) {
        udfSettings = settings;
    }

    public BOUDFSetting(String module, LinkedHashMap<String, Boolean> settings) {
        this.module = module;
        udfSettings = settings;
    }

    public java.util.LinkedHashMap<String, String> getDescription() {
        return udfDescription;
    }

    public ArrayList<String> getMandatorySettings() {
        return mandatorySettings;
    }

    public String getModule() {
        return module;
    }

    public LinkedHashMap<String, Boolean> getSettings() {
        return udfSettings;
    }

    /**
     * True when every non-mandatory entry is true; mandatory entries are skipped whatever their
     * value, and an empty map gives true.
     */
    public boolean hasCheckedAll() {
        for (String setting : udfSettings.keySet()) {
            if (!mandatorySettings.contains(setting) && !udfSettings.get(setting)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The module must hold exactly the localized text that the resource lookup returns, or every
     * one of these checks gives false.
     */
    public boolean hasContactPerson() {
        return module.equals(ResourceUtil.getStringById(StringIds.BUSINESS_PARTNER));
    }

    /**
     * True for any of the four sales document modules: quotations, orders, deliveries and
     * invoices.
     */
    public boolean hasDocumentLine() {
        return module.equals(ResourceUtil.getStringById(StringIds.SALES_QUOTATIONS))
                || module.equals(ResourceUtil.getStringById(StringIds.SALES_ORDERS))
                || module.equals(ResourceUtil.getStringById(StringIds.DELIVERY_13))
                || module.equals(ResourceUtil.getStringById(StringIds.INVOICE));
    }

    public boolean isChecked(String udfName) {
        return udfSettings.get(udfName);
    }

    public boolean isDeliveryLine() {
        return module.equals(ResourceUtil.getStringById(StringIds.DELIVERY_13));
    }

    public boolean isInvoiceLine() {
        return module.equals(ResourceUtil.getStringById(StringIds.INVOICE));
    }

    public boolean isSaleOrderLine() {
        return module.equals(ResourceUtil.getStringById(StringIds.SALES_ORDERS));
    }

    public boolean isSaleQuotationLine() {
        return module.equals(ResourceUtil.getStringById(StringIds.SALES_QUOTATIONS));
    }

    /**
     * Unknown names are ignored, so this never adds a key; mandatory names are also left
     * unchanged.
     */
    public void setChecked(String udfName, boolean checked) {
        if (udfSettings.containsKey(udfName) && !mandatorySettings.contains(udfName)) {
            udfSettings.put(udfName, checked);
        }
    }

    /**
     * Putting to an existing key is not a structural change, so this loop does not disturb the
     * keySet iteration. Example: with {A:false, B:false} and B mandatory, setCheckedAll(true)
     * gives {A:true, B:false}, and hasCheckedAll then returns true.
     */
    public void setCheckedAll(boolean checkAll) {
        for (String setting : udfSettings.keySet()) {
            if (!mandatorySettings.contains(setting)) {
                udfSettings.put(setting, checkAll);
            }
        }
    }

    /**
     * Stores the given list reference, so the caller's later changes to it affect which names are
     * protected.
     */
    public void setMandatorySettings(ArrayList<String> mandatorySettings) {
        this.mandatorySettings = mandatorySettings;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setUdfDescription(LinkedHashMap<String, String> udfDescription) {
        this.udfDescription = udfDescription;
    }
}
