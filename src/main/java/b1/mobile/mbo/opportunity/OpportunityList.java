/*
 * Describes a paged, filterable list of opportunities and turns its filter fields into two query
 * forms: queryStatement gives an SQL where clause over local OpportunityDao columns, and
 * getFilterCause gives an OData-style filter using API property names. Both join docStatus, a
 * numeric currentStageNo and cardCode with "and", then add the inherited keyword as a
 * parenthesised "or" group. Sorting uses the ORDER_BY names, which getOrderByField maps to local
 * columns and getOrderByCause sends as they are with a sequence-number tiebreak.
 */
package b1.mobile.mbo.opportunity;

import b1.mobile.dao.GreendaoDataAccessObject;
import b1.mobile.dao.greendao.OpportunityDao;
import b1.mobile.mbo.base.BusinessObjectPagingList;
import app.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

public class OpportunityList extends BusinessObjectPagingList<Opportunity> {

    public OpportunityList() {
    }

    /**
     * API property names held in orderByField; getOrderByCause sends them unchanged,
     * getOrderByField maps them to local columns.
     */
    public static final String ORDER_BY_SEQ = "SequentialNo";
    public static final String ORDER_BY_NAME = "CustomerName";
    public static final String ORDER_BY_AMOUNT = "MaxLocalTotal";
    public static final String ORDER_BY_CLOSINGRATE = "ClosingPercentage";

    /**
     * Filters by exact card code whenever non-null, even when empty, while docStatus and
     * currentStageNo are skipped when empty.
     */
    public String cardCode;
    public String docStatus;
    public String currentStageNo;
    public String docType = "0";


    @Override
    public String getOrderByField() {
        // Any value that is not the name, the amount or the sequence number sorts by closing
        // rate. A null orderByField throws.
        if (orderByField.equals(ORDER_BY_NAME)) {
            return OpportunityDao.Properties.customerName.columnName;
        } else if (orderByField.equals(ORDER_BY_SEQ)) {
            return OpportunityDao.Properties.sequentialNo.columnName;
        } else if (orderByField.equals(ORDER_BY_AMOUNT)) {
            return OpportunityDao.Properties.maxLocalTotal.columnName;
        } else {
            return OpportunityDao.Properties.closingRate.columnName;
        }
    }

    /**
     * Doubles single quotes so the value stays inside a quoted literal.
     */
    private static String escape(String value) {
        // E.g. O'Neil becomes O''Neil; a null value throws, so every caller checks its value
        // first.
        return value.replace("'", "''");
    }

    @Override
    public String queryStatement() {
        // Exact matches only, e.g. docStatus O, stage 2 and keyword 15 give status = 'O' and stage
        // = 2 and (name = '15' or cardCode = '15' or customerName = '15' or sequentialNo = 15 or
        // stage = 15), with the DAO's column names.
        List<String> whereBuffer = new ArrayList<String>();
        StringBuffer whereClause = new StringBuffer();
        if (!StringUtils.isEmpty(docStatus)) {
            whereBuffer.add(String.format("%s = '%s'", OpportunityDao.Properties.status.columnName, escape(docStatus)));
        }
        // The stage is inserted unquoted, so a non-numeric value is dropped rather than written.
        if (!StringUtils.isEmpty(currentStageNo) && StringUtils.isNumeric(currentStageNo)) {
            whereBuffer.add(String.format("%s = %s", OpportunityDao.Properties.currentStageNo.columnName, currentStageNo));
        }

        if (cardCode != null) {
            whereBuffer.add(String.format("%s = '%s'", OpportunityDao.Properties.cardCode.columnName, escape(cardCode)));
        }

        if (whereBuffer.size() != 0) {
            whereClause.append(StringUtils.join(whereBuffer.toArray(new String[whereBuffer.size()]), 0, whereBuffer.size(), " and "));
        }

        List<String> filterBuffer = new ArrayList<String>();
        if (!StringUtils.isEmpty(keyword)) {
            filterBuffer.add(String.format("%s = '%s'", OpportunityDao.Properties.opportunityName.columnName, escape(keyword)));
            filterBuffer.add(String.format("%s = '%s'", OpportunityDao.Properties.cardCode.columnName, escape(keyword)));
            filterBuffer.add(String.format("%s = '%s'", OpportunityDao.Properties.customerName.columnName, escape(keyword)));
            // Numeric keywords are also compared unquoted against the two numeric columns.
            if (StringUtils.isNumeric(keyword)) {
                filterBuffer.add(String.format("%s = %s", OpportunityDao.Properties.sequentialNo.columnName, keyword));
                filterBuffer.add(String.format("%s = %s", OpportunityDao.Properties.currentStageNo.columnName, keyword));
            }
        }

        if (filterBuffer.size() != 0) {
            // " and " is added only when earlier conditions exist, and the or-group is
            // parenthesised so "and" binds to the whole group rather than its first term.
            if (whereClause.length() > 0) {
                whereClause.append(" and ");
            }
            whereClause.append("(");
            whereClause.append(StringUtils.join(filterBuffer.toArray(new String[filterBuffer.size()]), 0, filterBuffer.size(), " or "));
            whereClause.append(")");
        }
        // Empty string when no filter field is set.
        return whereClause.toString();
    }

