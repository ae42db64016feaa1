/*
 * Loads images already downloaded into the identity storage directory, turns them into
 * CenteredImageSpan objects sized for chat text, and downloads missing ones with a bounded retry.
 * The synchronous path is createEmojiDrawable or createScaledDrawable: each calls
 * loadDrawableDirect, which calls loadDrawable, then sets bounds from dimension resources. Each
 * load failure that loadDrawable detects is sent to EventReporter and yields null. Downloads go
 * through FileDownloader into cacheDir, which stays empty until getInstance first creates the
 * instance. On success, downloadSizedDrawable decodes and sizes the file itself and hands the span
 * to its callback.
 */
package com.vv51.vvlive.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.okhttp.Request;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.master.pay.ResourceUtils;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.ui.photogallery.crop.BitmapUtil;
import com.vv51.vvlive.ui.show.chat.CenteredImageSpan;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.draravio.common.logging.Logger2;

import java.io.File;

public class EmojiDrawableLoader {
    private static EmojiDrawableLoader instance = null;
    private Logger2 logger = Logger2.getSecondaryLogger(getClass());

    /**
     * Shared by both download methods as the target folder. It is set only when getInstance
     * creates the instance and is not refreshed afterwards.
     */
    private static String cacheDir = "";

    /**
     * Creates the single instance on the first call and records the identity directory at that
     * moment as the download target.
     */
    public static EmojiDrawableLoader getInstance() {
        if (null == instance) {
            instance = new EmojiDrawableLoader();
            cacheDir = StorageUtils.getIdentityDir();
        }
        return instance;
    }

    public interface DrawableCallback {
        void onDrawable(CenteredImageSpan drawable);
    }

    public interface DownloadCallback {
        void onFinished();
    }

