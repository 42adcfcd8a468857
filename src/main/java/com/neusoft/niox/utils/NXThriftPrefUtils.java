/*
 * Typed get and put accessors over one preference store named "User", plus Java-serialized object
 * caches kept in the same store as Base64 strings. Each field has a fixed key shared by its getter
 * and putter. Identity and credential fields (account name, papers number, patient id, phone
 * number, signing key, tImId, tImToken, token, user id, user name, user password) pass through
 * NXAESEncryptUtils on the way in and out; all other fields are stored as given. Field reads and
 * writes go through six private helpers that log key and value at debug level.
 */
package com.neusoft.niox.utils;

import android.content.Context;
import android.text.TextUtils;

import com.neusoft.niox.main.guide.cache.BaseCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

/**
 * @Description 用户信息工具类
 */

public class NXThriftPrefUtils {

    /**
     * Shared logger whose debug lines appear only when the LogUtils global switch is on.
     */
    private static LogUtils log = LogUtils.getLog();

    /**
     * Each helper fetches the store by name on every call rather than holding a reference, and
     * hands defaultValue straight to the store's getter.
     */
    private static int readIntPref(Context context, String key, int defaultValue) {
        int value = SharedPrefUtils.getInstance("User", context).getInt(key, defaultValue);
        log.d("NXThriftPrefUtils", "in get(key=" + key + "), defaultValue=" + defaultValue + ", value=" + value);
        return value;
    }

    /**
     * Used only for serviceCode.
     */
    private static long readLongPref(Context context, String key, long defaultValue) {
        long value = SharedPrefUtils.getInstance("User", context).getLong(key, defaultValue);
        log.d("NXThriftPrefUtils", "in get(key=" + key + "), defaultValue=" + defaultValue + ", value=" + value);
        return value;
    }

    /**
     * For encrypted fields, the value logged here is the stored ciphertext, not the plain text.
     */
    private static String readStringPref(Context context, String key, String defaultValue) {
        String value = SharedPrefUtils.getInstance("User", context).getString(key, defaultValue);
        log.d("NXThriftPrefUtils", "in get(key=" + key + "), defaultValue=" + defaultValue + ", value=" + value);
        return value;
    }

    /**
     * Writes go to the same "User" store the readers use, so a key written here is read back by
     * the matching read helper.
     */
    private static void writeIntPref(Context context, String key, int value) {
        SharedPrefUtils.getInstance("User", context).putInt(key, value);
        log.d("NXThriftPrefUtils", "in put(key=" + key + "), value=" + value);
    }

    private static void writeLongPref(Context context, String key, long value) {
        SharedPrefUtils.getInstance("User", context).putLong(key, value);
        log.d("NXThriftPrefUtils", "in put(key=" + key + "), value=" + value);
    }

    /**
     * Encrypting putters pass ciphertext here, so the log shows ciphertext; plain putters log the
     * value as given.
     */
    private static void writeStringPref(Context context, String key, String value) {
        SharedPrefUtils.getInstance("User", context).putString(key, value);
        log.d("NXThriftPrefUtils", "in put(key=" + key + "), value=" + value);
    }

    /**
     * Only the seven keys listed are passed to remove. Phone number, papers number, tImId,
     * tImToken, location, selections and cached objects are not among them and stay in place.
     */
    public static void clearCache(Context context) {
        List<String> keys = new ArrayList<String>();
        keys.add("token");
        keys.add("signingKey");
        keys.add("userId");
        keys.add("patientId");
        keys.add("userName");
        keys.add("accountName");
        // Same key that putUserPwd writes and getUserPwd reads.
        keys.add("");
        SharedPrefUtils.getInstance("User", context).remove(keys);
    }

