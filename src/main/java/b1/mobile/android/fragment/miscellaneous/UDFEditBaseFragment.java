/*
 * Edits the user-defined fields of a business object as one group of list items and writes the
 * values back when Done is tapped. onCreate runs doInitial, which takes cloned UDF values from mbo
 * and builds the items, or starts an empty list tagged with the table name. onActivityCreated
 * loads that list through the data-access listener when no items exist. The success callback then
 * writes the values back, rebuilds and refreshes Done. Picker selections reach onDataChanged and
 * update udfList by field index. Done is enabled only while every value is valid.
 */
package b1.mobile.android.fragment.miscellaneous;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.DataAccessListFragment3;
import b1.mobile.android.fragment.UdfSettingsProvider;
import b1.mobile.android.fragment.common.BaseBOSelectionListFragment;
import app.mobile.android.widget.EditableGroupListItemCollection;
import app.mobile.android.widget.ListItemAdapter;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.FieldListItemFactory;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.fake.ValidValuesMDList;
import b1.mobile.mbo.udf.UserFieldsMD;
import b1.mobile.mbo.udf.UserFieldsMDList;
import b1.mobile.mbo.udf.ValidValuesMD;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import app.mobile.util.ThemedItemFactory;
import b1.mobile.mbo.base.BusinessObjectDefaults;

import java.util.Date;
import java.util.List;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.LayoutRes;
import app.resources2.StringIds;

import app.prefs.AccountPreferences;

import b1.mobile.android.DynamicTitle;

