/*
 * Static factories that build list items, document decorators and button styles in the current
 * theme. Each one gets its object from a shared widget factory or constructor, then overrides the
 * title and/or value colour with a value read from AppContext's colour scheme at call time. The
 * exceptions are the two grey items, which use fixed colour ids, and createGreyTitleValueItem and
 * createBooleanItem, which only delegate to ListItemFactory2. A scheme change therefore affects
 * only items created afterwards.
 */
package app.mobile.util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.document.DocumentDetailLineDecorator;
import b1.mobile.android.fragment.document.DocumentEditAddressDecorator;
import b1.mobile.android.fragment.document.documentline.DocumentLineListDecorator;
import b1.mobile.android.widget.commonlistwidget.FieldListItemFactory;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.commonlistwidget.MBOFieldListItem;
import b1.mobile.android.widget.commonlistwidget.NumberFieldListItem;
import b1.mobile.android.widget.commonlistwidget.PhoneListItem;
import b1.mobile.android.widget.commonlistwidget.SwitchListItem;
import b1.mobile.android.widget.commonlistwidget.TitleValueEditListItem;
import b1.mobile.android.widget.commonlistwidget.TitleValueListItem;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.DocumentLine;

import b1.mobile.mbo.base.BusinessObject;
import app.resources2.ColorIds;

public abstract class ThemedItemFactory {

    public static TitleValueListItem createGreyTitleValueItem(String title, String value) {

        // The two colours are fixed ids, not scheme values, so this item looks the same under
        // every colour scheme.
        TitleValueListItem greyEditField = ListItemFactory2.createTitleValueItemWithColors(title, value, ColorIds.GreyEditTitle, ColorIds.GreyDetailTitle);
        return greyEditField;
    }

    public static MBOFieldListItem createMboFieldItem(String title, BusinessObject obj, String property, String value, IDataChangeListener listener) {
        // Whatever title colour the field factory chose is overwritten with the scheme's default
        // text colour.
        MBOFieldListItem item = FieldListItemFactory.createMboFieldWithDecimalSecondary(title, obj, property, value, listener);
        AppContext appContext = AppContext.getInstance();
        item.setTitleColor(appContext.getColorScheme().getDefaultTextColor());
        return item;
    }

