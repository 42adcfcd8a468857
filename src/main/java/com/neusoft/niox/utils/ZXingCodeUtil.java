/*
 * Turns a string into a CODE_128 barcode or QR code bitmap with ZXing's MultiFormatWriter. Every
 * method follows the same path: it encodes the contents into a BitMatrix at a requested size,
 * copies each set module into a row-major ARGB int array as opaque black, and wraps that array in
 * a new Bitmap. The variants differ only in whether the size is fixed or passed in, and whether
 * the MARGIN hint is set to 0. No state is shared, so calls are independent. Unset pixels stay 0,
 * which is fully transparent, so whatever lies beneath the bitmap shows between the bars.
 */
package com.neusoft.niox.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 二维码工具类
 */
public class ZXingCodeUtil {
	/**  
	 * 生成条形码  
	 *   
	 * @param contents  
	 *            需要生成的内容  
	 * @return  
	 * @throws WriterException  
	 */  
	public static Bitmap CreateOneDCode(String contents) throws WriterException {
		// 生成条形码的宽和高  
		int width = 800;
		// These are only requested sizes. If the code needs more room, the writer can return a
		// larger matrix, so the pixel loop reads the real size back from the matrix instead of
		// using these values.
		int height = 400;

		// 条形码的编码类型  
		BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;
		MultiFormatWriter writer = new MultiFormatWriter();  
		// WriterException from encode, for contents CODE_128 cannot represent, goes straight to
		// the caller. ZXing's writers reject empty contents with IllegalArgumentException.
		BitMatrix matrix = writer.encode(  
				contents, barcodeFormat, width, height);  
		int[] pixels =null;
		Bitmap bitmap =null;
				// 内容所在区域的宽高  
		int tempWidth = matrix.getWidth();  
				int tempHeight = matrix.getHeight();  

				// A new int array is zero-filled, so every pixel starts as 0x00000000
				// (transparent), and only set modules need writing.
				pixels = new int[tempWidth * tempHeight];  
				for (int y = 0; y < tempHeight; y++) {  
					for (int x = 0; x < tempWidth; x++) {  
						// The pixels are stored row-major. For example, with a 800-pixel-wide
						// matrix, the module at x=3, y=2 lands at index 2*800+3 = 1603.
						if (matrix.get(x,y)) {
							//设置字符为黑色, 其余保持透明  
							pixels[y * tempWidth + x] = 0xff000000;  
						}  
					}  
				} 
				bitmap = Bitmap.createBitmap(tempWidth, tempHeight,  
						Bitmap.Config.ARGB_8888);  

				// Offset 0 and stride tempWidth make setPixels read the array as consecutive rows
				// of tempWidth pixels, matching how the loop filled it.
				bitmap.setPixels(pixels, 0, tempWidth, 0, 0, tempWidth, tempHeight);
				return bitmap;
			
	}
	
	
	/**
	 * Same as CreateOneDCode but at a wider, flatter 900x300 request, still with the writer's
	 * default margin around the bars.
	 */
	public static Bitmap CreateOneDCode3(String contents) throws WriterException {  
		// 生成条形码的宽和高  
		int width = 900;
		int height = 300;
		// 条形码的编码类型  
		BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128; 
		
		MultiFormatWriter writer = new MultiFormatWriter(); 
		
		BitMatrix matrix = writer.encode(  
				contents, barcodeFormat, width, height  );
		int[] pixels = null ;
		Bitmap bitmap ;
		// 内容所在区域的宽高  
		int tempWidth = matrix.getWidth();
		int tempHeight = matrix.getHeight();
		pixels = new int[tempWidth * tempHeight];
		
			for (int y = 0; y < tempHeight; y++) {
				for (int x = 0; x < tempWidth; x++) {
					if (matrix.get(x,y)) {
						//设置字符为黑色, 其余保持透明
								pixels[y * tempWidth + x] = 0xFF000000;
					}
				}
			}

		bitmap = Bitmap.createBitmap(tempWidth, tempHeight,Bitmap.Config.ARGB_8888);           
		bitmap.setPixels(pixels, 0, tempWidth, 0, 0, tempWidth, tempHeight);

		return bitmap;
	}  


	/**  
	 * 按给定的宽高生成条形码（无边距）  
	 *   
	 * @param contents  
	 *            需要生成的内容  
	 * @param width  
	 *            显示宽度  
	 * @param height  
	 *            显示高度  
	 * @return  
	 * @throws WriterException  
	 */  
	public static Bitmap CreateOneDCode8(String contents, int width, int height) throws WriterException {
		// 条形码的编码类型
		BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;

		MultiFormatWriter writer = new MultiFormatWriter();

		// The caller passes the size of the view that shows the code; with no margin the bars
		// fill that width instead of leaving the writer's default quiet zone.
		Hashtable hints = new Hashtable();
		hints.put(EncodeHintType.MARGIN, 0);

		// The width and height come straight from the caller. Zero or negative values are passed
		// to ZXing unchecked.
		BitMatrix matrix = writer.encode(
				contents, barcodeFormat, width, height, hints);
		int[] pixels = null ;
		Bitmap bitmap ;
		// 内容所在区域的宽高
		int tempWidth = matrix.getWidth();
		int tempHeight = matrix.getHeight();
		pixels = new int[tempWidth * tempHeight];

		for (int y = 0; y < tempHeight; y++) {
			for (int x = 0; x < tempWidth; x++) {
				if (matrix.get(x,y)) {
					//设置字符为黑色, 其余保持透明
					pixels[y * tempWidth + x] = 0xFF000000;
				}
			}
		}

		bitmap = Bitmap.createBitmap(tempWidth, tempHeight,Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, tempWidth, 0, 0, tempWidth, tempHeight);

		return bitmap;
	}