    /**
     * Optional default: exactly one vararg is used as the default, while zero or more than one
     * falls back to "".
     */
    public static String getAccountName(Context context, String... defaultValue) {
        // Example: getAccountName(ctx) starts from "", getAccountName(ctx, "a") starts from "a",
        // and getAccountName(ctx, "a", "b") starts from "" again because the length is 2.
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "accountName", value);
        // Whatever the read returns, stored value or default, is decrypted. A default handed in is
        // therefore decrypted too, unlike in getPatientId.
        return NXAESEncryptUtils.decrypt(value);
    }

    /**
     * Plain string field: the result of the read comes back without decryption.
     */
    public static String getAdCode(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "adCode", value);
        return value;
    }

    /**
     * Int getters fall back to -1 instead of "" when not given exactly one default.
     */
    public static int getAge(Context context, int... defaultValue) {
        int value = 1 == defaultValue.length ? defaultValue[0] : -1;
        value = readIntPref(context, "age", value);
        return value;
    }

    /**
     * Reads back an object stored by saveCache(Context, String, Object); null when there is none.
     */
    public static Object getCache(Context context, String cacheKey) {
        Object result = null;
        try {
            // The entry holds the Base64 text of a serialized object. An empty result skips
            // decoding and leaves null.
            String value = SharedPrefUtils.getInstance("User", context).getString(cacheKey, "");
            if (!TextUtils.isEmpty(value)) {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decodeBase64(value.getBytes())));
                // Any failure, such as corrupt Base64 content or a class that no longer
                // deserializes, is caught below and gives null. Callers cast the result
                // themselves.
                result = in.readObject();
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the BaseCache saved under baseCacheKey only when its getCity() equals accID, and
     * null otherwise. For example, a stored cache whose getCity() is "210100", read with accID
     * "210200", gives null; a missing entry or a decoding failure also gives null.
     */
    public static BaseCache getCache(Context context, String accID, String baseCacheKey) {
        ObjectInputStream in = null;
        ByteArrayInputStream bit = null;
        BaseCache resultList = null;
        try {
            String value = SharedPrefUtils.getInstance("User", context).getString(baseCacheKey, "");
            if (!TextUtils.isEmpty(value)) {
                byte[] temp = Base64.decodeBase64(value.getBytes());
                bit = new ByteArrayInputStream(temp);
                in = new ObjectInputStream(bit);
                // An entry that is not a BaseCache throws ClassCastException, which the generic
                // handler catches, leaving null.
                resultList = (BaseCache) in.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null && bit != null) {
                try {
                    bit.close();
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // accID is dereferenced only when a cache was found, so it must be non-null whenever an
        // entry exists under the key.
        if (resultList != null && accID.equals(resultList.getCity())) {
            return resultList;
        }
        return null;
    }

    /**
     * cityName is stored in plain text and returned as read.
     */
    public static String getCityName(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "cityName", value);
        return value;
    }

    public static String getClientDictVer(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "clientDictVer", value);
        return value;
    }

    /**
     * deptFiltrate and deptSelected are separate keys with the same -1 fallback.
     */
    public static int getDeptFiltrate(Context context, int... defaultValue) {
        int value = 1 == defaultValue.length ? defaultValue[0] : -1;
        value = readIntPref(context, "deptFiltrate", value);
        return value;
    }

    public static int getDeptSelected(Context context, int... defaultValue) {
        int value = 1 == defaultValue.length ? defaultValue[0] : -1;
        value = readIntPref(context, "deptSelected", value);
        return value;
    }

    public static String getGdSearch(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "gdSearch", value);
        return value;
    }

    /**
     * gender is kept as an int with the -1 fallback when no default is passed.
     */
    public static int getGender(Context context, int... defaultValue) {
        int value = 1 == defaultValue.length ? defaultValue[0] : -1;
        value = readIntPref(context, "gender", value);
        return value;
    }

    /**
     * headImg and hospId are plain strings, read without decryption.
     */
    public static String getHeadImg(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "headImg", value);
        return value;
    }

    public static String getHospId(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "hospId", value);
        return value;
    }

    /**
     * isExpert, isHistory and isRecommend are ints, while isMsgRead below is a string; each putter
     * takes the same type as its getter.
     */
    public static int getIsExpert(Context context, int... defaultValue) {
        int value = 1 == defaultValue.length ? defaultValue[0] : -1;
        value = readIntPref(context, "isExpert", value);
        return value;
    }

    public static int getIsHistory(Context context, int... defaultValue) {
        int value = 1 == defaultValue.length ? defaultValue[0] : -1;
        value = readIntPref(context, "isHistory", value);
        return value;
    }

    /**
     * Stored as a string, unlike the other is* flags.
     */
    public static String getIsMsgRead(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "isMsgRead", value);
        return value;
    }

    public static int getIsRecommend(Context context, int... defaultValue) {
        int value = 1 == defaultValue.length ? defaultValue[0] : -1;
        value = readIntPref(context, "isRecommend", value);
        return value;
    }

    /**
     * Latitude and longitude are kept as strings, and no parsing happens here.
     */
    public static String getLatitude(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "latitude", value);
        return value;
    }

    public static int getLevelHospSelected(Context context, int... defaultValue) {
        int value = 1 == defaultValue.length ? defaultValue[0] : -1;
        value = readIntPref(context, "levelHospSelected", value);
        return value;
    }

    /**
     * The key is spelled exactly as in putLevelSeleced, so both must change together.
     */
    public static int getLevelSeleced(Context context, int... defaultValue) {
        int value = 1 == defaultValue.length ? defaultValue[0] : -1;
        value = readIntPref(context, "levelSeleced", value);
        return value;
    }

    /**
     * locAdCode is a separate key from adCode; each has its own getter and putter.
     */
    public static String getLocAdCode(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "locAdCode", value);
        return value;
    }

    /**
     * location is stored in plain text and is not in clearCache's list.
     */
    public static String getLocation(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "location", value);
        return value;
    }

    public static String getLongitude(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "longitude", value);
        return value;
    }

    /**
     * merchantNo and ownerPatientId are plain strings, unlike patientId, which is encrypted.
     */
    public static String getMerchantNo(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "merchantNo", value);
        return value;
    }

    public static String getOwnerPatientId(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "ownerPatientId", value);
        return value;
    }

    /**
     * Decrypted like the account name; putPapersNo writes this field encrypted.
     */
    public static String getPapersNo(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "papersNo", value);
        return NXAESEncryptUtils.decrypt(value);
    }

    public static String getPatientId(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        // putPatientId writes the id encrypted; the caller's default is plain and is not decrypted
        String stored = readStringPref(context, "patientId", "");
        // Worked case: putPatientId(ctx, "") stores encrypt(""), which is "", so a later
        // getPatientId(ctx, "p1") returns "p1" without calling decrypt.
        return stored.isEmpty() ? value : NXAESEncryptUtils.decrypt(stored);
    }

    /**
     * patientName is stored in plain text, unlike patientId.
     */
    public static String getPatientName(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "patientName", value);
        return value;
    }

    /**
     * phoneNo is encrypted on write and decrypted here, but clearCache does not remove it.
     */
    public static String getPhoneNo(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "phoneNo", value);
        return NXAESEncryptUtils.decrypt(value);
    }

    /**
     * savedLevel and savedType are plain strings with "" as the fallback.
     */
    public static String getSavedLevel(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "savedLevel", value);
        return value;
    }

    public static String getSavedType(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "savedType", value);
        return value;
    }

    /**
     * The int -1 fallback widens to -1L.
     */
    public static long getServiceCode(Context context, long... defaultValue) {
        long value = 1 == defaultValue.length ? defaultValue[0] : -1;
        value = readLongPref(context, "serviceCode", value);
        return value;
    }

    /**
     * signingKey is one of the keys clearCache removes.
     */
    public static String getSigningKey(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "signingKey", value);
        return NXAESEncryptUtils.decrypt(value);
    }

    /**
     * tImId and tImToken are encrypted but not in clearCache's list, so they survive it.
     */
    public static String getTImId(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "tImId", value);
        return NXAESEncryptUtils.decrypt(value);
    }

    public static String getTImToken(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "tImToken", value);
        return NXAESEncryptUtils.decrypt(value);
    }

    /**
     * Same read-then-decrypt path as getAccountName; putToken writes the token encrypted.
     */
    public static String getToken(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "token", value);
        return NXAESEncryptUtils.decrypt(value);
    }

    /**
     * typeHospSelected and typeSelected are separate int keys, each with its own putter.
     */
    public static int getTypeHospSelected(Context context, int... defaultValue) {
        int value = 1 == defaultValue.length ? defaultValue[0] : -1;
        value = readIntPref(context, "typeHospSelected", value);
        return value;
    }

    public static int getTypeSelected(Context context, int... defaultValue) {
        int value = 1 == defaultValue.length ? defaultValue[0] : -1;
        value = readIntPref(context, "typeSelected", value);
        return value;
    }

    /**
     * userId is decrypted here and is among the keys clearCache removes.
     */
    public static String getUserId(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "userId", value);
        return NXAESEncryptUtils.decrypt(value);
    }

    /**
     * userName is encrypted on write and decrypted here.
     */
    public static String getUserName(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "userName", value);
        return NXAESEncryptUtils.decrypt(value);
    }

    /**
     * Reads the same key that putUserPwd writes and decrypts the result.
     */
    public static String getUserPwd(Context context, String... defaultValue) {
        String value = 1 == defaultValue.length ? defaultValue[0] : "";
        value = readStringPref(context, "", value);
        return NXAESEncryptUtils.decrypt(value);
    }

    /**
     * Encrypting putters store "" for a null or empty value, because encrypt skips such input, and
     * also store "" when encryption fails.
     */
    public static void putAccountName(Context context, String value) {
        writeStringPref(context, "accountName", NXAESEncryptUtils.encrypt(value));
    }

    /**
     * Plain putters write the value unchanged.
     */
    public static void putAdCode(Context context, String value) {
        writeStringPref(context, "adCode", value);
    }

    /**
     * Int putters go through writeIntPref, so the matching getter must read with readIntPref.
     */
    public static void putAge(Context context, int value) {
        writeIntPref(context, "age", value);
    }

    public static void putCityName(Context context, String value) {
        writeStringPref(context, "cityName", value);
    }

    public static void putClientDictVer(Context context, String value) {
        writeStringPref(context, "clientDictVer", value);
    }

    public static void putDeptFiltrate(Context context, int value) {
        writeIntPref(context, "deptFiltrate", value);
    }

    public static void putDeptSelected(Context context, int value) {
        writeIntPref(context, "deptSelected", value);
    }

    /**
     * district is written in plain text, and clearCache does not remove it.
     */
    public static void putDistrict(Context context, String value) {
        writeStringPref(context, "district", value);
    }

    public static void putGdSearch(Context context, String value) {
        writeStringPref(context, "gdSearch", value);
    }

    public static void putGender(Context context, int value) {
        writeIntPref(context, "gender", value);
    }

    /**
     * hospId is stored in plain text under its own key.
     */
    public static void putHospId(Context context, String value) {
        writeStringPref(context, "hospId", value);
    }

    public static void putIsExpert(Context context, int value) {
        writeIntPref(context, "isExpert", value);
    }

    public static void putIsHistory(Context context, int value) {
        writeIntPref(context, "isHistory", value);
    }

    public static void putIsMsgRead(Context context, String value) {
        writeStringPref(context, "isMsgRead", value);
    }

    public static void putIsRecommend(Context context, int value) {
        writeIntPref(context, "isRecommend", value);
    }

    public static void putLatitude(Context context, String value) {
        writeStringPref(context, "latitude", value);
    }

    public static void putLevelHospSelected(Context context, int value) {
        writeIntPref(context, "levelHospSelected", value);
    }

    public static void putLevelSeleced(Context context, int value) {
        writeIntPref(context, "levelSeleced", value);
    }

    public static void putLocAdCode(Context context, String value) {
        writeStringPref(context, "locAdCode", value);
    }

    public static void putLocation(Context context, String value) {
        writeStringPref(context, "location", value);
    }

    public static void putLongitude(Context context, String value) {
        writeStringPref(context, "longitude", value);
    }

    public static void putMerchantNo(Context context, String value) {
        writeStringPref(context, "merchantNo", value);
    }

    /**
     * ownerPatientId is plain, while putPatientId below encrypts.
     */
    public static void putOwnerPatientId(Context context, String value) {
        writeStringPref(context, "ownerPatientId", value);
    }

    public static void putPapersNo(Context context, String value) {
        writeStringPref(context, "papersNo", NXAESEncryptUtils.encrypt(value));
    }

    /**
     * Encrypted on write; getPatientId decrypts only a non-empty stored value.
     */
    public static void putPatientId(Context context, String value) {
        writeStringPref(context, "patientId", NXAESEncryptUtils.encrypt(value));
    }

    public static void putPatientName(Context context, String value) {
        writeStringPref(context, "patientName", value);
    }

    /**
     * phoneNo is encrypted like the token, but clearing leaves it in place.
     */
    public static void putPhoneNo(Context context, String value) {
        writeStringPref(context, "phoneNo", NXAESEncryptUtils.encrypt(value));
    }

    public static void putSavedLevel(Context context, String value) {
        writeStringPref(context, "savedLevel", value);
    }

    public static void putSavedType(Context context, String value) {
        writeStringPref(context, "savedType", value);
    }

    /**
     * Goes through the long helper, matching readLongPref in getServiceCode.
     */
    public static void putServiceCode(Context context, long value) {
        writeLongPref(context, "serviceCode", value);
    }

    public static void putSigningKey(Context context, String value) {
        writeStringPref(context, "signingKey", NXAESEncryptUtils.encrypt(value));
    }

    /**
     * tImId is encrypted before storage and is decrypted by getTImId.
     */
    public static void putTImId(Context context, String value) {
        writeStringPref(context, "tImId", NXAESEncryptUtils.encrypt(value));
    }

    public static void putTImToken(Context context, String value) {
        writeStringPref(context, "tImToken", NXAESEncryptUtils.encrypt(value));
    }

    /**
     * token is in clearCache's list, so clearing drops it together with userId and signingKey.
     */
    public static void putToken(Context context, String value) {
        writeStringPref(context, "token", NXAESEncryptUtils.encrypt(value));
    }

    public static void putTypeHospSelected(Context context, int value) {
        writeIntPref(context, "typeHospSelected", value);
    }

    /**
     * typeSelected is written as an int under the key getTypeSelected reads.
     */
    public static void putTypeSelected(Context context, int value) {
        writeIntPref(context, "typeSelected", value);
    }

    public static void putUserId(Context context, String value) {
        writeStringPref(context, "userId", NXAESEncryptUtils.encrypt(value));
    }

    /**
     * userName is encrypted before storage and decrypted by getUserName.
     */
    public static void putUserName(Context context, String value) {
        writeStringPref(context, "userName", NXAESEncryptUtils.encrypt(value));
    }

    /**
     * Encrypted under the key shared with getUserPwd and clearCache.
     */
    public static void putUserPwd(Context context, String value) {
        writeStringPref(context, "", NXAESEncryptUtils.encrypt(value));
    }

    /**
     * Serialization happens before the store is touched. A NotSerializableException or other
     * IOException therefore only prints the trace and leaves any earlier entry under baseCacheKey
     * in place.
     */
    public static void saveCache(Context context, BaseCache cache, String baseCacheKey) {
        try {
            ByteArrayOutputStream byteOstream = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOstream);
            out.writeObject(cache);
            // Base64 turns the bytes into an ASCII string for the string-valued store;
            // getCache(Context, String, String) reverses this.
            String activityStr = new String(Base64.encodeBase64(byteOstream.toByteArray()));
            SharedPrefUtils preferences = SharedPrefUtils.getInstance("User", context);
            // Both the removal and the put go to the store instance fetched once just above.
            preferences.remove(baseCacheKey);
            preferences.putString(baseCacheKey, activityStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores any serializable object (a Thrift response, say) under cacheKey, the way saveCache does
     * for a BaseCache.
     */
    public static void saveCache(Context context, String cacheKey, Object value) {
        // Unlike the BaseCache version, there is no remove before the put, and getCache(Context,
        // String) reads the result back with no key check.
        try {
            ByteArrayOutputStream byteOstream = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOstream);
            out.writeObject(value);
            // Closing before toByteArray flushes the object stream's buffer into byteOstream, so
            // the Base64 text covers the whole object.
            out.close();
            SharedPrefUtils.getInstance("User", context).putString(cacheKey, new String(Base64.encodeBase64(byteOstream.toByteArray())));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
