/*
 * Acts as the default uncaught-exception handler. It builds a text report holding version, storage
 * and heap sizes, every Build field and the stack trace. It writes that report to a timestamped
 * .jdmp file in BugReport's Java dump directory and logs it. It then hands the exception to the
 * handler that was default when this object was created.
 */
package com.vv51.vvlive.vvbase.bugreport;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.FileUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final Logger2 log = Logger2.getLogger(JExceptionHandler.class);
    /**
     * Captured when this object is constructed, not at Install; UnInstall restores it and
     * uncaughtException chains to it.
     */
    private Thread.UncaughtExceptionHandler mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    private BugReport mBugReport;

    public void Install(BugReport bugReport) {
        mBugReport = bugReport;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void UnInstall() {
       Thread.setDefaultUncaughtExceptionHandler(mDefaultExceptionHandler);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Restoring first means an exception thrown while the report is being built, or a crash on
        // another thread meanwhile, goes to the previous handler instead of back into this one.
        Thread.setDefaultUncaughtExceptionHandler(mDefaultExceptionHandler);

        // The "ver" line and the "version_name" line both carry the version name.
        String ver = "ver : " + DeviceInfo2.getVersionName(mBugReport.getApplicationContext());
        String mobileInfo = getCompatibleMobileInfo();
        String errorInfo = getCompatibleErrorInfo(ex);
        String versionName = "version_name : " + DeviceInfo2.getVersionName(mBugReport.getApplicationContext());
        String versionCode = "version_code : " + DeviceInfo2.getVersionCode(mBugReport.getApplicationContext());

        // Report order: version name, version code, storage and heap sizes, ver, Build fields,
        // stack trace, each section ending with CRLF.
        StringBuilder errMsg = new StringBuilder();

        errMsg.append(versionName);
        errMsg.append("\r\n");
        errMsg.append(versionCode);
        errMsg.append("\r\n");
        errMsg.append(getMemoryInfo());
        errMsg.append("\r\n");
        errMsg.append(ver);
        errMsg.append("\r\n");
        errMsg.append(mobileInfo);
        errMsg.append("\r\n");
        errMsg.append(errorInfo);
        errMsg.append("\r\n");

        Log.e("Crash", errMsg.toString());
        //收集到崩溃信息
        save2JDmp(errMsg.toString());
        log.warn(errMsg.toString());

        mDefaultExceptionHandler.uncaughtException(thread, ex);
    }

    /**
     * 获取手机的兼容型信息
     */
    private String getCompatibleMobileInfo() {
        StringBuilder compatibleInfo = new StringBuilder();
        try {
            // Any exception inside the loop, such as a field whose value is null, ends it, leaving
            // only the fields already appended.
            Field[] mFields = Build.class.getDeclaredFields();
            for (Field field : mFields) {
                field.setAccessible(true);
                String name = field.getName();
                String value = field.get(null).toString();
                compatibleInfo.append(name).append("=").append(value);
                compatibleInfo.append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return compatibleInfo.toString();
    }

    /**
     * 获取异常的兼容型信息
     */
    private String getCompatibleErrorInfo(Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        // printStackTrace writes the full trace including any "Caused by" chain.
        ex.printStackTrace(pw);
        pw.close();
        return writer.toString();
    }

    /**
     * Two crashes within the same second produce the same file name, since the stamp has
     * one-second resolution.
     */
    public void save2JDmp(String crashInfo) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
        Date date = new Date();
        String szTime = sdf.format(date);
        FileUtils.writeLine(mBugReport.getJDmpPath() + "/" + szTime + ".jdmp", crashInfo, false);
    }

    /**
     * 获取内部存储可用大小
     */
    private long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs fs = new StatFs(path.getPath());
        long blockSize = 0;
        long availableBlocks = 0;
        // The long getters exist from API 18; older releases use the int getters, widened into the
        // long locals before multiplying, so 4096-byte blocks × 1,000,000 blocks gives
        // 4,096,000,000 bytes without int overflow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = fs.getBlockSizeLong();
            availableBlocks = fs.getAvailableBlocksLong();
        } else {
            blockSize = fs.getBlockSize();
            availableBlocks = fs.getAvailableBlocks();
        }

        return availableBlocks * blockSize;
    }

    /**
     * 获取内部存储总大小
     */
    private long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs fs = new StatFs(path.getPath());
        long blockSize = 0;
        long totalBlocks = 0;
        // Same version split as the available-size method, but using the total block count.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = fs.getBlockSizeLong();
            totalBlocks = fs.getBlockCountLong();
        } else {
            blockSize = fs.getBlockSize();
            totalBlocks = fs.getBlockCount();
        }

        return totalBlocks * blockSize;
    }

    /**
     * 获取存储信息
     */
    private String getMemoryInfo()
    {
        // The TOTAL and AVAILABLE figures are bytes on the data partition from StatFs; max, free
        // and total memory are heap sizes in bytes from Runtime.
        StringBuilder memoryInfo = new StringBuilder();
        memoryInfo.append("TOTAL_MEM_SIZE : ");
        memoryInfo.append(getTotalInternalMemorySize());
        memoryInfo.append("\r\n");
        memoryInfo.append("AVAILABLE_MEM_SIZE : ");
        memoryInfo.append(getAvailableInternalMemorySize());
        try
        {
            long max_memory = Runtime.getRuntime().maxMemory();
            long free_memory = Runtime.getRuntime().freeMemory();
            long total_memory = Runtime.getRuntime().totalMemory();
            memoryInfo.append("\r\nmax_memory : ");
            memoryInfo.append(max_memory);
            memoryInfo.append("\r\nfree_memory : ");
            memoryInfo.append(free_memory);
            memoryInfo.append("\r\ntotal_memory : ");
            memoryInfo.append(total_memory);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return memoryInfo.toString();
    }
}
