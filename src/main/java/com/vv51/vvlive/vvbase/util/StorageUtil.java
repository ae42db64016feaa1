/*
 * Works with primary external storage and local files. It checks state and free space, builds
 * paths under the storage root, and creates, copies, renames and deletes files. It also walks
 * directory trees and copies bundled assets out. getExternalDirPath relies on
 * isExternalStorageAvailable and buildFilePath, while createDir and hasEnoughSpace use
 * getAvailableExternalSize. Failures are mostly reported through return values or printed output
 * rather than thrown, and the methods share no state.
 */
package com.vv51.vvlive.vvbase.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc android系统下sd卡操作相关
 */
public class StorageUtil {

    /**
     * @return 返回SD卡是否可用的结果状态
     * @desc 获取SD卡是否可用信息
     */
    public static boolean isExternalStorageAvailable() {
        String status = Environment.getExternalStorageState();
        boolean readExternalStorageAvailable;
        boolean writeExternalStorageAvailable;

        if (Environment.MEDIA_MOUNTED.equals(status)) {
            // 外部存储可读写
            readExternalStorageAvailable = writeExternalStorageAvailable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(status)) {
            // 外部存储可读
            readExternalStorageAvailable = true;
            writeExternalStorageAvailable = false;
        } else {
            // 外部存储不可读或写
            readExternalStorageAvailable = writeExternalStorageAvailable = false;
        }

        // True only when both flags are set, which happens only for MEDIA_MOUNTED; a read-only
        // mount counts as unavailable.
        return !(true == !readExternalStorageAvailable || true == !writeExternalStorageAvailable);
    }

    /**
     * @return 获取SD卡可用的空闲大小，long型，单位：byte
     * @desc 获取SD卡可用的空闲大小
     */
    public static long getAvailableExternalSize() {
        long size = 0;

        File sdcardDir = Environment.getExternalStorageDirectory();// 获取根目录

        if (sdcardDir != null) {
            final StatFs statFs = new StatFs(sdcardDir.getPath());
            // getBlockSize and getAvailableBlocks return int; widening both to long before
            // multiplying keeps the product from overflowing int on large volumes.
            long blockSizeLong = statFs.getBlockSize();
            long availableBlocksLong = statFs.getAvailableBlocks();
            size = availableBlocksLong * blockSizeLong;
        }

        return size;
    }

    /**
     * @return 是否有足够空间的结果状态
     * @brief 检测是否有足够的空间
     */
    public static boolean hasEnoughSpace(long needSize) {
        // Free space exactly equal to needSize counts as enough.
        return getAvailableExternalSize() < needSize ? false : true;
    }

    /**
     * @return 返回外部目录的路径
     * @desc 获取指定类型和名称的外部目录或者文件路径
     * @param category 类型(0 image)
     * @param file_name 文件名 要求传含后缀
     */
    public static String getExternalDirPath(int category, String file_name) {
        String file_dir_path;
        // A negative category or a null or empty name throws, rather than returning null.
        if (category < 0 || TextUtils.isEmpty(file_name)) {
            throw new IllegalArgumentException("Category and name should not be null.");
        }

        if (isExternalStorageAvailable()) {
            // With the storage root and category 0 the result is "<root>/vvlive_image/<name>", and
            // that folder is created on the way; null is returned when storage is not both
            // readable and writable.
            file_dir_path = buildFilePath(category, Environment.getExternalStorageDirectory().getPath(), file_name);
        } else {
            file_dir_path = null;
        }

        return file_dir_path;
    }

    /**
     * @param sPath 目录路径
     * @return 返回结果码：0 成功或已存在，1 无外部存储，2 空间不足，3 创建失败
     * @desc 根据给定路径创建目录
     */
    public static int createDir(String sPath) {
        int flag;

        // Checks run in order: storage state, then at least 5 MB free, then the directory itself;
        // an already existing directory counts as success, code 0.
        if (!isExternalStorageAvailable()) {
            System.out.println("创建目录失败，无外部存储！");
            flag = 1;
        } else if (getAvailableExternalSize() < 5 * 1024 * 1024) {
            System.out.println("创建目录失败，内存不足！");
            flag = 2;
        } else {
            File dir = new File(sPath);
            // 如果存在
            if (dir.exists()) {
                System.out.println("创建目录失败，目标目录已存在！");
                flag = 0;
            } else {
                // 创建目录
                if (!sPath.endsWith(File.separator)) {

                    sPath = sPath + File.separator;

                }
                // mkdirs also creates missing parent folders; a false result gives code 3.
                if (dir.mkdirs()) {
                    System.out.println("创建目录成功！" + sPath);
                    flag = 0;
                } else {
                    System.out.println("创建目录失败！");
                    flag = 3;
                }
            }
        }

        return flag;
    }

