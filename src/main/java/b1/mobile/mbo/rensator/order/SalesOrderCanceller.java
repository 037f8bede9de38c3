/*
 * A sales-order DocumentCanceller that adds no members, so all its behaviour is inherited.
 */
package b1.mobile.mbo.rensator.order;

import b1.mobile.mbo.rensator.DocumentCanceller;

public class SalesOrderCanceller extends DocumentCanceller
{
}
