/*
 * Builds HTTP requests for the server checks, the login, the SLD connection and the logout, and
 * queues them on ImageManager's shared request queue. Results go either to Volley listeners passed
 * in by the caller or to the AsyncCallback given at construction. createConnect fills the shared
 * Connect singleton from LoginSession, and that singleton is the payload for the availability,
 * version and SLD requests. verifyServiceThen chains a version request in front of
 * checkServiceAvailable. connectToServer and connectSld call the callback without checking it, so
 * they need the callback constructor.
 */
package app.mobile.http.agent;

import b1.mobile.android.AppContext;
import b1.mobile.android.VersionController;
import b1.mobile.mbo.login.Connect;
import b1.mobile.mbo.login.LoginInformation;
import b1.mobile.mbo.login.LoginSession;
import b1.mobile.mbo.logout.MobileServiceLogout;
import b1.mobile.mbo.logout.SLDLogout;

import app.prefs.PreferenceStore;
import app.resources2.StringIds;
import http.request.BusinessObjectRequest;
import http.request.ApiRequestBuilder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import b1.mobile.dao.DataAccessListener;
import app.network.ImageManager;
import saml.SamlParams;
import app.callback.AsyncCallback;
import http.request.VersionRequestBuilder;
import b1.mobile.mbo.base.BusinessObject;

import org.json.JSONException;

/*
Helper class for connecting and logging in to the server and talking to the SLD.
 */
public final class ServerSession
{
	/**
	 * Null when the no-argument constructor is used.
	 */
	AsyncCallback callback;

	public ServerSession() {};

	public ServerSession(AsyncCallback callback)
	{
		this.callback = callback;
	}

