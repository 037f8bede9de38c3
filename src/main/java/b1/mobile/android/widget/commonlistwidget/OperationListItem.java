/*
 * Group-list row with a title, an optional value and an optional operation button drawn as a text
 * view. The value comes from a reflected business-object field when one is given, or from
 * setValue. The setters for colours, style, click handler and flags only change stored state,
 * which prepareView applies at the next bind. A required item with no value shows a required text
 * instead, and the value view is hidden unless showValueText is set.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.AppContext;
import app.mobile.util.ReflectionUtil;
import app.mobile.util.ResourceUtil;
import app.mobile.util.AppLogger;

import java.lang.reflect.Field;

import b1.mobile.mbo.base.BusinessObject;
import app.resources2.ColorIds;
import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class OperationListItem extends GroupListItem {
    private static final int LAYOUT = LayoutRes.operation_list_item;
    /**
     * Value view from the last bind; null until prepareView runs.
     */
    protected TextView cellValue;
    protected boolean isRequired;
    private View.OnClickListener onClickListener;
    private int operationStyleResId;
    /**
     * Operation view from the last bind; setOperationView can replace it, but each prepareView
     * looks it up again.
     */
    protected TextView operationView;
    protected String value;
    protected String title;
    /**
     * The operation button is shown by default, and the value text starts hidden.
     */
    protected boolean needOperation = true;
    protected boolean showValueText = false;

    protected String operationText = "";
    private BusinessObject mbo = null;
    private Field field = null;
    /**
     * Colour resource ids are resolved at bind time; the default title colour comes from the app's
     * colour scheme when the item is created.
     */
    private int titleColor = AppContext.getInstance().getColorScheme().getTitleColor();
    private int valueColor = ColorIds.B1Color4;
    private int opertationTextColor = ColorIds.B1Color5;

    /**
     * Builds a row with no backing field, only a title and operation text.
     */
    public OperationListItem(final String title, final String operationText) {
        super(null, OperationListItem.LAYOUT);
        this.title = title;
        this.operationText = operationText;
    }

    /**
     * No operation text is set here, so the button is empty unless needOperation is turned off.
     */
    public OperationListItem(final String title, final BusinessObject mbo, final Field field) {
        super(null, OperationListItem.LAYOUT);
        this.title = title;
        this.mbo = mbo;
        this.field = field;
    }
    public OperationListItem(final String title, final BusinessObject mbo, final Field field, final String operation) {
        this(title,mbo,field);
        operationText = operation;
    }
    private void refreshValue() {
        try {
            final Object value = ReflectionUtil.getFieldValue(mbo, field);
            this.value = value != null ? value.toString() : "";
        } catch (final Exception e) {
            AppLogger.debug(e.getMessage());
        }
    }

    public int getOperationStyleResId() {
        return operationStyleResId;
    }

    public TextView getOperationView() {
        return operationView;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void prepareView(final View view) {
        // The field is read first; with the title/operation constructor, mbo and field stay null.
        refreshValue();
        super.prepareView(view);
        final TextView title = (TextView)view.findViewById(ViewIds.title);
        if (title != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(this.title);
            // Every title except the cache-size label gets titleColor; that label keeps the colour
            // from the layout.
            if(!title.getText().equals(ResourceUtil.getStringById(StringIds.CACHE_SIZE))){
                title.setTextColor(ResourceUtil.getResources2().getColor(titleColor));
            }
            // A title that starts with this marker prefix hides the title view.
            if (this.title != null && this.title.startsWith("__@$&")) {
                title.setVisibility(View.GONE);
            }
        }
        cellValue = (TextView)view.findViewById(ViewIds.value);
        if (cellValue != null) {
            String value = this.value;
            if (value == null) {
                value = "";
            }
            // Example: a required item with value "" shows the required text in B1Color5, and a
            // required item with "ABC" shows "ABC" in valueColor.
            if (isRequired) {
                if (value.isEmpty()) {
                    cellValue.setTextColor(ResourceUtil.getResources2().getColor(ColorIds.B1Color5));
                    cellValue.setText(ResourceUtil.getStringById(StringIds.COMMON_REQUIRED));
                } else {
                    cellValue.setTextColor(ResourceUtil.getResources2().getColor(valueColor));
                    cellValue.setText(value);
                }
            } else {
                cellValue.setTextColor(ResourceUtil.getResources2().getColor(valueColor));
                cellValue.setText(value);
            }
            // The text is set even when the view is hidden, so turning showValueText on needs only
            // a rebind.
            cellValue.setVisibility(showValueText ? View.VISIBLE : View.GONE);
        }
        // Only interactive rows get background level 1.
        if (isInteractive()) {
			setViewBackgroundLevel(view, 1);
        }
        operationView = (TextView)view.findViewById(ViewIds.operation);
        // The operation view must exist in the layout, because neither branch checks it for null.
        if (!needOperation) {
            operationView.setVisibility(View.GONE);
        } else {
            operationView.setVisibility(View.VISIBLE);
            // A style id of zero means none was set, so the default background resource is used.
            operationView.setBackgroundResource(operationStyleResId == 0 ? ColorIds.white_snow : operationStyleResId);
            operationView.setText(operationText);
            operationView.setTextColor(operationView.getResources().getColor(opertationTextColor));
            operationView.setOnClickListener(onClickListener);
        }
    }

    public void setNeedOperation(final boolean needOperation) {
        this.needOperation = needOperation;
    }

    public void setOnClickListener(final View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOperationStyleResId(final int operationStyleResId) {
        this.operationStyleResId = operationStyleResId;
    }

    public void setOperationView(final TextView operationView) {
        this.operationView = operationView;
    }

    public void setOpertationTextColor(final int opertationTextColor) {
        this.opertationTextColor = opertationTextColor;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public OperationListItem setRequired(final boolean required) {
        isRequired = required;
        return this;
    }
    public void setShowValueText(boolean showValueText) {
		this.showValueText = showValueText;
	}

    public void setTitleColor(final int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * Greys both title and value; only stored colours change, so it takes effect at the next bind.
     */
    public void setUnEditableColor() {
        titleColor = ColorIds.B1Color6;
        valueColor = ColorIds.B1Color6;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public void setValueColor(final int valueColor) {
        this.valueColor = valueColor;
    }
    public void updateTitle(final String string) {
        title = string;
    }
}
