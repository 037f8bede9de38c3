package b1.mobile.android.widget.commonlistwidget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import app.mobile.android.widget.FragmentCreator;
import app.mobile.android.widget.TextButtonListItem;
import b1.mobile.android.widget.commonlistwidget.commoneditor.EditDialogOptions;
import app.mobile.util.AppLogger;
import app.mobile.util.IntentUtils;
import app.mobile.util.ReflectionUtil;

import b1.mobile.mbo.base.BusinessObject;

import java.lang.reflect.Field;

/**
 * Factory helpers that create configured list item instances from
 * various input sources (Fragments, listeners, reflection-bound fields).
 */
public abstract class ListItemFactory2
{

    /**
     * Construct MBO field item using active CommonListWidgets instance.
     */
    public static MBOFieldListItem createMboFieldItem(String title, BusinessObject bo, Field field, Fragment fragment)
    {
        // Unlike the other builders, this goes through the CommonListWidgets instance in
        // AppContext, so the concrete item type can differ from a plain MBOFieldListItem.
        return AppContext.getCommonListWidgets().createMBOFieldListItem(title, bo, field, fragment);
    }

    /**
     * Build a number field list item bound to given field.
     */
    public static NumberFieldListItem createNumberFieldItem(String title, BusinessObject bo, Field field,
                                                            Fragment fragment)
    {
        return new NumberFieldListItem(title, bo, field, fragment);
    }

    /**
     * Build an image+text item that launches a target activity.
     */
    public static ImageTextListItem createImageTextItem(String title, int icon, Class cls, Bundle bundle)
    {
        // The trailing false is fixed for every item this factory builds for an activity target.
        return new ImageTextListItem(title, icon, cls, bundle, false);
    }

    /**
     * Construct MBO field editor list item.
     */
    public static MBOFieldEditListItem createMboFieldEditItem(String title, BusinessObject bo, Field field,
                                                              IDataChangeListener listener, Fragment contentCreator)
    {
        return new MBOFieldEditListItem(title, bo, field, listener, contentCreator);
    }

    /**
     * Construct MBO field editor list item with custom editor options.
     */
    public static MBOFieldEditListItem createMboFieldEditItemWithOption(String title, BusinessObject bo, Field field,
                                                                        IDataChangeListener listener, Fragment contentCreator, EditDialogOptions options)
    {
        MBOFieldEditListItem item = new MBOFieldEditListItem(title, bo, field, listener, contentCreator);
        // The options are set after construction, so the item first exists with its default editor
        // options.
        item.setOption(options);
        return item;
    }

    /**
     * Construct MBO field list item without embedded fragment.
     */
    public static MBOFieldListItem createBareMboFieldItem(String title, BusinessObject bo, Field field)
    {
        return new MBOFieldListItem(title, bo, field);
    }

    /**
     * Construct MBO field list item with fragment-backed value creator.
     */
    public static MBOFieldListItem createMboFieldItemWithFragment(String title, BusinessObject bo, Field field,
                                                                  Fragment fragment)
    {
        return new MBOFieldListItem(title, bo, field, fragment);
    }

