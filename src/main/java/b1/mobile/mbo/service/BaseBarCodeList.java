/*
 * Base for bar-code lookup lists. Subclasses supply the prompt strings and build the filter, while
 * this class keeps the raw input, a scan result and a loaded flag. The defaults return empty
 * strings and a null data object, and loadData does nothing.
 */
package b1.mobile.mbo.service;

import b1.mobile.mbo.base.BaseBusinessObjectList;

import b1.mobile.dao.DataAccessListener;

import b1.mobile.mbo.base.DataLoadable;

public class BaseBarCodeList<T extends BaseBarCode> extends BaseBusinessObjectList implements DataLoadable {
    /**
     * Raw scanned or typed value. The subclasses shown escape it and embed it in the filter they
     * build.
     */
    public String filterCause;
    /**
     * Only setDataLoaded changes this flag, and isDataLoaded reports it.
     */
    private boolean isDataLoaded = false;
    public String scanResult;

    public String getClsType() {
        return "";
    }

    public Object getData() {
        return null;
    }

    public String getEnterString() {
        return "";
    }

    public String getEnterTitle() {
        return "";
    }

    public String getScanString() {
        return "";
    }

    public String getTitleString() {
        return "";
    }

    @Override
    public boolean isDataLoaded() {
        return this.isDataLoaded;
    }

    @Override
    public void loadData(final DataAccessListener listener) {
    }

    public void setDataLoaded(boolean isDataLoaded) {
        this.isDataLoaded = isDataLoaded;
    }

    public void setFilterCause(String filterCause) {
        this.filterCause = filterCause;
    }
}
