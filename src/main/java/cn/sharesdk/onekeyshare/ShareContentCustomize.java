/*
 * Adjusts share parameters per platform just before sharing. For Sina Weibo only, it clears both
 * the image data and the image path and switches the share type to text, so Weibo gets a text-only
 * share. Every other platform passes through unchanged.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;

//----------------------------------------------------------------------
// 分項シェアコールバック
public class ShareContentCustomize implements ShareContentCustomizeCallback
{
	////////////////////////////////////////////////////////////////////
	// コンストラクタ

	/**
	 * インスタンス化する
	 */
	public ShareContentCustomize( )
	{

	}


	////////////////////////////////////////////////////////////////////
	// ShareContentCustomizeCallback

	/**
	 * 配置シェア要求
	 */
	@Override
	public void onShare( Platform platform, Platform.ShareParams params )
	{
		if( platform.getName( ).equals( SinaWeibo.NAME ) )
		{
			params.setImageData( null );
			params.setImagePath( null );
			params.setShareType( Platform.SHARE_TEXT );
		}
	}
}
