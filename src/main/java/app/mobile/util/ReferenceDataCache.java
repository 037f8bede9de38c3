/*
 * Holds no state of its own: each part is an app-wide singleton business object, and parts() lists
 * them so load and clearReferenceData work on the same set. load starts reads only for the parts
 * not yet loaded, plus the series cache. clearReferenceData empties the singletons and then
 * cancels pending data access on them and on further shared lists.
 */
package app.mobile.util;

import b1.mobile.mbo.SalesBasicData;
import b1.mobile.mbo.activity.ActivityListForCalendar;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.businesspartner.Countries;
import b1.mobile.mbo.businesspartner.IndustryList;
import b1.mobile.mbo.businesspartner.States;
import b1.mobile.mbo.common.CompanyService;
import b1.mobile.mbo.common.EmployeeInfoList;
import b1.mobile.mbo.rensator.SeriesListCache;
import b1.mobile.mbo.user.UserList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Reference data read after logon and looked up by code without loading it first: the company
 * settings, countries, states, industries, employees and the dashboards of the sales data.
 */
public abstract class ReferenceDataCache {

    /**
     * Starts a read of each part that is not loaded yet; a part that fails is read again on the
     * next call.
     */
    public static void load() {
        for (BaseBusinessObject part : parts()) {
            if (!part.isLoaded()) {
                // The null argument starts the read without a per-call callback; results land in
                // the singleton itself.
                part.get(null);
            }
        }
        // the document series, whose defaults new documents take
        if (!SeriesListCache.getInstance().isLoaded()) {
            // Kept outside parts() because the series cache is loaded through loadData rather than
            // get.
            SeriesListCache.getInstance().loadData(null);
        }
    }

    /**
     * Empties every part, so the next load reads it again (for the next logon). A read that is
     * never answered (a logout cancels the queue's requests) no longer holds back the next read
     * of a part, of the series lists, of the users that the activity lists look up or of the
     * calendar's months.
     */
    public static void clearReferenceData() {
        SeriesListCache.getInstance().clear();
        CompanyService.getInstance().clear();
        Countries.getInstance().clear();
        States.getInstance().clear();
        IndustryList.getInstance().clear();
        EmployeeInfoList.getInstance().clear();
        SalesBasicData.getInstance().clear();
        // Built from parts(), so a part added there is cancelled here too; the extra entries are
        // lists that load never reads but that other screens fill.
        List<BaseBusinessObject> shared = new ArrayList<>(Arrays.asList(parts()));
        Collections.addAll(shared, UserList.getInstance(), SeriesListCache.orderSeriesList, SeriesListCache.quotationSeriesList,
                SeriesListCache.bpSeriesList, SeriesListCache.deliverySeriesList, ActivityListForCalendar.getInstance());
        for (BaseBusinessObject part : shared) {
            part.cancelDataAccess();
        }
    }

    /** The parts that load reads, each shared by the whole app. */
    private static BaseBusinessObject[] parts() {
        // A new array on every call, but the entries are the same singletons each time.
        return new BaseBusinessObject[] { CompanyService.getInstance(), Countries.getInstance(), States.getInstance(),
                IndustryList.getInstance(), EmployeeInfoList.getInstance(), SalesBasicData.getInstance() };
    }

    /**
     * Same as clearReferenceData.
     */
    public static void clear() {
        clearReferenceData();
    }
}
