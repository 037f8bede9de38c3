package b1.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Paints a white speech-bubble background with a gray shadow: a rounded body, then a triangle
 * pointing down from its bottom center. Subclasses draw on top after calling this.
 */
public class B1SalesInfoLayout extends LinearLayout {

	public B1SalesInfoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final int B1_OUTLINE_TRIANGLE_HEIGHT = 30;
		final int B1_RADIUS = 30;

		int width = getWidth();
		int height = getHeight();

		Paint mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.WHITE);
		mPaint.setShadowLayer(7.5f, 0, 15, Color.GRAY);
		mPaint.setAntiAlias(true);
		// The body stops 40 px above the bottom, leaving 30 px for the triangle and 10 px below
		// it. A 200-px view gets a body 160 px tall.
		canvas.drawRoundRect(new RectF(0, 0, width, height - B1_OUTLINE_TRIANGLE_HEIGHT - 10), B1_RADIUS, B1_RADIUS, mPaint);

		Path path = new Path();
		// The triangle's 60-px base is centered at width/2 on the body's bottom edge, with its tip
		// 10 px above the view's bottom.
		path.moveTo(width / 2 - B1_OUTLINE_TRIANGLE_HEIGHT, height - B1_OUTLINE_TRIANGLE_HEIGHT - 10);
		path.lineTo(width / 2, height - 10);
		path.lineTo(width / 2 + B1_OUTLINE_TRIANGLE_HEIGHT, height - B1_OUTLINE_TRIANGLE_HEIGHT - 10);
		path.close();
		canvas.drawPath(path, mPaint);
	}
}
