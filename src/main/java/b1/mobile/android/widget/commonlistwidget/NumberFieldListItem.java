/*
 * Read-only title/value row that shows a numeric business-object field, read by reflection at each
 * bind and formatted with StringUtils.formatNumber. Null or empty values are shown as the
 * formatted form of "0", so the row is never blank. The constructors match the other field rows: a
 * fragment, a fragment with a title layout, or a fragment class with a bundle.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.mobile.util.ReflectionUtil;
import app.mobile.util.StringUtils;
import app.mobile.util.AppLogger;
import b1.mobile.mbo.base.BusinessObject;

import java.lang.reflect.Field;

public class NumberFieldListItem extends TitleValueListItem {
    private Field field;
    private BusinessObject mbo;

    public NumberFieldListItem(final String title, final BusinessObject mbo, final Field field) {
        this(title, mbo, field, null, null, false);
    }

    public NumberFieldListItem(final String title, final BusinessObject mbo, final Field field, final Fragment fragment) {
        super(title, null, fragment);
        this.mbo = mbo;
        this.field = field;
    }

    public NumberFieldListItem(final String title, final BusinessObject mbo, final Field field, final Fragment fragment, final int titleLayout) {
        super(title, null, fragment, titleLayout);
        this.mbo = mbo;
        this.field = field;
    }

    public NumberFieldListItem(final String title, final BusinessObject mbo, final Field field, final Class<? extends Fragment> fragmentClazz, final Bundle bundle, final boolean addToStack) {
        super(title, null, fragmentClazz, bundle, addToStack);
        this.mbo = mbo;
        this.field = field;
    }

    @Override
    public void prepareView(final View view) {
        // The value is read first so the superclass draws the fresh formatted value.
        refreshValue();
        super.prepareView(view);
    }

    public void refreshValue() {
        try {
            final Object value = ReflectionUtil.getFieldValue(mbo, field);
            // Example: a null field and one holding "" both become formatNumber("0"); any other
            // value is formatted from its string form. If the read or the formatting throws, the
            // error is logged and the old value stays.
            this.value = value != null && !TextUtils.isEmpty(value.toString()) ? StringUtils.formatNumber(value.toString()) : StringUtils.formatNumber("0");
        } catch (final Exception e) {
            AppLogger.debug(e.getMessage());
        }
    }
}
