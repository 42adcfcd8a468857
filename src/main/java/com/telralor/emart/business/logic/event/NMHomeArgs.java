/*
 * Home-page event args holding banner and category lists; the constructor swaps null lists for
 * empty ones, so neither getter returns null.
 */
package com.telralor.emart.business.logic.event;

import com.telralor.api1.tf.base.RespHeader;
import com.telralor.emart.business.thrift.resp.BannersDto;
import com.telralor.emart.business.thrift.resp.ProCatDto;
import com.telralor.emart.framework.event.NMEventArgs;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：轮播图和商品分类
 */
public class NMHomeArgs extends NMEventArgs {

	private List<BannersDto> bannersDtos;
	private List<ProCatDto> proCatDtos;

	public NMHomeArgs(RespHeader respHeader, List<BannersDto> bannersDtos, List<ProCatDto> proCatDtos) {
		super(respHeader);
		// NMLogic passes null for both lists when no response was parsed, so a failed call shows
		// up here as two empty lists.
		this.bannersDtos = bannersDtos == null ? new ArrayList<BannersDto>() : bannersDtos;
		this.proCatDtos = proCatDtos == null ? new ArrayList<ProCatDto>() : proCatDtos;
	}

	public List<BannersDto> getBannersDtos() {
		return bannersDtos;
	}

	public List<ProCatDto> getProCatDtos() {
		return proCatDtos;
	}
}
