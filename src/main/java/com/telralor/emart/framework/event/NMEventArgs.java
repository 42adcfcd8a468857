/*
 * Abstract base for event payloads built on a response header, exposing the header itself, its
 * message and its status code.
 */
package com.telralor.emart.framework.event;

import com.telralor.api1.tf.base.RespHeader;

public abstract class NMEventArgs {

    protected RespHeader respHeader;

    public NMEventArgs(RespHeader respHeader) {
        this.respHeader = respHeader;
    }

    public String getErrorMsg() {
        return respHeader.getMsg();
    }

    public RespHeader getRespHeader() {
        return respHeader;
    }

    public int getStatus() {
        int status = 0;

        // Any exception thrown while reading the status is printed and 0 is returned in its place.
        try {
            status = respHeader.getStatus();
        }
        catch (Exception err) {
            err.printStackTrace();
        }

        return status;
    }
}
