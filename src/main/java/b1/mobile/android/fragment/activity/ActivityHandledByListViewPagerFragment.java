/*
 * Lets the user choose who handles an activity, using two multi-choice tabs: users, and saved
 * recipient lists. newInstance puts the listener and the current handler into a Bundle via
 * setMyData. onCreate reads that Bundle, preselects the current handlers and adds the two tab
 * fragments. Each tab reports its whole selection back through onDataChanged, which replaces the
 * matching map. saveAllHandledBys turns the selection into one user, an existing recipient, or a
 * new recipient list. A new list is named through a text dialog and saved before the caller's
 * listener gets a HandledByChange and the back stack is popped.
 */
package b1.mobile.android.fragment.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.ApiConstants;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.activity.BaseMainActivity;
import b1.mobile.android.fragment.BaseViewPagerFragment;
import b1.mobile.android.widget.commonlistwidget.commoneditor.EditDialogFactory;
import b1.mobile.android.widget.commonlistwidget.commoneditor.EditDialogOptions;
import b1.mobile.android.widget.commonlistwidget.commoneditor.TextEditDialog;
import b1.mobile.dao.DataAccess;
import b1.mobile.dao.DataAccessFactory;
import b1.mobile.dao.DataAddObject;
import b1.mobile.mbo.activity.ActivityRecipient;
import b1.mobile.mbo.activity.ActivityRecipientLine;
import b1.mobile.mbo.user.User;
import app.mobile.util.ItemCollection;
import app.mobile.util.ReflectionUtil;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import b1.sales.mobile.android.R;
import b1.mobile.mbo.base.BusinessObject;
import b1.mobile.dao.DataAccessListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@DynamicTitle(static_res = R.string.HANDLED_BY)
public class ActivityHandledByListViewPagerFragment extends BaseViewPagerFragment implements IDataChangeListener
{   
    private static final String HANDLEDBYUSER_KEY = "HANDLEDBYUSER";
    private static final String HANDLEDBYRECIPIENT_KEY = "HANDLEDBYRECIPIENT_KEY";
    
    /**
     * Receives the final HandledByChange. It comes from the arguments Bundle, so it travels as a
     * Serializable.
     */
    private IDataChangeListener listener;
    private UserListFragmentMultiChoiceMode userFragment;
    private ActivityRecipientListFragmentMultiChoiceMode recipientFragment;
    /**
     * Keyed by user internal key as a string. A LinkedHashMap keeps selection order. The user tab
     * replaces the whole map in onDataChanged.
     */
    private Map<String, User> selectedUserMap = new LinkedHashMap<String, User>();
    /**
     * Keyed by recipient code as a string. The recipient tab replaces the whole map in the same
     * way.
     */
    private Map<String, ActivityRecipient> selectedRecipientMap = new LinkedHashMap<String, ActivityRecipient>();
    
    /**
     * Must be set before onCreate runs, because onCreate passes it straight to initData.
     * newInstance takes care of this.
     */
    Bundle myData;
    
    private void askForNewRecipientName(final ActivityRecipient recipient) {
        // The name is edited by reflection on the "name" field. If the field is not found, no
        // dialog opens and the new recipient is neither saved nor reported.
        Field field = ReflectionUtil.findField(recipient.getClass(), "name");
        EditDialogOptions options = null;
        if(field != null)
        {
            options = new EditDialogOptions();
            options.multiLine = true;
            
            // This fragment is the dialog's listener, so the edited recipient comes back through
            // onDataChanged with a TextEditDialog sender.
            openFragment(EditDialogFactory.newTextDialog(ResourceUtil.getStringById(R.string.RECIPIENT_NAME_MESSAGE), 
                    recipient, 
                    field, 
                    ActivityHandledByListViewPagerFragment.this, 
                    options));
        }
    }

    /**
     * A HashSet removes codes that appear both as a user and in a recipient line. The returned
     * order is the set's order, not the selection order, and the new list's line numbers follow
     * it.
     */
    private ArrayList<String> getAllHandledBys(ArrayList<String> userHandledBys, Map<String, ArrayList<String>> recipientHandledBys) {
        Set<String> handledBysSet = new HashSet<String>();
        handledBysSet.addAll(userHandledBys);
        for (ArrayList<String> list : recipientHandledBys.values()) {
            handledBysSet.addAll(list);
        }
        
        return new ArrayList<String>(handledBysSet);
    }
    
