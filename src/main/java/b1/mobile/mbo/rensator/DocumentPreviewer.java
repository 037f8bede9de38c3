/*
 * Declares a document type that adds nothing to BaseOtherDocument.
 */
package b1.mobile.mbo.rensator;

public class DocumentPreviewer extends BaseOtherDocument {
	
}
