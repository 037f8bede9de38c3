/*
 * A shared cached list of shipping types, seeded on first access with one entry whose code and
 * name are empty.
 */
package b1.mobile.mbo.inventory;

import b1.mobile.mbo.base.CachedBusinessObjectList;

public class ShippingTypeList extends CachedBusinessObjectList<ShippingType>
{
	private static ShippingTypeList mInstance;

	public static ShippingTypeList getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new ShippingTypeList();
			ShippingType emptyType = new ShippingType();
			emptyType.code = "";
			emptyType.name = "";
			mInstance.add(emptyType);
		}
		return mInstance;
	}

	public String getBONameByCode(String code)
	{
		// The first matching code wins. An empty code and an unknown code both give an empty name.
		String name = "";
		for (ShippingType object : mCollection)
		{
			if (object.code.equals(code))
			{
				name = object.name;
				break;
			}
		}
		return name;
	}
}
