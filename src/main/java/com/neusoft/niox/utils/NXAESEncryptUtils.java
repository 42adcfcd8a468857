package com.neusoft.niox.utils;

import android.text.TextUtils;

import com.crypto.aes.AesCrypt;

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
                result = AesCrypt.decrypt("", str);
            }
        } catch (GeneralSecurityException e) {

        }
        return result;
    }

    public static String encrypt(String str) {
        String result = "";
        try {
            if (!TextUtils.isEmpty(str)) {
                result = AesCrypt.encrypt("", str);
            }
        } catch (GeneralSecurityException e) {

        }
        return result;
    }
}
