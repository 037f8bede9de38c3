/*
 * Renders a pipeline stage header row whose title comes from the overridable getTitle. The colour
 * scheme can recolour that title. isExpaned records whether the fragment currently shows the
 * stage's opportunities beneath it.
 */
package b1.mobile.android.fragment.opportunity;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.AppContext;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.opportunity.SalesStage;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

public class PipelineStageDecorator extends GenericListItem<SalesStage> {
	static final int LAYOUT = R.layout.view_pipeline_stage_item;
	/**
	 * Set and toggled by OpportunityPipelineListFragment. buildSource sets it from whether the
	 * stage's list has items.
	 */
	public boolean isExpaned = false;

	public PipelineStageDecorator(final SalesStage data) {
		super(data, LAYOUT, true);
	}

	/**
	 * The base title is just the stage name; PipelineOpenStageDecorator overrides this to append
	 * the count.
	 */
	protected String getTitle(SalesStage data) {
		return data.stageName;
	}

	@Override
	public void prepareView(final View view) {
		TextView titleTV = (TextView) view.findViewById(R.id.title);

		titleTV.setText(getTitle(getData()));

		// A zero resource means the color scheme defines no title color.
		int titleColorRes = AppContext.getInstance().getColorScheme().getTitleColorRes();
		if (titleColorRes != 0)
			titleTV.setTextColor(ResourceUtil.getColor2(titleColorRes));

		// Uses background level 1, the same as OpportunityListItemDecorator rows.
		setViewBackgroundLevel(view, 1);
	}

	@Override
	public boolean isInteractive() {
		return true;
	}
}
