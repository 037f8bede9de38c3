/*
 * Turns one lead business partner into a list row showing name, code, icon, days since last
 * activity, number of open opportunities, potential amount and industry. prepareView lets the base
 * item prepare the view, sets the divider from this item's neighbours in the owning collection,
 * then fills each text view the layout provides. The industry name comes from the IndustryList
 * singleton: it is read at once if that list is loaded, otherwise it is loaded and written to the
 * view by callbacks. The divider rule matches the customer row but compares against this class's
 * LAYOUT.
 */
package b1.mobile.android.fragment.businesspartner;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.AppContext;
import b1.mobile.android.SalesApplication;
import mobile.android.widget.indexedlist.IndexedListItem;
import mobile.android.widget.indexedlist.IndexKeyStrategy;
import mobile.android.widget.indexedlist.IndexStrategies;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.IndustryList;
import app.mobile.util.ResourceUtil;
import b1.mobile.dao.DataAccessListener;
import b1.mobile.mbo.base.BusinessObject;

import b1.sales.mobile.android.R;

public class BPRichLeadDecorator extends IndexedListItem<BusinessPartner> {

    /**
     * Also serves as this row's view type, compared against the next item's type in
     * prepareDivider.
     */
    public static final int LAYOUT = R.layout.view_bp_lead;

    /**
     * Groups under the card name strategy; the other constructor lets the caller pick the key.
     */
    public BPRichLeadDecorator(BusinessPartner item) {
        super(item, LAYOUT, true);
        setIndexStrategy(IndexStrategies.cardNameStrategy);
    }

