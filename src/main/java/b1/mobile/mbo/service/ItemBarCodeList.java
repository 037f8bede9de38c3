/*
 * Looks up item bar codes by exact value and supplies the scan and manual-entry prompts from
 * string resources.
 */
package b1.mobile.mbo.service;

import app.mobile.util.ResourceUtil;

import app.resources2.StringIds;

public class ItemBarCodeList extends BaseBarCodeList<ItemBarCode> {
    @Override
    public String getClsType() {
        return ResourceUtil.getStringById(StringIds.ITEM_BAR_CODE);
    }

    @Override
    public String getEnterString() {
        return ResourceUtil.getStringById(StringIds.ENTER_ITEM_BAR_CODE_HINT);
    }

    @Override
    public String getEnterTitle() {
        return ResourceUtil.getStringById(StringIds.ENTER_ITEM_BAR_CODE_TITEL);
    }

    @Override
    public String getFilterCause() {
        // The input must match the bar code exactly after its single quotes are doubled, so 12'3
        // becomes "Barcode eq '12''3'". A null filterCause gives "Barcode eq 'null'".
        return String.format("Barcode eq '%s'", escapeLiteral(filterCause));
    }

    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public String getScanString() {
        return ResourceUtil.getStringById(StringIds.SCAN_ITEM_BAR_CODE_HINT);
    }

    @Override
    public String getTitleString() {
        return ResourceUtil.getStringById(StringIds.SCAN_ITEM_BAR_CODE_TITLE);
    }
}
