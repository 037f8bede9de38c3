/*
 * Builds filter and sort strings for lists of Invoice documents on top of BaseDocumentList, which
 * supplies docStatus, cardCode, keyword, dueDate and orderByField. addOthersFilter adds
 * remote-style conditions using lt and ne to a list the caller passes in. queryStatement and
 * getOrderByField produce a local SQL condition and a column name from InvoiceDao properties.
 * Sorting defaults to the due date.
 */
package b1.mobile.mbo.rensator.invoice;

import b1.mobile.dao.greendao.InvoiceDao;
import b1.mobile.mbo.rensator.BaseDocumentList;
import app.mobile.util.DateUtils;
import app.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;

/**
 * Invoice {@link BaseDocumentList} which implements Invoice specific part ( cancel criteria)
 */
public class InvoiceList extends BaseDocumentList<Invoice> {

    public InvoiceList() {
        // Default sort key; getOrderByField maps it to the local due-date column.
        super.orderByField = "DocDueDate";
    }

    @Override
    protected void addOthersFilter(List<String> ands) {
        // Only due dates before dueDate pass, formatted with the same DateUtils pattern as
        // queryStatement; cancellation documents are excluded whether or not a date is set.
        if (dueDate != null) {
            ands.add(String.format("DocDueDate lt '%s'", DateUtils.dateFormat.format(dueDate)));
        }
        ands.add(String.format("CancelStatus ne '%s'", "csCancellation"));
    }

    @Override
    public void save() {
    }

    /**
     * Get associated field to be used in query order-by section
     *
     * @return - Order-by field
     */
    @Override
    public String getOrderByField() {
        Property mappedProperty;
        // Unrecognized names, including ones that differ only in case, give ""; orderByField must
        // not be null here.
        if (orderByField.equals("CardName"))
            mappedProperty = InvoiceDao.Properties.cardName;

        else if (orderByField.equals("DocDate"))
            mappedProperty = InvoiceDao.Properties.docDate;

        else if (orderByField.equals("DocDueDate"))
            mappedProperty = InvoiceDao.Properties.docDueDate;

        else if (orderByField.equals("DocNum"))
            mappedProperty = InvoiceDao.Properties.docNum;

        else if (orderByField.equals("DocTotal"))
            mappedProperty = InvoiceDao.Properties.docTotal;

        else
            return "";

        return mappedProperty.columnName;
    }

    /**
     * DB query statement to check user-defined parameters
     *
     * @return - query statement
     */
    @Override
    public String queryStatement() {
        // Builds a WHERE-clause body without the keyword: exact matches joined by and, then a
        // parenthesized keyword OR group, then the due date bound. Example: docStatus "O" and
        // keyword "12" give <status> = 'O' and (<docNum> = 12 or <cardCode> like "%12%" or
        // <cardName> like "%12%"), and no filters give "".
        List<String> ands = new ArrayList<String>();
        StringBuffer statement = new StringBuffer();
        if (!StringUtils.isEmpty(docStatus)) {
            ands.add(String.format("%s = '%s'", InvoiceDao.Properties.documentStatus.columnName, quoteLiteral(docStatus)));
        }
        if (!StringUtils.isEmpty(cardCode)) {
            ands.add(String.format("%s = '%s'", InvoiceDao.Properties.cardCode.columnName, quoteLiteral(cardCode)));
        }
        // Tracks whether nothing has been written yet, so the due-date part knows whether it needs
        // an and separator.
        boolean isQueryStatementEmpty = false;
        if (ands.size() != 0) {
            String[] conditions = new String[ands.size()];
            conditions = ands.toArray(conditions);
            String param = StringUtils.join(conditions, 0, conditions.length, " and ");
            statement.append(param);
        } else {
            isQueryStatementEmpty = true;
        }

        //Text search - OR search on multiple fields
        List<String> ors = new ArrayList<String>();
        if (!StringUtils.isEmpty(keyword)) {
            // Only a numeric keyword is compared, unquoted, with the document number; other
            // keywords search the card fields only.
            if (StringUtils.isNumber(keyword)) {
                ors.add(String.format("%s = %s", InvoiceDao.Properties.docNum.columnName, keyword));
            }
            // Double quotes delimit the pattern, so embedded ones are doubled
            String escapedKeyword = keyword.replace("\"", "\"\"");
            // The doubled %% in the format becomes a literal %, giving a contains match on both
            // sides of the keyword.
            ors.add(String.format("%s like \"%%%s%%\"", InvoiceDao.Properties.cardCode.columnName, escapedKeyword));
            ors.add(String.format("%s like \"%%%s%%\"", InvoiceDao.Properties.cardName.columnName, escapedKeyword));
        }
        if (ors.size() != 0) {
            isQueryStatementEmpty = false;

            //Combine with user-defined parameters
            if (statement.length() > 0) {
                // The separator is needed only when exact-match conditions were written first.
                statement.append(" and ");
            }
            statement.append("(");//Statement between and and or conditions
            String[] conditions = new String[ors.size()];
            conditions = ors.toArray(conditions);
            String orStatement = StringUtils.join(conditions, 0, conditions.length, " or ");
            statement.append(orStatement);
            statement.append(")");
        }

        if (dueDate != null) {
            if (isQueryStatementEmpty) {
                isQueryStatementEmpty = false;
            } else {
                statement.append(" and ");
            }

            //DueDate < input date
            statement.append("(");
            String dateString = DateUtils.dateFormat.format(dueDate);
            statement.append(String.format("%s < '%s'", InvoiceDao.Properties.docDueDate.columnName, dateString));
            statement.append(")");
        }

        return statement.toString();
    }

    // Single quotes delimit the literal, so embedded ones are doubled
    private static String quoteLiteral(String value) {
        return value.replace("'", "''");
    }
}
