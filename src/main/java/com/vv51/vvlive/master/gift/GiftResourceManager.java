/*
 * Keeps engine gift animation packages on local storage and maps each gift id to its unpacked
 * animation folder. The constructor picks resourceDir, indexes package folders already on disk by
 * md5, and pre-binds eight VIP enter animations. checkResource binds a gift from that index,
 * unzips a matching local zip, or downloads the zip. A download gets up to five tries, an md5
 * check, and an unzip on a worker thread that posts loadAnimInfo back through mainHandler. Gifts
 * sharing a package whose flow is running wait in waitingGifts until loadAnimInfo binds them.
 */
package com.vv51.vvlive.master.gift;

import android.os.Environment;
import android.os.Handler;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.GiftInfo;
import com.vv51.vvlive.master.update.ZipUtils;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.FileDownloader;
import com.vv51.vvlive.vvbase.FileUtils;
import com.vv51.vvlive.vvbase.Md5Utils;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.log.LogUploader;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.GiftAnimView;

public class GiftResourceManager {
    private Logger2 logger = Logger2.getLogger(this.getClass().getName());
    private static GiftResourceManager instance;
    /**
     * Paths are built by appending md5 names straight onto this value, so it needs a trailing
     * separator; the external-files branch adds one.
     */
    private String resourceDir;
    /**
     * Keyed by package md5, which is also the package folder name; one entry serves every gift
     * that ships the same package.
     */
    private Map<String, AnimInfo> animInfoByMd5 = new HashMap<String, AnimInfo>();
    /**
     * Holds per-gift copies carrying each gift's title, plus the VIP enter entries; a key here
     * makes checkResource return at once.
     */
    private Map<Integer, AnimInfo> animInfoByGiftId = new HashMap<Integer, AnimInfo>();
    /**
     * Md5s whose check flow is running; an md5 is removed by loadAnimInfo, by giving up after the
     * last download attempt, or by an unzip failure.
     */
    private List<String> checkingMd5s = new ArrayList<String>();
    /**
     * Gifts that arrived while their package md5 was in checkingMd5s; loadAnimInfo registers them.
     */
    private Map<String, List<GiftResourceInfo>> waitingGifts = new HashMap<String, List<GiftResourceInfo>>();
    /**
     * downloadZip runs with retryCount 0 through 4, so at most five downloads are tried before the
     * md5 mark is dropped.
     */
    private final int maxRetryCount = 5;
    /**
     * Created without a looper argument, so it posts to the thread that built the singleton.
     */
    private Handler mainHandler = new Handler();
    /**
     * Held for the whole extraction, so concurrent unzip threads write into resourceDir one after
     * another.
     */
    private Object unzipLock = new Object();

    /**
     * Lazy and unsynchronized; the first caller's thread also becomes the thread that mainHandler
     * posts to.
     */
    public static GiftResourceManager getInstance() {
        if (instance == null) {
            instance = new GiftResourceManager();
        }
        return instance;
    }

    /**
     * Order matters here: resourceDir must be set before cleanResourceDirs indexes it, and the VIP
     * entries are added before any checkResource can run.
     */
    GiftResourceManager() {
        try {
            // getExternalFilesDir returns null when shared storage is unavailable, which sends
            // resourceDir to the cache path; any exception does the same.
            File filesDir = AppCore.getInstance().getContext().getExternalFilesDir("/.gift/");
            if (filesDir != null) {
                resourceDir = filesDir.getAbsolutePath() + "/";
                // 删除缓存目录中的礼物资源
                if (StorageUtils.getCachePathWithSuffix(AppCore.getInstance().getContext(), "/.gift/") != null) {
                    // This only runs when the external directory is used, so in the fallback case
                    // the cache folder is kept as the live resourceDir.
                    deleteRecursively(new File(StorageUtils.getCachePathWithSuffix(AppCore.getInstance().getContext(), "/.gift/")));
                }
            } else {
                resourceDir = StorageUtils.getCachePathWithSuffix(AppCore.getInstance().getContext(), "/.gift/");
            }
        } catch (Exception ex) {
            resourceDir = StorageUtils.getCachePathWithSuffix(AppCore.getInstance().getContext(), "/.gift/");
        }

        cleanResourceDirs();

        registerVipEnterAnims();

        // Engine logging turns on when the log level is 2, or when an engine_log marker exists
        // under vvlive on external storage.
        boolean needLog = Logger2.getLogLevel() == 2;
        if ((!needLog && new File(Environment.getExternalStorageDirectory().toString() + "/vvlive/engine_log").exists())) {
            needLog = true;
        }
        if (needLog) {
            String engineLogPath = LogUploader.getCurrentLogDir() + "/";
            GiftAnimView.setLogPath(engineLogPath);
        }
    }

