/*
 * Typed list of ServiceCall objects that adds nothing to BaseBusinessObjectList.
 */
package b1.mobile.mbo.service;

import b1.mobile.mbo.base.BaseBusinessObjectList;

public class ServiceCallList extends BaseBusinessObjectList<ServiceCall> {

}
