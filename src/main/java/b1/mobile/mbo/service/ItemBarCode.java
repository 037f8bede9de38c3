/*
 * Item bar-code record with API-mapped bar code, item, group, free text and unit-of-measure
 * fields.
 */
package b1.mobile.mbo.service;

import app.mobile.http.base.BaseApi;

public class ItemBarCode extends BaseBarCode {
    @BaseApi.ApiProperty("AbsEntry")
    public String absEntry;
    @BaseApi.ApiProperty("Barcode")
    public String barcode;
    @BaseApi.ApiProperty("FreeText")
    public String freeText;
    @BaseApi.ApiProperty("ItemDescription")
    public String itemDescription;
    @BaseApi.ApiProperty("ItemGroupCode")
    public String itemGroupCode;
    @BaseApi.ApiProperty("ItemNo")
    public String itemNo;
    @BaseApi.ApiProperty("UoMEntry")
    public String uoMEntry;

    /**
     * Fills the shared code and desc fields from the item number and description.
     */
    @Override
    public void initData() {
        this.code = this.itemNo;
        this.desc = this.itemDescription;
    }

    /**
     * Prints the item number, a colon and the description. A null field prints as null.
     */
    @Override
    public String toString() {
        return String.format("%s: %s",
                this.itemNo,
                this.itemDescription
        );
    }
}
