/*
 * Holds one process-wide manager, made by init with the application context and returned by get or
 * getInstance, which give null before init. Calls go in order: openDriver binds the camera to a
 * surface, then startPreview, then requestPreviewFrame once for each frame wanted, and stopPreview
 * or closeDriver at the end. The previewing flag keeps repeated starts and stops from reaching the
 * camera twice. flashMode is shared state that toggleFlash reads and writes and that closeDriver
 * resets to off.
 */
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
 * Drives the device camera for the scan fragments: opens it on their preview surface, starts and
 * stops the preview, switches the torch and hands one preview frame (NV21, luminance plane first)
 * with the preview size to the handler that asks for it with requestPreviewFrame; the zxing decoder
 * does the rest.
 */
public final class CameraManager {

	private static final int MIN_FRAME_SIZE = 240;
	private static final int MAX_FRAME_SIZE = 480;

	/**
	 * The single instance, shared by the decoding classes through get.
	 */
	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private boolean previewing;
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
		// Needs init to have run, since it reads the singleton's context.
		return cameraManager.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		// An already open camera is reused; only the preview surface is bound again below.
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no back-facing camera");
			}
		}
		camera.setPreviewDisplay(holder);
	}

	public void closeDriver() {
		stopPreview();
		if (camera != null) {
			camera.release();
			camera = null;
		}
		flashMode = Camera.Parameters.FLASH_MODE_OFF;
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// The pending one-shot callback is dropped first, so no frame from a stopped preview
			// reaches a handler.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/** The next preview frame is sent to the handler as message (obj = data, arg1 = width, arg2 = height). */
	public void requestPreviewFrame(Handler handler, int message) {
		// Without a running preview the request is dropped, so a decode loop waiting on it stays
		// idle until a new request is made after startPreview.
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback((data, frameCamera) -> {
				Camera.Size size = frameCamera.getParameters().getPreviewSize();
				handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
			});
		}
	}

	/** Switches the torch through the camera's parameters; the mode stays while the camera is closed. */
	public String toggleFlash() {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			// The new mode is the opposite of the stored one; the line that follows the set reads
			// back the mode the camera actually kept.
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode) ? Camera.Parameters.FLASH_MODE_OFF
					: Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(parameters);
			flashMode = parameters.getFlashMode();
		}
		return flashMode;
	}

	/** The centred rectangle the user aims the code into, 3/4 of the screen within 240..480 px; null while closed. */
	public Rect getFramingRect() {
		if (camera == null) {
			return null;
		}
		DisplayMetrics screen = context.getResources().getDisplayMetrics();
		// Example: a 1080 by 1920 screen gives min(480, 810) = 480 for both sides and offsets of
		// 300 and 720, so Rect(300, 720, 780, 1200); a screen 280 px wide gets 210, which is
		// raised to 240.
		int width = Math.max(MIN_FRAME_SIZE, Math.min(MAX_FRAME_SIZE, screen.widthPixels * 3 / 4));
		int height = Math.max(MIN_FRAME_SIZE, Math.min(MAX_FRAME_SIZE, screen.heightPixels * 3 / 4));
		int leftOffset = (screen.widthPixels - width) / 2;
		int topOffset = (screen.heightPixels - height) / 2;
		return new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
	}
}
