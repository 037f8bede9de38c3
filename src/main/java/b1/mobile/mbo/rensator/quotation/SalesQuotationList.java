/*
 * Builds the SQL filter and ordering text for listing sales quotations from local data, using the
 * inherited docStatus, cardCode, keyword, orderByField and isAscending settings. queryStatement
 * returns only the condition text, without a WHERE keyword. orderByStatement returns a sort clause
 * followed by limitStatement(), and getOrderByField translates service field names into the column
 * names it sorts on.
 */
package b1.mobile.mbo.rensator.quotation;

import b1.mobile.dao.greendao.SalesQuotationDao;
import b1.mobile.mbo.rensator.BaseDocumentList;
import app.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesQuotationList extends BaseDocumentList<SalesQuotation> {

    @Override
    public void save() {

    }

    @Override
    public String queryStatement() {
        // Exact filters are joined with and; the keyword filters then reuse the cleared list and
        // are joined with or inside parentheses. For example, docStatus "O", an empty cardCode and
        // keyword "12" give status = 'O' and (docNum = 12 or cardCode like "%12%" or cardName like
        // "%12%"), using the real column names. All inputs empty give "".
        List<String> filters = new ArrayList<String>();
        StringBuffer stringBuffer = new StringBuffer();
        if (!StringUtils.isEmpty(docStatus)) {
            // Single quotes are doubled so the value stays inside its quoted literal.
            filters.add(String.format("%s = '%s'", SalesQuotationDao.Properties.documentStatus.columnName, docStatus.replace("'", "''")));
        }
        if (!StringUtils.isEmpty(this.cardCode)) {
            filters.add(String.format("%s = '%s'", SalesQuotationDao.Properties.cardCode.columnName, this.cardCode.replace("'", "''")));
        }
        if (filters.size() != 0) {
            stringBuffer.append(StringUtils.join(filters.toArray(new String[filters.size()]), 0, filters.size(), " and "));
        }
        filters.clear();
        if (!StringUtils.isEmpty(this.keyword)) {
            if (StringUtils.isNumeric(this.keyword)) {
                // Only a numeric keyword is compared to the document number, and it is inserted
                // unquoted.
                filters.add(String.format("%s = %s", SalesQuotationDao.Properties.docNum.columnName, this.keyword));
            }
            // double quotes delimit the like pattern, so they are doubled inside it
            String escapedKeyword = this.keyword.replace("\"", "\"\"");
            filters.add(String.format("%s like \"%%%s%%\"", SalesQuotationDao.Properties.cardCode.columnName, escapedKeyword));
            filters.add(String.format("%s like \"%%%s%%\"", SalesQuotationDao.Properties.cardName.columnName, escapedKeyword));
        }
        if (filters.size() != 0) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append(" and ");
            }
            stringBuffer.append("(");
            stringBuffer.append(StringUtils.join(filters.toArray(new String[filters.size()]), 0, filters.size(), " or "));
            stringBuffer.append(")");
        }
        return stringBuffer.toString();
    }

    @Override
    public String orderByStatement() {
        String orderByField = getOrderByField();
        if(StringUtils.isEmpty(orderByField)) {
            // An unknown or empty sort field yields no clause at all, not even the limit.
            return "";
        }
        String orderByType = isAscending ? "asc" : "desc"; // ascend / descend
        String fieldName = orderByField;
        // The number column is cast so its text values sort numerically, putting "10" after "9".
        if (orderByField.equals(SalesQuotationDao.Properties.docNum.columnName)) {
            fieldName = String.format("CAST(%s AS INTEGER)", orderByField);
        }
        String orderByCriterion = String.format(" %s %s %s", fieldName, orderByType, limitStatement());

        return orderByCriterion;
    }

    @Override
    public String getOrderByField() {
        // orderByField must not be null. Any name outside these five maps to "", which turns
        // sorting off.
        if (orderByField.equals("DocNum")) {
            return SalesQuotationDao.Properties.docNum.columnName;
        } else if (orderByField.equals("CardName")) {
            return SalesQuotationDao.Properties.cardName.columnName;
        } else if (orderByField.equals("DocDate")) {
            return SalesQuotationDao.Properties.docDate.columnName;
        } else if (orderByField.equals("DocDueDate")) {
            return SalesQuotationDao.Properties.docDueDate.columnName;
        } else if (orderByField.equals("DocTotal")) {
            return SalesQuotationDao.Properties.docTotal.columnName;
        } else {
            return "";
        }
    }
}
