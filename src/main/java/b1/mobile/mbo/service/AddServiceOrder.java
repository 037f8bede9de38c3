/*
 * Pairs a sales order with a service call in one business object, each mapped to its own API
 * property.
 */
package b1.mobile.mbo.service;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.rensator.order.SalesOrder;

public class AddServiceOrder extends BaseBusinessObject {
    public static final String BROADCAST_CHANGE_TAG = "addOrderToServiceCall";

    @BaseApi.ApiProperty("SalesOrder")
    public SalesOrder salesOrder;
    @BaseApi.ApiProperty("ServiceCall")
    public ServiceCall serviceCall;
}
