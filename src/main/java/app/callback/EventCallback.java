/*
 * Declares abstract hooks for sending events to named services and fetching extras from them, and
 * for receiving extras, navigation, event and relationship notifications, each carrying a Bundle.
 */
package app.callback;

import android.net.Uri;
import android.os.Bundle;

public abstract class EventCallback {

    public abstract void sendEvent(String serviceName, Bundle extras);

    public abstract Bundle callExtras(String serviceName, Bundle extras);
    
    public abstract void onExtras(Bundle extras);

    public abstract void onNavigationEvent(int from, Bundle extras);

    public abstract void onEventExtras(String eventName, Bundle extras);

    public abstract void onRelationship(int from, Uri query, boolean asyn, Bundle extras);
}
