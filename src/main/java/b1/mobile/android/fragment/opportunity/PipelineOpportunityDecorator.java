/*
 * Binds one Opportunity to a row of the view_pipeline_opportunity_list layout inside an expanded
 * pipeline stage. prepareView fills the title, closing rate, predicted closing date, amount and a
 * status circle from getData(). Unlike OpportunityListItemDecorator, the amount is shown as
 * maxLocalTotal's own string without StringUtils.formatAmount, and no background level is set.
 */
package b1.mobile.android.fragment.opportunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.opportunity.Opportunity;
import b1.sales.mobile.android.R;

import opportunity.OpportunityEditor;

public class PipelineOpportunityDecorator extends GenericListItem<Opportunity> {
	static final int LAYOUT = R.layout.view_pipeline_opportunity_list;

	public PipelineOpportunityDecorator(final Opportunity data) {
		super(data, LAYOUT, true);
	}

	/**
	 * The circle is chosen by checking open first, then sold; anything else gets the lost circle.
	 */
	public int getCircleRes(Opportunity opportunity) {
		if (OpportunityEditor.isOpen(opportunity)) {
			return R.drawable.circle_open;
		} else if (OpportunityEditor.isSold(opportunity)) {
			return R.drawable.circle_won;
		} else {
			return R.drawable.circle_lost;
		}
	}

	@Override
	public void prepareView(final View view) {
		super.prepareView(view);
		
		((TextView) view.findViewById(R.id.title)).setText(getData().displayedOpportunity());
		TextView titleTV = (TextView) view.findViewById(R.id.closingrate);
		titleTV.setText(getData().displayedClosingRate());
		// The closing-rate text is coloured by the opportunity's status through OpportunityEditor.
		titleTV.setTextColor(OpportunityEditor.getOpportunityStatusColor(getData()));
		((TextView) view.findViewById(R.id.enddate)).setText(getData().predictedClosingDate);
		((TextView) view.findViewById(R.id.amount)).setText(getData().maxLocalTotal.toString());
		((ImageView) view.findViewById(R.id.image)).setBackgroundResource(getCircleRes(getData()));
	}

	@Override
	public boolean isInteractive() {
		return true;
	}
}
