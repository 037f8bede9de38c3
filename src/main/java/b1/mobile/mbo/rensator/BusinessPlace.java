/*
 * Maps a record's ID, name and VAT number from JSON, using the ID as key value.
 */
package b1.mobile.mbo.rensator;

import app.mobile.http.base.BaseApi.ApiProperty;
import b1.mobile.mbo.base.BaseBusinessObject;

public class BusinessPlace extends BaseBusinessObject {
    @ApiProperty("BPLID")
    public String bplID;
    @ApiProperty("BPLName")
    public String bplName;
    @ApiProperty("VATRegNum")
    public String vatRegNum;

    @Override
    public String getKeyValue() {
        return bplID;
    }

    @Override
    public String toString() {
        // With a VAT number this gives, for example, "Main - 123"; otherwise it gives only the
        // name.
        if (vatRegNum != null) {
            return bplName + " - " + vatRegNum;
        }
        return bplName;
    }
}
