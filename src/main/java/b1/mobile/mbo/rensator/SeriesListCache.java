/*
 * Keeps four shared document series lists (sales order, quotation, business partner, delivery) and
 * loads them together as one cache. The first getInstance call sets each list's request
 * parameters. loadData then fetches all four with this object as the listener, and the cache marks
 * itself loaded once every list has reported success. intiDefaultSeries copies a loaded default
 * series onto a new document, or, for a Draft, looks up the name of the series it already has.
 */
package b1.mobile.mbo.rensator;

import b1.mobile.mbo.base.CacheBusinessObject;
import b1.mobile.mbo.rensator.delivery.Delivery;
import b1.mobile.mbo.rensator.draft.Draft;
import b1.mobile.mbo.rensator.order.SalesOrder;
import b1.mobile.mbo.rensator.quotation.SalesQuotation;

import b1.mobile.dao.DataAccessListener;

import b1.mobile.mbo.base.BusinessObject;

public class SeriesListCache extends CacheBusinessObject implements DataAccessListener {
    /**
     * The lists are static, so every instance and caller shares them. Their Params are filled in
     * only by the first getInstance call, not by field initialisation.
     */
    public static DocumentSeriesList orderSeriesList = new DocumentSeriesList();
    public static DocumentSeriesList quotationSeriesList = new DocumentSeriesList();
    public static DocumentSeriesList bpSeriesList = new DocumentSeriesList();
    public static DocumentSeriesList deliverySeriesList = new DocumentSeriesList();

    /**
     * Created on the first getInstance call and returned unchanged by later calls.
     */
    public static SeriesListCache Instance = null;

    @Override
    public void onPostDataAccess() {

    }

    @Override
    public void onPreDataAccess() {

    }

    /**
     * Only the call that creates the instance writes Params, so Document and DocumentSubType are
     * set once. A later clear does not reset them.
     */
    public static SeriesListCache getInstance() {
        if (Instance == null) {
            Instance = new SeriesListCache();

            orderSeriesList.Params.Document = "17";
            quotationSeriesList.Params.Document = "23";
            bpSeriesList.Params.Document = "2";
            bpSeriesList.Params.DocumentSubType = "C";
            deliverySeriesList.Params.Document = "15";
        }

        return Instance;
    }


    @Override
    public void clear() {
        // Empties all four shared lists as well as the base cache state, so series read through
        // intiDefaultSeries are gone until loadData runs again.
        super.clear();
        orderSeriesList.clear();
        quotationSeriesList.clear();
        bpSeriesList.clear();
        deliverySeriesList.clear();
    }

    /**
     * Each document type returns early when its list has no default series, leaving the document
     * unchanged. A Draft keeps its own series code and only gets a name. Any other document type
     * is left unchanged.
     */
    public void intiDefaultSeries(BaseDocument doc) {
        if (doc instanceof SalesOrder) {
            if (orderSeriesList.getDefaultSeries() == null) {
                return;
            }
            doc.setSeriesName(orderSeriesList.getDefaultSeries().name);
            doc.setSeries(orderSeriesList.getDefaultSeries().code);
        } else if (doc instanceof SalesQuotation) {
            if (quotationSeriesList.getDefaultSeries() == null) {
                return;
            }
            doc.setSeriesName(quotationSeriesList.getDefaultSeries().name);
            doc.setSeries(quotationSeriesList.getDefaultSeries().code);
        } else if (doc instanceof Draft) {
            Draft draft = (Draft) doc;
            // A quotation draft resolves its name against the quotation list and any other draft
            // against the order list, so the chosen list must already be loaded for the lookup to
            // find the code.
            DocumentSeriesList seriesList = (draft.isQuotaionDraft ? quotationSeriesList : orderSeriesList);
            doc.setSeriesName(seriesList.getSeriesNameByCode(draft.series));
        } else if (doc instanceof Delivery) {
            if (deliverySeriesList.getDefaultSeries() == null) {
                return;
            }
            doc.setSeriesName(deliverySeriesList.getDefaultSeries().name);
            doc.setSeries(deliverySeriesList.getDefaultSeries().code);
        }
    }

    @Override
    public void loadData(final DataAccessListener caller) {
        if(orderSeriesList == null || quotationSeriesList ==null) {
            return;
        }

        // The four requests are issued back to back without waiting for one another. Completion
        // order is not assumed, because each success callback re-checks all four lists.
        orderSeriesList.get(this);
        quotationSeriesList.get(this);
        bpSeriesList.get(this);
        deliverySeriesList.get(this);
    }

    @Override
    public void onPreDataAccess(BusinessObject businessObject) {

    }

    @Override
    public void onPostDataAccess(BusinessObject businessObject) {

    }

    /**
     * Marks the reporting list loaded, then sets the cache loaded only when all four checks pass.
     * For example, after order, quotation and partner succeed but delivery fails, the empty
     * failure handler below leaves the cache unloaded.
     */
    @Override
    public void onDataAccessSuccess(BusinessObject businessObject) {
        ((DocumentSeriesList)businessObject).setLoaded();

        if(orderSeriesList.isLoaded() && quotationSeriesList.isLoaded() &&
                bpSeriesList.isLoaded() && deliverySeriesList.isDataLoaded()) {
            setLoaded();
        }
    }

    @Override
    public void onDataAccessFailed(BusinessObject businessObject, Throwable error) {

    }
}
