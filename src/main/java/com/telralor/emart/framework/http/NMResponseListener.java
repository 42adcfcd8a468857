/*
 * Callback that receives a response body as a JSON string.
 */
package com.telralor.emart.framework.http;

public interface NMResponseListener {
    void onResponse(String json);
}
