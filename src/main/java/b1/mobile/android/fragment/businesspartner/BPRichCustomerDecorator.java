/*
 * Turns one business partner into a list row showing its name, code, icon, RFM star rating,
 * recency, frequency and monetary figures, account balance, credit use, churn, a projected date
 * and average sales-order amount. prepareView is the entry point. It lets the base item prepare
 * the view, sets the row divider from this item's place in its owning collection, then fills each
 * text view; any view the layout lacks comes back null from findViewById and is skipped. The churn
 * label and probability appear only when disableChurn is false and
 * VersionController.shouldEnableChurn() returns true. The index strategy decides which key the row
 * is grouped under; card name is the default.
 */
package b1.mobile.android.fragment.businesspartner;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import b1.mobile.android.AppContext;
import b1.mobile.android.SalesApplication;
import b1.mobile.android.VersionController;
import mobile.android.widget.indexedlist.IndexedListItem;
import mobile.android.widget.indexedlist.IndexKeyStrategy;
import mobile.android.widget.indexedlist.IndexStrategies;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import app.mobile.util.ResourceUtil;
import app.mobile.util.AppLogger;

import b1.sales.mobile.android.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Locale;

public class BPRichCustomerDecorator extends IndexedListItem<BusinessPartner> {

    /**
     * Also serves as this row's view type: prepareDivider compares neighbours against it, and the
     * fragment registers it with the collection.
     */
    public static final int LAYOUT = R.layout.view_bp_customer;

    /**
     * When true, both churn views are blanked whatever VersionController says.
     */
    private boolean disableChurn;

    /**
     * Groups under the card name strategy; use the other constructor to choose a different key,
     * such as card code.
     */
    public BPRichCustomerDecorator(BusinessPartner item, boolean disableChurn) {
        super(item, LAYOUT, true);
        this.disableChurn = disableChurn;
        setIndexStrategy(IndexStrategies.cardNameStrategy);
    }

