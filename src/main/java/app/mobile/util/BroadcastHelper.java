/*
 * Wraps the process-wide LocalBroadcastManager. The instance methods and the static accessors
 * offer several names for the same send, register and unregister calls, so any of them may be
 * paired with one another. Delivery stays inside the app process.
 */
package app.mobile.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Sends and receives the app's broadcasts inside the process, through LocalBroadcastManager.
 */
public class BroadcastHelper {

    private final LocalBroadcastManager manager;

    private BroadcastHelper(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    public static BroadcastHelper getInstance(Context context) {
        // Builds a new wrapper on each call, but every wrapper reaches the same
        // LocalBroadcastManager, so a receiver registered through one wrapper can be unregistered
        // through another.
        return new BroadcastHelper(context);
    }

    public static LocalBroadcastManager getLocalManager(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcastManager getManager(Context context) {
        return getLocalManager(context);
    }

    public static LocalBroadcastManager forContext(Context context) {
        return getLocalManager(context);
    }

    public boolean sendBroadcast(Intent intent) {
        // True when at least one registered receiver matched the intent.
        return manager.sendBroadcast(intent);
    }

    public boolean sendBroadcastLocal(Intent intent) {
        return sendBroadcast(intent);
    }

    public boolean send(Intent intent) {
        return sendBroadcast(intent);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Each registration needs a matching unregisterReceiver, or the manager keeps holding a
        // reference to the receiver.
        manager.registerReceiver(receiver, filter);
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public void unregister(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }
}
