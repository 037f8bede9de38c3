/*
 * Binds one Opportunity to a row of the view_opportunity_list layout. prepareView fills the title,
 * closing rate, predicted closing date, formatted amount and a status circle from getData(). Both
 * the closing-rate colour and the circle come from OpportunityEditor's status checks.
 */
package b1.mobile.android.fragment.opportunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.opportunity.Opportunity;
import app.mobile.util.StringUtils;
import b1.sales.mobile.android.R;

import opportunity.OpportunityEditor;

public class OpportunityListItemDecorator extends GenericListItem<Opportunity> {
    static final int LAYOUT = R.layout.view_opportunity_list;

    public OpportunityListItemDecorator(final Opportunity opportunity) {
        super(opportunity, LAYOUT, true);
    }

    /**
     * The circle is chosen by checking open first, then sold. Any opportunity that is neither
     * falls through to the lost circle.
     */
    public int getCircleRes(final Opportunity data) {
        if (OpportunityEditor.isOpen(data)) {
            return R.drawable.circle_open;
        } else if (OpportunityEditor.isSold(data)) {
            return R.drawable.circle_won;
        } else {
            return R.drawable.circle_lost;
        }
    }

    @Override
    public void prepareView(final View view) {
        super.prepareView(view);
        ((TextView) view.findViewById(R.id.title)).setText(getData().displayedOpportunity());
        // titleTV holds the closing-rate view. Its text colour follows the opportunity's status,
        // not its closing rate.
        TextView titleTV = (TextView) view.findViewById(R.id.closingrate);
        titleTV.setText(getData().displayedClosingRate());
        titleTV.setTextColor(OpportunityEditor.getOpportunityStatusColor(getData()));
        ((TextView) view.findViewById(R.id.enddate)).setText(getData().predictedClosingDate);
        ((TextView) view.findViewById(R.id.amount)).setText(StringUtils.formatAmount(getData().maxLocalTotal.toString()));
        ((ImageView) view.findViewById(R.id.image)).setBackgroundResource(getCircleRes(getData()));
        // Applies the same background level 1 that PipelineStageDecorator uses for its rows.
        setViewBackgroundLevel(view, 1);
    }

    @Override
    public boolean isInteractive() {
        return true;
    }
}
