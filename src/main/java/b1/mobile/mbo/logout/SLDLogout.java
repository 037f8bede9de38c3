/*
 * Declares another business object that only inherits BaseBusinessObject's state and behavior.
 */
package b1.mobile.mbo.logout;

import b1.mobile.mbo.base.BaseBusinessObject;

public class SLDLogout extends BaseBusinessObject {
}
