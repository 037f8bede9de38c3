/*
 * Equipment card matched by a manufacturer-serial lookup, carrying the same API-mapped fields as
 * the internal-serial card.
 */
package b1.mobile.mbo.service;

import app.mobile.http.base.BaseApi;

public class MfrCustomerEquipmentCard extends BaseBarCode {
    @BaseApi.ApiProperty("ItemGroupCode")
    public String ItemGroupCode;
    @BaseApi.ApiProperty("CustomerCode")
    public String customerCode;
    @BaseApi.ApiProperty("EquipmentCardNum")
    public String equipmentCardNum;
    @BaseApi.ApiProperty("InternalSerialNum")
    public String internalSerialNum;
    @BaseApi.ApiProperty("ItemDescription")
    public String itemDescription;
    @BaseApi.ApiProperty("ItemCode")
    public String itemNo;
    @BaseApi.ApiProperty("ManufacturerSerialNum")
    public String manufacturerSerialNum;
    @BaseApi.ApiProperty("StatusOfSerialNumber")
    public String statusOfSerialNumber;

    /**
     * Copies the item code and description into the shared code and desc fields. Until this runs,
     * those fields keep their earlier values.
     */
    @Override
    public void initData() {
        this.code = this.itemNo;
        this.desc = this.itemDescription;
    }

    /**
     * Prints the item code, a colon and the description, for example "A100: Pump". A null field
     * prints as null.
     */
    @Override
    public String toString() {
        return String.format("%s: %s",
                this.itemNo,
                this.itemDescription
        );
    }
}
