/*
 * Builds editable forms from the cached segment, section and cell layout used by the detail
 * screens, choosing an editor for each cell by its cell type and action type. This fragment is
 * passed to the edit-field factories as both of their last two arguments. createDetail and
 * createDetailCell produce the list groups, and createUDFCell adds a row that opens a UDF editing
 * fragment. createView installs a global layout listener on the window's decor view that resizes
 * the list when the visible frame shrinks, and onDestroyView removes that listener again.
 */
package b1.mobile.android.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.miscellaneous.UDFAddFragment;
import b1.mobile.android.fragment.miscellaneous.UDFEditBaseFragment;
import app.mobile.android.widget.FragmentCreator;
import b1.mobile.android.widget.base.IGenericListItem;
import b1.mobile.android.widget.commonlistwidget.FieldListItemFactory;
import b1.mobile.android.widget.commonlistwidget.GroupTextListItem;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.commonlistwidget.TitleValueEditListItem;
import b1.mobile.android.widget.commonlistwidget.TitleValueListItem;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.DisplayUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.ValueFormatter;
import b1.mobile.mbo.base.BusinessObject;
import app.resources2.ColorIds;
import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEditFragment extends DataAccessListFragment3 implements IDataChangeListener {

    /**
     * Defaults to true; while it is true, onCreateOptionsMenu relabels the action bar button as
     * Cancel.
     */
    protected boolean isCancel = true;
    /**
     * Passed to the service variant of the UDF fragment when isFromService returns true.
     */
    protected String modulename = "";
    protected abstract int getFragmentResId();

    protected UDFEditBaseFragment getUDFFragment(BusinessObject object) {
        UDFAddFragment udfFragment = new UDFAddFragment((BaseBusinessObject) object);
        return udfFragment;
    }

    protected UDFEditBaseFragment getUDFFragment(BusinessObject object, boolean fromService, String modulename) {
        UDFAddFragment udfFragment = new UDFAddFragment((BaseBusinessObject) object, fromService, modulename);
        return udfFragment;
    }

    /**
     * Despite the name, this holds the result of the last ratio test: true when the visible frame
     * covered more than 80% of the decor view's height.
     */
    private boolean isKeyboardHidden = true;
    /**
     * The number of pixels the list was shrunk by when the keyboard appeared, kept so the same
     * amount can be added back when it goes away.
     */
    private int delHeight = 0;
    /**
     * Kept together with its root view so that onDestroyView can unregister this exact listener
     * instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    private View keyboardLayoutRoot;

    protected void addDateItem(GroupListItemCollection.ItemList itemList, FragmentCell fragmentCell, BusinessObject objectDetail, String orginValue, IDataChangeListener dataChangeListener) {
        TitleValueListItem item = FieldListItemFactory.createMboFieldWithEditorType1(
                ResourceUtil.getStringByName(fragmentCell.getTitle()), objectDetail, orginValue, this);
        // The required flag and title color are set the same way as for the other editable rows.
        item.setRequired(fragmentCell.isNeed());
        item.setTitleColor(AppContext.getInstance().getColorScheme().getTitleColor());
        itemList.add(item);
    }

    public void createDetail(GroupListItemCollection<GroupListItem> wrapper, int position, BusinessObject objectDetail) {
        // The segment index comes from the caller. Unlike the detail version, list-type sections
        // are skipped, and groups are added without a last-group flag.
        FragmentSegment fragmentSegment = FragmentDetailCache.getInstance().getDetail(getFragmentResId()).getSegments().get(position);
        ArrayList<FragmentSection> currentFragmentSections = fragmentSegment.getSections();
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
            }
            // A section with no visible cells contributes no group.
            if (itemList.size() > 0) {
                wrapper.addGroup(itemList);
            }
        }

    }

    protected void createDetailCell(FragmentCell fragmentCell, BusinessObject objectDetail, GroupListItemCollection.ItemList itemList) {
        String cellValue = "";
        String tempValue = "";
        List<KVO> sectionActions = fragmentCell.getKVOList();
        // tempValue keeps the raw binding expression for editors that read and write the field,
        // while cellValue is its formatted text for read-only rows; if several entries match, the
        // last one wins.
        for (int i = 0; i < sectionActions.size(); i++) {
            if (sectionActions.get(i).getKey().equals("value")) {
                tempValue = sectionActions.get(i).getValue();
                cellValue = ValueFormatter.format(objectDetail, sectionActions.get(i).getValue());
            }
        }
        // Edit_Value cells pick an editor by action type: string, decimal, date, or a read-only
        // formatted row for Edit_Act_None. Any other action type adds nothing.
        if (fragmentCell.getCellType().equals(FragmentCell.CellType.Edit_Value)) {
            if (fragmentCell.getActionType().equals(FragmentCell.ActionType.Edit_Act_String)) {
                TitleValueEditListItem item = FieldListItemFactory.createMboEditFieldForFragment(
                        ResourceUtil.getStringByName(fragmentCell.getTitle()), objectDetail, tempValue, this, this);
                item.setRequired(fragmentCell.isNeed());
                item.setTitleColor(AppContext.getInstance().getColorScheme().getTitleColor());
                item.setValueColor(AppContext.getInstance().getColorScheme().getValueColor());
                itemList.add(item);
            } else if (fragmentCell.getActionType().equals(FragmentCell.ActionType.Edit_Act_Number)) {
                TitleValueEditListItem item = FieldListItemFactory.createDecimalEditMboField(
                        ResourceUtil.getStringByName(fragmentCell.getTitle()), objectDetail, tempValue, this, this);
                item.setRequired(fragmentCell.isNeed());
                item.setTitleColor(AppContext.getInstance().getColorScheme().getTitleColor());
                itemList.add(item);
            } else if (fragmentCell.getActionType().equals(FragmentCell.ActionType.Edit_Act_Date)) {
                addDateItem(itemList, fragmentCell, objectDetail, tempValue, this);
            } else if (fragmentCell.getActionType().equals(FragmentCell.ActionType.Edit_Act_None)) {
                TitleValueListItem item = ListItemFactory2.createTitleValueItem(ResourceUtil.getStringByName(fragmentCell.getTitle()), cellValue);
                item.setTitleColor(AppContext.getInstance().getColorScheme().getTitleColor());
                itemList.add(item);
            }
        } else if (fragmentCell.getCellType().equals(FragmentCell.CellType.Edit_Box)) {
            TitleValueEditListItem item = FieldListItemFactory.createCheckedMboEditField(
                    ResourceUtil.getStringByName(fragmentCell.getTitle()), objectDetail, tempValue, this, this);
            item.setTitleColor(AppContext.getInstance().getColorScheme().getTitleColor());
            itemList.add(item);
        } else if (fragmentCell.getCellType().equals(FragmentCell.CellType.Edit_Title)) {
            if (fragmentCell.getActionType().equals(FragmentCell.ActionType.Edit_Act_UDF)) {
                createUDFCell(objectDetail, itemList);
            }
        }
    }

    protected void createUDFCell(BusinessObject objectDetail, GroupListItemCollection.ItemList itemList) {
        FragmentCreator fragmentCreator;
        // On the service path, the flag and modulename go to the three-argument overload;
        // otherwise the plain overload builds the UDF fragment for the object.
        if (isFromService()) {
            fragmentCreator = new FragmentCreator(getUDFFragment(objectDetail,
                    isFromService(), modulename)
            );
        } else {
            fragmentCreator = new FragmentCreator(getUDFFragment(objectDetail));
        }
        // The row shows the UDF title, receives the creator for the UDF fragment and is styled as
        // a group title.
        GroupListItem titleItem = new GroupTextListItem(ResourceUtil.getStringById(StringIds.UDF_TITLE), fragmentCreator);
        titleItem.setTitleGroupItemTitle();
        itemList.add(titleItem);
    }

    protected boolean isFromService() {
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(LayoutRes.add_edit_view, null);
        final View activityRootView = getActivity().getWindow().getDecorView();
        final View fragmentView = rootView;
        // The listener is added on every createView call and removed again in onDestroyView.
        keyboardLayoutRoot = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                activityRootView.getWindowVisibleDisplayFrame(r);

                // heightDiff is the visible frame's height, not a difference, and ratio compares
                // it with the full decor height. For example, a 2000 px root with a 1200 px
                // visible frame gives 0.6, which is not above 0.8, so the keyboard is treated as
                // shown.
                int heightDiff = r.bottom - r.top;
                int height = activityRootView.getHeight();
                double ratio = (double) heightDiff / height;
                boolean currentKeyboardVisibility = ratio > 0.8;
                ListView listView = (ListView) fragmentView.findViewById(android.R.id.list);

                int listViewMeaHeight = listView.getMeasuredHeight();

                // The list is resized only when the state changes, so repeated layout passes with
                // the same ratio do nothing. Because the initial value is true, nothing happens
                // until the visible frame first drops to 80% of the root height or less.
                if (currentKeyboardVisibility != isKeyboardHidden) {
                    isKeyboardHidden = currentKeyboardVisibility;
                    LinearLayout.LayoutParams params;
                    if (!isKeyboardHidden) {
                        // Continuing the example, delHeight is 800, so a list measured at 1500 px
                        // becomes 700 px plus 80 dp. When the frame grows back, the opposite
                        // adjustment adds 800 and removes 80 dp.
                        delHeight = (height - heightDiff);
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listViewMeaHeight - delHeight + DisplayUtils.dpToPx(80));
                    } else {
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listViewMeaHeight + delHeight - DisplayUtils.dpToPx(80));
                    }
                    listView.setLayoutParams(params);
                    listView.requestLayout();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The guard keeps a repeated call, or one without an earlier createView, from touching a
        // null root.
        if (keyboardLayoutListener != null) {
            keyboardLayoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardLayoutListener = null;
            keyboardLayoutRoot = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts with the keyboard hidden and pans the window, rather than resizing it, when the
        // keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (isCancel) {
            setActionBar();
        }
    }

    /**
     * Needs an AppCompatActivity whose support action bar has a custom view containing
     * actionbar_button; that button gets a transparent background and the Cancel label.
     */
    public void setActionBar() {
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        TextView actionbarButton = (TextView) activity.getSupportActionBar().getCustomView().findViewById(ViewIds.actionbar_button);
        actionbarButton.setBackgroundColor(Color.argb(0, 0, 0, 0));
        actionbarButton.setText(ResourceUtil.getStringById(StringIds.COMMON_CANCEL));
    }

    @Override
    protected void initialBackground() {
        // header is inherited from the superclass and is given the title background.
        header.setBackgroundResource(ColorIds.B1TitleBackground);
    }

    protected void setValueBack() {
        // The item count is read once before the loop. Every TitleValueEditListItem is told to
        // restore its value, and other rows are left alone.
        for (int i = 0, len = getListItemCollection().count(); i < len; i++) {
            IGenericListItem item = getListItemCollection().getItem(i);
            if (item instanceof TitleValueEditListItem) {
                ((TitleValueEditListItem) item).setValueBack();
            }
        }
    }
}
