/*
 * Static helpers for sales documents: creating orders, quotations or drafts and their lines,
 * filling a document from a business partner, and clearing line prices. They also derive approval
 * state, titles, overdue status and field editability from the document's authorization status and
 * company settings. The document's class picks the line class, and exact authorization status
 * strings drive every approval check. fillFromBusinessPartner may finish asynchronously, because
 * the shipping-type name is set only after ShippingTypeList loads.
 */
package app.rensator;

import b1.mobile.android.VersionController;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.Contact;
import b1.mobile.mbo.common.CompanyService;
import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.inventory.ShippingTypeList;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.CurrencyList;
import b1.mobile.mbo.rensator.DocumentLine;
import b1.mobile.mbo.rensator.draft.Draft;
import b1.mobile.mbo.rensator.draft.DraftLine;
import b1.mobile.mbo.rensator.order.SalesOrder;
import b1.mobile.mbo.rensator.order.SalesOrderLine;
import b1.mobile.mbo.rensator.quotation.SalesQuotation;
import b1.mobile.mbo.rensator.quotation.SalesQuotationLine;
import app.mobile.util.ResourceUtil;
import app.mobile.util.DateUtils;
import app.mobile.util.StringUtils;
import app.mobile.util.AppLogger;

import b1.mobile.dao.DataAccessListener;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import app.resources2.StringIds;
import b1.mobile.mbo.base.BusinessObject;

public abstract class DocumentHelper {
    public static DocumentLine createLine(BaseDocument parent, Inventory item, int i)
    {
        // The line class follows the parent's class; any parent that is neither an order nor a
        // quotation, including a Draft, gets a DraftLine.
        DocumentLine line = null;
        if(parent instanceof SalesOrder)
            line = new SalesOrderLine();
        else if(parent instanceof  SalesQuotation)
            line = new SalesQuotationLine();
        else
            line = new DraftLine();

        // The line takes the parent's price mode and currency, and its ship date starts as the
        // parent's due date.
        line.priceMode = parent.getPriceMode();
        line.setDocumentLineByInventory(item);
        line.setDocCurrency(parent.getDocCurrency());
        line.setShipDate(parent.getDocDueDate());
        // The new line number is the document's highest line number plus i; with max 4 and i 2 it
        // is "6".
        line.setLineNum(String.valueOf(parent.getMaxLineNum() + i));
        return line;
    }

    public static BaseDocument createDocument(String type){
        // The type string must not be null, since equals is called on it.
        BaseDocument document = null;
        // "17" gives an order and "23" a quotation; every other type, including unknown ones,
        // becomes a Draft.
        if(type.equals("17"))
            document = new SalesOrder();
        else if(type.equals("23"))
            document = new SalesQuotation();
        else
            document = new Draft();

        // Posting, due and tax dates all start as today.
        String now = DateUtils.today();
        document.setDocDate(now);
        document.setDocDueDate(now);
        document.setTaxDate(now);

        return document;
    }

    /**
     * Builds "prefix - status" from the document kind and authorization status. A draft with
     * reference 1 and status "dasPending" gives REVISION - APPROVAL_PENDING, and a non-draft with
     * "dasApproved" gives ORIGINAL - APPROVAL_APPROVED. A non-draft with "dasGenerated" gets no
     * prefix and APPROVAL_APPROVED.
     */
    public static String buildDocumentTitle(BaseDocument document) {
        StringBuffer sb = new StringBuffer();
        // A draft is marked as a revision only when reference 1 is filled in.
        if (document instanceof Draft) {
            if (!StringUtils.isEmpty(document.getReference1())) {
                sb.append(ResourceUtil.getString(StringIds.REVISION)).append(" - ");
            }
        }
        else if (!isGenerated(document)) {
            sb.append(ResourceUtil.getString(StringIds.ORIGINAL)).append(" - ");
        }
        if (isApproved(document)) {
            sb.append(ResourceUtil.getString(StringIds.APPROVAL_APPROVED));
        } else if (isApprovalPending(document)) {
            sb.append(ResourceUtil.getString(StringIds.APPROVAL_PENDING));
        } else if (isApprovalRejected(document)) {
            sb.append(ResourceUtil.getString(StringIds.APPROVAL_REJECTED));
        } else if(!isGenerated(document)){
            sb.setLength(0);
        } else {
            sb.append(ResourceUtil.getString(StringIds.APPROVAL_APPROVED));
        }

        return sb.toString();
    }

