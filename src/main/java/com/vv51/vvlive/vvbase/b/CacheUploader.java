/*
 * Uploads the cached statistics files in a folder to the stat server in one multipart POST, and
 * removes them once the server accepts it. Each file is locked, copied to a sibling ".tmp" file
 * under that lock, deflate-compressed and added as a form part named by its file name without
 * extension. The locks stay held until the asynchronous OkHttp callback runs. A successful reply
 * deletes each original and its copy and then unlocks it; a failed call or reply only unlocks, so
 * the files stay on disk for a later attempt.
 */
package com.vv51.vvlive.vvbase.b;

import android.content.Context;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.vv51.vvlive.vvbase.FileUtils;
import com.vv51.vvlive.vvbase.OkHttpHolder;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.IOException;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheUploader
{
	private static final Logger2 LOG = Logger2.getLogger(CacheUploader.class);

	public static void uploadCache(Context context, String cacheFolder)
	{
		final List<String> fileList = StorageUtils.listFilesWithSuffix(cacheFolder, "");
		final int count = fileList.size();
		if (count <= 0)
		{
			LOG.info((Object) "no stat cache file");
		}
		else
		{
			Map<String, FileLock> locks = new HashMap<String, FileLock>();
			// A final alias of locks, so the anonymous callback can read it; it maps each file
			// path to a lock that is still held, and only paths in it are treated as uploaded.
			final Map<String, FileLock> lockMap = locks;
			MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
			for (int i = 0; i < count; ++i)
			{
				String filePath = fileList.get(i);
				String fileName = StorageUtils.getFileNameWithoutExtension(filePath);
				// A file whose lock cannot be taken is skipped and left on disk for a later run.
				FileLock fileLock = FileUtils.lockFile(filePath);
				if (fileLock != null)
				{
					locks.put(filePath, fileLock);
					String tmpPath = filePath + ".tmp";
					if (FileUtils.copyLockedToFile(fileLock, tmpPath))
					{
						// The part body is read from the .tmp copy made under the lock, not from
						// the locked original.
						RequestBody requestBody = RequestBody.create(null, DeflateUtils.compress(FileUtils.readBytes(tmpPath)));
						builder.addFormDataPart(fileName, fileName, requestBody);
					}
					else
					{
						LOG.warn("copy cache file failed " + filePath);
						// A failed copy drops the path from the map and releases its lock at once,
						// so that file is neither sent nor deleted.
						locks.remove(filePath);
						FileUtils.unlockFile(fileLock);
					}
				}
				else
				{
					LOG.warn("lock cache file failed " + filePath);
				}
			}

			try
			{
				// If no file was added, MultipartBuilder.build() throws because a multipart body
				// needs at least one part, and the catch below then finds nothing to release.
				RequestBody requestBody = builder.build();
				OkHttpClient client = OkHttpHolder.client;
				Request.Builder requestBuilder = new Request.Builder();
				requestBuilder = RequestHeaders.addStatHeaders(requestBuilder, context);
				Request request = requestBuilder.url("http://" + System.getProperty("vvlive.stat.server", "stat.example") + "/livestatistics").post(requestBody).build();
				// enqueue returns at once, and the locks in lockMap are released only inside one
				// of the two callbacks.
				client.newCall(request).enqueue(new Callback() {
					@Override
					public void onFailure(Request request, IOException e)
					{
						LOG.warn("stat cache file failed and cache folder is : " + cacheFolder);
						releaseLocks(lockMap);
					}

					@Override
					public void onResponse(Response response) throws IOException
					{
						try
						{
							if (response.isSuccessful())
							{
								// Walks the full list but acts only on paths in lockMap, so
								// skipped files are kept; each original and its copy are deleted
								// before the lock is released.
								for (int i = 0; i < count; ++i)
								{
									String fileName = fileList.get(i);
									if (lockMap.containsKey(fileName))
									{
										FileUtils.deleteFile(fileName);
										FileUtils.deleteFile(fileName + ".tmp");
										FileUtils.unlockFile(lockMap.get(fileName));
									}
								}
							}
							else
							{
								LOG.warn("stat cache file failed and cache folder is : " + cacheFolder);
								releaseLocks(lockMap);
							}
						}
						finally
						{
							// Closing the body frees the connection on both the success and the
							// failure branch.
							if (response.body() != null)
							{
								response.body().close();
							}
						}
					}
				});
			}
			catch (Exception ignore)
			{
				LOG.warn("stat cache request failed and cache folder is : " + cacheFolder + " " + ignore);
				// Here the request never started, so the .tmp copies are deleted as well as the
				// locks released; the callback failure paths keep the copies.
				for (String filePath : lockMap.keySet())
				{
					FileUtils.deleteFile(filePath + ".tmp");
				}
				releaseLocks(lockMap);
			}
		}
	}

	private static void releaseLocks(Map<String, FileLock> lockMap)
	{
		for (FileLock fileLock : lockMap.values())
		{
			FileUtils.unlockFile(fileLock);
		}
	}
}
