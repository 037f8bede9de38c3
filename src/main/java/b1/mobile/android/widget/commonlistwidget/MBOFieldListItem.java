/*
 * Read-only title/value row whose value is read from a reflected business-object field each time
 * the view is bound, so the row shows the field's current contents. The constructors differ in
 * navigation target: a fragment, a fragment with a title layout, or a fragment class with a bundle
 * and a back-stack flag.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.mobile.util.ReflectionUtil;
import app.mobile.util.AppLogger;
import b1.mobile.mbo.base.BusinessObject;

import java.lang.reflect.Field;

public class MBOFieldListItem extends TitleValueListItem {
    private Field field;
    private BusinessObject mbo;

    public MBOFieldListItem(final String title, final BusinessObject mbo, final Field field) {
        // Builds a row with no navigation target: a null fragment class and bundle, not added to
        // the back stack.
        this(title, mbo, field, null, null, false);
    }

    public MBOFieldListItem(final String title, final BusinessObject mbo, final Field field, final Fragment fragment) {
        super(title, null, fragment);
        this.mbo = mbo;
        this.field = field;
    }

    public MBOFieldListItem(final String title, final BusinessObject mbo, final Field field, final Fragment fragment, final int titleLayout) {
        super(title, null, fragment, titleLayout);
        this.mbo = mbo;
        this.field = field;
    }
    public MBOFieldListItem(final String title, final BusinessObject mbo, final Field field, final Class<? extends Fragment> fragmentClazz, final Bundle bundle, final boolean addToStack) {
        super(title, null, fragmentClazz, bundle, addToStack);
        this.mbo = mbo;
        this.field = field;
    }

    private void refreshValue() {
        try {
            final Object value = ReflectionUtil.getFieldValue(mbo, field);
            // Null becomes an empty string; if the read fails, the error is logged and the
            // previous value remains.
            this.value = value != null ? value.toString() : "";
        } catch (final Exception e) {
            AppLogger.debug(e.getMessage());
        }
    }

    @Override
    public void prepareView(final View view) {
        // Must run before super.prepareView, which draws the value field.
        refreshValue();
        super.prepareView(view);
    }

    @Override
    public void updateTitle(final String string) {
        title = string;
    }
}
