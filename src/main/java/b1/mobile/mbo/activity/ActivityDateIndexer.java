/*
 * Supplies index keys for an indexed list by mapping each Activity to an ActivityDateKey parsed
 * from its startDate. When a key is passed to the constructor, a copy of that fixed key is
 * returned for every item instead. Parse errors are logged and give null.
 */
package b1.mobile.mbo.activity;

import mobile.android.widget.indexedlist.IndexKeyStrategy;
import app.mobile.util.AppLogger;
import app.mobile.util.DateUtils;

public class ActivityDateIndexer implements IndexKeyStrategy
{
	private ActivityDateKey sortKey = null; 
	
	public ActivityDateIndexer(ActivityDateKey adk)
	{
		if (adk != null)
		{
			// Copy the key so the indexer keeps its own instance.
			sortKey = (ActivityDateKey)adk.clone();
		} else {
			sortKey = null;
		}
	}

	@Override
	public Comparable computeIndexKey(Object item)
	{
		// The cast sits outside the try, so a non-Activity item throws instead of yielding null.
		Comparable sk = computeSortKey((Activity)item);
		
		return sk;
	}
	
	public Comparable computeSortKey(Activity item)
	{
		try
		{
			ActivityDateKey key = sortKey;
			
			// Only build a key from the item when no fixed key has been set.
			if (sortKey == null && item != null)
			{
				key = new ActivityDateKey(DateUtils.dateFormat.parse(item.startDate));
			}
			
			return key;
		} catch (Exception e)
		{
			AppLogger.error(e, e.getMessage());
		}
		
		return null;
	}

}
