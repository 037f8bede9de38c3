/*
 * Declares a sales quotation canceller that adds nothing to DocumentCanceller.
 */
package b1.mobile.mbo.rensator.quotation;

import b1.mobile.mbo.rensator.DocumentCanceller;

public class SalesQuotationCanceller extends DocumentCanceller {

}
