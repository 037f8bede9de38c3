/*
 * Adapts a BusinessPartner into a row of an indexed list. The row shows the card name as title,
 * the card code as subtitle, and an icon glyph chosen by card type. Both constructors start with
 * name-based index grouping; the second one then replaces it with the strategy passed in.
 * setGroupByName and setGroupbyCode switch the grouping key between card name and card code.
 */
package b1.mobile.android.fragment.businesspartner;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.AppContext;
import mobile.android.widget.indexedlist.IndexedListItem;
import mobile.android.widget.indexedlist.IndexKeyStrategy;
import mobile.android.widget.indexedlist.IndexStrategies;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import app.mobile.util.ResourceUtil;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public class BusinessPartnerDecorator extends IndexedListItem<BusinessPartner> {

    /**
     * Row layout shared by every instance and passed to the base class.
     */
    public static final int LAYOUT = LayoutRes.view_image_title_2x_subtitle;

    public BusinessPartnerDecorator(BusinessPartner bp) {
        super(bp, LAYOUT, true);
        setGroupByName();
    }

    public BusinessPartnerDecorator(BusinessPartner bp, IndexKeyStrategy strategy) {
        super(bp, LAYOUT, true);
        setGroupByName();
        setIndexStrategy(strategy);
    }

    @Override
    public int getCheckedViewLevel() {
        return 11;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public void prepareView(View v) {
        super.prepareView(v);
        TextView textImageIcon = (TextView) v.findViewById(ViewIds.image);
        TextView tvTitle = (TextView) v.findViewById(ViewIds.title);

        TextView tvSubtitle = (TextView) v.findViewById(ViewIds.subtitle1);
        BusinessPartner bp = getData();
        // Any of the three views may be missing from the inflated layout, so each is filled only
        // if it was found. A colour id of 0 from the scheme leaves the view's own text colour
        // unchanged.
        if (tvTitle != null) {
            tvTitle.setText(bp.cardName);
            int titleId = AppContext.getInstance().getColorScheme().getTitleColor();
            if (titleId != 0) {
                tvTitle.setTextColor(ResourceUtil.getColor(titleId));
            }
        }

        if (tvSubtitle != null) {
            tvSubtitle.setText(bp.cardCode);
            int subtitleId = AppContext.getInstance().getColorScheme().getSubtitleColor();
            if (subtitleId != 0) {
                tvSubtitle.setTextColor(ResourceUtil.getColor(subtitleId));
            }
        }
        
        // The content description is set before the type check, so unknown card types still get a
        // spoken label.
        if( textImageIcon != null ) {
            textImageIcon.setContentDescription(getData().getBPTypeLocalized());

            int resId = 0;
            // Only the card types "cCustomer" and "cLid" get an icon. Any other type returns early
            // and leaves the icon text untouched.
            if ("cCustomer".equals(bp.cardType)) 
                resId = AppContext.getInstance().getEntityDisplay().getCustomerIcon();
            else if ("cLid".equals(bp.cardType))
                resId = AppContext.getInstance().getEntityDisplay().getLeadIcon();
            else
                return;
            
            // resId is passed to TextView.setText(int), which loads the text from a string
            // resource.
            textImageIcon.setText(resId);
        }

    }
    
    public void setGroupByName() {
        setIndexStrategy(IndexStrategies.cardNameStrategy);
    }
    
    public void setGroupbyCode() {
        setIndexStrategy(IndexStrategies.cardCodeStrategy);
    }
}
