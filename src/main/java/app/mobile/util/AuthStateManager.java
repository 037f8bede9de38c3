/*
 * Keeps one AppAuth AuthState in memory and persists it as JSON under the "state" key of
 * PreferenceStore. Reads go through getAuthState, which loads from preferences on first use. Both
 * update paths end in updateAuthState, which writes the preference and then replaces the in-memory
 * value. The manager is held only through a WeakReference, so once no caller keeps it, getInstance
 * builds a fresh one whose state is reloaded from preferences. createAuthService stands apart and
 * builds an AuthorizationService that accepts any browser and uses the default connection builder.
 */
package app.mobile.util;

import android.content.Context;
import android.util.Log;

import b1.mobile.android.AppContext;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;
import net.openid.appauth.browser.AnyBrowserMatcher;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

import org.json.JSONException;

import app.prefs.PreferenceStore;

/**
 * Manages the manipulations to auth state and its storage. As well as maintains reference to the
 * {@link AuthState} instance.
 */

public class AuthStateManager {

    public static  String cachedState = null;
    /**
     * Starts as a reference to null so the first getInstance call creates the manager; being weak,
     * the instance can be collected between uses and then rebuilt.
     */
    private static final AtomicReference<WeakReference<AuthStateManager>> instanceRef =
            new AtomicReference<>(new WeakReference<AuthStateManager>(null));


    private final PreferenceStore prefs;

    /**
     * Serialises reads and writes of the stored JSON within this instance.
     */
    private final ReentrantLock prefsLock;
    /**
     * Null until the first getAuthState or updateAuthState; holds the live state shared by all
     * callers of this instance.
     */
    private final AtomicReference<AuthState> currentAuthState;


    public static AuthorizationService createAuthService(final Context context) {
        final AppAuthConfiguration.Builder builder = new AppAuthConfiguration.Builder();
        builder.setBrowserMatcher(AnyBrowserMatcher.INSTANCE);
        builder.setConnectionBuilder(DefaultConnectionBuilder.INSTANCE);
        return new AuthorizationService(context, builder.build());
    }

    public static AuthStateManager getInstance() {
        AuthStateManager me = instanceRef.get().get();
        // A collected or never-created manager is rebuilt from the application context.
        if (me == null) {
            me = new AuthStateManager(AppContext.getApplication());
            instanceRef.set(new WeakReference<>(me));
        }
        return me;
    }

    private AuthStateManager(Context context) {
        prefs = PreferenceStore.getInstance();
        cachedState = null;
        prefsLock = new ReentrantLock();
        currentAuthState = new AtomicReference<>();
    }

    private AuthState loadAuthState() {
        AuthState state = null;
        prefsLock.lock();
        try {
            String currentState = prefs.getString("state");
            // A missing or empty preference yields a fresh, unauthorized AuthState instead of
            // null.
            if (currentState == null || currentState.equalsIgnoreCase("")) {
                state = new AuthState();
            } else  {
                try {
                    state = AuthState.jsonDeserialize(currentState);
                } catch (JSONException ex) {
                    Log.w("AuthStateManager",
                            "Failed to deserialize stored auth state - discarding");
                    state = new AuthState();

                }
            }
        } finally {
            prefsLock.unlock();
        }

        return state;
    }

    private void saveAuthState(AuthState state) {
         prefsLock.lock();
         try {
             // Null removes the stored preference; updateAuthState then sets the in-memory value
             // to null, so the next getAuthState reloads and returns a fresh state.
             if (state == null) {
                 prefs.remove("state");
             } else {
                 prefs.putString("state", state.jsonSerializeString());
             }
         } finally {
             prefsLock.unlock();
         }
    }

    public AuthState getAuthState() {
        if (currentAuthState.get() == null) {
            final AuthState state = loadAuthState();
            // If two threads load at once, compareAndSet keeps the first stored state and the
            // other caller returns that one instead of its own copy.
            if (currentAuthState.compareAndSet(null, state)) {
                return state;
            }
        }
        return currentAuthState.get();
    }

    /**
     * Replaces the current auth state with the provided value, persisting the change and making
     * the new state available for retrieval.
     */
    public AuthState updateAuthState(AuthState state) {
        // Persisted first, then published in memory.
        saveAuthState(state);
        currentAuthState.set(state);
        return state;
    }

    public AuthState updateAfterAuthorization(
            AuthorizationResponse response,
            AuthorizationException ex) {
        AuthState current = getAuthState();
        // Mutates the shared instance in place, then saves it again through updateAuthState.
        current.update(response, ex);
        return updateAuthState(current);
    }

    public AuthState updateAfterTokenResponse(
            TokenResponse response,
            AuthorizationException ex) {
        AuthState current = getAuthState();
        current.update(response, ex);
        return updateAuthState(current);
    }
}
