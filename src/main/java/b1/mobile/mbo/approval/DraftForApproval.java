/*
 * Holds one draft document that is waiting for approval, as a business object whose public fields
 * are bound by ApiProperty annotations to the response keys named in them. Both document numbers
 * are Long, and every other value, including the totals and the date, is kept as a String.
 * copyFrom first runs the base copy and then takes every field from another instance.
 * queryStatement builds an equality condition on the docEntry column of the generated DAO table.
 */
package b1.mobile.mbo.approval;

import b1.mobile.dao.greendao.DraftForApprovalDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class DraftForApproval extends BaseBusinessObject {
    @BaseApi.ApiProperty("CardCode")                    public String cardCode;
    @BaseApi.ApiProperty("CardName")                    public String cardName;
    @BaseApi.ApiProperty("CreationDate")                public String creationDate;
    @BaseApi.ApiProperty("DocCurrency")                 public String docCurrency;
    /**
     * queryStatement matches on this key alone, so two drafts with the same docEntry select the
     * same row; a null value is formatted as the text "null".
     */
    @BaseApi.ApiProperty("DocEntry")                    public Long docEntry;
    @BaseApi.ApiProperty("DocNum")                      public Long docNum;
    @BaseApi.ApiProperty("DocObjectCode")               public String docObjectCode;
    /**
     * The totals stay as the strings received, so no number parsing or rounding happens in this
     * class, and any formatting is left to the caller.
     */
    @BaseApi.ApiProperty("DocTotal")                    public String docTotal;
    @BaseApi.ApiProperty("DocTotalFc")                  public String docTotalFc;
    @BaseApi.ApiProperty("DocTotalSys")                 public String docTotalSys;
    @BaseApi.ApiProperty("AuthorizationStatus")         public String authorizationStatus;

    public DraftForApproval() {}

    /**
     * The parameter order differs from the field order: the two Long keys come first and
     * creationDate comes next to last. Arguments bind by position, so passing them in field order
     * would silently swap values of the same type.
     */
    public DraftForApproval(Long docEntry, Long docNum, String cardCode, String cardName, String docCurrency,
                            String docObjectCode, String docTotal, String docTotalFc, String docTotalSys,
                            String creationDate, String authorizationStatus){
        this.docEntry = docEntry;
        this.docNum = docNum;
        this.cardCode = cardCode;
        this.cardName = cardName;
        this.docCurrency = docCurrency;
        this.docObjectCode = docObjectCode;
        this.docTotal = docTotal;
        this.docTotalFc = docTotalFc;
        this.docTotalSys = docTotalSys;
        this.creationDate = creationDate;
        this.authorizationStatus = authorizationStatus;
    }

    @Override
    public void copyFrom(BaseBusinessObject t) {
        // The base state is copied first; when t is some other BaseBusinessObject subclass, only
        // that base state changes and these fields keep their current values.
        super.copyFrom(t);
        if(t instanceof DraftForApproval) {
            DraftForApproval res = (DraftForApproval) t;
            this.docEntry = res.docEntry;
            this.docNum = res.docNum;
            this.cardCode = res.cardCode;
            this.cardName = res.cardName;
            this.docCurrency = res.docCurrency;
            this.docObjectCode = res.docObjectCode;
            this.docTotal = res.docTotal;
            this.docTotalFc = res.docTotalFc;
            this.docTotalSys = res.docTotalSys;
            this.creationDate = res.creationDate;
            this.authorizationStatus = res.authorizationStatus;

        }
    }

    public String getAuthorizationStatus() {
        return authorizationStatus;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getDocCurrency() {
        return docCurrency;
    }

    public Long getDocEntry() {
        return docEntry;
    }

    public Long getDocNum() {
        return docNum;
    }

    public String getDocObjectCode() {
        return docObjectCode;
    }

    public String getDocTotal() {
        return docTotal;
    }

    public String getDocTotalFc() {
        return docTotalFc;
    }

    public String getDocTotalSys() {
        return docTotalSys;
    }

    @Override
    public String queryStatement() {
        // The key goes in unquoted, which fits a numeric column: docEntry 42 gives "<column> =
        // 42", and a null docEntry gives "<column> = null".
        return String.format("%s = %s", DraftForApprovalDao.Properties.docEntry.columnName, docEntry);
    }

    public void setAuthorizationStatus(String authorizationStatus) {
        this.authorizationStatus = authorizationStatus;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setDocCurrency(String docCurrency) {
        this.docCurrency = docCurrency;
    }

    public void setDocEntry(Long docEntry) {
        this.docEntry = docEntry;
    }

    public void setDocNum(Long docNum) {
        this.docNum = docNum;
    }

    public void setDocObjectCode(String docObjectCode) {
        this.docObjectCode = docObjectCode;
    }

    public void setDocTotal(String docTotal) {
        this.docTotal = docTotal;
    }

    public void setDocTotalFc(String docTotalFc) {
        this.docTotalFc = docTotalFc;
    }

    public void setDocTotalSys(String docTotalSys) {
        this.docTotalSys = docTotalSys;
    }
}