    public String getResourceDir() {
        return resourceDir;
    }

    /**
     * Only non-null engine gifts are checked; the gift's packet and packet md5 become the url and
     * md5 of the request.
     */
    public void addGiftInfo(GiftInfo giftInfo) {
        if (giftInfo != null && giftInfo.getIsEngine()) {
            checkResource(new GiftResourceInfo(giftInfo.giftID, giftInfo.giftPacket, giftInfo.giftPacketMd5, giftInfo.name));
        }
    }

    /**
     * Steps run in order: recreate any null collection, drop requests without url or md5, and
     * return if the id is already bound. Next, queue behind a running flow for the same md5;
     * otherwise mark the md5, then bind, unzip or download. The argument must not be null.
     * Example: gifts 1 and 2 share md5 X. Gift 1 marks X and downloads, and gift 2 lands in
     * waitingGifts under X. The posted loadAnimInfo for gift 1 binds 1, then drains the list and
     * binds 2.
     */
    public void checkResource(GiftResourceInfo giftResourceInfo) {
        if (animInfoByMd5 == null) {
            animInfoByMd5 = new HashMap<String, AnimInfo>();
        }
        if (checkingMd5s == null) {
            checkingMd5s = new ArrayList<String>();
        }
        if (animInfoByGiftId == null) {
            animInfoByGiftId = new HashMap<Integer, AnimInfo>();
        }

        if (TextFormat.isEmpty(giftResourceInfo.packetUrl)) {
            logger.warn("checkResource giftPacket is null");
            return;
        }
        if (TextFormat.isEmpty(giftResourceInfo.packetMd5)) {
            logger.warn("checkResource giftPacketMd5 is null");
            return;
        }
        if (animInfoByGiftId.containsKey(giftResourceInfo.giftId)) {
            // 资源存在
            return;
        }

        if (checkingMd5s.contains(giftResourceInfo.packetMd5)) {
            logger.verbose("checkResource Resource in Check. ");
            List<GiftResourceInfo> waiting = waitingGifts.get(giftResourceInfo.packetMd5);
            if (waiting == null) {
                waiting = new ArrayList<GiftResourceInfo>();
                waitingGifts.put(giftResourceInfo.packetMd5, waiting);
            }
            waiting.add(giftResourceInfo);
            return;
        }
        logger.debug(">>>> 引擎动画资源检测 工作目标 " + giftResourceInfo.giftName);
        // The mark is set before any work starts, so re-entry for the same md5 is queued at the
        // check above until the flow ends.
        checkingMd5s.add(giftResourceInfo.packetMd5);
        // The package was indexed at startup or by an earlier flow, so the gift binds without disk
        // work; loadAnimInfo also clears the mark set just above.
        if (animInfoByMd5.containsKey(giftResourceInfo.packetMd5)) {
            // 资源已经校验过,检测到资源存在,直接添加
            loadAnimInfo(giftResourceInfo);
            return;
        }
        // 检查资源目录中的 Zip 包,不存在时下载
        if (tryLocalZip(giftResourceInfo)) {
            // tryLocalZip returns true only when no zip is on disk; when one exists, it has
            // already started an unzip or a fresh download itself.
            downloadZip(giftResourceInfo, 0);
        }
    }

