/*
 * Adapts the platform NumberPicker to a wheel-picker style API. setData turns any list into
 * displayed strings over the range 0..n-1, and the position getter and setter map straight onto
 * the picker's value. The indicator flag and paint are shared with onDraw, which paints two lines
 * over the platform drawing; each indicator setter invalidates, so the next frame shows the
 * change. The curve and visible-count setters accept calls and do nothing.
 */
package b1.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * Wheel of text items on the platform NumberPicker: it shows three items on a flat wheel, the
 * selected one in the middle between two indicator lines.
 */
public class WheelPicker extends NumberPicker {
    private boolean indicator;
    private final Paint indicatorPaint = new Paint();

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocks focus for the picker's children, so its in-place text box cannot be focused for
        // typing.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // The platform divider is hidden; onDraw's indicator lines take its place.
        setSelectionDividerHeight(0);
        indicatorPaint.setStrokeWidth(2);
    }

    public void setData(List data) {
        // An empty list still gets one blank item, because the range needs at least one value; 0
        // items gives [""] and a maximum of 0.
        String[] values = new String[Math.max(data.size(), 1)];
        values[0] = "";
        for (int i = 0; i < data.size(); i++) {
            values[i] = String.valueOf(data.get(i));
        }
        // Cleared first so that changing the range never indexes an older, shorter array.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
    }

    /**
     * A position outside the items selects the nearest end.
     */
    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setItemTextColor(int color) {
        setTextColor(color);
    }

    public void setSelectedItemTextColor(int color) {
        // Only TextView children are recoloured, which is the picker's in-place text of the
        // selected value; the other items keep the colour from setItemTextColor.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * The wheel is always flat.
     */
    public void setCurved(boolean curved) {
    }

    /**
     * The platform wheel always shows three items.
     */
    public void setVisibleItemCount(int count) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator) {
            // Three rows split the height into thirds, so a 300 px wheel gets lines at 100 and 200
            // px, around the middle item.
            float top = getHeight() / 3f, bottom = getHeight() * 2 / 3f;
            canvas.drawLine(0, top, getWidth(), top, indicatorPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, indicatorPaint);
        }
    }
}
