/*
 * Loads bitmaps by a remote or local file name through two cache tiers, an in-memory LRU cache and
 * a disk LRU cache, falling back to a network download or a local file read when both miss. A
 * single shared instance opens both static caches when it is created, so getImageLoader must run
 * before anything else touches them. The synchronous load writes fetched results back with store,
 * which fills both tiers and flushes the disk cache.
 */
package com.neusoft.niox.utils.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.neusoft.niox.utils.NXBitmapUtils;
import com.telralor.api1.tf.resp.FileDownloadResp;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.LogUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NXImageLoader {

	/**
	 * Memory budget in bytes, one fifth of the heap limit; a 64 MiB heap gives about 13 MiB. The
	 * memory cache helper counts each bitmap as its row bytes times its height.
	 */
	private static final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 5);

	private static LogUtils logger = LogUtils.getLog();

	/**
	 * Created lazily by getImageLoader, so both caches are opened only once, on the first call.
	 */
	private static NXImageLoader instance = null;

	private NXImageLoader(Context context) {
		openMemoryCache();
		openDiskCache(context);
	}
	
	/**
	 * Fetches the file through the shared Thrift service, decodes it and stores it in both caches.
	 * Returns null when the response is null, has no bytes, cannot be decoded, or an exception is
	 * thrown; the exception is logged.
	 */
	private Bitmap downloadPic2(String remoteFile){
		Bitmap bitmap = null;
		
		try {
			NetServiceImplByThrift myService = NetServiceImplByThrift.getInstance(null);
			FileDownloadResp resp = myService.fileDownload(remoteFile);
			
			if (null != resp && 0 < resp.getDownloadSize()){
				bitmap = decodeBytes(resp.getFileContent());
				
				store(remoteFile, bitmap);
			}
		}catch (Exception e) {
			logger.e("NXImageLoader", "in downloadPic(), ERROR !!", e);
		}
		return bitmap;
	}
	
	/**
	 * Returns null for a null or zero-length array; otherwise it returns BitmapFactory's result,
	 * which is itself null if the bytes are not a decodable image.
	 */
	private Bitmap decodeBytes(byte[] input) {
		Bitmap bitmap = null;
		
		if( null != input){
			int count = input.length;
			
			if (0 != count){
				bitmap = BitmapFactory.decodeByteArray(input, 0, count);
			}
		}
		
		return bitmap;
	}

	/**
	 * 打开Disk Cache
	 * @param context 上下文环境
	 */
	private void openDiskCache(Context context){
		// Disk budget is 100 * 1024 * 1024 * 5 = 524,288,000 bytes (500 MiB), which still fits in
		// an int.
		NXDiskLruCacheHelper.openCache(context, 1, 100 * 1024 * 1024 * 5);
	}
	
	/**
	 * 打开Memory Cache
	 */
	private void openMemoryCache(){
		NXLruCacheHelper.openCache(cacheSize);
	}
	
	/**
	 * 获取ImageLoader单例
	 * @param context 上下文环境
	 * @return 单例对象
	 */
	public static synchronized NXImageLoader getImageLoader(Context context){
		if(instance == null){
			instance = new NXImageLoader(context);
		}
		return instance;
	}
	
	/**
	 * 关闭
	 */
	public void close(){
		NXDiskLruCacheHelper.closeCache();
		NXLruCacheHelper.closeCache();
	}
	
	/**
	 * 刷新
	 */
	public void flush(){
		NXDiskLruCacheHelper.flush();
	}
	
	/**
	 * 读入图片
	 */
	public Bitmap load(String remoteFilename, boolean isNet){
		Bitmap bitmap = null;
		
		try{
			if (!TextUtils.isEmpty(remoteFilename)){
				logger.d("NXImageLoader", "in load(), remoteFilename=" + remoteFilename );
				
				//	(1)在LRUCache中寻找
				bitmap = NXLruCacheHelper.load(remoteFilename);
				
				if(bitmap != null){
					return bitmap;
				}
				
				//	(2)在DiskLRUCache中寻找
				if (NXDiskLruCacheHelper.hasCache(remoteFilename)){
					bitmap = NXDiskLruCacheHelper.load(remoteFilename);
						
					// Promotes a disk hit into memory so the next lookup returns at step (1).
					NXLruCacheHelper.dump(remoteFilename, bitmap);
				}
				//	(3)下载或读取
				else{				
					if (isNet){
						bitmap = downloadPic2(remoteFilename);
					}else{
						bitmap = NXBitmapUtils.getBitmapFromLocal(remoteFilename);
					}
						
					// store ignores a null bitmap, so a failed fetch caches nothing.
					store(remoteFilename, bitmap);
				}
			}
		}catch (Exception e) {
			logger.e("NXImageLoader", "in load(), ERROR !!", e);
		}
		
		return bitmap;
	}
	
	/**
	 * 加载图片过程异步
	 */
	public void load(final String remoteFilename, final ImageView imageView, final boolean isNet) {
	  try {
		  if (!TextUtils.isEmpty(remoteFilename) && imageView != null) {
		   //(1)在LRUCache中寻找
	       Bitmap bitmap = NXLruCacheHelper.load(remoteFilename);
	         
	       if (bitmap != null) {
	          imageView.setImageBitmap(bitmap);
	       } else {
	    	   // Because observeOn precedes map, the map body runs on an io thread rather than the
	    	   // caller's.
	    	   Observable.just(remoteFilename).observeOn(Schedulers.io())
	             .map(new Func1<String, Bitmap>() {
	            
	               @Override
	               public Bitmap call(String t) {
	            	   Bitmap result = null;
	            	   
	            	   try{
	                  //(2)在DiskLRUCache中寻找
	                  if (NXDiskLruCacheHelper.hasCache(t)){
	            		  result = NXDiskLruCacheHelper.load(t);
	            	   }else{
	            		   // (3)查询网络
	            		   if (isNet){
	            		         result = downloadPic2(remoteFilename);
	            		       }else{
	            		         result = NXBitmapUtils.getBitmapFromLocal(remoteFilename);
	            		       }
	            	       }
	            	   }catch(Exception e){
	            		   logger.e("NXImageLoader","get bitmap from diskCache or network", e);
	            	   }
	            	   
	                   return result;
	               }
			})
		       .observeOn(AndroidSchedulers.mainThread())
		       .subscribe(new Subscriber<Bitmap>() {
		                @Override
		                public void onNext(Bitmap result) {
		                     if (result != null) {
		                    	 imageView.setVisibility(View.VISIBLE);
		                           imageView.setImageBitmap(result);
		                      } else {
		                    	  imageView.setVisibility(View.GONE);
		                      }
		                  }
		                  @Override
		                  public void onCompleted() {
		            	    unsubscribe();
		                  }
		                  @Override
		                  public void onError(Throwable e) {
		            	    // onError leaves the view unchanged; only onNext changes it.
		            	    unsubscribe();
		                  }
			});
	       }
	    }
	  } catch (Exception e) {
	    logger.e("NXImageLoader", "in load(), ERROR !!", e);
	  }
	}
	
	/**
	 * 存储图片
	 */
	public void store(String remoteFilename, Bitmap bitmap){
		try{
			if (!TextUtils.isEmpty(remoteFilename) && null != bitmap){
				NXLruCacheHelper.dump(remoteFilename, bitmap);
				NXDiskLruCacheHelper.dump(bitmap, remoteFilename);
				flush();
				
				logger.d("NXImageLoader", "in store(), remoteFilename=" + remoteFilename
						+ ", hasCache=" + NXDiskLruCacheHelper.hasCache(remoteFilename));
			}
		}catch(Exception e){
			logger.e("NXImageLoader", "in store(), ERROR !!", e);
		}
	}
}
