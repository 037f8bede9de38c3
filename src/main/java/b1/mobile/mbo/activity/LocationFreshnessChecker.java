package b1.mobile.mbo.activity;

import android.location.Location;

import java.util.Date;

/**
 * A fix counts as fresh only if it is not in the future, at most 60 s old and accurate within 100
 * m.
 */
class LocationFreshnessChecker {

	// less than 1 min.
	public int maxAgeSeconds = 60;

	// less than 100 meters.
	public float maxAccuracy = 100f;

	public boolean isFresh(Location location) {
		if (location == null)
			return false;

		Date timestamp = new Date(location.getTime());

		// should not be in the future.
		Date date = new Date();
		if (date.before(timestamp))
			return false;

		// Integer division: 60.9 s truncates to 60 and still passes.
		if ((date.getTime() - timestamp.getTime()) / 1000 > maxAgeSeconds)
			return false;

		if (location.getAccuracy() > maxAccuracy)
			return false;

		return true;
	}

}