    public static SwitchListItem createBooleanItem(String title, final BusinessObject obj, String property, Fragment fragment, final IDataChangeListener listener, boolean required) {
        // The listener is called on every toggle with the business object and the new checked
        // state, so it must not be null.
        return ListItemFactory2.createSwitchItemWithListener(title, obj, property, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                listener.onDataChanged(obj, checked);
            }
        });
    }

    public static NumberFieldListItem createNumberFieldItem(String title, BusinessObject obj, String property, String value, IDataChangeListener listener) {
        // As with createMboFieldItem, the title colour is overwritten with the scheme's default
        // text colour.
        NumberFieldListItem item = FieldListItemFactory.createDecimalNumberField(title, obj, property, value, listener);
        AppContext appContext = AppContext.getInstance();
        item.setTitleColor(appContext.getColorScheme().getDefaultTextColor());
        return item;
    }

    public static void enableButtonStyle(Button w) {
        AppContext appContext = AppContext.getInstance();
        int textColor = appContext.getColorScheme().getEnabledButtonTextColor();
        // A scheme value of 0 means no override, so the button keeps its current text colour;
        // clickability is set either way.
        if (textColor != 0) {
            w.setTextColor(ResourceUtil.getColor2(textColor));
        }
        w.setClickable(true);
    }

    public static void disableButtonStyle(Button w) {
        AppContext appContext = AppContext.getInstance();
        // Only clickability and text colour change here; the view's enabled state is not touched.
        int textColor = appContext.getColorScheme().getDisabledButtonTextColor();
        if (textColor != 0) {
            w.setTextColor(ResourceUtil.getColor2(textColor));
        }
        w.setClickable(false);
    }

    public static TitleValueListItem createGreyDetailItem(String title, String value) {
        TitleValueListItem item = AppContext.getCommonListWidgets().createTitleValueItem(title, value);
        // The same grey id is used for both title and value, and it is passed as-is rather than
        // resolved through ResourceUtil.getColor2.
        int c = ColorIds.GreyDetailTitle;
        item.setTitleColor(c);
        item.setValueColor(c);
        return item;
    }

    public static TitleValueListItem createTitleValueItem(String title, String value) {
        TitleValueListItem item = AppContext.getCommonListWidgets().createTitleValueItem(title, value);
        AppContext appContext = AppContext.getInstance();
        item.setTitleColor(appContext.getColorScheme().getDefaultTextColor());
        return item;
    }

    public static TitleValueEditListItem createRequiredEditItem(String title, BusinessObject obj, String property, IDataChangeListener listener, Fragment fragment, boolean required) {

        // setRequired returns the item, which allows the chained call; the title colour comes from
        // the scheme's edit-title colour.
        TitleValueEditListItem result = FieldListItemFactory.createCheckedMboEditField(title, obj, property, listener, fragment).setRequired(required);

        //according appcontext to set textview color
        AppContext appContext = AppContext.getInstance();
        result.setTitleColor(appContext.getColorScheme().getEditTitleColor());

        return result;
    }

    public static TitleValueEditListItem createRequiredSelectItem(String title, BusinessObject obj, String property, IDataChangeListener listener, Fragment fragment, boolean required) {

        // Same as createRequiredEditItem except that the field comes from
        // createMboEditFieldForFragment.
        TitleValueEditListItem result = FieldListItemFactory.createMboEditFieldForFragment(title, obj, property, listener, fragment).setRequired(required);

        //according appcontext to set textview color
        AppContext appContext = AppContext.getInstance();
        result.setTitleColor(appContext.getColorScheme().getEditTitleColor());

        return result;
    }

    public static TitleValueListItem createTitleValueItemWithColors(String title, String value) {
        // Unlike createGreyTitleValueItem, both colours come from the current scheme's title and
        // value colours.
        TitleValueListItem item = ListItemFactory2.createUneditableTitleValueItemWithColors(title, value, AppContext.getInstance().getColorScheme().getTitleColor(), AppContext.getInstance().getColorScheme().getValueColor());
        return item;
    }

    public static DocumentDetailLineDecorator createDetailLineDecorator(BaseDocument doc) {

        // A decorator registered for this document wins over a new one. The scheme colours are
        // applied in both cases, overwriting any colours the found decorator carried.
        DocumentDetailLineDecorator result = AppContext.getCommonListWidgets().findDetailLineDecorator(doc);
        if (result == null) {
            result = new DocumentDetailLineDecorator(doc);
        }
        result.setTitleColorRes(AppContext.getInstance().getColorScheme().getDetailTitleColor());
        result.setValueColorRes(AppContext.getInstance().getColorScheme().getDefaultTextColor());
        return result;
    }

    public static DocumentLineListDecorator createDocumentLineListDecorator(DocumentLine it, Class<? extends Fragment> fragmentCls, Bundle args) {
        DocumentLineListDecorator decorator = new DocumentLineListDecorator(it, fragmentCls, args);
        // Only the value text colour is themed here.
        decorator.setValueTextColor(AppContext.getInstance().getColorScheme().getDefaultTextColor());
        return decorator;
    }

    public static DocumentEditAddressDecorator createEditAddressDecorator(String propertyName, String value) {
        DocumentEditAddressDecorator decorator = new DocumentEditAddressDecorator(propertyName, value);
        // The title takes the scheme's edit-title colour, the same one used by the edit and select
        // items.
        decorator.setTitleColor(AppContext.getInstance().getColorScheme().getEditTitleColor());
        return decorator;
    }

    public static MBOFieldListItem createFragmentFieldItem(String name, BusinessObject obj, String property, Fragment fragment) {
        MBOFieldListItem result = FieldListItemFactory.createMboFieldWithFragment(name, obj, property, fragment);
        // The title uses the edit-title colour, unlike createMboFieldItem, which uses the default
        // text colour.
        result.setTitleColor(AppContext.getInstance().getColorScheme().getEditTitleColor());
        return result;
    }

    public static PhoneListItem createPhoneItem(String title, String value, Activity hostActivity) {
        PhoneListItem phoneListItem = ListItemFactory2.createPhoneItem(title, value, hostActivity);
        // The title is recoloured after ListItemFactory2 builds the phone item.
        phoneListItem.setTitleColor(AppContext.getInstance().getColorScheme().getDefaultTextColor());
        return phoneListItem;
    }

    public static TitleValueListItem createValueItem(String title, String value) {
        // Only the first colour argument is themed; the second is passed as 0.
        TitleValueListItem titleValueItem = ListItemFactory2.createTitleValueItemWithColors(title, value, AppContext.getInstance().getColorScheme().
                getDefaultTextColor(), 0);
        return titleValueItem;
    }

    public static TitleValueListItem createDetailItem(String title, String value) {
        // The default text colour goes in the first colour position and the detail-title colour in
        // the second.
        TitleValueListItem titleValueItem = ListItemFactory2.createUneditableTitleValueItemWithColors(title, value, AppContext.getInstance().getColorScheme().
                getDefaultTextColor(), AppContext.getInstance().getColorScheme().
                        getDetailTitleColor());
        return titleValueItem;
    }

}
