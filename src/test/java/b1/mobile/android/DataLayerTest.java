/*
 * Each test starts a fresh StandInServer, fills LoginSession the way the logon screen would, and
 * verifies the service before it reads anything. The tests then read business objects through
 * their own get, passing an Outcome listener. Outcome records whichever callback arrives and polls
 * until one does. One test first reads online, then removes the network through Robolectric's
 * connectivity shadow, so the same reads must come from the local database. The other test checks
 * that server errors and an expired session reach onDataAccessFailed.
 */
package b1.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.mobile.http.agent.ServerSession;
import b1.mobile.dao.DataAccessListener;
import b1.mobile.http.exception.ServerProcessException;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.BusinessObject;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.BusinessPartnerList;
import b1.mobile.mbo.login.LoginSession;
import stubs.server.StandInServer;

/**
 * Business objects load and save through the app's data layer, over HTTP against the
 * stand-in server and offline from the greenDAO database.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest extends AppTestBase {

    /**
     * This is a new server for every test: logOn starts it and stopServer stops it, so the tests
     * share no entities or sessions.
     */
    private StandInServer server;

    /** Records the outcome of one data access. */
    static final class Outcome implements DataAccessListener {
        /**
         * Either this field or failure ends up set. A success reported with a null object leaves
         * both null, so await keeps polling until waitFor gives up.
         */
        BusinessObject success;
        Throwable failure;

        @Override
        public void onDataAccessSuccess(BusinessObject businessObject) {
            success = businessObject;
        }

        @Override
        public void onDataAccessFailed(BusinessObject businessObject, Throwable error) {
            failure = error;
        }

        /** Reads the object through the app's own get and waits for the outcome. */
        Outcome get(BaseBusinessObject bo) {
            bo.get(this);
            return await();
        }

        /**
         * This polls through LogonSteps.waitFor until either callback has fired. It returns this
         * so a call can be chained into reading success or failure.
         */
        Outcome await() {
            LogonSteps.waitFor("the answer", () -> success != null || failure != null);
            return this;
        }
    }

    @Before
    public void logOn() throws Exception {
        // Port 0 lets the server choose a free port, which port() then reads back for the session
        // settings.
        server = StandInServer.start(0);
        // what the logon screen's settings and fields store
        LoginSession.setServerUrl("http://127.0.0.1");
        // The server's port goes in through setDbUrl, next to the host that setServerUrl stores.
        LoginSession.setDbUrl(String.valueOf(server.port()));
        LoginSession.setDatabaseInstanceName((String) server.config().get("DBInstance"));
        LoginSession.setCompanyId("SBODEMOUS");
        LoginSession.setUserCode("manager");
        LoginSession.setCompanyCode("manager123");
        // This one-element array lets the anonymous listeners hand back "ok" or the VolleyError. A
        // plain local variable could not be assigned from inside them.
        final Object[] result = new Object[1];
        new ServerSession().verifyServiceThen(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                result[0] = "ok";
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                result[0] = error;
            }
        });
        LogonSteps.waitFor("the answer", () -> result[0] != null);
        // If an error arrived instead, this equality fails and its message shows the VolleyError.
        assertEquals("ok", result[0]);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listAndSingleObjectLoadOnlineThenOfflineFromDatabase() {
        BusinessPartnerList list = new BusinessPartnerList();
        assertNull(new Outcome().get(list).failure);
        assertEquals(server.entities("BusinessPartners").size(), list.size());

        BusinessPartner bp = new BusinessPartner();
        bp.cardCode = "C10001";
        assertNull(new Outcome().get(bp).failure);
        assertEquals("Acme Corporation", bp.cardName);
        assertEquals("purchasing@acme.example", bp.email);

        // no network: the same reads come from SQLite, where the online read saved the partner
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        BusinessPartner offline = new BusinessPartner();
        offline.cardCode = "C10001";
        assertNull(new Outcome().get(offline).failure);
        assertEquals("Acme Corporation", offline.cardName);
        BusinessPartnerList offlineList = new BusinessPartnerList();
        offlineList.orderByField = BusinessPartnerList.ORDER_BY_NAME; // as the list screen's sort sets it
        assertNull(new Outcome().get(offlineList).failure);
        assertTrue(offlineList.stream().anyMatch(p -> "C10001".equals(p.cardCode)));
    }

    @Test
    public void serverErrorReachesOnDataAccessFailed() {
        BusinessPartner missing = new BusinessPartner();
        missing.cardCode = "NOPE";
        // The failure is whatever onDataAccessFailed received. For an unknown card code it must be
        // the server's own error, not a transport error.
        Throwable error = new Outcome().get(missing).failure;
        assertTrue(String.valueOf(error), error instanceof ServerProcessException);
        // The code and the message come through the exception's error info, as the server sent
        // them for a key with no match.
        assertEquals(-2028, ((ServerProcessException) error).getErrorInfo().errorCode);
        assertEquals("No matching records found (ODBC -2028)", ((ServerProcessException) error).getErrorMessage());

        // Once the sessions have expired, the next request is answered with HTTP 401. The cast
        // relies on the failure being the raw VolleyError.
        server.expireSessions();
        error = new Outcome().get(new BusinessPartnerList()).failure;
        assertEquals(401, ((VolleyError) error).networkResponse.statusCode);
    }
}
