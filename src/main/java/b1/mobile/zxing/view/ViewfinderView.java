/*
 * Draws the overlay that sits above the camera preview. It masks everything outside the framing
 * rectangle from CameraManager, then draws inside that rectangle either a result bitmap or an
 * animation. The animation has accent-coloured corner brackets, a moving scan line, a caption and
 * dots for possible result points. Callers queue points through addPossibleResultPoint and steer
 * the line and caption with showScanLine, hideScanLine and setText. Each onDraw takes the queued
 * points and, while no result bitmap is set, schedules its own next repaint after 10 ms.
 */
package b1.mobile.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.concurrent.CopyOnWriteArrayList;

import app.resources2.ColorIds;
import app.resources2.DrawableIds;

import b1.mobile.zxing.camera.CameraManager;

/**
 * the view on the top of the camera view. 
 */
public final class ViewfinderView extends View {

	
	/**
	 * the flag of the scan line whether hidden.
	 */
	private boolean scanLineHidden = false;

	/**
	 * Current vertical position of the scan line in view pixels; it starts at the frame top on the
	 * first draw and moves down on every animated draw.
	 */
	private int scanLineY;

	/**
	 * Distance in pixels that the corner brackets sit outside the framing rectangle, which is also
	 * the thickness of each bracket bar.
	 */
	private static final int OFFSET = 6;
	/**
	 * Pixels the scan line moves down on each animated draw.
	 */
	private static final int OFFSET_SCANLINE = 5;

	private int boundsBottom;

