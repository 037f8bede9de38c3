package b1.mobile.zxing.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the device camera, which this host does not have: it keeps the driver and preview
 * state, the torch mode and the framing rectangle, and hands each frame given to onPreviewFrame
 * (luminance plane first, as a camera preview delivers it) to the handler that asked for one with
 * requestPreviewFrame; the zxing decoder does the rest.
 */
public final class CameraManager {

	private static final int MIN_FRAME_SIZE = 240;
	private static final int MAX_FRAME_SIZE = 480;

	private static CameraManager cameraManager;

	private final Context context;
	private boolean open;
	private boolean previewing;
	private Handler previewHandler;
	private int previewMessage;
	public String flashMode = Camera.Parameters.FLASH_MODE_OFF;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context.getApplicationContext());
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public static CameraManager getInstance() {
		return cameraManager;
	}

	private CameraManager(Context context) {
		this.context = context;
	}

	public static boolean isFlashSupported() {
		return cameraManager.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		open = true;
	}

	public void closeDriver() {
		stopPreview();
		open = false;
		flashMode = Camera.Parameters.FLASH_MODE_OFF;
	}

	public void startPreview() {
		previewing = open;
	}

	public void stopPreview() {
		previewing = false;
		previewHandler = null;
	}

	/** The next preview frame is sent to the handler as message (obj = data, arg1 = width, arg2 = height). */
	public void requestPreviewFrame(Handler handler, int message) {
		if (previewing) {
			previewHandler = handler;
			previewMessage = message;
		}
	}

	/** A frame from the camera; it goes to the one pending request, if any. */
	public void onPreviewFrame(byte[] data, int width, int height) {
		if (previewHandler != null) {
			previewHandler.obtainMessage(previewMessage, width, height, data).sendToTarget();
			previewHandler = null;
		}
	}

	public String toggleFlash() {
		flashMode = Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode) ? Camera.Parameters.FLASH_MODE_OFF
				: Camera.Parameters.FLASH_MODE_TORCH;
		return flashMode;
	}

	/** The centred rectangle the user aims the code into, 3/4 of the screen within 240..480 px; null while closed. */
	public Rect getFramingRect() {
		if (!open) {
			return null;
		}
		DisplayMetrics screen = context.getResources().getDisplayMetrics();
		int width = Math.max(MIN_FRAME_SIZE, Math.min(MAX_FRAME_SIZE, screen.widthPixels * 3 / 4));
		int height = Math.max(MIN_FRAME_SIZE, Math.min(MAX_FRAME_SIZE, screen.heightPixels * 3 / 4));
		int leftOffset = (screen.widthPixels - width) / 2;
		int topOffset = (screen.heightPixels - height) / 2;
		return new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
	}
}
