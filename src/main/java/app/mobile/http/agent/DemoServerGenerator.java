/*
 * Keeps a fixed table of demo server profiles keyed by profile name, each profile being a map from
 * a setting name to a string value. Every static getter looks a profile up by name and returns one
 * setting from it. The getters read the profile map without a null check, so an unknown name
 * throws NullPointerException; callers should test the name with hasProfile first. listServerNames
 * exposes the profile names as DemoEntity objects.
 */
package app.mobile.http.agent;

import b1.mobile.mbo.fake.authenticate.DemoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class DemoServerGenerator
{
	/**
	 * Double-brace initialisation builds anonymous HashMap subclasses: the outer map goes from
	 * profile name to an inner map, and the inner map goes from setting name to a string. Values
	 * such as the port and version stay strings, and the getters convert them where needed.
	 */
	private static Map profiles = new HashMap()
	{{
		put("PF_DEMO_GERMANY_HANA_30", new HashMap()
		{{
				put("mobileServiceVersion", "3.10");
				put("server", "https://demo-server.example");
				put("port", "40000");
				put("company", "SBODEMOUS");
				put("instance", "HDB@demo-server.example:30013");
				put("userCode", "demouser");
				put("password", "<PASSWORD>");
				put("companyLocalization","US");
				put("loginMode","OP");
				put("dbType","HANADB");
		}});
	}};

	public static String getDbType(String serverName)
	{
		return (String)(((Map)profiles.get(serverName)).get("dbType"));
	}

	/*
    Lists all defined demo server names as DemoEntity objects.
     */
	public static List listServerNames()
	{
		List demoEntities = new ArrayList();
		Set set = profiles.keySet();
		Iterator<String> iterator = set.iterator();

		while(iterator.hasNext())
		{
			DemoEntity de = new DemoEntity();
			de.serverName = iterator.next();
			demoEntities.add(de);
		}

		return demoEntities;
	}

	public static Float getMobileServiceVersion(String serverName)
	{
		// Parses the stored string, so "3.10" becomes 3.1f. A value that is not numeric throws
		// NumberFormatException.
		return Float.valueOf((String)(((Map)profiles.get(serverName)).get("mobileServiceVersion")));
	}

	public static String getServer(String serverName)
	{
		return (String)(((Map)profiles.get(serverName)).get("server"));
	}

	public static String getCompany(String serverName)
	{
		return (String)(((Map)profiles.get(serverName)).get("company"));
	}

	public static String getInstance(String serverName)
	{
		return (String)(((Map)profiles.get(serverName)).get("instance"));
	}

	public static String getCompanyLocalization(String serverName)
	{
		return (String)(((Map)profiles.get(serverName)).get("companyLocalization"));
	}

	public static String getPassword(String serverName)
	{
		return (String)(((Map)profiles.get(serverName)).get("password"));
	}

	public static String getPort(String serverName)
	{
		return (String)(((Map)profiles.get(serverName)).get("port"));
	}

	public static String getUserCode(String serverName)
	{
		return (String)(((Map)profiles.get(serverName)).get("userCode"));
	}

	public static boolean isOdLoginMode(String serverName)
	{
		// The constant is on the left, so a profile without a loginMode gives false instead of
		// throwing. The match ignores case, so "od" also counts; the shown profile's "OP" gives
		// false.
		if ("OD".equalsIgnoreCase((String)(((Map)profiles.get(serverName)).get("loginMode"))))
			return true;

		return false;
	}

	public static boolean hasProfile(String serverName)
	{
		// True only when the name maps to a non-null profile.
		return profiles.get(serverName) != null? true : false;
	}

}
