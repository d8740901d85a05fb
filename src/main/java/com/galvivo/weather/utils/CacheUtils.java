/*
 * Clears and measures the app's cache and file directories. clearAppCache deletes the internal and
 * external cache and files directories, then resets extra cached data through AppPreferences.
 * getCacheSize sums the internal cache recursively, plus the external cache when storage is
 * mounted, and turns the byte total into a two-decimal K/M/GB/TB string.
 */
package com.galvivo.weather.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

import org.apache.commons.io.FileUtils;

public class CacheUtils {

    /**
     * getExternalCacheDir and getExternalFilesDir return null when external storage is
     * unavailable, so FileUtils.deleteQuietly can receive null. The extra caches are cleared after the four
     * directories.
     */
    public static void clearAppCache(Context context) {
        FileUtils.deleteQuietly(context.getExternalCacheDir());
        FileUtils.deleteQuietly(context.getExternalFilesDir(null));
        FileUtils.deleteQuietly(context.getCacheDir());
        FileUtils.deleteQuietly(context.getFilesDir());
    	
        clearOtherCaches(context);
    }
    private static void clearOtherCaches(Context context){
        AppPreferences.clearChineseCalendar(context);
    }
    
    /** 
     * 取得文件夹大小 
     */  
    private static long getFolderSize(File f)throws Exception{  
        // Recurses into subdirectories. An exception, such as listFiles returning null for a
        // missing or unreadable path, is printed, and the sum gathered so far is returned.
        long size = 0;  
        try {
	        File flist[] = f.listFiles();  
	        for (File file : flist) {
	            if (file.isDirectory()) {  
	                size = size + getFolderSize(file);  
	            } else {  
	                size = size + file.length();  
	            }  
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
        return size;  
    }
    /** 
     * 格式化单位 
     * @param filesize 字节数
     */  
    private static String formatFileSize(double filesize){   
        double kiloByte = filesize/1024;  
        // Anything under 1024 bytes reports "0K".
        if(kiloByte < 1){  
            return "0K";  
        }  
          
        double megaByte = kiloByte/1024;  
        if(megaByte < 1){  
            // Going through Double.toString before rounding half-up keeps the printed decimals.
            // For example, 1536 bytes is 1.5 KB, shown as "1.50K".
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));  
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";  
        }  
          
        double gigaByte = megaByte/1024;  
        if(gigaByte < 1){  
            BigDecimal result2  = new BigDecimal(Double.toString(megaByte));  
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";  
        }  
          
        double teraBytes = gigaByte/1024;  
        if(teraBytes < 1){  
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));  
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";  
        }  
        BigDecimal result4 = new BigDecimal(teraBytes);  
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";  
    }  
    /** 
     * 缓存大小，外部存储已挂载时包含外部缓存
     */  
    public static String getCacheSize(Context context){
        long cacheSize = 0;
        try {
            cacheSize = getFolderSize(context.getCacheDir());
            // External cache is counted only when storage is mounted. Any exception makes the
            // whole result "0K".
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheSize += getFolderSize(context.getExternalCacheDir());
            }
        } catch (Exception e) {
            return "0K";
		}
        return formatFileSize(cacheSize);
    }
}
