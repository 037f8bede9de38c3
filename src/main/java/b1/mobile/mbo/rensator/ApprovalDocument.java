/*
 * Models a document with user-defined fields that can be built from a quotation: copyFromQuotation
 * copies the source, sets the dates to today, clears the series and sets a fixed object type and a
 * comment naming the quotation number.
 */
package b1.mobile.mbo.rensator;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.DateUtils;
import app.mobile.util.ResourceUtil;
import app.resources2.StringIds;

import java.util.List;

/**
 * A sales document is defined as potential purchase of a product that can be
 * created by a user and/or approved by the user's manager.
 * 
 * 
 */
public class ApprovalDocument extends BaseOtherDocument {

	private boolean bCopyFrom = false;

    @BaseApi.ApiProperty("UserDefinedFields")
    public List<UserFieldsMD> udfs;

    public ApprovalDocument() {
        super();
        // getDocumentType is called while the constructor runs, so an override sees subclass
        // fields that are not yet initialized.
        this.objType = getDocumentType();
    }

    public void copyFromQuotation(BaseDocument quotationDoc) {
        super.copyFromDocument(quotationDoc);
        String today = DateUtils.today();
        this.docDate = today;
        this.docDueDate = today;
        this.taxDate = today;
        this.series = "";
        this.objType = "17";
        // The comment is the localized BASED_ON_QUOTATION text, a space and the source's document
        // number.
        this.comments = ResourceUtil.getStringById(StringIds.BASED_ON_QUOTATION)
                + " " + quotationDoc.getDocNum();
    }

    public List<UserFieldsMD> getUdfs() {
        return udfs;
    }

    @Override
    public List<UserFieldsMD> getUserFieldsMD() {
        return udfs;
    }

	@Override
	public boolean isCopyFromDoc() {
		// bCopyFrom starts false and copyFromQuotation does not change it.
		return bCopyFrom;
	}

    public void setUdfs(List<UserFieldsMD> udfs) {
        this.udfs = udfs;
    }

    @Override
    public void setUserFieldsMD(List<UserFieldsMD> udfs) {
        this.udfs = udfs;
    }
}