    /**
     * Resolves imgName against the identity directory at call time and returns a BitmapDrawable.
     * It returns null when the file is missing, empty or cannot be decoded, and each of these
     * cases is reported with path and roomId. path is used only in those reports. Exceptions
     * thrown while decoding are printed and also give null, but they are not reported.
     */
    public Drawable loadDrawable(Context context, String imgName, long roomId, String path) {
        BitmapDrawable resultDrawable = null;

        String imgPath = StorageUtils.getIdentityDir() + File.separator + imgName;
        if (TextFormat.isEmpty(imgPath)) {
            EventReporter.reportIdentityDrawableFailed(path, roomId, "imgPath is null");
            return resultDrawable;
        }

        final File file = new File(imgPath);
        if (!file.exists()) {
            // 文件不存在
            EventReporter.reportIdentityDrawableFailed(path, roomId, "file no exists");
            return resultDrawable;
        }

        // Deleting an empty file means a later call reports "file no exists" instead, and a new
        // download can write the file afresh.
        if (file.exists() && file.length() == 0) {
            file.delete();
            EventReporter.reportIdentityDrawableFailed(path, roomId, "file length is zero");
            return resultDrawable;
        }

        try {
            Bitmap bitmap = BitmapUtil.decodeFileForDisplay(context, file.getAbsolutePath());
            if (bitmap != null)
                resultDrawable = new BitmapDrawable(context.getResources(), bitmap); // 转换成drawable
            else {
                EventReporter.reportIdentityDrawableFailed(path, roomId, "bitmap is null");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultDrawable;
    }

    /**
     * Same result as loadDrawable and never touches the network, so null means the file is not yet
     * local.
     */
    public Drawable loadDrawableDirect(Context context, String imgName, long roomId, String path) {
        return loadDrawable(context, imgName, roomId, path);
    }

    /**
     * Builds the image URL for vipLevel, reduces it to a file name with ResourceUtils and loads
     * that file from the identity directory; no download is started here. isSmall picks the square
     * emoji size, otherwise the square family size, both read from dimension resources.
     */
    public CenteredImageSpan createEmojiDrawable(Context context, long roomId, int vipLevel, boolean isSmall) {
        CenteredImageSpan imageSpan = null;
        String nickEmojiUrl = buildEmojiPath(vipLevel);
        // 获取图片地址
        Drawable drawableText = getInstance().loadDrawableDirect(context, ResourceUtils.getFileName(nickEmojiUrl), roomId, nickEmojiUrl);
        if (drawableText != null) {
            int emojiSize = context.getResources().getDimensionPixelOffset(R.dimen.public_chat_emoji_size);
            int vipSize = context.getResources().getDimensionPixelOffset(R.dimen.public_chat_family_size);
            if (isSmall) {
                drawableText.setBounds(0, 0, emojiSize, emojiSize);
            } else {
                drawableText.setBounds(0, 0, vipSize, vipSize);
            }
            imageSpan = new CenteredImageSpan(drawableText);
        }
        return imageSpan;
    }

    /**
     * Downloads url into cacheDir under fileName, using the master API client's headers. retry
     * counts the attempts already made: starting at 0 gives attempts with retry 0, 1 and 2, and a
     * call with retry 3 returns at once. The callback, if given, gets onFinished only on success,
     * so after the last failed attempt it is never called.
     */
    public void downloadDrawable(final Context context, final long roomId, final String url, final String fileName, final int retry, final DownloadCallback callback) {
        if (retry > 2) {
            logger.error("retry " + retry + " times，download fail");
            return;
        }

        Request.Builder builder = new Request.Builder();
        getProtoClient().addHeaders(builder);

        FileDownloader.download(url,
            cacheDir,
            fileName,
            true,
            new FileDownloader.DownloadCallback() {
                @Override
                public void onProgress(long done, long total, boolean isOver) {

                }

                @Override
                public void onError(int errorCode) {
                    logger.error(retry + " times download fail，redownload , last errorCode = " + errorCode);

                    // The next attempt is started before the failure is reported, so every failed
                    // attempt, including the last one, is reported once.
                    downloadDrawable(context, roomId, url, fileName, retry + 1, callback);

                    EventReporter.reportUserIdentityFailed(url, roomId); // 文件下载失败
                }

                @Override
                public void onSuccess(String filePath) {
                    if (null != callback) {
                        callback.onFinished();
                    }

                }
            },
            true,
            builder);
    }

    /**
     * Like createEmojiDrawable, but the file name comes from the caller and the width is scaled
     * from the emoji height. For example, an emoji size of 40 px and a scale of 2.5 give bounds
     * 100 by 40; the int cast truncates the product toward zero.
     */
    public CenteredImageSpan createScaledDrawable(Context context, long roomId, String fileName, float scale) {
        CenteredImageSpan imageSpan = null;
        // 获取图片地址
        Drawable drawableText = getInstance().loadDrawableDirect(context, ResourceUtils.getFileName(fileName), roomId, fileName);
        if (null != drawableText) {
            int emojiSize = context.getResources().getDimensionPixelOffset(R.dimen.public_chat_emoji_size);
            drawableText.setBounds(0, 0, (int) (emojiSize * scale), emojiSize);
            imageSpan = new CenteredImageSpan(drawableText);
        }
        return imageSpan;
    }

    /**
     * Uses the same three-attempt download as downloadDrawable, but on success it decodes fileName
     * and passes a CenteredImageSpan, or null if decoding fails, to the callback. The file is read
     * from the identity directory as it is at that moment, which matches cacheDir as long as that
     * directory is unchanged.
     */
    public void downloadSizedDrawable(final Context context, final long roomId, final String url, final String fileName, final int retry, final int vipLevel, final float scale, final DrawableCallback callback) {
        if (retry > 2) {
            logger.error("retry " + retry + " times，download fail");
            return;
        }

        Request.Builder builder = new Request.Builder();
        getProtoClient().addHeaders(builder);

        FileDownloader.download(url,
                cacheDir,
                fileName,
                true,
                new FileDownloader.DownloadCallback() {
                    @Override
                    public void onProgress(long done, long total, boolean isOver) {

                    }

                    @Override
                    public void onError(int errorCode) {
                        logger.error(retry + " times download fail，redownload , last errorCode = " + errorCode);

                        downloadSizedDrawable(context, roomId, url, fileName, retry + 1, vipLevel, scale, callback);

                        EventReporter.reportUserIdentityFailed(url, roomId); // 文件下载失败
                    }

                    @Override
                    public void onSuccess(String filePath) {
                        if (null != callback) {
                            Drawable drawable = getInstance().loadDrawable(context, fileName, roomId, url);
                            if (drawable != null) {
                                int emojiSize = context.getResources().getDimensionPixelOffset(R.dimen.public_chat_emoji_size);
                                int vipSize = context.getResources().getDimensionPixelOffset(R.dimen.public_chat_family_size);
                                // vipLevel is compared with BeautyFilters.SortOrder constants to
                                // pick the size. FIRST gives the square emoji size, SECOND the
                                // square family size, and THIRD a width of family size times scale
                                // over the emoji height. Any other value leaves the bounds as
                                // loadDrawable returned them.
                                if (vipLevel == BeautyFilters.SortOrder.FIRST) {
                                    drawable.setBounds(0, 0, emojiSize, emojiSize);
                                } else if (vipLevel == BeautyFilters.SortOrder.SECOND) {
                                    drawable.setBounds(0, 0, vipSize, vipSize);
                                } else if (vipLevel == BeautyFilters.SortOrder.THIRD) {
                                    drawable.setBounds(0, 0, (int) (vipSize * scale), emojiSize);
                                }
                                CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
                                callback.onDrawable(imageSpan);
                            } else {
                                callback.onDrawable(null);
                            }
                        }

                    }
                },
                true,
                builder);
    }


    /**
     * Concatenates the configured prefix, the decimal vipLevel and the suffix; for example, level
     * 3 gives prefix + "3" + suffix.
     */
    private String buildEmojiPath(int vipLevel) {
        return CfgInfoUtil.getFamilyVipImgPrefix() + vipLevel + CfgInfoUtil.getMobileImgSuffix();
    }

    /**
     * Fetched from the app component on every download; a subclass can override it to supply
     * another client.
     */
    protected MasterApiClient getProtoClient() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }
}
