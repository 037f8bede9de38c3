/*
 * Edits one Opportunity in place. The constructor keeps it, and each setter copies fields from a
 * chosen partner, contact, stage, sales employee or document into either the opportunity's
 * lastStage* fields or a given stage line. The lastStage* fields and OpportunitiesLineList are
 * kept in step both ways: createLastStageLine builds a line from the fields, and
 * syncLastStageFromLastLine copies the list's last line back, so call order decides which side
 * wins. Static helpers build new opportunities and map statuses to colors and document types to
 * numbers; statusTable is one lazily built table shared by all callers.
 */
package opportunity;

import b1.mobile.mbo.businesspartner.BusinessPartnerInitializer;
import app.mobile.util.DateUtils;
import app.mobile.util.ItemCollection;
import app.mobile.util.ResourceUtil;

import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.Contact;
import b1.mobile.mbo.common.SalesEmployee;
import b1.mobile.mbo.fake.DocType;
import b1.mobile.mbo.fake.DocTypeForOpportunityList;
import b1.mobile.mbo.opportunity.Opportunity;
import b1.mobile.mbo.opportunity.SalesOpportunitiesLine;
import b1.mobile.mbo.opportunity.SalesStage;
import b1.mobile.mbo.opportunity.SalesStageList;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.sales.mobile.android.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OpportunityEditor {
    /**
     * Status codes the other methods compare against: isOpen matches the first and isSold the
     * second. Every other value, the third included, falls to the grey color.
     */
    public static final String[] statuses = new String[]{"sos_Open", "sos_Sold", "sos_Missed"};
    /**
     * Null until the first getStatusTable call; after that, every caller shares the same instance.
     */
    private static ItemCollection statusTable;
    private final Opportunity opportunity;

    public OpportunityEditor(Opportunity opportunity) {
        this.opportunity = opportunity;
    }

    /**
     * Links the partner object and copies its card code and name, then calls setBpDisplayedName
     * last so the display name is built from the values just set. Unlike setBusinessPartner, it
     * leaves sales person and contact alone, and it stores the BusinessPartner reference that
     * getContact needs.
     */
    private static void applyBusinessPartner(BusinessPartner partner, Opportunity opportunity) {
        opportunity.BusinessPartner = partner;

        partner.cardCode = partner.cardCode;

        opportunity.cardCode = partner.cardCode;
        opportunity.customerName = partner.cardName;

        opportunity.setBpDisplayedName();
    }

    /**
     * Drops every line whose lineNum is null. Walking from the end keeps the indexes of unvisited
     * lines valid after each removal: for lines numbered 1, null, null, index 2 and then index 1
     * are removed, leaving only the first line.
     */
    private void removeEmptyLines() {
        for (int size = opportunity.OpportunitiesLineList.size() - 1; size >= 0; size--) {
            if (opportunity.OpportunitiesLineList.get(size).lineNum == null) {
                opportunity.OpportunitiesLineList.remove(size);
            }
        }
    }

    /**
     * Snapshots the lastStage* fields into a new line that is not yet in the list. It is the
     * reverse of syncLastStageFromLastLine, except that it copies displayedDocType from
     * lastStageDocTypeDesc and leaves displayedClosingRate unfilled.
     */
    private SalesOpportunitiesLine createLastStageLine() {
        SalesOpportunitiesLine salesOpportunitiesLine = new SalesOpportunitiesLine();
        salesOpportunitiesLine.lineNum = opportunity.lastStageLineNum;
        salesOpportunitiesLine.stageKey = opportunity.lastStageKey;
        salesOpportunitiesLine.stageName = opportunity.lastStageName;
        salesOpportunitiesLine.closingRate = opportunity.lastStageClosingRate;
        salesOpportunitiesLine.endDate = opportunity.lastStageEndDate;
        salesOpportunitiesLine.remarks = opportunity.lastStageRemarks;
        salesOpportunitiesLine.startDate = opportunity.lastStageStartDate;
        salesOpportunitiesLine.salesPersonName = opportunity.lastStageSalesPersonName;
        salesOpportunitiesLine.salesPersonCode = opportunity.lastStageSalesPersonCode;
        salesOpportunitiesLine.maxLocalTotal = opportunity.lastStageMaxLocalTotal;
        salesOpportunitiesLine.status = opportunity.lastStageStatus;
        salesOpportunitiesLine.documentType = opportunity.lastStageDocType;
        salesOpportunitiesLine.displayedDocType = opportunity.lastStageDocTypeDesc;
        salesOpportunitiesLine.documentNumber = opportunity.lastStageDocNumber;
        salesOpportunitiesLine.displayedDocNumber = opportunity.lastStageDisplayedDocNumber;
        return salesOpportunitiesLine;
    }

    /**
     * Builds a new opportunity with the "-1" sales person code and the no-sales-employee label for
     * both the opportunity and its last stage, plus a one-line list. If sales stages are loaded,
     * the first stage fills the last-stage key, name and rate, and both last-stage dates are set
     * to today. The method always returns a new object, never null.
     */
    public static Opportunity createEmptyOpportunity() {
        Opportunity opportunity = new Opportunity();
        opportunity.salesPerson = "-1";
        opportunity.salesPersonName = ResourceUtil.getStringById(R.string.NO_SALES_EMPLOYEE);
        opportunity.lastStageSalesPersonCode = "-1";
        opportunity.lastStageSalesPersonName = ResourceUtil.getStringById(R.string.NO_SALES_EMPLOYEE);
        opportunity.OpportunitiesLineList = new ArrayList();
        opportunity.OpportunitiesLineList.add(new SalesOpportunitiesLine());
        OpportunityEditor opportunityEditor = new OpportunityEditor(opportunity);
        opportunityEditor.initDefaultStage();
        opportunityEditor.resetLastStageDates();
        return opportunity;
    }

    /**
     * With a null partner, this returns the plain empty opportunity. Otherwise it applies the
     * partner, fills the three contact fields from the default contact if one is found, and
     * replaces the "-1" defaults on both the opportunity and the last stage with the partner's
     * sales person, even when the partner's values are null.
     */
    public static Opportunity createOpportunityForPartner(BusinessPartner businessPartner) {
        Opportunity createEmptyOpportunity = createEmptyOpportunity();
        if (!(createEmptyOpportunity == null || businessPartner == null)) {
            applyBusinessPartner(businessPartner, createEmptyOpportunity);
            Contact contact = new BusinessPartnerInitializer(businessPartner).getDefaultContact();
            if (contact != null) {
                createEmptyOpportunity.contact = contact;
                createEmptyOpportunity.contactPerson = contact.internalCode.toString();
                createEmptyOpportunity.contactPersonName = contact.name;
            }
            String str = businessPartner.salesPersonCode;
            String str2 = businessPartner.salesPersonName;

            createEmptyOpportunity.salesPerson = str;
            createEmptyOpportunity.salesPersonName = str2;

            createEmptyOpportunity.lastStageSalesPersonCode = str;
            createEmptyOpportunity.lastStageSalesPersonName = str2;
        }
        return createEmptyOpportunity;
    }

    /**
     * Maps "bodt_Order" to "17" and "bodt_Quotation" to "23"; any other type, or none, gives an
     * empty string.
     */
    public static String getDocumentTypeNumber(String str) {
        if ("bodt_Order".equals(str)) {
            return "17";
        }
        return "bodt_Quotation".equals(str) ? "23" : "";
    }

    /**
     * Each item pairs a localized label with a field name. Labels are resolved once, on the first
     * call, and later calls return the same collection with those labels.
     */
    public static ItemCollection getStatusTable() {
        if (statusTable == null) {
            statusTable = new ItemCollection("SalesOpportunitiesStatus");
            String str = "CustomerName";
            statusTable.addItem(ResourceUtil.getStringById(R.string.DOCUMENT_BP_NAME), str);
            str = "MaxLocalTotal";
            statusTable.addItem(ResourceUtil.getStringById(R.string.POTENTIAL_AMOUNT), str);
            str = "ClosingPercentage";
            statusTable.addItem(ResourceUtil.getStringById(R.string.CLOSING_RATE), str);
        }
        return statusTable;
    }

    /**
     * Open maps to fiori_blue and sold to fiori_green; everything else, including a null status or
     * "sos_Missed", maps to fiori_grey.
     */
    public static int getOpportunityStatusColor(Opportunity opportunity) {
        return ResourceUtil.getColor(isOpen(opportunity) ? R.color.fiori_blue : isSold(opportunity) ? R.color.fiori_green : R.color.fiori_grey);
    }

    /**
     * Uses the same mapping, keyed by the status string itself; str must not be null, because
     * equals is called on it.
     */
    public static int getStatusColorForName(String str) {
        return ResourceUtil.getColor(str.equals("sos_Open") ? R.color.fiori_blue : str.equals("sos_Sold") ? R.color.fiori_green : R.color.fiori_grey);
    }

    /**
     * A null status counts as not open rather than throwing; isSold treats null the same way.
     */
    public static boolean isOpen(Opportunity opportunity) {
        String str = opportunity.status;
        return str != null && str.equals("sos_Open");
    }

    public static boolean isSold(Opportunity opportunity) {
        String str = opportunity.status;
        return str != null && str.equals("sos_Sold");
    }

    /**
     * Sets both last-stage dates to DateUtils.today(); createEmptyOpportunity calls this after
     * initDefaultStage.
     */
    void resetLastStageDates() {
        opportunity.lastStageStartDate = DateUtils.today();
        opportunity.lastStageEndDate = DateUtils.today();
    }

    /**
     * Stores the document's DocEntry as the number kept on the opportunity and its DocNum as the
     * number shown to the user; the document type is left unchanged.
     */
    public void setLastStageDocument(BaseDocument baseDocument) {
        opportunity.lastStageDocNumber = baseDocument.getDocEntry();
        opportunity.lastStageDisplayedDocNumber = baseDocument.getDocNum();
    }

    /**
     * Changing the last-stage document type always clears the chosen document, setting the number
     * to null and the shown number to empty, so a document of the old type is not kept under the
     * new one.
     */
    public void setLastStageDocType(DocType docType) {
        opportunity.lastStageDocType = docType.type;
        opportunity.lastStageDocTypeDesc = docType.description;
        opportunity.lastStageDocNumber = null;
        opportunity.lastStageDisplayedDocNumber = "";
    }

    /**
     * Copies card code, name and sales person from the partner, but neither stores the
     * BusinessPartner reference nor calls setBpDisplayedName. A main contact, when present, fills
     * the contact fields; if its internalCode is null, contactPerson keeps its previous value
     * while the name is still replaced. With no main contact, the three contact fields are
     * cleared.
     */
    public void setBusinessPartner(BusinessPartner businessPartner) {
        opportunity.cardCode = businessPartner.cardCode;
        opportunity.customerName = businessPartner.cardName;
        opportunity.salesPerson = businessPartner.salesPersonCode;
        opportunity.salesPersonName = businessPartner.salesPersonName;
        opportunity.lastStageSalesPersonCode = businessPartner.salesPersonCode;
        opportunity.lastStageSalesPersonName = businessPartner.salesPersonName;
        opportunity.contact = businessPartner.getMainContact();
        if (opportunity.contact != null) {
            if (opportunity.contact.internalCode != null) {
                opportunity.contactPerson = opportunity.contact.internalCode.toString();
            }
            opportunity.contactPersonName = opportunity.contact.name;
            return;
        }
        opportunity.contact = null;
        opportunity.contactPerson = "";
        opportunity.contactPersonName = "";
    }

    /**
     * contact.internalCode must be non-null here, because toString is called on it without a
     * check.
     */
    public void setContact(Contact contact) {
        opportunity.contactPerson = contact.internalCode.toString();
        opportunity.contactPersonName = contact.name;
        opportunity.contact = contact;
    }

    /**
     * Changes only the stage key, name and closing rate of the last stage; dates, document and the
     * line list stay as they are until a line is built or synced.
     */
    public void setLastStage(SalesStage salesStage) {
        opportunity.lastStageKey = salesStage.stageKey;
        opportunity.lastStageName = salesStage.stageName;
        opportunity.lastStageClosingRate = salesStage.closingPercentage;
    }

    /**
     * Affects only the opportunity's own sales person; setLastStageSalesEmployee sets the last
     * stage's.
     */
    public void setSalesEmployee(SalesEmployee salesEmployee) {
        opportunity.salesPersonName = salesEmployee.name;
        opportunity.salesPerson = salesEmployee.code;
    }

    public void setLastStageSalesEmployee(SalesEmployee salesEmployee) {
        opportunity.lastStageSalesPersonCode = salesEmployee.code;
        opportunity.lastStageSalesPersonName = salesEmployee.name;
    }

    public void setLineDocument(BaseDocument baseDocument, SalesOpportunitiesLine salesOpportunitiesLine) {
        salesOpportunitiesLine.documentNumber = baseDocument.getDocEntry();
        salesOpportunitiesLine.displayedDocNumber = baseDocument.getDocNum();
    }

    /**
     * The line's document is cleared only when the new type is non-null and differs from the
     * line's current type. A line of type "bodt_Order" set to "bodt_Quotation" loses its document
     * numbers, while setting "bodt_Order" again keeps them. Type and description are then always
     * overwritten.
     */
    public void setLineDocType(DocType docType, SalesOpportunitiesLine salesOpportunitiesLine) {
        if (!(docType == null || docType.type == null || docType.type.equals(salesOpportunitiesLine.documentType))) {
            salesOpportunitiesLine.documentNumber = null;
            salesOpportunitiesLine.displayedDocNumber = null;
        }
        salesOpportunitiesLine.documentType = docType.type;
        salesOpportunitiesLine.displayedDocType = docType.description;
    }

    public void setLineStage(SalesStage salesStage, SalesOpportunitiesLine salesOpportunitiesLine) {
        salesOpportunitiesLine.stageKey = salesStage.stageKey;
        salesOpportunitiesLine.stageName = salesStage.stageName;
        salesOpportunitiesLine.closingRate = salesStage.closingPercentage;
    }

    public void setLineSalesEmployee(SalesEmployee salesEmployee, SalesOpportunitiesLine salesOpportunitiesLine) {
        salesOpportunitiesLine.salesPersonCode = salesEmployee.code;
        salesOpportunitiesLine.salesPersonName = salesEmployee.name;
    }

    public void setStatus(String str) {
        opportunity.status = str;
    }

    /**
     * Appends a snapshot of the lastStage* fields as they are; unlike addNewLine, it neither drops
     * null-numbered lines nor syncs back.
     */
    public void appendLastStageLine() {
        opportunity.OpportunitiesLineList.add(createLastStageLine());
    }

    /**
     * Builds the new line from the current last stage, dates it today and gives it lineNum -1;
     * removeEmptyLines removes only null numbers, so it leaves this line in place. Null-numbered
     * lines are dropped before the append, and the sync runs after it, so the new line, now last,
     * becomes the last stage: lastStageLineNum becomes -1 and both stage dates become today.
     */
    public SalesOpportunitiesLine addNewLine() {
        SalesOpportunitiesLine createLastStageLine = createLastStageLine();
        createLastStageLine.startDate = DateUtils.today();
        createLastStageLine.endDate = DateUtils.today();
        createLastStageLine.lineNum = Long.valueOf(-1);
        removeEmptyLines();
        opportunity.OpportunitiesLineList.add(createLastStageLine);
        syncLastStageFromLastLine();
        return createLastStageLine;
    }

    /**
     * Moves the end forward to the start when the start is later; if either date is null or fails
     * to parse, nothing changes. With a start on day 10 and an end on day 5, the end becomes day
     * 10. alignLineEnd applies the same rule to a single line.
     */
    public void alignLastStageEnd() {
        Date parseDate = DateUtils.parseDate(DateUtils.dateFormat, opportunity.lastStageStartDate);
        Date parseDate2 = DateUtils.parseDate(DateUtils.dateFormat, opportunity.lastStageEndDate);
        if (parseDate2 != null && parseDate != null && parseDate.after(parseDate2)) {
            opportunity.lastStageEndDate = opportunity.lastStageStartDate;
        }
    }

    public void alignLineEnd(SalesOpportunitiesLine salesOpportunitiesLine) {
        Date parseDate = DateUtils.parseDate(DateUtils.dateFormat, salesOpportunitiesLine.startDate);
        Date parseDate2 = DateUtils.parseDate(DateUtils.dateFormat, salesOpportunitiesLine.endDate);
        if (parseDate2 != null && parseDate != null && parseDate.after(parseDate2)) {
            salesOpportunitiesLine.endDate = salesOpportunitiesLine.startDate;
        }
    }

    /**
     * Mirrors alignLastStageEnd, except that the end wins: a start on day 10 with an end on day 5
     * moves the start back to day 5. alignLineStart does the same for a single line.
     */
    public void alignLastStageStart() {
        Date parseDate = DateUtils.parseDate(DateUtils.dateFormat, opportunity.lastStageStartDate);
        Date parseDate2 = DateUtils.parseDate(DateUtils.dateFormat, opportunity.lastStageEndDate);
        if (parseDate2 != null && parseDate != null && parseDate.after(parseDate2)) {
            opportunity.lastStageStartDate = opportunity.lastStageEndDate;
        }
    }

    public void alignLineStart(SalesOpportunitiesLine salesOpportunitiesLine) {
        Date parseDate = DateUtils.parseDate(DateUtils.dateFormat, salesOpportunitiesLine.startDate);
        Date parseDate2 = DateUtils.parseDate(DateUtils.dateFormat, salesOpportunitiesLine.endDate);
        if (parseDate2 != null && parseDate != null && parseDate.after(parseDate2)) {
            salesOpportunitiesLine.startDate = salesOpportunitiesLine.endDate;
        }
    }

    /**
     * Removes the list's last line, when there is one, and appends a fresh snapshot of the
     * lastStage* fields in its place, so edits to the last-stage fields replace that line.
     */
    public void replaceLastLine() {
        List list = opportunity.OpportunitiesLineList;
        if (list != null && !list.isEmpty()) {
            opportunity.OpportunitiesLineList.remove(opportunity.OpportunitiesLineList.size() - 1);
        }
        appendLastStageLine();
    }

    /**
     * Looks the contact up by its code among the partner's contacts. Returns null when no partner
     * object is linked, which is the case after setBusinessPartner alone, since only
     * applyBusinessPartner sets that reference.
     */
    public Contact getContact() {
        if (opportunity.BusinessPartner != null) {
            return new BusinessPartnerInitializer(opportunity.BusinessPartner).findContact(opportunity.contactPerson);
        }
        return null;
    }

    /**
     * Compares the text form of lastStageLineNum, so a value of -1 matches "-1"; lastStageLineNum
     * must not be null.
     */
    public boolean isLastStageNum(String str) {
        return opportunity.lastStageLineNum.toString().equals(str);
    }

    public boolean isCurrentOpen() {
        return isOpen(opportunity);
    }

    /**
     * Returns null for a null or empty list, which lets syncLastStageFromLastLine skip its copy.
     */
    public SalesOpportunitiesLine getLastLine() {
        return (opportunity.OpportunitiesLineList == null || opportunity.OpportunitiesLineList.isEmpty()) ? null : opportunity.OpportunitiesLineList.get(opportunity.OpportunitiesLineList.size() - 1);
    }

    /**
     * Does nothing when there is no last line. Besides the fields createLastStageLine reads, it
     * fills displayedLastStageClosingRate. It derives lastStageDocTypeDesc from
     * DocTypeForOpportunityList for the line's type rather than taking the line's
     * displayedDocType.
     */
    public void syncLastStageFromLastLine() {
        SalesOpportunitiesLine lastLine = getLastLine();
        if (lastLine != null) {
            opportunity.lastStageLineNum = lastLine.lineNum;
            opportunity.lastStageKey = lastLine.stageKey;
            opportunity.lastStageName = lastLine.stageName;
            opportunity.lastStageStartDate = lastLine.startDate;
            opportunity.lastStageMaxLocalTotal = lastLine.maxLocalTotal;
            opportunity.lastStageRemarks = lastLine.remarks;
            opportunity.lastStageSalesPersonCode = lastLine.salesPersonCode;
            opportunity.lastStageSalesPersonName = lastLine.salesPersonName;
            opportunity.displayedLastStageClosingRate = lastLine.displayedClosingRate;
            opportunity.lastStageEndDate = lastLine.endDate;
            opportunity.lastStageClosingRate = lastLine.closingRate;
            opportunity.lastStageDocType = lastLine.documentType;
            opportunity.lastStageDocTypeDesc = DocTypeForOpportunityList.getDescription(opportunity.lastStageDocType);
            opportunity.lastStageDocNumber = lastLine.documentNumber;
            opportunity.lastStageDisplayedDocNumber = lastLine.displayedDocNumber;
            opportunity.lastStageStatus = lastLine.status;
        }
    }

    public void updatePartner(BusinessPartner businessPartner) {
        applyBusinessPartner(businessPartner, opportunity);
    }

    /**
     * Uses the first stage of the given list; an empty list leaves the last stage unchanged.
     */
    public void setFirstStage(SalesStageList salesStageList) {
        if (salesStageList.size() > 0) {
            setLastStage((SalesStage) salesStageList.get(0));
        }
    }

    /**
     * Reads the shared SalesStageList instance and applies its first stage only when that list is
     * loaded and not empty; otherwise the last-stage key, name and rate stay unset.
     */
    void initDefaultStage() {
        SalesStageList instance = SalesStageList.getInstance();
        if (instance.isDataLoaded() && !instance.isEmpty()) {
            setLastStage((SalesStage) instance.get(0));
        }
    }
}
