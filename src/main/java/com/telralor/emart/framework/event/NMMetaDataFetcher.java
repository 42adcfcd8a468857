/*
 * Supplies user, device and session values, such as ids, phone number, token, signing key, gender,
 * name and avatar URL.
 */
package com.telralor.emart.framework.event;

public interface NMMetaDataFetcher {
    String getUserId_2();

    String getDeviceId_2();

    String getPhoneNumber();

    String getToken();

    String getSigningKey();

    int getGender();

    String getUserName();

    String getAvatarUrl();
}
