/*
 * Holds the shared list of sales pipeline stages and loads it through the inherited get call,
 * acting as its own data-access listener. loadData clears the loaded flag, stores the caller's
 * listener and starts the fetch. The success callback sets the flag, forwards the result and
 * records the stage keys of the first and last stages as minSequence and maxSequence. The optional
 * status field narrows both the filter expression and the query statement, and save writes the
 * list and then each stage.
 */
package b1.mobile.mbo.opportunity;

import b1.mobile.dao.greendao.SalesStageDao;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import app.mobile.util.StringUtils;
import b1.mobile.dao.DataAccessListener;
import b1.mobile.mbo.base.BusinessObject;
import b1.mobile.mbo.base.DataLoadable;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper class of SalesStage list store in greenDB
 *
 */
public class PipelineStageList extends BaseBusinessObjectList<SalesStage> implements DataLoadable, DataAccessListener {
    // Property of PipelineStage List
    private static PipelineStageList instance;
    private DataAccessListener listener = null;
    private boolean isDataLoaded = false;

    public String status;
    public String minSequence;
    public String maxSequence;

    /**
     * Creates the shared instance on the first call and returns the same object afterwards, so
     * status and the sequence fields carry over between uses.
     */
    public static PipelineStageList getInstance() {
        if (instance == null) {
            instance = new PipelineStageList();
        }
        return instance;
    }

    public Object getData() {
        return mCollection;
    }

    @Override
    public String getFilterCause() {
        // With status "O" this builds Status eq 'O'; with status null or empty no condition is
        // added and the result is the empty string. Conditions are joined with " and ", so more
        // filters can be added to the list.
        List<String> condition = new ArrayList<String>(); // Condition need to
                                                          // set
        StringBuffer queryString = new StringBuffer(); // Expression string

        // -----Status---
        if (!StringUtils.isEmpty(this.status)) {
            String state = String.format("Status eq '%s'", this.status);
            condition.add(state);
        }

        String[] args = new String[condition.size()];
        condition.toArray(args);
        if (args.length != 0) {
            queryString.append(StringUtils.join(args, 0, condition.size(), " and "));
        }
        return queryString.toString();
    }

    @Override
    public String getOrderByCause() {
        return "Stageno asc";
    }

    @Override
    public String getOrderByField() {
        return SalesStageDao.Properties.stageKey.columnName;
    }

    @Override
    public boolean isDataLoaded() {
        return this.isDataLoaded;
    }

    @Override
    public void loadData(DataAccessListener listener) {
        // The flag is reset first so isDataLoaded reports false while the fetch runs; the stored
        // listener receives the later callbacks, so loadData must run before them.
        this.isDataLoaded = false;
        this.listener = listener;

        get(this);
    }

    @Override
    public void onDataAccessFailed(BusinessObject dataAccess, Throwable e) {
        // Failures go straight to the listener given to loadData, and isDataLoaded stays false.
        listener.onDataAccessFailed(dataAccess, e);
    }

    @Override
    public void onDataAccessSuccess(BusinessObject dataAccess) {
        // Only this object's own load is handled; callbacks for other objects are ignored.
        if (dataAccess == this) {
            this.isDataLoaded = true;
            // The listener is told before minSequence and maxSequence are updated, so inside that
            // callback they still hold the values from the previous load.
            this.listener.onDataAccessSuccess(this);
            // An empty result leaves the sequence fields unchanged; otherwise stages with keys 1,
            // 2 and 5 in that order give minimum 1 and maximum 5.
            if(mCollection.size() > 0){ // get min and max for PipelineStage list
                minSequence = mCollection.get(0).stageKey;
                int iSize = mCollection.size();
                maxSequence = mCollection.get(iSize - 1).stageKey;
            }
        }
    }

    @Override
    public void onPostDataAccess() {

    }

    @Override
    public void onPostDataAccess(BusinessObject dataAccess) {

    }

    @Override
    public void onPreDataAccess() {

    }

    @Override
    public void onPreDataAccess(BusinessObject dataAccess) {

    }

    @Override
    public String queryStatement() {

        // Conditions are collected and joined into queryString; with no status set this returns an
        // empty string.
        List<String> condition = new ArrayList<String>(); // Condition need to
                                                          // set
        StringBuffer queryString = new StringBuffer(); // Expression string

        // Status
        if (!StringUtils.isEmpty(status)) {
            // Uses the DAO's status column and an equals sign rather than the eq form of
            // getFilterCause, so status "O" gives <column> = 'O'.
            String state = String.format("%s = '%s'", SalesStageDao.Properties.status.columnName, status);
            condition.add(state);
        }

        String[] args = new String[condition.size()];
        condition.toArray(args);
        if (args.length != 0) {
            queryString.append(StringUtils.join(args, 0, condition.size(), " and "));
        }
        return queryString.toString();
    }

    @Override
    public void save() {
        // The list's own save runs first, then each stage is saved individually.
        super.save();
        for (SalesStage salesStage : mCollection) {
            salesStage.save();
        }
    }

}
