/*
 * Lets the user create a new activity record or edit an existing one. It shows the record as a
 * grouped list of rows, each bound to a field of a working copy. The list is built through
 * createDetailCell, one layout cell at a time, and each row reads and writes mB1Activity, so
 * setB1Activity and setMode must be called before the list is built. Choice rows open selection
 * fragments, and the picked object comes back through onDataChanged, which writes it into the copy
 * and rebuilds the list. The menu button calls save, which sends the copy through an add or update
 * data access chosen by mode; results arrive in onDataAccessSuccess or onDataAccessFailed.
 */
package b1.mobile.android.fragment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.SalesApplication;
import b1.mobile.android.VersionController;
import b1.mobile.android.fragment.BaseEditFragment;
import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.KVO;
import b1.mobile.android.fragment.businesspartner.AddressEditFragment;
import b1.mobile.android.fragment.businesspartner.BPListViewPagerFragmentChoiceMode;
import b1.mobile.android.fragment.common.BaseBOSelectionListFragment;
import b1.mobile.android.fragment.miscellaneous.UDFEditBaseFragment;
import b1.mobile.android.fragment.miscellaneous.UDFUpdateFragment;
import app.mobile.android.widget.InteractiveListItem;
import app.mobile.android.widget.ListItemAdapter;
import b1.mobile.android.widget.base.IGenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.FieldListItemFactory;
import b1.mobile.android.widget.commonlistwidget.MBOFieldEditListItem;
import b1.mobile.android.widget.commonlistwidget.SeletionListItem;
import b1.mobile.android.widget.commonlistwidget.TitleValueItemFactory;
import b1.mobile.android.widget.grouplist.GroupListItem;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.businesslogic.activity.ActivityBiz;
import b1.mobile.businesslogic.activity.B1ActivityBiz;
import b1.mobile.dao.DataAddObject;
import b1.mobile.dao.DataAccessFactory;
import b1.mobile.dao.DataUpdateObject;
import b1.mobile.mbo.DataWriteResult;
import b1.mobile.mbo.activity.Activity;
import b1.mobile.mbo.activity.ActivityList;
import b1.mobile.mbo.activity.ActivitySubject;
import b1.mobile.mbo.activity.ActivitySubjectList;
import b1.mobile.mbo.activity.ActivityType;
import b1.mobile.mbo.activity.ActivityTypeList;
import b1.mobile.mbo.activity.KVObject;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.mobile.mbo.businesspartner.Address;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.Contact;
import b1.mobile.mbo.fake.ContactList;
import b1.mobile.mbo.user.User;
import b1.mobile.mbo.user.UserList;
import app.mobile.util.AppLogger;
import app.mobile.util.ResourceUtil;
import app.mobile.util.SingleChoiceHelper;
import app.mobile.util.StringUtils;
import app.mobile.util.ThemedItemFactory;
import b1.sales.mobile.android.R;

import b1.mobile.dao.DataAccess;
import b1.mobile.mbo.base.BusinessObject;
import app.mobile.util.JsonSerializer;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * The annotation refers to getTitle by its name as a string, so that method's name has to stay in
 * step with this value.
 */
@b1.mobile.android.DynamicTitle(dynamic = "getTitle")
public class B1ActivityEditFragment extends BaseEditFragment
{
    public static final String LOG_TAG = "B1ActivityEditFragment";
    /**
     * B1_ACTIVITY and EDIT_MODE are the Bundle keys that onSaveInstanceState writes and
     * onViewStateRestored reads back.
     */
    public static final String B1_ACTIVITY = "B1Activity";
    public static final String EDIT_MODE = "Mode";
    /**
     * Rows keyed by their field title, recorded at the end of createDetailCell only when
     * itemWidget was set; a later row with the same title replaces the earlier entry.
     */
    private Map<String, IGenericListItem> mGroupItems = new HashMap<String, IGenericListItem>();
    /**
     * Working copy of the activity (a clone made in setB1Activity); every row and every
     * onDataChanged branch writes here, and save sends this object.
     */
    private Activity mB1Activity = null;
    /**
     * Defaults to create, so a fragment never given a mode builds create-mode rows and uses the
     * add data access.
     */
    private Mode mMode = Mode.create;
    private static final String REMARKS = "REMARKS";
    private static final String ACTIVITY = "ACTIVITY";
    private static final String BUSINESS_PARTNER = "BUSINESS_PARTNER";
    private static final String CONTACT = "CONTACT";
    private static final String PHONE = "PHONE";
    private static final String PRIORITY = "PRIORITY";
    private static final String START_TIME = "START_TIME";
    private static final String END_TIME = "END_TIME";
    private static final String CONTENT = "CONTENT";
    private static final String HANDLED_BY = "HANDLED_BY";
    private static final String ACTIVITY_TYPE = "TYPE";
    private static final String ACTIVITY_SUBJECT = "SUBJECT";
    private static final String ADDRESS = "ADDRESS";
    private static final String UDF_TITLE = "UDF_TITLE";
    /**
     * Whitelist of cell titles; createDetailCell drops any layout cell whose title is not listed
     * here.
     */
    private static final String sAllTitles[] = new String[]{REMARKS, ACTIVITY, BUSINESS_PARTNER, CONTACT, PHONE, PRIORITY,
            START_TIME, END_TIME, CONTENT, HANDLED_BY, ACTIVITY_TYPE, ACTIVITY_SUBJECT, ADDRESS, UDF_TITLE};

