/*
 * Maps payment-way codes and bank ids to drawable and string resource ids. The named constants
 * cover the main payment ways. Each lookup falls back to a union-pay icon, the cicc_yinlian icon,
 * or inhospitals_pay_way6 when a code has no case, so unknown input still yields a valid resource
 * id.
 */
package com.neusoft.niox.utils;

import com.neusoft.niox.R;

/**
 * 支付方式、银行对应的图标和名称资源
 *
 */
public class NXPayUtils {
	/**
	 * These codes are shared by payWayIconResId and payWayNameResId; 11 and 20 are separate codes
	 * that reuse the icons of 1 and 2.
	 */
	public static final int UNION_PAY = 1;  //银联
	public static final int ALI_PAY = 2;  //支付宝
	public static final int WECHAT_PAY = 3; //微信
	public static final int ICBC_PAY = 4;  //工行
	public static final int CMB_PAY = 9; //招商
	public static final int ZHONG_JIN_PAY = 10;  //中金
	public static final int UNION_PAY_NEW = 11;  //新银联
	public static final int ALI_PAY_NEW = 20;  //新支付宝
	
	/**
	 * Maps bank ids to cicc_ bank icons. Unknown ids keep the default cicc_yinlian, and so do 888,
	 * 891, 892 and 900, which are listed explicitly.
	 */
	public static int ciccIconResId(int bankId){
		int resId = R.drawable.cicc_yinlian;  //默认为银联
		
		switch (bankId) {
			case 100: resId = R.drawable.cicc_zhongguoyouzheng; break;
			
			case 301: resId = R.drawable.cicc_jiaotong; break;
			case 302: resId = R.drawable.cicc_zhongxin; break;
			case 303: resId = R.drawable.cicc_zhongguoguangda; break;		
			case 304: resId = R.drawable.cicc_huaxia; break;
			case 305: resId = R.drawable.cicc_zhongguominsheng; break;
			case 306: resId = R.drawable.cicc_guangfa; break;
			case 307: resId = R.drawable.cicc_pingan; break;		
			case 308: resId = R.drawable.cicc_zhaoshang; break;
			case 309: resId = R.drawable.cicc_xingye; break;		
			case 310: resId = R.drawable.cicc_pufa; break;		
			case 311: resId = R.drawable.cicc_hengfeng; break;		
			
			case 102: resId = R.drawable.cicc_gonghang; break;
			case 103: resId = R.drawable.cicc_nongye; break;
			case 104: resId = R.drawable.cicc_zhongguo; break;
			case 105: resId = R.drawable.cicc_jianshe; break;
			
			case 316: resId = R.drawable.cicc_zheshang; break;			
			case 317: resId = R.drawable.cicc_bohai; break;	
			case 889: resId = R.drawable.cicc_zhongjin; break;
			case 1405: resId = R.drawable.cicc_guangzhounongshang; break;
			case 1565: resId = R.drawable.cicc_yinghuainongshanghang; break;	
			
						
			case 401: resId = R.drawable.cicc_shanghai; break;
			case 403: resId = R.drawable.cicc_beijing; break;
			
			case 408: resId = R.drawable.cicc_ningbo; break;
			case 409: resId = R.drawable.cicc_qilu; break;
			case 422: resId = R.drawable.cicc_hebei; break;	
			case 423: resId = R.drawable.cicc_hangzhou; break;
			case 424: resId = R.drawable.cicc_nanjing; break;	
			case 434: resId = R.drawable.cicc_tianjin; break;
			case 440: resId = R.drawable.cicc_huishang; break;
			case 442: resId = R.drawable.cicc_haerbin; break;
			case 443: resId = R.drawable.cicc_guiyang; break;	
			case 447: resId = R.drawable.cicc_lanzhou; break;
			case 448: resId = R.drawable.cicc_nanchang; break;
			case 450: resId = R.drawable.cicc_qingdao; break;
			case 700: resId = R.drawable.cicc_cfca; break;
			// These ids fall through to default and keep the union-pay icon rather than a
			// bank-specific one.
			case 888:
			case 891:
			case 892:
			case 900: 
			default: break;
		}
		
		return resId;		
	}
	
	/**
	 * 支付方式对应的图标
	 */
	public static int payWayIconResId(int payWay){
		int resId;
		switch (payWay) {			
			// The older and newer codes of the same way share an icon: 1 and 11 both use
			// union_pay_icon, and 2 and 20 both use alipay_zhi_icon.
			case UNION_PAY: 
			case UNION_PAY_NEW:
				resId = R.drawable.union_pay_icon; break;
			case ALI_PAY: 
			case ALI_PAY_NEW: resId = R.drawable.alipay_zhi_icon; break;
			case WECHAT_PAY: resId = R.drawable.wechat_pay_icon; break;
			case ICBC_PAY: resId = R.drawable.icbc_pay_icon; break;			
			case CMB_PAY: resId = R.drawable.cmb_pay_icon; break;  //招商银行
			case ZHONG_JIN_PAY: resId = R.drawable.zhongjin_pay; break;
				default:resId = R.drawable.union_pay_icon;break;
		}
		
		return resId;		
	}
	/**
	 * Insurance payment codes use their own numbering: only 32 and 71 have icons, and every other
	 * code gets union_pay_icon.
	 */
	public static int payWayInsuranceIconResId(int payWay){
		int resId;
		switch (payWay) {
			case 32: resId = R.drawable.alipay_zhi_icon; break;
			case 71: resId = R.drawable.wechat_pay_icon; break;
				default:resId = R.drawable.union_pay_icon;break;
		}
		
		return resId;		
	}
	/**
	 * Uses the same codes as payWayInsuranceIconResId, and any other code falls back to
	 * inhospitals_pay_way6.
	 */
	public static int payWayInsuranceNameResId(int payWay){
		int resId;	
		switch (payWay) {
			case 32: resId = R.string.insurance_pay_way32; break;
			case 71: resId = R.string.insurance_pay_way71; break;
			default:resId = R.string.inhospitals_pay_way6;break;
		}
		
		return resId;		
	}
	
	/**
	 * Unlike the icon lookup, 11 has its own name resource, while 20 reuses the name for 2. Code 6
	 * and any unknown code both give inhospitals_pay_way6. Code 32 yields inhospitals_pay_way32
	 * here, not the insurance_pay_way32 returned by payWayInsuranceNameResId.
	 */
	public static int payWayNameResId(int payWay) {
		int resId;
		switch (payWay) {
			case UNION_PAY:	resId = R.string.inhospitals_pay_way1;break;
			case ALI_PAY: resId = R.string.inhospitals_pay_way2; break;  //支付宝
			case WECHAT_PAY: resId = R.string.inhospitals_pay_way3; break;
			case ICBC_PAY: resId = R.string.inhospitals_pay_way4; break;					
			case CMB_PAY: resId = R.string.inhospitals_pay_way5; break;  //招商银行支付
			case 6: resId = R.string.inhospitals_pay_way6; break;
			case 21: resId = R.string.inhospitals_pay_way21; break;
			case ZHONG_JIN_PAY: resId = R.string.inhospitals_pay_way10; break;
			case UNION_PAY_NEW: resId = R.string.inhospitals_pay_way11; break;
			case ALI_PAY_NEW: resId = R.string.inhospitals_pay_way2; break;
			case 31: resId = R.string.inhospitals_pay_way31; break;  
			case 32: resId = R.string.inhospitals_pay_way32; break;  
				
			default:resId = R.string.inhospitals_pay_way6;break;	
		}
		return resId;		
	}
}