    /**
     * Every failure (an error callback, a missing file or a wrong md5) reports an event and calls
     * back in with retryCount plus one. The chain ends at unzip on success or at the retry limit.
     * The zip is saved as <md5>.zip in resourceDir, the same name tryLocalZip looks for.
     */
    private void downloadZip(final GiftResourceInfo giftResourceInfo, final int retryCount) {
        if (retryCount >= maxRetryCount) {
            logger.warn("Download Zip Resource retryCount too much, 可能下载已经失败 " + giftResourceInfo.giftName);
            // 可能是下载失败,可能是校验失败,可能是其他的什么失败,直接移除检测标记,当流程终止处理
            checkingMd5s.remove(giftResourceInfo.packetMd5);
            return;
        }

        logger.debug(">>>> 下载 " + giftResourceInfo.packetUrl + " 第" + retryCount + "次尝试");
        final GiftResourceInfo info = giftResourceInfo;
        FileDownloader.download(
                giftResourceInfo.packetUrl
                , resourceDir
                , giftResourceInfo.packetMd5 + ".zip"
                , true
                , new FileDownloader.DownloadCallback() {
                    @Override
                    public void onProgress(long done, long total, boolean isOver) {

                    }

                    @Override
                    public void onError(int error) {
                        logger.warn("Download Zip Resource " + info.giftName + "Error : " + error);
                        logger.debug(">>>> 下载失败");
                        EventReporter.reportGiftEngineCheckResError(info.giftId, info.giftName, EventReporter.EventCodes.code1001);
                        // 重新尝试下载
                        downloadZip(info, retryCount + 1);
                    }

                    @Override
                    public void onSuccess(String localPath) {
                        logger.debug("dowload zip " + localPath + " Completed");
                        logger.debug(">>>> 下载成功");
                        // The file is checked for existence and md5 before unzipping, and either
                        // failure retries just like a download error.
                        File zipFile = new File(localPath);
                        if (!zipFile.exists()) {
                            logger.warn("File : " + zipFile.getAbsolutePath() + "is not exists!");
                            logger.debug(">>>> 错误 文件缺失");
                            EventReporter.reportGiftEngineCheckResError(info.giftId, info.giftName, EventReporter.EventCodes.code1001);
                            // 重新尝试下载
                            downloadZip(info, retryCount + 1);
                            return;
                        }
                        // 校验下载的包是否正确,不正确就重新下载, 正确就解压到资源目录
                        if (checkMd5(zipFile, info.packetMd5)) {
                            logger.debug(">>>> 开始解压");
                            unzip(zipFile, info);
                        } else {
                            logger.warn("Check Md5 : " + zipFile.getAbsolutePath() + "Fail");
                            logger.debug(">>>> MD5校验错误");
                            EventReporter.reportGiftEngineCheckResError(info.giftId, info.giftName, EventReporter.EventCodes.code1002);
                            // 重新尝试下载
                            downloadZip(info, retryCount + 1);
                        }
                    }
                }
        );
    }

    /**
     * Uses plain String.equals, so the expected md5 must match the Md5Utils output character for
     * character, case included.
     */
    private boolean checkMd5(File targetFile, String targetMd5) {
        String currentMd5 = Md5Utils.md5File(targetFile);
        return targetMd5.equals(currentMd5);
    }