    /**
     * Edit mode of the screen; its numeric value is what gets stored in the saved-state Bundle.
     */
    public static enum Mode
    {
        create(0), edit(1);

        private int nMode;

        Mode(int mode)
        {
            nMode = mode;
        }

        /**
         * Maps a stored int back to a mode; 0 gives create, 1 gives edit, and any other value, for
         * example 5, also falls back to create.
         */
        public static Mode getInstance(int mode)
        {
            switch (mode)
            {
                case 0:
                    return create;
                case 1:
                    return edit;
            }

            return create;
        }

        public int getValue()
        {
            return nMode;
        }
    }

    /**
     * Stays null until onCreateOptionsMenu runs; setSaveButton dereferences it.
     */
    protected MenuItem menuItem = null;
    /**
     * Single collection behind the list; buildDataSource clears and refills it, after which
     * listAdapter must be notified.
     */
    protected GroupListItemCollection<GroupListItem> listItemCollection = new GroupListItemCollection<GroupListItem>();
    protected ListItemAdapter listAdapter = new ListItemAdapter(listItemCollection);
    /**
     * Reference to the object passed to setB1Activity, not the clone; in the shown code it is only
     * read to decide whether the partner row is locked in edit mode.
     */
    private Activity mB1ActivityBeforeEdit;

    public B1ActivityEditFragment()
    {
        // No divider above the first group, one below the last.
        listItemCollection.setNeedFirstDivider(false);
        listItemCollection.setNeedLastDivider(true);
        mB1ActivityBeforeEdit = null;
    }

    /**
     * Rebuilds every row from the current state of mB1Activity into section 0; called whenever a
     * change can add, drop or relabel rows.
     */
    private void buildDataSource()
    {
        listItemCollection.clear();
        createDetail(listItemCollection, 0, mB1Activity);
    }

    /**
     * Linear search returning the index of key or -1; for example "PHONE" in sAllTitles gives 4.
     * Entries must be non-null because each entry's equals is called.
     */
    private static int findInArray(String[] arr, String key)
    {
        int i = 0;
        for (String val : arr)
        {
            if (val.equals(key))
            {
                return i;
            }
            ++i;
        }
        return -1;
    }

    /**
     * Wraps the selected partner's contacts in a list for the picker; returns an empty list, never
     * null, when there is no partner or its contacts were not loaded.
     */
    private ContactList getContactList()
    {
        ContactList contacts = new ContactList();
        BusinessPartner bp = mB1Activity.bp;
        if (bp != null)
        {
            List<Contact> list = bp.contacts;

            if (list != null)
            {
                contacts.setData(list);
            }
        }

        return contacts;

    }

    /**
     * Picker row for one user: UserName goes in the main text, and UserCode goes in the userTitle
     * view only when the inflated layout contains it.
     */
    static class UserSeletionListItem extends InteractiveListItem<User>
    {
        private static final int id = R.layout.view_user;

        public UserSeletionListItem(User user)
        {
            super(user, id);
        }

        @Override
        public void prepareView(View view)
        {
            super.prepareView(view);
            TextView sellerName = (TextView) view.findViewById(R.id.text);
            // Forces left alignment regardless of the layout's gravity.
            sellerName.setGravity(Gravity.LEFT);
            sellerName.setText(((User) getData()).UserName);

            TextView usercode = (TextView) view.findViewById(R.id.userTitle);
            if (usercode != null)
            {
                usercode.setText(((User) getData()).UserCode);
            }

        }
    }

