/*
 * Wire-format container for data sync: each JSON name, BP and Item, is bound both to a read-only
 * list of returned records and to a writable request parameter, and the object is never written to
 * SQLite.
 */
package b1.mobile.mbo.datasync;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.inventory.Inventory;

import java.util.List;

public class DataSyncBOList extends BaseBusinessObject {

    @BaseApi.ApiProperty(value = "BP", readOnly = true)
    public List<BusinessPartner> businessPartners;
    @BaseApi.ApiProperty(value = "Item", readOnly = true)
    public List<Inventory> items;

    @BaseApi.ApiProperty(value = "BP", readOnly = false)
    public DataSyncBOParam BP;
    @BaseApi.ApiProperty(value = "Item", readOnly = false)
    public DataSyncBOParam Item;

    @Override
    public boolean isSaveToSQLite() {
        return false;
    }

}
