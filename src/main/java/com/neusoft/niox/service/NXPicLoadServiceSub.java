/*
 * Refreshes the dynamic splash pictures in the background. It asks the server for pictures sized
 * to the screen, sending the locally stored version. A successful answer replaces the stored
 * picture rows. The pictures the database selects for the current time are then downloaded into a
 * disk cache. onHandleIntent runs all of this in sequence on the IntentService worker thread.
 * cacheStartPics owns the cache edits, hands each URL to downloadToStream, and writes the cache
 * key back to a row only after its download commits.
 */
package com.neusoft.niox.service;

import android.app.IntentService;
import android.content.Intent;

import com.lidroid.xutils.cache.LruDiskCache;
import com.lidroid.xutils.exception.DbException;
import com.neusoft.niox.utils.NXLruDiskCacheUtil;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.GetStartPicsResp;
import com.telralor.api1.tf.resp.StartPics;
import com.neusoft.niox.db.NXDbManager;
import com.telralor.db.models.NXDynamicSplashPic;
import com.telralor.logic.net.NetServiceImplByThrift;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 加载启动图服务
 */
public class NXPicLoadServiceSub extends IntentService {

    protected NetServiceImplByThrift netService = NetServiceImplByThrift
            .getInstance(getBaseContext());
    protected NXDbManager dbManager = NXDbManager.getInstance();

    public NXPicLoadServiceSub() {
        super("NXPicLoadServiceSub");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Missing extras default to 0, so an intent without a height takes the smaller size below.
        int screenWidth = intent.getIntExtra("screenWidth", 0);
        int screenHeight = intent.getIntExtra("screenHeight", 0);

        // 查询本地图片版本
        String oldVersion = null;
        try {
            // Stays null when the query fails, and null is then the version passed to
            // getStartPics.
            oldVersion = dbManager.findDynaicVerTime();
        } catch (DbException e) {
            e.printStackTrace();
        }

        int height;
        int width;

        // Only the height picks the requested size: a height of 1280 gives 720x1280 (at most
        // 1580), while 1920 gives 1080x1920.
        if (screenHeight <= 1580) {
            width = 720;
            height = 1280;
        } else {
            width = 1080;
            height = 1920;
        }

        GetStartPicsResp resp = netService.getStartPics(width,
                height, oldVersion);

        if (resp instanceof GetStartPicsResp) {
            RespHeader header = resp.getHeader();
            if (header != null) {
                // Status 0 with a non-empty picture list is the only case that changes anything;
                // any other status, a null header or an empty list leaves the stored rows and the
                // cache as they were.
                if (header.getStatus() == 0) {
                    List<StartPics> startPics = resp.getStartPics();
                    if (startPics != null && startPics.size() > 0) {
                        // One version value from the response is stamped on every row of this
                        // batch.
                        String version = resp.getPrevPicVer();
                        List<NXDynamicSplashPic> newStartPics = new ArrayList<>();
                        for (StartPics sp : startPics) {

                            NXDynamicSplashPic dsp = new NXDynamicSplashPic();
                            // Dates arrive as yyyyMMddHHmmss text; if either one fails to parse,
                            // neither time is set on the row, but its id, version and URL still
                            // are and it is still saved.
                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINESE);
                            Date startDate;
                            Date endDate ;
                            try {
                                startDate = df.parse(sp.getStartDate());
                                endDate = df.parse(sp.getEndDate());
                                dsp.setStartTime(startDate.getTime());
                                dsp.setEndTime(endDate.getTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            dsp.setId(sp.getPicId());
                            dsp.setTime(version);
                            dsp.setUrl(sp.getUrl());
                            newStartPics.add(dsp);
                        }
                        //将动态启动图数据缓存到数据库
                        try {
                            // Clearing first makes the table hold only this batch; if the add then
                            // fails, the table is left empty.
                            dbManager.clearDynamicStartPic();
                            dbManager.addAllDynamicStartPics(newStartPics);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        //根据当前时间判断显示哪张图片
                        Date now = new Date();
                        List<NXDynamicSplashPic> showPics = null;
                        try {
                            // The database chooses which rows match the current time in
                            // milliseconds; a failed query leaves showPics null and nothing is
                            // downloaded.
                            showPics = dbManager.findDynamicStartPicsByTime(now.getTime());
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        if (showPics != null && showPics.size() > 0) {
                            cacheStartPics(showPics);
                        }
                    }
                }
            }
        }
    }

    private void cacheStartPics(List<NXDynamicSplashPic> startPics) {
        LruDiskCache diskCache = NXLruDiskCacheUtil.createLruDiskCache(getBaseContext(), "dynamicBitmap");

        for (NXDynamicSplashPic sp : startPics) {
            LruDiskCache.Editor edit;
            String key;
            try {
                String imageUri = sp.getUrl();
                // The key comes from the picture URL and is later saved on the row as its uri,
                // which is how the row refers to the cached file.
                key = NXLruDiskCacheUtil
                        .hashKeyForDisk(imageUri);


                edit = diskCache.edit(key);
                // With a null editor this picture is neither downloaded nor updated in the
                // database.
                if (edit != null) {
                    // Index 0 is the single value this entry holds.
                    OutputStream os = edit.newOutputStream(0);
                    boolean downloadResult = downloadToStream(imageUri, os);
                    // Commit only after a complete download, otherwise abort so a partial file is
                    // not kept as the entry; the row's uri is set and saved only after the commit.
                    if (downloadResult) {
                        edit.commit();
                        sp.setUri(key);
                        //更新数据库
                        dbManager.updateDynamicStartPic(sp);
                    } else {
                        edit.abort();
                    }

                }
                // Flushed after every picture, including skipped ones, so committed entries are
                // recorded before the next download starts.
                diskCache.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Copies the body found at the URL into os and returns whether the whole copy finished; a
     * malformed URL, connection failure or read error gives false.
     */
    private boolean downloadToStream(String strurl, OutputStream os) {
        URL url;
        HttpURLConnection httpUrl = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        int len = 0;

        try {
            url = new URL(strurl);
            httpUrl = (HttpURLConnection) url.openConnection();
            bis = new BufferedInputStream(httpUrl.getInputStream(), 8 * 1024);
            bos = new BufferedOutputStream(os, 8 * 1024);
            // Reads and writes one byte at a time; the two 8 KB buffers keep each single-byte call
            // from reaching the connection or the cache file directly.
            while ((len = bis.read()) != -1) {
                bos.write(len);
            }
            // The finally block runs before this returns, so the connection is disconnected and
            // both streams are closed on success as well as on failure.
            return true;
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (httpUrl != null) {
                httpUrl.disconnect();
            }
            try {
                // Closing bos first flushes its buffered bytes into os, the cache editor's stream,
                // and closes os as well.
                if (bos != null)
                    bos.close();
                if (bis != null)
                    bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