	/**
	 * Static, so each constructor overwrites the value that all instances share.
	 */
	private static float density;
	private Paint paint;
	private Bitmap resultBitmap;
	private final int maskColor;
	private final int resultColor;
	private final int accentColor;
	/**
	 * Arm length of each corner bracket: 20 dp in pixels, e.g. 60 px at density 3.
	 */
	private int cornerLength;
	private String text = "";
	/**
	 * Points queued since the last draw; the copy-on-write list lets points be added while onDraw
	 * iterates it, without a ConcurrentModificationException.
	 */
	private CopyOnWriteArrayList<ResultPoint> possiblePoints;
	/**
	 * Points drawn on the previous frame, redrawn as smaller half-transparent dots; null when the
	 * previous frame had none.
	 */
	private CopyOnWriteArrayList<ResultPoint> previousPoints;
	/**
	 * Set once the first framing rectangle is seen, so the scan line start is captured only on
	 * that first draw.
	 */
	boolean boundsInitialized;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		cornerLength = (int) (20 * density);
		paint = new Paint();
		Resources resources = getResources();
		maskColor = resources.getColor(ColorIds.viewfinder_mask);
		resultColor = resources.getColor(ColorIds.result_view);
		accentColor = resources.getColor(ColorIds.white_snow);
		possiblePoints = new CopyOnWriteArrayList<ResultPoint>();
	}
	
	/**
	 * add one point which was recognized as a possible result.
	 * @param point the recognized point
	 */
	public void addPossibleResultPoint(ResultPoint point) {
		// No repaint is requested here; the point waits for the next scheduled onDraw.
		possiblePoints.add(point);
	}

	/**
	 * clear the bitmap of the scan result.
	 */
	public void clearResultBitmap() {
		resultBitmap = null;
		// Repaints so the mask goes back to maskColor and the animated branch runs again.
		invalidate();
	}
	
	/**
	 * show the scan line.
	 */
	public void showScanLine(){
		scanLineHidden=false;
		this.invalidate();
	}
	/**
	 * hide the scan line.
	 */
	public void hideScanLine(){
		// The line's position keeps advancing while hidden; only drawing it is skipped.
		scanLineHidden=true;
		this.invalidate();
	}
	
	/**
	 * get the text.
	 * @return the text shown below the frame
	 */
	public String getText(){
		return text;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		Rect frame = CameraManager.get().getFramingRect();
		// With no framing rectangle nothing is drawn and this method schedules no repaint.
		if (frame == null) {
			return;
		}
		if (!boundsInitialized) {
			boundsInitialized = true;
			scanLineY=frame.top;
			boundsBottom = frame.bottom;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		// The mask colour switches to resultColor while a result bitmap is shown.
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// Four bands surround the frame. For frame (100,200,500,600) they are y 0–200, then x
		// 0–100 and x 501–width for y 200–601, then y 601–height, leaving the frame itself
		// uncovered.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
				paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(255);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {
			paint.setColor(accentColor);

			// Each corner is two bars OFFSET thick that meet outside the frame. The top-left
			// horizontal bar runs from x left-6 to left-6+cornerLength, and from y top-6 to top.
			canvas.drawRect(frame.left - OFFSET, frame.top - OFFSET, frame.left
					- OFFSET + cornerLength, frame.top, paint);
			canvas.drawRect(frame.left - OFFSET, frame.top - OFFSET, frame.left,
					frame.top - OFFSET+ cornerLength, paint);

			canvas.drawRect(frame.right, frame.top - OFFSET, frame.right
					+ OFFSET, frame.top - OFFSET + cornerLength, paint);
			canvas.drawRect(frame.right + OFFSET - cornerLength,
					frame.top - OFFSET, frame.right + OFFSET, frame.top, paint);

			canvas.drawRect(frame.left - OFFSET, frame.bottom + OFFSET
					- cornerLength, frame.left, frame.bottom + OFFSET, paint);
			canvas.drawRect(frame.left - OFFSET, frame.bottom, frame.left - OFFSET
					+ cornerLength, frame.bottom + OFFSET, paint);

			canvas.drawRect(frame.right + OFFSET - cornerLength,
					frame.bottom, frame.right + OFFSET, frame.bottom + OFFSET, paint);
			canvas.drawRect(frame.right, frame.bottom + OFFSET - cornerLength,
					frame.right + OFFSET, frame.bottom + OFFSET, paint);

			scanLineY += OFFSET_SCANLINE;
			// The position wraps at the bottom: with top 200 and bottom 600 it steps 200, 205, …
			// 595, then reaches 600 and returns to 200.
			if (scanLineY >= frame.bottom) {
				scanLineY = frame.top;
			}
			
			// Draw the scan line bitmap to show decoding is active
			if (!scanLineHidden) {
				Bitmap scanLineBitmap = BitmapFactory.decodeResource(getResources(),
						DrawableIds.icon_scan_line);
				// The bitmap is scaled into a band 6 px tall centred on scanLineY and inset 5 px
				// from each side of the frame.
				Rect scanLineFrame = new Rect(frame.left + 5, scanLineY - 3,
						frame.right - 5, scanLineY + 3);
				canvas.drawBitmap(scanLineBitmap, null, scanLineFrame, paint);
			}

			paint.setColor(Color.WHITE);
			// Caption is 12 dp high, centred on the frame, with its baseline 30 dp below the frame
			// bottom.
			paint.setTextSize(density * 12.0f);
			paint.setTypeface(Typeface.create("System", Typeface.NORMAL));
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(text,frame.centerX(),frame.bottom + density * 30.0f,paint);
			

			// Draw the point.
			CopyOnWriteArrayList<ResultPoint> currentPossible = possiblePoints;
			CopyOnWriteArrayList<ResultPoint> currentLast = previousPoints;
			// An empty queue clears previousPoints, so dots disappear within two frames once no
			// new points arrive.
			if (currentPossible.isEmpty()) {
				previousPoints = null;
			} else {
				// A fresh list is swapped in before drawing, so points added during this draw
				// belong to the next frame.
				possiblePoints = new CopyOnWriteArrayList<ResultPoint>();
				previousPoints = currentPossible;
				paint.setAlpha(255);
				paint.setColor(accentColor);
				for (ResultPoint point : currentPossible) {
					// Point coordinates are offsets from the frame's top-left corner.
					canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
				}
			}
			if (currentLast != null) {
				paint.setAlpha(127);
				paint.setColor(accentColor);
				for (ResultPoint point : currentLast) {
					canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f,
							paint);
				}
			}
			// Request another update at the animation interval, but only
			// repaint the laser line,
			// not the entire viewfinder mask.
			postInvalidateDelayed(10L, frame.left, frame.top, frame.right, frame.bottom);
		}
	}
	
	/**
	 * set the text of the view finder view.
	 */
	public void setText(String text){
		this.text = text;
		// Repaints at once so the new caption shows without waiting for the animation.
		invalidate();
	}

}