	/**  
	 * 生成二维码  
	 *   
	 * @param contents  
	 *            需要生成的内容  
	 * @return  
	 * @throws WriterException  
	 */  
	public static Bitmap CreateTwoDCode(String contents) throws WriterException {
		// QR codes are square, so equal width and height avoid wasted space. Without a MARGIN
		// hint, ZXing's QR writer adds its default quiet zone inside these 400 pixels, shrinking
		// the symbol.
		int width = 400;
		int height = 400;  
		//二维码的编码类型
		BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
		MultiFormatWriter writer = new MultiFormatWriter();  
		BitMatrix matrix = writer.encode(  
				contents, barcodeFormat, width, height);  
		int[] pixels =null; 
		Bitmap bitmap =null;
		// 内容所在区域的宽高
		int tempWidth = matrix.getWidth();  
		int tempHeight = matrix.getHeight(); 

		pixels = new int[tempWidth * tempHeight];  
		for (int y = 0; y < tempHeight; y++) {  
			for (int x = 0; x < tempWidth; x++) {  
				if (matrix.get(x,y)) {
					//设置字符为黑色, 其余保持透明  
					pixels[y * tempWidth + x] = 0xff000000;  
				}  
			}  
		} 
		bitmap = Bitmap.createBitmap(tempWidth, tempHeight,  
				Bitmap.Config.ARGB_8888);  

		bitmap.setPixels(pixels, 0, tempWidth, 0, 0, tempWidth, tempHeight);

		return bitmap;  
	}  

	/**
	 * Same 400x400 request as CreateTwoDCode, but with no quiet zone. The module scale is then 400
	 * divided by the symbol width: a 21-module code gets 19 pixels per module (399 px), and the 1
	 * leftover pixel halves to 0 padding.
	 */
	public static Bitmap CreateTwoDCode3(String contents) throws WriterException {  
		// 生成二维码的宽和高  
		int width = 400;
		int height = 400;  
		// 二维码的编码类型  
		BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE; 

		MultiFormatWriter writer = new MultiFormatWriter();

		Hashtable hints = new Hashtable();  
		hints.put(EncodeHintType.MARGIN, 0);  //修改边距,这一步挺关键,决定了二维码的实际大小；  

		BitMatrix matrix = writer.encode(  
				contents, barcodeFormat, width, height, hints);

		int[] pixels = null ;  

		Bitmap  bitmap ;
		// 内容所在区域的宽高  
		int tempWidth = matrix.getWidth();  
		int tempHeight = matrix.getHeight();  

		pixels = new int[tempWidth * tempHeight];  


		// This loop is identical to the one in the other methods: black for set modules,
		// transparent elsewhere.
		for (int y = 0; y < tempHeight; y++) {  
			for (int x = 0; x < tempWidth; x++) {


				if (matrix.get(x,y)) {

					//设置字符为黑色, 其余保持透明
							 pixels[y * tempWidth + x] = 0xFF000000;


				}

			}  

		}

		bitmap = Bitmap.createBitmap(tempWidth, tempHeight,  
				Bitmap.Config.ARGB_8888);  

		bitmap.setPixels(pixels, 0, tempWidth, 0, 0, tempWidth, tempHeight); 
		return bitmap;  
	} 

	/**  
	 * 按给定的宽高生成二维码（无边距）  
	 *   
	 * @param contents  
	 *            需要生成的内容  
	 * @param width  
	 *            显示宽度  
	 * @param height  
	 *            显示高度，与宽度一致时二维码为正方形  
	 * @return  
	 * @throws WriterException  
	 */  
	public static Bitmap CreateTwoDCode8(String contents, int width, int height) throws WriterException {
		// 二维码的编码类型
		BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;

		// The QR writer scales modules by the smaller of width and height. A non-square request
		// therefore yields a square symbol centred in a rectangular, partly transparent bitmap.
		MultiFormatWriter writer = new MultiFormatWriter();

		// As in CreateTwoDCode3, no margin, but at the size of the view that shows the code.
		Hashtable hints = new Hashtable();
		hints.put(EncodeHintType.MARGIN, 0);  //修改边距,决定了二维码的实际大小

		BitMatrix matrix = writer.encode(
				contents, barcodeFormat, width, height, hints);
		int[] pixels = null ;
		Bitmap bitmap ;
		// 内容所在区域的宽高
		int tempWidth = matrix.getWidth();
		int tempHeight = matrix.getHeight();
		pixels = new int[tempWidth * tempHeight];

		for (int y = 0; y < tempHeight; y++) {
			for (int x = 0; x < tempWidth; x++) {
				if (matrix.get(x,y)) {
					//设置字符为黑色, 其余保持透明
					pixels[y * tempWidth + x] = 0xFF000000;
				}
			}
		}

		// The bitmap takes the matrix size, which is at least the requested width and height.
		bitmap = Bitmap.createBitmap(tempWidth, tempHeight,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, tempWidth, 0, 0, tempWidth, tempHeight);
		return bitmap;
	}
}
