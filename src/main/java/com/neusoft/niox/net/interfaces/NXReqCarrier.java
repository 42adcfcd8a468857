package com.neusoft.niox.net.interfaces;

import android.content.Context;

import com.neusoft.niox.net.NXNetImplementation;
import com.telralor.api1.tf.Api1;
import com.telralor.api1.tf.base.RespHeader;

import org.apache.thrift.TException;

/**
 * Description: 作为网络请求的基础接口<br/>
 * 网络请求类
 * <p/>
 */
public interface NXReqCarrier<RESP> {


    /**
     * 填入Header
     *
     * @param netImpl
     */
    void createHeaderBy(NXNetImplementation netImpl);

    /**
     * @param client
     * @return
     * @throws TException
     */
    RESP fetchDataFrom(Api1.Client client) throws TException;

    /**
     * 用于获取响应的Header
     *
     * @return
     */
    RespHeader getResponseHeader(RESP response);


    /**
     * 处理
     *
     * @param resp    data
     * @param context ui
     */
    void postProcess(RESP resp, Context context);


}