    public BPRichCustomerDecorator(BusinessPartner item, boolean disableChurn, IndexKeyStrategy indexKeyStrategy) {
        super(item, LAYOUT, true);
        this.disableChurn = disableChurn;
        setIndexStrategy(indexKeyStrategy);
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    /**
     * The returned int is passed to TextView.setText(int), which treats it as a string resource
     * id. Partners that BusinessPartner.isCustomer rejects get the lead icon.
     */
    public int getIcon(BusinessPartner item) {
        if (BusinessPartner.isCustomer(item)) {
            return AppContext.getInstance().getEntityDisplay().getCustomerIcon();
        } else {
            return AppContext.getInstance().getEntityDisplay().getLeadIcon();
        }
    }

    /**
     * Scans the owning collection for this exact instance (identity, not equals), so each bind
     * costs a pass over the list. Example: with [header, A, B, header, C], A keeps its divider, B
     * hides it because a header follows, and C hides it as the last item. If the instance is not
     * found, hidden stays false and the divider shows. Nothing changes when no collection
     * reference is set.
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
                    else if (collectionWeakReference.get().getItem(i + 1).getViewType() != BPRichCustomerDecorator.LAYOUT) {
                        hidden = true;
                    }
                    break;
                }
            }

            // Assumes the layout contains bp_divider; both branches below call into this view.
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
        LinearLayout starViewsContainer = (LinearLayout) convertView.findViewById(R.id.starViewsContainer);
        TextView recencyTextView = (TextView) convertView.findViewById(R.id.recencyTextView);
        TextView frequencyTextView = (TextView) convertView.findViewById(R.id.frequencyTextView);
        TextView monetaryTextView = (TextView) convertView.findViewById(R.id.monetaryTextView);
        TextView accountBalanceTextView = (TextView) convertView.findViewById(R.id.accountBalanceTextView);
        TextView creditLimitTextView = (TextView) convertView.findViewById(R.id.creditLimitTextView);
        TextView probTextTextView = (TextView) convertView.findViewById(R.id.probTextTextView);
        TextView probabilityTextView = (TextView) convertView.findViewById(R.id.probabilityTextView);
        TextView proposedDateTextView = (TextView) convertView.findViewById(R.id.proposedDateTextView);
        TextView soAmountTextView = (TextView) convertView.findViewById(R.id.soAmountTextView);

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
        // A fresh renderer is built on every bind from the star container and data.rfm.
        StarRatingRenderer renderer = new StarRatingRenderer(starViewsContainer, convertView);
        renderer.setRating(data.rfm);

        if (recencyTextView != null) {
            // recency is parsed as an int only to choose the wording: "1" or "0" gives DAY_AGO and
            // "3" gives DAYS_AGO. A non-numeric value throws NumberFormatException, which is not
            // caught here.
            String recencyText = String.format("R: %s %s", data.recency, Integer.parseInt(data.recency) > 1 ? SalesApplication.getInstance().getString(R.string.DAYS_AGO) : SalesApplication.getInstance().getString(R.string.DAY_AGO));
            recencyTextView.setText(recencyText);

            // Set color of text view, split color by ":"
            setColorForTextView(recencyTextView, ":",
                    ResourceUtil.getStringById(R.color.fiori_dark_black),
                    ResourceUtil.getStringById(R.color.fiori_blue));
        }

        if (frequencyTextView != null) {
            try {
                // Pattern ".0" always shows one fraction digit but no forced leading zero: 12
                // prints "12.0" and 0.5 prints ".5". A null frequency throws NullPointerException
                // and a non-numeric one throws NumberFormatException, a subclass of
                // IllegalArgumentException. Both are caught and logged, and the view keeps
                // whatever text it already had.
                DecimalFormat decimalFormat = new DecimalFormat(".0");
                float f = Float.parseFloat(data.frequency);
                String frequency = decimalFormat.format(f);
                frequencyTextView.setText(String.format("F: %s %s", frequency, SalesApplication.getInstance().getString(R.string.SOSYR)));

            } catch (NullPointerException | ArithmeticException | IllegalArgumentException ex) {
                AppLogger.debug(ex.getMessage());
            }
            // Set color of text view, split color by ":"
            setColorForTextView(frequencyTextView, ":",
                    ResourceUtil.getStringById(R.color.fiori_dark_black),
                    ResourceUtil.getStringById(R.color.fiori_blue));

        }

        if (monetaryTextView != null) {
            // The amount string is formatted by the inherited generateAmountByString before
            // getting the "M:" prefix.
            String monetaryText = String.format("M: %s", generateAmountByString(data.monetary));
            monetaryTextView.setText(monetaryText);

            // Set color of text view, split color by ":"
            setColorForTextView(monetaryTextView, ":",
                    ResourceUtil.getStringById(R.color.fiori_dark_black),
                    ResourceUtil.getStringById(R.color.fiori_blue));
        }

        if (accountBalanceTextView != null) {
            accountBalanceTextView.setText(String.format("%s: %s", SalesApplication.getInstance().getString(R.string.ACCOUNT_BALANCE), generateAmountByString(data.accountBalance)));
            setColorForTextView(accountBalanceTextView, ":", ResourceUtil.getStringById(R.color.fiori_dark_black), ResourceUtil.getStringById(R.color.priority_medium));
        }

        if (creditLimitTextView != null) {
            // "-1" marks an unavailable percentage and is shown as "N/A"; every other value is
            // shown as given.
            String creditLimit = data.creditLimitUsedPercentage;
            if (creditLimit.equals("-1")) {
                creditLimit = "N/A";
            }
            creditLimitTextView.setText(String.format("%s: %s", SalesApplication.getInstance().getString(R.string.CREDIT_LIMIT_USED), creditLimit));
            setColorForTextView(creditLimitTextView, ":", ResourceUtil.getStringById(R.color.fiori_dark_black), ResourceUtil.getStringById(R.color.priority_medium));
        }

        if (probTextTextView != null) {
            // Both conditions must hold, so a row built with disableChurn true never shows churn
            // even on a version that enables it.
            if (!disableChurn && VersionController.shouldEnableChurn()) {
                probTextTextView.setText(String.format("%s: %s", SalesApplication.getInstance().getString(R.string.CHURN), data.probText));
                setColorForTextView(probTextTextView, ":", ResourceUtil.getStringById(R.color.fiori_dark_black), ResourceUtil.getStringById(R.color.priority_medium));
            } else {
                probTextTextView.setText("");
            }
        }

        if (probabilityTextView != null) {
            if (!disableChurn && VersionController.shouldEnableChurn()) {
                try {
                    // probability is a fraction scaled to a percent with one decimal, for example
                    // "0.256" gives 25.6 and shows as "(25.6%)", and "0" shows as "(0.0%)". Parse
                    // failures are logged and leave the view unchanged.
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    float floatPercentage = Float.parseFloat(data.probability)*100;
                    String formattedPercentage = decimalFormat.format(floatPercentage) + "%";
                    probabilityTextView.setText(String.format("(%s)", formattedPercentage));
                } catch (NullPointerException | ArithmeticException | IllegalArgumentException ex) {
                    AppLogger.debug(ex.getMessage());
                }
            }
            else {
                probabilityTextView.setText("");
            }
        }

        if (proposedDateTextView != null) {
            String rawPRD = data.prd;
            // prd is a day count, parsed as a float and truncated toward zero by intValue, so
            // "12.7" becomes 12. This parse has no try block, so a non-numeric value throws.
            float floatPRD = Float.parseFloat(rawPRD);
            long intPRD = Float.valueOf(floatPRD).intValue();
            Date now = new Date();
            // The L suffixes force long arithmetic. For 30 days the product is 2,592,000,000 ms,
            // which would overflow an int.
            long newTime = now.getTime() + intPRD * 24L * 60L * 60L * 1000L;
            Date futureDate = new Date(newTime);
            // Shown as a long date in the device locale, counted from the current time at bind.
            DateFormat df = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
            String futureDateString = df.format(futureDate);
            proposedDateTextView.setText(String.format("%s: %s", SalesApplication.getInstance().getString(R.string.P_R_D), futureDateString));
        }

        if (soAmountTextView != null) {
            // Shows the average sales-order amount followed by the SO label, as "amount / SO".
            soAmountTextView.setText(String.format("%s / %s", generateAmountByString(data.averageSOAmount), SalesApplication.getInstance().getString(R.string.SO)));
        }
    }

}
