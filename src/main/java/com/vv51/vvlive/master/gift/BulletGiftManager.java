/*
 * Keeps the bullet-gift list by fetching it from the server one page at a time, and downloads each
 * gift's animation package into the shared gift resource directory. The first call to
 * fetchFromServer starts a page counter, and each later call moves it forward one page. On a
 * failed or empty page the callback steps the counter back and hands over to the inherited retry
 * logic. On a good page it passes the page to the inherited onGiftsLoaded and cache save, queues
 * the missing packages and requests the next page. Each package download gets at most two
 * attempts, with an MD5 check on the finished file.
 */
package com.vv51.vvlive.master.gift;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.BulletGiftInfo;
import com.vv51.vvlive.master.proto.rsp.GetBulletGiftRsp;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.FileDownloader;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.vvbase.FileUtils;
import com.vv51.vvlive.vvbase.Md5Utils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.JsonUtils;

import java.io.File;
import java.util.List;

/**
 * 弹幕礼物
 */
public class BulletGiftManager extends GiftListCache<BulletGiftInfo> {

    private PageCounter timer;
    private Logger2 logger2 = Logger2.getLogger("BulletGiftManage");
    private String cacheDir = "";
    private boolean firstLoad = true;


    public BulletGiftManager(Context context) {
        super(context, BulletGiftInfo.class);
        spKeyName = "kGiftJsonSPKeyNameBulletGift";
        // The directory is joined to file names by plain string concatenation, both in the
        // existence checks and as the download target, so it must act as a path prefix.
        cacheDir = GiftResourceManager.getInstance().getResourceDir();
    }

    @Override
    protected void registerEngineGifts() {
        // 弹幕礼物无需在引擎中注册
    }

    @Override
    protected void fetchFromServer() {
        // The first call creates the counter without advancing it, so the first request uses the
        // counter's starting page. Every later call, retries included, moves forward one page
        // first.
        if(firstLoad) {
            firstLoad = false;
            initPageCounter();
        } else {
            advancePage();
        }
        getApi().requestBulletSpecialGift(timer.getPageIndex(), timer.getPageTotal(), new BulletGiftCallback());
    }

    private class BulletGiftCallback implements MasterApiClient.BulletGiftCallback {

        @Override
        public void onResult(GetBulletGiftRsp rsp) {
            loading = false;
            // A missing, failed or empty response steps the counter back because retryLoad calls
            // fetchFromServer again, which advances it. Together the two steps request the same
            // page again.
            if(rsp == null || rsp.result != 0 || rsp.gifts == null || rsp.gifts.size() <= 0) {
                timer.prevPage();
                retryLoad();
            } else {
                // Each good page replaces the inherited list with just that page and saves it. The
                // next page is then requested at once, so paging continues until a page fails or
                // comes back empty and enters the retry path.
                onGiftsLoaded(rsp.gifts);
                saveToCache();
                downloadMissing(JsonUtils.copyList(rsp.gifts));
                fetchFromServer();
            }
        }

        @Override
        public boolean OnError(int code, int subCode, Throwable r) {
            timer.prevPage();
            retryLoad();
            return true;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }
    }

    private void downloadMissing(List<BulletGiftInfo> gifts) {
        if(gifts == null || gifts.isEmpty()) {
            return ;
        }

        for(BulletGiftInfo info : gifts) {
            // A package counts as present if a file with either the bare MD5 name or the MD5 name
            // plus ".zip" exists. A download starts only when both are absent.
            boolean downloadIfNot = FileUtils.fileExists(cacheDir + info.giftPacketMd5);
            downloadIfNot = downloadIfNot || FileUtils.fileExists(cacheDir + info.giftPacketMd5 + ".zip");
            if (!downloadIfNot) {
                this.logger2.verbose("本地未找到匹配的弹幕动画资源");
                downloadZip(info.giftPacket, info.giftPacketMd5, 1);
            }
        }
    }

    private void downloadZip(final String downloadURL, final String md5, final int attempt) {
        this.logger2.info("downloadZip");
        // Attempts are numbered from 1, so this allows attempts 1 and 2. A third call, after two
        // network errors or MD5 mismatches, only logs and gives up.
        if (attempt > 2) {
            this.logger2.warn("重新尝试 " + attempt + " 次之后，下载弹幕画资源失败");
            return;
        }

        Request.Builder builder = new Request.Builder();
        getApi().addHeaders(builder);

        FileDownloader.download(downloadURL, cacheDir, md5 + ".zip", true, new FileDownloader.DownloadCallback() {
            @Override
            public void onProgress(long done, long total, boolean isOver) {
            }

            @Override
            public void onError(int errorCode) {
                logger2.warn("第 " + attempt + " 次下载zip包失败, 重新下载... , 错误原因 = " + errorCode);
                EventReporter.reportBulletAnimFalseByNetwork(downloadURL, md5, String.valueOf(errorCode), attempt);
                downloadZip(downloadURL, md5, attempt + 1);
            }

            @Override
            public void onSuccess(String fileName) {
                logger2.info("第 " + attempt + " 次下载zip包成功");
                verifyZip(fileName, downloadURL, md5, attempt);
            }
        }, true, builder);
    }


    private boolean verifyZip(final String zipPath, final String downloadURL, final String md5, final int attempt) {
        File zipFile = new File(zipPath);
        // A downloaded file that cannot be found is reported as valid, and no retry follows. Only
        // a file that exists and fails the hash check is deleted and fetched again.
        if (!zipFile.exists())
            return true;
        boolean isFileValid = checkMd5(zipFile, md5);
        if (!isFileValid) {
            logger2.verbose("弹幕压缩包不匹配，重新下载");
            EventReporter.reportBulletAnimFalseByNetwork(downloadURL, md5, "MD5校验失败", attempt);
            zipFile.delete();
            downloadZip(downloadURL, md5, attempt + 1);
            return false;
        }

        logger2.info("弹幕资源下载成功，MD5校验成功");
        return true;
    }



    private boolean checkMd5(File zipFile, String realMd5) {
        String localMd5 = Md5Utils.md5File(zipFile);
        // The comparison is exact, so the expected hash must match Md5Utils' output character for
        // character, letter case included.
        return realMd5.equals(localMd5);
    }

    private void initPageCounter() {
        timer = new PageCounter();
        // 30 is passed to every request as its second paging argument, through getPageTotal.
        timer.setPageTotal(30);
    }

    private void advancePage() {
        if(timer == null) {
            initPageCounter();
        } else {
            timer.nextPage();
        }
    }

}
