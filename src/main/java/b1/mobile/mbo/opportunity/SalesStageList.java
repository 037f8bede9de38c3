/*
 * Keeps one shared, cached list of sales stages and, after each JSON load, records the stage keys
 * of its first and last entries as minSequence and maxSequence.
 */
package b1.mobile.mbo.opportunity;

import b1.mobile.mbo.base.CachedBusinessObjectList;

import org.json.JSONException;

/**
 * Wrapper class of SalesStage 
 * 
 */
public class SalesStageList extends CachedBusinessObjectList<SalesStage> {

	private static SalesStageList instance;
    
    /* list pipeline stage properties*/
    public String minSequence;
    public String maxSequence;

    public static SalesStageList getInstance() {
        if (instance == null) {
            instance = new SalesStageList();
        }
        return instance;
    }
    
    @Override
    public void deserializeFromJSON(Object jsonValue) throws JSONException {
        // The parent fills mCollection first; an empty result leaves the previous minimum and
        // maximum in place.
        super.deserializeFromJSON(jsonValue);
        if (this.mCollection.size() > 0) {
            this.minSequence = this.mCollection.get(0).stageKey;
            int iSize = mCollection.size();
            this.maxSequence = this.mCollection.get(iSize - 1).stageKey;
        }
    }

    
}