    private static boolean isGenerated(BaseDocument document) {
        // A null status counts as not generated.
        return document.getAuthorizationStatus() != null && (document.getAuthorizationStatus().equals("dasGenerated") || document.getAuthorizationStatus().equals("dasGeneratedbyAuthorizer"));
    }

    public static boolean isApproved(BaseDocument document)
    {
        // Exact, case-sensitive match, and a null status gives false, as in the other status
        // checks below.
        return document.getAuthorizationStatus() != null ? document.getAuthorizationStatus().equals("dasApproved") : false;
    }

    public static boolean isOverdue(BaseDocument document)
    {
        // docDueDate stays null when parsing fails, because the exception is only logged at debug
        // level.
        Date docDueDate = null;
        try {
            docDueDate = DateUtils.dateFormat.parse(document.getDocDueDate());
        } catch (ParseException e) {
            AppLogger.debug(e.getMessage());
        }

        // Overdue only when the due date is strictly before now; if parsing fails, the result
        // rests on how compareDates treats null.
        return -1 ==  DateUtils.compareDates(docDueDate,  Calendar.getInstance().getTime()) ;
    }

    public static boolean isApprovalPending(BaseDocument order)
    {
        return order.getAuthorizationStatus() != null ? order.getAuthorizationStatus().equals("dasPending") : false;
    }

    public static boolean isApprovalRejected(BaseDocument order)
    {
        return order.getAuthorizationStatus() != null ? order.getAuthorizationStatus().equals("dasRejected") : false;
    }

    public static boolean isWithoutApproval(BaseDocument order)
    {
        return order.getAuthorizationStatus() != null ? order.getAuthorizationStatus().equals("dasWithout") : false;
    }

    /**
     * Copies the partner's code, name, project, currency, sales person, contact, addresses and
     * payment data onto the document. The shipping-type display name may only be set after this
     * method returns.
     */
    public static void fillFromBusinessPartner(BusinessPartner bp, BaseDocument document){

        document.setBusinessPartner(bp);
        document.setCardCode(bp.cardCode);
        document.setCardName(bp.cardName);
        document.setProject(bp.project);

        // A blank shipping type is stored as null rather than as the blank string.
        document.setTransportationCode(!StringUtils.isBlank(bp.shippingType) ? bp.shippingType : null);
        // When shipping types are not loaded yet, the display name is set later in the load
        // callback, so it can be empty for a short time and stays unset if loading fails.
        if(!ShippingTypeList.getInstance().isDataLoaded()) {
            ShippingTypeList.getInstance().loadData(new DataAccessListener() {
                @Override
                public void onPreDataAccess() {
                }

                @Override
                public void onPostDataAccess() {
                }

                @Override
                public void onPreDataAccess(BusinessObject businessObject) {
                }

                @Override
                public void onPostDataAccess(BusinessObject businessObject) {
                }

                @Override
                public void onDataAccessFailed(BusinessObject businessObject, Throwable throwable) {

                }

                @Override
                public void onDataAccessSuccess(BusinessObject businessObject) {
                    // Runs after fillFromBusinessPartner has returned, using the captured bp and
                    // document.
                    document.shippingTypeDisplay = ShippingTypeList.getInstance().getBONameByCode(bp.shippingType);
                }
            });
        }else {
            document.shippingTypeDisplay = ShippingTypeList.getInstance().getBONameByCode(bp.shippingType);
        }
        // "##" stands for the local currency. A null bp.currency throws here.
        document.setDocCurrency(bp.currency.equals("##") ? CurrencyList.getInstance().LocalCurrency : bp.currency);
        document.setSalesPersonCode(bp.salesPersonCode);
        document.setSalesPersonName(bp.salesPersonName);
        document.setContactPersonName(bp.contactPerson);

        // Uses the contact name just copied from the partner; the code is looked up only when that
        // name is non-empty.
        if(!StringUtils.isEmpty(document.getContactPersonName())) {
            Contact contact = bp.getContactByName(document.getContactPersonName());
            // If no contact matches or the match has no internal code, the document keeps whatever
            // contact code it already had.
            if(contact != null && contact.internalCode != null)
                document.setContactPersonCode(contact.internalCode.toString());
        }
        // Throws if either default address description is null.
        document.setBillTo(bp.getBillToDefDescription().trim());
        document.setShipTo(bp.getShipToDefDescription().trim());
        // The ship-to and pay-to codes come from the partner's defaults, matching the descriptions
        // set just above.
        document.setShipToCode(bp.shipToDef);
        document.setPayToCode(bp.billToDef);
        document.setPaymentGroupCode(bp.paymentGroupCode);
        document.setPaymentGroupName(bp.paymentGroupName);
        document.setPaymentMethod(bp.paymentMethodCode);

        // The card code is shown when the name is empty.
        document.bpNameDisplay = StringUtils.isEmpty(document.getCardName()) ? document.getCardCode() : document.getCardName();
    }

