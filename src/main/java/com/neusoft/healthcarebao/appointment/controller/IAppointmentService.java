package com.neusoft.healthcarebao.appointment.controller;

import com.neusoft.healthcarebao.appointment.model.AppointOrderDto;
import com.neusoft.healthcarebao.appointment.model.CityDto;
import com.neusoft.healthcarebao.appointment.model.DocPointsDto;
import com.neusoft.healthcarebao.appointment.model.DoctorDto;
import com.neusoft.healthcarebao.appointment.model.ExpertsDto;
import com.neusoft.healthcarebao.appointment.model.GetRegDepartmentsDto;
import com.neusoft.healthcarebao.appointment.model.HospitalInfoDto;
import com.neusoft.healthcarebao.appointment.model.HospitalListDto;
import com.neusoft.healthcarebao.appointment.model.HotDeptsDto;
import com.neusoft.healthcarebao.appointment.model.MapDto;
import com.neusoft.healthcarebao.appointment.model.MedCardsDto;
import com.neusoft.healthcarebao.appointment.model.OrderRecipeRequstDto;
import com.neusoft.healthcarebao.appointment.model.OrderRecipeResultDto;
import com.neusoft.healthcarebao.appointment.model.PayWayDto;
import com.neusoft.healthcarebao.appointment.model.RecipeInfoDto;
import com.neusoft.healthcarebao.appointment.model.RegDetailDto;
import com.neusoft.healthcarebao.appointment.model.RegTargetsDto;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.pay.model.DiseasesDto;

import java.util.List;

/**
 * 预约公共接口
 */
public interface IAppointmentService {

    /**
     * 获取城市列表
     *
     * @param areaId
     *            父Id
     * @return
     */
    public List<CityDto> getCities(long areaId) throws NetworkException;

    /**
     * 获取医院列表
     *
     * @param areaId
     *            ,区域Id多个areaId以逗号分隔
     * @param hospName
     *            ;医院名字
     * @return
     */
    public List<HospitalListDto> getHosps(String areaId, String hospName)
            throws NetworkException;

    /**
     * 获取医院科室列表
     *
     * @param hospId
     *            医院Id
     * @return
     */
    public List<GetRegDepartmentsDto> GetDepts(String hospId)
            throws NetworkException;

    /**
     * 获取热门科室列表
     *
     * @return List<HotDeptsDto>
     */
    public List<HotDeptsDto> getHotDepts(String hospId) throws NetworkException;

    /**
     * 获取科室医生列表
     *
     * @param hospId
     *            ;医院Id
     * @param deptId
     *            ;科室ID
     * @return
     */
    public String GetDrs(String hospId, String deptId) throws NetworkException;

    /**
     * 获取医院地图列表
     *
     * @param hospId
     *            医院ID
     * @return
     */
    public List<MapDto> getHospMaps(String hospId) throws NetworkException;

    /**
     * 获取支付方式
     *
     * @param hospId
     * @return
     * @throws NetworkException
     */
    public List<PayWayDto> getPayWays(String hospId) throws NetworkException;

    /**
     * 获取支付url
     *
     * @param hospId
     *            ,orderId,payType
     * @return
     * @throws NetworkException
     */
    public String getPayInfo(String hospId, String orderId, String payType)
            throws NetworkException;

    /**
     * 获取专家介绍
     *
     * @param hospId
     *            医院ID
     * @return
     */
    public List<ExpertsDto> getExperts(String hospId) throws NetworkException;

    /**
     * 查询指定医院信息
     *
     * @param hospId
     *            ;医院ID
     * @param json
     *            ={sort:标识是否返回所有科室排序标识 0：正常排序，1：热门科室优先,字段不传默认为0}
     * @return
     */
    public HospitalInfoDto getHosp(String json, String hospId)
            throws NetworkException;

    /**
     * 获取就诊人卡列表
     */
    public List<MedCardsDto> getMedCards(String json, String hospId)
            throws NetworkException;

    /**
     * 根据就诊人卡id获取就诊人数据
     */
    public String regCardNo(MedCardsDto json) throws NetworkException;

    /**
     * 取消挂号
     */
    public boolean cancelReg(String regId, String hospId)
            throws NetworkException;

    /**
     * 根据医院ID获取患者支持的卡类
     */
    public List<MedCardsDto> getDictData(String json, String hospId)
            throws NetworkException;

    /**
     * 绑定门诊卡
     */
    public String bindMedCard(MedCardsDto json) throws NetworkException;

    /**
     * 绑定住院号
     */
    public String bindInpatientNo(MedCardsDto json) throws NetworkException;

    /**
     * 查询药师处方信息
     */
    public List<RecipeInfoDto> getNewRecipeInfos(String patientId,
                                                 String hospId, String recipeDateBegin, String recipeDateEnd,
                                                 String start, String limit) throws NetworkException;

    /**
     * 查询处方单信息
     *
     * @param patientId
     * @param hospId
     * @return
     * @throws NetworkException
     */
    public List<RecipeInfoDto> getRecipeInfos(String patientId, String hospId)
            throws NetworkException;

    /**
     * 购药
     *
     * @return
     * @throws NetworkException
     */
    public OrderRecipeResultDto orderRecipe(OrderRecipeRequstDto orderRecipeRequstDto)
            throws NetworkException;

    /**
     * 获取诊断项
     *
     * @return
     * @throws NetworkException
     */
    public List<DiseasesDto> getDiseases(String json, String hospId,
                                         String length, String length2, String diseasesName,
                                         String regLevelId) throws NetworkException;

    /**
     * 单独获取某个诊断的详情
     *
     * @param json
     * @return
     * @throws NetworkException
     */
    public DiseasesDto getDisease(String json) throws NetworkException;

    /**
     * 获取医生信息
     *
     * @param json
     * @param hospId
     * @return
     * @throws NetworkException
     */
    public DoctorDto getDr(String json, String hospId) throws NetworkException;

    /**
     * 获取医生号源
     *
     * @param drId
     * @param json
     * @return
     * @throws NetworkException
     */
    public String getDrPoints(String drId, String json) throws NetworkException;

    /**
     * 挂号
     *
     * @param json
     * @return
     * @throws NetworkException
     */
    public AppointOrderDto regPoint(RegTargetsDto json) throws NetworkException;

    /**
     * 获取预约的挂号详情
     *
     * @param docId
     * @param hospId
     * @return
     * @throws NetworkException
     */
    public RegDetailDto getReg(String docId, String hospId)
            throws NetworkException;

    /**
     * 锁定医生号源
     *
     * @return
     * @throws NetworkException
     */
    public AppointOrderDto ocpyDrPoint(DocPointsDto json)
            throws NetworkException;

    /**
     * 描述症状病历
     */
    public boolean descSymptom(String hospId, String orderId, String json)
            throws NetworkException;
}
