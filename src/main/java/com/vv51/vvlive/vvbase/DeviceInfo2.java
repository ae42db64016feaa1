/*
 * Collects device identifiers, build fields, CPU and memory figures for the running Android
 * device, and keeps most results in static fields so later calls skip the lookup. The MAC address
 * and SIM serial fall back to a SharedPreferences entry and then to a cache file under "/Root",
 * and the value finally chosen is written back to both stores. CPU and memory figures come from
 * running cat on sysfs and procfs entries and parsing the output line by line. The frequency scans
 * depend on getCpuCount, and the string set by setCpuFreqRange feeds getCpuFreqHigh and
 * getCpuFreqLow.
 */
package com.vv51.vvlive.vvbase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

public class DeviceInfo2 {

    /**
     * Once set, either to a hash or to the fallback, this value is returned for the rest of the
     * process.
     */
    private static String uniqueId = null; //设备唯一标识的缓存


    private static String spareCache = null; //备用缓存
    private static String macAddress = null; //mac地址的缓存
    private static String simSerial = null; //SIM序列号的缓存

    private static String hardware = null; //硬件
    /**
     * Highest CPU index read from kernel_max; -1 means not read, and getCpuCount adds one to turn
     * it into a count.
     */
    private static int cpuMaxIndex = -1;
    /**
     * Raw kHz values from sysfs that stay -1 until scanCpuFreqs finds a positive reading; the
     * getters convert them to GHz.
     */
    private static float maxCpuFreq = -1;
    private static float minCpuFreq = -1;
    /**
     * Stored in bytes, which is the MemTotal kB figure times 1024; -1 until the first read.
     */
    private static float totalMemory = -1;
    private static String cpuImplementer = null;
    private static String cpuPart = null;

    /**
     * Filled together by getMemoryText; an empty memoryText means that read has not happened yet.
     */
    private static int memoryMb = 0;
    private static String memoryText = "";

    /**
     * %d takes the CPU index, so index 2 gives
     * /sys/devices/system/cpu/cpu2/cpufreq/cpuinfo_max_freq.
     */
    private static String cpuMaxFreqPathPattern = "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq";
    private static String cpuMinFreqPathPattern = "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq";
    private static String cpuCurFreqPathPattern = "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_cur_freq";

    /**
     * Holds "low,high": getCpuFreqLow parses element 0 and getCpuFreqHigh parses element 1.
     */
    private static String cpuFreqRange = "0,0"; //CPU频率的范围
    private static double cpuFreqHighValue = 0; //CPU频率的最大值
    private static double cpuFreqLowValue = 0; //CPU频率的最小值


