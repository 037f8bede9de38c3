/*
 * Turns a sales document into its PDF through a chain of requests that all report back to this
 * object. get loads the default layout code for the document's customer, the current user and a
 * report code chosen by document kind and type. onDataAccessSuccess then loads that layout as a
 * ReportingService or a CrystalReport, fills its document-key, object-id and, for invoices,
 * extparam prompts from the document, and requests the resulting parameter list. When that list
 * returns, the optional fragment is updated and the PDF is saved and opened.
 */
package b1.mobile.mbo.analytics;

import b1.mobile.android.VersionController;
import b1.mobile.android.fragment.DataAccessListFragment2;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.delivery.Delivery;
import b1.mobile.mbo.rensator.invoice.Invoice;
import b1.mobile.mbo.rensator.order.SalesOrder;
import b1.mobile.mbo.rensator.quotation.SalesQuotation;
import b1.mobile.mbo.user.UserList;
import app.mobile.util.ResourceUtil;

import com.android.volley.VolleyError;

import b1.mobile.dao.DataAccessListener;

import b1.mobile.mbo.base.BusinessObject;

import app.resources2.StringIds;

import java.util.ArrayList;

/**
 * DocumentDefaultLayout is used to get the default layout code of sales documents
 */
public class DocumentDefaultLayout extends BaseBusinessObject implements DataAccessListener {
    /**
     * Sent as Category. The paired codes below are report codes per document type, with suffix 1
     * for service documents and 2 for all others.
     */
    public static final String CATEGORY_CR = "rlcCrystal";
    public static final String QUT1 = "QUT1", QUT2 = "QUT2", RDR1 = "RDR1", RDR2 = "RDR2";
    public static final String DLN1 = "DLN1", DLN2 = "DLN2", INV1 = "INV1", INV2 = "INV2";

    @BaseApi.ApiProperty("CardCode")
    public String cardCode;

    @BaseApi.ApiProperty("UserID")
    public Long userId;

    @BaseApi.ApiProperty("Category")
    public String category;

    @BaseApi.ApiProperty("ReportCode")
    public String reportCode;

    @BaseApi.ApiProperty("LayoutCode")
    public String layoutCode;

    /**
     * sales document's object, to generate sales document's pdf
     */
    public BaseDocument document;

    /**
     * DataAccessListFragment2, notified of the progress and the result
     */
    private DataAccessListFragment2 fragment;

    /**
     * document must be non-null; the constructor reads it right away to derive cardCode and
     * reportCode.
     */
    public DocumentDefaultLayout(BaseDocument document, DataAccessListFragment2 fragment) {
        this.document = document;
        this.cardCode = document.getCardCode();
        // The current user's key is taken at construction, not at request time.
        this.userId = UserList.getInstance().getCurrentUserKey();
        this.reportCode = getReportCode();
        this.category = CATEGORY_CR;
        this.fragment = fragment;
    }

    /**
     * A SalesOrder with doc type "dDocument_Service" gives RDR1, and a Delivery of any other type
     * gives DLN2. Every document that is not an order, quotation or delivery falls through to the
     * invoice codes.
     */
    private String getReportCode() {
        String code;
        if (document instanceof SalesOrder) {
            code = document.getDocType().equals("dDocument_Service")
                    ? RDR1 : RDR2;
        } else if (document instanceof SalesQuotation) {
            code = document.getDocType().equals("dDocument_Service")
                    ? QUT1 : QUT2;
        } else {
            boolean isDelivery = document instanceof Delivery;
            boolean isService = document.getDocType().equals("dDocument_Service");
            if (isDelivery) {
                code = isService ? DLN1 : DLN2;
            } else {
                code = isService ? INV1 : INV2;
            }
        }
        return code;
    }

    /**
     * Load the document's default layout and show the progress indicator.
     */
    @Override
    public void get(DataAccessListener listener) {
        // The passed listener is ignored; this object registers itself so it can chain the later
        // requests in onDataAccessSuccess.
        super.get(this);
        if (fragment != null) {
            fragment.showIndicator(true);
        }
    }

    @Override
    public void onPreDataAccess() {

    }

    @Override
    public void onPostDataAccess() {

    }

    @Override
    public void onPreDataAccess(BusinessObject object) {

    }

    @Override
    public void onPostDataAccess(BusinessObject object) {

    }

