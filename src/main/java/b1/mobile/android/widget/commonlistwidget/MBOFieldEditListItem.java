/*
 * Editable title/value row bound to one reflected field of a business object. prepareView reads
 * the field into the inherited value before the superclass draws it. setValueBack writes the
 * edited text back, either through a setter named by a BindSetter annotation or by converting it
 * to the field's String, double, float or int type. setValueBackAndNotify then reports the change
 * to the data-change listener with the object and this item.
 */
package b1.mobile.android.widget.commonlistwidget;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.mobile.android.widget.FragmentCreator;
import b1.mobile.android.IDataChangeListener;
import app.mobile.util.ReflectionUtil;
import app.mobile.util.AppLogger;

import b1.mobile.android.widget.commonlistwidget.BindSetter;
import b1.mobile.mbo.base.BusinessObject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MBOFieldEditListItem extends TitleValueEditListItem {
    /**
     * Field read and written by reflection on mbo; its declared type decides how the edited text
     * is converted.
     */
    private Field field;
    private BusinessObject mbo;
    private IDataChangeListener listener;

    /**
     * Builds the item from a layout id and wraps the given fragment in a new FragmentCreator.
     */
    public MBOFieldEditListItem(final int titleLayout, final BusinessObject mbo, final Field field, final IDataChangeListener listener, final Fragment fragment) {
        super(titleLayout, new FragmentCreator(fragment));
        this.mbo = mbo;
        this.field = field;
        this.listener = listener;
    }

    public MBOFieldEditListItem(final String title, final BusinessObject mbo, final Field field, final IDataChangeListener listener, final Fragment fragment) {
        super(title, null, fragment);
        this.mbo = mbo;
        this.field = field;
        this.listener = listener;
    }

    /**
     * Delegates with a null fragment class and bundle and with no back-stack push.
     */
    public MBOFieldEditListItem(final String title, final BusinessObject mbo, final Field field, final IDataChangeListener listener) {
        this(title, mbo, field, null, null, listener, false);
    }

    public MBOFieldEditListItem(final String title, final BusinessObject mbo, final Field field, final Class<? extends Fragment> fragmentClazz, final Bundle bundle, final IDataChangeListener listener, final boolean addToStack) {
        super(title, null, fragmentClazz, bundle, addToStack);
        this.mbo = mbo;
        this.field = field;
        this.listener = listener;
    }

    public Field getField() {
        return field;
    }

    protected void notifyDataChange() {
        // The listener is called without a null check, so one must be set before any notify.
        listener.onDataChanged(mbo, this);
    }

    @Override
    public void prepareView(final View view) {
        // The value is read first so the superclass binds the current field contents and not an
        // earlier copy.
        refreshValue();
        super.prepareView(view);
    }

    protected void refreshValue() {
        try {
            final Object value = ReflectionUtil.getFieldValue(mbo, field);
            // A null field value is shown as an empty string; a failed read is only logged, and
            // the previous value stays.
            this.value = value != null ? value.toString() : "";
        } catch (final Exception e) {
            AppLogger.debug(e.getMessage());
        }
    }

    @Override
    public void setValueBack() {
        final String editvalue = getEditValue();
        // A null edit value leaves the object unchanged.
        if (editvalue != null) {
            try {
                final Class<?> fieldType = field.getType();
                if (field.isAnnotationPresent(BindSetter.class)) {
                    final BindSetter annotation = field.getAnnotation(BindSetter.class);
                    // The setter is looked up by the annotation's name with a parameter of the
                    // edit value's class; if no such method is found, nothing is written.
                    final Method method = ReflectionUtil.findMethod(mbo.getClass(), annotation.setter(), editvalue.getClass());
                    if (method != null) {
                        ReflectionUtil.setMethodAccessible(method, true);
                        try {
                            // Exceptions thrown inside the setter are logged and swallowed.
                            method.invoke(mbo, editvalue);
                        } catch (final InvocationTargetException e) {
                            AppLogger.debug(e.toString());
                        }

                    }
                } else if (fieldType == String.class) {
                    field.set(mbo, editvalue);
                } else if (fieldType == Double.TYPE || fieldType == Double.class) {
                    // Text such as "12.5" becomes 12.5; text that does not parse throws
                    // NumberFormatException, which is logged, and the field is left unchanged.
                    field.set(mbo, Double.valueOf(editvalue.toString()));
                } else if (fieldType == Float.TYPE || fieldType == Float.class) {
                    field.set(mbo, Float.valueOf(editvalue.toString()));
                } else if (fieldType == Integer.TYPE || fieldType == Integer.class) {
                    // Field types other than String, double, float and int are not written.
                    field.set(mbo, Integer.valueOf(editvalue.toString()));
                }
            } catch (final IllegalAccessException e) {
                AppLogger.debug(e.getMessage());
            } catch (final NumberFormatException e) {
                AppLogger.debug(e.getMessage());
            }
        }
    }

    @Override
    public void setValueBackAndNotify() {
        setValueBack();
        // The value is written before the notify, so the listener sees the updated object.
        notifyDataChange();
    }

    public void updateTitle(final String string) {
        // Only replaces the inherited title field; no view is touched here.
        title = string;
    }
}
