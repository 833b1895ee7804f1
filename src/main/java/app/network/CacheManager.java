/*
 * Reports how much space the image disk cache takes and clears the in-memory image cache of the
 * Glide library. getCacheSize builds the cache folder path under the app cache directory, totals
 * it recursively with getFolderSize and turns the byte count into text with formatSize. The shared
 * instance is created lazily on the first getInstance call.
 */
package app.network;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {
    /**
     * Holds the shared instance; it stays null until getInstance runs for the first time.
     */
    public static CacheManager instance;

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * 清理缓存
     * @param context
     */
    public void clearCache(Context context){
        // Off the main thread the call is skipped, so nothing is cleared; the disk cache is never
        // touched by this method.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            //主线程中
            com.bumptech.glide.Glide.get(context).clearMemory();
        }
    }

    /**
     * 获取图片缓存的大小并格式化
     */
    public String getCacheSize(Context context) {
        //图片磁盘缓存目录
        File cacheDir = new File(context.getCacheDir() + "/image_manager_disk_cache");
        try {
            // Any exception from sizing or formatting is printed, and an empty string is returned
            // instead of a size.
            return formatSize(getFolderSize(cacheDir));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 递归计算文件夹中所有文件的总大小
    public final long getFolderSize(File file)throws Exception{
        long size = 0;
        try {
            //listFiles ()用于获取该 File 对象代表的目录下的所有传入文件和目录
            File[] fileList = file.listFiles();
            // For a missing folder listFiles returns null, the loop throws, and the catch below
            // yields whatever was summed so far, 0 here.
            for (File aFileList : fileList) {
                // 如果下面还有文件
                if (aFileList.isDirectory())
                {
                    // Subfolders recurse, and a failure inside one is caught there, so its partial
                    // total still counts.
                    size = size + getFolderSize(aFileList);
                } else
                {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    //将文件大小转化为 B，KB，M，G.
    /**
     * 1. 转为 KB 结果 kb，
     如果结果小于 1 ，
     证明用B表示
     2.
     如果 kb 大于 1,
     继续转化为M，
     结果 mb,
     如果 mb 小于 1 ，
     证明用kb表示
     3.
     如果 mb 大于 1
     继续转化为G
     。
     */
    public static String formatSize(double size) {
        // Each step divides by 1024 until the value drops below 1; 1536 gives kiloByte 1.5 and
        // megaByte about 0.0015, so the result is "1.50KB", while 500 gives "500.0B" because size
        // is a double.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            //kb 转化为字符串类型
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            // Rounds half up to two decimal places before the unit is appended.
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }


}
