/*
 * Shows the attachment lines of one business record as a list and lets the user open, download or
 * add attachments. onCreate reads the arguments into the module name, entry and the attachment's
 * AbsoluteEntry, and getData fetches the Attachment only when that entry is nonzero and the device
 * is online; onDataAccessSuccess then rebuilds the list. Adding goes through a chooser dialog
 * built in onCreateView (gallery or camera), whose results come back in onActivityResult and open
 * AddAttachmentFragment with an image path, or with a bitmap put into an activity-scoped view
 * model. Tapping a row opens the cached file or downloads it first through the shared downloadatt
 * object. A finished upload comes back through onDataChanged, which may broadcast to the owning
 * module and reload the list.
 */
package b1.mobile.android.fragment.attachment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.AppContext;
import b1.mobile.android.activity.BaseActivity;
import b1.mobile.android.fragment.AlertDialogFragment;
import b1.mobile.android.fragment.CameraCallback;
import b1.mobile.android.fragment.CameraHelper;
import b1.mobile.android.fragment.DataAccessListFragment2;
import app.mobile.android.widget.SimpleListItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.dao.GreenDaoNoDataException;
import b1.mobile.mbo.attachment.Attachment;
import b1.mobile.mbo.attachment.AttachmentLine;
import b1.mobile.mbo.attachment.DownloadAttachment;
import b1.mobile.mbo.attachment.UploadAttachment;
import app.mobile.util.ActionDialogBuilder;
import app.mobile.util.AlertUtil;
import app.mobile.util.CacheManager;
import app.mobile.util.FileUtils;
import app.mobile.util.IntentUtils;
import app.mobile.util.AppLogger;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;

import app.viewmodel.BitmapViewModel;

import app.mobile.util.BroadcastHelper;

import b1.mobile.mbo.base.BusinessObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;

import app.resources2.DrawableIds;
import app.resources2.LayoutRes;
import app.resources2.MenuIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(dynamic = "getTitle")
public class AttachmentListFragment extends DataAccessListFragment2 implements IDataChangeListener, CameraCallback {
    /**
     * Request codes for startActivityForResult; onActivityResult treats any code other than
     * PICK_PHOTO, including TAKE_PHOTO, as a camera result.
     */
    static final int TAKE_PHOTO = 0;
    static final int PICK_PHOTO = 1;
    public static final int REQUEST_CODE_FOR_SINGLE_FILE = 101;
    // component name
    public static final String MODULE_NAME = "module";
    public static final String MODULE_ENTRY = "entry";
    /**
     * onCreate reads this key as a string; a missing or empty value makes the attachment invalid
     * with entry 0.
     */
    public static final String ATTACHMENT_ENTRY = "att_entry";

    public static final String BROADCAST_NAME = "broadcast";
    public static final String IS_EDITABLE = "isEditable";
    /**
     * Both are set only in initActionView, called from onCreateView, so the menu's add action,
     * choosePhoto and afterCameraOpened need the view to exist first.
     */
    View attachmentAction;
    Dialog dialog;

    protected SimpleListItemCollection<AttachmentListItemDecorator> listItemCollection = new SimpleListItemCollection<>();
    /**
     * The adapter wraps the same collection that buildSource refills, so calling
     * notifyDataSetChanged after a rebuild shows the new rows.
     */
    protected GenericListAdapter listAdapter = new GenericListAdapter(listItemCollection);

    /**
     * AbsoluteEntry 0 means no attachment record exists yet; getData then shows the empty view
     * instead of fetching.
     */
    protected Attachment attachment = new Attachment();
    /**
     * The one instance is reused for every download, and onDataAccessSuccess tells a download
     * apart from a list load by comparing object identity.
     */
    protected DownloadAttachment downloadatt = new DownloadAttachment();

    protected String moduleName;
    protected String moduleEntry;
    /**
     * Broadcast action sent after the first upload for a record with no attachment entry yet.
     */
    protected String notifyModule;
    protected boolean isEditable = true;

    protected boolean isAttachmentInvalid = false;
    private BitmapViewModel sharedViewModel;

    @Override
    protected void getData() {
        // With no entry or no network there is nothing to fetch, so the list is marked shown and
        // left empty.
        if (attachment == null || attachment.AbsoluteEntry == 0 || !NetworkUtils.isOnline()) {
            setListShown(true);
            showEmptyView();
            return;
        }

        // The result arrives in onDataAccessSuccess or onDataAccessFailed.
        attachment.get(getDataAccessListener());
    }

