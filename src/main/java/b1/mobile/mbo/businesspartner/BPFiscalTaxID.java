/*
 * Business object pairing a business partner code with one tax id, both tagged with ApiProperty
 * names, with a full and an empty constructor and plain accessors.
 */
package b1.mobile.mbo.businesspartner;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class BPFiscalTaxID extends BaseBusinessObject
{
    @BaseApi.ApiProperty("TaxId0")
    public String taxId0;

    @BaseApi.ApiProperty("BPCode")
    public String BPCode;

    /**
     * The parameter bPCode differs in case from the field BPCode, so the plain assignment targets
     * the field.
     */
    public BPFiscalTaxID(String taxId0, String bPCode)
    {
        super();
        this.taxId0 = taxId0;
        BPCode = bPCode;
    }

    public BPFiscalTaxID()
    {
    }

    public String getBPCode()
    {
        return BPCode;
    }

    public String getTaxId0()
    {
        return taxId0;
    }

    public void setBPCode(String bPCode)
    {
        BPCode = bPCode;
    }

    public void setTaxId0(String taxId0)
    {
        this.taxId0 = taxId0;
    }
}