    @Override
    public void onDataAccessFailed(BusinessObject object, Throwable volleyError) {
        // The cause is wrapped with a localized report-load message before it goes to the
        // fragment; with no fragment the failure is dropped.
        if (fragment != null) {
            fragment.invalidateOptionsMenu();
            fragment.showIndicator(false);
            fragment.onDataAccessFailed(object, new VolleyError(
                            ResourceUtil.getStringById(StringIds.REPORT_FAILED_LOAD),
                    volleyError
            ));
        }
    }

    @Override
    public void onDataAccessSuccess(BusinessObject object) {
        // Each request in the chain reports back here, and the type of the returned object picks
        // the next step: layout code, then report parameters, then the serialized parameter list.
        if (object instanceof DocumentDefaultLayout) {
            BaseBusinessObject bo;
            // The layout code becomes the report to load: a ReportingService when the reporting
            // service is enabled, otherwise a CrystalReport.
            if (VersionController.isReportingServiceEnabled()){
                bo = new ReportingService();
                ((ReportingService) bo).docCode = ((DocumentDefaultLayout) object).layoutCode;
            } else {
                bo = new CrystalReport();
                ((CrystalReport) bo).code = ((DocumentDefaultLayout) object).layoutCode;
            }
            bo.get(this);
        } else if (object instanceof ReportingService) {
            final ReportingService reportingService = (ReportingService)object;
            final ArrayList<CrystalReportParam> params = reportingService.getParamList();
            CrystalReportParam extParam = null;
            // Values must be set before prepareLayoutParam, because each
            // SerializedCrystalReportParam copies mValueFrom when it is built.
            for (CrystalReportParam param : params) {
                String name = param.mName.toLowerCase();
                if (name.contains("dockey")) {
                    param.mValueFrom = document.getDocEntry().toString();
                } else if (name.contains("objectid")) {
                    param.mValueFrom = document.getDocumentType();
                } else if (name.contains("extparam")) {
                    // Only invoices use the extparam prompt, set to "N". prepareLayoutParam keeps
                    // just the dockey and objectid prompts, so extparam is appended afterwards.
                    if (document instanceof Invoice) {
                        param.mValueFrom = "N";
                        extParam = param;
                    }
                }
            }
            final SerializedCrystalReportParamList paramList = reportingService.prepareLayoutParam();
            if (extParam != null)
                paramList.mCollection.add(extParam.prepareSerializedParam());
            paramList.get(this);
        } else if (object instanceof CrystalReport) {
            final CrystalReport report = (CrystalReport)object;
            final ArrayList<CrystalReportParam> params = report.getParamList();
            CrystalReportParam extParam = null;
            // Same parameter filling as the ReportingService branch, here for the Crystal Reports
            // path.
            for (CrystalReportParam param : params) {
                String name = param.mName.toLowerCase();
                if (name.contains("dockey")) {
                    param.mValueFrom = document.getDocEntry().toString();
                } else if (name.contains("objectid")) {
                    param.mValueFrom = document.getDocumentType();
                } else if (name.contains("extparam")) {
                    if (document instanceof Invoice) {
                        param.mValueFrom = "N";
                        extParam = param;
                    }
                }
            }
            final SerializedCrystalReportParamList paramList = report.prepareLayoutParam();
            if (extParam != null)
                paramList.mCollection.add(extParam.prepareSerializedParam());
            paramList.get(this);
        } else if (object instanceof SerializedCrystalReportParamList) {
            // Final stage: the fragment receives the result and the indicator is hidden. The PDF
            // is saved and opened only if the list reports it ready, and it is named from
            // getPDFName and the document number, such as "<sales order label> 42".
            if (fragment != null) {
                fragment.invalidateOptionsMenu();
                fragment.onDataAccessSuccess(object);
                fragment.showIndicator(false);
                final SerializedCrystalReportParamList paramList = (SerializedCrystalReportParamList)object;
                if (paramList.isReadyToOpen())
                    paramList.saveAndOpen(String.format("%s %s", getPDFName(), document.getDocNum()));
            }
        }
    }

    /**
     * Document types other than order, quotation and delivery are labelled as an invoice.
     */
    private String getPDFName() {
        int id;
        if (document instanceof SalesOrder)
            id = StringIds.SALES_ORDER;
        else if (document instanceof SalesQuotation)
            id = StringIds.SALES_QUOTATION;
        else if (document instanceof Delivery)
            id = StringIds.DELIVERY_13;
        else
            id = StringIds.INVOICE;
        return ResourceUtil.getStringById(id);
    }
}
