/*
 * Builds the editable list rows for one report parameter. create picks a strategy from the
 * parameter. A range parameter gets paired From and To rows bound to mValueFrom and mValueTo. A
 * parameter that allows multiple values gets multi-value editors, and any other parameter gets a
 * single row. buildItems sends a ParamType to the matching hook, and each hook binds its rows by
 * field name to the param. Every row except the switches copies mIsRequired.
 */
package b1.mobile.android.fragment.analytics;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import b1.mobile.android.fragment.Inventory.InventoryListFragmentMultiChoiceMode;
import b1.mobile.android.fragment.Inventory.ItemListFragmentChoiceMode;
import b1.mobile.android.fragment.businesspartner.BPListViewPagerFragmentChoiceMode;
import b1.mobile.android.fragment.businesspartner.BPListViewPagerFragmentMultiChoiceMode;
import b1.mobile.android.widget.commonlistwidget.FieldListItemFactory;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.commonlistwidget.SwitchListItem;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection.ItemList;
import b1.mobile.mbo.analytics.CrystalReportParam;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

public abstract class CrystalReportParamItemFactory {
    public static CrystalReportParamItemFactory create(CrystalReportParam param) {
        // Range is checked first, so a range parameter that also allows multiple values still gets
        // the paired From/To rows.
        if( param.mValueRangeKind == CrystalReportParam.ValueRangeKind.Range) {
            return new RangeItemFactory();
        } else {
            if (param.mAllowMultipleValue) {
                return new MultiChoiceItemFactory();
            } else {
                return new SingleItemFactory();
            }
        }
    }

    /**
     * Hooks that every strategy implements, one for each ParamType except Type_Switch, which has a
     * shared implementation.
     */
    protected abstract void addEditItems(ItemList items, CrystalReportParam param);
    protected abstract void addChooseItems(ItemList items, CrystalReportParam param);
    protected abstract void addBpItems(ItemList items, CrystalReportParam param);
    protected abstract void addItemItems(ItemList items, CrystalReportParam param);
    /**
     * No strategy overrides this, so every parameter kind gets the same switch bound to
     * mValueFrom. It has a coloured title and no required flag.
     */
    protected void addSwitchItem(ItemList items, CrystalReportParam param) {
        SwitchListItem switchListItem = ListItemFactory2.createSwitchItem(param.mDescription, param, "mValueFrom");
        switchListItem.setTitleColor(R.color.B1ColorSC2);
        items.add(switchListItem);
    }

    /**
     * Chooses the editor from mType. StringType gets the default editor, DoubleType and DECIMAL
     * get decimal input, DateType and TimeType get editor types 1 and 2, and BooleanType gets an
     * untitled switch. field names the bound member, either mValueFrom or mValueTo.
     */
    protected void addValueItem(ItemList items, String title, CrystalReportParam param, String field) {
        GroupListItem item = null;
        switch(param.mType) {
            case StringType:
                item = FieldListItemFactory.createMboFieldWithDefaultEditor(title, param, field, param).setRequired(param.mIsRequired);
                break;
            case DoubleType:
            case DECIMAL:
                item = FieldListItemFactory.createDecimalInputMboField(title, param, field, param).setRequired(param.mIsRequired);
                break;
            case DateType:
                item = FieldListItemFactory.createMboFieldWithEditorType1(title, param, field, param).setRequired(param.mIsRequired);
                break;
            case TimeType:
                item = FieldListItemFactory.createMboFieldWithEditorType2(title, param, field, param).setRequired(param.mIsRequired);
                break;
            case BooleanType:
                item = ListItemFactory2.createSwitchItem("", param, field);
                break;
            default:
                // Any other value type returns early, so no null item is ever added and the list
                // just gets no row.
                return;
        }

        items.add(item);
    }

    /**
     * buildItems has no case for Type_Unknown, so that type always yields an empty list.
     */
    public enum ParamType {
        Type_Unknown,
        Type_Edit,
        Type_ChooseFromList,
        Type_Switch,
        Type_SPECIAL_BP,
        Type_SPECIAL_Item
    }

