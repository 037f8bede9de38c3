/*
 * Lists the sales orders tied to a service call's inventory expense lines, using each line's
 * document entry both for the remote filter and for the local query. setFilters must run first: it
 * stores the scheduling and fills the filter buffer that getFilterCause returns. queryStatement
 * reads that stored scheduling, so calling it before setFilters has nothing to read.
 */
package b1.mobile.mbo.service;

import b1.mobile.dao.greendao.SalesOrderDao;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.mobile.mbo.rensator.order.SalesOrder;

public class ApplyOrdersList extends BaseBusinessObjectList<SalesOrder> {
    private Scheduling scheduling;
    StringBuffer filters = new StringBuffer();

    @Override
    public String getFilterCause() {
        return this.filters.toString();
    }

    @Override
    public String getOrderByCause() {
        return String.format("DocNum %s", "asc");
    }

    @Override
    public String orderByStatement() {
        return String.format("%s %s", SalesOrderDao.Properties.docNum.columnName, "asc");
    }

    @Override
    public String queryStatement() {
        StringBuffer stringBuffer = new StringBuffer();
        // One "_id =" test per expense line, joined with or. Entries 5 and 9 give "_id =5 or _id
        // =9", and an empty list gives an empty string.
        for (int i = 0; i < scheduling.serviceCall.serviceCallInventoryExpenses.size(); i++) {
            stringBuffer.append("_id =" + scheduling.serviceCall.serviceCallInventoryExpenses.get(i).docEntry);
            if (i != scheduling.serviceCall.serviceCallInventoryExpenses.size()-1) {
                stringBuffer.append(" or ");
            }
        }
        return stringBuffer.toString();
    }

    @Override
    public void save() {

    }

    /**
     * The buffer is never cleared, so a second call appends a second group after the first.
     * Entries 5 and 9 give "((DocEntry eq 5) or (DocEntry eq 9))", and an empty list gives "()".
     */
    public void setFilters(Scheduling scheduling) {
        this.scheduling = scheduling;
        filters.append("(");
        for (int i = 0; i < scheduling.serviceCall.serviceCallInventoryExpenses.size(); i++) {
            ServiceCallInventory inventory = scheduling.serviceCall.serviceCallInventoryExpenses.get(i);
            filters.append("(");
            filters.append("DocEntry eq " + inventory.docEntry);
            filters.append(")");
            if (i != scheduling.serviceCall.serviceCallInventoryExpenses.size()-1) {
                filters.append(" or ");
            }
        }
        filters.append(")");
    }
}
