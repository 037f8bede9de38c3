/*
 * Business object type with no members of its own beyond BaseBusinessObject.
 */
package b1.mobile.mbo.login;

import b1.mobile.mbo.base.BaseBusinessObject;

public class OIDCLogin extends BaseBusinessObject {
}
