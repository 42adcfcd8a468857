/*
 * Each constant is one bit of a hospital's service code. isSupport reads the stored code for a
 * hospital from the local database and tests that bit. Bits 6 to 11 and 16 have no constant here.
 */
package com.neusoft.niox.main.hospital;

import com.neusoft.niox.db.NXDbManager;
import com.neusoft.niox.db.model.NXServiceCode;

/**
 * 医院开通的服务：每项占服务编码中的一位，医院的服务编码是各项按位或的结果。
 * 各医院的服务编码在医院主页加载时存入本地数据库（tb_service_code）。
 */
public enum NXHospServiceCode {

	//预约挂号
	REG_REGISTER(1L),
	//挂号支付
	REG_PAY(1L << 1),
	//候诊通知
	WAITING(1L << 2),
	//检查报告
	REPORT(1L << 3),
	//处方支付
	RECIPE_PAY(1L << 4),
	//住院
	IN_PATIENT(1L << 5),
	//当天退号
	TODAY_REFUND(1L << 12),
	//处方查看
	SEE_PRESCRIPTION(1L << 13),
	//住院预交金支付
	INVISIT_MONEY(1L << 14),
	//线下不使用门诊号
	NO_CARD_NO(1L << 15),
	//未支付前显示处方项目
	NOPAYSHOWITEM(1L << 17),
	//不支持自动生成门诊号
	AUTOOUTPATIENT(1L << 18),
	//体检报告
	PHYSICAL_EXAMINATION(1L << 19),
	//检查影像图片
	PACS_PHOTO(1L << 20),
	//无身份证挂号
	NO_ID_CARD_REGISTER(1L << 21),
	//处方不可分开支付
	SEPARATE_RECIPE_DISABLED(1L << 22);

	private final long code;

	NXHospServiceCode(long code) {
		this.code = code;
	}

	public long getCode() {
		return code;
	}

	/**
	 * 按本地保存的医院服务编码判断该医院是否开通此服务；没有记录或编码无效时为不支持
	 */
	public boolean isSupport(int hospId) {
		NXServiceCode serviceCode = NXDbManager.getInstance().getServiceCodeByHospId(hospId);
		if (serviceCode == null) {
			return false;
		}
		try {
			// The stored value is trimmed and parsed as a decimal long. For example, "9" is 1 | 8,
			// so REG_REGISTER and REPORT are supported, and REG_PAY (2) is not, since 9 & 2 is 0.
			return (Long.parseLong(serviceCode.getServiceCode().trim()) & code) == code;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
