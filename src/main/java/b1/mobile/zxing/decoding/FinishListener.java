/*
 * Closes the given activity when a dialog button is clicked or the dialog is cancelled, or when
 * run directly, so one instance can serve as click listener, cancel listener and Runnable.
 */
package b1.mobile.zxing.decoding;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener,
		Runnable {
	private final Activity activity;

	public FinishListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		run();
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		run();
	}

	@Override
	public void run() {
		activity.finish();
	}
}
