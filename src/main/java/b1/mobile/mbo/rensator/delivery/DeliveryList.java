/*
 * Builds the two query forms for a filtered, sorted list of deliveries: an operator-word filter
 * list (lt, ne) through addOthersFilter, and a SQL WHERE fragment through queryStatement. Both
 * read the status, card code and keyword inherited from BaseDocumentList, plus an optional overdue
 * flag. getOrderByField turns the logical sort key into a local column name from DeliveryDao.
 */
package b1.mobile.mbo.rensator.delivery;

import b1.mobile.dao.greendao.DeliveryDao;
import b1.mobile.mbo.rensator.BaseDocumentList;
import app.mobile.util.DateUtils;
import app.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeliveryList extends BaseDocumentList<Delivery>
{

    /**
     * Starts false; setHasDueDateFilter turns it on, and then both addOthersFilter and
     * queryStatement keep only deliveries whose due date is before today's formatted date.
     */
    private boolean hasDueDateFilter;

    public DeliveryList()
    {
        // The default sort key; getOrderByField maps it to the local due-date column.
        orderByField = "DocDueDate";
    }

    @Override
    protected void addOthersFilter(List<String> filters)
    {
        // The parent's filters go in first, so these conditions are appended after them.
        super.addOthersFilter(filters);

        if (hasDueDateFilter)
        {
            filters.add(String.format("DocDueDate lt '%s'", DateUtils.formatDate(DateUtils.compactDateFormat, new Date())));
        }

        // Added whatever the flags are, so the filter list always excludes documents in the
        // csCancellation state.
        filters.add(String.format("CancelStatus ne '%s'", "csCancellation"));
    }

    @Override
    public String getOrderByField()
    {
        // Only these five keys are mapped; any other key, including a misspelt one, gives an empty
        // string.
        if (orderByField.equals("DocNum"))
        {
            return DeliveryDao.Properties.docNum.columnName;
        }
        else if (orderByField.equals("DocDate"))
        {
            return DeliveryDao.Properties.docDate.columnName;
        }

        else if (orderByField.equals("CardName"))
        {
            return DeliveryDao.Properties.cardName.columnName;
        }

        else if (orderByField.equals("DocDueDate"))
        {
            return DeliveryDao.Properties.docDueDate.columnName;
        }

        else if (orderByField.equals("DocTotal"))
        {
            return DeliveryDao.Properties.docTotal.columnName;
        }
        return "";
    }

    @Override
    public void save()
    {
    }

    @Override
    public String queryStatement()
    {

        // Exact matches on status and card code are ANDed. For example, docStatus "O" and cardCode
        // "O'Neil" give "<status> = 'O' and <cardCode> = 'O''Neil'".
        List<String> orList = new ArrayList<>();
        boolean isEmpty = true;

        StringBuffer sqlBuffer = new StringBuffer();

        if (!StringUtils.isEmpty(docStatus))
        {
            orList.add(String.format("%s = '%s'", DeliveryDao.Properties.documentStatus.columnName, escapeSingleQuotes(docStatus)));
        }

        if (!StringUtils.isEmpty(cardCode))
        {
            orList.add(String.format("%s = '%s'", DeliveryDao.Properties.cardCode.columnName, escapeSingleQuotes(cardCode)));
        }

        if (orList.size() != 0)
        {
            sqlBuffer.append(StringUtils.join(
                    orList.toArray(new String[orList.size()]), 0, orList.size(), " and "));
            isEmpty = false;
        }

        List<String> keywordList = new ArrayList<>();

        if (!StringUtils.isEmpty(keyword))
        {
            // A numeric keyword such as "12" is also tried as a document number, written without
            // quotes, and is ORed with the two like tests, so the group reads "(<docNum> = 12 or
            // <cardCode> like "%12%" or <cardName> like "%12%")".
            if (StringUtils.isNumeric(keyword))
            {
                keywordList.add(String.format("%s = %s", DeliveryDao.Properties.docNum.columnName, keyword));
            }

            // double quotes inside the quoted literal must be doubled
            String escapedKeyword = keyword.replace("\"", "\"\"");
            keywordList.add(String.format("%s like \"%%%s%%\"",
                    DeliveryDao.Properties.cardCode.columnName,
                    escapedKeyword));
            keywordList.add(String.format("%s like \"%%%s%%\"",
                    DeliveryDao.Properties.cardName.columnName,
                    escapedKeyword));
        }

        if (keywordList.size() != 0)
        {
            if (sqlBuffer.length() > 0)
            {
                sqlBuffer.append(" and ");
            }

            sqlBuffer.append("(");
            sqlBuffer.append(StringUtils.join(
                    keywordList.toArray(new String[keywordList.size()]), 0, keywordList.size(), " or "));
            sqlBuffer.append(")");
            isEmpty = false;
        }

        if (hasDueDateFilter)
        {
            String today = DateUtils.formatDate(DateUtils.compactDateFormat, new Date());
            // isEmpty records whether an earlier clause was written, so " and " goes in only
            // between clauses and the date test can be the whole fragment.
            if (!isEmpty)
            {
                sqlBuffer.append(" and ");
            }
            sqlBuffer.append("(");
            sqlBuffer.append(String.format("%s < '%s'",
                    DeliveryDao.Properties.docDueDate.columnName,
                    today));
            sqlBuffer.append(")");
        }

        return sqlBuffer.toString();
    }

    public void setHasDueDateFilter(boolean hasDueDateFilter)
    {
        this.hasDueDateFilter = hasDueDateFilter;
    }

    // single quotes inside a single-quoted literal must be doubled
    private static String escapeSingleQuotes(String value)
    {
        return value.replace("'", "''");
    }
}
