package com.telralor.logic.net;

import android.content.Context;

public class NetServiceImplByThrift
{
	public static boolean isOfficialUnionPay = false;

	public static NetServiceImplByThrift getInstance(Context context)
	{
		return null;
	}

	public static void setUp(Context context)
	{
	}

	public static void setInfo(String host, int port, int sslPort, boolean officialUnionPay)
	{
	}

	public static String getUserid()
	{
		return null;
	}
}
