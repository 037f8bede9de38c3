/*
 * Its key is the resource string that ResourceUtil.getStringByName finds for serverName, not
 * serverName itself.
 */
package b1.mobile.mbo.fake.authenticate;

import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.ResourceUtil;

public class DemoEntity extends BaseBusinessObject
{
	public String serverName;
	
	@Override
	public String getKeyValue()
	{
		return ResourceUtil.getStringByName(serverName);
	}
}
