/*
 * Paged list of reporting-service reports, flagged as a reporting-service object; iteration walks
 * the backing collection directly.
 */
package b1.mobile.mbo.analytics;

import b1.mobile.mbo.base.BusinessObjectPagingList;

import java.util.Iterator;

public class ReportingServiceList extends BusinessObjectPagingList<ReportingService> {
    @Override
    public Iterator<ReportingService> iterator() {
        return mCollection.iterator();
    }

    @Override
    public boolean isReportObject() {
        return true;
    }
}
