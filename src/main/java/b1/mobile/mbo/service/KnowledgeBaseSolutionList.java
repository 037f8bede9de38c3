/*
 * Pages through knowledge-base solutions ordered by SolutionCode, and can narrow them to a set of
 * solution codes for both the remote filter and the local query. Parsing and saving visit each
 * solution in the current collection.
 */
package b1.mobile.mbo.service;

import app.mobile.util.CollectionUtils;
import app.mobile.util.FilterBuilder;

import b1.mobile.dao.greendao.KnowledgeBaseSolutionDao;
import b1.mobile.mbo.base.BusinessObjectPagingList;

import java.util.ArrayList;

import org.json.JSONException;

public class KnowledgeBaseSolutionList extends BusinessObjectPagingList<KnowledgeBaseSolution> {
    /**
     * Empty by default, which makes both filters empty strings. The setter stores the caller's
     * list itself, so later changes to that list change the filters.
     */
    private ArrayList<Long> solutionIds = new ArrayList<>();

    public KnowledgeBaseSolutionList() {
        this.orderByField = "SolutionCode";
    }

    @Override
    public void deserializeFromJSON(Object json) throws JSONException {
        super.deserializeFromJSON(json);
        // init links each parsed solution's user fields after the base class fills the collection.
        if (CollectionUtils.isNotEmpty(mCollection)) {
            for (KnowledgeBaseSolution kbs : mCollection) {
                kbs.init();
            }
        }
    }

    @Override
    public String getFilterCause() {
        return !CollectionUtils.isNotEmpty(solutionIds) ? "" : FilterBuilder.buildOrEqFilter("SolutionCode", solutionIds);
    }

    public ArrayList<Long> getSolutionIds() {
        return solutionIds;
    }

    @Override
    public String queryStatement() {
        return !CollectionUtils.isNotEmpty(solutionIds) ? "" : FilterBuilder.buildOrEqualsFilter(KnowledgeBaseSolutionDao.Properties.solutionCode.columnName, solutionIds);
    }

    @Override
    public void save() {
        // Each solution saves its attachment, its row and then its user fields in turn. An
        // exception stops the saves that remain.
        if (CollectionUtils.isNotEmpty(mCollection)) {
            for (KnowledgeBaseSolution kbs : mCollection) {
                kbs.save();
            }
        }
    }

    public void setSolutionIds(ArrayList<Long> solutionIds) {
        this.solutionIds = solutionIds;
    }
}