    /**
     * Maps each selected recipient's code to the codes of its lines. Recipients without a code or
     * without lines are left out, and null line codes are dropped. The map can therefore be empty
     * even when recipients are selected.
     */
    private Map<String, ArrayList<String>> getRecipientHandledBys() {
        Map<String, ArrayList<String>> recipientHandledBysMap = new HashMap<String, ArrayList<String>>();
        
        for (Iterator<ActivityRecipient> iterator = selectedRecipientMap.values().iterator(); iterator.hasNext();)
        {
            ActivityRecipient recipient = iterator.next();
            if (recipient.code != null && recipient.lines != null) {
                ArrayList<String> handledByUserCodes = new ArrayList<String>();
                for (ActivityRecipientLine recipientLine : recipient.lines) {
                    if (recipientLine.recipientCode != null)
                        handledByUserCodes.add(recipientLine.recipientCode);
                }
                
                recipientHandledBysMap.put(recipient.code.toString(), handledByUserCodes);
            }
        }
        
        return recipientHandledBysMap;
    }
    
    /**
     * Returns selected users' internal keys as strings, in selection order. Users without a key
     * are skipped, so the list can be shorter than the map.
     */
    private ArrayList<String> getUserHandledBys() {
        ArrayList<String> handledByUserCodes = new ArrayList<String>();
        for (Iterator<User> iterator = selectedUserMap.values().iterator(); iterator.hasNext();)
        {
            User user = iterator.next();
            if (user.getInternalKey() != null)
                handledByUserCodes.add(user.getInternalKey().toString());
        }
        return handledByUserCodes;
    }
    
    private boolean isUserContainsInRecipientLines(String userCode, ArrayList<String> lineCodes) {
        for (String lineCode : lineCodes) {
            if (userCode.equals(lineCode))
                return true;
        }
        
        return false;
    }
    
    /**
     * True only when every selected user code is among the line codes. An empty user list gives
     * true.
     */
    private boolean isUsersContainInRecipientLines(ArrayList<String> selectedUserCodes, ArrayList<String> lineCodes) {
        for (String userCode : selectedUserCodes) {
            if (!isUserContainsInRecipientLines(userCode, lineCodes))
                return false;
        }
        
        return true;
    }
    
    public static ActivityHandledByListViewPagerFragment newInstance(IDataChangeListener listener, User user,ActivityRecipient recipient)
    {
        Bundle args = new Bundle();
        args.putSerializable(ApiConstants.LISTENER_KEY_PARAM, listener);
        args.putSerializable(HANDLEDBYUSER_KEY, user);
        args.putSerializable(HANDLEDBYRECIPIENT_KEY, recipient);
        ActivityHandledByListViewPagerFragment fragment = new ActivityHandledByListViewPagerFragment();
        fragment.setMyData(args);
        return fragment;  
    }
    
    /**
     * Result sent to the listener. It carries either the user fields or the recipient fields,
     * never both.
     */
    public class HandledByChange {
        public Long userKey;
        public User user;
        public Long recipientKey;
        public ActivityRecipient recipient;
        public String displayName;
    }
    
