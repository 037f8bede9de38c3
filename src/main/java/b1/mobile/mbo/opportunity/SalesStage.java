/*
 * Represents one pipeline stage with API-mapped fields for its sequence key, name, closing
 * percentage, stage number, opportunity count and status. isOpen and the min and max sequence are
 * plain state set by callers and are not mapped. copyFrom refreshes the mapped values from another
 * stage, getKeyValue and toString identify it by name, and queryStatement selects the stored row
 * by stage key.
 */
package b1.mobile.mbo.opportunity;

import b1.mobile.dao.greendao.SalesStageDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

import b1.mobile.dao.DataAccess;

/**
 * Pipeline stage of the sale opportunities. Non data access class
 * 
 */
public class SalesStage extends BaseBusinessObject {

	/**
	 * Read from SequenceNo, while stageNo below comes from Stageno; the stage lists take their
	 * minimum and maximum sequence from this key.
	 */
	@BaseApi.ApiProperty("SequenceNo") 
	public String stageKey;  //Sequence no in UI

	@BaseApi.ApiProperty("Name")
    public String stageName;

    @BaseApi.ApiProperty("ClosingPercentage")
    public String closingPercentage;

    @BaseApi.ApiProperty("Stageno")
	public String stageNo;

    @BaseApi.ApiProperty("OpportunityCount")
	public Long opportunityCount;

    @BaseApi.ApiProperty("Status")
	public String status;
    
    /**
     * These are neither API-mapped nor copied by copyFrom, so they keep their own values when a
     * stage is refreshed.
     */
    public boolean isOpen;
    public String minSequence;
    public String maxSequence;

	/**
	 * SequenceNo is stored in stageKey and Stageno in stageNo; every argument is kept unchanged.
	 */
	public SalesStage(String SequenceNo, String Name, String ClosingPercentage, String Stageno, Long OpportunityCount,
			String Status) {
		this.stageKey = SequenceNo;
		this.stageName = Name;
		this.closingPercentage = ClosingPercentage;
		this.stageNo = Stageno;
		this.opportunityCount = OpportunityCount;
		this.status = Status;
	}

    public SalesStage() {

    }

    @Override
    public void copyFrom(BaseBusinessObject source) {
        // Does nothing unless source is a SalesStage; only the six API fields are copied.
        if (source instanceof SalesStage) {
        	SalesStage salesStage = (SalesStage) source;
            
            this.stageKey = salesStage.stageKey;
            this.stageNo = salesStage.stageNo;
            this.stageName = salesStage.stageName;
            this.status = salesStage.status;
            this.closingPercentage = salesStage.closingPercentage;
            this.opportunityCount = salesStage.opportunityCount;
        }
    }

    public String getClosingPercentage() {
        return this.closingPercentage;
    }

    public boolean getIsOpen() {
        return this.isOpen;
    }

    @Override
    public String getKeyValue() {
        // The stage name serves as the key, so two stages with the same name share one key value.
        return this.stageName;
    }

    public String getMaxSequence() {
        return this.maxSequence;
    }

    public String getMinSequence() {
        return this.minSequence;
    }

    public Long getOpportunityCount() {
        return this.opportunityCount;
    }

    @Override
    public Class<? extends DataAccess> getReadDataAccessClass() {
        return null;
    }
    
    public String getStageKey() {
        return this.stageKey;
    }

    public String getStageName() {
        return this.stageName;
    }

    public String getStageNo() {
        return this.stageNo;
    }

    public String getStatus() {
        return this.status;
    }

    @Override
    public String queryStatement() {
        // Matches on the stage key column, so stageKey "3" gives <column> = '3'; a null key is
        // formatted as the text null.
        return String.format("%s = '%s'", SalesStageDao.Properties.stageKey.columnName, this.stageKey);
    }
    
    public void setClosingPercentage(String closingPercentage) {
        this.closingPercentage = closingPercentage;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setMaxSequence(String maxSequence) {
        this.maxSequence = maxSequence;
    }

    public void setMinSequence(String minSequence) {
        this.minSequence = minSequence;
    }

    public void setOpportunityCount(Long opportunityCount) {
        this.opportunityCount = opportunityCount;
    }

    public void setStageKey(String stageKey) {
        this.stageKey = stageKey;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setStageNo(String stageNo) {
        this.stageNo = stageNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Returns null when stageName is unset.
        return this.stageName;
    }

}
