package b1.mobile.android.widget.commonlistwidget;

import android.text.InputType;

import androidx.fragment.app.Fragment;

import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.widget.commonlistwidget.commoneditor.EditDialogFactory;
import b1.mobile.android.widget.commonlistwidget.commoneditor.EditDialogOptions;
import b1.mobile.android.widget.commonlistwidget.commoneditor.MultiLineInputFragment;
import app.mobile.util.AppLogger;
import app.mobile.util.ReflectionUtil;

import b1.mobile.mbo.base.BusinessObject;

import java.lang.reflect.Field;

/**
 * Builds {@link MBOFieldListItem} and {@link MBOFieldEditListItem} instances
 * for Business Object fields looked up by name, wiring editors and title colors.
 */
public abstract class FieldListItemFactory
{

    /**
     * Resolves a public field by name on the supplied object and makes it accessible.
     *
     * @param object          host Business Object
     * @param fieldStringName case-sensitive field name
     * @return the resolved field, or {@code null} on failure
     */
    private static Field findPublicField(BusinessObject object, String fieldStringName)
    {
        Field field = null;
        try
        {
            // Only public fields resolve, inherited ones included; the name must match case
            // exactly. Any failure is logged at debug level and yields null.
            field = object.getClass().getField(fieldStringName);
            ReflectionUtil.setFieldAccessible(field, true);
        }
        catch (Exception e)
        {
            AppLogger.debug(e.getMessage());
        }
        // Null is returned on failure. Callers in this class pass it straight into the item and
        // editor constructors without a check, so a wrong field name shows up later, inside those
        // constructors.
        return field;
    }

    /**
     * Creates an item whose editor comes from EditDialogFactory with editor type 1.
     */
    public static MBOFieldListItem createMboFieldWithEditorType1(String title, BusinessObject bo, String fieldStringName,
                                                                 IDataChangeListener listener)
    {

        MBOFieldListItem item = createMBOFieldWithEditorType(title, bo, fieldStringName, listener, 1);
        // The helper already sets this same title color, so the second call changes nothing. It
        // only matters if the helper stops setting it.
        item.setTitleColor(AppContext.getInstance().getColorScheme().getListTitleColor());
        return item;

    }

    /**
     * Creates an item through the CommonListWidgets instance that shows one field
     * and edits a second field with a decimal input editor.
     */
    public static MBOFieldListItem createWidgetMboFieldWithDecimalSecondary(String title, BusinessObject bo,
                                                                            String fieldStringName,
                                                                            String fieldStringNameforModified, IDataChangeListener listener)
    {
        // Two fields on the same object: the first is displayed and the second is the one the
        // linked editor writes. Either may be null if its name does not resolve.
        Field field = findPublicField(bo, fieldStringName);
        Field field2 = findPublicField(bo, fieldStringNameforModified);
        EditDialogOptions options = new EditDialogOptions();
        // The flags are OR-ed together: numeric keyboard plus decimal point, with no sign flag, so
        // a minus sign cannot be typed in this editor.
        options.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        // Routed through CommonListWidgets rather than the direct constructor used in
        // createMboFieldWithDecimalSecondary; this is the only difference between the two methods.
        MBOFieldListItem item = ListItemFactory2.createMboFieldItem(title, bo, field,
                EditDialogFactory.newNumberDialog(title, bo, field2, listener, options));
        item.setTitleColor(AppContext.getInstance().getColorScheme().getListTitleColor());
        return item;
    }

    /**
     * Creates an item that shows one field and edits a second field with a
     * decimal input editor.
     */
    public static MBOFieldListItem createMboFieldWithDecimalSecondary(String title, BusinessObject bo,
                                                                      String fieldStringName,
                                                                      String fieldStringNameforModified, IDataChangeListener listener)
    {
        Field field = findPublicField(bo, fieldStringName);
        Field field2 = findPublicField(bo, fieldStringNameforModified);
        EditDialogOptions options = new EditDialogOptions();
        options.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        MBOFieldListItem item = ListItemFactory2.createMboFieldItemWithFragment(title, bo, field,
                EditDialogFactory.newNumberDialog(title, bo, field2, listener, options));
        item.setTitleColor(AppContext.getInstance().getColorScheme().getListTitleColor());
        return item;
    }

    /**
     * Creates a {@link NumberFieldListItem} that shows one field and edits a
     * second field with a decimal input editor.
     */
    public static NumberFieldListItem createDecimalNumberField(String title, BusinessObject bo, String fieldStringName,
                                                               String fieldStringNameforModified, IDataChangeListener listener)
    {
        Field field = findPublicField(bo, fieldStringName);
        Field field2 = findPublicField(bo, fieldStringNameforModified);

        EditDialogOptions options = new EditDialogOptions();
        options.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        // The linked editor fragment fills the Fragment parameter of NumberFieldListItem, so
        // tapping the number row edits the second field.
        NumberFieldListItem item = ListItemFactory2.createNumberFieldItem(title, bo, field,
                EditDialogFactory.newNumberDialog(title, bo, field2, listener, options));
        item.setTitleColor(AppContext.getInstance().getColorScheme().getListTitleColor());
        return item;
    }

