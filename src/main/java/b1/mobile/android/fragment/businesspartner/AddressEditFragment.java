/*
 * Edits one business partner address on a copy and writes it back only on save. onCreate reads the
 * source address and display flags from the arguments and the change listener from getMyData, then
 * builds the list rows from the addressedit resource. The country and state pickers report back
 * through onDataChanged, which updates the copy and rebuilds or refreshes the list. Saving, from
 * the menu or from the default-address button, copies the edit into the source, tells the listener
 * and pops the back stack.
 */
package b1.mobile.android.fragment.businesspartner;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.DynamicTitle;

import b1.mobile.android.ApiConstants;
import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.BaseEditFragment;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.common.BaseBOQuickIndexSelectionListFragment;
import app.mobile.android.widget.ListItemAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.FieldListItemFactory;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.commonlistwidget.TitleValueEditListItem;
import b1.mobile.android.widget.commonlistwidget.TitleValueListItem;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.businesspartner.Address;
import b1.mobile.mbo.businesspartner.Countries;
import b1.mobile.mbo.businesspartner.Country;
import b1.mobile.mbo.businesspartner.State;
import b1.mobile.mbo.businesspartner.States;
import b1.mobile.mbo.fake.StateWrapList;
import app.mobile.util.ObjectCloner;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import b1.sales.mobile.android.R;

import java.util.ArrayList;

import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(static_res = R.string.ADDRESS)
public class AddressEditFragment extends BaseEditFragment {
    /**
     * Argument keys: the address to edit, whether the postcode row is titled Room, and whether the
     * name row and the default button are hidden.
     */
    public static final String EDITED_ADDRESS = "Edited Address";
    public static final String USE_ROOM_INSTEADOF_ZIPCODE = "UseRoom";
    public static final String HIDE_ADDRESS_NAME = "HideAddressName";
    // Addresses for address edit for reference
    protected Address sourceAddress = null;
    /**
     * The object that every row and picker writes to; sourceAddress changes only inside
     * saveAddress.
     */
    protected Address newAddress = null;

    protected boolean bUseRoomInsteadofZipCode = false;
    protected boolean bHideAddressName = false;

    /**
     * Single backing collection for listAdapter, cleared and refilled in place by buildDataSource.
     */
    private GroupListItemCollection<GroupListItem> listItemCollection = new GroupListItemCollection<GroupListItem>();
    private ListItemAdapter listAdapter = new ListItemAdapter(listItemCollection);

    /**
     * Read from getMyData in onCreate; when it is null, saving skips the notification.
     */
    private IDataChangeListener listener = null;

    public AddressEditFragment() {
        // no divider before the first group
        listItemCollection.setNeedFirstDivider(false);
    }

    private void buildDataSource() {
        listItemCollection.clear();

        createDetail(listItemCollection, 0, newAddress);
    }

    /**
     * Saving is allowed only when this holds. newAddress must already exist, so it is valid only
     * from onCreate on.
     */
    private boolean isNameNonEmpty() {
        return !StringUtils.isEmpty(newAddress.addressName);
    }

    /**
     * Puts the listener in a Bundle given to setMyData, not in the arguments. The caller must
     * still set arguments containing EDITED_ADDRESS, since onCreate reads them.
     */
    public static AddressEditFragment newInstance(IDataChangeListener listener) {
        Bundle mData = new Bundle();
        mData.putSerializable(ApiConstants.LISTENER_KEY_PARAM, listener);

        AddressEditFragment fragment = new AddressEditFragment();
        fragment.setMyData(mData);

        return fragment;
    }

    /**
     * Does nothing when the name is empty. Otherwise the edit is copied into sourceAddress,
     * isSetDefault is set only for the default button and never cleared here, the listener
     * receives the source object, and the fragment leaves the back stack.
     */
    private void saveAddress(boolean bDefaultAddr) {
        if (isNameNonEmpty()) {

            // copy edited information to source address object
            sourceAddress.copyFromAddress(newAddress);

            if (bDefaultAddr) {
                sourceAddress.isSetDefault = true;
            }

            if (listener != null) {
                listener.onDataChanged(sourceAddress, this);
            }
            getFragmentManager().popBackStack();
        }
    }