    /**
     * Extraction runs on a new thread under unzipLock. The outcome is posted to mainHandler, so
     * this path changes the maps and the mark list only on that thread, not on the worker. Success
     * loads the gift; failure drops the mark and reports code1003.
     */
    private void unzip(final File zipFile, final GiftResourceInfo resource) {
        Thread thThread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (unzipLock) {
                    boolean isSuccess = ZipUtils.unzip(zipFile, resourceDir, true, true);
                    if (isSuccess) {
                        logger.debug(">>>> 解压完成");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // 加载资源
                                if (resource != null) {
                                    loadAnimInfo(resource);
                                }
                            }
                        });
                    } else {
                        logger.debug(">>>> 解压失败");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (resource != null) {
                                    checkingMd5s.remove(resource.packetMd5);
                                }
                                EventReporter.reportGiftEngineCheckResError(resource.giftId, resource.giftName, EventReporter.EventCodes.code1003);
                            }
                        });
                    }
                }
            }
        });
        thThread.start();
    }

    /**
     * Returns false whenever <md5>.zip exists, because work has then started here: an unzip if its
     * md5 matches, otherwise a fresh download from retry 0. True means nothing is on disk and the
     * caller must download.
     */
    private boolean tryLocalZip(GiftResourceInfo giftResourceInfo) {
        File zipFile = new File(resourceDir + giftResourceInfo.packetMd5 + ".zip");
        if (zipFile.exists()) {
            logger.debug(">>>> 检测到压缩包存在");
            // 文件包是否正确
            if (checkMd5(zipFile, giftResourceInfo.packetMd5)) {
                logger.debug(">>>> 压缩包匹配开始解压");
                // 解压
                unzip(zipFile, giftResourceInfo);
            } else {
                logger.debug(">>>> 压缩包不匹配重新下载");
                // 文件包错误,重新下载
                downloadZip(giftResourceInfo, 0);
            }

            return false;
        }
        return true;
    }

    /**
     * Depth-first: children are deleted before the folder holding them, since File.delete fails on
     * a non-empty directory. Child failures are ignored, so the result reflects only the top path;
     * a null or missing path counts as success.
     */
    private boolean deleteRecursively(File path) {
        if (path == null) return true;

        boolean success = true;
        if (path.exists()) {
            if (path.isDirectory()) {
                for (String child : path.list()) {
                    deleteRecursively(new File(path, child));
                }
            }
            success = path.delete();
        }

        return success;
    }

    /**
     * Makes sure resourceDir is a directory, deleting a plain file in the way and creating it when
     * missing, and stops quietly if either step fails. Each subfolder except cache is then handed
     * to buildAnimInfo.
     */
    private void cleanResourceDirs() {
        if (TextFormat.isEmpty(resourceDir)) {
            return;
        }
        File resourceRoot = new File(resourceDir);
        if (resourceRoot.exists() && !resourceRoot.isDirectory() && !resourceRoot.delete()) {
            return;
        }
        if (!resourceRoot.exists() && !resourceRoot.mkdirs()) {
            return;
        }
        if (resourceRoot.isDirectory()) {
            File[] files = resourceRoot.listFiles();
            for (File file : files) {
                if (file.isDirectory() && !file.getName().equals("cache")) {
                    // 索引已解压的本地资源
                    buildAnimInfo(file);
                }
            }
        }
    }

    /**
     * Indexes resourceDir/<md5> if that folder exists; this is how loadAnimInfo picks up a package
     * that is on disk but not yet indexed.
     */
    private void scanLocalResource(GiftResourceInfo giftResourceInfo) {
        File specifiedResource = new File(resourceDir + giftResourceInfo.packetMd5);
        if (specifiedResource.exists() && specifiedResource.isDirectory()) {
            buildAnimInfo(specifiedResource);
        }
    }

    /**
     * Expects <md5>/<animName>/files: the folder must hold exactly one entry, a directory, or
     * nothing is indexed or deleted. Files score toward 2: <name>.csb, <name>_v.csb, <name>.efe,
     * <name>_v.efe and <name>.cfg give 2 each, the _h variants 1 each, and the scan stops at 2.
     * Example: heart_h.csb plus heart_h.efe score 1 + 1 = 2, so the package is indexed.
     * heart_h.csb alone scores 1, so it is reported and the md5 folder is deleted.
     */
    private void buildAnimInfo(File justDirDir) {
        File[] levelFour = justDirDir.listFiles();
        if (levelFour != null && levelFour.length == 1 && levelFour[0].isDirectory()) {
            File[] levelFive = levelFour[0].listFiles();
            AnimInfo animInfo = new AnimInfo();
            String md5 = justDirDir.getName();
            String name = levelFour[0].getName();
            animInfo.animName = name;
            animInfo.animPath = levelFour[0].getAbsolutePath();
            int checkCount = 0;
            for (File jsonFile : levelFive) {
                if (!jsonFile.exists() || !jsonFile.isFile()) {
                    if (checkCount >= 2) {
                        break;
                    } else {
                        continue;
                    }
                }
                // 主动画文件计2分,横屏文件计1分,达到2分即视为资源有效
                if (jsonFile.getName().equals(String.format("%s.csb", name))) {
                    checkCount += 2;
                }
                if (jsonFile.getName().equals(String.format("%s_v.csb", name))) {
                    checkCount += 2;
                }
                if (jsonFile.getName().equals(String.format("%s_h.csb", name))) {
                    checkCount += 1;
                }
                if (jsonFile.getName().equals(String.format("%s.efe", name))) {
                    checkCount += 2;
                }
                if (jsonFile.getName().equals(String.format("%s_v.efe", name))) {
                    checkCount += 2;
                }
                if (jsonFile.getName().equals(String.format("%s_h.efe", name))) {
                    checkCount += 1;
                }
                if (jsonFile.getName().equals(String.format("%s.cfg", name))) {
                    checkCount += 2;
                }

                if (checkCount >= 2) {
                    break;
                }
            }
            // The md5 folder name becomes the index key; a failing package is reported with gift
            // id 0, as this method has no gift id.
            if (checkCount >= 2) {
                logger.info("Add Local res path : " + md5 + " " + name + " path:" + animInfo.animPath);
                putAnimInfo(md5, animInfo);
            } else {
                // 资源不完整,上报并删除
                EventReporter.reportGiftEngineCheckResError(0, name, EventReporter.EventCodes.code1004);
                deleteRecursively(justDirDir);
            }
        }
    }

    /**
     * Overwrites any earlier entry for the same md5.
     */
    private void putAnimInfo(String md5, AnimInfo animInfo) {
        if (animInfoByMd5 == null) {
            animInfoByMd5 = new HashMap<String, AnimInfo>();
        }
        animInfoByMd5.put(md5, animInfo);
    }

    /**
     * Clears the mark first, then tries the index and, failing that, a disk scan. A hit is copied
     * before titleText is set, so gifts sharing one package keep their own titles without touching
     * the shared md5 entry. The waiting list for this md5 is removed before each waiting gift is
     * loaded. Those calls either find the md5 indexed and bind directly, or each reports the same
     * miss.
     */
    private void loadAnimInfo(GiftResourceInfo giftResourceInfo) {
        logger.debug(">>>> loadAnimInfo");
        checkingMd5s.remove(giftResourceInfo.packetMd5);
        if (!animInfoByMd5.containsKey(giftResourceInfo.packetMd5)) {
            // 本地无资源做的一次尝试,这里本地直接找
            scanLocalResource(giftResourceInfo);
        }
        if (!animInfoByMd5.containsKey(giftResourceInfo.packetMd5)) {
            //检测本地资源错误，包括下载、校验、读取文件 , 总的错误比较多这边做个通用信息
            logger.warn("loadAnimInfo ERROR_NOT_FIND_LOCAL_RES giftID:" + giftResourceInfo.giftId + " name:" + giftResourceInfo.giftName);
            EventReporter.reportGiftEngineCheckResError(giftResourceInfo.giftId, giftResourceInfo.giftName, EventReporter.EventCodes.code1005);
        } else {
            AnimInfo animInfo = animInfoByMd5.get(giftResourceInfo.packetMd5);
            if (animInfo == null) {
                //检测本地资源 Map 错误，
                logger.warn("loadAnimInfo ERROR_MAP_NULL giftID:" + giftResourceInfo.giftId + " name:" + giftResourceInfo.giftName);
                EventReporter.reportGiftEngineCheckResError(giftResourceInfo.giftId, giftResourceInfo.giftName, EventReporter.EventCodes.code1006);
            } else {
                AnimInfo animData = animInfo.copy();
                animData.titleText = giftResourceInfo.giftName;
                animInfoByGiftId.put(giftResourceInfo.giftId, animData);
                logger.info("loadAnimInfo success giftID:" + giftResourceInfo.giftId + " name:" + giftResourceInfo.giftName + " md5:" + giftResourceInfo.packetMd5 + " path:" + animData.animPath);
            }
        }
        List<GiftResourceInfo> waiting = waitingGifts.remove(giftResourceInfo.packetMd5);
        if (waiting != null) {
            for (GiftResourceInfo waitingInfo : waiting) {
                loadAnimInfo(waitingInfo);
            }
        }
    }

    /**
     * The do-while(false) is a breakable block. A null map reports code1006, an unbound id
     * code1007, and a bound id whose path is not found code1008. VIP enter ids count as present
     * even when their relative path is not found as a file.
     */
    public boolean hasResources(int giftId) {
        boolean has = false;
        do {
            //检测本地资源 Map 错误，
            if (animInfoByGiftId == null) {
                logger.warn("hasResources error, mEngineGiftInfoMap null");
                EventReporter.reportGiftEngineCheckResError(giftId, "", EventReporter.EventCodes.code1006);
                break;
            }
            if (!animInfoByGiftId.containsKey(giftId)) {
                logger.warn("Resources error, giftID: " + giftId);
                //检测本地资源 Map中无该礼物，
                EventReporter.reportGiftEngineCheckResError(giftId, "", EventReporter.EventCodes.code1007);
                break;
            }
            AnimInfo animInfo = animInfoByGiftId.get(giftId);
            if (FileUtils.fileExists(animInfo.animPath)) {
                has = true;
            } else if (isVipEnterGift(giftId)) {
                has = true;
            }
            logger.debug("hasResources , giftId:" + giftId + " " + has);
            if (!has) {
                //检测本地资源文件不存在
                EventReporter.reportGiftEngineCheckResError(giftId, animInfo.animName, EventReporter.EventCodes.code1008);
            }
        } while (false);
        return has;
    }

    /**
     * animName is the single folder inside a package, and animPath its absolute path, or a
     * relative vip_enter path for VIP entries. titleText is the gift name, set per gift id. copy
     * duplicates the three string references, so the copy can be changed independently.
     */
    private class AnimInfo {
        public String animName;
        public String animPath;
        public String titleText;

        /**
         * Used only for the VIP entries; sets titleText to "", whereas the no-arg constructor
         * leaves it null.
         */
        public AnimInfo(String giftName, String giftPath) {
            this.animName = giftName;
            this.animPath = giftPath;
            this.titleText = "";
        }

        public AnimInfo() {

        }

        @Override
        public String toString() {
            return "animPath: " + animPath + "\nanimName: " + animName + "\ntitleText: " + titleText;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        public AnimInfo copy() {
            AnimInfo animData = new AnimInfo();
            animData.animName = this.animName;
            animData.animPath = this.animPath;
            animData.titleText = this.titleText;
            return animData;
        }
    }

    /**
     * One check request; packetMd5 doubles as the zip file name, the package folder name, and the
     * key of the md5 map, the mark list and waitingGifts.
     */
    public static class GiftResourceInfo {
        public String packetUrl;
        public String packetMd5;
        public int giftId;
        public String giftName;

        public GiftResourceInfo(int giftId, String giftPacket, String giftPacketMd5, String giftName) {
            this.giftId = giftId;
            this.packetUrl = giftPacket;
            this.packetMd5 = giftPacketMd5;
            this.giftName = giftName;
        }

        @Override
        protected Object clone() {
            return this.copy();
        }

        protected GiftResourceInfo copy() {
            return new GiftResourceInfo(giftId, packetUrl, packetMd5, giftName);
        }
    }

    /**
     * Bound before any check, so checkResource returns early for ids 5001110 to 5001117, and these
     * never enter the download flow.
     */
    private void registerVipEnterAnims() {
        animInfoByGiftId.put(5001110, new AnimInfo("enter_vipv", "vip_enter/enter_vipv"));
        animInfoByGiftId.put(5001111, new AnimInfo("enter_vipxunjue", "vip_enter/enter_vipxunjue"));
        animInfoByGiftId.put(5001112, new AnimInfo("enter_vipnanjue", "vip_enter/enter_vipnanjue"));
        animInfoByGiftId.put(5001113, new AnimInfo("enter_vipzijue", "vip_enter/enter_vipzijue"));
        animInfoByGiftId.put(5001114, new AnimInfo("enter_vipbojue", "vip_enter/enter_vipbojue"));
        animInfoByGiftId.put(5001115, new AnimInfo("enter_viphoujue", "vip_enter/enter_viphoujue"));
        animInfoByGiftId.put(5001116, new AnimInfo("enter_vipgongjue", "vip_enter/enter_vipgongjue"));
        animInfoByGiftId.put(5001117, new AnimInfo("enter_vipwangjue", "vip_enter/enter_vipwangjue"));
    }

    /**
     * An inclusive range covering exactly the eight ids registered above.
     */
    private boolean isVipEnterGift(int giftId) {
        return giftId >= 5001110 && giftId <= 5001117;
    }

    // 未找到时返回空字符串而不是null
    public String getAnimPath(int giftId) {
        // Reads only the per-gift map, so a gift whose package is still being checked or
        // downloaded also gets "" here.
        String path = "";
        if (animInfoByGiftId != null && animInfoByGiftId.containsKey(giftId)) {
            AnimInfo gift = animInfoByGiftId.get(giftId);
            path = (gift == null) ? "" : gift.animPath;
        }
        return path;
    }

    public String getAnimName(int giftId) {
        String name = "";
        if (animInfoByGiftId != null && animInfoByGiftId.containsKey(giftId)) {
            AnimInfo gift = animInfoByGiftId.get(giftId);
            name = (gift == null) ? "" : gift.animName;
        }

        return name;
    }

    /**
     * VIP entries carry "" here; other gifts carry the gift name set in loadAnimInfo.
     */
    public String getTitleText(int giftId) {
        String title = "";
        if (animInfoByGiftId != null && animInfoByGiftId.containsKey(giftId)) {
            AnimInfo gift = animInfoByGiftId.get(giftId);
            title = (gift == null) ? "" : gift.titleText;
        }

        return title;
    }
}