    //获取本机的mac地址（好处获取wifi的mac地址）
    public static String getMacAddress(Context context) {
        //1、取缓存
        if (macAddress != null) {
            return macAddress;
        }

        //2、取wifi的mac地址
        String wifiMac = null;
        try {
            // Without ACCESS_WIFI_STATE the Wi-Fi service is not queried, and any exception leaves
            // wifiMac null, so the stored copies are tried next.
            if (DeviceInfo.hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi.getConnectionInfo();
                wifiMac = info.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //3、去掉wifi地址中冒号分隔符，为12个钟有效的mac地址
        String mac = null;
        try {
            if (wifiMac != null) {
                // Removing colons turns "aa:bb:cc:dd:ee:ff" into "aabbccddeeff", the 12-character
                // length that loadFromPrefs and loadFromFile require.
                mac = wifiMac.replace(":", "");
            } else {
                String spMac = loadFromPrefs(context, "mac", 12);
                String fileMac = loadFromFile(context, "mac", 12);
                // Preferences win over the file; if both are absent or not exactly 12 characters
                // long, mac is still null here.
                mac = spMac == null ? (fileMac == null ? wifiMac : fileMac) : spMac;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //4、赋值
        if (mac == null) {
            // When no source gave a value this placeholder is used, and it is still persisted and
            // cached below.
            mac = "00FF00FF00FF";
        }

        //5、本地存储
        try {
            // Writing back on every lookup keeps both stores in step with the source that won, so
            // a later run without Wi-Fi access can recover the same value.
            saveToPrefs(context, mac, "mac");
            saveToFile(context, mac, "mac");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //6、缓存并结束
        macAddress = mac;
        return macAddress;
    }

    //---------------------------

    //获取设备唯一标识
    public static String getUniqueId(Context context) {
        //1、取缓存
        if (uniqueId != null) {
            return uniqueId;
        }

        //2、生成再取值
        try {
            // Joins the device id, the model with '+' removed and the build serial, then hashes
            // the result; each part has its own placeholder, so a hash is produced even without
            // phone permission.
            uniqueId = DeviceInfo2.getDeviceId(context) + DeviceInfo2.getModel().replace("+", "") + DeviceInfo2.getSerial();
            uniqueId = Md5Utils.md5String(uniqueId);
        } catch (Exception e) {
            e.printStackTrace();
            // Used when building or hashing throws, and cached the same way as a real hash.
            uniqueId = "00000000000000000000000000000000"; //16进制的MD5
        }

        //3、返回
        return uniqueId;
    }

    //从preference中读取
    private static String loadFromPrefs(Context context, String key, int length) {
        // Values live in the private "Root" preferences; the exact-length check rejects entries of
        // the wrong size, and a missing key returns null for any positive length.
        SharedPreferences preference = context.getSharedPreferences("Root", context.MODE_PRIVATE);
        if (preference != null) {
            String value = preference.getString(key, "");
            if (value != null && (length == value.length())) {
                return value;
            }
        }
        return null;
    }
    /**
     * Reads the key's file from the "/Root" cache directory and strips CR and LF so line endings
     * do not count toward the length check; returns null when the path, file or content is missing
     * or the length differs.
     */
    private static String loadFromFile(Context context, String key, int length) {
        String path = StorageUtils.getCachePath(context, "/Root", key);
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                String content = FileUtils.readFile(path);
                if (content != null) {
                    content = content.replace("\r", "");
                    content = content.replace("\n", "");

                    if (length == content.length()) {
                        return content;
                    }
                }
            }
        }
        return null;
    }

    //从preference中写入
    private static void saveToPrefs(Context context, String src, String key) {
        SharedPreferences preference = context.getSharedPreferences("Root", context.MODE_PRIVATE);
        if (preference != null) {
            SharedPreferences.Editor editor = preference.edit();
            if (editor != null) {
                editor.putString(key, src);
                // commit writes synchronously, so the value is stored before getMacAddress or
                // getSimSerial returns.
                editor.commit();
            }
        }
    }
    private static void saveToFile(Context context, String info, String filename) {
        String path = StorageUtils.getCachePath(context, "/Root", filename);
        if (path != null) {
            FileUtils.writeLine(path, info, false);
        }
    }

    //---------------------------

    //获取手机号的deviceId
    public static String getDeviceId(Context context) {
        // Not cached: each call asks TelephonyManager again when READ_PHONE_STATE is granted, and
        // returns "00000000" when permission is missing, the call throws or it yields null.
        String did = null;

        try {
            if (DeviceInfo.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                did = tm.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (did == null) {
            did = "00000000";
        }

        return did;
    }

    //获取SIM卡序列号
    public static String getSimSerial(Context context) {
        if (simSerial != null) {
            return simSerial;
        }

        String ssn = null;
        try {
            if (DeviceInfo.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                ssn = tm.getSimSerialNumber();
            }

            // A serial from the telephony service is kept only at exactly 20 characters; otherwise
            // a stored 20-character copy from preferences, then from file, replaces it, and if
            // neither exists the service's value is kept whatever its length.
            if ((ssn == null) || (20 != ssn.length())) {
                String spssn = loadFromPrefs(context, "ssn", 20);
                String filessn = loadFromFile(context, "ssn", 20);
                ssn = spssn == null ? (filessn == null ? ssn : filessn) : spssn;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ssn == null) {
            // A null result ends up as this placeholder, which is saved and cached like a real
            // serial.
            ssn = "00000000000000000000";
        }

        try {
            saveToPrefs(context, ssn, "ssn");
            saveToFile(context, ssn, "ssn");
        } catch (Exception e) {
            e.printStackTrace();
        }

        simSerial = ssn;
        return simSerial;
    }

    //设备的序列号SN
    public static String getSerial() {
        String sn = "00000000";
        if (android.os.Build.SERIAL != null) {
            sn = android.os.Build.SERIAL;
        }
        return sn;
    }

    //设备的品牌
    public static String getBrand() {
        String brand = "00000000";
        if (android.os.Build.SERIAL !=null) {
            brand = android.os.Build.BRAND;
        }
        return brand;
    }

    //设备的型号
    public static String getModel() {
        String model = "00000000";
        if (android.os.Build.SERIAL != null) {
            // Spaces are dropped, so a model "Model X 1" becomes "ModelX1".
            model = android.os.Build.MODEL.replaceAll(" ", ""); //去空格
        }
        return model;
    }

    //系统的版本号
    public static String getOsVersion() {
        String osVersion = "00000000";
        if (android.os.Build.SERIAL != null) {
            osVersion = android.os.Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    //获取版本号
    public static int getVersionCode(Context context) {
        PackageInfo pkinfo = null;

        try {
            pkinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pkinfo.versionCode;
    }

    public static String getVersionName(Context context) {
        String versionName = "";

        PackageInfo pinfo;
        // The package lookup runs under the class lock, so concurrent callers query the
        // PackageManager one at a time; on failure the empty default is returned.
        synchronized (DeviceInfo2.class) {
            try {
                pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                pinfo = null; e.printStackTrace();
            }
        }

        if (pinfo != null) {
            versionName = pinfo.versionName;
        }

        return versionName;
    }

    //---------------------------

    // 设置CPU频率范围的字符串
    public static void setCpuFreqRange(String range) {
        // Empty input resets the range to "0,0", leaving two parts for getCpuFreqHigh and
        // getCpuFreqLow to parse.
        if (TextFormat.isEmpty(range)) {
            cpuFreqRange = "0,0";
        } else {
            cpuFreqRange = range;
        }
    }

    //获取Cpu频率的范围
    public static String   getCpuFreqRange() { return cpuFreqRange;    }
    /**
     * Parsed again on every call: for "300,1800" the high value is 1800.0 and the low is 300.0,
     * and each is also stored in its field.
     */
    public static double   getCpuFreqHigh()  { cpuFreqHighValue = Double.parseDouble(cpuFreqRange.split(",")[1]); return cpuFreqHighValue;   }
    public static double   getCpuFreqLow()   { cpuFreqLowValue  = Double.parseDouble(cpuFreqRange.split(",")[0]); return cpuFreqLowValue;   }

    //获取硬件型号
    public static String getHardware() {
        //制成硬件信息的缓存
        if (hardware != null) {
            return hardware;
        }
        // Only a non-null result is cached, so a failed read is retried on the next call.
        String hw = readCpuInfoField("Hardware");
        if (hw != null) {
            hardware = hw;
        }
        return hardware;
    }

    //获取Cpu的个数
    public static int getCpuCount() {
        //制成最大个数Cpu标题
        if (cpuMaxIndex >= 0) {
            return cpuMaxIndex + 1;
        }

        //取最大值
        int max = -1;
        try {
            // kernel_max holds the highest CPU index, not a count, so "7" gives 8 CPUs; the last
            // line parsed wins, and on an I/O failure max stays -1, the count is 0 and the next
            // call reads again.
            String[] cmd = {"/system/bin/cat", "/sys/devices/system/cpu/kernel_max"};
            ProcessBuilder process = new ProcessBuilder(cmd);
            Process p = process.start();
            InputStream in = p.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                if (line != null) {
                    max = Integer.parseInt(line);
                }
            }

            in.close();
        } catch (java.io.IOException e) {
            e.printStackTrace();
            max = -1;
        }

        //缓存
        cpuMaxIndex = max;
        return cpuMaxIndex + 1;
    }

    /**
     * Both frequency getters share scanCpuFreqs, which fills min and max together; a stored
     * 1800000 kHz returns 1.8 GHz.
     */
    public static float getMinCpuFreq() {
        //取频率中的最小值
        if (minCpuFreq > 0) {
            return khzToGhz(minCpuFreq);
        }

        // If no core reports a positive minimum, the field stays -1 and the scan runs again on
        // each call.
        scanCpuFreqs();
        return khzToGhz(minCpuFreq);
    }

    public static float getMaxCpuFreq() {
        //取频率中的最大值
        if (maxCpuFreq > 0) {
            return khzToGhz(maxCpuFreq);
        }

        scanCpuFreqs();
        return khzToGhz(maxCpuFreq);
    }

    private static float khzToGhz(float freq) {
        // Divides kHz by one million, so 2400000 kHz becomes 2.4 GHz.
        return freq/(1000.0f * 1000.0f);
    }
    private static float bytesToMb(float b) {
        // 2147483648 bytes becomes 2048 MB.
        return b/(1024.0f * 1024.0f);
    }

    private static float khzToMhz(float freq) {
        // 1500000 kHz becomes 1500 MHz.
        return freq/1000.0f;
    }

    //扫描频率
    private static void scanCpuFreqs() {
        int cpuNumber = getCpuCount();

        //取每个CPU的频率
        for (int index = 0; index < cpuNumber; index++) {
            float max = readCpuFreq(cpuMaxFreqPathPattern, index);
            float min = readCpuFreq(cpuMinFreqPathPattern, index);

            // The maximum keeps the largest reading across cores; the fields are never reset, so a
            // repeat scan can only raise it.
            if (max > maxCpuFreq) {
                maxCpuFreq = max;
            }

            // Non-positive readings are ignored, so a core whose file failed (-1) never sets the
            // minimum; the first positive value seeds it and smaller ones replace it.
            if ((minCpuFreq < 0 && min > 0) || (min > 0 && min < minCpuFreq)) {
                minCpuFreq = min;
            }
        }
    }

    //读取Cpu的频率
    private static float readCpuFreq(String pattern, int cpuIndex) {
        // Returns -1 when the command cannot start or reading fails; if several lines are printed
        // the last one wins, and the process is destroyed once its output is consumed.
        float freq = -1; //频率

        //试着取值
        try {
            String path = String.format(pattern, cpuIndex);
            String[] cmd = {"/system/bin/cat", path};
            ProcessBuilder process = new ProcessBuilder(cmd);
            Process p = process.start();
            InputStream is = p.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line = "";
            while ((line = reader.readLine()) != null) {
                if (line != null) {
                    freq = Integer.parseInt(line);
                }
            }

            is.close();
            p.destroy();
        } catch (java.io.IOException e) {
            e.printStackTrace();
            freq = -1;
        }

        //频率
        return freq;
    }

    //取现在CPU的频率
    public static int[] getCpuCurFreqs() {
        int cpuNumber = getCpuCount();
        int[] freqs = new int[cpuNumber];

        //取各个cpu的频率
        for (int index = 0; index < cpuNumber; index++) {
            float freq = readCpuFreq(cpuCurFreqPathPattern, index);
            // An unreadable core gives -1 kHz, which becomes 0 after dividing by 1000 and casting
            // to int; a CPU count of 0 yields an empty array.
            freqs[index] = (int)khzToMhz(freq);
        }

        return freqs;
    }

    //获取内存大小
    public static float getTotalMemory() {
        if (totalMemory > 0) {
            return bytesToMb(totalMemory);
        }

        String name = "MemTotal";
        String value = "";

        try {
            String[] cmd = {"/system/bin/cat", "/proc/meminfo" };
            ProcessBuilder process = new ProcessBuilder(cmd);
            Process p = process.start();
            InputStream is = p.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line = "";
            while ((line=reader.readLine()) != null) {
                // Matches the line that starts with "MemTotal", such as "MemTotal:  3891200 kB";
                // extractDigits keeps "3891200", and times 1024 that is 3800 MB.
                if ((line.length() >= name.length()) && (name.equals(line.substring(0, name.length())))) {
                    value = extractDigits(line);
                }
            }

            is.close();
        } catch (java.io.IOException e) {
            e.printStackTrace();
            value = "";
        }

        totalMemory = Long.parseLong(value) * 1024L;
        return bytesToMb(totalMemory);
    }

    //读取CPU信息中的某个字段（取第一个匹配的行）
    private static String readCpuInfoField(String name) {
        if (name == null) {
            return null;
        }

        //试着取出某行的值
        String[] value = {"", null};

        try {
            String[] cmd = {"/system/bin/cat", "/proc/cpuinfo" };
            ProcessBuilder process = new ProcessBuilder(cmd);
            Process p = process.start();
            InputStream is = p.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line = "";
            while ((line = reader.readLine()) != null) {
                // The line must be longer than the name and start with it, and only the first such
                // line is used.
                if ((line.length() > name.length()) && (name.equals(line.substring(0, name.length())))) {
                    value = line.split(":", 2);
                    break;
                }
            }

            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            value[1] = null;
        }

        // For "Hardware\t: X" the second part " X" is trimmed to "X".
        return value[1] != null ? value[1].trim() : null;
    }

    //CPU实现商
    public static String getCpuImplementer() {
        //制成硬件信息的缓存
        if (cpuImplementer != null) {
            return cpuImplementer;
        }
        // Follows the same rule as getHardware: only a non-null value is cached, otherwise the
        // next call reads /proc/cpuinfo again.
        String value = readCpuInfoField("CPU implementer");
        if (value != null) {
            cpuImplementer = value;
        }

        return cpuImplementer;
    }
    //CPU部件
    public static String getCpuPart() {
        //制成硬件信息的缓存
        if (cpuPart != null) {
            return cpuPart;
        }
        String value = readCpuInfoField("CPU part");
        if (value != null) {
            cpuPart = value;
        }

        return cpuPart;
    }

    //---------------------------

    //从字节串中取出所有数字
    private static String extractDigits(String bytesString) {
        //转换成字符串数组
        char[] chars = bytesString.toCharArray();
        String digits = "";

        for (int i = 0; i < bytesString.length(); i++) {
            // In char order the characters between '/' and ':' are exactly '0' to '9'; digits from
            // anywhere in the string are joined, so "a1b2" gives "12".
            if ((chars[i] > '/') && (chars[i] < ':')) { //是0~9
                digits += chars[i];
            }
        }

        return digits;
    }

    //---------------------------

    //取Build的信息
    public static String getBuildInfo() {
        StringBuffer sb = new StringBuffer();

        try {
            // setAccessible lets private fields be read too, and get(null) reads static fields;
            // each field becomes a name=value line, and the first exception stops the loop,
            // keeping the lines gathered so far.
            Field[] fields = android.os.Build.class.getDeclaredFields();
            //遍历,将各个字段记录下来
            for(Field field : fields) {
                field.setAccessible(true);
                sb.append(field.getName() + "=" + field.get(null).toString());
                sb.append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    public static String getMemoryText(){
        if (!TextFormat.isEmpty(memoryText))
            return memoryText;

        long nTotalMem = 0;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            // Only the first line of /proc/meminfo is read, split on whitespace, and its second
            // token is taken as kB; each token is also logged with the line as the tag.
            String strLine = br.readLine();

            String[] arrayOfString = strLine.split("\\s+");
            for (String num : arrayOfString) {
                Log.i(strLine, num + "\t");
            }

            nTotalMem = Integer.valueOf(arrayOfString[1]).intValue();
            br.close();
        }catch(Exception e){
        }

        // Any failure above leaves nTotalMem at 0, which gives "0MB", and that result is cached
        // because the text is no longer empty.
        float fM = (float)nTotalMem / 1024f;

        // Rounds kB up to whole MB: 3891201 kB is about 3800.001 MB, ceil gives 3801, and the text
        // is "3801MB".
        fM = (float)Math.ceil(fM);
        memoryMb = (int)fM;
        memoryText = String.format("%dMB",memoryMb);

        return memoryText;
    }

    public static int getMemoryMb(){
        // memoryMb is only set by getMemoryText, so the first call here runs it.
        if( TextFormat.isEmpty(memoryText) ) {
            getMemoryText();
        }

        return memoryMb;
    }
}
