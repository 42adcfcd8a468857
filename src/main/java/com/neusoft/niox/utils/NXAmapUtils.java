package com.neusoft.niox.utils;

import android.text.TextUtils;

public class NXAmapUtils {

	/**
	 * 获取高德地图显示一个坐标的链接地址
	 * @param longitude 经度  
	 * @param latitude 纬度
	 * @param name
	 * @return 地址
	 */
	public static String getLocationUrl(double longitude, double latitude, String name){
		StringBuffer sb = new StringBuffer("http://m.amap.com/");  //地图显示一个坐标		
		// Longitude comes before latitude, e.g. "?q=116.3,39.9".
		sb.append("?q=" + longitude + "," + latitude); 
		if(!TextUtils.isEmpty(name)){
			sb.append("&name=" + name); 
		}
		
		return sb.toString();
	}
	
	/**
	 * 获取高德地图中显示从一个坐标到另一个坐标的路径的链接地址
	 * @param longitudeFrom 出行起点经度
	 * @param latitudeFrom 出行起点纬度
	 * @param longitudeTo 目标点经度
	 * @param latitudeTo 目标点纬度
	 * @return 地址
	 */
	public static String getPathUrl(double longitudeFrom, double latitudeFrom, double longitudeTo, double latitudeTo){
		// Empty names leave the points unlabelled; type 0 and opt 0 mean driving and the fastest
		// route, per the parameters described below.
		return getPathUrl(longitudeFrom, latitudeFrom, "", longitudeTo, latitudeTo, "", 0, 0);
	}
	
	/**
	 * 获得高德地图链接地址
	 * 显示出行路径
	 * @param longitudeFrom  出行起点经度
	 * @param latitudeFrom  出行起点纬度
	 * @param nameFrom  出行起点地点名称，可为空
	 * @param longitudeTo 目标点经度
	 * @param latitudeTo 目标点纬度
	 * @param nameTo 目标点地点名称，可为空
	 * @param type  0：驾车，1：公交，2：步行，3：地图首页
	 * @param opt 出行路线规划方式, 0：速度最快；1：路程最短；2：不走高速;3：躲避拥堵 
	 * @return 求得的URL
	 */
	public static String getPathUrl(double longitudeFrom, double latitudeFrom,String nameFrom,  
									double longitudeTo, double latitudeTo, String nameTo,
										int type, int opt){
		StringBuffer sb = new StringBuffer("http://m.amap.com/");  //显示路径
		// A name is trimmed and put in brackets after its point, e.g. "from=116.3,39.9(Home)"; an
		// empty or null name adds nothing.
		sb.append("?from=" + longitudeFrom + "," + latitudeFrom + 
				(TextUtils.isEmpty(nameFrom) ? "" : "(" + nameFrom.trim() + ")")); 
		sb.append("&to=" + longitudeTo + "," + latitudeTo + 
					(TextUtils.isEmpty(nameTo) ? "" : "(" + nameTo.trim() + ")"));
		sb.append("&type=" + type);  
		sb.append("&opt=" + opt);
		
		return sb.toString();
	}
}