    public ItemList buildItems(ParamType type, CrystalReportParam param) {
        // A new list is built on each call, so the caller owns the result.
        ItemList items = new ItemList();
        switch(type) {
            case Type_Edit:
                addEditItems(items, param);
                break;
            case Type_ChooseFromList:
                addChooseItems(items, param);
                break;
            case Type_Switch:
                addSwitchItem(items, param);
                break;
            case Type_SPECIAL_BP:
                addBpItems(items, param);
                break;
            case Type_SPECIAL_Item:
                addItemItems(items, param);
                break;
        }
        return items;
    }

    /**
     * One row per parameter, always bound to mValueFrom.
     */
    private static class SingleItemFactory extends CrystalReportParamItemFactory {
        @Override
        protected void addEditItems(ItemList items, CrystalReportParam param) {
            super.addValueItem(items, param.mDescription, param, "mValueFrom");
        }

        @Override
        protected void addChooseItems(ItemList items, CrystalReportParam param) {
            // A list field over mValidValues that stores its choice in mValueFrom.
            items.add(FieldListItemFactory.createListMboField(param.mDescription, param, "mValueFrom", param.mValidValues, param).setRequired(param.mIsRequired));
        }

        @Override
        protected void addBpItems(ItemList items, CrystalReportParam param) {
            // The picker fragment is given the param itself, with null as its second argument.
            BPListViewPagerFragmentChoiceMode fragment = new BPListViewPagerFragmentChoiceMode(param, null);
            items.add(FieldListItemFactory.createMboFieldWithFragment(param.mDescription, param, "mValueFrom", fragment).setRequired(param.mIsRequired));
        }

        @Override
        protected void addItemItems(ItemList items, CrystalReportParam param) {
            ItemListFragmentChoiceMode itemListFragmentChoiceMode = ItemListFragmentChoiceMode.newInstance(param, null);
            items.add(FieldListItemFactory.createMboFieldWithFragment(param.mDescription, param, "mValueFrom", itemListFragmentChoiceMode).setRequired(param.mIsRequired));
        }
    }

    /**
     * Multi-value strategy, also bound only to mValueFrom, which uses multi-line, option and
     * multi-choice picker editors instead of single-value ones.
     */
    private static class MultiChoiceItemFactory extends CrystalReportParamItemFactory {
        @Override
        protected void addEditItems(ItemList items, CrystalReportParam param) {
            // True only for DoubleType and DECIMAL, so a StringType parameter gets a non-numeric
            // multi-line field.
            boolean isNumeric = param.mType == CrystalReportParam.ValueType.DoubleType || param.mType == CrystalReportParam.ValueType.DECIMAL;
            items.add(FieldListItemFactory.createMultiLineMboField(param.mDescription, param, "mValueFrom", param, isNumeric).setRequired(param.mIsRequired));
        }

        @Override
        protected void addChooseItems(ItemList items, CrystalReportParam param) {
            // Uses the option field over mValidValues where the single-value strategy uses the
            // list field.
            items.add(FieldListItemFactory.createOptionMboField(param.mDescription, param, "mValueFrom", param.mValidValues, param).setRequired(param.mIsRequired));
        }

        @Override
        protected void addBpItems(ItemList items, CrystalReportParam param) {
            // Uses the multi-choice business partner picker and builds it through newInstance.
            BPListViewPagerFragmentMultiChoiceMode fragment = BPListViewPagerFragmentMultiChoiceMode.newInstance(param, null);
            items.add(FieldListItemFactory.createMboFieldWithFragment(param.mDescription, param, "mValueFrom", fragment).setRequired(param.mIsRequired));
        }

        @Override
        protected void addItemItems(ItemList items, CrystalReportParam param) {
            InventoryListFragmentMultiChoiceMode inventoryListFragmentMultiChoiceMode = InventoryListFragmentMultiChoiceMode.newInstance(param, null);
            items.add(FieldListItemFactory.createMboFieldWithFragment(param.mDescription, param, "mValueFrom", inventoryListFragmentMultiChoiceMode).setRequired(param.mIsRequired));
        }
    }

