/*
 * Reads a business object from the server and reports the outcome to a listener. get stores the
 * object and listener, fires the pre-execute callbacks, optionally loads the SLD path first, and
 * then performDataAccess queues a Volley GET. Its response lands in callSuccess or callFailed, and
 * each of those detaches the access from the object, notifies the listener and fires the
 * post-execute callbacks, in that order. A cancelled flag mutes listener callbacks from then on. A
 * static set collects instances whose access is re-run later by remedyDataAccess.
 */
package b1.mobile.dao;

import annotation.DemoForbidden;
import b1.mobile.android.AppContext;
import app.mobile.http.agent.SldAgent;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.login.Connect;
import b1.mobile.mbo.login.LoginSession;
import app.mobile.util.AppLogger;
import app.callback.AsyncCallback;
import b1.mobile.dao.DataAccess;
import b1.mobile.dao.DataAccessListener;
import app.network.ImageManager;
import network.RequestBuilderFactory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DataAccessObject implements DataAccess, AsyncCallback {
    protected DataAccessListener mDataAccessListener;
    protected BaseBusinessObject mBusinessObject;

    protected boolean cancelled;

    /**
     * Shared by all instances and touched only from the two synchronized static methods; adding
     * the same instance twice keeps one entry.
     */
    private static Set<DataAccessObject> mRemedyDAO;
    static {
        mRemedyDAO = new HashSet<DataAccessObject>();
    }

    boolean success = false;

    private boolean isCheckTime;

    protected DataAccessObject(){
        mDataAccessListener = null;
        mBusinessObject = null;
        cancelled = false;
        isCheckTime = false;
    }

    /**
     * Returns true only when the set was empty before this add, so the caller can tell it queued
     * the first pending access.
     */
    public static synchronized boolean addToRemedySet(DataAccessObject mDAO) {
        boolean bRet = mRemedyDAO.isEmpty();
        mRemedyDAO.add(mDAO);
        AppLogger.info("Adding Remedy: %s", mDAO);
        return bRet;
    }

    /**
     * Re-runs each queued access, then empties the set; performDataAccess only enqueues a request,
     * so the loop does not wait for any response.
     */
    public static synchronized void remedyDataAccess() {
        Iterator<DataAccessObject> it = mRemedyDAO.iterator();
        while (it.hasNext()) {
            DataAccessObject dao = it.next();
            dao.performDataAccess();
        }
        mRemedyDAO.clear();
    }

    @Override
    public void callFailed(Throwable error) {
        mBusinessObject.detachDataAccess();
        notifyListenerFailed(error);
        onPostExecute();
    }

    @Override
    public void callSuccess(String ret) {
        mBusinessObject.detachDataAccess();
        // Writes the fetched object to SQLite only when SLD is on, the object was not itself read
        // from SQLite, and it asks to be saved, so locally loaded data is not written back.
        if (AppContext.getApplication().isSldEnabled() && !mBusinessObject.isGetFromSQLite() && mBusinessObject.isSaveToSQLite()) {
			mBusinessObject.save();
        }
		notifyListenerSuccess();
        onPostExecute();
    }

    @Override
    public void cancel() {
        // Only mutes later callbacks; a request already queued still runs and still reaches
        // callSuccess or callFailed, which still detach the object.
        cancelled = true;
    }

    @Override
    public void get(BaseBusinessObject mBusinessObject, DataAccessListener mDataAccessListener) {
        if (cancelled) {
            return;
        }
        this.mBusinessObject = mBusinessObject;
        this.mDataAccessListener = mDataAccessListener;
        // Object and listener are stored first so the pre-execute callbacks can see them.
        onPreExecute();
        if (this.mBusinessObject.needLoginToSLD()) {
            if (AppContext.getApplication().isSldEnabled()){
			new SldAgent().loadB1aPath(Connect.getInstance().sld_Path, LoginSession.getDatabaseInstanceName(), new Response.Listener<String>() {
                	@Override
                	public void onResponse(String response) {
                    		performDataAccess();
                	}
            	}, new Response.ErrorListener() {
                	@Override
                	public void onErrorResponse(VolleyError error) {
                    		callFailed(error);
                	}
            	});
                // Returning here leaves performDataAccess to the SLD response; without it the
                // fetch would run twice.
                return;
            }
        }
		performDataAccess();
    }

    protected void notifyListenerFailed(Throwable error) {
        if (cancelled) return;
        if (mDataAccessListener != null) {
            mDataAccessListener.onDataAccessFailed(mBusinessObject, error);
        }
    }

    protected void notifyListenerSuccess() {
        if (cancelled) return;
        // The object is marked loaded before the listener hears of it, and not at all once
        // cancelled.
        mBusinessObject.setLoaded();
        if (mDataAccessListener != null) {
            mDataAccessListener.onDataAccessSuccess(mBusinessObject);
        }
    }

    @Override
    public void onPostExecute() {
        if (cancelled) {
            AppLogger.info("oPostExecute: cancelled");
            return;
        }
        if (mDataAccessListener != null)
        {
            mDataAccessListener.onPostDataAccess(mBusinessObject);
            mDataAccessListener.onPostDataAccess();
        }
    }

    @Override
    public void onPreExecute() {
        if (cancelled) {
            return;
        }
        if (mDataAccessListener != null)
        {
            mDataAccessListener.onPreDataAccess(mBusinessObject);
            mDataAccessListener.onPreDataAccess();
        }
    }

    protected void performDataAccess() {
        Request request = RequestBuilderFactory.create(mBusinessObject)
                .method(Request.Method.GET)
                .successListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        callSuccess(response);
                    }
                })
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callFailed(error);
                    }
                })
                .build();

        // The request runs asynchronously; its outcome comes back through callSuccess or
        // callFailed.
        ImageManager.getInstance().addToRequestQueue(request);
    }

    /**
     * Does nothing here; it is marked DemoForbidden, which the demo filter checks before
     * forwarding a call.
     */
    @Override
    @DemoForbidden
    public void save(BaseBusinessObject boj, DataAccessListener dal) {
    }

	public boolean requireRemedy(){
		return true;
	}
}
