/*
 * Shows the camera preview on a surface, refocuses when the orientation sensor reports movement,
 * and turns a shot into a small JPEG for a caller. Surface callbacks drive the camera's life:
 * creation opens it, a size change configures it and starts preview and sensor, and destruction
 * releases it. takePicture shoots at once, or while autofocus runs sets pendingPicture so the
 * focus callback shoots when focus ends; focusIdle, shared by both paths, keeps focus runs from
 * overlapping. The picture callback scales, crops, compresses, caches and reports through
 * ImgByteCallback. The context must be an NXBaseActivity.
 */
package com.neusoft.niox.main.user.member.realnameauthentication.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.lidroid.xutils.cache.LruDiskCache;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.utils.NXLruDiskCacheUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@SuppressLint("NewApi")
public class CameraPreview extends SurfaceView implements
        SurfaceHolder.Callback, SensorEventListener {

    public static final String TAG = "CameraPreview";
    /**
     * Codes passed to canGoOn: OK after a picture is handed over or the preview restarted, ERR
     * when capture or processing fails.
     */
    public static final int OK = 888;
    public static final int ERR = 999;

    private SurfaceHolder holder;
    private Bitmap bitmap; // 截取之后、压缩之前的bitmap

    /**
     * Opened in surfaceCreated and set back to null by release; each use checks for null first.
     */
    private Camera camera;

    /**
     * Set by takePicture when the shot must wait for a running autofocus; the focus callback
     * clears it and shoots.
     */
    private boolean pendingPicture = false;
    /**
     * Id from the last takePicture call, returned with the cache key in setUrl; -1 until a picture
     * is requested.
     */
    private int requestId = -1;
    /**
     * Runs after a shot: decode, scale to width x height, optionally crop, compress, draw on the
     * surface, then hand bytes and cache key to the callback. Any failure is reported to the
     * callback as canGoOn(ERR).
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        byte[] data;
        @SuppressWarnings("deprecation")
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

            try {
                // Scaled to the size from setWidth and setHeight; if those were never set they are
                // 0, scaling throws and the outer catch reports ERR.
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                // Crops only when the clip lies strictly inside: with a scaled width of 600, x 50
                // plus width 500 ends at 550 and is cropped, while x 100 plus 500 ends at 600 and
                // the whole image is kept.
                if (clipParams != null
                        && (clipParams.getX() + clipParams.getWidth()) < bitmap.getWidth()
                        && (clipParams.getY() + clipParams.getHeight()) < bitmap.getHeight()) {
                    bitmap = Bitmap.createBitmap(bitmap, clipParams.getX(), clipParams.getY(),
                            clipParams.getWidth(), clipParams.getHeight());
                }

                this.data = compressBitmap(bitmap);

                try {
                    // Draws the captured frame over the preview; a failure here is ignored and
                    // does not stop delivery.
                    Canvas canvas = holder.lockCanvas();
                    if (canvas != null) {
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        holder.unlockCanvasAndPost(canvas);
                    }
                } catch (Exception e) {
                }

                // The receiver gets bytes first, then the request id with the cache key (null if
                // caching failed), and only after a delay canGoOn(OK); with no callback the
                // picture is dropped.
                if (callback != null) {
                    callback.setByte(this.data);
                    callback.setUrl(requestId, saveToCache(this.data));
                    scheduleCallback();
                }
            } catch (Exception e) {
                if (callback != null)
                    callback.canGoOn(ERR);
            } finally {
                // Runs after success or failure, freeing the bitmap once it has been drawn.
                this.data = null;
                try {
                    if (bitmap != null)
                        bitmap.recycle();
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Stores the JPEG in the CameraPreview disk cache under a key hashed from the current
     * milliseconds and returns that key, or null if no editor is given or any step throws.
     */
    private String saveToCache(byte[] buffer) {
        try {
            LruDiskCache cache = NXLruDiskCacheUtil.createLruDiskCache(context, "CameraPreview");
            String url = NXLruDiskCacheUtil.hashKeyForDisk(System.currentTimeMillis() + "");
            LruDiskCache.Editor edit = cache.edit(url);
            if (edit != null) {
                OutputStream out = edit.newOutputStream(0);
                BufferedOutputStream bos = new BufferedOutputStream(out, 8 * 1024);
                bos.write(buffer);
                bos.flush();
                bos.close();
                out.close();
                edit.commit();
                cache.flush();

                return url;
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Waits 800 ms on a new thread, then calls canGoOn(OK) on the UI thread; the cast needs the
     * context to be an Activity.
     */
    private void scheduleCallback() {
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(800);
                } catch (Exception e) {
                }

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.canGoOn(OK);
                    }
                });
            }
        }.start();
    }

    private Context context;

    @SuppressWarnings("deprecation")
    private Point screenSize;
    private CameraConfigurationManager configManager;

    /**
     * Optional crop rectangle applied after scaling; null means no crop.
     */
    private BitmapClipParams clipParams;
    /**
     * Target picture size in pixels; both must be set before a picture is taken.
     */
    private int width;
    private int height;
    private boolean sensorRegistered = false;
    /**
     * compressBitmap lowers quality while the JPEG exceeds 40 * 1024 = 40960 bytes.
     */
    private int maxSizeKb = 40;

    /**
     * True while no autofocus runs; cleared by doAutoFocus, set again by the focus and shutter
     * callbacks or when focus fails to start.
     */
    private boolean focusIdle = true;
    private Camera.AutoFocusCallback autoFocusCallback;
    /**
     * Previous sensor values, compared with each new event to detect movement.
     */
    private float lastX;
    private float lastY;
    private float lastZ;

    private ImgByteCallback callback;

    public CameraPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraPreview(Context context) {
        super(context);
        init(context);
    }

    @SuppressWarnings("deprecation")
    private void init(Context context) {
        // Registers for this view's surface events; the context is kept for system services, the
        // cache and UI-thread posts.
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        screenSize = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(screenSize);
        configManager = new CameraConfigurationManager(context);
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    private byte[] compressBitmap(Bitmap bmp) {

        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        DisplayMetrics dm = new DisplayMetrics();
        NXBaseActivity activity = (NXBaseActivity)context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float hh =dm.heightPixels;
        float ww =dm.widthPixels;

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        int be = 1;
        if(w<= ww && h <=hh)
        {
            be =1;
        }else {
            double scale;
            if (w >= h){
                double scalew =w/ww;
                scale =scalew;
            }else{
                double scaleh= h/hh;
                scale =scaleh;
            }
            double log = Math.log(scale)/Math.log(2);
            double logCeil= Math.ceil(log);
            be = (int)Math.pow(2,logCeil);
        }
        newOpts.inSampleSize = be;

        // 逐步降低质量，直到不超过 maxSizeKb
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Each pass compresses at the current quality and then lowers it, so qualities run 100,
        // 100, 95 down to 10, where quality drops to 5 and the loop breaks.
        while (baos.toByteArray().length > maxSizeKb * 1024) {
            try {
                baos.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                quality -= 5;
            } catch (OutOfMemoryError e) {
                System.gc();
                continue;
            }

            if (quality <= 5)
                break;
        }

        byte[] retVal = null;
        try {
            // The last compression is returned even if still above the limit.
            retVal = baos.toByteArray();
            baos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return retVal;
    }

    public void doAutoFocus() {
        // Allows one focus run at a time and none without an open camera; the callback below is
        // built once and reused.
        if (!focusIdle || camera == null)
            return;
        focusIdle = false;
        Log.e("mAutoFocus state","mAutoFocus = false");
        if (autoFocusCallback == null)
            autoFocusCallback = new Camera.AutoFocusCallback() {

                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    // A picture requested during focusing is taken here once focus ends, whether
                    // or not focus succeeded.
                    if (pendingPicture) {
                        pendingPicture = false;
                        CameraPreview.this.camera.takePicture(new Camera.ShutterCallback() {
                            @Override
                            public void onShutter() {
                                focusIdle = true;
                                Log.e("mAutoFocus state","mAutoFocus = true");
                            }
                        }, null, pictureCallback);
                    }
                    focusIdle = true;
                    Log.e("mAutoFocus state","mAutoFocus = true");
                }
            };

        if (camera != null) {
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (Exception e) {
                Log.e("Imquning_camera", "");
                // Reset so later sensor events and picture requests are not blocked when focus
                // cannot start.
                focusIdle = true;
                Log.e("mAutoFocus state","mAutoFocus = true");
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops sensor events once the view leaves the window, so no refocus is triggered
        // afterwards.
        unRegisterSensor();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // A change over 0.5 in any of the three values while idle refocuses; the first event is
        // compared with 0, so a reading of 30 on x refocuses at once.
        if ((Math.abs(lastX - x) > 0.5 && focusIdle)
                || (Math.abs(lastY - y) > 0.5 && focusIdle)
                || (Math.abs(lastZ - z) > 0.5 && focusIdle)) {
            doAutoFocus();
        }
        // Updated on every event, so movement is measured from the previous event, not from the
        // last focus.
        lastX = x;
        lastY = y;
        lastZ = z;
    }

    public void reStartPreview() {
        // Like a finished shot, this also reports canGoOn(OK) after the 800 ms delay; errors are
        // only logged.
        focusIdle = true;
        try {
            if (camera != null)
                camera.startPreview();
            scheduleCallback();
        } catch (Exception e) {
            Log.e("Imquning_camera", "");
        }
    }

    public void registerSensor() {
        if (sensorRegistered)
            return;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null)
            return;
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // registerListener returns false when no orientation sensor exists, leaving the flag false
        // so a later call tries again.
        sensorRegistered = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    public void release() {
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
        }
    }

    public void setBitmapClipParams(BitmapClipParams bitmapClipParams) {
        this.clipParams = bitmapClipParams;
    }

    public void setCallback(ImgByteCallback callback) {
        this.callback = callback;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void startPreview() {
        try {
            if (camera != null) {
                // Camera parameters and autofocus mode are applied before the preview starts;
                // errors are swallowed.
                configManager.readParameters(camera);
                configManager.applyParameters(camera);
                configManager.setAutoFocus(camera);
                camera.startPreview();
                registerSensor();
            }
        } catch (Exception e) {
        }
    }

    public void stopPreview() {
        try {
            if (camera != null)
                camera.stopPreview();
        } catch (Exception e) {
            Log.e("Imquning_camera", "");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Called at least once after surfaceCreated, so this is where the preview first starts.
        startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            try {
                // If opening or attaching fails, the camera is released where possible and left
                // null, making preview and pictures no-ops.
                camera = Camera.open();
                camera.setPreviewDisplay(this.holder);
            } catch (Exception e) {
                try {
                    camera.release();
                    camera = null;
                } catch (Exception e1) {
                }
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            release();
        }
    }

    public void takePicture(int requestId) {
        this.requestId = requestId;
        pendingPicture = true;
        // Busy focus leaves pendingPicture set for the focus callback.
        if (focusIdle && camera != null) {
            pendingPicture = false;
            try {
                camera.takePicture(null, null, pictureCallback);
            } catch (Exception e) {
                Log.e("Imquning_camera", "");
                if (callback != null)
                    callback.canGoOn(ERR);
            }
        }
    }

    public void unRegisterSensor() {
        SensorManager sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        sensorManager.unregisterListener(this);
    }

    /**
     * setByte receives the compressed JPEG, setUrl the request id and cache key, and canGoOn
     * either OK or ERR.
     */
    public interface ImgByteCallback {
        void setByte(byte[] data);
        void setUrl(int requestId, String url);
        void canGoOn(int code);
    }
}
