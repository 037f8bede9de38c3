/*
 * Paging list that appends a fixed-size LIMIT/OFFSET clause to the inherited ORDER BY text and
 * carries the keyword, page index and sort direction that subclasses use to build their queries.
 */
package b1.mobile.mbo.base;

import app.mobile.util.StringUtils;

/**
 * 分页列表基类
 */
public class BusinessObjectPagingList<T extends BaseBusinessObject> extends BaseBusinessObjectList<T>
{
    /**
     * Fixed page size; limitStatement multiplies it by pageIndex to get the offset.
     */
    public final int pageSize = 20;

    public String keyword   = "";

    /**
     * Zero-based: page 0 starts at row 0, page 2 at row 40.
     */
    public int     pageIndex = 0;

    public String  orderByField;

    /**
     * Defaults to false, so ordering is descending until set.
     */
    public boolean isAscending;

    @Override
    public String getOrderByCause()
    {
        return String.format("%s %s", orderByField, isAscending ? "asc" : "desc");
    }

    /**
     * Empty, so the inherited order text comes only from getDefaultDaoOrderBy unless a subclass
     * overrides this again.
     */
    @Override
    protected String getOrderByField()
    {
        return "";
    }

    public boolean isPaging()
    {
        return true;
    }

    protected String limitStatement()
    {
        return StringUtils.format(" LIMIT %d OFFSET %d", pageSize, pageIndex * pageSize);
    }

    @Override
    public String orderByStatement()
    {
        String orderBy = super.orderByStatement();

        // LIMIT is added only when order text exists; " CardName asc" on page 0 becomes "
        // CardName asc  LIMIT 20 OFFSET 0".
        return StringUtils.isEmpty(orderBy) ? orderBy : String.format(" %s %s", orderBy, limitStatement());
    }

}
