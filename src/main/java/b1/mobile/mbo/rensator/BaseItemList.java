/*
 * Base for sales document list items that keep document totals as raw and formatted strings, with
 * document info, addresses and lines alongside. createOrderInfo and setOrderInfo move the ten
 * total fields to and from BaseDocument.OrderInfo, so a round trip keeps them equal. Neither
 * method touches the other members.
 */
package b1.mobile.mbo.rensator;

import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.businesspartner.Address;

import b1.mobile.dao.DataAccess;

import java.util.ArrayList;

/**
 * The item of the sales document list
 * 
 */
public abstract class BaseItemList extends BaseBusinessObject {

    public String TotalBeforeDiscount;

    public String TotalBeforeDiscountFormatted;

    public String DiscountPercent;

    public String DiscountPercentFormatted;

    public String TotalDiscount;

    public String TotalDiscountFormatted;

    public String VatSum;

    public String VatSumFormatted;

    public String DocTotal;

    public String DocTotalFormatted;

    /**
     * documentInfo and documentLines start non-null, while both addresses stay null until set.
     */
    public DocumentInfo documentInfo = new DocumentInfo();
    public Address billToAddress;
    public Address shipToAddress;
    public ArrayList<DocumentLine> documentLines = new ArrayList<DocumentLine>();

    /**
     * Creates {@link OrderInfo} object with total amount data from this {@link BaseItemList}
     * @return created object
     */
    public BaseDocument.OrderInfo createOrderInfo() {
        // Only references are copied; the String values are immutable, so changing a field on
        // either object later does not affect the other.
        BaseDocument.OrderInfo orderInfo = new BaseDocument.OrderInfo();
        orderInfo.TotalBeforeDiscount = this.TotalBeforeDiscount;
        orderInfo.TotalBeforeDiscountFormatted = this.TotalBeforeDiscountFormatted;
        orderInfo.DiscountPercent = this.DiscountPercent;
        orderInfo.DiscountPercentFormatted = this.DiscountPercentFormatted;
        orderInfo.TotalDiscount = this.TotalDiscount;
        orderInfo.TotalDiscountFormatted = this.TotalDiscountFormatted;
        orderInfo.VatSum = this.VatSum;
        orderInfo.VatSumFormatted = this.VatSumFormatted;
        orderInfo.DocTotal = this.DocTotal;
        orderInfo.DocTotalFormatted = this.DocTotalFormatted;

        return orderInfo;
    }

    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        // Returning null ties no read data-access class to these items.
        return null;
    }

    /**
     * Copies total amount data from the specified {@link OrderInfo} object
     * @param orderInfo {@link OrderInfo} to copy data from
     */
    public void setOrderInfo(BaseDocument.OrderInfo orderInfo) {
        // orderInfo must not be null; every total is overwritten, with null wherever the source
        // field is null.
        this.TotalBeforeDiscount = orderInfo.TotalBeforeDiscount;
        this.TotalBeforeDiscountFormatted = orderInfo.TotalBeforeDiscountFormatted;
        this.DiscountPercent = orderInfo.DiscountPercent;
        this.DiscountPercentFormatted = orderInfo.DiscountPercentFormatted;
        this.TotalDiscount = orderInfo.TotalDiscount;
        this.TotalDiscountFormatted = orderInfo.TotalDiscountFormatted;
        this.VatSum = orderInfo.VatSum;
        this.VatSumFormatted = orderInfo.VatSumFormatted;
        this.DocTotal = orderInfo.DocTotal;
        this.DocTotalFormatted = orderInfo.DocTotalFormatted;
    }
}
