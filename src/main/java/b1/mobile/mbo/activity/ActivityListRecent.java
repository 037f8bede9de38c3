/*
 * Recent-activity list whose filter items always add conditions that exclude inactive and closed
 * activities to whatever the parent supplies.
 */
package b1.mobile.mbo.activity;

import b1.mobile.dao.DataAccessListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityListRecent extends ActivityList
{
	public ActivityListRecent()
	{
		super(new ActivityListBuilder(true));
		mBuilder.setActivityList(this);
	}

	@Override
	public List<String> getAllFilterCauseItems()
	{
		// A null list from the parent is replaced by a new one, so the two conditions are always
		// appended.
		List<String> items = super.getAllFilterCauseItems();

		if (items == null)
			items = new ArrayList<String>();
		// hide inactive and closed activities, always
		items.add("InactiveFlag ne 'tYES'");
		items.add("Closed ne 'tYES'");

		return items;
	}

	@Override
	public void get(DataAccessListener listener)
	{
		super.get(listener);
	}
}
