/*
 * Turns a cached, resource-described screen layout into read-only list groups for one business
 * object. createDetail picks a segment by position from the FragmentDetail found through
 * getFragmentResId, then walks its sections. Plain sections become title/value rows via
 * createDetailCell, and list sections are expanded through createListSection and createUDFCell
 * from the object's udfs field. Subclasses supply the layout id by overriding getFragmentResId;
 * the default of -1 is passed unchanged to the cache lookup.
 */
package b1.mobile.android.fragment;

import b1.mobile.android.AppContext;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.AppLogger;
import app.mobile.util.ReflectionUtil;
import app.mobile.util.ResourceUtil;
import b1.mobile.mbo.base.BusinessObjectDefaults;
import app.mobile.util.ValueFormatter;
import b1.mobile.mbo.base.BusinessObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

abstract public class BaseDetailFragment extends DataAccessListFragment3 {

    public boolean isFromServiceUdf() {
        return false;
    }

    public void createDetail(GroupListItemCollection<GroupListItem> wrapper, int position, BusinessObject objectDetail) {
        FragmentSegment fragmentSegment = getFragmentDetail().getSegments().get(position);
        ArrayList<FragmentSection> currentFragmentSections = fragmentSegment.getSections();
        // Each section gets its own item list, and empty lists are dropped, so a section whose
        // cells are all hidden adds no group.
        for (int i = 0; i < currentFragmentSections.size(); i++) {
            FragmentSection section = currentFragmentSections.get(i);
            GroupListItemCollection.ItemList itemList = new GroupListItemCollection.ItemList();
            if (section.getSectionType().equals(FragmentSection.SectionType.None)) {
                ArrayList<FragmentCell> currentFragmentCells = section.getFragmentCells();
                for (int j = 0; j < currentFragmentCells.size(); j++) {
                    if (currentFragmentCells.get(j).isShowInCurrentLocation()) {
                        createDetailCell(currentFragmentCells.get(j), objectDetail, itemList);
                    }
                }
            } else if (section.getSectionType().equals(FragmentSection.SectionType.Section_List)) {
                createListSection(section, objectDetail, itemList);
            }
            if (itemList.size() > 0) {
                // The flag is true only for the section with the last index, even when other
                // groups were dropped. For example, with three sections only section 2 passes
                // true, and if its list is empty, no group receives true at all.
                wrapper.addGroup(itemList, i == currentFragmentSections.size() - 1);
            }
        }
    }

    protected void createListSection(FragmentSection section, BusinessObject objectDetail, GroupListItemCollection.ItemList itemList) {
        String bindValue = section.getListBindValue();

        // Only a binding named udfs is handled; any other list binding produces no items. If
        // reading the field fails with an access error, the error is logged and the value stays
        // null, which the instanceof check then skips.
        if (bindValue.equals("udfs")) {
            Field field = ReflectionUtil.findField(objectDetail.getClass(), bindValue);
            Object fieldValue = null;
            try {
                fieldValue = field.get(objectDetail);
            } catch (IllegalAccessException e) {
                AppLogger.error(e, "parse object error");
            }

            if (fieldValue instanceof List<?>) {
                createUDFCell(fieldValue, objectDetail, itemList);
            }
        }
    }

    protected void createUDFCell(Object fieldValue, BusinessObject objectDetail, GroupListItemCollection.ItemList itemList) {
        ArrayList<UserFieldsMD> userFields = (ArrayList<UserFieldsMD>) fieldValue;
        // Fields whose names appear in this list are skipped; every other user field becomes a
        // title/value row showing its display value.
        List<String> userFieldNames = UdfSettingsProvider.getInstance().getUdfFieldNames(objectDetail);
        for (UserFieldsMD userfield : userFields) {
            if (!userFieldNames.contains(userfield.name)) {
                String value = BusinessObjectDefaults.getDisplayValue(userfield);
                itemList.add(ListItemFactory2.createTitleValueItem(userfield.getTitleDisplay(), value));
            }
        }

    }

    protected void createDetailCell(FragmentCell fragmentCell, BusinessObject objectDetail, GroupListItemCollection.ItemList itemList) {
        String cellValue = "";
        List<KVO> sectionActions = fragmentCell.getKVOList();
        // If several entries have the key "value", the last one wins; if there are none, the cell
        // shows an empty string.
        for (int i = 0; i < sectionActions.size(); i++) {
            if (sectionActions.get(i).getKey().equals("value")) {
                cellValue = ValueFormatter.format(objectDetail, sectionActions.get(i).getValue());
            }
        }
        // Only Detail_Value cells with no action produce a row; every other combination adds
        // nothing.
        if (fragmentCell.getCellType().equals(FragmentCell.CellType.Detail_Value)) {
            if (fragmentCell.getActionType().equals(FragmentCell.ActionType.Detail_Act_None)) {
                itemList.add(AppContext.getCommonListWidgets().createTitleValueItem(ResourceUtil.getStringByName(fragmentCell.getTitle()), cellValue));
            }
        }
    }

    protected boolean isLocalUdfOpen(String udfName) {
        return true;
    }

    /**
     * Looks up the parsed layout for this fragment's resource id in the shared cache.
     */
    protected FragmentDetail getFragmentDetail() {
        return FragmentDetailCache.getInstance().getDetail(getFragmentResId());
    }

    protected int getFragmentResId() {
        return -1;
    }
}
