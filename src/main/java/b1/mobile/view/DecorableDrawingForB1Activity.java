package b1.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;
import android.view.View;

import app.mobile.util.DisplayUtils;

/**
 * Draws a timeline marker: a filled circle centered horizontally, with optional vertical lines
 * above and below it, each separated from the circle by a gap. onDraw rebuilds the circle and line
 * paints through configure on every pass, then draws them. The size fields are in dp and are
 * converted to pixels with toPixels; the color fields are resource ids passed to getColor.
 */
public class DecorableDrawingForB1Activity extends View {

    // ShapeDrawable for the circle
    private ShapeDrawable shapeDrawable;

    // Paints for the of the line drawing
    private Paint topLinePaint = new Paint(), bottomLinePaint = new Paint();

    // Drawing parameters
    private int circleSize, topOffset, strokeWidth, activeColor, inactiveColor, lineColor, lineWidth,
            lineGap;
    /**
     * selected chooses activeColor over inactiveColor; each hide flag suppresses one line.
     */
    private boolean selected, hideTopLine, hideBottomLine;

    public DecorableDrawingForB1Activity(Context context) {
        super(context);
    }

    /**
     * A new oval is built on each call, so a change to selected shows on the next draw.
     */
    private void configure(Canvas canvas) {
        // Center the position of the shape
        int x = getWidth() / 2;
        int rad = toPixels(circleSize);
        int y = toPixels(topOffset);

        shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setStrokeWidth(toPixels(strokeWidth));
        if (selected) {
            shapeDrawable.getPaint().setColor(getResources().getColor(activeColor));
        } else {
            shapeDrawable.getPaint().setColor(getResources().getColor(inactiveColor));
        }
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        // circleSize acts as the radius. For example, width 100, rad 10 and y 20 give bounds
        // (40,20) to (60,40).
        shapeDrawable.setBounds(x - rad, y, x + rad, y + 2 * rad);

        topLinePaint.setColor(getResources().getColor(lineColor));
        topLinePaint.setStrokeWidth(toPixels(lineWidth));
        bottomLinePaint.setColor(getResources().getColor(lineColor));
        bottomLinePaint.setStrokeWidth(toPixels(lineWidth));
    }

    private int toPixels(int dp) {
        // In the layout editor, conversion uses the context's display metrics, falling back to the
        // raw dp value when there is no context. At runtime, DisplayUtils.dpToPx does the
        // conversion.
        if (isInEditMode()) {
            Context c = getContext();
            if (c != null) {
                return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics());
            } else {
                return dp;
            }
        } else {
            return DisplayUtils.dpToPx(dp);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        configure(canvas);

        int x = getWidth() / 2;
        int y = toPixels(topOffset);
        int rad = toPixels(circleSize);

        shapeDrawable.draw(canvas);

        if (!hideTopLine) {
            // The top line runs from the view's top to lineGap above the circle.
            canvas.drawLine(x, 0, x, y - toPixels(lineGap), topLinePaint);
        }

        if (!hideBottomLine) {
            // The bottom line starts lineGap below the circle's bottom (y + 2·rad) and runs to the
            // canvas height.
            canvas.drawLine(x, y + 2 * rad + toPixels(lineGap), x, canvas.getHeight(), bottomLinePaint);
        }
    }
}
