package b1.mobile.dao;

import android.util.Log;

import b1.mobile.dao.DataAccess;

import java.lang.reflect.Proxy;

/**
 * Class that uses the Proxy pattern, this class
 * wraps DataAccess implementations and prevents
 * methods with @DemoForbidden annotation from being
 * executed whenever the app is configured to work under
 * DEMO mode.
 *
 */
public abstract class DataAccessFactory {

	/**
	 * Returns null when the proxy can't be built. One likely cause is the handler failing to
	 * create an instance of within through its no-argument constructor.
	 */
	public static DataAccess createProxy(Class within){
		try {
			// Only the DataAccess interface is proxied, so casting the result to the concrete
			// class fails.
			return (DataAccess) Proxy.newProxyInstance(DataAccessFactory.class.getClassLoader(),
				new Class[]{DataAccess.class}, new DemoFilterHandler(within));  
		} catch (Exception e) {
			Log.v("", e.getMessage());
		}
		return null;
	}
}
