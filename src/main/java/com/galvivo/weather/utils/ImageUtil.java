/*
 * Encodes a Bitmap as PNG bytes, with optional recycling of the source afterwards.
 */
package com.galvivo.weather.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageUtil {

	/**
	 * 将bitmap压缩为PNG字节数组
	 * 
	 * @param src
	 * @param recycle 是否回收src
	 * @return byte[]
	 */
	public static byte[] bitmapToPngBytes(Bitmap src,boolean recycle) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		src.compress(Bitmap.CompressFormat.PNG, 100, baos);
		// Recycling comes after compress has copied the pixels into the stream, so the caller must
		// not use src again once recycle is true.
		if(recycle)
		src.recycle();
		byte[] imgByte = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imgByte;
	}

	 
}