	public void checkServiceAvailable(final Response.Listener listener, final Response.ErrorListener errorListener)
	{
		// Drops the response body and passes null to the caller's listener, so only the fact of
		// success reaches the caller.
		Request request = new ApiRequestBuilder(createConnect())
		.setPriority(1)
		.setSuccessListener(new Response.Listener<Object>() {
			@Override
			public void onResponse(Object response)
			{
				listener.onResponse(null);
			}
		}).setErrorListener(new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error)
			{
				errorListener.onErrorResponse(error);
			}
		}).createRequest();

		ImageManager.getInstance().addRequest(request);
	}
	
	/**
	 * Calls onPreExecute before queuing. When the response arrives, it calls exactly one of
	 * callSuccess or callFailed, always followed by onPostExecute.
	 */
	public void connectToServer(final LoginInformation loginInfo, String server,String port)
	{
		final AppContext app = AppContext.getInstance();
		
    	app.getApplication().prepareConnection();

		String url = String.format("%s:%s%s", server, port, "/mobileservice/");
		BusinessObjectRequest request = (BusinessObjectRequest) new ApiRequestBuilder(loginInfo)
		.setTag(url)
    	.setPriority(0)
    	.setSuccessListener(new Response.Listener<Object>() {
	        @Override
	        public void onResponse(Object response) {
	            try {
	            	// A JSON error is logged and reported through callFailed instead of callSuccess.
	            	loginInfo.deserializeFromString(response.toString());

					// These run only after deserialization succeeds, so a JSON failure leaves the
					// stored preferences unchanged.
					PreferenceStore.getInstance().putString("DB_TYPE", loginInfo.DBType);
					PreferenceStore.getInstance().putString("IssuerURL", loginInfo.IssuerURL);
				}
	        	catch (JSONException e)
	        	{
					e.printStackTrace();
					callback.callFailed(e);
					callback.onPostExecute();
					return;
				}

				callback.callSuccess(null);
				callback.onPostExecute();
	        }
	    }).setErrorListener(new Response.ErrorListener() {
	        @Override
	        public void onErrorResponse(VolleyError error) {
				callback.callFailed(error);
				callback.onPostExecute();
	        }
	    }).createRequest();
		
		callback.onPreExecute();
		ImageManager.getInstance().addRequest(request);
	}

	/**
	 * Sends a version request first and runs checkServiceAvailable with the same listeners only if
	 * it succeeds. The caller's listener therefore fires only after both requests succeed, and an
	 * error from either request goes to errorListener.
	 */
	public void verifyServiceThen(final Response.Listener listener, final Response.ErrorListener errorListener)
	{
		Request request = new VersionRequestBuilder(createConnect())
				.setPriority(1)
				.setSuccessListener(new Response.Listener<Object>() {
					@Override
					public void onResponse(Object response)
					{
						checkServiceAvailable(listener, errorListener);
					}
				}).setErrorListener(new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error)
					{
						errorListener.onErrorResponse(error);
					}
				}).createRequest();

		ImageManager.getInstance().addRequest(request);
	}
	
	/**
	 * Unlike connectToServer, this method never calls onPostExecute, on success or on failure.
	 */
	public void connectSld(String server, String port)
	{
		AppContext app = AppContext.getInstance();
		app.getApplication().prepareConnection();
		
		String url = String.format("%s:%s%s", server, port, "/mobileservice/");
		BusinessObjectRequest request = (BusinessObjectRequest) new ApiRequestBuilder(createConnect())
		.setTag(url)
		.setPriority(1)
    	.setSuccessListener(new Response.Listener<Object>() {
			@Override
			public void onResponse(Object response) {
				try
				{
					// The body is handled as a raw string. A failed cast, a parse error or any
					// other throwable is caught below and reported through callFailed.
					String sldResponse = (String)response;
					SamlParams sldInfo = new SamlParams(sldResponse);
					// On success the SLD path is stored in the shared Connect instance. Otherwise
					// a VolleyError with the localised internal-server-error text is reported.
					if(sldInfo.success)
					{
						Connect.getInstance().sld_Path = sldInfo.getSldPath();
						callback.callSuccess(null);
					}
					else
					{
						callback.callFailed(new VolleyError(AppContext.getInstance().getApplication().getString(StringIds.INTERNAL_SERVER_ERROR)));
					}
				}
				catch(Throwable t)
				{
					callback.callFailed(t);
				}
			}
	    }).setErrorListener(new Response.ErrorListener() {
	        @Override
	        public void onErrorResponse(VolleyError error)
			{
				callback.callFailed(error);
	        }
	    }).createRequest();
		// Set before the request is queued so that the success listener receives the raw response.
		request.setAutoParse(false);
		
		callback.onPreExecute();
		ImageManager.getInstance().addRequest(request);
	}

	/**
	 * Returns the shared singleton, not a new object. When OIDC is enabled its login fields keep
	 * whatever values they held before. enableDomainUser becomes the string "true" or "false".
	 */
	public Connect createConnect()
	{
		Connect connect = Connect.getInstance();

		if(!VersionController.isOidcEnabled()){
			connect.userName = LoginSession.getUserCode();
			connect.DBInstance = LoginSession.getDatabaseInstanceName();
			connect.companyDB = LoginSession.getCompanyId();
			connect.enableDomainUser = String.valueOf(LoginSession.isSsoEnabled());
		}

		return connect;
	}

	/**
	 * The two logouts are sent one after the other without waiting for each other. Only a
	 * successful MobileServiceLogout clears the image cache and calls the listener; on failure the
	 * listener is never called. The SLD logout runs only when OIDC is disabled, and its outcome is
	 * ignored.
	 */
	public void logoutAll( final Response.Listener listener)
	{
		MobileServiceLogout logoutMbo = new MobileServiceLogout();
		logoutMbo.get(new DataAccessListener() {
			@Override
			public void onPreDataAccess() {
				
			}
			@Override
			public void onPreDataAccess(BusinessObject businessObject) {

			}

			@Override
			public void onPostDataAccess() {
				
			}
			@Override
			public void onPostDataAccess(BusinessObject businessObject) {

			}
			@Override
			public void onDataAccessFailed(BusinessObject businessObject,
					Throwable t) {

			}
			@Override
			public void onDataAccessSuccess(BusinessObject businessObject) {

				ImageManager.getInstance().clearCache();
				listener.onResponse(businessObject);
			}
		});
		
		if(!VersionController.isOidcEnabled()){
			SLDLogout logoutSldMbo = new SLDLogout();
			logoutSldMbo.get(new DataAccessListener() {
				
				@Override
				public void onPreDataAccess() {
					
				}
				@Override
				public void onPreDataAccess(BusinessObject businessObject) {

				}
				@Override
				public void onPostDataAccess() {
					
				}
				@Override
				public void onPostDataAccess(BusinessObject businessObject) {
					
				}
				@Override
				public void onDataAccessFailed(BusinessObject businessObject,
						Throwable t) {
					
				}
				@Override
				public void onDataAccessSuccess(BusinessObject businessObject) {
					
				}
			});
		}
	}
}