    protected void openAddAttachmentFragment(Bundle args) {
        openFragment(new AddAttachmentFragment(this), args);
    }

    /**
     * An empty or null path leaves out image_path; the content-URI branch of onActivityResult uses
     * this, with the image passed in sharedViewModel instead.
     */
    public void openAddAttachmentFragment(String path) {
        final Bundle args = new Bundle();
        args.putString("businessobjectcode", moduleEntry);
        args.putString("businessObjectType", moduleName);
        args.putLong(ATTACHMENT_ENTRY, attachment.AbsoluteEntry);

        if (false == StringUtils.isNullOrEmpty(path))
            args.putString("image_path", path);

        // The new fragment gets this fragment, which implements IDataChangeListener, and the same
        // Attachment object rather than a reloaded one.
        AddAttachmentFragment addAttachmentFragment = new AddAttachmentFragment(this);
        addAttachmentFragment.setAttachment(attachment);
        openFragment(addAttachmentFragment, args);
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return listItemCollection;
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return listAdapter;
    }

    public AttachmentListFragment() {

    }

    /**
     * Inflates the add-source chooser and wraps it in a dialog; any button missing from the layout
     * is skipped and left unwired.
     */
    private View initActionView() {
        attachmentAction = LayoutInflater.from(getActivity()).inflate(LayoutRes.fragment_attachment_list_action, null);
        dialog = new ActionDialogBuilder().create(getActivity(), attachmentAction);
        if (attachmentAction != null) {
            Button btnPhoto = (Button) attachmentAction.findViewById(ViewIds.choosePhoto);
            if (btnPhoto != null) {
                btnPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choosePhoto();
                    }
                });
            }

            Button btnCamera = (Button) attachmentAction.findViewById(ViewIds.takePhoto);
            if (btnCamera != null) {
                btnCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto();
                    }
                });
            }

            Button btnCancel = (Button) attachmentAction.findViewById(ViewIds.dialog_cancel);
            if (btnCancel != null) {
                btnCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }

        return attachmentAction;
    }

    /**
     * Images open through a view intent that grants read access to the URI; other types go to
     * FileUtils.openFile. A missing file does nothing, and a missing handler app shows a message
     * naming the file.
     */
    private void openFile(File file) {
        try {
            if (file.exists()) {
                if (FileUtils.isImageFileName(file.getName())) {
                    Intent intent = IntentUtils.createImageViewIntent(file, getContext());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } else {
                    FileUtils.openFile(file);
                }
            }
        } catch (ActivityNotFoundException e) {
            AlertUtil.showMessage(getActivity(), String.format(ResourceUtil.getStringById(StringIds.FAILED_TO_OPEN_ATTACHMENT), file.getName()));
        }
    }

    @Override
    public void afterCameraOpened() {
        dialog.dismiss();
    }

    /**
     * Build source of list.
     */
    protected void buildSource() {
        // Clearing first keeps a reload from appending duplicate rows.
        listItemCollection.clear();

        AttachmentLine line = null;
        for (Iterator<AttachmentLine> ite = attachment.Lines.iterator(); ite.hasNext(); ) {
            line = ite.next();
            AttachmentListItemDecorator item = new AttachmentListItemDecorator(line);
            listItemCollection.addItem(item);
        }
    }

    protected void choosePhoto() {
        pickPhoto();
        dialog.dismiss();
    }

    /**
     * Clears whatever was inflated before and adds one always-visible add item that opens the
     * chooser dialog; returning false lets normal menu handling continue.
     */
    protected void createOptionsMenu(Menu menu) {
        menu.clear();

        if (isEditable()) {
            MenuItem menuItem = menu.add(0, 0, 0, ResourceUtil.getStringById(StringIds.COMMON_ADD));
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            menuItem.setIcon(DrawableIds.icon_add);
            menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    dialog.show();
                    return false;
                }
            });
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.view_customized_listview, null);
    }

    protected void displayErrorMessage() {
        // A detached fragment has no activity to show the alert on, so it returns quietly.
        if (getActivity() == null) {
            return;
        }

        ((BaseActivity) getActivity()).showAlert(ResourceUtil.getStringById(StringIds.INTERNAL_SERVER_ERROR),
                ResourceUtil.getStringById(StringIds.FAILED_TO_ADD_ATTACHMENT), null);
    }

    /**
     * Get attachment line by position.
     *
     * @param pos Position of attachment line
     * @return
     */
    protected AttachmentLine getAttachmentLine(int pos) {
        // Positions follow attachment.Lines order, because buildSource adds items in that order.
        return listItemCollection.getItem(pos).getData();
    }

    @Override
    protected BusinessObject getBusinessObject() {
        return attachment;
    }

    public String getTitle() {

        return ResourceUtil.getStringById(StringIds.ATTACHMENTS);
    }


    /**
     * Is it possible to add attachment.
     *
     * @return
     */
    protected boolean isEditable() {
        return isEditable;
    }

    protected boolean isMenuVisibled() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled pick or capture does nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case TAKE_PHOTO:
                    default:
                        // The camera wrote to CameraHelper's temp file, so its path is passed on.
                        openAddAttachmentFragment(CameraHelper.getTempImageFile().getPath());
                        break;
                    case PICK_PHOTO:
                        if (data == null) {
                            AppLogger.debug("Data is null");
                            return;
                        }

                        Uri uri = data.getData();
                        // A null URI from the intent would throw a NullPointerException here.
                        String scheme = uri.getScheme();

                        try {
                            // For a file URI only the last path segment is passed; for a content
                            // URI the stream is decoded into a bitmap and an empty path is passed.
                            if (scheme.equals("file")) {
                                openAddAttachmentFragment(data.getData().getLastPathSegment());
                            } else if (scheme.equals("content")) {
                                Bitmap bitmap = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(uri));
                                sharedViewModel.setBitmap(bitmap);
                                openAddAttachmentFragment("");
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Unsupported types only show a message. An uncached file is downloaded; a cached one prompts
     * to download again when online (declining opens the cached copy), and offline it opens
     * directly.
     */
    protected void onAttachmentClick(AttachmentLine line) {
        File tempFile = CacheManager.getCacheFile(line.getFullName());

        if (!FileUtils.isDocumentFile(tempFile)) {
            // show unsupported type message
            openFileWithNotSupportTypeMessage();
        } else {
            if (!tempFile.exists()) {
                downloadatt.AbsoluteEntry = attachment.AbsoluteEntry;
                downloadatt.filename = line.getFullName();
                // Clearing the flag means openAttachment opens the file only after this download
                // marks it downloaded.
                downloadatt.setDownloaded(false);
                downloadatt.get(this);
            } else {
                if (NetworkUtils.isOnline()) {
                    AlertDialogFragment.DialogConfig dialogConfig = new AlertDialogFragment.DialogConfig();
                    dialogConfig.title = ResourceUtil.getStringById(StringIds.MESSAGE);
                    dialogConfig.message = ResourceUtil.getStringById(StringIds.DOWNLOAD_AGAIN);
                    dialogConfig.positiveListener = (d, w) -> {
                        downloadatt.AbsoluteEntry = attachment.AbsoluteEntry;
                        downloadatt.filename = line.getFullName();
                        downloadatt.setDownloaded(false);
                        downloadatt.get(this);
                    };
                    dialogConfig.negativeListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openFile(tempFile);
                        }
                    };
                    dialogConfig.showNegative = true;
                    ((BaseActivity) getActivity()).showDialogFragment(AlertDialogFragment.newInstance(dialogConfig));
                } else {
                    openFile(tempFile);
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so fragments of the same activity share this instance.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(BitmapViewModel.class);

        // onCreate requires arguments. A missing "att_entry" makes isAttachmentInvalid true, and
        // a missing or empty value maps to entry 0.
        moduleName = getArguments().getString("module");
        moduleEntry = getArguments().getString("entry");

        String abs_entry = getArguments().getString("att_entry");
        isAttachmentInvalid = StringUtils.isNullOrEmpty(abs_entry);
        // Online with no entry there is nothing to load, so the list counts as loaded and
        // onCreateView shows the empty view.
        if (isAttachmentInvalid && NetworkUtils.isOnline()) {
            isLoaded = true;
        }

        // For example "42" gives 42L, while a missing value gives 0; a non-numeric string makes
        // Long.valueOf throw NumberFormatException.
        attachment.AbsoluteEntry = isAttachmentInvalid ? 0L : Long.valueOf(abs_entry);

        notifyModule = getArguments().getString("broadcast");
        // A missing flag means editable.
        isEditable = getArguments().getBoolean(IS_EDITABLE, true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // A read-only list gets no menu items at all.
        if (isEditable()) {
            inflater.inflate(MenuIds.attachment_menu, menu);
            menu.setGroupVisible(1, isMenuVisibled());
            createOptionsMenu(menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = super.onCreateView(inflater, container, savedInstanceState);
        // Same condition as in onCreate: no entry while online shows the empty list right away.
        if (isAttachmentInvalid && NetworkUtils.isOnline()) {
            showEmptyView();
        }

        initActionView();
        return mainView;
    }

    @Override
    public void onDataAccessFailed(BusinessObject businessObject, Throwable error) {
        // A no-data result from the local store skips base error handling and leaves the menu
        // unchanged.
        if (error instanceof GreenDaoNoDataException) {
            return;
        }
        super.onDataAccessFailed(businessObject, error);
        if (businessObject instanceof Attachment)
            invalidateOptionsMenu();
    }

    @Override
    public void onDataAccessSuccess(BusinessObject businessObject) {
        super.onDataAccessSuccess(businessObject);

        // Identity comparison picks the branch: the list object rebuilds rows, the download object
        // opens the file.
        if (attachment == businessObject) {
            buildSource();
        } else if (downloadatt == businessObject) {
            showIndicator(false);
            openAttachment(downloadatt);
        }
    }

    @Override
    public void onDataChanged(Object source, Object data) {
        // An upload while the entry is still 0 means a new attachment record was created, so the
        // owning module is told by broadcast when an action name was given.
        if (source instanceof UploadAttachment) {
            if (attachment.AbsoluteEntry == 0L) {
                if (false == notifyModule.isEmpty()) {
                    final Intent intent = new Intent(notifyModule);
                    BroadcastHelper.getInstance(AppContext.getApplication()).sendBroadcast(intent);
                }
            }

            if (NetworkUtils.isOnline()) {
                // Online, the entry is taken from the upload and the list is reloaded from the
                // server.
                attachment.AbsoluteEntry = Long.valueOf(((UploadAttachment) source).absoluteEntry);
                attachment.get(this);
            }
        }

        // Offline, the rows are rebuilt from the lines already held in attachment.
        if (!NetworkUtils.isOnline()) {
            buildSource();
        }

        getCustomizedListAdapter().notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView parent, View view, int position, long id) {
        super.onListItemClick(parent, view, position, id);
        final AttachmentLine line = getAttachmentLine(position);
        onAttachmentClick(line);
    }

    public void openAttachment(DownloadAttachment data) {
        if (getActivity() == null)
            return;

        boolean openedFile = false;

        // Only a download marked complete opens its cached copy, found by file name.
        if (data.isDownloaded()) {
            File tempFile = CacheManager.getCacheFile(data.filename);
            openFile(tempFile);
            openedFile = true;
        }

        if (!openedFile) {
            if (data.filename.isEmpty()) {
                return;
            }
        }
    }

    public void openFileWithNotSupportTypeMessage() {
        // Message dialog whose button listener does nothing beyond closing it.
        openFragment(AlertDialogFragment.newDialogWithOptions(ResourceUtil.getStringById(StringIds.MESSAGE),
                ResourceUtil.getStringById(StringIds.UNSUPPORTED_TYPE_MESSAGE),
                (DialogInterface.OnClickListener) (dialog, id) -> {
                }, false));
    }

    public void pickPhoto() {
        // Document picker limited to openable image items; its result comes back under PICK_PHOTO.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        startActivityForResult(intent, PICK_PHOTO);
    }

    @Override
    public void startCamera(Intent cameraIntent, int requestCode) {
        // The passed requestCode is replaced by TAKE_PHOTO so the result reaches the camera branch
        // of onActivityResult.
        startActivityForResult(cameraIntent, TAKE_PHOTO);
    }

    protected void takePhoto() {
        // This fragment is passed as the CameraCallback, which is how startCamera and
        // afterCameraOpened get called.
        CameraHelper.requestCamera(this, getParentActivity());
    }

}
