/*
 * Titles an open-pipeline stage row with its name and opportunity count. A missing count is shown
 * as 0, so a stage "Proposal" with 12 gives "Proposal(12)" and with no count gives "Proposal(0)".
 */
package b1.mobile.android.fragment.opportunity;

import b1.mobile.mbo.opportunity.SalesStage;

public class PipelineOpenStageDecorator extends PipelineStageDecorator {

	public PipelineOpenStageDecorator(SalesStage data) {
		super(data);
	}

	@Override
	protected String getTitle(SalesStage stage) {
		Long countInLong = stage.opportunityCount;

		long count = 0;
		if (countInLong != null)
			count = countInLong.longValue();

		return String.format("%s(%d)", stage.stageName, count);
	}
}