    /**
     * Clearing depends on the settings. With separate price mode on and the document's mode null
     * or "pmdNetAndGross", a line keeps all its prices; with any other mode, only the after-VAT
     * price is cleared.
     */
    public static void clearLinePrices(BaseDocument parent)
    {
        for (DocumentLine doc_line : parent.getDocumentLineList())
        {
            // Without a separate price mode, net, gross and after-VAT prices are all cleared.
            if (!CompanyService.getInstance().isEnableSeparatePriceMode())
            {
                doc_line.setPrice(null);
                doc_line.setGrossPrice(null);
            }
            else if (parent.getPriceMode() == null || parent.getPriceMode().equals("pmdNetAndGross"))
            {
                // Skips the after-VAT clearing below, leaving every price on this line.
                continue;
            }
            // Reached both when separate price mode is off and when it is on with another price
            // mode.
            doc_line.setPriceAfterVAT(null);
        }
    }

    /**
     * Returns a boxed Boolean that is never null here. Only approved documents can have editable
     * fields; for them, the company's update-after-approval flag and the approval-process version
     * choose which rule set applies.
     */
    public static Boolean isFieldEditable(BaseDocument ds, String fieldName){
        if(ds.isApprovedDocument() )
        {
            // If updating after approval is enabled, every field is read-only for approved
            // documents.
            if(CompanyService.getInstance().isEnableUpdateDocAfterApproval())
                return false;
            else if(VersionController.isNewApprovalProcess93Enabled())
            {
                // A field is editable only when it is on this list.
                if(!fieldName.equals("CONTACT_PERSON") &&
                        !fieldName.equals("CURRENCY") &&
                        !fieldName.equals("SALES_EMPLOYEE") &&
                        !fieldName.equals("POSTING_DATE") &&
                        !fieldName.equals("DELIVERY_DATE") &&
                        !fieldName.equals("VALID_UNTIL") &&
                        !fieldName.equals("DOCUMENT_DATE") &&
                        !fieldName.equals("CUSTOMER_REF_NO") &&
                        !fieldName.equals("BUSINESS_PLACE") &&
                        !fieldName.equals("ITEMS") &&
                        !fieldName.equals("TOTAL_BEFORE_DISCOUNT") &&
                        !fieldName.equals("DISCOUNT_PERCENT") &&
                        !fieldName.equals("DOCUMENT_DISCOUNT") &&
                        !fieldName.equals("TAX") &&
                        !fieldName.equals("DOCUMENT_TOTAL") &&
                        !fieldName.equals("ROUNDING") &&
                        !fieldName.equals("SHIP_TO") &&
                        !fieldName.equals("BILL_TO") &&
                        !fieldName.equals("SHIPPINGTYPE") &&
                        !fieldName.equals("PAYMENT_TERMS") &&
                        !fieldName.equals("PAYMENT_METHODS") &&
                        !fieldName.equals("BP_PROJECT") &&
                        !fieldName.equals("UDF_TITLE"))
                {
                    // Any field name outside the list, including an unknown one, is read-only.
                    return false;
                } else {
                    return true;
                }
            } else {
                // Older approval process: only these ten fields stay editable, a subset of the
                // list above without the contact, date, reference, address, shipping, project and
                // UDF fields.
                if(!fieldName.equals("CURRENCY") &&
                        !fieldName.equals("BUSINESS_PLACE") &&
                        !fieldName.equals("ITEMS") &&
                        !fieldName.equals("TOTAL_BEFORE_DISCOUNT") &&
                        !fieldName.equals("DISCOUNT_PERCENT") &&
                        !fieldName.equals("DOCUMENT_DISCOUNT") &&
                        !fieldName.equals("TAX") &&
                        !fieldName.equals("DOCUMENT_TOTAL") &&
                        !fieldName.equals("ROUNDING") &&
                        !fieldName.equals("PAYMENT_TERMS"))
                {
                    return false;
                } else {
                    return true;
                }
            }
        }
        // Documents that are not approved report every field as not editable here.
        return false;
    }

    public static boolean hasLines(BaseDocument doc){
        // False for a null or empty line list, so callers need no null check of their own.
        return doc.getDocumentLineList() != null && doc.getDocumentLineList().size() != 0;
    }
}
