/*
 * Activity list for syncing whose filter items always exclude inactive and closed activities, on
 * top of the parent's items.
 */
package b1.mobile.mbo.activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityListToBeSynced extends ActivityList {

    public ActivityListToBeSynced() {
        super(new ActivityListBuilder(true));
        mBuilder.setActivityList(this);
    }

    @Override
    public List<String> getAllFilterCauseItems() {
        // A null parent list is replaced by an empty one before the two conditions are appended.
        List<String> items = super.getAllFilterCauseItems();

        if (items == null)
            items = new ArrayList<String>();
        // hide inactive and closed activities, always
        items.add("InactiveFlag ne 'tYES'");
        items.add("Closed ne 'tYES'");

        return items;
    }
}
