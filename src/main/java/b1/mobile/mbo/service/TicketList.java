/*
 * Holds service calls fetched for a date window and technician, and derives from them a sorted
 * list of schedulings. A scheduling is kept only if it belongs to the current technician from
 * ServiceBasicData and overlaps the window. The result is cached in schedulings; it is rebuilt
 * after deserialization and whenever the cache is empty. setParam and the date setters keep each
 * Date field and its formatted string field in step. Nothing is queried locally or saved.
 */
package b1.mobile.mbo.service;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import app.mobile.util.DateUtils;
import app.mobile.util.StringUtils;
import app.mobile.util.CollectionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class TicketList extends BaseBusinessObjectList<ServiceCall> {
    @BaseApi.ApiProperty(value = "ExServiceCallIDs")
    public ArrayList<String> exServiceCallIDs;
    @BaseApi.ApiProperty(value = "EndDate")
    public String endDate;
    /**
     * This is the Date form of endDate; null means the window has no end. startDateTime does the
     * same for the start.
     */
    protected Date endDateTime = null;
    @BaseApi.ApiProperty(value = "StartDate")
    public String startDate;
    protected Date startDateTime = null;
    @BaseApi.ApiProperty(value = "Technician")
    public String technician;
    protected ArrayList<Scheduling> schedulings;

    private boolean isSchedulingRemained(Scheduling scheduling) {
        return isSchedulingRemained(scheduling, this);
    }

    /**
     * get schedulings from mCollection
     */
    public ArrayList<Scheduling> getSchedulings() {
        // An empty cache triggers a rebuild, so when nothing matches, every call rebuilds it
        // again.
        if (CollectionUtils.isEmpty(schedulings)) {
            initScheduling();
        }
        return schedulings;
    }

    /**
     * init is called on each service call before its schedulings are read. The kept schedulings
     * are sorted by Scheduling's natural order.
     */
    public static ArrayList<Scheduling> getSchedulings(TicketList self) {
        ArrayList<Scheduling> result = new ArrayList<Scheduling>();
        if (CollectionUtils.isNotEmpty(self.mCollection)) {
            for (ServiceCall serviceCall : self.mCollection) {
                //init schedulings
                serviceCall.init();
                if (CollectionUtils.isNotEmpty(serviceCall.getSchedulings())) {
                    for (Scheduling scheduling : serviceCall.getSchedulings()) {
                        if (isSchedulingRemained(scheduling, self)) {
                            result.add(scheduling);
                        }
                    }
                }
            }
            Collections.sort(result);
        }

        return result;
    }



    /**
     * Matches against ServiceBasicData's technicianID; the list's own technician field is not
     * consulted here.
     */
    public static boolean isSchedulingRemained(Scheduling scheduling, TicketList self) {
        boolean isUserScheduling = false;
        if (scheduling.technician != null
                && scheduling.technician.equals(ServiceBasicData.getInstance().technicianID)) {
            isUserScheduling = true;
        }

        return isUserScheduling && isSchedulingDateBetweenStartAndEnd(scheduling,
                self.startDateTime, self.endDateTime);

    }

    /**
     * Tests for overlap by comparing the later of the two starts with the earlier of the two ends.
     * Example: a window of 09:00 to 17:00 and a scheduling at 16:30 with no end date give 16:30
     * and 16:30:01, so the scheduling is kept. With neither bound set, every scheduling passes.
     */
    private static boolean isSchedulingDateBetweenStartAndEnd(
            Scheduling scheduling, Date startDate, Date endDate) {
        if (startDate == null && endDate == null) {
            return true;
        }
        SimpleDateFormat formatter = DateUtils.dateTimeMinuteFormat;
        // scheduling start date
        Date schedulingStartDate = DateUtils.parseDate(formatter, scheduling.startDate + " "
                + scheduling.startTime);
        // assume scheduling is effective for another second
        Date schedulingEndDate = DateUtils.addToDate(schedulingStartDate, Calendar.SECOND, 1);
        if (!StringUtils.isEmpty(scheduling.endDate)) {
            schedulingEndDate = DateUtils.parseDate(formatter, scheduling.endDate + " "
                    + scheduling.endTime);
        }
        startDate = DateUtils.maxDate(startDate, schedulingStartDate);
        endDate = DateUtils.minDate(endDate, schedulingEndDate);
        return DateUtils.compareDatesOptionalDay(startDate, endDate, true) <= 0;
    }

    @Override
    public void clear() {
        if (schedulings != null) {
            schedulings.clear();
        }
        if (mCollection != null) {
            mCollection.clear();
        }
    }

    @Override
    public void copyFrom(List<ServiceCall> list) {

        // The collection is cleared first, so a null or empty list leaves it empty. Each call is
        // copied into a fresh ServiceCall, and the schedulings cache is left untouched.
        mCollection.clear();

        if (list == null || list.isEmpty()) {
            return;
        }
        for (ServiceCall obj : list) {
            ServiceCall newObj = new ServiceCall();
            newObj.copyFrom(obj);
            mCollection.add(newObj);
        }
    }

    @Override
    public void deserializeFromJSON(Object object) throws JSONException {
        super.deserializeFromJSON(object);
        // The schedulings cache is rebuilt from the freshly deserialized calls.
        initScheduling();
    }

    public Date getEndDateTime() {
        if (endDateTime == null) {
            return null;
        }
        // Returns a clone so callers cannot change the stored date.
        return (Date) endDateTime.clone();
    }

    public Date getStartDateTime() {
        if (startDateTime == null) {
            return null;
        }
        return (Date) startDateTime.clone();
    }

    public void initScheduling() {
        // The same list instance is reused, so references obtained from getSchedulings see the new
        // content.
        if (schedulings == null) {
            schedulings = new ArrayList<Scheduling>();
        } else {
            schedulings.clear();
        }
        schedulings.addAll(TicketList.getSchedulings(this));
    }

    @Override
    public String queryStatement() {
        return "";
    }

    @Override
    public void save() {

    }

    public void setEndDateTime(Date endDateTime) {
        // The value is cloned, then formatted into endDate with DateUtils.dateFormat. A null
        // argument throws, which setParam avoids.
        this.endDateTime = (Date) endDateTime.clone();
        this.endDate = DateUtils.dateFormat.format(this.endDateTime);
    }

    public void setParam(Date startDate, Date endDate, String technician,
                         ArrayList<String> exServiceCallIDs) {
        // Null dates keep their previous values. technician and exServiceCallIDs are always
        // overwritten, even with null.
        if (startDate != null) {
            setStartDateTime(startDate);
        }
        if (endDate != null) {
            setEndDateTime(endDate);
        }
        this.technician = technician;
        this.exServiceCallIDs = exServiceCallIDs;
    }

    public void setStartDateTime(Date startDateTime) {
        this.startDateTime = (Date) startDateTime.clone();
        this.startDate = DateUtils.dateFormat.format(this.startDateTime);
    }
}