    /**
     * @brief 构造文件路径
     * @param category 类型（0：图片)
     * @param file_dir_path 文件目录路径
     * @param file_name 文件名
     * @return 返回完整文件路径和文件名，自动创建目录，如果有必要
     */
    public static String buildFilePath(int category, String file_dir_path, String file_name) {
        String file_path;
        // Null for a null directory or name, or for a negative category.
        if (null == file_dir_path || null == file_name || category < 0) {
            file_path = null;
        } else {
            SpannableStringBuilder sBuilder = new SpannableStringBuilder();
            sBuilder.append(file_dir_path);

            // Only the last path segment of file_name is used, e.g. "x/y/a.jpg" becomes "a.jpg".
            String display_name = getFileName(file_name);

            // Only category 0 adds a subfolder; for any other non-negative category the name is
            // appended to file_dir_path as given, so that path must already end with a separator.
            if (0 == category) {
                sBuilder.append("/vvlive_image/");
            }

            File file = new File(sBuilder.toString());
            // The target folder is created here as a side effect of building the path, before the
            // name is appended.
            if (!file.exists() || !file.isDirectory()) {
                file.mkdirs();

            }

            sBuilder.append(display_name);

            file_path = sBuilder.toString();
        }

        return file_path;
    }

    /**
     * @brief 获取保存成功提示
     * @param path 保存路径
     * @return 图片已保存至path文件夹
     */
    public static String getSavedMessage(String path) {
        if (null == path) {
            return null;
        }

        SpannableStringBuilder sBuilder = new SpannableStringBuilder();
        sBuilder.append("图片已保存至");
        // path must contain "/"; e.g. "/sdcard/vvlive_image/a.jpg" gives
        // "图片已保存至/sdcard/vvlive_image文件夹". Without a "/", lastIndexOf is -1 and substring throws
        // StringIndexOutOfBoundsException.
        sBuilder.append(path.substring(0, path.lastIndexOf("/")));
        sBuilder.append("文件夹");

        return sBuilder.toString();
    }

    /**
     * @brief 获取路径中的文件名，含扩展名
     * @param file_path 文件路径
     * @return 返回文件名，含扩展名
     */
    public static String getFileName(String file_path) {
        // Without any "/", lastIndexOf gives -1 and the whole string is returned.
        return null != file_path ? file_path.substring(file_path.lastIndexOf("/") + 1) : null;
    }

    /**
     * @brief 获取文件扩展名
     * @param file_path 文件路径
     * @return 返回文件扩展名
     */
    public static String getFileExtension(String file_path) {
        // e.g. "a/b.jpg" gives "jpg"; with no "." the whole string comes back.
        return null != file_path ? file_path.substring(file_path.lastIndexOf(".") + 1) : null;
    }

