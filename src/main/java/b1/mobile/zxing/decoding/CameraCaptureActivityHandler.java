/*
 * Decodes camera frames one at a time on the main looper. The constructor sets the reader's hints,
 * starts the preview and requests the first frame, and CameraManager delivers each frame back as a
 * DECODE message. A miss requests the next frame; a hit goes to fragment.handleDecode and ends the
 * loop until restartPreviewAndDecode is called. quitSynchronously clears running, which every
 * later message and restart checks.
 */
package b1.mobile.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import b1.mobile.android.fragment.scancode.BaseScanCodeFragment;
import b1.mobile.zxing.camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan loop of a scan fragment: asks the camera for a preview frame, decodes it and either
 * hands the result to the fragment (the loop then waits for restartPreviewAndDecode) or asks for
 * the next frame.
 */
public final class CameraCaptureActivityHandler extends Handler {

	private static final int DECODE = 1;

	private final BaseScanCodeFragment fragment;
	private final MultiFormatReader multiFormatReader = new MultiFormatReader();
	private boolean running = true;

	/** Without formats every format zxing knows is tried. */
	public CameraCaptureActivityHandler(BaseScanCodeFragment fragment, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		// Bound to the main looper, so frames are decoded on the UI thread.
		super(Looper.getMainLooper());
		this.fragment = fragment;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (decodeFormats != null) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		multiFormatReader.setHints(hints);
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (!running || message.what != DECODE) {
			return;
		}
		byte[] data = (byte[]) message.obj;
		// The crop starts at 0,0 and covers the whole frame, reading the leading width × height
		// luminance bytes.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, message.arg1, message.arg2, 0, 0,
				message.arg1, message.arg2, false);
		try {
			Result rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			fragment.handleDecode(rawResult, null);
		} catch (ReaderException re) {
			// A frame with no readable code asks for the next one, so scanning goes on.
			CameraManager.get().requestPreviewFrame(this, DECODE);
		} finally {
			// Clears the reader's state after every frame, whether it was a hit or a miss.
			multiFormatReader.reset();
		}
	}

	public void restartPreviewAndDecode() {
		if (running) {
			CameraManager.get().requestPreviewFrame(this, DECODE);
			fragment.drawViewfinder();
		}
	}

	public void quitSynchronously() {
		running = false;
		CameraManager.get().stopPreview();
		// Frames already queued are removed; a frame arriving later is ignored by the running
		// check.
		removeMessages(DECODE);
	}
}