    /**
     * Create phone list item whose two click actions start intents built from the number.
     */
    public static PhoneListItem createPhoneItem(String title, final String number, final Activity context)
    {
        // The first listener dials the number and the second starts an SMS to it; the order of the
        // two listeners decides which action each control of the item triggers.
        return new PhoneListItem(title, number, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {                
                // Both intents are launched through startActivitySafely with the captured
                // Activity, which is held for as long as the item lives.
                IntentUtils.startActivitySafely(IntentUtils.createDialIntent(number),context);
            }
        }, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {                  
                IntentUtils.startActivitySafely(IntentUtils.createSmsIntent(number),context);

            }
        });
    }

    /**
     * Create switch item for a boolean field (no listener).
     */
    public static SwitchListItem createSwitchItem(String title, BusinessObject bo, String fieldName)
    {
        // Passes a null listener, so the switch still binds to the field but reports no check
        // changes to the caller.
        return createSwitchItemWithListener(title, bo, fieldName, null);
    }

    /**
     * Create switch item tied to a BusinessObject boolean field, optional callback.
     */
    public static SwitchListItem createSwitchItemWithListener(String title, BusinessObject bo, String fieldName,
                                                              CompoundButton.OnCheckedChangeListener listener)
    {
        // A title color of 0 is passed through as given; whether 0 means "no override" is up to
        // SwitchListItem.
        return createReflectiveSwitchItem(title, bo, fieldName, listener, 0);
    }

    /**
     * Factory using reflection to bind fieldName; returns null if the field cannot be resolved.
     */
    public static SwitchListItem createReflectiveSwitchItem(String title, BusinessObject bo, String fieldName,
                                                            CompoundButton.OnCheckedChangeListener listener, int titleColor)
    {

        // Stays null when the field lookup or the item constructor throws, so callers get null
        // rather than an exception and must check the result.
        SwitchListItem switchItem = null;
        try
        {
            // getField resolves only public fields, including inherited ones, and the name is
            // case-sensitive; a private or misspelled field throws NoSuchFieldException and lands
            // in the catch.
            Field field = bo.getClass().getField(fieldName);
            ReflectionUtil.setFieldAccessible(field, true);
            switchItem = new SwitchListItem(title, bo, field, listener, titleColor);
        }
        catch (Exception e)
        {
            // The message is logged at debug level only, so a field name that fails to resolve
            // leaves no trace in a normal run.
            AppLogger.debug(e.getMessage());
        }
        return switchItem;
    }

    /**
     * Create switch item with explicit initial value, no backing BO.
     */
    public static SwitchListItem createCheckedSwitchItem(String title, boolean checked,
                                                         CompoundButton.OnCheckedChangeListener listener)
    {
        return new SwitchListItem(title, checked, listener);
    }

    /**
     * Create text button item.
     */
    public static TextButtonListItem createTextButtonItem(String title)
    {
        return new TextButtonListItem(title);
    }

    /**
     * Create text item supplying fragment as value creator.
     */
    public static TextListItem createTextItemWithFragment(String title, Fragment fragment)
    {
        return new TextListItem(title, fragment);
    }

    /**
     * Create text item backed by a FragmentCreator.
     */
    public static TextListItem createTextItemWithWidget(String title, FragmentCreator fragmentCreator)
    {
        return new TextListItem(title, fragmentCreator);
    }

    /**
     * Create text item that navigates to Activity class with parameters.
     */
    public static TextListItem createTextItemForActivity(String title, Class cls, Bundle paramBundle)
    {
        return new TextListItem(title, cls, paramBundle, false);
    }

    /**
     * Create title/value item.
     */
    public static TitleValueListItem createTitleValueItem(String title, String value)
    {
        return new TitleValueListItem(title, value);
    }

    /**
     * Create title/value item applying explicit title/value color overrides if non-zero.
     */
    public static TitleValueListItem createTitleValueItemWithColors(String title, String value, int titleColor,
                                                                    int valueColor)
    {
        TitleValueListItem item = new TitleValueListItem(title, value);
        // Zero is treated as "no color", so a caller cannot ask for a color whose int value is 0;
        // a fully transparent black, for example, is ignored here.
        if (titleColor != 0)
        {
            item.setTitleColor(titleColor);
        }
        if (valueColor != 0)
        {
            item.setValueColor(valueColor);
        }
        return item;
    }

    /**
     * Title/value item rendered by fragment content creator.
     */
    public static TitleValueListItem createTitleValueItemWithFragment(String title, String value, Fragment fragment)
    {
        return new TitleValueListItem(title, value, fragment);
    }

    /**
     * Title/value item that opens activity.
     */
    public static TitleValueListItem createTitleValueItemForActivity(String title, String value, Class cls,
                                                                     Bundle paramBundle)
    {
        return new TitleValueListItem(title, value, cls, paramBundle, false);
    }

    /**
     * Activity-targeted title/value item with optional color overrides.
     */
    public static TitleValueListItem createTitleValueItemForActivityWithColors(String title, String value, Class cls,
                                                                               Bundle paramBundle, int titleColor, int valueColor)
    {
        TitleValueListItem item = new TitleValueListItem(title, value, cls, paramBundle, false);
        // Same rule as the non-activity variant: each color is applied on its own and only when it
        // is non-zero.
        if (titleColor != 0)
        {
            item.setTitleColor(titleColor);
        }
        if (valueColor != 0)
        {
            item.setValueColor(valueColor);
        }
        return item;
    }

    /**
     * Create non-editable title/value item with default colors.
     */
    public static TitleValueListItem createUneditableTitleValueItem(String title, String value)
    {
        // Zero for both colors always selects the default uneditable colors.
        return createUneditableTitleValueItemWithColors(title, value, 0, 0);
    }

    /**
     * Non-editable item; the given colors are applied only if both are non-zero, else the defaults.
     */
    public static TitleValueListItem createUneditableTitleValueItemWithColors(String title, String value,
                                                                              int childTitleColor, int childValueColor)
    {
        TitleValueListItem item = new TitleValueListItem(title, value);
        // Both colors must be non-zero for either to apply; for example (red, 0) falls back to the
        // defaults for title and value alike, unlike the per-color checks above.
        if (childTitleColor != 0 && childValueColor != 0)
        {
            item.setUnEditableColor(childTitleColor, childValueColor);
        }
        else
        {
            item.setUnEditableColor();
        }
        return item;
    }
}
