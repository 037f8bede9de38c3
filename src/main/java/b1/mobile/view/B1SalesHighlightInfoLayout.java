package b1.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Draws a blue rounded outline with a downward pointer over the white callout that
 * B1SalesInfoLayout paints first. The constants place the outline's body bottom and pointer tip at
 * the same coordinates as the parent's fill.
 */
public class B1SalesHighlightInfoLayout extends B1SalesInfoLayout {

	public B1SalesHighlightInfoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final int B1_RADIUS = 30;
		final int B1_OUTLINE_WIDTH = 3;
		final int B1_LINE_TUNE = -10;

		int width = getWidth();
		int height = getHeight();

		Path path = new Path();
		// The path runs clockwise from the top-left. Each arcTo joins the previous straight edge
		// to its corner arc.
		path.moveTo(0, B1_RADIUS);
		path.arcTo(new RectF(0, 0, 2 * B1_RADIUS, 2 * B1_RADIUS), 180, 90);
		path.lineTo(width - B1_RADIUS, 0);
		path.arcTo(new RectF(width - 2 * B1_RADIUS, 0, width, 2 * B1_RADIUS), 270, 90);
		// B1_LINE_TUNE lifts the bottom edge 10 px, putting it at height minus 40, the same place
		// where the parent's filled body ends.
		path.lineTo(width, height - 2 * B1_RADIUS + B1_LINE_TUNE);
		path.arcTo(new RectF(width - 2 * B1_RADIUS, height - 3 * B1_RADIUS + B1_LINE_TUNE, width, height - B1_RADIUS + B1_LINE_TUNE), 0, 90);
		path.lineTo(width / 2 + B1_RADIUS, height - B1_RADIUS + B1_LINE_TUNE);
		// The pointer tip lands at height minus 10, the parent triangle's tip. For a 300-px-tall
		// view it sits at y 290, with the base 30 px either side of center.
		path.lineTo(width / 2, height + B1_LINE_TUNE);
		path.lineTo(width / 2 - B1_RADIUS, height - B1_RADIUS + B1_LINE_TUNE);
		path.lineTo(B1_RADIUS, height - B1_RADIUS + B1_LINE_TUNE);
		path.arcTo(new RectF(0, height - 3 * B1_RADIUS + B1_LINE_TUNE, 2 * B1_RADIUS, height - B1_RADIUS + B1_LINE_TUNE), 90, 90);
		path.lineTo(0, B1_RADIUS);
		path.close();

		Paint mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.parseColor("#297FCA"));
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(B1_OUTLINE_WIDTH);
		canvas.drawPath(path, mPaint);
	}
}
