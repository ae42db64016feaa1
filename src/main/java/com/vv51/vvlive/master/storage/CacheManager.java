package com.vv51.vvlive.master.storage;

import android.content.Context;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Measures and clears two locations, the Cache directory and the BugReport log file. Any path
 * listed in statisticsPaths is skipped both when measuring and when deleting.
 */
public class CacheManager {

	private List<File>   cacheDirs;
	private List<String> statisticsPaths;
	private String       cacheSizeText;
	private long         cacheSizeBytes = 0;

	public CacheManager(Context context) {
		this.initCacheDirs(context);
	}

	private void initCacheDirs(final Context context) {
		cacheDirs = new ArrayList<File>();
		cacheDirs.add(new File(StorageUtils.getCachePathWithSuffix(context, "/Cache")));
		cacheDirs.add(new File(StorageUtils.getCachePath(context, "/BugReport", "shangri.log")));

		// 不清除的路径
		statisticsPaths = new ArrayList<String>();
		statisticsPaths.add(new File(StorageUtils.getCachePathWithSuffix(context, "/Cache/Statistics")).getAbsolutePath());

		// The size is summed on a background thread. Until it finishes, cacheSizeBytes is 0 and
		// getCacheSize reports only the cache store's size.
		new Thread(new Runnable() {

			@Override
			public void run() {
				cacheSizeBytes = 0;
				// 计算缓存大小
				for (File cacheDir : cacheDirs) {
					if (isExcluded(cacheDir) == false) {
						if (cacheDir.isDirectory()) {
							cacheSizeBytes = cacheSizeBytes + calculateSize(cacheDir);
						} else {
							cacheSizeBytes = cacheSizeBytes + cacheDir.length();
						}
					}
				}

				if (cacheSizeBytes == 0) {
					cacheSizeText = "0M";
				} else {

					cacheSizeText = TextFormat.formatFileSize(cacheSizeBytes);
				}
			}
		}).start();

	}

	/**
	 * Absolute paths must match exactly. Contents under an excluded directory are skipped because
	 * recursion stops at that directory.
	 */
	private boolean isExcluded(File file) {
		String path = file.getAbsolutePath();
		for (String excluded : statisticsPaths) {
			if (excluded.equals(path)) {
				return true;
			}
		}
		return false;
	}

	private long calculateSize(File dir) {
		long size = 0;
		try {
			// listFiles returns null for an unreadable directory. The resulting exception lands in
			// the catch, which keeps the partial sum reached so far.
			File[] fileList = dir.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				if (isExcluded(fileList[i]) == false) {
					// 判断是否为文件夹，是文件夹则递归计算子文件夹所有文件的大小
					if (fileList[i].isDirectory()) {
						size = size + calculateSize(fileList[i]);
					} else {
						// 如果是文件，则直接累加大小
						size = size + fileList[i].length();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 返回文件总大小
		return size;
	}

	/**
	 * 读取缓存大小
	 */
	public String getCacheSize() {
		// Adds the on-disk total to the cache store's total. A zero sum shows "0M" rather than the
		// formatter's output.
		long cacheSize = cacheSizeBytes + AppCore.getInstance().getAppComponent().getPlayerManager().getProxyCache().getSize();
		if (cacheSize == 0) {
			return "0M";
		} else {
			cacheSizeText = TextFormat.formatFileSize(cacheSize);
		}
		return cacheSizeText;
	}

	/**
	 * 清除缓存
	 */
	public void clearCache(final CacheClearListener listener) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				for (File cacheDir : cacheDirs) {
					// 目录只清理其内容，不删除目录本身
					if (cacheDir.isDirectory()) {
						deleteRecursive(cacheDir, true);
					} else {
						// A plain file, such as the log, is deleted outright.
						deleteRecursive(cacheDir, false);
					}
				}

				// 清理缓存存储
				AppCore.getInstance().getAppComponent().getPlayerManager().getProxyCache().clear();

				// 重置计数
				cacheSizeText = "0M";
				cacheSizeBytes = 0;

				// 完成
				if (listener != null) {
					// Runs on the worker thread, not the main thread, after both the files and the
					// cache store have been cleared.
					listener.onCleared();
				}
			}
		}).start();
	}

	/**
	 * 递归删除
	 */
	private void deleteRecursive(File fileOrDirectory, boolean deleteTargetDir) {
		// Returning before recursion leaves the excluded directory and everything below it
		// untouched.
		if (fileOrDirectory == null || isExcluded(fileOrDirectory)) {
			return;
		}

		if (fileOrDirectory.isDirectory() && fileOrDirectory.list() != null) {
			String[] subFiles = fileOrDirectory.list();
			for (int i = 0; i < subFiles.length; i++) {
				deleteRecursive(new File(fileOrDirectory, subFiles[i]), false);
			}
		}
		if (deleteTargetDir == false) {
			fileOrDirectory.delete();
		}
	}

	public interface CacheClearListener {
		public void onCleared();
	}
}
