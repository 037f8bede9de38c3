/*
 * Finds one customer's equipment cards by internal serial number and supplies the prompts for
 * scanning or typing that number. customerCode must be set before the filter is built.
 */
package b1.mobile.mbo.service;

import android.util.Log;

import app.mobile.util.ResourceUtil;

import app.resources2.StringIds;

public class CustomerEquipmentCardList extends BaseBarCodeList<CustomerEquipmentCard> {
    public String customerCode;

    @Override
    public String getClsType() {
        return "Serial Number";
    }

    @Override
    public String getEnterString() {
        return ResourceUtil.getStringById(StringIds.ENTER_SN_BAR_CODE_HINT);
    }

    @Override
    public String getEnterTitle() {
        return ResourceUtil.getStringById(StringIds.ENTER_SN_BAR_CODE_TITLE);
    }

    @Override
    public String getFilterCause() {
        // Single quotes in both inputs are doubled, so the customer code O'Neil becomes 'O''Neil'.
        // Only cards whose serial status is active or loaned match. The finished filter is also
        // written to the error log.
        String cause = String.format(
                "CustomerCode eq '%s' and InternalSerialNum eq '%s' and ((StatusOfSerialNumber eq 'sns_Active') or (StatusOfSerialNumber eq  'sns_Loaned'))",
                escapeLiteral(this.customerCode),
                escapeLiteral(filterCause));
        Log.e(getClass().getSimpleName(), cause);
        return cause;
    }

    private static String escapeLiteral(String value) {
        // Null is passed through unchanged, and String.format then prints the word null inside the
        // quotes.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public String getScanString() {
        return ResourceUtil.getStringById(StringIds.SCAN_SN_BAR_CODE_HINT);
    }

    @Override
    public String getTitleString() {
        return ResourceUtil.getStringById(StringIds.SCAN_SN_BAR_CODE_TITLE);
    }
}
