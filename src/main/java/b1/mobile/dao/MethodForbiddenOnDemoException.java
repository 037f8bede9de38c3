/*
 * Reported to listeners when demo mode blocks a DemoForbidden method.
 */
package b1.mobile.dao;

public class MethodForbiddenOnDemoException extends Exception {

	public MethodForbiddenOnDemoException() {
		super("Method is not allowed on demo server");
	}
}