    /**
     * Leaves the value color unchanged, unlike createMboFieldWithFragmentAndValueColor; that one
     * instead leaves the title color unchanged.
     */
    public static MBOFieldListItem createMboFieldWithFragment(String title, BusinessObject bo, String fieldStringName,
                                                              Fragment fragment)
    {
        MBOFieldListItem item = ListItemFactory2.createMboFieldItemWithFragment(title, bo,
                findPublicField(bo, fieldStringName), fragment);
        item.setTitleColor(AppContext.getInstance().getColorScheme().getListTitleColor());

        return item;
    }

    /**
     * Creates an item whose editor comes from EditDialogFactory with editor type 0.
     */
    public static MBOFieldListItem createMboFieldWithEditorType0(String title, BusinessObject bo, String fieldStringName,
                                                                 IDataChangeListener listener)
    {
        MBOFieldListItem item = createMBOFieldWithEditorType(title, bo, fieldStringName, listener, 0);
        item.setTitleColor(AppContext.getInstance().getColorScheme().getListTitleColor());
        return item;

    }

    /**
     * Creates an item edited with the date-and-time dialog; the listener receives the picked Date.
     */
    public static MBOFieldListItem createDateTimeItem(String title, BusinessObject bo, String fieldStringName,
                                                      IDataChangeListener listener)
    {
        return createMboFieldWithEditorType0(title, bo, fieldStringName, listener);
    }

    /**
     * Shared logic for creating an item with an editor of the given type from EditDialogFactory.
     */
    private static MBOFieldListItem createMBOFieldWithEditorType(String title, BusinessObject bo, String fieldStringName,
                                                                 IDataChangeListener listener, int type)
    {
        Field field = findPublicField(bo, fieldStringName);
        // The same resolved field is used for display and for the editor. The type int (0, 1 or 2
        // from the public wrappers) is passed unchanged to EditDialogFactory.
        MBOFieldListItem item = ListItemFactory2.createMboFieldItemWithFragment(title, bo, field,
                EditDialogFactory.newDateTimeDialog(title, bo, field, listener, type));
        item.setTitleColor(AppContext.getInstance().getColorScheme().getListTitleColor());

        return item;

    }

    /**
     * Builds an {@link MBOFieldListItem} with the given fragment and value color.
     */
    public static MBOFieldListItem createMboFieldWithFragmentAndValueColor(String title, BusinessObject bo, String fieldStringName,
                                                                           Fragment fragment, int valueColor)
    {
        MBOFieldListItem item = ListItemFactory2.createMboFieldItemWithFragment(title, bo,
                findPublicField(bo, fieldStringName), fragment);
        // The value color is applied even when it is 0, with no zero check like the one in
        // ListItemFactory2, and no list title color is set here.
        item.setValueColor(valueColor);

        return item;
    }

