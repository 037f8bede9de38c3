/*
 * Document PDF export request; all of its behavior comes from ExportPDFData.
 */
package b1.mobile.mbo.analytics;

public class ExportDocumentPDF extends ExportPDFData {
}
