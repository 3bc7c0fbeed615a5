/*
 * File-system and stream helpers. They report free space on a volume, read a stream into bytes or
 * text, delete directory contents, save a bitmap to a file, take a path's suffix, and download a
 * URL into a file while updating a ProgressDialog. delAllFile and delFolder call each other to
 * delete a tree depth first, and XBitmapUtils relies on getSuffixFromPath and BitmapSaveFile.
 */
package com.renvedex.downcc.util;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.os.Build;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

public class XFileUtil {

	@SuppressLint("NewApi")
	public static long getAvailaleSize(String path) {
		try {
		     // Returns the bytes available on the volume holding path, or -1 when StatFs or its
		     // getters throw. API 18 and later use the long getters; older levels multiply the int
		     // results after widening them to long.
		     StatFs statfs = new StatFs(path);
		     long blockSize  = 0;
		     long availableBlocks = 0;
		     if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
		    	 return statfs.getBlockSizeLong() * statfs.getAvailableBlocksLong();
		     }else{
		    	 blockSize  = statfs.getBlockSize();
		       //获得可供程序使用的Block 数量
		     availableBlocks = statfs.getAvailableBlocks();
		     }
		    
		     return blockSize * availableBlocks;
		}catch(Throwable a) {
			a.printStackTrace();
		}
		return -1;
		
	}
	
	public static byte[] readInputStream(InputStream inStream) {
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int len = -1;
		try {
			// Reads until read returns no bytes and returns everything collected so far, even
			// after an IOException; the input stream is left open.
			while ((len = inStream.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			try {
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return out.toByteArray();
	}

	public static String readInputStream(InputStream inStream, String format) throws UnsupportedEncodingException {
		// format is a charset name, and an unknown one raises UnsupportedEncodingException.
		return new String(readInputStream(inStream), format);
	}
	
	@SuppressWarnings("resource")
	public static boolean delFileType(String path, String fileType) {
		// Deletes the plain files directly inside path whose names end with fileType, such as
		// .tmp. Subdirectories are not entered, and the result is false in every case.
		File file = new File(path);
		if (!file.exists()) {
			return false;
		}
		if (!file.isDirectory()) {
			return false;
		}
		String[] tempList = file.list();
		File temp = null;
		for (int i = 0; i < tempList.length; i++) {
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
			} else {
				temp = new File(path + File.separator + tempList[i]);
			}
			if (temp.isFile()) {
				if (temp.getName().endsWith(fileType)) {
					temp.delete();
				}
			}
		}
		return false;
	}
	public static boolean delAllFile(String path) {
		// Empties path depth first but keeps path itself. Returns true only when a subdirectory
		// was found and removed, not when only files were deleted.
		boolean flag = false;
		File file = new File(path);
		if (!file.exists()) {
			return flag;
		}
		if (!file.isDirectory()) {
			return flag;
		}
		String[] tempList = file.list();
		File temp = null;
		for (int i = 0; i < tempList.length; i++) {
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
			} else {
				temp = new File(path + File.separator + tempList[i]);
			}
			if (temp.isFile()) {
				temp.delete();
			}
			if (temp.isDirectory()) {
				delAllFile(path + "/" + tempList[i]);
				delFolder(path + "/" + tempList[i]);
				flag = true;
			}
		}
		return flag;
	}
	public static void delFolder(String folderPath) {
		try {
			// The contents go first because File.delete cannot remove a non-empty directory; a
			// failed delete is not reported.
			delAllFile(folderPath);
			String filePath = folderPath;
			filePath = filePath.toString();
			java.io.File myFilePath = new java.io.File(filePath);
			myFilePath.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * @param bitmap
	 * @param dstPath
	 * @param fileName
	 * @param cf
	 * @return
	 */
	public static boolean BitmapSaveFile(Bitmap bitmap, String dstPath,
			String fileName, CompressFormat cf) {
		// A Canvas takes only a mutable bitmap; a decoded one is saved as it is.
		if (bitmap.isMutable()) {
			Canvas canvas = new Canvas(bitmap);
			// 保存画布当前的状态信息
			canvas.save();
			// 保存canvas状态到save对应的状态时才有效果
			canvas.restore();
		}
		try {

			// Writes at quality 100 to dstPath/fileName, and mkdir creates only the last directory
			// level. There is no null check, so a null bitmap throws instead of returning false.
			File subFile = new File(dstPath);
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
		return false;
	}
	public static String getSuffixFromPath(String url) {

		// 获取图片后缀
		int lastIndex = url.lastIndexOf(".");
		String tailName = "";
		// The suffix keeps its dot, so photo.jpg gives .jpg; a dot at index 0, or no dot at all,
		// gives an empty string.
		if (lastIndex >0) {
			tailName = url.substring(lastIndex);
		} 

		return tailName;
	}


	@SuppressLint("NewApi")
	public static File getFileFromServer(String path, String dstPath,String fileName, ProgressDialog pd) throws IOException {
			// Downloads path into dstPath/fileName, overwriting any existing file, with a 7-second
			// connect timeout. getContentLength is -1 when the server sends no length, and that
			// value then becomes the dialog's maximum.
			final URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(7 * 1000);
			int fileSize = conn.getContentLength();// 根据响应获取文件大小
			pd.setMax(fileSize);
			
			File file = new File(dstPath, fileName);
			InputStream is = null;
			FileOutputStream fos = null;
			BufferedInputStream bis = null;
			try {
				is = conn.getInputStream();
				//判断文件是否存在 
				if (!file.exists()) {
					file.createNewFile();
				}
				fos = new FileOutputStream(file);
				bis = new BufferedInputStream(is);
				
				byte[] buffer = new byte[1024];
				int len;int total = 0;
				String displayValue = XUtil.getFileLength(fileSize);
				// setProgressNumberFormat exists from API 11; older devices show the byte counts
				// in the dialog message instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					while ((len = bis.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
						total += len;
						pd.setProgress(total);
						pd.setProgressNumberFormat(XUtil.getFileLength(total) + "/" + displayValue);
					}
				} else {
					while ((len = bis.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
						total += len;
						pd.setProgress(total);
						pd.setMessage(XUtil.getFileLength(total) + "/" + displayValue);
					}
				}
				fos.flush();
				fos.close();
				bis.close();
				is.close();
			} finally {
				if (null != fos) {
					fos.flush();
					fos.close();
				}
				if (null != bis) {
					bis.close();
				}
				if (null != is) {
					is.close();
				}
			}
			return file;
	}

}
