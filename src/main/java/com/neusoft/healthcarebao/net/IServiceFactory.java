package com.neusoft.healthcarebao.net;

import android.content.Context;

import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.diagnosis.controller.ITreatService;
import com.neusoft.healthcarebao.expert.controller.ExpertService;
import com.neusoft.healthcarebao.guidDiagnosis.controller.IComService;
import com.neusoft.healthcarebao.invisit.controller.IInPatientService;
import com.neusoft.healthcarebao.invisit.controller.IWaitingService;
import com.neusoft.healthcarebao.outvisit.controller.IOutVisitService;
import com.neusoft.healthcarebao.pay.controller.IPayService;
import com.neusoft.healthcarebao.report.controller.ReportService;
import com.neusoft.healthcarebao.setting.controller.ISettingService;
import com.neusoft.healthcarebao.user.controller.IUserService;

/**
 * HTTP接口实现抽象工厂接口
 */
public interface IServiceFactory {
    /**
     * 设置Activity环境
     * 某些环境下需要使用Activity环境
     * 
     * @param context
     */
    void setContext(Context context);
    
    /**
     * 创建用户服务接口
     * 
     * @return
     */
    IUserService CreateUserService();

    /**
     * 创建候诊服务接口
     *
     * @return
     */
    IWaitingService CreateWaitingService();

    /*
     * 在院患者服务接口
     */
    IInPatientService CreateInPatientService();
    
    /**
     * 创建预约服务接口
     *
     * @return 
     */
    IAppointmentService CreateAppointmentService();
    /**
     * 专家预约接口
     */
    ExpertService CreateExpertService();

    /**
     * 支付服务接口
     */
    IPayService createPayService();
    /**
     * 查询报告服务接口
     */
    ReportService CreateReportService();

    /**
     * 获取门诊服务接口
     */
    IOutVisitService CreateOutVisitService();

    /**
     * 指南
     */
    IComService CreateComService();

    /**
     * 诊疗服务接口
     */
    ITreatService CreateTreatService();

    /**
     * 设置服务接口
     */
    ISettingService CreateSettingService();
}
