/*
 * Adapts the generated modify-patient request to the shared carrier contract: the network
 * implementation fills its header, this object is sent through the client's modifyPatient call,
 * and the reply's header is returned.
 */
package com.neusoft.niox.net.models;

import android.content.Context;

import com.neusoft.niox.net.NXNetImplementation;
import com.neusoft.niox.net.interfaces.NXReqCarrier;
import com.telralor.api1.tf.Api1;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.req.ModifyPatientReq;
import com.telralor.api1.tf.resp.ModifyPatientResp;

import org.apache.thrift.TException;

/**
 * 修改就诊人的请求
 */

public class NXModifyPatientReq extends ModifyPatientReq implements NXReqCarrier<ModifyPatientResp> {

    @Override
    public void createHeaderBy(NXNetImplementation netImpl) {
        super.setHeader(netImpl.createReqHeader(true));
    }

    @Override
    public ModifyPatientResp fetchDataFrom(Api1.Client client) throws TException {
        return client.modifyPatient(this);
    }


    @Override
    public RespHeader getResponseHeader(ModifyPatientResp response) {
        return response.getHeader();
    }

    /**
     * Left empty, so a modify reply triggers no extra work in this carrier.
     */
    @Override
    public void postProcess(ModifyPatientResp resp, Context context) {

    }
}
