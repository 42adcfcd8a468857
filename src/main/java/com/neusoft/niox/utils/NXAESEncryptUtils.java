/*
 * Wraps AESCrypt string encryption and decryption. Both methods return "" for null or empty input
 * without calling the library, and both swallow GeneralSecurityException, so a failed operation
 * also yields "".
 */
package com.neusoft.niox.utils;

import android.text.TextUtils;

import com.scottyab.aescrypt.AESCrypt;

import java.security.GeneralSecurityException;

/**
 * @Description AES加密工具类
 */

public class NXAESEncryptUtils
{

    public static String decrypt(String str) {
        String result = "";
        try {
            if (!TextUtils.isEmpty(str)) {
                result = AESCrypt.decrypt("", str);
            }
        } catch (GeneralSecurityException e) {

        }
        return result;
    }

    public static String encrypt(String str) {
        String result = "";
        try {
            if (!TextUtils.isEmpty(str)) {
                result = AESCrypt.encrypt("", str);
            }
        } catch (GeneralSecurityException e) {

        }
        return result;
    }
}
