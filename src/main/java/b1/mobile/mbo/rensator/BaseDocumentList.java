/*
 * Turns a list's settings into the OData sort and filter text used to page sales documents from
 * the server, and gives the local DAO a default sort. getOrderByCause reads orderByField and
 * isAscending, while getFilterCause reads docStatus, cardCode and keyword and lets a subclass add
 * conditions through addOthersFilter before the keyword group is appended. Both build a fresh
 * string on every call and keep no state of their own, so they can be called again after any field
 * changes. copy moves the list-row header fields from one document into another.
 */
package b1.mobile.mbo.rensator;

import b1.mobile.dao.greendao.SalesOrderDao;
import b1.mobile.mbo.base.BusinessObjectPagingList;
import app.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds the OData order-by and filter text for paged lists of sales documents; subclasses add
 * their own conditions through addOthersFilter.
 */
public abstract class BaseDocumentList<T extends BaseDocument> extends BusinessObjectPagingList<T> {

    /**
     * The values are OData property names meant for orderByField; ORDER_BY_DocEntry is also the
     * fixed second sort key.
     */
    public static final String ORDER_BY_DocEntry = "DocEntry";
    public static final String ORDER_BY_DOCDATE = "DocDate";
    public static final String ORDER_BY_DOCDUEDATE = "DocDueDate";
    public static final String ORDER_BY_BP_NAME = "CardName";
    public static final String ORDER_BY_DOCTOTAL = "DocTotal";
    public static final String ORDER_BY_DOCNO = "DocNum";

    /**
     * When non-null, restricts the list to that business partner.
     */
    public String cardCode;

    public ArrayList<Long> docEntries;
    public Date dueDate;
    public String ownerCode;
    /**
     * Compared with DocumentStatus; null or empty adds no condition.
     */
    public String docStatus;

    public BaseDocumentList() {
        // Lists sort by document date unless the caller changes orderByField.
        orderByField = ORDER_BY_DOCDATE;
    }

    @Override
    public String getOrderByCause() {
        // DocEntry is always added as a descending tie-breaker, whatever isAscending is; for
        // example ascending by DocDate gives "DocDate asc, DocEntry desc".
        return String.format("%s %s, %s %s",
                orderByField,
                (isAscending) ? "asc" : "desc",
                ORDER_BY_DocEntry,
                (isAscending) ? "desc" : "desc");
    }

    /**
     * The column name comes from SalesOrderDao for every subclass.
     */
    @Override
    protected String getDefaultDaoOrderBy() {
        // Local DAO queries default to the newest DocEntry first.
        return String.format("%s %s", SalesOrderDao.Properties.docEntry.columnName, "desc");
    }

    @Override
    public String getFilterCause() {
        List<String> listStrFilter = new ArrayList<String>();
        // sbFilter collects the finished text, while listStrFilter first holds the "and"
        // conditions and is then replaced by a new list for the keyword ones.
        StringBuffer sbFilter = new StringBuffer();
        //docstatus filter
        if (!StringUtils.isEmpty(docStatus)) {
            // Doubling single quotes keeps the value inside the quoted OData literal, so O'Neil
            // becomes O''Neil.
            listStrFilter.add(String.format("DocumentStatus eq '%s'", docStatus.replace("'", "''")));
        }
        //customer filter
        if(cardCode!=null){
            listStrFilter.add(String.format("CardCode eq '%s'", cardCode.replace("'", "''")));
        }
        // Runs after the status and customer checks, so subclass conditions follow them in the
        // text and share the same "and" join.
        addOthersFilter(listStrFilter);

        if (listStrFilter.size() != 0) {
            // The fixed filters are joined with "and"; when there are none, the buffer stays
            // empty.
            sbFilter.append(StringUtils.join(listStrFilter.toArray(new String[listStrFilter.size()]), 0, listStrFilter.size(), " and "));
        }
        //keyword filter
        listStrFilter = new ArrayList<String>();
        if (!StringUtils.isEmpty(keyword)) {
            // single quotes are doubled to keep the keyword inside the OData literal
            String escapedKeyword = keyword.replace("'", "''");
            // The same keyword is searched in the document number, partner code and partner name.
            listStrFilter.add(String.format("substringof('%1s', DocNum)", escapedKeyword));
            listStrFilter.add(String.format("substringof('%1s', CardCode)", escapedKeyword));
            listStrFilter.add(String.format("substringof('%1s', CardName)", escapedKeyword));
        }

        // The keyword conditions are joined with "or" and wrapped in parentheses so they combine
        // as one term with the earlier "and" filters, for example "CardCode eq 'C1' and
        // (substringof(...) or ...)".
        if (listStrFilter.size() != 0) {
            // With only a keyword the result starts at the parenthesis; with docStatus "O" and
            // keyword "A" it is "DocumentStatus eq 'O' and (substringof('A', DocNum) or
            // substringof('A', CardCode) or substringof('A', CardName))".
            if (sbFilter.length() > 0) {
                sbFilter.append(" and ");
            }
            sbFilter.append("(");
            sbFilter.append(StringUtils.join(listStrFilter.toArray(new String[listStrFilter.size()]), 0, listStrFilter.size(), " or "));
            sbFilter.append(")");
        }

        // Returns an empty string when no filter applies.
        return sbFilter.toString();
    }

    /**
     * Hook for subclasses to append extra conditions, which are joined with "and"; it adds nothing
     * by default.
     */
    protected void addOthersFilter(List<String> listFilters) {}

    /**
     * Copies only the header fields used in list rows, such as status, partner, number and totals;
     * lines and other fields are left unchanged on tgt.
     */
    protected void copy(BaseDocument src, BaseDocument tgt) {
        tgt.setCancelled(src.getCancelled());
        tgt.setCardCode(src.getCardCode());
        tgt.setCardName(src.getCardName());
        tgt.setDocumentStatus(src.getDocumentStatus());
        tgt.setDocCurrency(src.getDocCurrency());
        tgt.setDocNum(src.getDocNum());
        tgt.setDocTotal(src.getDocTotal());
        tgt.setDocTotalFc(src.getDocTotalFc());
        tgt.setDocTotalSys(src.getDocTotalSys());
    }
}
