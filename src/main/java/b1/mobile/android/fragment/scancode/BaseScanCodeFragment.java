/*
 * Fragment that runs a camera preview for barcode scanning and forwards each decoded text to a
 * listener. The camera opens only once the fragment is resumed and the preview surface exists,
 * whichever comes last, and it closes on pause; isCameraInitialized and hasSurface track those two
 * conditions. Once the camera is open, a capture handler drives decoding and calls handleDecode,
 * which beeps, resets the inactivity timer and passes the result on unless scanning is blocked.
 * setForceBlock pauses and resumes the preview on demand.
 */
package b1.mobile.android.fragment.scancode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.activity.BaseMainActivity;
import b1.mobile.android.fragment.BaseFragment;
import b1.mobile.zxing.decoding.CameraCaptureActivityHandler;
import b1.mobile.zxing.decoding.InactivityTimer;
import b1.mobile.zxing.view.ViewfinderView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import b1.mobile.zxing.BeepManager;

import b1.mobile.zxing.camera.CameraManager;

public class BaseScanCodeFragment extends BaseFragment implements SurfaceHolder.Callback, IDataChangeListener
{
    /**
     * Created only after the camera opens successfully; null before then and after onDestroy.
     */
    private CameraCaptureActivityHandler handler;
    public ViewfinderView                viewfinderView;
    private boolean                      isCameraInitialized  = false;
    private boolean                      hasSurface           = false;
    private View                         contentView;
    private BaseMainActivity             mainActivity;
    private InactivityTimer              inactivityTimer;
    private BeepManager                  beepManager;
    private Vector<BarcodeFormat>        decodeFormats;
    private String                       characterSet;

    /**
     * While true, decoded results are dropped and the preview is stopped.
     */
    private boolean                      forceBlock           = false;

    private Handler                      notifyHandler        = null;

    public IDataChangeListener iDataChangeListener;
    public BaseScanCodeFragment(IDataChangeListener callBack){
        super();

        iDataChangeListener = callBack;
    }

    @Override
    public void onDataChanged(Object sender, Object data)
    {
        // Forwards to the listener given at construction or through the setter; with none set, the
        // change is ignored.
        if (iDataChangeListener != null)
            iDataChangeListener.onDataChanged(sender, data);
    }

    /**
     * Leaves the listener null until setiDataChangeListener is called.
     */
    public BaseScanCodeFragment()
    {

    }

    @Override
    public int getLayoutResId()
    {
        return LayoutRes.base_scan_code_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        beepManager = new BeepManager(getActivity());
        // The camera manager must be set up here before onResume or surfaceCreated can open the
        // driver.
        CameraManager.init(getContext());
    }

    // 暂停处理
    @Override
    public void onPause()
    {
        // The capture handler is stopped first so decoding ends before the camera is closed.
        if (handler != null)
            handler.quitSynchronously();

        // Closing the driver and clearing the flag lets the next onResume or surfaceCreated open
        // the camera again.
        CameraManager.get().closeDriver();
        isCameraInitialized = false;
        super.onPause();
    }

    // 恢复处理
    @Override
    public void onResume()
    {
        super.onResume();

        // contentView must already have been set by initContentView.
        SurfaceView surfaceView = (SurfaceView) contentView.findViewById(ViewIds.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // The camera is opened at once when the surface already exists; otherwise the surface
        // callback is registered instead so surfaceCreated can open it later.
        if (hasSurface)
        {
            if (!isCameraInitialized)
                initCamera(surfaceHolder);
        }
        else
        {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        hasSurface = true;
        if (!isCameraInitialized)
            initCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // The callback stays registered, so a recreated surface calls surfaceCreated and reopens
        // the camera if needed.
        hasSurface = false;
    }

    protected void initCamera(SurfaceHolder surfaceHolder)
    {
        try
        {
            // If opening fails, the method returns without a handler and the flag stays false, so
            // a later surfaceCreated or onResume tries again.
            CameraManager.get().openDriver(surfaceHolder);
            isCameraInitialized = true;
        }
        catch (IOException ioe)
        {
            return;
        }
        catch (RuntimeException e)
        {
            return;
        }

        handler = new CameraCaptureActivityHandler(this, decodeFormats, characterSet);

    }

    @Override
    public void initContentView(View contentView)
    {
        super.initContentView(contentView);
        this.contentView = contentView;
        viewfinderView = ((ViewfinderView) contentView.findViewById(ViewIds.viewfinder_view));
        // Uses the activity stored by onAttach.
        inactivityTimer = new InactivityTimer(mainActivity);
    }

    protected String getTitle()
    {
        return "";
    }

    public ViewfinderView getViewfinderView()
    {
        return viewfinderView;
    }

    /** Draw the viewfinder. */
    public void drawViewfinder()
    {
        viewfinderView.clearResultBitmap();
    }

    public void handleDecode(Result rawResult, Bitmap barcode)
    {
        if (forceBlock)
        {
            return;
        }

        beepManager.playBeepSoundAndVibrate();
        inactivityTimer.onActivity();
        // The decoded text is passed as the first argument and this fragment as the second.
        onDataChanged(rawResult.getText(), this);
    }

    @Override
    public void onDestroy()
    {
        handler = null;
        // inactivityTimer is created in initContentView, so that must have run before onDestroy.
        inactivityTimer.shutdown();
        if (notifyHandler != null)
        {
            notifyHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAttach(Context activity)
    {
        super.onAttach(activity);
        // The host must be a BaseMainActivity, or this cast throws.
        mainActivity = (BaseMainActivity) activity;
    }

    public CameraCaptureActivityHandler getHandler()
    {
        return handler;
    }

    public void setForceBlock(boolean forceBlock)
    {
        this.forceBlock = forceBlock;
        // Blocking stops the camera preview and hides the scan line; unblocking restarts the
        // preview, shows the line and, when a handler exists, restarts decoding.
        if (forceBlock)
        {
            CameraManager.get().stopPreview();
            viewfinderView.hideScanLine();
        }
        else
        {
            CameraManager.get().startPreview();
            viewfinderView.showScanLine();
            if (handler != null)
            {
                handler.restartPreviewAndDecode();
            }
        }
    }

    public boolean isForceBlock()
    {
        return forceBlock;
    }

    public void setiDataChangeListener(IDataChangeListener iDataChangeListener)
    {
        this.iDataChangeListener = iDataChangeListener;
    }
}
