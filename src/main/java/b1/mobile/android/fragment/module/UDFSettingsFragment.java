/*
 * Lets the user choose which user-defined fields of one module are shown, and stores the choices
 * per login cache key in UdfPreferences. getData requests UDF metadata for each table of the
 * module named in the "BOUDFSettingModule" argument. Each successful response rebuilds setting
 * through UdfSettingsProvider, fixes the order of settingKeys and rebuilds the grouped switch
 * list. Switch taps and the bottom Show all/Hide all button change setting but leave mandatory
 * fields untouched. For modules with document lines or contact persons, a row leads to a nested
 * instance of this fragment that receives the current setting as "BOUDFSettingParent". The nested
 * screen links its own setting as the parent's childSetting and shows no Done item, and the
 * parent's Done saves both through saveSettings.
 */
package b1.mobile.android.fragment.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import b1.mobile.android.fragment.BaseDetailFragment;
import b1.mobile.android.fragment.UdfSettingsProvider;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.commonlistwidget.UDFSwitchListItem;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.BOUDFSetting;
import b1.mobile.mbo.login.LoginSession;
import b1.mobile.mbo.udf.UDFMetaDataList;
import b1.mobile.mbo.udf.UserFieldsMD;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import app.mobile.util.AppLogger;
import app.mobile.util.UdfPreferences;
import b1.sales.mobile.android.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import b1.mobile.mbo.base.BusinessObject;

public class UDFSettingsFragment extends BaseDetailFragment {

    protected View rootView;
    /**
     * True for a top-level screen. createView clears it when a parent setting is passed, and a
     * false value stops onCreateOptionsMenu from adding the Done item.
     */
    protected boolean saveOnDone = true;
    protected MenuItem doneMenuItem;
    protected TextView bottomTextView;
    protected BOUDFSetting setting = new BOUDFSetting();
    /**
     * An ordered copy of the setting's keys. A key's index here is the switch id given to its list
     * row, so this list must only be replaced together with a rebuild of the list.
     */
    protected List settingKeys = new ArrayList();
    protected GroupListItemCollection groupItems = new GroupListItemCollection();
    protected GenericListAdapter adapter = new GenericListAdapter(groupItems);

    /**
     * Flips the all-checked state read from hasCheckedAll, relabels the bottom button and sets
     * every non-mandatory switch row to the new state. For example, when all fields are checked, a
     * tap unchecks every optional field and the button then reads Show all.
     */
    protected void toggleCheckAll() {
        boolean checkedAll = setting.hasCheckedAll();
        setting.setCheckedAll(!checkedAll);
        updateShowAllText(!checkedAll);
        GroupListItem udfItem;

        List<String> mandatorySettings = setting.getMandatorySettings();
        for (int i = 0; i < groupItems.count(); i++) {
            udfItem = (GroupListItem) groupItems.getItem(i);
            if (udfItem instanceof UDFSwitchListItem) {
                // Also not check mandatory fields
                Integer index = ((UDFSwitchListItem) udfItem).getSwitchId();
                // The switch id is the key's index in settingKeys.
                if (!mandatorySettings.contains(settingKeys.get(index))) {
                    udfItem.setChecked(!checkedAll);
                }
            }
        }

        // Setting the adapter again redraws the list, so the changed switch rows show their new
        // state.
        setListAdapter(adapter);
    }

    /**
     * Shows the loading indicator and makes it non-clickable. It does nothing when there is no
     * indicator.
     */
    protected void showIndicator2() {
        if (getIndicator() != null) {
            getIndicator().setClickable(false);
            getIndicator().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.createView(inflater, container, savedInstanceState);
        useEmptyView = true;

        setHasOptionsMenu(true);

        Bundle intentExtra = this.getArguments();

        // The arguments must be present here, because the module name drives getData, the title
        // and where the settings are saved.
        setting.setModule(intentExtra.getString("BOUDFSettingModule"));

        BOUDFSetting parent = (BOUDFSetting) intentExtra.getSerializable("BOUDFSettingParent");
        // A parent means this is a nested line or contact-person screen. It registers its setting
        // as the parent's child and leaves saving to the parent's Done.
        if (parent != null) {
            parent.childSetting = setting;
            saveOnDone = false;
        }

        View bottomContainer = rootView.findViewById(R.id.bottomConatiner);
        bottomTextView = (TextView) bottomContainer.findViewById(R.id.bottomTextView);
        // The bottom button toggles all optional fields at once, and updateShowAllText keeps its
        // label in step with the setting.
        showBottomButton(ResourceUtil.getStringById(R.string.COMMON_SHOW_ALL), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleCheckAll();
            }
        });

