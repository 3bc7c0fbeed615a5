/*
 * Bitmap helpers for an Android app. They decode images from files and drawable resources, crop
 * them to centered squares, round their corners, scale and rotate them, and re-encode them to
 * files or to a Base64 data URI. The resource and path readers decode through one shared
 * BitmapFactory.Options, which getOption builds on first use. The compressBitmap methods first run
 * a bounds-only decode to read the real size, derive an inSampleSize from it, then decode again.
 * compressBmpToFile chains that sampled decode with a quality loop that lowers JPEG or PNG quality
 * until the bytes fit a size limit.
 */
package com.renvedex.downcc.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class XBitmapUtils {
	/**
	 * Built once by getOption and then handed to every caller as the same instance, so a caller
	 * that changes its fields changes them for all later decodes that use it.
	 */
	private static BitmapFactory.Options defaultOptions;

	public static BitmapFactory.Options getOption() {
		if (defaultOptions == null) {
			defaultOptions = new BitmapFactory.Options();
			// Asks the decoder for two bytes per pixel with no alpha channel.
			defaultOptions.inPreferredConfig = Bitmap.Config.RGB_565;
			defaultOptions.inPurgeable = true;
			defaultOptions.inInputShareable = true;
		}
		return defaultOptions;
	}

	/**
	 * Returns a new ARGB_8888 bitmap the size of the source. Only the pixels inside a rounded
	 * rectangle of radius roundPx keep the source content; the rest stay transparent, and the
	 * source itself is not modified.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();
		Bitmap output = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, width, height);
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// Clears the new canvas to fully transparent so the area outside the rounded shape stays
		// see-through.
		canvas.drawARGB(0, 0, 0, 0);
		// Only the mask's full alpha matters; its gray colour is replaced by source pixels in the
		// next draw.
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps source pixels only where the rounded mask was already drawn, cutting the
		// image to the mask's shape.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Scales the source so its short side equals size, crops the central square and rounds it.
	 * Returns null for a null source, for a non-positive size, or when either allocation runs out
	 * of memory.
	 */
	public static Bitmap centerSquareScaleRoundBitmap(Bitmap source, int size) {
		if (null != source && size > 0) {

			int minSize = size;
			int width = source.getWidth();
			int height = source.getHeight();
			if (height > width) {
				minSize = width;
			} else {
				minSize = height;
			}

			minSize = minSize - 5;

			// size is never allowed below the short side minus 5, so a 200x300 source asked for
			// size 100 is cropped at 195.
			if (size < minSize) {
				size = minSize;
			}
			int src_max = Math.max(width, height);
			int src_min = Math.min(width, height);

			// 短边缩放到 size 时长边的长度
			int scaleLength = src_max * size / src_min;
			int scaleWidth = size;
			int scaleHeight = scaleLength;

			// For 200x300 at size 195, scaleLength is 300*195/200 = 292, so the scaled bitmap is
			// 195x292; a wider-than-tall source swaps the two values.
			if (width > height) {
				scaleWidth = scaleLength;
				scaleHeight = size;
			}

			Bitmap scaleBitmap;
			try {
				scaleBitmap = Bitmap.createScaledBitmap(source,
						scaleWidth, scaleHeight, true);
			} catch (OutOfMemoryError e) {
				return null;
			}

			Bitmap bitmap;
			try {
				// The offsets center the crop on the longer axis; in the 195x292 case x is 0 and y
				// is (292-195)/2 = 48.
				int x = (scaleWidth - size) / 2;
				int y = (scaleHeight - size) / 2;

				bitmap = Bitmap.createBitmap(scaleBitmap, x, y, size, size);

			} catch (OutOfMemoryError e) {
				return null;
			}
			// The corner radius passed is the scaled long side, which is larger than half the
			// square's side.
			return getRoundedCornerBitmap(bitmap, scaleLength);
		}
		return null;
	}

	public static Bitmap centerSquareScaleRoundBitmap(Bitmap source) {
		if (null != source) {

			// Uses the source height as the requested size; the size floor in the two-argument
			// version then applies.
			int size = source.getHeight();

			return centerSquareScaleRoundBitmap(source, size);
		}
		return null;
	}

	/**
	 * Returns the source itself when either side is smaller than size, so the result may then be
	 * neither square nor a new bitmap. Returns null for a null source, a non-positive size or an
	 * out-of-memory allocation.
	 */
	public static Bitmap centerSquareScaleBitmap(Bitmap source, int size) {
		Bitmap bitmap;
		if (null != source && size > 0) {
			int width = source.getWidth();
			int height = source.getHeight();

			if (width >= size && height >= size) {
				int src_max = Math.max(width, height);
				int src_min = Math.min(width, height);

				// 短边缩放到 size 时长边的长度
				int scaleLength = src_max * size / src_min;
				int scaleWidth = size;
				int scaleHeight = scaleLength;

				// A 400x300 source at size 200 gives scaleLength 400*200/300 = 266, so it is
				// scaled to 266x200 and cropped from x = 33, y = 0.
				if (width > height) {
					scaleWidth = scaleLength;
					scaleHeight = size;
				}

				Bitmap scaleBitmap;
				try {
					scaleBitmap = Bitmap.createScaledBitmap(source,
							scaleWidth, scaleHeight, true);
				} catch (OutOfMemoryError e) {
					return null;
				}

				try {
					int x = (scaleWidth - size) / 2;
					int y = (scaleHeight - size) / 2;

					bitmap = Bitmap.createBitmap(scaleBitmap, x, y, size, size);

					// Unscaled, createScaledBitmap and createBitmap may hand back the source itself.
					if (scaleBitmap != source && scaleBitmap != bitmap) {
						scaleBitmap.recycle();
					}

				} catch (OutOfMemoryError e) {
					return null;
				}
			} else {
				bitmap = source;
			}

		} else {
			bitmap = null;
		}
		return bitmap;
	}

	public static Bitmap centerSquareMaxBitmap(Context context, Bitmap source) {
		Bitmap bitmap;
		int width = source.getWidth();
		// Since size is the short side, the scale step keeps the source's dimensions and only the
		// center crop changes the image; the context is not read.
		int size = width > source.getHeight() ? source.getHeight() : width;
		bitmap = centerSquareScaleBitmap(source, size);
		return bitmap;

	}

	public static Bitmap centerSquareMaxBitmap(Context context, String path) {
		Bitmap bitmap;
		// Decodes the file with the shared options from getOption before cropping.
		bitmap = centerSquareMaxBitmap(context, readBitMap(path));
		return bitmap;

	}

	/**
	 * 将Bitmap保存到文件 <BR>
	 * 
	 * @param bitmap
	 * @param dstPath
	 * @param fileName
	 * @param cf
	 * @return <BR>
	 */
	public static boolean ViewBeBitmap(Bitmap bitmap, String dstPath,
			String fileName, CompressFormat cf) {
		// Writes the bitmap at quality 100 to dstPath/fileName and returns true only when the
		// stream is written and closed without an IOException; a null bitmap or any I/O failure
		// gives false.
		if (bitmap != null) {

			// A Canvas takes only a mutable bitmap; a decoded one is saved as it is.
			if (bitmap.isMutable()) {
				Canvas canvas = new Canvas(bitmap);
				// 保存画布当前的状态信息
				canvas.save();
				// 保存canvas状态到save对应的状态时才有效果
				canvas.restore();
			}
			try {
				File subFile = new File(dstPath);
				// mkdir creates only the last directory level, so the parent of dstPath must
				// already exist.
				if (!subFile.exists()) {
					subFile.mkdir();
				}

				File file = new File(dstPath, fileName);
				file.createNewFile();
				FileOutputStream fos = null;

				fos = new FileOutputStream(file);
				bitmap.compress(cf, 100, fos);
				fos.flush();
				fos.close();
				return true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * [功能说明] 缩放图 <BR>
	 * 
	 * @param bitmap
	 * @param dstWidth
	 * @param dstHeight
	 * @return <BR>
	 */

	public static Bitmap zoomImg(Bitmap bitmap, int dstWidth, int dstHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Matrix matrix = new Matrix();

		// Stretches to exactly dstWidth x dstHeight without keeping the aspect ratio: 200x100 to
		// 100x100 scales by 0.5 horizontally and 1.0 vertically.
		float scaleWidht = ((float) dstWidth / width);
		float scaleHeight = ((float) dstHeight / height);

		matrix.postScale(scaleWidht, scaleHeight);

		Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);

		return newbmp;

	}

	public static Bitmap getBitmap(Context context, String path, String imgName) {
		File file = new File(path, imgName);
		Bitmap bitmap = null;
		// When path/imgName is missing, the lookup falls back to a drawable in the app package
		// named by imgName up to its first dot. logo.v2.png looks up logo, and a name without a
		// dot looks up trans.
		if (!file.exists()) {
			int index = imgName.indexOf(".");
			String fileName;
			if (imgName.length() > 0 && index >= 0) {
				fileName = imgName.substring(0, index);
			} else {
				fileName = "trans";
			}
			bitmap = readBitMap(context.getResources(), context.getPackageName(), fileName);
		} else {
			bitmap = readBitMap(file.getPath());
		}
		return bitmap;
	}
	public static Drawable getNinePatchDrawable(Resources res, Bitmap bitmap) {
	    byte[] chunk = bitmap.getNinePatchChunk();
	    // Uses the chunk stored in the bitmap, empty padding and no source name.
	    Drawable draw = new NinePatchDrawable(res, bitmap, chunk, new Rect(), null);
	    return draw;
	}
	public static int readResource(Context context, String path, String imgName) {
		File file = new File(path, imgName);
		int resId = 0;
		String fileName;
		// The file only decides which name is looked up. An existing file gives the id of icon;
		// otherwise imgName cut at its first dot is used, falling back to icon. getIdentifier
		// yields 0 when no such drawable exists.
		if (!file.exists()) {
			fileName = "icon";
			int index = imgName.indexOf(".");
			if (imgName.length() > 0 && index >= 0) {
				fileName = imgName.substring(0, index);
			} 
		} else {
			fileName = "icon";
		}
		resId = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
		return resId;
	}
	public static Bitmap readBitMap(Resources resources, String packageName, String fileName) {

		InputStream is = null;
		try {
			// getIdentifier returns 0 for an unknown name, and openRawResource then throws, which
			// switches to the trans drawable.
			int res = resources.getIdentifier(fileName, "drawable", packageName);
			is = resources.openRawResource(res);
		} catch (Exception e) {
			is = resources.openRawResource(resources.getIdentifier("trans", "drawable", packageName));
		}
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, getOption());
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	public static Bitmap readBitMap(Context context, int resId) {

		// An unknown resId throws Resources.NotFoundException to the caller; there is no fallback
		// here.
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, getOption());
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static Bitmap readBitMap(String path) {
		File file = new File(path);
		// A missing file yields null rather than an exception, and decodeStream also yields null
		// for data it cannot decode.
		if (!file.exists()) {
			return null;
		}
		FileInputStream is = null;
		Bitmap bitmap = null;
		try {
			is = new FileInputStream(file);

			bitmap = BitmapFactory.decodeStream(is, null, getOption());
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	public final static Bitmap compressBitmap(String path ,int width, int height){
		// Decodes path sampled down toward width x height. A non-positive value leaves that side
		// unconstrained, and when both are non-positive the image is decoded at full size.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;// 只读取图片尺寸
		// With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
		// outHeight.
		BitmapFactory.decodeFile(path, options);

		double widthBy = 0;
		double heightBy = 0;
		int realHeight = options.outHeight;
		int realWidth = options.outWidth;
		double sampleSize=1;
		if (width > 0 && height <= 0){
			// The division is between ints, so a width of 1000 with a target of 300 gives 3 before
			// ceil is applied.
			widthBy = Math.ceil(options.outWidth / width);
			 sampleSize =  widthBy;

		}else if (height > 0 && width <= 0){
			heightBy = Math.ceil(options.outHeight / height);
			 sampleSize =  heightBy;

		}else if (width > 0 && height > 0){
			widthBy = Math.ceil(options.outWidth / width);
			heightBy = Math.ceil(options.outHeight / height);
			sampleSize = Math.max(widthBy, heightBy);

		}

		// A factor of 1 or less leaves inSampleSize at its default, so the image decodes at full
		// size.
		if (sampleSize > 1){
			options.inSampleSize = (int)sampleSize;
		}
		// With both targets set, this replaces the value set above whenever either side exceeds
		// its target. 1000x800 to 300x300 gives max(3.33, 2.67) * 2, truncated to 6. The decoder
		// rounds inSampleSize down to a power of two, so 6 acts as 4.
		if (width > 0 && height > 0 && (realWidth > width || realHeight > height)) {
			// 如果真实分辨率大于理想分辨率，则缩放
			options.inSampleSize = (int) (Math.max(realWidth * 1f / width, realHeight * 1f / height) * 2f);
		}
		options.inJustDecodeBounds = false;  
	    options.inPreferredConfig = Config.RGB_565;  
	    options.inInputShareable = true;  
	    options.inPurgeable = true;  
		Bitmap bit = BitmapFactory.decodeFile(path, options);
		return bit;
	}

	public final static Bitmap compressBitmap(String path) {
		return compressBitmap(path, Config.RGB_565);  
	}
	public final static Bitmap compressBitmap(String path, Config config) {
		// Samples relative to a 1080-pixel-wide ideal and turns images that are taller than wide
		// by 90 degrees after decoding.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;// 只读取图片尺寸
		BitmapFactory.decodeFile(path, options);

		int realHeight = options.outHeight;
		int realWidth = options.outWidth;
		int ideaWidth = 1080;
		// Keeps the aspect ratio. A 4000x3000 image gives ideaHeight 3000*1080/4000 = 810, then ns
		// = max(3, 3) = 3 and inSampleSize 6.
		int ideaHeight = realHeight*ideaWidth/realWidth;
		
		options.inSampleSize = 1;

		int ns = Math.max(realWidth / ideaWidth, realHeight / ideaHeight);
		// Images narrower than 1080 give ns 0 and so inSampleSize 0, which the decoder treats like
		// 1.
		options.inSampleSize = ns*2;  

		options.inJustDecodeBounds = false;  
		options.inPreferredConfig = config;  
		options.inInputShareable = true;  
		options.inPurgeable = true;  
		Bitmap bit = BitmapFactory.decodeFile(path, options);
		// A 3000x4000 portrait decode comes back landscape after this turn.
		if (realHeight > realWidth) {
			bit = XBitmapUtils.rotateBitmap(90, bit);  
		}
		return bit;  
	} 
	/**
	 * [功能说明]
	 *
	 * @param path
	 * @param dstPath
	 * @param px
	 * @return <BR>
     */
	public static boolean compressBitmap(String path, String dstPath, float px) {
		// Writes a JPEG at quality 50 to dstPath, sampled so the longer side lands near px.
		// Returns false when opening or writing the file fails.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bitam = BitmapFactory.decodeFile(path, options);
		float srcWidth = options.outWidth;
		float srcHeight = options.outHeight;

		int be = 1;
		//横向长的图。
		if (srcWidth > srcHeight) {
			be = (int) (srcWidth / px);
		} else {//纵向长的图。
			// This equals srcHeight / px up to float rounding, so a 3000x4000 image with px 1000
			// gets a factor of 4; both branches truncate.
			be = (int) (srcWidth / (px / srcHeight * srcWidth));
		}
		options.inSampleSize = be;
		options.inJustDecodeBounds = false;
		bitam = BitmapFactory.decodeFile(path, options);

		int quality = 50;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitam.compress(CompressFormat.JPEG, quality, baos);
		File file = new File(dstPath);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(baos.toByteArray());
			fos.flush();
			fos.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * [功能说明]
	 * @param path
	 * @param dstPath 存储的地址
	 * @param ideaWidth
	 * @param cp
     * @param quality
     * @return
     */
	public static boolean compressBitmap(String path, String dstPath, float ideaWidth, CompressFormat cp, int quality) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bitam = BitmapFactory.decodeFile(path, options);
		float srcWidth = options.outWidth;
		float srcHeight = options.outHeight;


		int be = 1;

		// The factor rounds up: 3000x2000 with ideaWidth 1280 gives ceil(2.34) = 3. An image
		// within ideaWidth on both sides is decoded at full size.
		if ((srcWidth > ideaWidth) || (srcHeight > ideaWidth) ){
			//横向长的图。
			if (srcWidth > srcHeight){
				be = (int)Math.ceil(srcWidth * 1.0 / ideaWidth);
			}else {//纵向长的图。
				be = (int)Math.ceil(srcHeight * 1.0 / ideaWidth);
			}
		}

		options.inSampleSize = be;
		options.inJustDecodeBounds = false;
		bitam = BitmapFactory.decodeFile(path, options);


		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Any format other than PNG is written as JPEG.
		if (cp == CompressFormat.PNG) {
			bitam.compress(CompressFormat.PNG, quality, baos);
		}else {
			bitam.compress(CompressFormat.JPEG, quality, baos);
		}

		File file = new File(dstPath);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(baos.toByteArray());
			fos.flush();
			fos.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return false;
	}
	
	public static String compressBmpToFile(String srcFilePath, File targetFile, long miniSize) {
		// Returns the target's absolute path when the source exceeded miniSize bytes and was
		// re-encoded, and srcFilePath unchanged otherwise. Either way the target is opened, and so
		// created or truncated.
		File mSrcFile = new File(srcFilePath);
		long srcFileSize = mSrcFile.length();

        int quality = 100;
        
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(targetFile);
			if (srcFileSize > miniSize) {
				// Decodes through the 1080-based sampling, which also turns portrait images
				// sideways.
				Bitmap mBitmap = XBitmapUtils.compressBitmap(srcFilePath);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
//			对于不同格式的图像，选择png或jpg处理。
				CompressFormat cf = getCompressFormat(XFileUtil.getSuffixFromPath(srcFilePath));
				mBitmap.compress(cf, quality, baos);
				// Quality steps from 100 through 90 and so on down to 10, at most nine re-encodes.
				// If even quality 10 exceeds miniSize, that last output is written anyway.
				while (baos.toByteArray().length > miniSize && quality > 10) {
					baos.reset();
					quality-=10;
					mBitmap.compress(cf, quality, baos);
				}


				fos.write(baos.toByteArray());
				
				if (mBitmap != null && !mBitmap.isRecycled()) {
					mBitmap.recycle();
				}
				baos.flush();
				baos.close();
				
				// The returned path switches to the target only after its bytes were written; an
				// exception before this point keeps the source path.
				mSrcFile = targetFile;
				srcFilePath = mSrcFile.getAbsolutePath();
			}
					
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (null != fos) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return srcFilePath;
	}

	public static CompressFormat getCompressFormat(String tailName) {
		CompressFormat cf;
		// Matching is by case-sensitive substring: .png or .bmp give PNG, while .PNG, null or
		// anything else give JPEG.
		if (tailName != null && (tailName.indexOf("bmp") >= 0 || tailName.indexOf("png") >= 0) ) {
			cf = CompressFormat.PNG;
		} else {
			cf = CompressFormat.JPEG;
		}
		return cf;
	}
	public static boolean takeScreenShot(View view, String path, String fileName, CompressFormat cf ) {
		// 开启cache
		view.setDrawingCacheEnabled(true);
		// Draws the view into its drawing cache and saves that bitmap through
		// XFileUtil.BitmapSaveFile; the cache stays enabled afterwards.
		view.buildDrawingCache();// 开启后，获取bitmap，这方法实际上就是在视图上调用draw（canvas）方法。
		// 获取cache的bitmap
		return XFileUtil.BitmapSaveFile(view.getDrawingCache(), path, fileName,
				cf);
	}
	
	public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {

		Matrix matrix = new Matrix();

		// The output size is the bounding box of the turned image, so a 90-degree turn swaps width
		// and height.
		matrix.postRotate(angle);

		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	/**
	   需要导入 android.util.Base64
	  */
	public static String getCompressedBase64(String imgUrl,int px,int baseQuality){
		// Samples the file so its longer side lands near px, using the same rounded-up factor as
		// the format-choosing compressBitmap. It then encodes the result as JPEG at baseQuality
		// and returns it as a data URI string.
		CompressFormat format = Bitmap.CompressFormat.JPEG;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgUrl, options);

		float srcWidth = options.outWidth;
		float srcHeight = options.outHeight;


		int be = 1;

		if ((srcWidth > px) || (srcHeight > px) ){
			//横向长的图。
			if (srcWidth > srcHeight){
				be = (int)Math.ceil(srcWidth * 1.0 / px);
			}else {//纵向长的图。
				be = (int)Math.ceil(srcHeight * 1.0 / px);
			}
		}
		//放缩
		options.inSampleSize = be;
		options.inJustDecodeBounds = false;
		Bitmap bitam = BitmapFactory.decodeFile(imgUrl, options);

		// 压缩
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitam.compress(format, baseQuality, baos);
		byte[] bytes = baos.toByteArray(); //bytes 为压缩后的byte数据
		String base64pre = "data:image/jpg;base64,";
		// NO_WRAP keeps the Base64 text on a single line, as a data URI needs.
		String base64 = base64pre + Base64.encodeToString(bytes, Base64.NO_WRAP);
		return base64;

	}

}