    /**
     * A user takes priority over a recipient; a recipient change carries no display name. After
     * notifying, the back stack is popped.
     */
    private void notifyDataChange(User selectedUser, ActivityRecipient selectRecipient) {
        // When both are null nothing is sent and the screen stays open.
        if (selectedUser != null || selectRecipient != null) {
            HandledByChange handledByChange = new HandledByChange();
            if (selectedUser != null) {
                handledByChange.userKey = selectedUser.InternalKey;
                handledByChange.user = selectedUser;
                // Falls back to the user code when the user name is empty.
                handledByChange.displayName = StringUtils.isEmpty(selectedUser.UserName) ? selectedUser.UserCode : selectedUser.UserName;
            } else if (selectRecipient != null) {
                handledByChange.recipientKey = selectRecipient.code;
                handledByChange.recipient = selectRecipient;
                handledByChange.displayName = null;
            }
            
            listener.onDataChanged(handledByChange, ActivityHandledByListViewPagerFragment.this);
            // Closes the picker after the caller has been told of the change.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
    
    private void saveHandledBysForOneExistingRecipient(String recipientKey) {
        // The existing recipient is passed back as it is, without saving.
        ActivityRecipient selectedRecipient = selectedRecipientMap.get(recipientKey);
        notifyDataChange(null, selectedRecipient);
    }
    
    private void saveHandledBysForOneNewRecipient(ArrayList<String> handledByList) {
        ActivityRecipient recipient = new ActivityRecipient();
        recipient.lines = new ArrayList<ActivityRecipientLine>();
        long lineNum = 0;
        for (String code : handledByList) {
            ActivityRecipientLine line = new ActivityRecipientLine();
            // Pre-increment, so numbering starts at 1.
            line.lineNumber = new Long(++lineNum);
            line.recipientType = "rtUser";
            line.recipientCode = code;
            recipient.lines.add(line);
        }
        
        askForNewRecipientName(recipient);
    }
    
    private void saveHandledBysForOneUser(String userKey) {
        // A key that is not in the map gives null here, and notifyDataChange then sends nothing.
        User selectedUser = selectedUserMap.get(userKey);
        notifyDataChange(selectedUser, null);
    }

    private void saveNewRecipient(final ActivityRecipient recipient) {
        // Adds the recipient through the DataAddObject access object. Only the failure and success
        // callbacks act, and the rest are empty.
        DataAccess dao = DataAccessFactory.createProxy(DataAddObject.class);
        dao.save(recipient, new DataAccessListener()
        {
            
            @Override
            public void onPostDataAccess() {
                
            }

            @Override
            public void onPreDataAccess() {
                
            }

            @Override
            public void onPostDataAccess(BusinessObject data) {
                
            }

            @Override
            public void onPreDataAccess(BusinessObject data) {
                
            }
            
            @Override
            public void onDataAccessFailed(BusinessObject data, Throwable error) {
                ActivityHandledByListViewPagerFragment.this.onDataAccessFailed(data, error);
            }
            
            @Override
            public void onDataAccessSuccess(BusinessObject data) {
                // The listener gets the local recipient object that was saved, not the data
                // argument of the callback.
                notifyDataChange(null, recipient);
            }
        });
    }
    
    /**
     * Preselects the current handlers. A recipient takes precedence over a user. A multiple
     * recipient ("tYES") is expanded into its line users on the user tab, while a single recipient
     * is preselected on the recipient tab. The keys go to each tab as a comma-joined string.
     */
    private void setupFragments(User currentUser, ActivityRecipient currentRecipient) {
        ArrayList<String> selectedUserKeys = new ArrayList<String>();
        ArrayList<String> selectedRecipientKeys = new ArrayList<String>();
        
        if (currentRecipient != null) {
            // A null isMultiple is treated as a single recipient.
            if ("tYES".equals(currentRecipient.isMultiple)) {
                List<ActivityRecipientLine> lineList = currentRecipient.lines;
                if (lineList != null) {
                    for (ActivityRecipientLine recipientLineItem : lineList) {
                        if (recipientLineItem.recipientCode != null) {
                            selectedUserKeys.add(recipientLineItem.recipientCode);
                            // Long.valueOf throws NumberFormatException if a line's recipient code
                            // is not numeric.
                            User user = new User(Long.valueOf(recipientLineItem.recipientCode), recipientLineItem.recipientUserName, recipientLineItem.recipientUserCode);
                            selectedUserMap.put(recipientLineItem.recipientCode, user);
                        }
                    }
                }
            } else {
                if (currentRecipient.code != null) {
                    selectedRecipientKeys.add(currentRecipient.code.toString());
                    selectedRecipientMap.put(currentRecipient.code.toString(), currentRecipient);
                }
            }
        } else if (currentUser != null && currentUser.getInternalKey() != null) {
            selectedUserKeys.add(currentUser.getInternalKey().toString());
            selectedUserMap.put(currentUser.getInternalKey().toString(), currentUser);
        }
        
        userFragment = UserListFragmentMultiChoiceMode.createMode(this, ActivityHandledByListViewPagerFragment.this, StringUtils.joinWithComma(selectedUserKeys));
        recipientFragment = ActivityRecipientListFragmentMultiChoiceMode.newInstance(this, ActivityHandledByListViewPagerFragment.this, StringUtils.joinWithComma(selectedRecipientKeys));
    }

    public Bundle getMyData()
    {
        return myData;
    }
    
    @Override
    protected ItemCollection getSortItemCollection()
    {
        return new ItemCollection();
    }
    
    public void initData(Bundle args)
    {
        // Called from onCreate. It must run before the tabs are added, because setupFragments
        // creates the two tab fragments.
        listener = (IDataChangeListener) args.getSerializable(ApiConstants.LISTENER_KEY_PARAM);
        setRefreshAfterFragmentSwitch(false);
        
        User selectedUser = (User) args.getSerializable(HANDLEDBYUSER_KEY);
        ActivityRecipient selectedRecipient = (ActivityRecipient) args.getSerializable(HANDLEDBYRECIPIENT_KEY);
        setupFragments(selectedUser, selectedRecipient );
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Builds the fragments first, then adds them as the users tab and the recipient list tab,
        // in that order.
        initData(getMyData());

        clearTab();
        String user = ResourceUtil.getStringById(R.string.USERS);
        addTab(user, userFragment, null, 0);
        
        String recipient = ResourceUtil.getStringById(R.string.RECIPIENT_LIST);
        addTab(recipient, recipientFragment, null, 0);
    }
    
    public void onDataAccessFailed(BusinessObject data, Throwable error) {
        FragmentActivity activity = getActivity();
        // The error is forwarded only when hosted by BaseMainActivity. Otherwise it is dropped.
        if (activity != null && BaseMainActivity.class.isInstance(activity)) {
            ((BaseMainActivity)activity).getDataAccessListener().onDataAccessFailed(data, error);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDataChanged(Object data, Object sender)
    {
        // Three senders are handled. The user tab and the recipient tab send their selection maps,
        // and the name dialog sends the edited recipient. Any other sender, or null data, is
        // ignored.
        if (data != null) {
            if (sender instanceof UserListFragmentMultiChoiceMode) {
                selectedUserMap = (Map<String, User>)data;
                ((UserListFragmentMultiChoiceMode) sender).invalidateOptionsMenu();
            } else if (sender instanceof ActivityRecipientListFragmentMultiChoiceMode) {
                selectedRecipientMap = (Map<String, ActivityRecipient>)data;
                ((ActivityRecipientListFragmentMultiChoiceMode) sender).invalidateOptionsMenu();
            } else if (sender instanceof TextEditDialog && data instanceof ActivityRecipient) {
                final ActivityRecipient recipient = (ActivityRecipient)data;
                
                // A blank name reopens the dialog after 500 ms, and this repeats until a name is
                // given. A named recipient is saved.
                if (StringUtils.isBlank(recipient.name)) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            askForNewRecipientName(recipient);
                        }}
                     , 500);
                } else {
                    saveNewRecipient(recipient);
                }
            }
        }
    }
    