        // set action bar
        ActionBar ab = ((AppCompatActivity) this.getActivity()).getSupportActionBar();
        // Replaces the action bar contents with a custom title view. Line modules show the generic
        // item title instead of their module code.
        ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ab.setCustomView(R.layout.fragment_actionbar);

        TextView title = (TextView) ab.getCustomView().findViewById(R.id.actionbar_text);
        title.setText(isLineModule() ? ResourceUtil.getStringById(R.string.ITEM) : setting.getModule());

        return rootView;
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return adapter;
    }

    @Override
    protected void getData() {
        UdfSettingsProvider usp = UdfSettingsProvider.getInstance();
        // One metadata request starts per table name, so onDataAccessSuccess can run several
        // times. When the device is offline, the list is read from SQLite instead of the network.
        List<String> tableNames = usp.getTableNames(setting.getModule());
        for (String tableName : tableNames) {
            UDFMetaDataList bo = new UDFMetaDataList();
            bo.setTableName(tableName);
            if (!NetworkUtils.isOnline()) {
                bo.setIsGetFromSQLite(true);
            }
            bo.get(UDFSettingsFragment.this);
        }
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return groupItems;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (bottomTextView != null) {
            bottomTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Only top-level screens get Done. A nested screen's choices are saved through the
        // parent's childSetting when the parent's Done is tapped.
        if (saveOnDone) {
            doneMenuItem = menu.add(1, 1, 1, R.string.COMMON_DONE);
            doneMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            doneMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    saveSettings(setting);
                    Toast.makeText(getActivity(), ResourceUtil.getStringById(R.string.OPERATION_SUCCESSFUL), Toast.LENGTH_LONG).show();
                    getActivity().onBackPressed();
                    return false;
                }
            });
        }
    }

    @Override
    public void onDataAccessFailed(BusinessObject sender, Throwable e) {
        super.onDataAccessFailed(sender, e);
        // A failed load disables both buttons, so the user cannot save or toggle a setting that
        // never loaded.
        disableButtons();
    }

    @Override
    public void onDataAccessSuccess(BusinessObject sender) {
        super.onDataAccessSuccess(sender);

        if (sender instanceof UDFMetaDataList) {
            // expand setting from metadata info
            UdfSettingsProvider usp = UdfSettingsProvider.getInstance();
            // setting is replaced by a new object, so the parent link is renewed to point at it.
            // settingKeys is then refreshed from the new map so its indexes match the rows about
            // to be built.
            setting = usp.buildUdfSetting(setting.getModule(), (UDFMetaDataList) sender);

            BOUDFSetting parent = (BOUDFSetting) getArguments().getSerializable("BOUDFSettingParent");
            if (parent != null) {
                parent.childSetting = setting;
            }

            // Get setting keys
            settingKeys = new ArrayList(setting.getSettings().keySet());
        }

        // has document line or contact person udfs, but not set metadata`for this table
        if (setting.getSettings().size() == 0 && (setting.hasDocumentLine() || setting.hasContactPerson())) {
            // This module has no fields of its own but has a line or contact-person child. The
            // buttons are disabled, but the list is still built so the child row stays reachable.
            disableButtons();
        }
        // udf for this module is not exist
        else if (setting.getSettings().size() == 0) {
            // There is nothing to show at all. The buttons are disabled, the bottom button is
            // hidden and the list is left as it was.
            disableButtons();
            hideBottonButton();
            return;
        } else {
            updateShowAllText(setting.hasCheckedAll());
        }

        // Clearing first stops repeated successful loads from stacking duplicate groups.
        groupItems.clear();
        buildListItems();
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The tapped row object goes to navigateTo, including the child row built in
        // buildListItems.
        navigateTo(groupItems.getItem(position));
    }

    @Override
    public void onPostDataAccess() {
        super.onPostDataAccess();
        hideIndicator();
    }

    @Override
    public void onPreDataAccess() {
        super.onPreDataAccess();
        showIndicator2();
        // The buttons are enabled again at the start of every load, which undoes a disable left by
        // an earlier failure or empty result.
        enableButtons();
    }

    /**
     * Builds up to two groups. The first has one switch row per key, in settingKeys order, and is
     * added only when it is non-empty. The second exists only for document-line or contact-person
     * modules and holds one row that leads to the child settings.
     */
    public void buildListItems() {
        // UDF Settings
        GroupListItemCollection.ItemList udfGroup = new GroupListItemCollection.ItemList();
        Map settings = setting.getSettings();
        Map descriptions = setting.getDescription();
        ArrayList<String> mandatorySettings = setting.getMandatorySettings();
        for (int i = 0; i < settingKeys.size(); i++) {
            String key = (String) settingKeys.get(i);
            // Each key in settingKeys needs a Boolean in settings. Unboxing a missing value throws
            // a NullPointerException.
            boolean value = (boolean) settings.get(key);
            String text = (String) descriptions.get(key);
            UDFSwitchListItem item = new UDFSwitchListItem(UserFieldsMD.getTitleDisplay(text, key), value);
            item.setSwitchId(i);

            // For mandatory UDFs, just show them, make them disabled
            if (mandatorySettings.contains(key)) {
                // Disabled rows get no click listener, so mandatory fields cannot be changed here
                // or by toggleCheckAll.
                item.setEnabled(false);
            } else {

                item.setSwitchClickedListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof Switch) {
                            Switch switchView = (Switch) v;
                            // The view id is used as the settingKeys index given by setSwitchId,
                            // and the matching row in groupItems is taken as 2 * id + 1. For
                            // example, switch 0 maps to row 1 and switch 3 maps to row 7.
                            Integer id = switchView.getId();
                            // update UI
                            UDFSwitchListItem targetItem = (UDFSwitchListItem) groupItems.getItem(2 * id + 1);
                            targetItem.setChecked(switchView.isChecked());
                            // update setting data for UDF field
                            String udfName = (String) settingKeys.get(id);
                            // The model is updated as well as the row so that saveSettings sees
                            // the change. The label then follows hasCheckedAll.
                            setting.setChecked(udfName, switchView.isChecked());
                            // update CheckAll
                            updateShowAllText(setting.hasCheckedAll());
                        }
                    }
                });
            }
            udfGroup.add(item);
        }

        if (udfGroup.size() > 0) {
            groupItems.addGroup(udfGroup);
        }

        if (setting.hasDocumentLine()) {
            // add item settings
            Bundle extras = new Bundle();
            // At most one line module code is passed. When none of the checks match, the extras
            // carry no module.
            if (setting.isSaleOrderLine()) {
                extras.putString("BOUDFSettingModule", "SALESORDERLINE");
            } else if (setting.isSaleQuotationLine()) {
                extras.putString("BOUDFSettingModule", "SALESQUOTATIONLINE");
            } else if (setting.isDeliveryLine()) {
                extras.putString("BOUDFSettingModule", "DELIVERYLINE");
            } else if (setting.isInvoiceLine()) {
                extras.putString("BOUDFSettingModule", "INVOICELINE");
            }

            // The current setting is passed as the parent so the nested screen can attach its own
            // setting as childSetting.
            extras.putSerializable("BOUDFSettingParent", setting);

            // Detail
            GroupListItemCollection.ItemList itemGroup = new GroupListItemCollection.ItemList();
            itemGroup.add(ListItemFactory2.createTextItemForActivity(ResourceUtil.getStringById(R.string.ITEMS), UDFSettingsFragment.class, extras));
            groupItems.addGroup(itemGroup);
        } else if (setting.hasContactPerson()) {
            // add contact person settings
            Bundle extras = new Bundle();

            // The contact-person child uses the localized label as its module name. That label is
            // also the key that getSettingsJson and saveModuleSettings match for contact persons.
            extras.putString("BOUDFSettingModule", ResourceUtil.getStringById(R.string.CONTACT_PERSON));
            extras.putSerializable("BOUDFSettingParent", setting);
            // Detail
            GroupListItemCollection.ItemList itemGroup = new GroupListItemCollection.ItemList();
            itemGroup.add(ListItemFactory2.createTextItemForActivity(ResourceUtil.getStringById(R.string.CONTACT_PERSON), UDFSettingsFragment.class, extras));
            groupItems.addGroup(itemGroup);
        }
    }

    /**
     * Either view can still be null, because the Done item exists only on top-level screens and
     * only after the menu has been created.
     */
    protected void disableButtons() {
        if (bottomTextView != null) {
            bottomTextView.setEnabled(false);
        }
        if (doneMenuItem != null) {
            doneMenuItem.setEnabled(false);
        }
    }

    protected void enableButtons() {
        if (bottomTextView != null) {
            bottomTextView.setEnabled(true);
        }
        if (doneMenuItem != null) {
            doneMenuItem.setEnabled(true);
        }
    }

    protected void updateShowAllText(boolean checkAll) {
        // The label reads Hide all when every field is checked and Show all otherwise.
        bottomTextView.setText(checkAll ? ResourceUtil.getStringById(R.string.COMMON_HIDE_ALL) : ResourceUtil.getStringById(R.string.COMMON_SHOW_ALL));
    }

    /**
     * Reads the stored JSON for a module, matching localized names for top-level modules and fixed
     * codes for line modules. An unknown module, an empty stored string or JSON that cannot be
     * parsed all yield a new empty object.
     */
    protected JSONObject getSettingsJson(String module) {
        String saveString = module.equals(ResourceUtil.getStringById(R.string.ACTIVITIES)) ? UdfPreferences.getInstance().getActivityJson()
                : module.equals(ResourceUtil.getStringById(R.string.BUSINESS_PARTNER)) ? UdfPreferences.getInstance().getBpJson()
                : module.equals(ResourceUtil.getStringById(R.string.SALES_OPPORTUNITIES)) ? UdfPreferences.getInstance().getOpportunityJson() : module
                .equals(ResourceUtil.getStringById(R.string.SALES_QUOTATIONS)) ? UdfPreferences.getInstance().getQuotationJson() : module.equals(ResourceUtil.getStringById(R.string.SALES_ORDERS)) ? UdfPreferences.getInstance().getOrderJson() : module
                .equals(ResourceUtil.getStringById(R.string.ITEMS)) ? UdfPreferences.getInstance().getInventoryJson() : module.equals("SALESQUOTATIONLINE") ? UdfPreferences.getInstance().getSalesQuotationLineJson() : module
                .equals("SALESORDERLINE") ? UdfPreferences.getInstance().getSalesOrderLineJson() : module.equals(ResourceUtil.getStringById(R.string.CONTACT_PERSON)) ? UdfPreferences.getInstance().getContactPersonJson() : module
                .equals(ResourceUtil.getStringById(R.string.DELIVERY_13)) ? UdfPreferences.getInstance().getDeliveryJson() : module.equals("DELIVERYLINE") ? UdfPreferences.getInstance().getDeliveryLineJson() : module
                .equals(ResourceUtil.getStringById(R.string.INVOICE)) ? UdfPreferences.getInstance().getSalesInvoiceJson() : module.equals("INVOICELINE") ? UdfPreferences.getInstance().getSalesInvoiceLineJson() : "";

        if (!StringUtils.isEmpty(saveString)) {
            JSONObject tmp;
            try {
                tmp = new JSONObject(saveString);
                return tmp;
            } catch (Exception e) {
                AppLogger.error(e, e.getMessage());
            }

        }
        return new JSONObject();
    }

    protected View getIndicator() {
        return mIndicator;
    }

    protected void hideIndicator() {
        if (getIndicator() != null) {
            getIndicator().setVisibility(View.GONE);
        }
    }

    /**
     * True only for the four line module codes that buildListItems passes to nested screens.
     */
    public boolean isLineModule() {
        String module = setting.getModule();
        return module.equals("SALESORDERLINE") || module.equals("SALESQUOTATIONLINE") || module.equals("DELIVERYLINE") || module.equals("INVOICELINE");
    }

    /**
     * Writes the checked, unchecked and mandatory keys as a three-element JSON array for the
     * module, then recurses into childSetting so a parent's Done also saves its nested screen. For
     * example, settings {A:true, B:false} with mandatory [A] are saved as [["A"],["B"],["A"]].
     */
    public void saveSettings(BOUDFSetting setting) {
        Map settings = setting.getSettings();
        Set keys = settings.keySet();
        List<String> checkedKeys = new ArrayList<>();
        List<String> uncheckedKeys = new ArrayList<>();
        for (Iterator i = keys.iterator(); i.hasNext(); ) {
            String key = (String) i.next();
            if ((boolean) settings.get(key)) {
                checkedKeys.add(key);
            } else {
                uncheckedKeys.add(key);
            }
        }

        JSONArray checkedKeyArray = new JSONArray();
        for (int i = 0; i < checkedKeys.size(); i++) {
            checkedKeyArray.put(checkedKeys.get(i));
        }

        JSONArray uncheckedKeyArray = new JSONArray();
        for (int i = 0; i < uncheckedKeys.size(); i++) {
            uncheckedKeyArray.put(uncheckedKeys.get(i));
        }

        JSONArray mandatoryKeyArray = new JSONArray();
        List<String> mandatorySettingKeys = setting.getMandatorySettings();
        for (int i = 0; i < mandatorySettingKeys.size(); i++) {
            mandatoryKeyArray.put(mandatorySettingKeys.get(i));
        }

        JSONArray result = new JSONArray();
        try {
            // Slots 0, 1 and 2 hold the checked, unchecked and mandatory keys, in that order.
            result.put(0, checkedKeyArray);
            result.put(1, uncheckedKeyArray);
            result.put(2, mandatoryKeyArray);
        } catch (JSONException e) {
            AppLogger.error(e, e.getMessage());
        }

        saveModuleSettings(setting.getModule(), result);

        if (setting.childSetting != null) {
            saveSettings(setting.childSetting);
        }
    }

    // stores the module's settings in the preferences under the current cache key
    protected boolean saveModuleSettings(String moduleName, JSONArray moduleSettings) {

        // Settings are kept per login cache key inside one JSON object per module, so saving for
        // one session leaves the entries for other cache keys in place. For example, {"k1":[...]}
        // saved under k2 becomes {"k1":[...],"k2":[...]}.
        String cachekey = LoginSession.current.getCacheKey();

        JSONObject savedObj = getSettingsJson(moduleName);

        try {
            savedObj.put(cachekey, moduleSettings);

            // Uses the same module-to-preference mapping as getSettingsJson. A name that matches
            // no branch still returns true, even though nothing is written.
            if (moduleName.equals(ResourceUtil.getStringById(R.string.ACTIVITIES))) {
                UdfPreferences.getInstance().setActivityJson(savedObj.toString());
            } else if (moduleName.equals(ResourceUtil.getStringById(R.string.BUSINESS_PARTNER))) {
                UdfPreferences.getInstance().setBpJson(savedObj.toString());
            } else if (moduleName.equals(ResourceUtil.getStringById(R.string.SALES_OPPORTUNITIES))) {
                UdfPreferences.getInstance().setOpportunityJson(savedObj.toString());
            } else if (moduleName.equals(ResourceUtil.getStringById(R.string.SALES_QUOTATIONS))) {
                UdfPreferences.getInstance().setQuotationJson(savedObj.toString());
            } else if (moduleName.equals(ResourceUtil.getStringById(R.string.SALES_ORDERS))) {
                UdfPreferences.getInstance().setOrderJson(savedObj.toString());
            } else if (moduleName.equals(ResourceUtil.getStringById(R.string.ITEMS))) {
                UdfPreferences.getInstance().setInventoryJson(savedObj.toString());
            } else if (moduleName.equals("SALESQUOTATIONLINE")) {
                UdfPreferences.getInstance().setSalesQuotationLineJson(savedObj.toString());
            } else if (moduleName.equals("SALESORDERLINE")) {
                UdfPreferences.getInstance().setSalesOrderLineJson(savedObj.toString());
            } else if (moduleName.equals(ResourceUtil.getStringById(R.string.CONTACT_PERSON))) {
                UdfPreferences.getInstance().setContactPersonJson(savedObj.toString());
            } else if (moduleName.equals(ResourceUtil.getStringById(R.string.DELIVERY_13))) {
                UdfPreferences.getInstance().setDeliveryJson(savedObj.toString());
            } else if (moduleName.equals("DELIVERYLINE")) {
                UdfPreferences.getInstance().setDeliveryLineJson(savedObj.toString());
            } else if (moduleName.equals(ResourceUtil.getStringById(R.string.INVOICE))) {
                UdfPreferences.getInstance().setSalesInvoiceJson(savedObj.toString());
            } else if (moduleName.equals("INVOICELINE")) {
                UdfPreferences.getInstance().setSalesInvoiceLineJson(savedObj.toString());
            }

            return true;
        } catch (Exception e) {
            AppLogger.error(e, e.getMessage());
        }

        return false;
    }

}