    public BPRichLeadDecorator(BusinessPartner item, IndexKeyStrategy indexKeyStrategy) {
        super(item, LAYOUT, true);
        setIndexStrategy(indexKeyStrategy);
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    /**
     * Returns the customer icon if BusinessPartner.isCustomer accepts the item, so a row in this
     * lead list can still show it. The int goes to TextView.setText(int) as a string resource id.
     */
    public int getIcon(BusinessPartner item) {
        if (BusinessPartner.isCustomer(item)) {
            return AppContext.getInstance().getEntityDisplay().getCustomerIcon();
        } else {
            return AppContext.getInstance().getEntityDisplay().getLeadIcon();
        }
    }

    /**
     * Finds this exact instance by identity in the collection. The divider hides when this is the
     * last item or when the next item is not a lead row, such as a header, and it stays visible
     * when the instance is not found.
     */
    private void prepareDivider(View convertView) {
        if (collectionWeakReference != null) {
            boolean hidden = false;
            // Hide this divider if this is the last item or the next item has a different layout
            for (int i = 0; i < collectionWeakReference.get().count(); i++) {
                if (this == collectionWeakReference.get().getItem(i)) {
                    // Last item
                    if (i >= collectionWeakReference.get().count() - 1) {
                        hidden = true;
                    }
                    // Next item has a different layout
                    else if (collectionWeakReference.get().getItem(i + 1).getViewType() != BPRichLeadDecorator.LAYOUT) {
                        hidden = true;
                    }
                    break;
                }
            }

            View helper = convertView.findViewById(R.id.bp_divider);

            if (hidden) {
                helper.setVisibility(View.GONE);
            } else {
                helper.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void prepareView(View convertView) {
        super.prepareView(convertView);

        prepareDivider(convertView);

        TextView image = (TextView) convertView.findViewById(R.id.image);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView subTitle = (TextView) convertView.findViewById(R.id.subtitle);
        TextView recencyTextView = (TextView) convertView.findViewById(R.id.recencyTextView);
        TextView openOpportunityTextView = (TextView) convertView.findViewById(R.id.openOppoTextView);
        TextView amountTextView = (TextView) convertView.findViewById(R.id.amountTextView);
        TextView industryTextView = (TextView) convertView.findViewById(R.id.industryTextView);

        BusinessPartner data = getData();

        if (title != null) {
            title.setText(data.cardName);
        }
        if (subTitle != null) {
            subTitle.setText(data.cardCode);
        }
        if (image != null) {
            image.setText(getIcon(getData()));
        }

        if (recencyTextView != null) {
            String lastActivity = data.lastActivityDays;
            // lastActivityDays is parsed as an int only to choose the wording: "1" gives DAY_AGO
            // and "5" gives DAYS_AGO. A non-numeric value throws NumberFormatException, which is
            // not caught.
            recencyTextView.setText(Integer.parseInt(lastActivity) > 1 ? String.format("%s: %s %s", SalesApplication.getInstance().getString(R.string.RECENT_ACTIVITY), lastActivity, SalesApplication.getInstance().getString(R.string.DAYS_AGO)) : String.format("%s: %s %s",SalesApplication.getInstance().getString(R.string.RECENT_ACTIVITY),   lastActivity, SalesApplication.getInstance().getString(R.string.DAY_AGO)));

            // Set color of text view, split color by ":"
            setColorForTextView(recencyTextView, ":",
                    ResourceUtil.getStringById(R.color.fiori_dark_black),
                    ResourceUtil.getStringById(R.color.fiori_blue));
        }

        if (openOpportunityTextView != null) {
            // The open-opportunity count is shown exactly as the string field holds it.
            openOpportunityTextView.setText(String.format("%s: %s", SalesApplication.getInstance().getString(R.string.OPEN_OPP), data.numOfOpenOppotunity));
            setColorForTextView(openOpportunityTextView, ":", ResourceUtil.getStringById(R.color.fiori_dark_black), ResourceUtil.getStringById(R.color.fiori_blue));
        }

        if (amountTextView != null) {
            // The potential amount is formatted by the inherited generateAmountByString and
            // coloured with the medium-priority colour after the colon.
            amountTextView.setText(String.format("%s: %s", SalesApplication.getInstance().getString(R.string.POTENTIAL_AMOUNT), generateAmountByString(data.totalPotentialAmount)));
            setColorForTextView(amountTextView, ":", ResourceUtil.getStringById(R.color.fiori_dark_black), ResourceUtil.getStringById(R.color.priority_medium));
        }

        if (industryTextView != null) {
            // Kept final so it can be captured by the anonymous listener in getIndustryByCode.
            final String industryCode = data.industry;
            getIndustryByCode(industryTextView, industryCode);
        }
    }

    /**
     * If IndustryList is already loaded, the name is looked up and shown at once. Otherwise a load
     * is started, and its callbacks write to the TextView captured by this call: "..." when access
     * begins, the looked-up name on success, "N/A" on failure. Every branch colours the text after
     * the colon the same way.
     */
    private void getIndustryByCode(final TextView industryTextView, final String industryCode) {
        if (IndustryList.getInstance().isDataLoaded()) {
            String industryName = IndustryList.getInstance().getIndustryNameByCode(industryCode);
            industryTextView.setText(String.format("%s: %s", SalesApplication.getInstance().getString(R.string.INDUSTRY), industryName));
            setColorForTextView(industryTextView, ":", ResourceUtil.getStringById(R.color.fiori_dark_black), ResourceUtil.getStringById(R.color.priority_medium));
        } else {
            IndustryList.getInstance().get(new DataAccessListener() {
                // The overloads that take a BusinessObject do nothing; only the no-argument
                // onPreDataAccess below shows the placeholder.
                @Override
                public void onPreDataAccess(BusinessObject businessObject) {

                }

                @Override
                public void onPostDataAccess(BusinessObject businessObject) {

                }

                @Override
                public void onDataAccessFailed(BusinessObject businessObject, Throwable throwable) {
                    industryTextView.setText(String.format("%s: %s", SalesApplication.getInstance().getString(R.string.INDUSTRY), "N/A"));
                    setColorForTextView(industryTextView, ":", ResourceUtil.getStringById(R.color.fiori_dark_black), ResourceUtil.getStringById(R.color.priority_medium));
                }

                @Override
                public void onDataAccessSuccess(BusinessObject businessObject) {
                    // Looks the name up only after the load succeeds, using the code captured at
                    // bind time.
                    String industryName = IndustryList.getInstance().getIndustryNameByCode(industryCode);
                    industryTextView.setText(String.format("%s: %s", SalesApplication.getInstance().getString(R.string.INDUSTRY), industryName));
                    setColorForTextView(industryTextView, ":", ResourceUtil.getStringById(R.color.fiori_dark_black), ResourceUtil.getStringById(R.color.priority_medium));
                }

                @Override
                public void onPreDataAccess() {
                    // Shows "..." as a placeholder while the industry list is loading.
                    industryTextView.setText(String.format("%s: %s", SalesApplication.getInstance().getString(R.string.INDUSTRY), "..."));
                    setColorForTextView(industryTextView, ":", ResourceUtil.getStringById(R.color.fiori_dark_black), ResourceUtil.getStringById(R.color.priority_medium));
                }

                @Override
                public void onPostDataAccess() {

                }
            });
        }
    }

}