    @Override
    protected void createDetailCell(FragmentCell cellInfo, BusinessObject mbo, GroupListItemCollection.ItemList group) {
        // Only the COUNTRY and STATE picker cells are custom; ADDR_ID and POST_CODE get edit rows
        // below, and every other cell goes to the base class.
        if (cellInfo.getActionType().equals(FragmentCell.ActionType.Edit_Act_CFL)) {
            if (cellInfo.getTitle().equals("COUNTRY")) {

                // The picker is preselected with the current country code and reports the chosen
                // Country back to onDataChanged.
                BaseBOQuickIndexSelectionListFragment cListFrag = BaseBOQuickIndexSelectionListFragment
                        .newInstance(ResourceUtil.getStringById(R.string.COUNTRY), newAddress.country,
                                Countries.getInstance(), this);
                group.add(FieldListItemFactory.createMboFieldWithFragment(
                        ResourceUtil.getStringById(R.string.COUNTRY), newAddress, "countryName", cListFrag));
                return;

            } else if (cellInfo.getTitle().equals("STATE")) {
                // states of the selected country
                ArrayList<State> sStates = States.getInstance().getCountryStates(newAddress.country);
                TitleValueListItem tv;

                // A null or empty list of states gets a read-only STATE row that shows the current
                // state name.
                if (sStates != null && sStates.size() > 0) {
                    StateWrapList sstList = new StateWrapList();
                    sstList.setData(sStates);
                    BaseBOQuickIndexSelectionListFragment sListFrag = BaseBOQuickIndexSelectionListFragment
                            .newInstance(ResourceUtil.getStringById(R.string.STATE), newAddress.state, sstList, this);
                    tv = FieldListItemFactory.createMboFieldWithFragment(
                            ResourceUtil.getStringById(R.string.STATE), newAddress, "stateName",
                            sListFrag);
                } else {

                    tv = ListItemFactory2.createUneditableTitleValueItemWithColors(
                            ResourceUtil.getStringById(R.string.STATE), newAddress.stateName,
                            AppContext.getInstance().getColorScheme().getTitleColor(),
                            AppContext.getInstance().getColorScheme().getValueColor());

                }

                group.add(tv);
                return;
            }
        }
        if (cellInfo.getTitle().equals("ADDR_ID")) {
            TitleValueEditListItem teField;
            // When the name is hidden, no row is added for it at all.
            if (!bHideAddressName) {
                teField = FieldListItemFactory.createMboEditFieldForFragment(
                        ResourceUtil.getStringById(R.string.ADDR_ID), newAddress, "addressName", this,
                        this).setRequired(true);
                group.add(teField);
                teField.setTitleColor(AppContext.getInstance().getColorScheme().getTitleColor());
            }

        } else if (cellInfo.getTitle().equals("POST_CODE")) {

            // The row always edits zipCode and only its title changes, e.g. Room when UseRoom was
            // true in the arguments.
            TitleValueEditListItem teField = FieldListItemFactory.createMboEditFieldForFragment(
                    ResourceUtil.getStringById(
                            bUseRoomInsteadofZipCode ? R.string.ROOM : R.string.ZIP_CODE), newAddress, "zipCode", this, this);
            group.add(teField);
            teField.setTitleColor(AppContext.getInstance().getColorScheme().getTitleColor());
        } else
            super.createDetailCell(cellInfo, mbo, group);
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return listAdapter;
    }

    @Override
    protected void getData() {
    }

    @Override
    protected int getFragmentResId() {
        return R.raw.addressedit;
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return listItemCollection;
    }

    /**
     * Despite the parameter name, this receives the getMyData bundle from onCreate.
     */
    public void initData(Bundle savedInstanceState) {
        listener = (IDataChangeListener) savedInstanceState.getSerializable(ApiConstants.LISTENER_KEY_PARAM);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The default-address button appears only when the name row is shown, and it saves with
        // isSetDefault set.
        if (!bHideAddressName) {
            showBottomButton(ResourceUtil.getStringById(R.string.DEFAULT_ADDRESS), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    saveAddress(true);
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(getMyData());

        // work on a copy of this address object
        sourceAddress = (Address) getArguments().getSerializable(EDITED_ADDRESS);
        newAddress = (Address) ObjectCloner.deepCopy(sourceAddress);
        // Runs on the copy before buildDataSource creates rows from its fields.
        newAddress.updateAddressInfo();

        // Both flags keep their false defaults when the key is absent.
        if (getArguments().containsKey(USE_ROOM_INSTEADOF_ZIPCODE)) {
            bUseRoomInsteadofZipCode = getArguments().getBoolean(USE_ROOM_INSTEADOF_ZIPCODE);
        }

        if (getArguments().containsKey(HIDE_ADDRESS_NAME)) {

            bHideAddressName = getArguments().getBoolean(HIDE_ADDRESS_NAME);
        }

        buildDataSource();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem oi_Save = menu.add(Menu.FIRST, Menu.FIRST, Menu.FIRST, R.string.COMMON_SAVE);
        oi_Save.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Save starts disabled for an unnamed address; invalidateOptionsMenu calls in
        // onDataChanged and onDataAccessSuccess make this check run again.
        oi_Save.setEnabled(isNameNonEmpty());
        oi_Save.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                saveAddress(false);

                return false;
            }
        });
    }

    @Override
    public void onDataAccessSuccess(BusinessObject mbo) {
        super.onDataAccessSuccess(mbo);
        // Only the States load matters here: the STATE row depends on that list, so the rows are
        // rebuilt once it arrives.
        if (mbo == States.getInstance()) {
            invalidateOptionsMenu();
            buildDataSource();
        }
    }

    @Override
    public void onDataChanged(Object data, Object extra) {
        if (data instanceof Country) {
            Country tempC = (Country) data;
            String oCode = tempC.code;
            // Picking the same country again changes nothing. A new country clears the state
            // chosen under the previous one, and the list is rebuilt so the STATE row offers the
            // new country's states.
            if (newAddress.country == null || !newAddress.country.equals(oCode)) {
                newAddress.country = oCode;
                newAddress.countryName = tempC.name;
                newAddress.stateName = "";
                newAddress.state = "";

                listItemCollection.clear();
                buildDataSource();
                listAdapter.notifyDataSetChanged();
            }

        } else if (data instanceof State) {
            // A new state changes only its own fields, so refreshing the adapter is enough and no
            // rebuild is needed.
            newAddress.state = ((State) data).code;
            newAddress.stateName = ((State) data).name;
            listAdapter.notifyDataSetChanged();
        }
        // Re-runs onCreateOptionsMenu so that Save picks up the current enabled state.
        if (isNameNonEmpty())
            invalidateOptionsMenu();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        navigateTo(listItemCollection.getItem(position));
    }
}
