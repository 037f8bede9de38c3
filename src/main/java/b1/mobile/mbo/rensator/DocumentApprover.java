/*
 * Carries the user-defined fields of a document sent for approval, plus the object type of that
 * document, taken from the document's class.
 */
package b1.mobile.mbo.rensator;

import app.mobile.http.base.BaseApi.ApiProperty;
import b1.mobile.mbo.rensator.draft.Draft;
import b1.mobile.mbo.rensator.order.SalesOrder;
import b1.mobile.mbo.rensator.quotation.SalesQuotation;
import b1.mobile.mbo.udf.UserFieldsMD;

import java.util.List;

public class DocumentApprover extends BaseOtherDocument {

    @Override
    public List<UserFieldsMD> getUserFieldsMD() {
        return udfs;
    }

    /**
     * A SalesQuotation gives "23", a SalesOrder gives "17" and a Draft gives its own
     * docObjectCode; any other document type leaves objType unchanged.
     */
    protected void setObjType(BaseDocument doc) {

        if (doc instanceof SalesQuotation) {
            objType = "23";
        } else if (doc instanceof SalesOrder) {
            objType = "17";
        } else if (doc instanceof Draft) {
            Draft draft = (Draft) doc;
            objType = draft.docObjectCode;
        }
    }

    @Override
    public void setUserFieldsMD(List<UserFieldsMD> userFieldsMD) {
        udfs = userFieldsMD;
    }

    /**
     * Returns the same field as getUserFieldsMD.
     */
    public List<UserFieldsMD> getUdfs() {
        return udfs;
    }

    public void setUdfs(List<UserFieldsMD> userFieldsMD) {
        this.udfs = userFieldsMD;
    }

    /**
     * Mapped to the API property UserDefinedFields.
     */
    @ApiProperty("UserDefinedFields")
    public List<UserFieldsMD> udfs;
}