    /**
     * Produces an MBO list item edited through a multi-line input box;
     * decimal input type is set when requested.
     */
    public static MBOFieldListItem createMultiLineMboField(String title, BusinessObject bo, String fieldStringName,
                                                           IDataChangeListener listener, boolean isBalance)
    {

        Field field = findPublicField(bo, fieldStringName);
        MultiLineInputFragment fragment = new MultiLineInputFragment(title, bo, field, listener);
        // Only when isBalance is true does the input type change; otherwise the fragment keeps its
        // own default input type.
        if (isBalance)
        {
            fragment.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        MBOFieldListItem item = ListItemFactory2.createMboFieldItemWithFragment(title, bo, field, fragment);
        item.setTitleColor(AppContext.getInstance().getColorScheme().getListTitleColor());
        return item;
    }

    /**
     * Provides an item edited by selecting from the given options; without
     * options the item has no editor.
     */
    @SuppressWarnings("rawtypes")
    public static MBOFieldListItem createOptionMboField(String title, BusinessObject bo, String fieldStringName,
                                                        java.util.List optionSource, IDataChangeListener listener)
    {

        Field field = findPublicField(bo, fieldStringName);
        MBOFieldListItem item;
        // Null and empty lists are treated the same: the item gets no editor fragment and so is
        // display-only.
        if (optionSource == null || optionSource.isEmpty())
        {
            item = ListItemFactory2.createBareMboFieldItem(title, bo, field);
        }
        else
        {
            item = ListItemFactory2.createMboFieldItemWithFragment(title, bo, field,
                    EditDialogFactory.newMultiSelectDialog(title, bo, field, optionSource, listener));
        }
        item.setTitleColor(AppContext.getInstance().getColorScheme().getListTitleColor());
        return item;
    }

    /**
     * Delivers an {@link MBOFieldListItem} whose input editor accepts decimal numbers.
     */
    public static MBOFieldListItem createDecimalInputMboField(String title, BusinessObject bo, String fieldStringName,
                                                              IDataChangeListener listener)
    {
        EditDialogOptions options = new EditDialogOptions();
        options.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        MBOFieldListItem item = createMboFieldWithCustomEditor(title, bo, fieldStringName, listener, options);
        item.setTitleColor(AppContext.getInstance().getColorScheme().getListTitleColor());
        return item;
    }

    /**
     * Constructs a decimal-aware {@link MBOFieldEditListItem} while routing the
     * callback through the provided listener.
     */
    public static MBOFieldEditListItem createDecimalEditMboField(String title, BusinessObject bo, String fieldStringName,
                                                                 IDataChangeListener listener, Fragment contentCreator)
    {
        EditDialogOptions options = new EditDialogOptions();
        options.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        return createMboEditFieldWithEditor(title, bo, fieldStringName, listener, contentCreator, options);
    }

    /**
     * Similar to {@link #createOptionMboField}, but uses a different selection editor.
     */
    @SuppressWarnings("rawtypes")
    public static MBOFieldListItem createListMboField(String title, BusinessObject bo, String fieldStringName,
                                                      java.util.List optionSources, IDataChangeListener listener)
    {

        MBOFieldListItem item;
        Field field = findPublicField(bo, fieldStringName);
        // Same null or empty rule as createOptionMboField; only the editor built for a non-empty
        // list differs.
        if (optionSources == null || optionSources.isEmpty())
        {
            item = ListItemFactory2.createBareMboFieldItem(title, bo, field);
        }
        else
        {
            item = ListItemFactory2.createMboFieldItemWithFragment(title, bo, field,
                    EditDialogFactory.newSelectableListDialog(title, bo, field, optionSources, listener));
        }
        item.setTitleColor(AppContext.getInstance().getColorScheme().getListTitleColor());
        return item;

    }

    /**
     * Creates an item with the input editor and no custom EditDialogOptions.
     */
    public static MBOFieldListItem createMboFieldWithDefaultEditor(String title, BusinessObject bo, String fieldStringName,
                                                                   IDataChangeListener listener)
    {
        // A null options object is passed through, leaving EditDialogFactory to apply its own
        // default input settings.
        MBOFieldListItem item = createMboFieldWithCustomEditor(title, bo, fieldStringName, listener, null);
        item.setTitleColor(AppContext.getInstance().getColorScheme().getListTitleColor());
        return item;
    }

    /**
     * Constructs an {@link MBOFieldEditListItem} whose editor opens in multi-line mode.
     */
    public static MBOFieldEditListItem createCheckedMboEditField(String title, BusinessObject bo, String fieldStringName,
                                                                 IDataChangeListener listener, Fragment contentCreator)
    {
        EditDialogOptions options = new EditDialogOptions();
        // Only multiLine is set; the input type stays at the EditDialogOptions default, so no
        // numeric restriction applies.
        options.multiLine = true;
        return createMboEditFieldWithEditor(title, bo, fieldStringName, listener, contentCreator, options);
    }

    /**
     * Constructs an {@link MBOFieldEditListItem} without custom editor options.
     */
    public static MBOFieldEditListItem createMboEditFieldForFragment(String title, BusinessObject bo,
                                                                     String fieldStringName, IDataChangeListener listener, Fragment contentCreator)
    {
        // Unlike the other edit-item builders, no options are attached, so MBOFieldEditListItem
        // keeps its default editor options.
        return createMboEditFieldWithListener(title, bo, fieldStringName, listener, contentCreator);
    }

    /**
     * Central helper that wraps EditDialogFactory so callers can request an
     * input editor using the supplied options.
     */
    private static MBOFieldListItem createMboFieldWithCustomEditor(String title, BusinessObject bo,
                                                                   String fieldStringName, IDataChangeListener listener, EditDialogOptions options)
    {
        Field field = findPublicField(bo, fieldStringName);
        // The title color is not set here; each public caller sets it after this returns.
        return ListItemFactory2.createMboFieldItemWithFragment(title, bo, field,
                EditDialogFactory.newTextDialog(title, bo, field, listener, options));
    }

    /**
     * Resolves the field and creates the editable MBO item without options.
     */
    private static MBOFieldEditListItem createMboEditFieldWithListener(String title, BusinessObject bo,
                                                                       String fieldStringName, IDataChangeListener listener, Fragment contentCreator)
    {
        return ListItemFactory2.createMboFieldEditItem(title, bo, findPublicField(bo, fieldStringName), listener,
                contentCreator);
    }

    /**
     * Resolves the field and creates the editable MBO item with the given
     * {@link EditDialogOptions}.
     */
    private static MBOFieldEditListItem createMboEditFieldWithEditor(String title, BusinessObject bo,
                                                                     String fieldStringName, IDataChangeListener listener, Fragment contentCreator, EditDialogOptions options)
    {
        return ListItemFactory2.createMboFieldEditItemWithOption(title, bo, findPublicField(bo, fieldStringName),
                listener, contentCreator, options);
    }

    /**
     * Creates an item whose editor comes from EditDialogFactory with editor type 2.
     */
    public static MBOFieldListItem createMboFieldWithEditorType2(String title, BusinessObject bo, String fieldStringName,
                                                                 IDataChangeListener listener)
    {
        MBOFieldListItem item = createMBOFieldWithEditorType(title, bo, fieldStringName, listener, 2);
        item.setTitleColor(AppContext.getInstance().getColorScheme().getListTitleColor());
        return item;
    }

}
