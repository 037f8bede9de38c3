/*
 * Base for server writes. save prepares a fresh result holding the key and an empty instance of
 * the object's class, fires the pre-execute callbacks, then either sends the request through a
 * subclass's performDataAccess when online or saves locally and reports success when offline.
 * Responses are parsed into result.mbo and judged by result.isSuccessful. Listeners receive the
 * result rather than the business object.
 */
package b1.mobile.dao;

import b1.mobile.android.AppContext;
import b1.mobile.mbo.DataWriteResult;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.AppLogger;
import app.mobile.util.NetworkUtils;
import app.mobile.util.StringUtils;
import b1.mobile.dao.DataAccessListener;

public abstract class DataWriteObject extends DataAccessObject {
    protected DataWriteResult result = null;

    public static enum DataWriteOperatorType {
        opAdd,
        opUpdate,
        opDelete
    }

    @Override
    public void get(BaseBusinessObject boj, DataAccessListener dal) {
        //Method does not apply to this class. Override must do nothing!
    }

    protected void initResult() {
        result = new DataWriteResult();
    }

    /**
     * Ends an offline write the same way as a successful one, without any server response.
     */
    public void offLineDataAccess() {
        mBusinessObject.detachDataAccess();
        notifyListenerSuccess();
        onPostExecute();
    }

    @Override
    public void callSuccess(String ret) {
        try {
            if (!StringUtils.isEmpty(ret)) {

                result.mbo.deserializeFromJSON(ret);
                if (AppContext.getApplication().isOfflineEnabled()) {
                    result.mbo.save();
                }

            }
        } catch (Exception e) {
            // A parse or local-save error sets the result code to -1 before the success check.
            result.setResultCode("-1");
            AppLogger.error(e, "error occurs callSuccess on Data: %s", ret);
        }

        // Both hooks are empty here and run before the success check.
        setErrorTitle();
        setErrorMessage();
        if (result.isSuccessful()) {
            mBusinessObject.detachDataAccess();
            notifyListenerSuccess();
            onPostExecute();
        } else {
            // An unsuccessful result goes through callFailed, so the object is still detached and
            // the post-execute callbacks still fire.
            DataWriteException ex = new DataWriteException(result);
            callFailed(ex);
        }

    }

    protected void setErrorTitle() {
    }

    protected void setErrorMessage() {
    }

    @Override
    protected void notifyListenerFailed(Throwable error) {
        if (cancelled) return;
        if (mDataAccessListener != null) {
            mDataAccessListener.onDataAccessFailed(result, error);
        }
    }

    @Override
    protected void notifyListenerSuccess() {
        if (cancelled) return;
        if (mDataAccessListener != null) {
            mDataAccessListener.onDataAccessSuccess(result);
        }
    }

    @Override
    public void save(BaseBusinessObject boj, DataAccessListener dal) {
        this.mBusinessObject = boj;
        this.mDataAccessListener = dal;
        initResult();
        result.key = this.mBusinessObject.getKeyValue();

        try {
            // Needs a no-arg constructor on the object's class; if reflection fails, the error is
            // only logged.
            result.mbo = (BaseBusinessObject) this.mBusinessObject.getClass().newInstance();
        } catch (IllegalAccessException e) {
            AppLogger.debug(e.getMessage());
        } catch (InstantiationException e) {
            AppLogger.debug(e.getMessage());
        }
        onPreExecute();

        if (NetworkUtils.isOnline()) {
            performDataAccess();
        } else {
            try {
                // Offline, the object is stored locally; if that throws, the result code becomes
                // -1 and a failure is reported.
                this.mBusinessObject.save();
                offLineDataAccess();
            } catch (Exception ex) {
                result.setResultCode("-1");
                callFailed(new DataWriteException(result));
            }
        }
    }

}
