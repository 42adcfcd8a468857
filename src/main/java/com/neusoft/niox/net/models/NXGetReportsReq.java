/*
 * Adapts the generated reports request to the shared carrier contract so one network path can
 * drive it: the network implementation fills its header, the request object itself goes to the
 * client's getReports call, and the reply's header is handed back.
 */
package com.neusoft.niox.net.models;

import android.content.Context;

import com.neusoft.niox.net.NXNetImplementation;
import com.neusoft.niox.net.interfaces.NXReqCarrier;
import com.telralor.api1.tf.Api1;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.req.GetReportsReq;
import com.telralor.api1.tf.resp.GetReportsResp;

import org.apache.thrift.TException;

/**
 * 获取报告列表的请求
 */

public class NXGetReportsReq extends GetReportsReq implements NXReqCarrier<GetReportsResp> {



    @Override
    public void createHeaderBy(NXNetImplementation netImpl) {
        // Call this before fetchDataFrom, because this object is the request that gets sent and
        // must already carry the header.
        super.setHeader(netImpl.createReqHeader(true));
    }

    @Override
    public GetReportsResp fetchDataFrom(Api1.Client client) throws TException {
        return client.getReports(this);
    }


    @Override
    public RespHeader getResponseHeader(GetReportsResp response) {
        return response.getHeader();
    }


    @Override
    public void postProcess(GetReportsResp resp, Context context) {
        System.out.println();
    }


}
