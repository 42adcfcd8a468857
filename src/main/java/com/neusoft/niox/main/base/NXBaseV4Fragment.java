package com.neusoft.niox.main.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleHelper;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * BaseFragment（support v4版本，用于ViewPager等support的Fragment容器）
 */
public abstract class NXBaseV4Fragment extends RxFragment {

	protected NetServiceImplByThrift nioxApi;

	/**
	 * 创建contentView
	 */
	protected abstract View initView(View view, LayoutInflater inflater, ViewGroup container);

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		nioxApi = NetServiceImplByThrift.getInstance(context.getApplicationContext());
		AutoScaleHelper.getInstance(context).setDefaultDeviceSize();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View contentView = initView(null, inflater, container);
		LogUtils.getLog().d("onCreateView", this.getClass().getSimpleName());
		return contentView;
	}
}