    /**
     * @param oldPath 原来文件地址
     * @param newPath 复制到新地址
     * @param isCover 如果目标文件已经存在是否覆盖
     * @return 返回是否复制成功
     * @desc 复制文件
     */
    public static boolean copyFile(String oldPath, String newPath, boolean isCover) {
        boolean bRet = true;

        File newFile = new File(newPath);
        // With isCover false, an existing target returns true without copying. With isCover true,
        // it is deleted before the source is checked, so a missing or unreadable source then
        // leaves no target at all.
        if (newFile.exists()) {// 文件存在时
            if (isCover) {// 覆盖文件
                newFile.delete();
            } else {
                return bRet;
            }
        }

        try {
            File oldFile = new File(oldPath);
            if (!oldFile.exists()) { // 文件不存在时
                bRet = false;
            } else {
                if (!oldFile.canRead()) { // 文件不能读取
                    bRet = false;
                } else {
                    // The nested try/finally closes the output and then the input stream even when
                    // a read or write fails; the exception then reaches the outer catch and gives
                    // false.
                    FileInputStream fosfrom = new FileInputStream(oldPath);
                    try {
                        FileOutputStream fosto = new FileOutputStream(newPath);
                        try {
                            byte bt[] = new byte[1024];
                            int c;
                            // read returns -1 at end of stream, which ends the loop; data moves in
                            // 1 KB chunks.
                            while ((c = fosfrom.read(bt)) > 0) {
                                fosto.write(bt, 0, c); // 将内容写到新文件当中
                            }
                        } finally {
                            fosto.close();
                        }
                    } finally {
                        fosfrom.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            bRet = false;
        }

        return bRet;
    }

    /**
     * @param file 要删除的文件或者目录
     * @return 始终返回false
     * @desc 删除文件或者目录
     */
    public static boolean deleteFile(File file) {
        try {
            if (file != null) {
                if (file.exists()) {
                    if (file.isFile()) {
                        file.delete();
                    } else if (file.isDirectory()) {
                        // Children are removed first because File.delete only removes empty
                        // directories; if listFiles returns null, the directory delete below
                        // simply fails.
                        File files[] = file.listFiles();
                        if (files != null) {
                            for (int i = 0; i < files.length; i++) {
                                deleteFile(files[i]);
                            }
                        }
                        file.delete();
                    }

                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Returns false in every case, whether or not anything was deleted; failures of single
        // deletes are not reported.
        return false;
    }

    /**
     * @param path 文件所在目录
     * @param oldname 原来的文件名
     * @param newname 新文件名
     * @desc 修改文件名称
     */
    public static void renameFile(String path, String oldname, String newname) {
        // Nothing changes when the names match, the old file is missing or the new name is already
        // taken; oldname must not be null.
        if (!oldname.equals(newname)) {// 新的文件名和以前文件名不同时,才有必要进行重命名
            File oldfile = new File(path + "/" + oldname);
            File newfile = new File(path + "/" + newname);
            if (oldfile.exists()) {// 若在该目录下已经有一个文件和新文件名相同，则不允许重命名
                if (newfile.exists()) {
                    System.out.println(newname + "已经存在！");
                } else {
                    oldfile.renameTo(newfile);
                }
            }
        } else {
            System.out.println("新文件名和旧文件名相同...");
        }
    }

    /**
     * Callback for listFilesRecursive: onFile receives each regular file's name and absolute path,
     * and shouldStop is polled so the walk can end early.
     */
    public interface FileVisitor {
        void onFile(String fileName, String absFilePath);
        boolean shouldStop();
    }

    /**
     * Depth-first walk. The filter is applied at every level, so a subdirectory the filter rejects
     * is never entered. shouldStop is checked on entry and before every item, and a true result
     * unwinds all levels because each parent loop checks it again.
     */
    public static void listFilesRecursive(File dir, FileFilter filter, @Nullable FileVisitor fileVisitor) {
        if (dir != null && fileVisitor != null && !fileVisitor.shouldStop()) {//dir和fileVisitor都不为空且未要求停止时才遍历
            File[] arrCurrentFiles;
            if (filter != null) {
                arrCurrentFiles = dir.listFiles(filter);
            } else {
                arrCurrentFiles = dir.listFiles();
            }
            // listFiles returns null when dir is not a directory or cannot be read, and that level
            // is skipped.
            if (arrCurrentFiles == null) {
                System.out.println("arrCurrentFiles is null!");
            } else {
                for (int i = 0; i < arrCurrentFiles.length; i++) {
                    if (fileVisitor.shouldStop()) {
                        break;
                    }
                    if (arrCurrentFiles[i].isDirectory()) {//如果当前项为子目录，进行递归
                        listFilesRecursive(arrCurrentFiles[i], filter, fileVisitor);
                    } else {//如果当前项为文件，则进行文件操作
                        fileVisitor.onFile(arrCurrentFiles[i].getName(), arrCurrentFiles[i].getAbsolutePath());
                    }
                }
            }
        } else {
            System.out.println("dir is null!");
        }
    }

    public static List<String> listFilePaths(File parentDirectory) {
        // Lists only direct children; parentDirectory must be an existing readable directory,
        // since otherwise listFiles returns null and files.length throws NullPointerException.
        File[] files = parentDirectory.listFiles();
        List<String> filePathList = new ArrayList<String>();
        for (int i = 0; i < files.length; i++) {
            System.out.println(files[i].getAbsoluteFile());
            filePathList.add(files[i].getAbsoluteFile() + "");
        }
        return filePathList;
    }

    public static void copyAssets(Context context, String filename, String outPath) {
        try {
            String[] fileNames = context.getAssets().list(filename);
            // AssetManager.list gives an asset folder's children and an empty array for a file. A
            // non-empty result creates the output folder and copies each child recursively under
            // the matching relative path. An empty asset folder looks like a file, and its failed
            // open is caught.
            if (fileNames.length > 0) {
                File file = new File(outPath);
                file.mkdirs();
                for (String fileName : fileNames) {
                    copyAssets(context, filename + "/" + fileName, outPath + "/" + fileName);
                }
            } else { // 如果是文件
                InputStream is = context.getAssets().open(filename);
                try {
                    FileOutputStream fos = new FileOutputStream(new File(outPath));
                    try {
                        byte[] buffer = new byte[1024];
                        int byteCount = 0;
                        while ((byteCount = is.read(buffer)) != -1) { // 循环从输入流读取 buffer字节
                            fos.write(buffer, 0, byteCount); // 将读取的输入流写入到输出流
                        }
                        fos.flush(); // 刷新缓冲区
                    } finally {
                        fos.close();
                    }
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            // Any exception, such as a missing asset, is printed and the copy stops at that point;
            // files already written stay.
            e.printStackTrace();
        }
    }
}