    public void openFragment(Fragment fragment)
    {
        // When not hosted by BaseMainActivity the fragment is not shown, so the name dialog never
        // appears.
        if(BaseMainActivity.class.isInstance(getActivity()))
        {
            ((BaseMainActivity)getActivity()).showFragment(fragment);
        }
    }
    
    public void saveAllHandledBys() {
        
        // The cases are handled in this order. One user alone is used directly. One recipient
        // alone is reused. Users plus one recipient whose lines hold all of those users reuse that
        // recipient. Anything else merges everything into a new list. For example, users {5} with
        // recipient lines {5, 9} reuse the recipient, but users {5, 7} give a new list of 5, 7 and
        // 9.
        if (selectedUserMap.size() > 0 || selectedRecipientMap.size() > 0) { //No need to save all HandledBys if no user and no recipient is selected
            if (selectedUserMap.size() == 1 && selectedRecipientMap.size() == 0) {
                //Use selected User as the activity handleBy. 
                saveHandledBysForOneUser(getUserHandledBys().get(0));
            }
            else if (selectedUserMap.size() == 0 && selectedRecipientMap.size() == 1) {
                //Use selected Recipient as the activity handleBy.
                saveHandledBysForOneExistingRecipient(selectedRecipientMap.keySet().iterator().next());
            }
            else {
                ArrayList<String> userHandledBys;
                Map<String, ArrayList<String>> recipientHandledBysMap;
                if (selectedUserMap.size() > 0 && selectedRecipientMap.size() == 1) {
                    //Check selected users and selected recipient lines
                    userHandledBys = getUserHandledBys();
                    recipientHandledBysMap = getRecipientHandledBys();
                    // An empty map means the recipient had no code or no lines, so the code falls
                    // through to building a new recipient.
                    if (!recipientHandledBysMap.isEmpty() && isUsersContainInRecipientLines(userHandledBys, recipientHandledBysMap.values().toArray(new ArrayList[0])[0])) {
                        //Use recipient 
                        saveHandledBysForOneExistingRecipient(recipientHandledBysMap.keySet().toArray()[0].toString());
                        return;
                    }
                }
                //Combine all handledby then create a new recipient
                userHandledBys = getUserHandledBys();
                recipientHandledBysMap = getRecipientHandledBys();
                saveHandledBysForOneNewRecipient(getAllHandledBys(userHandledBys, recipientHandledBysMap));
            }
        }
    }
    
    public void setMyData(Bundle myData)
    {
        this.myData = myData;
    }
    
    public boolean shouldShowDone()
    {
        // Done is offered once anything is selected on either tab, matching the first check in
        // saveAllHandledBys.
        return (selectedUserMap.size() > 0 || selectedRecipientMap.size() > 0);
    }

    @Override
    protected boolean showTabBottomDivider()
    {
        return false;
    }
}
