/*
 * Shows a live camera preview on this SurfaceView, captures a still on request and hands the
 * result to the caller. The camera is opened in surfaceCreated and released in surfaceDestroyed.
 * On the first surfaceChanged the code picks matching preview and picture sizes. Each
 * surfaceChanged restarts the preview and registers an orientation-sensor listener, whose
 * movements trigger autofocus while no focus request is pending. takePicture stores an index; when
 * the JPEG arrives it is stretched to the caller-set width and height, optionally clipped, and
 * recompressed toward a 40 KB limit. It is then passed to ImgByteCallback as bytes and as a
 * disk-cache key, and drawn onto the surface.
 */
package com.neusoft.niox.main.user.member.realnameauthentication.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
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
import android.widget.Toast;

import com.lidroid.xutils.cache.LruDiskCache;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.utils.NXLruDiskCacheUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraPreviewNew extends SurfaceView implements SurfaceHolder.Callback, SensorEventListener {

    //横向宽度
    private int width;
    //纵向高度
    private int height;
    //活动对象
    private Context context;
    //相机对象
    private Camera camera;
    //表面的处理对象
    private SurfaceHolder holder;
    //拍照之后的图片裁剪参数类
    private BitmapClipParams clipParams;
    //自动聚焦
    private android.hardware.Camera.AutoFocusCallback autoFocusCallback;
    //拍照数据存储类
    private ImgByteCallback imgByteCallback;
    //x轴上的fillter
    private float lastX;
    //y轴上的fillter
    private float lastY;
    //z轴上的fillter
    private float lastZ;
    //自定义TAG
    public static final String TAG = "CameraPreviewNew";
    //surfaceChanged调用次数
    private int surfaceChangedCount = 0;
    //要拍摄的照片索引
    private int willbeTakePictureIndex = -1;

    /**
     * setByte receives the recompressed JPEG; setUrl receives the index given to takePicture and
     * the disk-cache key, or null when saving failed.
     */
    public interface ImgByteCallback {

        //设置图片数据
        void setByte(byte[] p);

        //设置图片url
        void setUrl(int index, String p);
    }

    public CameraPreviewNew(Context context) {
        super(context);
        // 设置SurfaceHolder对象
        initHolder(context);
    }

    public CameraPreviewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 设置SurfaceHolder对象
        initHolder(context);
    }

    public CameraPreviewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 设置SurfaceHolder对象
        initHolder(context);
    }

    //保存图片
    private String saveBytesToDiskCache(byte[] data) {
        try {
            // Each picture is stored under a key hashed from the current millisecond, so two saves
            // in the same millisecond target the same key.
            LruDiskCache lruDiskCache = NXLruDiskCacheUtil.createLruDiskCache(context, CameraPreviewNew.class.getSimpleName());
            String key = NXLruDiskCacheUtil.hashKeyForDisk(System.currentTimeMillis() + "");
            LruDiskCache.Editor editor = lruDiskCache.edit(key);
            // With no editor, nothing is written and null is returned, the same result as any
            // exception in this method.
            if (editor != null) {
                OutputStream outputStream = editor.newOutputStream(0);

                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream, 8 * 1024);
                bufferedOutputStream.write(data);
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                outputStream.close();
                // The entry is committed only after the streams are fully written and closed, and
                // the cache is then flushed.
                editor.commit();

                lruDiskCache.flush();

                return key;
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Set once and never cleared, so only the first surfaceChanged applies sizes and focus mode.
     */
    private boolean isCameraPreviewParamSet;

    //=============设置相机参数====================
    private void configureCamera() {
        if (isCameraPreviewParamSet == false) {
            // Preview is stopped before sizes change; surfaceChanged starts it again right after
            // this method returns.
            camera.stopPreview();
            setPreviewAndPictureSize(camera);
            setAutoFocus(camera);
            isCameraPreviewParamSet = true;
        }
    }

    //===========初始化SurfaceHolder对象======
    private void initHolder(Context context) {
        holder = getHolder();
        // 设置不需要自己的保存状态
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(this);
        this.context = context;
    }

    //Callback回调
    private final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The image is stretched to width x height and clipped only when the rectangle lies
            // strictly inside; e.g. width 600, clip x 100 with width 500 ends at 600, not below
            // 600, so the whole image is kept. Any exception drops the shot with no callback.
            try {
                //图片的位图图像
                Bitmap bitmapOrg = BitmapFactory.decodeByteArray(data, 0, data.length);
                //创建拉伸后的位图图像
                Bitmap bitmap = Bitmap.createScaledBitmap(bitmapOrg, width, height, true);
                //裁剪
                if (clipParams != null && clipParams.getX() + clipParams.getWidth() < bitmap.getWidth() && clipParams.getY() + clipParams.getHeight() < bitmap.getHeight())
                    bitmap = Bitmap.createBitmap(bitmap, clipParams.getX(), clipParams.getY(), clipParams.getWidth(), clipParams.getHeight());
                byte[] bytes = compressBitmap(bitmap);
                //有回调的话,写入数据
                if (imgByteCallback != null) {
                    imgByteCallback.setByte(bytes);
                    // The cache key may be null if saving failed, and the callback still gets the
                    // index.
                    imgByteCallback.setUrl(willbeTakePictureIndex, saveBytesToDiskCache(bytes));
                }
                //获取并锁定画布
                Canvas canvas = holder.lockCanvas();
                // The captured frame is painted over the surface so the still stays visible until
                // reStartPreview.
                canvas.drawBitmap(bitmap, 0, 0, null);
                //解锁并显示
                holder.unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                //do nothing
            }
        }
    };

    //========================照片设置==============================

    //-----------压缩照片---------
    private byte[] compressBitmap(Bitmap image) {
        //获取屏幕信息
        DisplayMetrics dm = new DisplayMetrics();
        ((NXBaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen size is used only by the sample-size arithmetic below.
        float hh = dm.heightPixels;
        float ww = dm.widthPixels;

        //计算采样率（未解码，选项不会被使用）
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inJustDecodeBounds = false;
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        if (srcWidth <= ww && srcHeight <= hh) {
            options.inSampleSize = 1;
        } else {
            double scale = srcWidth >= srcHeight ? srcWidth / ww : srcHeight / hh;
            double log = Math.log(scale) / Math.log(2);
            options.inSampleSize = (int) Math.pow(2, Math.ceil(log));
        }
        //================

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The loop recompresses at the current quality, then lowers it by 5, stopping once the
        // output is at most 40 KB or after the pass at quality 10 (quality then reaches 5 and
        // breaks). The first loop pass repeats quality 100.
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        //大小限制
        while (baos.toByteArray().length > (maxImageKb * 1024)) { // Compress specified size until

            try {
                baos.reset();//清空baos
                image.compress(Bitmap.CompressFormat.JPEG, quality, baos);//按quality%压缩，把压缩后的数据存放到baos中
                quality -= 5;//每次都减少5
                System.out.println(baos.toByteArray().length);
                if (quality <= 5)
                    break;
            } catch (OutOfMemoryError e) {
                // An OutOfMemoryError thrown by compress skips the decrement, so the same quality
                // is retried after the collection hint.
                System.gc();
            }
        }
        // data stays null if copying fails; the stream is closed in finally either way.
        byte[] data = null;
        try {
            data = baos.toByteArray();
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
        return data;
    }

    /**
     * Size limit in KB; compared against 40 * 1024 = 40960 bytes.
     */
    private int maxImageKb = 40;

    //=====================自动聚焦===================
    //自动聚焦成功
    private boolean autoFocusSuccess = true;

    //自动聚焦的实现
    public void doAutoFocus() {
        // Blocks further sensor-triggered focusing until the callback reports, whether focus
        // succeeded or not, or until the request cannot be made.
        autoFocusSuccess = false;
        // Created once and reused; it clears the pending flag whether or not focus succeeded.
        if (autoFocusCallback == null)
            autoFocusCallback = new Camera.AutoFocusCallback() {

                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    autoFocusSuccess = true;
                }
            };
        try {
            // Without a camera, or when autoFocus throws, the flag is restored at once so sensor
            // changes can try again.
            if (camera != null)
                camera.autoFocus(autoFocusCallback);
            else
                autoFocusSuccess = true;
        } catch (RuntimeException e) {
            autoFocusSuccess = true;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unRegisterSensor();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Focus runs when any axis moved by more than 0.5 since the previous event; e.g. lastX
        // 10.0 and x 10.7 gives 0.7. The last values start at 0, so the first event usually
        // triggers.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        //===========简单的X轴Filter
        float filteredX = Math.abs(lastX - x);
        float filteredY = Math.abs(lastY - y);
        float filteredZ = Math.abs(lastZ - z);
        if (filteredX > 0.5 && autoFocusSuccess || filteredY > 0.5 && autoFocusSuccess || filteredZ > 0.5 && autoFocusSuccess) {
            doAutoFocus();
        }
        // Stored on every event, even while focus is pending, so each comparison is between
        // consecutive readings.
        lastX = x;
        lastY = y;
        lastZ = z;
    }

    /**
     * Needed after takePicture, since the camera stops previewing once a shot is taken.
     */
    public void reStartPreview() {
        try {
            if (camera != null) {
                camera.startPreview();
            }
        } catch (Exception e) {
            //=========无法重新开始摄像头录像机则什么都不做=========
        }
    }

    private boolean hasSensorRegistered;

    public void registerSensor() {
        // The flag is set only when registerListener succeeds, so a failed attempt is retried on
        // the next surfaceChanged.
        if (hasSensorRegistered)
            return;
        //===========拿到传感器管理对象========
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (manager == null)
            return;
        //===========注册监听================
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        hasSensorRegistered = manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    //free camera
    public void release() {
        try {
            // Nulling the field turns later takePicture, focus, restart and stop calls into
            // no-ops.
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            //=========摄像头录像机无法发布，什么都不做=========
        }
    }

    /**
     * Chooses FOCUS_MODE_AUTO on the parameters only when the camera lists it as supported.
     */
    public void setAutoFocus(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // 获得支持的对焦模式
        List<String> focusModes = parameters.getSupportedFocusModes();
        //检测对焦模式
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO))
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

    }

    /**
     * Rectangle in the coordinates of the stretched width x height image; null disables clipping.
     */
    public void setBitmapClipParams(BitmapClipParams p) {
        clipParams = p;
    }

    public void setCallback(ImgByteCallback p) {
        imgByteCallback = p;
    }

    /**
     * Target height for the captured image; with 0 here or in width, createScaledBitmap throws and
     * the shot is dropped.
     */
    public void setHeight(int p) {
        height = p;
    }

    public void setPreviewAndPictureSize(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // 获得支持的预览尺寸
        List<Camera.Size> sizesPreview = parameters.getSupportedPreviewSizes();
        // 获得支持的图片尺寸
        List<Camera.Size> sizesPicture = parameters.getSupportedPictureSizes();
        //按宽度升序排序
        Collections.sort(sizesPreview, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                // Only preview sizes are sorted, ascending by width; the stable sort keeps equal
                // widths in camera order.
                return (lhs == null || rhs == null) ? 0 : lhs.width - rhs.width;
            }
        });
        boolean b = true;
        // Walks preview sizes from widest down and takes the first with an exactly equal picture
        // size; e.g. previews 640x480, 1280x720, 1920x1080 with pictures lacking 1920x1080 give
        // 1280x720 for both.
        if (sizesPreview != null && sizesPreview.size() > 0 && sizesPicture != null && sizesPicture.size() > 0) {
            // Picks the widest preview size that also exists as a picture size, so the preview and
            // the shot have the same aspect and dimensions. The chosen sizes are applied with
            // setParameters below.
            for (int p = sizesPreview.size() - 1; p >= 0; p--) {
                Camera.Size s0 = sizesPreview.get(p);
                for (Camera.Size s1 : sizesPicture) {
                    if (s0.height == s1.height && s0.width == s1.width) {
                        parameters.setPreviewSize(s0.width, s0.height);
                        parameters.setPictureSize(s1.width, s1.height);
                        b = false;
                        break;
                    }
                }
                if (!b)
                    break;
            }
        }
        //===========没有可用尺寸时使用默认分辨率===========
        if (b == true) {
            // Fallback when either list is null or empty, or no size matches.
            parameters.setPreviewSize(800, 600);
            parameters.setPictureSize(800, 600);
        }
        try {
            // An unsupported size makes setParameters throw; the exception is swallowed and the
            // camera keeps its earlier sizes.
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            //=========尺寸无法设置则保持默认=========
        }
    }

    public void setWidth(int p) {
        width = p;
    }

    public void stopPreview() {
        try {
            if (camera != null) {
                camera.stopPreview();
            }
        } catch (Exception e) {
            //============摄像头录像机无法中止预览，什么都不做==========
        }
    }

    //====================外部标准实现接口===================

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // camera is null here when surfaceCreated could not open one.
        if (camera == null) {
            Toast.makeText(context, context.getString(R.string.no_camera), Toast.LENGTH_SHORT).show();
            return;
        }
        // Configuration happens only on the first call, but startPreview and registerSensor run
        // each time; an exception skips whatever steps remain.
        try {
            Camera.Parameters parameters = camera.getParameters();
            //设置照片格式
            parameters.setPictureFormat(PixelFormat.JPEG);
            //设置预览帧率
            parameters.setPreviewFrameRate(5);
            //设置照片质量
            parameters.setJpegQuality(100);
            //设置预览尺寸和照片尺寸
            configureCamera();
            //照相机开始预览
            camera.startPreview();
            //传感器注册改变动作
            registerSensor();
            // Logs the count, then increments it.
            Log.e("Imqunig_Auto", "surfaceChanged调用次数：" + surfaceChangedCount++);
        } catch (Exception e) {
            //目前无法设置相机的参数，不做任何事情
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns the first back-facing camera, or null if there is none.
            camera = Camera.open();
            if (camera == null) {
                Toast.makeText(context, context.getString(R.string.no_camera), Toast.LENGTH_SHORT).show();
                return;
            }
            camera.setPreviewDisplay(this.holder);
            //照相机开始预览
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Frees the camera whenever the surface goes away; surfaceCreated reopens it.
        if (camera != null)
            release();
    }

    //索引值是：要拍摄的照片数组的索引值
    public void takePicture(int willbeTakePictureIndex) {
        // Kept in a field because onPictureTaken arrives later; the callback reports whatever
        // index is stored when it runs.
        this.willbeTakePictureIndex = willbeTakePictureIndex;
        if (camera != null)
            camera.takePicture(null, null, pictureCallback);
    }

    /**
     * Removes this listener from every sensor it is registered on.
     */
    public void unRegisterSensor() {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        manager.unregisterListener(this);
    }
}