    /**
     * Turns one layout cell into at most one row. Time rows are matched by title first, then
     * choose-from-list cells by action type, then the remaining titles; rows assigned to
     * itemWidget are recorded in mGroupItems at the end.
     */
    @Override
    protected void createDetailCell(FragmentCell cell, BusinessObject item, GroupListItemCollection.ItemList sink)
    {
        AppLogger.debug("%s:%s() cell=%s", LOG_TAG, "createDetailCell", (cell == null) ? "" : cell.getTitle());
        IGenericListItem itemWidget = null;
        String fieldValue = "";
        String fieldTitle = "";
        // The cell's preset value is the KVO whose key is "value"; if several match the last one
        // wins, and with none it stays empty.
        for (KVO cellData : cell.getKVOList())
        {
            if (cellData.getKey().equals("value"))
            {
                fieldValue = cellData.getValue();
            }
        }

        fieldTitle = cell.getTitle();

        // we will ignore fields that is not in our allTitles
        if (findInArray(sAllTitles, fieldTitle) < 0)
        {
            AppLogger.warn("Title %s is not recognizable in Activity Detail - Edit. Will ignore it.", fieldTitle);
            return;
        }

        // Both combined date-time strings are rebuilt from their parts, joined by one space,
        // before the picker binds to them. A note gets the "TIME" label instead of the start-time
        // label.
        if (fieldTitle.equals(START_TIME))
        {
            mB1Activity.startDateTimeForEdit = mB1Activity.startDate + " " + mB1Activity.startTime;
            mB1Activity.endDateTimeForEdit = mB1Activity.endDueDate + " " + mB1Activity.endTime;
            if (B1ActivityBiz.isNote(mB1Activity))
            {
                fieldTitle = "TIME";
            }
            itemWidget = FieldListItemFactory.createDateTimeItem(ResourceUtil.getStringByName(fieldTitle), mB1Activity,
                    "startDateTimeForEdit", new IDataChangeListener()
                    {

                        @Override
                        public void onDataChanged(Object data, Object userData)
                        {

                            // Only a Date value triggers the sync from the combined field back
                            // into the separate parts; the adapter is then refreshed without
                            // rebuilding the rows.
                            if (data instanceof Date)
                            {
                                B1ActivityBiz.syncStartDateTime(mB1Activity);
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                    });
            sink.add((GroupListItem) itemWidget);
        }
        else if (fieldTitle.equals(END_TIME) && !B1ActivityBiz.isNote(mB1Activity))
        {
            {
                mB1Activity.startDateTimeForEdit = mB1Activity.startDate + " " + mB1Activity.startTime;
                mB1Activity.endDateTimeForEdit = mB1Activity.endDueDate + " " + mB1Activity.endTime;
                itemWidget = FieldListItemFactory.createDateTimeItem(ResourceUtil.getStringByName(cell.getTitle()), mB1Activity, "endDateTimeForEdit",
                        new IDataChangeListener()
                        {

                            @Override
                            public void onDataChanged(Object data, Object userData)
                            {

                                // Same as the start picker: a Date syncs the end parts and
                                // refreshes the adapter.
                                if (data instanceof Date)
                                {
                                    B1ActivityBiz.syncEndDateTime(mB1Activity);
                                    listAdapter.notifyDataSetChanged();
                                }

                            }
                        });
                sink.add((GroupListItem) itemWidget);
            }

        }
        else if (cell.getActionType().equals(FragmentCell.ActionType.Edit_Act_CFL))
        {
            if (fieldTitle.equals(ACTIVITY))
            {
                // An existing activity cannot change its kind, so edit mode shows the kind as a
                // plain detail row.
                if (mMode == Mode.edit)
                {
                    // read-only rows are not tracked in mGroupItems
                    sink.add((GroupListItem) ThemedItemFactory.createDetailItem(ResourceUtil.getStringByName(fieldTitle),
                            B1ActivityBiz.getActivityTypeDisplayName(mB1Activity.activity)));
                }
                else
                {
                    // The helper marks the list entry whose getKeyValue equals the current
                    // activity value as selected.
                    SingleChoiceHelper<KVObject, InteractiveListItem<KVObject>> helper = new SingleChoiceHelper<KVObject, InteractiveListItem<KVObject>>(
                            this, mB1Activity.activity, null, null)
                    {

                        @Override
                        protected String getComparedKey(KVObject object)
                        {
                            return (object).getKeyValue();
                        }

                        @Override
                        protected SeletionListItem createDecorator(KVObject object)
                        {
                            return new SeletionListItem<KVObject>(object);
                        }

                    };
                    // The picked entry comes back as a KVObject, and onDataChanged sends any
                    // KVObject without type "priority" to the activity field.
                    Fragment fragment = BaseBOSelectionListFragment.newInstanceWithHelper(ResourceUtil.getStringByName(fieldTitle),
                            "" + mB1Activity.activity, B1ActivityBiz.getActivityTypes(), this, helper);

                    itemWidget = (IGenericListItem) FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringByName(fieldTitle), mB1Activity,
                            "activity", fragment);
                    sink.add((GroupListItem) itemWidget);
                }
            }
            else if (fieldTitle.equals(PRIORITY))
            {
                // Priority picker; its list entries are KVObjects whose type "priority" lets
                // onDataChanged route them to the priority field.
                SingleChoiceHelper<KVObject, InteractiveListItem<KVObject>> helper = new SingleChoiceHelper<KVObject, InteractiveListItem<KVObject>>(
                        this, mB1Activity.priority, null, null)
                {
                    @Override
                    protected String getComparedKey(KVObject object)
                    {
                        return object.getKeyValue();
                    }

                    @Override
                    protected SeletionListItem<KVObject> createDecorator(KVObject object)
                    {
                        return new SeletionListItem<KVObject>(object);
                    }
                };

                Fragment fragment = BaseBOSelectionListFragment.newInstanceWithHelper(ResourceUtil.getStringByName(fieldTitle),
                        "" + mB1Activity.priority, B1ActivityBiz.getPriorityList(), this, helper);
                itemWidget = (IGenericListItem) FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringByName(fieldTitle), mB1Activity, "priority",
                        fragment);
                sink.add((GroupListItem) itemWidget);
            }
            else if (fieldTitle.equals(BUSINESS_PARTNER))
            {
                // The partner is fixed only when editing a record that already had a partner; the
                // && keeps create mode from reading mB1ActivityBeforeEdit when it is null.
                if ((mMode == Mode.edit) && (mB1ActivityBeforeEdit.bp != null))
                {
                    itemWidget = TitleValueItemFactory.createColoredItem(
                            ResourceUtil.getStringByName(fieldTitle),
                            B1ActivityBiz.getBusinessPartnerName(mB1Activity),
                            AppContext.getInstance().getColorScheme().getTitleColor(),
                            AppContext.getInstance().getColorScheme().getValueColor());
                    sink.add((GroupListItem) itemWidget);
                }
                else
                {

                    // cardName is refreshed first because the row below displays that field.
                    mB1Activity.cardName = B1ActivityBiz.getBusinessPartnerName(mB1Activity);
                    // The partner picker preselects by cardCode; a pick arrives in onDataChanged
                    // as a BusinessPartner.
                    BPListViewPagerFragmentChoiceMode fragment = new BPListViewPagerFragmentChoiceMode(this, mB1Activity.cardCode);

                    itemWidget = (IGenericListItem) FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringByName(fieldTitle), mB1Activity,
                            "cardName", fragment);
                    sink.add((GroupListItem) itemWidget);
                }
            }
            else if (fieldTitle.equals(CONTACT))
            {
                BaseBusinessObjectList contactList = getContactList();
                // Contacts can be picked only when a partner code is set and its contacts are
                // loaded; otherwise a blank read-only row is shown.
                if (StringUtils.isEmpty(mB1Activity.cardCode) || contactList == null || contactList.size() <= 0)
                {
                    itemWidget = TitleValueItemFactory.createColoredItem(ResourceUtil.getStringByName(fieldTitle), "",
                            AppContext.getInstance().getColorScheme().getTitleColor(),
                            AppContext.getInstance().getColorScheme().getValueColor());
                    sink.add((GroupListItem) itemWidget);
                }
                else
                {
                    // Preselection uses the current contact code, and the pick returns as a
                    // Contact.
                    Fragment fragment = BaseBOSelectionListFragment.newInstance(ResourceUtil.getStringByName(fieldTitle),
                            "" + mB1Activity.getContactPersonCode(),
                            contactList, this);
                    itemWidget = (IGenericListItem) FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringByName(fieldTitle), mB1Activity,
                            "contactPersonName", fragment);
                    sink.add((GroupListItem) itemWidget);
                }

            }
            else if (fieldTitle.equals(HANDLED_BY))
            {
                // Display text is computed before the row binds to handleByDisplay.
                mB1Activity.handleByDisplay = ActivityBiz.getHandledByDisplay(mB1Activity);
                Fragment fragment;

                // Two pickers exist: the enhanced one reports a HandledByChange that carries a
                // recipient, and the plain one reports a User.
                if (VersionController.isActivityHandledByEnhancement())
                {
                    // Preselects the user whose internal key matches assignTo.
                    User selected = UserList.getInstance().getUserByInternalKey(mB1Activity.assignTo);

                    fragment = ActivityHandledByListViewPagerFragment.newInstance(this, selected, mB1Activity.recipient);
                }
                else
                {
                    // Plain user picker; entries are matched against assignTo through getKeyValue
                    // and drawn with UserSeletionListItem.
                    SingleChoiceHelper<User, InteractiveListItem<User>> helper = new SingleChoiceHelper<User, InteractiveListItem<User>>(
                            this, "" + mB1Activity.assignTo, null, null)
                    {

                        @Override
                        protected UserSeletionListItem createDecorator(User object)
                        {
                            return new UserSeletionListItem(object);
                        }

                        @Override
                        protected String getComparedKey(User object)
                        {
                            return object.getKeyValue();
                        }
                    };
                    fragment = BaseBOSelectionListFragment.newInstanceWithHelper(ResourceUtil.getStringByName(fieldTitle),
                            "" + mB1Activity.assignTo, UserList.getInstance(), this, helper);
                    mB1Activity.handleByDisplay = ActivityBiz.getHandledByDisplay(mB1Activity);
                }


                itemWidget = (IGenericListItem) FieldListItemFactory.createMboFieldWithFragment(
                        ResourceUtil.getStringByName(fieldTitle),
                        mB1Activity,
                        "handleByDisplay",
                        fragment
                );
                sink.add((GroupListItem) itemWidget);

            }
            else if (fieldTitle.equals(ACTIVITY_TYPE))
            {
                // Type picker, matched against the current activityType.
                SingleChoiceHelper<ActivityType, InteractiveListItem<ActivityType>> helper = new SingleChoiceHelper<ActivityType, InteractiveListItem<ActivityType>>(
                        this, "" + mB1Activity.activityType, null, null)
                {
                    @Override
                    protected String getComparedKey(ActivityType object)
                    {
                        return object.getKeyValue();
                    }

                    @Override
                    protected SeletionListItem<ActivityType> createDecorator(ActivityType object)
                    {
                        return new SeletionListItem<ActivityType>(object);
                    }
                };

                // An activityType of -1 takes the default type name, but only after the type list
                // has loaded; otherwise the name is left as it is.
                if (mB1Activity.activityType == -1L && ActivityTypeList.getInstance().isDataLoaded())
                {
                    mB1Activity.activityTypeName = ActivityTypeList.getInstance().getDefaultTypeName("-1");
                }

                Fragment fragment = BaseBOSelectionListFragment.newInstanceWithHelper(ResourceUtil.getStringByName(fieldTitle),
                        "" + mB1Activity.activityType, ActivityTypeList.getInstance(), this, helper);
                itemWidget = (IGenericListItem) FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringByName(fieldTitle), mB1Activity,
                        "activityTypeName", fragment);
                sink.add((GroupListItem) itemWidget);
            }
            else if (fieldTitle.equals(ACTIVITY_SUBJECT))
            {
                // The subject row appears only when the feature is enabled; without a type it is a
                // blank row, because the subject list is built per type.
                if (VersionController.isActivitySubjectEnabled())
                {
                    if (mB1Activity.activityType == null)
                    {
                        sink.add((GroupListItem) TitleValueItemFactory.createItem(ResourceUtil.getStringById(R.string.SUBJECT), ""));
                    }
                    else
                    {
                        SingleChoiceHelper<ActivitySubject, InteractiveListItem<ActivitySubject>> helper = new SingleChoiceHelper<ActivitySubject, InteractiveListItem<ActivitySubject>>(
                                this, "" + mB1Activity.subject, null, null)
                        {
                            @Override
                            protected String getComparedKey(ActivitySubject object)
                            {
                                return object.getKeyValue();
                            }

                            @Override
                            protected SeletionListItem<ActivitySubject> createDecorator(ActivitySubject object)
                            {
                                return new SeletionListItem<ActivitySubject>(object);
                            }
                        };

                        // A fresh ActivitySubjectList is built for the current type each time the
                        // row is built, so a type change shows that type's subjects.
                        Fragment fragment = BaseBOSelectionListFragment.newInstanceWithHelper(ResourceUtil.getStringByName(fieldTitle),
                                "" + mB1Activity.subject, new ActivitySubjectList(mB1Activity.activityType), this, helper);
                        itemWidget = (IGenericListItem) FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringByName(fieldTitle), mB1Activity,
                                "subjectDescription", fragment);
                        sink.add((GroupListItem) itemWidget);
                    }
                }
            }
        }
        else if (fieldTitle.equals(CONTENT))
        {
            // Content is a required free-text row prefilled with the cell's preset value.
            sink.add((GroupListItem) ThemedItemFactory.createRequiredEditItem(ResourceUtil.getStringByName(fieldTitle), mB1Activity, fieldValue,
                    this, this, false));

        }
        else if (fieldTitle.equals(REMARKS) || fieldTitle.equals(PHONE))
        {
            // Remarks and phone share the required select row.
            sink.add((GroupListItem) ThemedItemFactory.createRequiredSelectItem(ResourceUtil.getStringByName(fieldTitle), mB1Activity, fieldValue,
                    this, this, false));
        }
        else if (fieldTitle.equals(ADDRESS))
        {
            // Address rows exist only for meetings. copyToAddress runs first so the editor
            // receives the current values, and the arguments ask for no address name and a room
            // field.
            if (B1ActivityBiz.isMeeting(mB1Activity))
            {
                B1ActivityBiz.copyToAddress(mB1Activity);

                Fragment fragment = AddressEditFragment.newInstance(this);
                Bundle arg = new Bundle();
                arg.putSerializable("Edited Address", mB1Activity.address);
                arg.putBoolean("HideAddressName", true);
                arg.putBoolean("UseRoom", true);
                fragment.setArguments(arg);

                // If building the row throws, the address row is left out and the rest of the list
                // still builds.
                try
                {
                    itemWidget = (IGenericListItem) FieldListItemFactory.createMboFieldWithFragment(ResourceUtil.getStringByName(fieldTitle), mB1Activity,
                            "address", fragment);
                    sink.add((GroupListItem) itemWidget);
                }
                catch (Exception e)
                {
                }
            }
        }
        else if (fieldTitle.equals(UDF_TITLE))
        {

            // A UDF row is built only for an Edit_Title cell with the UDF action; other UDF_TITLE
            // cells add nothing.
            if (cell.getCellType().equals(FragmentCell.CellType.Edit_Title)
                    && cell.getActionType().equals(FragmentCell.ActionType.Edit_Act_UDF))
            {
                createUDFCell(item, sink);
            }
        }

        // Rows added straight to the sink, such as read-only rows, leave itemWidget null and are
        // not recorded.
        if (itemWidget != null)
        {
            mGroupItems.put(fieldTitle, itemWidget);
        }
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter()
    {
        return listAdapter;
    }

    @Override
    protected void getData()
    {
        // Loads the activity type list with this fragment as listener; completion reaches
        // onDataAccessSuccess as an ActivityTypeList and triggers a rebuild.
        ActivityTypeList.getInstance().loadData(this);
    }

    /**
     * Edit mode returns an update proxy and create mode an add proxy; the result is handed to
     * B1ActivityBiz in save.
     */
    public DataAccess getDataAccessObject()
    {
        DataAccess dataAccess = null;
        if (mMode == Mode.edit)
        {
            // update
            dataAccess = DataAccessFactory.createProxy(DataUpdateObject.class);
        }
        else if (mMode == Mode.create)
        {
            // create
            dataAccess = DataAccessFactory.createProxy(DataAddObject.class);
        }
        else
        {
            dataAccess = null;
        }
        return dataAccess;
    }

    public int getFailAccessStringRes()
    {
        return R.string.OPERATION_FAILURE;
    }

    @Override
    protected int getFragmentResId()
    {
        return R.raw.activityedit;
    }

    @Override
    protected IGenericListItemCollection getListItemCollection()
    {
        return listItemCollection;
    }

    /**
     * Menu label: Create for a new record, Save for an existing one.
     */
    public String getMenuString()
    {
        String ret = null;
        if (mMode == Mode.create)
        {
            ret = ResourceUtil.getStringById(R.string.COMMON_CREATE);
        }
        else if (mMode == Mode.edit)
        {
            ret = ResourceUtil.getStringById(R.string.COMMON_SAVE);
        }
        else
        {
            ret = "Unexpected mode";
        }
        return ret;
    }


    /**
     * Every mode yields the same title string.
     */
    public String getTitle()
    {
        String strTitle = null;
        if (mMode == Mode.create)
        {
            strTitle = ResourceUtil.getStringById(R.string.ACTIVITY);
        }
        else if (mMode == Mode.edit)
        {
            strTitle = ResourceUtil.getStringById(R.string.ACTIVITY);
        }
        else
        {
            strTitle = ResourceUtil.getStringById(R.string.ACTIVITY);
        }

        return strTitle;
    }

    @Override
    protected UDFEditBaseFragment getUDFFragment(BusinessObject businessObject)
    {
        // The business object must be a BaseBusinessObject, or the cast throws.
        return new UDFUpdateFragment((BaseBusinessObject) businessObject);

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Rows are built as soon as the fragment is created, from whatever mB1Activity holds at
        // that point.
        buildDataSource();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // One menu item with id 0, kept visible in the action bar.
        menuItem = menu.add(0, 0, 0, getMenuString());
        menuItem.setTitle(getMenuString());
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // The item is hidden on click so it cannot trigger a second save while one is
                // running; onDataAccessFailed makes it visible again.
                item.setVisible(false);
                save();
                return true;
            }
        });
        // Needs menuItem, which was assigned just above.
        setSaveButton(true);
    }

    @Override
    public void onDataAccessFailed(BusinessObject businessObject, Throwable e)
    {
        // Brings back the button hidden in the click handler so the user can retry.
        if (menuItem != null)
        {
            menuItem.setVisible(true);
        }
        // Write results get the failure title before the base class handles them.
        if (businessObject instanceof DataWriteResult)
            ((DataWriteResult) businessObject).ErrorTitle = ResourceUtil.getStringById(this.getFailAccessStringRes());

        super.onDataAccessFailed(businessObject, e);

    }

    /**
     * Dispatches by result type: a write result ends the screen, a reloaded partner fills in
     * contact and phone, and a loaded type list rebuilds the rows.
     */
    @Override
    public void onDataAccessSuccess(BusinessObject businessObject)
    {
        super.onDataAccessSuccess(businessObject);
        // Falls back to the application context when the fragment is detached, so the toast can
        // still be shown.
        Context context = getActivity();
        if (context == null)
        {
            context = SalesApplication.getInstance().getApplicationContext();
        }

        if (businessObject instanceof DataWriteResult)
        {
            Toast.makeText(context, ResourceUtil.getStringById(R.string.OPERATION_SUCCESSFUL),
                    Toast.LENGTH_LONG).show();
            // A local "activity-changes" broadcast tells other screens the data changed, then this
            // screen leaves the back stack if it is still attached.
            Intent intent = new Intent("activity-changes");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(AppContext.getApplication()).sendBroadcast(intent);
            if (this.getActivity() != null)
            {
                this.getActivity().getSupportFragmentManager().popBackStack();
            }
        }
        else if (businessObject instanceof BusinessPartner)
        {
            // Arrives after the bp.get call in onDataChanged. The first contact, if any, is
            // preselected; otherwise the contact is cleared, and the phone is reformatted from the
            // loaded partner.
            BusinessPartner bp = mB1Activity.bp;
            if (bp != null)
            {
                List<Contact> contactList = bp.contacts;
                if (contactList != null && contactList.size() > 0)
                {
                    mB1Activity.contactPersonCode = mB1Activity.bp.contacts.get(0).internalCode;
                    mB1Activity.contactPersonName = mB1Activity.bp.contacts.get(0).name;
                }
                else
                {
                    mB1Activity.contactPersonCode = null;
                    mB1Activity.contactPersonName = "";
                }

                mB1Activity.phone = StringUtils.formatPhone(mB1Activity.bp.phone);
            }

            buildDataSource();
        }
        else if (businessObject instanceof ActivityTypeList)
        {
            buildDataSource();
        }

        // Runs on every success path, including results that match no branch.
        getCustomizedListAdapter().notifyDataSetChanged();
    }

    /**
     * Central sink for picks and field edits; each branch writes into mB1Activity, then the rows
     * are rebuilt unless refresh was turned off.
     */
    @Override
    public void onDataChanged(Object theData, Object userData)
    {
        boolean refresh = true;
        if (theData instanceof Activity)
        {
            // Field edits made from an MBOFieldEditListItem skip the rebuild; any other Activity
            // change still rebuilds.
            if (userData instanceof MBOFieldEditListItem)
            {
                refresh = false;
            }
        }
        else if (theData instanceof BusinessPartner)
        {
            // A new partner resets the contact, and bp.get reloads the full partner; the loaded
            // data is handled in onDataAccessSuccess.
            BusinessPartner bp = (BusinessPartner) theData;
            mB1Activity.cardCode = bp.cardCode;
            mB1Activity.cardName = bp.cardName;
            mB1Activity.bp = bp;
            mB1Activity.phone = StringUtils.formatPhone(bp.phone);
            mB1Activity.contactPersonCode = null;
            mB1Activity.contactPersonName = "";
            mB1Activity.bp.get(this.getDataAccessListener());
        }

        else if (theData instanceof Contact)
        {
            Contact contact = (Contact) theData;
            mB1Activity.contactPersonCode = contact.internalCode;
            mB1Activity.contactPersonName = contact.name;
        }
        else if (theData instanceof User)
        {
            // Plain picker: the name falls back to UserCode when UserName is empty, any recipient
            // is cleared, and the logged-in user becomes the assignee.
            User user = (User) theData;


            mB1Activity.assignTo = user.InternalKey;
            mB1Activity.handledByName = StringUtils.isEmpty(user.UserName) ? user.UserCode : user.UserName;

            mB1Activity.assignToRecipient = null;
            mB1Activity.recipient = null;
            mB1Activity.handleByDisplay = ActivityBiz.getHandledByDisplay(mB1Activity);
            mB1Activity.assignee = ActivityList.getCurrentLoginUser().InternalKey;

        }
        else if (theData instanceof ActivityHandledByListViewPagerFragment.HandledByChange)
        {
            // Enhanced picker: user and recipient come together; the assignee is again set to the
            // logged-in user.
            ActivityHandledByListViewPagerFragment.HandledByChange change = (ActivityHandledByListViewPagerFragment.HandledByChange) theData;
            mB1Activity.assignTo = change.userKey;
            mB1Activity.handledByName = change.displayName;

            mB1Activity.assignToRecipient = change.recipientKey;
            mB1Activity.recipient = change.recipient;
            mB1Activity.handleByDisplay = ActivityBiz.getHandledByDisplay(mB1Activity);
            mB1Activity.assignee = ActivityList.getCurrentLoginUser().InternalKey;

        }
        else if (theData instanceof Address)
        {
            // Address values are copied into the activity and the rows rebuilt; refresh is still
            // true, so they are rebuilt again below.
            Address address = (Address) theData;
            B1ActivityBiz.copyAddressToActivity(mB1Activity,address);
            buildDataSource();
        }
        else if (theData instanceof ActivityType)
        {
            // A new type clears the subject to -1 with an empty description, because subjects
            // belong to a type.
            ActivityType type = (ActivityType) theData;
            mB1Activity.activityTypeName = type.name;
            mB1Activity.activityType = Long.valueOf(type.code);
            mB1Activity.subject = -1L;
            mB1Activity.subjectDescription = "";
        }
        else if (theData instanceof ActivitySubject)
        {
            ActivitySubject subject = (ActivitySubject) theData;
            mB1Activity.subjectDescription = subject.description;
            mB1Activity.subject = Long.valueOf(subject.code);
        }
        else if (theData instanceof KVObject)
        {
            KVObject kv = (KVObject) theData;
            // A KVObject with type "priority" sets priority; any other, including one with no
            // type, sets the activity kind.
            if (!TextUtils.isEmpty(kv.type) && kv.type.equals("priority"))
            {
                mB1Activity.priority = kv.key;
            }
            else
            {
                mB1Activity.activity = kv.key;
            }

            setSaveButton(true);
        }

        if (refresh)
        {
            // The list is rebuilt from the updated copy, and the adapter must then be told.
            buildDataSource();
            listAdapter.notifyDataSetChanged();
        }

        // Enabled after every change, including field edits that skip the rebuild.
        setSaveButton(true);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);
        // Opens whatever the tapped row leads to, for example a selection fragment.
        navigateTo((listItemCollection.getItem(position)));
    }

    /**
     * Saves the working copy as JSON under B1_ACTIVITY when serialization gives a non-empty
     * string; the mode is stored even when the JSON is not. Nothing is stored while mB1Activity is
     * null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (outState != null && mB1Activity != null)
        {
            JsonSerializer serializer = new JsonSerializer(mB1Activity);
            String jsonString = "";
            try
            {
                jsonString = serializer.serialize();
            }
            catch (IllegalAccessException e)
            {
                AppLogger.warn("error occurs on parsing B1 Activity Object to JSON string. \n%s", e.getMessage());
                jsonString = "";
            }
            if (!StringUtils.isEmpty(jsonString))
            {
                outState.putString(B1_ACTIVITY, jsonString);
            }

            outState.putInt(EDIT_MODE, mMode.getValue());
        }
    }

    /**
     * Restores only when no activity is held and the B1_ACTIVITY key is present; the mode is read
     * back only in that case.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null)
        {
            if (mB1Activity == null)
            {
                if (savedInstanceState.containsKey(B1_ACTIVITY))
                {
                    String jsonString = savedInstanceState.getString(B1_ACTIVITY);
                    if (!StringUtils.isEmpty(jsonString))
                    {
                        Activity activity = null;
                        try
                        {
                            activity = new Activity();
                            // If parsing fails, the warning is logged and the partly filled object
                            // is still assigned below.
                            activity.deserializeFromString(jsonString);
                        }
                        catch (JSONException e)
                        {
                            AppLogger.warn("error occurs on deserialize B1 Activity Object from JSON string. \n%s", e.getMessage());
                        }
                        mB1Activity = activity;
                    }
                    mMode = Mode.getInstance(savedInstanceState.getInt(EDIT_MODE));
                }
            }
        }
    }

    public void save()
    {
        // Sends the working copy through the mode's data access; the outcome returns through
        // onDataAccessSuccess or onDataAccessFailed.
        B1ActivityBiz.saveActivity(mB1Activity,getDataAccessObject(),getDataAccessListener());
    }

    /**
     * Keeps the passed object as the before-edit reference and edits a clone of it. A failed clone
     * leaves mB1Activity null, and a null argument leaves the before-edit reference unchanged.
     */
    public void setB1Activity(Activity b1Activity)
    {
        mB1Activity = null;
        if (b1Activity != null)
        {
            try
            {
                mB1ActivityBeforeEdit = b1Activity;
                mB1Activity = b1Activity.clone();
            }
            catch (CloneNotSupportedException e)
            {
                AppLogger.error(e, "%s:unexpected error:%s", LOG_TAG, e.getMessage());
            }
        }
    }

    public void setMode(Mode theMode)
    {
        mMode = theMode;
    }

    /**
     * Relies on menuItem having been set by onCreateOptionsMenu.
     */
    protected void setSaveButton(boolean useIt)
    {
        menuItem.setEnabled(useIt);
    }

}
