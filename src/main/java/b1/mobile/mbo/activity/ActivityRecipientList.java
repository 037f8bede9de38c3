/*
 * Holds activity recipients and can sort them by name in place.
 */
package b1.mobile.mbo.activity;

import b1.mobile.mbo.base.BaseBusinessObjectList;

import java.util.Collections;
import java.util.Comparator;

public class ActivityRecipientList extends BaseBusinessObjectList<ActivityRecipient>
{
	public void sortByName()
	{
		// Sorts the underlying collection itself and ignores case, so "ann" and "Ann" compare
		// equal.
		Collections.sort(mCollection, new Comparator<ActivityRecipient>() {
			@Override
			public int compare(ActivityRecipient lhs, ActivityRecipient rhs) {
				return lhs.name.compareToIgnoreCase(rhs.name);
			}});
	}
}
