package com.neusoft.niox.main.base;

import android.widget.BaseAdapter;

/**
 * BaseAdapter，列表适配器的基类
 */
public abstract class NXBaseAdapter extends BaseAdapter {
}