    @Override
    public String getFilterCause() {
        // Same shape as queryStatement in OData syntax, but keywords match substrings, and a
        // numeric keyword adds only SequentialNo, not CurrentStageNo; e.g. cardCode C1 and keyword
        // Ac give CardCode eq 'C1' and (substringof('Ac', OpportunityName) or substringof('Ac',
        // CardCode) or substringof('Ac', CustomerName)).
        List<String> whereBuffer = new ArrayList<String>();
        StringBuffer whereClause = new StringBuffer();
        if (!StringUtils.isEmpty(docStatus)) {
            whereBuffer.add(String.format("Status eq '%s'", escape(docStatus)));
        }
        if (!StringUtils.isEmpty(currentStageNo) && StringUtils.isNumeric(currentStageNo)) {
            whereBuffer.add(String.format("CurrentStageNo eq %s", currentStageNo));
        }

        if (cardCode != null) {
            whereBuffer.add(String.format("CardCode eq '%s'", escape(cardCode)));
        }

        if (whereBuffer.size() != 0) {
            whereClause.append(StringUtils.join(whereBuffer.toArray(new String[whereBuffer.size()]), 0, whereBuffer.size(), " and "));
        }

        List<String> filterBuffer = new ArrayList<String>();
        if (!StringUtils.isEmpty(keyword)) {
            // %1s only sets a minimum width of one, which never pads here because the keyword is
            // non-empty.
            filterBuffer.add(String.format("substringof('%1s', OpportunityName)", escape(keyword)));
            filterBuffer.add(String.format("substringof('%1s', CardCode)", escape(keyword)));
            filterBuffer.add(String.format("substringof('%1s', CustomerName)", escape(keyword)));
            if (StringUtils.isNumeric(keyword)) {
                filterBuffer.add(String.format("SequentialNo eq %s", keyword));
            }
        }

        if (filterBuffer.size() != 0) {
            if (whereClause.length() > 0) {
                whereClause.append(String.format(" and "));
            }
            whereClause.append("(");
            whereClause.append(StringUtils.join(filterBuffer.toArray(new String[filterBuffer.size()]), 0, filterBuffer.size(), " or "));
            whereClause.append(")");
        }
        return whereClause.toString();
    }

    public String getOrderByCause() {
        // The field is used as given, not mapped through getOrderByField, e.g. CustomerName
        // ascending gives "CustomerName asc, SequentialNo desc", so equal values list the highest
        // sequence number first.
        StringBuilder returnedOrder = new StringBuilder().append(orderByField).append(" ").append(this.isAscending ? "asc" : "desc").append(", ").append(ORDER_BY_SEQ).append(" ").append("desc");
        return returnedOrder.toString();
    }

    /**
     * Saving the list itself writes nothing.
     */
    @Override
    public void save() {
    }

    /**
     * the key of the opportunity is sequentialNo
     */
    private void save(AbstractDao opportunityDao, Opportunity opportunity) {
        // Probes for an existing row with an object that carries only the key, then inserts when
        // absent and uses insertOrReplace when present; without a DAO or session nothing is
        // written.
        if (opportunityDao != null) {
            AbstractDaoSession abstractDaoSession = opportunityDao.getSession();
            Opportunity targetOpportunity = new Opportunity();
            targetOpportunity.sequentialNo = opportunity.sequentialNo;
            boolean hasExist = GreendaoDataAccessObject.query(targetOpportunity);
            if (abstractDaoSession != null) {
                if (!hasExist)
                    abstractDaoSession.insert(opportunity);
                else
                    abstractDaoSession.insertOrReplace(opportunity);
            }
        }
    }

    /* isOpportunityNeedUpdate is check the opportunity is update
    The verify properties are includes as below :
    1.sequentialNo 2.opportunityName 3.maxLocalTotal 4.predictedClosingDate 5.closingRate 6.status*/
    private boolean isOpportunityNeedUpdate(Opportunity tmpOpportunity, Opportunity targetOpportunity) {
        // The nested ifs combine as "and": true only when the sequence numbers are equal and all
        // five other fields differ, so one unchanged field gives false. Each test counts null
        // against non-null as different and two nulls as equal.
        if (tmpOpportunity.sequentialNo == targetOpportunity.sequentialNo)
            if (targetOpportunity.opportunityName == null && tmpOpportunity.opportunityName != null || targetOpportunity.opportunityName != null && !targetOpportunity.opportunityName.equals(tmpOpportunity.opportunityName))
                if (targetOpportunity.maxLocalTotal == null && tmpOpportunity.maxLocalTotal != null || targetOpportunity.maxLocalTotal != null && !targetOpportunity.maxLocalTotal.equals(tmpOpportunity.maxLocalTotal))
                    if (targetOpportunity.predictedClosingDate == null && tmpOpportunity.predictedClosingDate != null || targetOpportunity.predictedClosingDate != null && !targetOpportunity.predictedClosingDate.equals(tmpOpportunity.predictedClosingDate))
                        if (targetOpportunity.closingRate == null && tmpOpportunity.closingRate != null || targetOpportunity.closingRate != null && !targetOpportunity.closingRate.equals(tmpOpportunity.closingRate))
                            if (targetOpportunity.status == null && tmpOpportunity.status != null || targetOpportunity.status != null && !targetOpportunity.status.equals(tmpOpportunity.status))
                                return true;
        return false;
    }

    @Override
    protected String getDefaultDaoOrderBy() {
        // Default local order is highest sequence number first.
        return String.format("%s %s", OpportunityDao.Properties.sequentialNo.columnName, "desc");
    }

}