import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(dynamic = "getTitle")
public class UDFEditBaseFragment extends DataAccessListFragment3 implements
		IDataChangeListener {
	public static final String EXTERNAL_UDF = "External_UDF";

	/**
	 * Working copy of the field metadata and values that the list items edit; Save copies it back
	 * into mbo.
	 */
	protected UserFieldsMDList udfList = null;

	protected BaseBusinessObject mbo = null;

	/**
	 * Set in onCreateOptionsMenu and null until then, so setSaveButton works only after the menu
	 * exists.
	 */
	protected MenuItem saveMeunItem = null;

	/**
	 * Holds the single group that buildDataSource rebuilds; its count tells onActivityCreated
	 * whether a load is still needed.
	 */
	protected EditableGroupListItemCollection<GenericListItem> listItemCollection = new EditableGroupListItemCollection<GenericListItem>();
	protected ListItemAdapter listAdapter = new ListItemAdapter(listItemCollection);
	protected String moduleName;
	/**
	 * Captured at construction so an empty UDF list can still be tagged with the object's table
	 * when mbo has no user-field metadata.
	 */
	private String tableName;

	public UDFEditBaseFragment(BaseBusinessObject mbo){
		this.mbo = mbo;
		tableName = mbo.getTableName();
	}

	/**
	 * Formats the values for saving, copies udfList into mbo, then closes this screen by popping
	 * the back stack.
	 */
	protected void Save() {

         udfList.formatFieldsValueOnSave();

		UserFieldsMDList.setBackUDFValue(mbo, udfList);

		getFragmentManager().popBackStack();
	}

	public void additionalInitUDFonDataAccessSuccess(){}

	/**
	 * Clears and refills the collection from udfList; the loop index i is passed to selection
	 * lists so a pick can be mapped back to its field in onDataChanged.
	 */
	protected void buildDataSource() {
		listItemCollection.setNeedFirstDivider(false);
		listItemCollection.clear();
		List<String> fromCacheList = UdfSettingsProvider.getInstance().getUdfFieldNames(mbo);
		GroupListItemCollection.ItemList items = new GroupListItemCollection.ItemList();
		for (int i = 0; i < udfList.size(); ++i) {
			UserFieldsMD currentField = udfList.get(i);
			//删减本地化之后的UDF
			if (fromCacheList.contains(currentField.name) && !currentField.isMandotory()) {
				continue;
			}
			// A cached mandatory field is skipped only when it has a non-empty default; without a
			// default it stays visible so it can be filled in.
			if (fromCacheList.contains(currentField.name) && currentField.isMandotory() && !StringUtils.isEmpty(currentField.defaultValue)) {
				continue;
			}
			//判断本地化Udf开启
			if (isFromService() && !isLocalUdfOpen(currentField.name)) {
				continue;
			}
			GroupListItem item = null;
			// the list item kind follows the field's UDF type
			switch (BusinessObjectDefaults.getUdfType(currentField)) {
				case 2:
					item = FieldListItemFactory.createMboFieldWithDefaultEditor(currentField.getTitleDisplay(), currentField, "value", this)
							.setRequired(currentField.isMandotory());
					break;
				case 3:
					item = FieldListItemFactory.createMboFieldWithEditorType1(currentField.getTitleDisplay(), currentField, "value", this)
							.setRequired(currentField.isMandotory());
					break;
				case 4:
					item = FieldListItemFactory.createCheckedMboEditField(currentField.getTitleDisplay(), currentField, "value", this, this)
							.setRequired(currentField.isMandotory());
					break;
				case 1:
					item = ThemedItemFactory.createBooleanItem(currentField.getTitleDisplay(), currentField, "value", this, this, currentField.isMandotory());
					break;
				// Case 0 builds a selection list from the field's validValuesMD; the item shows
				// valueDescription rather than value.
				case 0:
					ValidValuesMDList vlist = new ValidValuesMDList();
					vlist.setData(currentField.validValuesMD);
					vlist.setUdfIndex(i);
					BaseBOSelectionListFragment phl = BaseBOSelectionListFragment.newInstance(currentField.description,
							currentField.value, vlist, this);
					item = FieldListItemFactory.createMboFieldWithFragment(currentField.getTitleDisplay(), currentField, "valueDescription", phl)
							.setRequired(currentField.isMandotory());
					break;
				// Any other type yields no item, so that field is left out of the list.
				default:
					break;
			}
			if (item != null) {
                items.add(item);
            }
		}
		listItemCollection.addGroup(items);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutRes.add_edit_view, null);
	}

	/**
	 * With user-field metadata present the list is built right away; otherwise the list starts
	 * empty under tableName and onActivityCreated fetches it.
	 */
	public void doInitial() {

		if (mbo != null && mbo.getUserFieldsMD() != null) {
			udfList = UserFieldsMDList.getClonedUDFValueFromMBO(mbo);
			udfList.formatDateFieldsValueToReadable();
			buildDataSource();
		} else {
			udfList = new UserFieldsMDList();
			udfList.tableName = tableName;
		}
	}

	@Override
	protected BaseAdapter getCustomizedListAdapter() {
		return listAdapter;
	}

	@Override
	protected void getData() {
	}

	@Override
	protected IGenericListItemCollection getListItemCollection() {
		return listItemCollection;
	}

	public String getTitle() {
		return ResourceUtil.getStringById(StringIds.UDF_TITLE);
	}

	protected boolean isFromService() {
		return false;
	}

	/**
	 * Example: moduleName "Orders" and field "U_X" give the key "udfs_OrdersU_X", with no
	 * separator; a field with no stored preference counts as open.
	 */
	protected boolean isLocalUdfOpen(String field) {
		String udfKey =  "udfs_" + moduleName + field;
		return AccountPreferences.getInstance().getBoolean(udfKey, true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Fetches only when no items were built, either on the empty-list path or when every field
		// was filtered out; the result arrives in onDataAccessSuccess or onDataAccessFailed.
		if (listItemCollection.count() == 0) {
			if (udfList != null) {
				udfList.get(getDataAccessListener());
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		doInitial();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		saveMeunItem = menu.add(0, 0, 0, ResourceUtil.getStringById(StringIds.COMMON_DONE));
		saveMeunItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		// Sets the initial enabled state of Done from the current values.
		setSaveButton();
		setActionBar();

		saveMeunItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Save();
				return false;
			}
		});
	}

	@Override
    public void onDataAccessFailed(BusinessObject bo,Throwable throwable) {
		super.onDataAccessFailed(bo, throwable);
		
		// After the base class handles the failure, the screen closes, since there is nothing
		// loaded to edit.
		getFragmentManager().popBackStack();
		
	}
	
	@Override
	public void onDataAccessSuccess(BusinessObject bo) {
		super.onDataAccessSuccess(bo);
		// Only the udfList load is handled; other objects reported to this listener are ignored.
		if (bo == udfList) {
            udfList.initialFieldValues();
			// Writes the initialised cloned values back into mbo before the list is built from
			// them.
			UserFieldsMDList.setBackClonedUDFValue(mbo, udfList);
			buildDataSource();
			setSaveButton();
		}
	}

	@Override
	public void onDataChanged(Object source, Object newData) {
		// A pick carries the udfIndex set in buildDataSource, so its value and description land on
		// that field of udfList.
		if (source instanceof ValidValuesMD) {
			ValidValuesMD sourceVV = (ValidValuesMD) source;
			((UserFieldsMD) (udfList.get(sourceVV.udfIndex))).value = sourceVV.Value;
			((UserFieldsMD) (udfList.get(sourceVV.udfIndex))).valueDescription = sourceVV.Description;
			listAdapter.notifyDataSetChanged();
		} else if (source instanceof Date) {
			listAdapter.notifyDataSetChanged();
		}
		// Re-checked after every change so Done follows isAllFieldValueValid.
		setSaveButton();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		navigateTo(listItemCollection.getItem(position));
	}

	/**
	 * Swaps the custom action bar button's text for a back-arrow background; the activity must be
	 * an AppCompatActivity whose custom view has actionbar_button.
	 */
	public void setActionBar() {

		AppCompatActivity activity = (AppCompatActivity)getActivity();
		final View actionBarLayout = activity.getSupportActionBar().getCustomView();
		TextView view = (TextView) actionBarLayout.findViewById(ViewIds.actionbar_button);
		view.setBackgroundResource(DrawableIds.mu_back_arrow);
		view.setText("");
	}

	protected void setSaveButton() {
		saveMeunItem.setEnabled(udfList.isAllFieldValueValid());
	}

}