    /**
     * Range strategy that builds two rows per hook, titled with the description, a space and the
     * localized From or To text. A parameter described as "Amount" thus gets rows starting "Amount
     * " and bound to mValueFrom and mValueTo.
     */
    private static class RangeItemFactory extends CrystalReportParamItemFactory {
        @Override
        protected void addEditItems(ItemList items, CrystalReportParam param) {
            super.addValueItem(items, param.mDescription + " " + ResourceUtil.getStringById(R.string.REPORT_FROM), param, "mValueFrom");
            super.addValueItem(items, param.mDescription + " " + ResourceUtil.getStringById(R.string.REPORT_TO), param, "mValueTo");
        }

        @Override
        protected void addChooseItems(ItemList items, CrystalReportParam param) {
            items.add(FieldListItemFactory.createListMboField(param.mDescription + " " + ResourceUtil.getStringById(R.string.REPORT_FROM), param, "mValueFrom", param.mValidValues, param).setRequired(param.mIsRequired));
            items.add(FieldListItemFactory.createListMboField(param.mDescription + " " + ResourceUtil.getStringById(R.string.REPORT_TO), param, "mValueTo", param.mValidValues, param).setRequired(param.mIsRequired));
        }

        @Override
        protected void addBpItems(ItemList items, CrystalReportParam param) {
            BPListViewPagerFragmentChoiceMode bpListViewPagerFragmentChoiceMode1 = new BPListViewPagerFragmentChoiceMode(param, null);
            // Both pickers are built on the same param and differ only in the "Report Param"
            // argument, "Value From" or "Value To", which matches the mValueFrom or mValueTo row
            // each is attached to.
            Bundle args1 = new Bundle();
            args1.putString("Report Param", "Value From");
            bpListViewPagerFragmentChoiceMode1.setArguments(args1);
            BPListViewPagerFragmentChoiceMode bpListViewPagerFragmentChoiceMode2 = new BPListViewPagerFragmentChoiceMode(param, null);
            Bundle args2 = new Bundle();
            args2.putString("Report Param", "Value To");
            bpListViewPagerFragmentChoiceMode2.setArguments(args2);
            items.add(FieldListItemFactory.createMboFieldWithFragment(param.mDescription + " " + ResourceUtil.getStringById(R.string.REPORT_FROM), param, "mValueFrom", bpListViewPagerFragmentChoiceMode1).setRequired(param.mIsRequired));
            items.add(FieldListItemFactory.createMboFieldWithFragment(param.mDescription + " " + ResourceUtil.getStringById(R.string.REPORT_TO), param, "mValueTo", bpListViewPagerFragmentChoiceMode2).setRequired(param.mIsRequired));
        }

        @Override
        protected void addItemItems(ItemList items, CrystalReportParam param) {
            // Same pairing as for business partners: two item pickers on one param, each tagged
            // with its "Report Param" argument.
            ItemListFragmentChoiceMode itemListFragmentChoiceMode1 = ItemListFragmentChoiceMode.newInstance(param, null);
            Bundle args1 = new Bundle();
            args1.putString("Report Param", "Value From");
            itemListFragmentChoiceMode1.setArguments(args1);
            ItemListFragmentChoiceMode itemListFragmentChoiceMode2 = ItemListFragmentChoiceMode.newInstance(param, null);
            Bundle args2 = new Bundle();
            args2.putString("Report Param", "Value To");
            itemListFragmentChoiceMode2.setArguments(args2);
            items.add(FieldListItemFactory.createMboFieldWithFragment(param.mDescription + " " + ResourceUtil.getStringById(R.string.REPORT_FROM), param, "mValueFrom", itemListFragmentChoiceMode1).setRequired(param.mIsRequired));
            items.add(FieldListItemFactory.createMboFieldWithFragment(param.mDescription + " " + ResourceUtil.getStringById(R.string.REPORT_TO), param, "mValueTo", itemListFragmentChoiceMode2).setRequired(param.mIsRequired));
        }
    }
}
