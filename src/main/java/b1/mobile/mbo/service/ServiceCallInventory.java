/*
 * Describes one sales document linked to a service call, such as a quotation or an order, with its
 * line number, part type, posting date and document numbers. The constant strings are the type
 * codes the class compares against, and enableSOForTicket combines them to decide whether the
 * linked document is an item order with a nonzero entry. getKeyValue keys the object by document
 * number, and copyFrom copies the document fields between instances.
 */
package b1.mobile.mbo.service;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class ServiceCallInventory  extends BaseBusinessObject {

    /**
     * The first pair is matched against documentType and the second against specificDocumentType,
     * as enableSOForTicket pairs them.
     */
    public static final String DOCUMENT_TYPE_QUOTATION = "edt_Quotation";
    public static final String DOCUMENT_TYPE_ORDER = "edt_Order";
    public static final String DOCUMENT_SPEC_TYPE_ITEMS = "dDocument_Items";
    public static final String DOCUMENT_SPEC_TYPE_SERVICE = "dDocument_Service";

    public ServiceCallInventory(Long serviceCallID, String partType, Long lineNum, String specificDocumentType, String documentType, String documentPostingDate, Long docEntry, Long documentNumber) {
        this.serviceCallID = serviceCallID;
        this.partType = partType;
        this.lineNum = lineNum;
        this.specificDocumentType = specificDocumentType;
        this.documentType = documentType;
        this.documentPostingDate = documentPostingDate;
        this.docEntry = docEntry;
        this.documentNumber = documentNumber;
    }

    public ServiceCallInventory() {
    }

    public Long getServiceCallID() {
        return serviceCallID;
    }

    public void setServiceCallID(Long serviceCallID) {
        this.serviceCallID = serviceCallID;
    }

    @BaseApi.ApiProperty(value = "PartType")
    public String partType;

    public String getDocumentPostingDate() {
        return documentPostingDate;
    }

    public void setDocumentPostingDate(String documentPostingDate) {
        this.documentPostingDate = documentPostingDate;
    }

    public Long getDocEntry() {
        return docEntry;
    }

    public void setDocEntry(Long docEntry) {
        this.docEntry = docEntry;
    }

    @BaseApi.ApiProperty(value = "DocEntry")
    public Long docEntry;

    public String getPartType() {
        return partType;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }

    public Long getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(Long documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    @BaseApi.ApiProperty(value = "DocumentNumber")
    public Long documentNumber;

    public Long getLineNum() {
        return lineNum;
    }

    public void setLineNum(Long lineNum) {
        this.lineNum = lineNum;
    }

    @BaseApi.ApiProperty(value = "LineNum")
    public Long lineNum;

    public String getSpecificDocumentType() {
        return specificDocumentType;
    }

    public void setSpecificDocumentType(String specificDocumentType) {
        this.specificDocumentType = specificDocumentType;
    }

    @BaseApi.ApiProperty(value = "SpecificDocumentType")
    public String specificDocumentType;

    @BaseApi.ApiProperty(value = "DocumentType")
    public String documentType;

    /**
     * True only when the document is an order, its specific type is items and docEntry is not 0.
     * For example, edt_Order with dDocument_Items and docEntry 42 gives true; the same with
     * docEntry 0, or with edt_Quotation, gives false.
     */
    public boolean enableSOForTicket(){
        // The null checks guard only the two strings. docEntry is unboxed for the comparison, so
        // it must be non-null whenever both type checks pass.
        if (documentType != null && documentType.equals(DOCUMENT_TYPE_ORDER) && specificDocumentType != null && specificDocumentType.equals(DOCUMENT_SPEC_TYPE_ITEMS) && docEntry != 0) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the document fields, this one carries no ApiProperty; in this class it is set by the
     * constructor, the setter and copyFrom.
     */
    public Long serviceCallID;
    @BaseApi.ApiProperty(value = "DocumentPostingDate")
    public String documentPostingDate;

    @Override
    public String getKeyValue() {
        // String concatenation turns a documentNumber of 1024 into "1024" and a null number into
        // "null".
        return documentNumber + "";
    }

    @Override
    public void copyFrom(BaseBusinessObject source) {
        // Copies only the fields declared here and does not call super.copyFrom. A source of any
        // other type leaves this object unchanged.
        if (source instanceof ServiceCallInventory) {
            ServiceCallInventory other = (ServiceCallInventory) source;
            lineNum = other.lineNum;
            serviceCallID = other.serviceCallID;
            partType = other.partType;
            documentType = other.documentType;
            specificDocumentType = other.specificDocumentType;
            documentNumber = other.documentNumber;
            docEntry = other.docEntry;
            documentPostingDate = other.documentPostingDate;
        }
    }
}
