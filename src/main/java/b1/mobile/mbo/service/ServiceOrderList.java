/*
 * Narrows the sales order list to service orders using the filter state inherited from
 * SalesOrderList: docStatus, cardCode, docEntries, keyword and orderByField. The same state is
 * rendered twice. getFilterCause builds an OData filter for the server, and queryStatement builds
 * an SQL condition over the greenDAO SalesOrder columns for the local store. Sorting maps API
 * field names to local column names, paging is disabled and save does nothing.
 */
package b1.mobile.mbo.service;

import b1.mobile.dao.greendao.SalesOrderDao;
import b1.mobile.mbo.rensator.order.SalesOrderList;
import app.mobile.util.FilterBuilder;
import app.mobile.util.StringUtils;
import app.mobile.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;

public class ServiceOrderList extends SalesOrderList {
    public static final String BROADCAST_CHANGE_TAG = "service order list changed";

    @Override
    public String getFilterCause() {
        // Equality conditions are joined with " and ". Keyword conditions are OR-ed and wrapped in
        // parentheses so the and/or precedence stays correct. For docStatus "O" and keyword "Al"
        // the result is: DocumentStatus eq 'O' and (substringof('Al', DocNum) or substringof('Al',
        // CardCode) or substringof('Al', CardName)).
        List<String> filterConditions = new ArrayList<String>();
        StringBuffer filterStr = new StringBuffer();

        if (!StringUtils.isEmpty(docStatus)) {
            filterConditions.add(String.format("DocumentStatus eq '%s'", docStatus.replace("'", "''")));
        }
        // Only null is tested here, so an empty cardCode still adds CardCode eq ''. queryStatement
        // skips an empty cardCode.
        if (cardCode != null) {
            filterConditions.add(String.format("CardCode eq '%s'", cardCode.replace("'", "''")));
        }
        if (CollectionUtils.isNotEmpty(docEntries)) {
            filterConditions.add(FilterBuilder.buildOrEqFilter("DocEntry", docEntries));
        }

        if (filterConditions.size() != 0) {
            filterStr.append(StringUtils.join(filterConditions.toArray(new String[filterConditions.size()]), 0, filterConditions.size(), " and "));
        }
        List<String> KeyWordConditions = new ArrayList<>();
        if (!StringUtils.isEmpty(keyword)) {
            // single quotes are doubled inside OData string literals
            String escapedKeyword = keyword.replace("'", "''");
            // %1s sets a minimum width of one, which never pads here because the keyword is
            // non-empty at this point.
            KeyWordConditions.add(String.format("substringof('%1s', DocNum)", escapedKeyword));
            KeyWordConditions.add(String.format("substringof('%1s', CardCode)", escapedKeyword));
            KeyWordConditions.add(String.format("substringof('%1s', CardName)", escapedKeyword));
        }
        if (KeyWordConditions.size() != 0) {
            // The separator is added only after earlier conditions, so a keyword-only filter has
            // no leading " and ".
            if (filterStr.length() > 0) {
                filterStr.append(" and ");
            }
            String[] KeyWordsArray = KeyWordConditions.toArray(new String[KeyWordConditions.size()]);
            filterStr.append("(");
            filterStr.append(StringUtils.join(KeyWordsArray, 0, KeyWordsArray.length, " or "));
            filterStr.append(")");
        }

        return filterStr.toString();
    }

    @Override
    public String getOrderByField() {
        // Known API field names map to the local column of the same property; any other name
        // yields "". orderByField must not be null, since equals is called on it.
        Property property;
        if (orderByField.equals("CardName")) {
            property = SalesOrderDao.Properties.cardName;
        } else if (orderByField.equals("DocDate")) {
            property = SalesOrderDao.Properties.docDate;
        } else if (orderByField.equals("DocDueDate")) {
            property = SalesOrderDao.Properties.docDueDate;
        } else if (orderByField.equals("DocNum")) {
            property = SalesOrderDao.Properties.docNum;
        } else if (orderByField.equals("DocTotal")) {
            property = SalesOrderDao.Properties.docTotal;
        } else {
            return "";
        }
        return property.columnName;
    }

    @Override
    public boolean isPaging() {
        // Paging is off, so the whole matching set is requested at once.
        return false;
    }

    @Override
    public String queryStatement() {
        // Builds the SQL condition for the local store in the same shape as getFilterCause: ANDed
        // equalities, then an OR-ed keyword group in parentheses.
        List<String> filterConditions = new ArrayList<String>();
        StringBuffer filterStr = new StringBuffer();

        if (!StringUtils.isEmpty(docStatus)) {
            filterConditions.add(String.format("%s = '%s'", SalesOrderDao.Properties.documentStatus.columnName, docStatus.replace("'", "''")));
        }
        if (!StringUtils.isEmpty(cardCode)) {
            filterConditions.add(String.format("%s = '%s'", SalesOrderDao.Properties.cardCode.columnName, cardCode.replace("'", "''")));
        }
        if (CollectionUtils.isNotEmpty(docEntries)) {
            filterConditions.add(FilterBuilder.buildOrEqualsFilter(SalesOrderDao.Properties.docEntry.columnName, docEntries));
        }

        if (filterConditions.size() != 0) {
            filterStr.append(StringUtils.join(filterConditions.toArray(new String[filterConditions.size()]), 0, filterConditions.size(), " and "));
        }

        List<String> KeyWordConditions = new ArrayList<>();
        if (!StringUtils.isEmpty(keyword)) {
            // Only a numeric keyword is compared to the document number, and it is written
            // unquoted as a number. For "12" the group reads: (<docNum> = 12 or <cardCode> like
            // "%12%" or <cardName> like "%12%").
            if (StringUtils.isNumeric(keyword)) {
                KeyWordConditions.add(String.format("%s = %s", SalesOrderDao.Properties.docNum.columnName, keyword));
            }
            // double quotes are doubled inside SQL double-quoted literals
            String escapedKeyword = keyword.replace("\"", "\"\"");
            // %% renders a literal %, so the keyword is matched anywhere inside the column value.
            KeyWordConditions.add(String.format("%s like \"%%%s%%\"", SalesOrderDao.Properties.cardCode.columnName, escapedKeyword));
            KeyWordConditions.add(String.format("%s like \"%%%s%%\"", SalesOrderDao.Properties.cardName.columnName, escapedKeyword));
        }
        if (KeyWordConditions.size() != 0) {
            if (filterStr.length() > 0) {
                filterStr.append(" and ");
            }
            String[] KeyWordsArray = KeyWordConditions.toArray(new String[KeyWordConditions.size()]);
            filterStr.append("(");
            filterStr.append(StringUtils.join(KeyWordsArray, 0, KeyWordsArray.length, " or "));
            filterStr.append(")");
        }

        return filterStr.toString();
    }

    /**
     * Saving is a no-op for this list.
     */
    @Override
    public void save() {
    }
}
