/*
 * Static configuration point for networking and the current user. initialize() stores the base URL
 * and port, and attachTo() installs the NMMetaDataFetcher that supplies gender, device id, token,
 * phone, avatar, user id, name and signing key. Every other user getter calls the fetcher
 * directly, so attachTo() must run first or they throw NullPointerException. Only getSigningKey()
 * guards against a missing fetcher.
 */
package com.telralor.emart.framework.configure;

import android.os.Environment;
import android.text.TextUtils;

import com.telralor.emart.framework.event.NMMetaDataFetcher;

public class NMEnvironment {
    public static final String MAIN_PACKAGE = "com.neusoft.niox";
    public static final String PAY_ACTIVITY = MAIN_PACKAGE + ".main.pay.NXPayActivity";
    private static String baseUrl;
    private static NMMetaDataFetcher mFetcher;
    /**
     * Evaluated once when the class loads: the external storage root followed by /Emart/.
     */
    public static final String WORK_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() +
            "/Emart/";
    /**
     * Holds -1 until initialize() is called, and getServerPort() returns it unchanged.
     */
    private static int serverPort = -1;
    public static final int TIMEOUT = 60000;
    public static final String DEFAULT_SIGNINGKEY = "";
    public static final Long DEFAULT_USER_ID = 22L;
    public static final String SEARCH_HISTORY_STORE = "emart_search_history";

    public static int getGender() {
        return NMEnvironment.mFetcher.getGender();
    }

    public static void attachTo(NMMetaDataFetcher fetcher) {
        mFetcher = fetcher;
    }

    public static NMMetaDataFetcher getmFetcher() {
        return mFetcher;
    }

    public static void initialize(String url, int port) {
        baseUrl  = url;
        serverPort = port;
    }

    public static String getDeviceId() {
        return mFetcher.getDeviceId_2();
    }

    public static String getToken() {
        return mFetcher.getToken();
    }

    public static String getSigningKey() {
        // Falls back to DEFAULT_SIGNINGKEY when no fetcher is attached or the fetcher's key is
        // null or empty. The fetcher is asked twice, once for the test and once for the returned
        // value.
        if (mFetcher == null || TextUtils.isEmpty(mFetcher.getSigningKey())) {
            return DEFAULT_SIGNINGKEY;
        }
        return mFetcher.getSigningKey();
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static int getServerPort() {
        return serverPort;
    }

    public static String getPhoneNumber() {
        return mFetcher.getPhoneNumber();
    }

    public static String getAvatarUrl() {
        return mFetcher.getAvatarUrl();
    }

    public static String getUserId() {
        return mFetcher.getUserId_2();
    }

    public static String getUserName() {
        return mFetcher.getUserName();
    }
}
