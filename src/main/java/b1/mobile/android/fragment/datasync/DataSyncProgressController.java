/*
 * Drives a two-level progress display while business partner and item records are fetched in pages
 * and saved locally. startSync sums the keys of both lists and starts two threads. The fetch
 * thread requests one page at a time and waits until onDataAccessSuccess signals that the page
 * arrived. The save thread takes copied pages from a one-slot queue and saves each object. Every
 * save posts a message to a handler on the constructing thread's looper, where updateProgress
 * moves the bars and counters and calls stopSync once the saved count reaches the total. Failures
 * and stopSync end both threads through the running flag and interrupts.
 */
package b1.mobile.android.fragment.datasync;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import b1.mobile.android.activity.BaseActivity;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.datasync.BaseDataSyncBusinessList;
import b1.mobile.mbo.datasync.DataSyncBOList;
import b1.mobile.mbo.datasync.DataSyncBP;
import b1.mobile.mbo.datasync.DataSyncItem;
import b1.mobile.mbo.inventory.Inventory;
import app.mobile.util.ResourceUtil;
import app.mobile.util.AppLogger;
import b1.sales.mobile.android.R;
import b1.mobile.mbo.base.BusinessObject;
import b1.mobile.dao.DataAccessListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class DataSyncProgressController implements DataAccessListener {
    /**
     * Looper of the thread that constructs the controller; every ProgressHandler posts to it, so
     * progress updates and stops triggered by messages run there.
     */
    Looper mainLooper = Looper.myLooper();

    private FragmentActivity activity;
    private View rootView;
    private TextView parentDoneText, parentProgressText, childTitleText, childDoneText, childProgressText;
    private ProgressBar parentProgressBar, childProgressBar;
    /**
     * Holds the two lists in fetch order, business partners first, and also serves as the lock and
     * wait object shared by the fetch thread and onDataAccessSuccess.
     */
    private List syncLists;
    private DataSyncBOList dataSyncList;
    /**
     * Total keys across both lists, summed in startSync; updateProgress stops the sync when
     * syncedCount reaches it.
     */
    private int totalCount = 0;
    private int pageSize = 20;
    private int currentListTotal = 0;
    /**
     * syncedCount counts saved objects across all lists and listSyncedCount those of the list
     * currently being saved; both change on the handler's thread.
     */
    int syncedCount = 0;
    int listSyncedCount = 0;

    /**
     * Capacity one: a second page cannot be queued until the save thread has taken the first, so
     * put in onDataAccessSuccess blocks in the meantime.
     */
    private BlockingQueue<BaseDataSyncBusinessList> pendingQueue = new LinkedBlockingQueue<>(1);
    private SaveWorker saveWorker;
    private Thread saveThread;
    private Thread fetchThread;

    /**
     * Cleared by stopSync; the save loop, the page loop and onDataAccessSuccess all check it.
     */
    private boolean running = true;
    /**
     * Set by onDataAccessSuccess and reset by the fetch thread after each wait, always under the
     * syncLists lock.
     */
    private boolean pageReceived = false;
    /**
     * Maps each list's code name to its full key count, recorded before the keys are cut into
     * pages.
     */
    private Map keyCounts = new HashMap();

    private DataSyncStateListener stateListener;

    public DataSyncProgressController(FragmentActivity activity, View rootView,
                                      DataSyncBOList dataSyncList,
                                      DataSyncStateListener stateListener) {
        this.activity = activity;
        this.rootView = rootView;
        this.stateListener = stateListener;
        this.dataSyncList = dataSyncList;

        // Keys are built from the records listed in dataSyncList.
        BaseDataSyncBusinessList<BusinessPartner> bpList = new DataSyncBP();
        BaseDataSyncBusinessList<Inventory> itemList = new DataSyncItem();
        bpList.createKey(dataSyncList.businessPartners);
        itemList.createKey(dataSyncList.items);

        syncLists = new ArrayList();
        syncLists.add(bpList);
        syncLists.add(itemList);


        this.rootView = rootView;
        View parentView = rootView.findViewById(R.id.view_data_sync_parent);
        View childView = rootView.findViewById(R.id.view_data_sync_child);

        parentDoneText = parentView.findViewById(R.id.tv_data_sync_done);
        parentProgressBar = parentView.findViewById(R.id.progressBar_data_sync);
        parentProgressText = parentView.findViewById(R.id.tv_data_sync_progress);

        childTitleText = childView.findViewById(R.id.tv_data_sync_title);
        childDoneText = childView.findViewById(R.id.tv_data_sync_done);
        childProgressBar = childView.findViewById(R.id.progressBar_data_sync);
        childProgressText = childView.findViewById(R.id.tv_data_sync_progress);

        childProgressText.setText(ResourceUtil.getStringById(R.string.SYNC13));

        // The panel is shown and every bar and counter starts at zero.
        rootView.setVisibility(View.VISIBLE);
        parentProgressBar.setProgress(0);
        childProgressBar.setProgress(0);
        parentProgressText.setText(0 + " % " + ResourceUtil.getStringById(R.string.SYNCED));
        childProgressText.setText(0 + " % " + ResourceUtil.getStringById(R.string.SYNCED));
        parentDoneText.setText("  (" + syncedCount + ")");
        childDoneText.setText("  (" + listSyncedCount + ")");
    }

    /**
     * Runs on the fetch thread. For each list it splits the keys into pages, calls get with this
     * controller as listener, and blocks on syncLists until pageReceived is set, so only one
     * request is in flight at a time.
     */
    private void fetchPages() throws InterruptedException {
        for (Object item : syncLists) {
            BaseDataSyncBusinessList baseList = (BaseDataSyncBusinessList) item;

            // Recorded first because baseList.keys is later replaced by a page slice, while
            // updateProgress needs the full count.
            keyCounts.put(baseList.getCodeName(), baseList.keys.size());
            List<Object> keys = baseList.keys;
            int total = keys.size();
            // Ceiling division: 45 keys with pageSize 20 gives (45 + 19) / 20 = 3 pages.
            int pages = (total + (pageSize - 1)) / pageSize;

            boolean isSyncDataNeeded = (baseList instanceof DataSyncBP ? dataSyncList.BP : dataSyncList.Item).getIsSyncDataNeededBoolean();
            // A list with no keys still makes one request when its settings ask for sync data, and
            // waits for it like any page.
            if (pages == 0 && isSyncDataNeeded) {
                baseList.get(this);
                synchronized (syncLists) {
                    while (!pageReceived)
                        syncLists.wait();
                    pageReceived = false;
                }
            }

            for (int i = 0; i < pages; i++) {
                // Checked before each page, so stopSync ends the loop at a page boundary.
                if (!running)
                    return;
                // The last page ends at the list size: for 45 keys the slices are 0–20, 20–40 and
                // 40–45, each a subList view of the original key list.
                baseList.keys = keys.subList(i * pageSize, i == pages - 1 ? keys.size() : (i + 1) * pageSize);

                baseList.get(this);

                synchronized (syncLists) {
                    // The loop guards against waking without a page; clearing pageReceived makes
                    // the next wait block until the next page arrives.
                    while (!pageReceived)
                        syncLists.wait();
                    pageReceived = false;
                }
            }
        }
    }

    /**
     * Runs on the handler's thread once per saved object, or once for an empty page.
     */
    private void updateProgress(BaseDataSyncBusinessList businessList) {
        childTitleText.setText(businessList.getBOName());
        if (businessList.size() > 0) {
            syncedCount++;
            listSyncedCount++;
            currentListTotal = ((Integer) keyCounts.get(businessList.getCodeName()));
            // For 5 saved out of 20 keys, child progress is 5 / 20 * 100 = 25; a zero key count
            // shows 100.
            int childProgress = currentListTotal != 0 ? (int) (((float) listSyncedCount) / currentListTotal * 100f) : 100;
            // For 30 saved out of 65 in total, 30 / 65 * 100 = 46.15 truncates to 46.
            int parentProgress = (int) ((float) syncedCount / totalCount * 100f);
            parentProgressBar.setProgress(parentProgress);
            childProgressBar.setProgress(childProgress);
            parentProgressText.setText(parentProgress + " % " + ResourceUtil.getStringById(R.string.SYNCED));
            childProgressText.setText(childProgress + " % " + ResourceUtil.getStringById(R.string.SYNCED));
            parentDoneText.setText("  (" + totalCount + ")");
            childDoneText.setText("  (" + listSyncedCount + ")");

        } else {
            // An empty page marks the child bar complete without touching the counters.
            childProgressBar.setProgress(100);
            childProgressText.setText(100 + " % " + ResourceUtil.getStringById(R.string.SYNCED));
            childDoneText.setText("  (" + 0 + ")");
        }
        // Once the current list's count matches its total, the per-list counter restarts for the
        // next list.
        if (currentListTotal == listSyncedCount)
            listSyncedCount = 0;

        // Reaching the total stops the sync, which hides the panel, and then shows a success
        // toast.
        if (syncedCount == totalCount) {
            stopSync();
            Toast.makeText(activity, ResourceUtil.getStringById(R.string.ALERT_UPDATE_SUCCESS),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs in a loop on the save thread: when a page is waiting it takes it and saves each object
     * in order, posting message 2 after each one so the display advances one step per object.
     */
    private void saveQueuedItems() throws InterruptedException {
        if (!pendingQueue.isEmpty()) {
            BaseDataSyncBusinessList bp = pendingQueue.take();
            if (bp != null) {
                // An empty page still posts one message so the display records that list.
                if (bp.size() == 0) {
                    ProgressHandler progressHandler = new ProgressHandler();
                    Message message = progressHandler.obtainMessage(2);
                    message.obj = bp;
                    progressHandler.sendMessage(message);
                } else {
                    for (int i = 0, count = bp.size(); i < count; i++) {
                        // Checked between saves, so a stop ends the page partway through.
                        if (!running)
                            return;

                        if (bp.get(i) != null) {
                            ((BaseBusinessObject) bp.get(i)).save();
                        }

                        // A new handler per message; all of them are bound to mainLooper.
                        ProgressHandler progressHandler = new ProgressHandler();
                        Message message = progressHandler.obtainMessage(2);
                        message.obj = bp;
                        progressHandler.sendMessage(message);
                    }
                }
            }

        }
    }

    /**
     * Only the first call starts work, since fetchThread stays set afterwards. Clearing each list
     * and summing its keys gives totalCount; with no keys at all, it shows a notice and stops
     * before any thread starts.
     */
    public void startSync() {
        if (fetchThread == null) {
            for (Object item : syncLists) {
                BaseDataSyncBusinessList baseList = (BaseDataSyncBusinessList) item;
                baseList.clear();
                List keys = baseList.getKeys();
                totalCount += keys.size();
            }

            if (totalCount == 0) {
                Toast.makeText(activity, ResourceUtil.getStringById(R.string.DATA_SYNC_DATA_NONE),
                        Toast.LENGTH_SHORT).show();
                stopSync();
                return;
            }

            fetchThread = new Thread(new FetchWorker());
            fetchThread.start();
            // The save thread is started once and keeps looping until running is cleared.
            if (saveWorker == null) {
                saveWorker = new SaveWorker();
                saveThread = new Thread(saveWorker);
                saveThread.start();
            }
            // The listener is told only after both threads have started.
            stateListener.onSyncStart();
        }
    }

    /**
     * Clears running and interrupts both threads, which wakes a fetch thread waiting on syncLists
     * or a save thread blocked on take. It then resets the counters and views, hides the panel and
     * notifies the state listener.
     */
    public void stopSync() {
        running = false;
        if (saveThread != null)
            saveThread.interrupt();

        if (fetchThread != null)
            fetchThread.interrupt();

        syncedCount = 0;
        listSyncedCount = 0;
        totalCount = 0;
        rootView.setVisibility(View.GONE);
        syncLists = new ArrayList();
        parentProgressBar.setProgress(0);
        childProgressBar.setProgress(0);
        parentProgressText.setText(0 + " % " + ResourceUtil.getStringById(R.string.SYNCED));
        childProgressText.setText(0 + " % " + ResourceUtil.getStringById(R.string.SYNCED));
        parentDoneText.setText("  (" + syncedCount + ")");
        childDoneText.setText("  (" + listSyncedCount + ")");
        childTitleText.setText(ResourceUtil.getStringById(R.string.DATA_SYNC_TOTAL_PROGRESS));
        stateListener.onSyncStop();
    }

    // DataAccessListener

    @Override
    public void onPreDataAccess() {

    }

    @Override
    public void onPostDataAccess() {

    }

    @Override
    public void onPreDataAccess(BusinessObject businessObject) {

    }

    @Override
    public void onPostDataAccess(BusinessObject businessObject) {

    }

    @Override
    public void onDataAccessSuccess(BusinessObject businessObject) {
        // Pages arriving after a stop are dropped, and the fetch thread is not signalled.
        if (!running) {
            return;
        }

        try {
            // A deep copy is queued, so the save thread works on its own copy while the fetch
            // thread requests the next page into the same list object.
            pendingQueue.put(((BaseDataSyncBusinessList) businessObject).deepCopy());
        } catch (InterruptedException ex) {
            AppLogger.error(ex, ex.getMessage());
        }

        // Wakes the fetch thread to request the next page; this is reached only after put returns
        // or is interrupted.
        synchronized (syncLists) {
            pageReceived = true;
            syncLists.notifyAll();
        }
    }

    @Override
    public void onDataAccessFailed(BusinessObject businessObject, Throwable throwable) {
        ((BaseActivity) activity).getDataAccessListener().onDataAccessFailed(businessObject, throwable);
        new ProgressHandler().sendEmptyMessage(3);
    }

    /**
     * Body of the fetch thread; an interrupt from stopSync ends fetchPages and is logged.
     */
    class FetchWorker implements Runnable {
        @Override
        public void run() {
            try {
                fetchPages();
            } catch (InterruptedException ex) {
                AppLogger.error(ex, ex.getMessage());
            }
        }
    }

    /**
     * Loops until running is cleared; an interrupt while taking from the queue is logged, and the
     * loop checks running again.
     */
    class SaveWorker implements Runnable {
        @Override
        public void run() {
            while (running) {
                try {
                    saveQueuedItems();
                } catch (InterruptedException ex) {
                    AppLogger.error(ex, ex.getMessage());
                }
            }
        }
    }

    /**
     * Handles message 1 (success toast and hidden panel), 2 (progress for the page in obj) and 3
     * (stop), all on mainLooper.
     */
    class ProgressHandler extends Handler {
        public ProgressHandler() {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 1) {
                Toast.makeText(activity, ResourceUtil.getStringById(R.string.ALERT_UPDATE_SUCCESS),
                        Toast.LENGTH_SHORT).show();
                rootView.setVisibility(View.GONE);
            } else if (what == 2) {
                BaseDataSyncBusinessList bp = (BaseDataSyncBusinessList) msg.obj;
                updateProgress(bp);
            } else if (what == 3) {
                stopSync();
            }
        }
    }
}
