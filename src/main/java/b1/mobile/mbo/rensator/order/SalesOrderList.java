/*
 * Builds the WHERE text and sort column for querying locally stored sales orders, using filter
 * fields inherited from BaseDocumentList. queryStatement joins exact status and customer-code
 * matches with "and", then appends a bracketed "or" group of keyword matches. getOrderByField
 * turns sort names into column names, and save does nothing.
 */
package b1.mobile.mbo.rensator.order;

import b1.mobile.dao.greendao.SalesOrderDao;
import b1.mobile.mbo.rensator.BaseDocumentList;
import app.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售订单列表的本地数据库查询
 */
public class SalesOrderList extends BaseDocumentList<SalesOrder> {

    @Override
    public void save() {

    }


    @Override
    public String queryStatement() {
        List<String> conditions = new ArrayList<>();
        StringBuffer query = new StringBuffer();


        //查询条件 1
        if (!StringUtils.isEmpty(docStatus)) {
            // Single quotes are doubled so the value stays inside the SQL literal: a'b becomes
            // 'a''b'.
            conditions.add(String.format("%s = '%s'", SalesOrderDao.Properties.documentStatus.columnName, docStatus.replace("'", "''")));
        }

        if (!StringUtils.isEmpty(cardCode)) {//客户代码
            conditions.add(String.format("%s = '%s'", SalesOrderDao.Properties.cardCode.columnName, cardCode.replace("'", "''")));
        }

        // Skipped when neither filter is set, leaving the query empty so far.
        if (conditions.size() != 0) {
            String con = StringUtils.join(conditions.toArray(new String[conditions.size()]), 0, conditions.size(), " and ");
            query.append(con);
        }

        //查询条件2
        conditions = new ArrayList<>();
        if (!StringUtils.isEmpty(keyword)) {
            if (StringUtils.isNumeric(keyword)) {//{SALES_ORDER_NUM, CUSTOMER_CODE, CUSTOMER_NAME}
                // Only an all-digit keyword is compared unquoted with docNum; other text never
                // enters that bare comparison.
                conditions.add(String.format("%s = %s", SalesOrderDao.Properties.docNum.columnName, keyword));
            }

            //like
            String escapedKeyword = keyword.replace("\"", "\"\"");
            // %% in the format yields a literal %, so keyword 12 becomes the pattern "%12%",
            // matching 12 anywhere in the value.
            conditions.add(String.format("%s like \"%%%s%%\"", SalesOrderDao.Properties.cardCode.columnName, escapedKeyword));
            conditions.add(String.format("%s like \"%%%s%%\"", SalesOrderDao.Properties.cardName.columnName, escapedKeyword));
        }

        if (conditions.size() != 0) {
            // With status O and keyword 12 the result is: status column = 'O' and (docNum column =
            // 12 or cardCode column like "%12%" or cardName column like "%12%").
            if (query.length() > 0)
                query.append(" and ");

            query.append("(");
            String con = StringUtils.join(conditions.toArray(new String[conditions.size()]), 0, conditions.size(), " or ");
            query.append(con);
            query.append(")");
        }

        // Empty when no filter is set.
        return query.toString();
    }


    @Override
    public String getOrderByField() {
        String field = "";
        // Names other than these five give an empty string.
        if (orderByField.equals("CardName")) {
            field = SalesOrderDao.Properties.cardName.columnName;
        } else if (orderByField.equals("DocDate")) {
            field = SalesOrderDao.Properties.docDate.columnName;
        } else if (orderByField.equals("DocDueDate")) {
            field = SalesOrderDao.Properties.docDueDate.columnName;
        } else if (orderByField.equals("DocNum")) {
            field = SalesOrderDao.Properties.docNum.columnName;
        } else if (orderByField.equals("DocTotal")) {
            field = SalesOrderDao.Properties.docTotal.columnName;
        }

        return field;
    }
}
