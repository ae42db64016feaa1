/*
 * Builds app file paths, preferring external storage and falling back to internal locations. Path
 * builders append a subdirectory, which must start with '/', to a root, create it with
 * ensureDirectory, and return null when that fails. getCachePath picks its root through
 * resolveBaseDir. That method tries the external vvlive folder, then one under the data directory,
 * then the app cache directory, and keeps the first that works in a static field. Smaller helpers
 * split file names and list a directory's files by extension.
 */
package com.vv51.vvlive.vvbase;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageUtils {

    /**
     * 获取文件名的扩展名
     *
     * @param filePath 文件路径
     * @return 扩展名不包括'.'
     */
    public static String getFileExtension(String filePath) {
        String extension = "";
        if (filePath != null && filePath.length() > 0) {
            int idx = filePath.lastIndexOf('.');
            // The dot must come after the last '/' and must not be the final character. So
            // "a/b.txt" gives "txt", "a.b/c" and "file." give "", and ".hidden" gives "hidden".
            if (idx > filePath.lastIndexOf('/') && idx < filePath.length() - 1) {
                extension = filePath.substring(idx + 1);
            }
        }
        return extension;
    }

    /**
     * 获取不带扩展名的文件名
     *
     * @param filePath 文件路径
     * @return 不带扩展名的文件名
     */
    public static String getFileNameWithoutExtension(String filePath) {
        String filename = "";
        if (filePath != null && filePath.length() > 0) {
            int len = filePath.length();
            // idxSplash is one past the last '/', or 0 when there is none. "/x/y.tar.gz" gives
            // "y.tar" because only the last dot counts, and a path ending in '/' gives "" since
            // idxSplash then equals the length.
            int idxSplash = filePath.lastIndexOf('/') + 1;
            int idxDot = filePath.lastIndexOf('.');
            if ((idxSplash > -1) && (idxSplash < len)) {
                filename = (idxDot > idxSplash) && (idxDot < len) ?
                    filePath.substring(idxSplash, idxDot) : filePath.substring(idxSplash);
            }
        }
        return filename;
    }

    public static boolean isDirectoryReady(String path) {
        return ensureDirectory(path);
    }

    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only is treated as unavailable.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 对于指定的子目录路径和文件名，返回外部存储器的立即可用的完整路径。
     *
     * @param subdir   子目录路径，路径需要以'/'开头
     * @param filename 文件名称
     * @return 外部存储器的立即可用的完整路径。如果有错误，返回null。
     */
    public static String getExternalPath(String subdir, String filename) {
        String sdcardPath = null;
        if (isExternalStorageMounted()) {
            File externalDir = Environment.getExternalStorageDirectory();
            if (externalDir != null) {
                // Files live under a fixed vvlive folder on the external root. With subdir
                // "/voice/Cache/" the directory becomes <root>/vvlive/voice/Cache/, created if
                // missing.
                sdcardPath = externalDir.getAbsolutePath() + "/vvlive";
            }
        }
        if (sdcardPath != null) {
            if (subdir != null) {
                sdcardPath += subdir;
            }
            // The directory check runs before the filename is added, and the file itself is never
            // created, only named.
            if (isDirectoryReady(sdcardPath)) {
                // 指定的路径返回
                if (filename != null) {
                    sdcardPath = sdcardPath + "/" + filename;
                }
            } else {
                sdcardPath = null;
            }
        }
        return sdcardPath;
    }

    /**
     * 对于指定的子目录路径，返回外部存储器的立即可用的完整路径。
     *
     * @param subdir 子目录路径，路径需要以'/'开头
     * @return 外部存储器的立即可用的完整路径。如果有错误，返回null。
     */
    public static String getExternalDirPath(String subdir) {
        return getExternalPath(subdir, null);
    }

    public static String getDefaultExternalRoot() {
        return getExternalPath(null, null);
    }

    public static String getExternalStorageRoot() {
        String extStorageRoot = null;
        if (isExternalStorageMounted()) {
            File externalDir = Environment.getExternalStorageDirectory();
            if (externalDir != null) {
                extStorageRoot = externalDir.getAbsolutePath();
            }
        }
        return extStorageRoot;
    }

    /**
     * The external path for subdir without creating it; null when no external storage is mounted.
     */
    public static String getExternalPathNoCreate(String subdir) {
        String root = getExternalStorageRoot();
        return root == null ? null : root + subdir;
    }

    /**
     * Works like getExternalPath without the vvlive folder or a filename: subdir sits directly
     * under the external root and is created.
     */
    public static String getExternalStorageSubPath(String subdir) {
        String sdcardPath = null;
        if (isExternalStorageMounted()) {
            File externalDir = Environment.getExternalStorageDirectory();
            if (externalDir != null) {
                sdcardPath = externalDir.getAbsolutePath();
            }
        }
        if (sdcardPath != null) {
            if (subdir != null) {
                sdcardPath += subdir;
            }
            if (!isDirectoryReady(sdcardPath)) {
                sdcardPath = null;
            }
        }
        return sdcardPath;
    }

    /**
     * 对于指定的子目录路径和文件名，返回内部存储器的立即可用的完整路径。
     *
     * @param subdir   子目录路径，路径必须以'/'开头
     * @param filename 文件名称
     * @return 内部存储器的立即可用的完整路径。如果有错误，返回null。
     */
    public static String getDataPath(String subdir, String filename) {
        String datapath = null;
        File dataRoot = Environment.getDataDirectory();
        if (dataRoot != null) {
            // Mirrors getExternalPath under the device data directory. If the folder cannot be
            // created the result is null, which lets resolveBaseDir move on to the app cache
            // directory.
            datapath = dataRoot.getAbsolutePath() + "/vvlive";
        }
        if (datapath != null) {
            if (subdir != null) {
                datapath += subdir;
            }
            if (isDirectoryReady(datapath)) {
                // 指定的路径返回
                if (filename != null) {
                    datapath = datapath + "/" + filename;
                }
            } else {
                datapath = null;
            }
        }
        return datapath;
    }

    public static String getDataRootPath() {
        return getDataPath(null, null);
    }

    private static String getCacheDirectory(Context context) {
        String appCacheDir = null;
        // The external app cache is tried when storage is mounted or not removable; if that still
        // gives null, the internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
            || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                appCacheDir = externalCacheDir.getAbsolutePath();
            }
        }
        if (appCacheDir == null) {
            File internalCacheDir = context.getCacheDir();
            if (internalCacheDir != null) {
                appCacheDir = internalCacheDir.getAbsolutePath();
            }
        }
        return appCacheDir;
    }

    /**
     * 对指定的子目录和文件名返回缓存路径，首先尝试外部存储路径，不可用时尝试数据目录，再尝试应用缓存目录，
     * 找到的根路径会被缓存下来，以便快速访问。
     *
     * @param context  上下文环境
     * @param subdir   子目录，目录需要以'/'开头
     * @param filename 文件名称
     * @return 立即可以访问的路径。如果有错误，返回null。
     */
    public static String getCachePath(Context context, String subdir, String filename) {
        String path = null;

        String baseRootPath = resolveBaseDir(context);
        if (baseRootPath != null) {
            if (subdir != null) {
                baseRootPath += subdir;
            }
            // A failed directory check leaves path null even though a root was found.
            if (isDirectoryReady(baseRootPath)) {
                // 指定的路径返回
                if (filename != null) {
                    path = baseRootPath + "/" + filename;
                } else {
                    path = baseRootPath;
                }
            }
        }
        return path;
    }

    /**
     * 对指定的子目录返回可以立即访问的缓存路径，首先尝试外部存储路径，不可用时尝试数据目录，再尝试应用缓存目录，
     * 找到的根路径会被缓存下来，以便快速访问。
     *
     * @param context 上下文环境
     * @param subdir  子目录，目录需要以'/'开头
     * @return 返回可以立即访问的缓存路径
     */
    public static String getCachePathWithSuffix(Context context, String subdir) {
        return getCachePath(context, subdir, null);
    }

    public static String getCacheRoot(Context context) {
        return getCachePathWithSuffix(context, null);
    }

    private static String cachedRootDir = null;

    private static String resolveBaseDir(Context context) {
        // The first root found is kept for the rest of the process, so a later mount or unmount
        // does not change which root cache paths use. The context is only used, and only needs to
        // be non-null, when both earlier roots fail.
        if (cachedRootDir == null) {
            cachedRootDir = getDefaultExternalRoot();
        }
        if (cachedRootDir == null) {
            cachedRootDir = getDataRootPath();
        }
        if (cachedRootDir == null) {
            cachedRootDir = getCacheDirectory(context);
        }
        return cachedRootDir;
    }

    /**
     * 用户通过客户端自定义表情获取缓存目录
     *
     * @param context 上下文环境
     * @param userId  用户ID
     */
    public static String getCustomImageDir(Context context, long userId) {
        // With userId 42 the subdirectory is "/image/42/custom/" under the cache root, created on
        // demand.
        return getCachePathWithSuffix(context, "/image/" + userId + "/custom/");
    }

    /**
     * 返回表情图片目录
     *
     * @param context 上下文环境
     * @param id      ID
     */
    public static String getEmotionImageDir(Context context, long id) {
        return getCachePathWithSuffix(context, "/image/" + id + "/emotion/");
    }

    public static String getVoiceDir(Context context, long userId) {
        return getCachePathWithSuffix(context, "/voice/" + userId + "/");
    }

    public static String getVoiceCacheDir() {
        // Unlike getVoiceDir, this always uses the external vvlive folder and returns null without
        // external storage, never falling back to internal storage.
        return getExternalDirPath("/voice/Cache/");
    }

    /**
     * 获取设备唯一标识文件存储目录。
     *
     * @return 返回设备唯一标识文件存储目录，不可用时返回null
     */
    public static String getIdentityDir() {
        return getExternalDirPath("/.identity/");
    }

    /**
     * 确保目录可用，如果目录不存在会尝试创建，返回是否创建可用
     *
     * @param dir 文件夹路径
     */
    public static boolean ensureDirectory(String dir) {
        boolean ret = false;
        File dn = new File(dir);
        // An existing directory succeeds at once and a regular file at the path fails. Otherwise
        // the parents are created recursively, top down, before mkdir on this level.
        if (dn.isDirectory()) {
            ret = true;
        } else if (dn.isFile()) {
            ret = false;
        } else
        {
            String spdir = dn.getParent();
            // A null parent means the top of the path was reached, so only mkdir is tried; mkdir
            // returns false if creation fails.
            if ((spdir == null) || ensureDirectory(spdir)) {
                ret = dn.mkdir();
            } else {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * 列出目录下所有扩展名与指定后缀相同的文件列表，后缀为null时列出全部文件(此函数不递归，只返回本层的文件列表)
     *
     * @param path   目录路径
     * @param suffix 后缀名
     */
    public static List<String> listFilesWithSuffix(String path, String suffix) {
        File orgpath = new File(path);
        List<String> files = new ArrayList<String>();
        if (orgpath.exists() && orgpath.isDirectory()) {
            File[] fArray = orgpath.listFiles();
            if (fArray != null) {
                // listFiles also returns subdirectories, so a directory named "x.png" matches
                // suffix "png". A null array, which listFiles returns on an I/O error, leaves the
                // list empty.
                for (File file : fArray) {
                    String filepath = file.getAbsolutePath();
                    if (suffix != null) {
                        // The match ignores case and compares against the extension without its
                        // dot: suffix "JPG" matches "a.jpg", and suffix "" matches files with no
                        // extension.
                        if (suffix.compareToIgnoreCase(getFileExtension(filepath)) == 0) {
                            files.add(filepath);
                        }
                    } else {
                        files.add(filepath);
                    }
                }
            }
        }
        return files;
    }
}
