/*
 * Callbacks fired when a data sync starts and when it stops.
 */
package b1.mobile.android.fragment.datasync;

public interface DataSyncStateListener {
    void onSyncStart();

    void onSyncStop();
}
