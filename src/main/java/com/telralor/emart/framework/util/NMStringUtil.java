/*
 * String helpers for SHA-256 hex digests, masking 11-digit phone numbers and formatting numbers to
 * two decimals.
 */
package com.telralor.emart.framework.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

public class NMStringUtil {
    public static String sha256Hex(String data) {
        // Null or empty input returns null, as does a missing SHA-256 provider.
        if (data != null && data.length() > 0) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                // getBytes uses the platform default charset, so non-ASCII input can hash
                // differently on platforms with another charset.
                md.update(data.getBytes());
                byte byteData[] = md.digest();

                //convert the bytes to hex format
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < byteData.length; i++) {
                    String hex = Integer.toHexString(0xff & byteData[i]);
                    // Pads single-digit bytes so that each byte yields two hex characters, giving
                    // 64 in all.
                    if (hex.length() == 1) sb.append('0');
                    sb.append(hex);
                }

                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String formatTelphone(String telphone) {
        if (!TextUtils.isEmpty(telphone) && telphone.length() == 11) {
            // Only a run of 11 digits matches, so "12345678901" becomes "123****8901", and any
            // other 11-character string is returned unchanged.
            telphone = telphone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        return telphone;
    }

    public static String formatBigDicmal(double number) {
        // Rounds half-even using the default locale's symbols: 2 gives "2.00" and 3.14159 gives
        // "3.14".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(number);
    }
}
