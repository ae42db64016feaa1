/*
 * Resolves bullet-gift ids to an on-disk set of head, middle and tail PNGs plus four text colours,
 * and keeps each successful result in memory. getImageBean checks the sparse array first.
 * Otherwise loadImageBean asks the gift manager for the gift info, looks for a folder named after
 * the packet md5 in the gift resource directory, and falls back to unzipping md5.zip there. Failed
 * lookups are not stored, so every later call for that id tries the disk and the zip again. A
 * shared instance comes from a lazily loaded holder class.
 */
package com.vv51.vvlive.ui.show.barrage;

import android.support.v4.util.LongSparseArray;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.gift.GiftManager;
import com.vv51.vvlive.master.gift.GiftResourceManager;
import com.vv51.vvlive.master.proto.rsp.BulletGiftInfo;
import com.vv51.vvlive.master.update.ZipUtils;
import com.vv51.vvlive.vvbase.util.ViewUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;

public class BarrageImageCache {
    private final Logger2 log = Logger2.getLogger(getClass());
    /**
     * Keyed by barrage id. Entries are only ever added here, never removed.
     */
    private final LongSparseArray<BarrageImageBean> giftImageCache = new LongSparseArray<>();
    private final GiftManager giftSource;
    private final String cacheDir;

    public BarrageImageCache() {
        giftSource = AppCore.getInstance().getAppComponent().getGiftManager();
        cacheDir = GiftResourceManager.getInstance().getResourceDir();
    }

    public static BarrageImageCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * For example, the first call for an id loads the bean from disk and stores it, and later
     * calls return that same object, so its colours are parsed only once.
     */
    public BarrageImageBean getImageBean(long barrageId) {
        BarrageImageBean bean = giftImageCache.get(barrageId);
        if (bean == null) {
            bean = loadImageBean(barrageId);
            if (bean != null) {
                giftImageCache.put(barrageId, bean);
            }
        }
        return bean;
    }

    private BarrageImageBean loadImageBean(long barrageId) {
        // The long id is cast to int for the lookup, and 5 is passed as the second argument. Null
        // info means there is no bean and nothing is cached.
        BulletGiftInfo info = (BulletGiftInfo) giftSource.getGiftInfo((int) barrageId, 5);
        if (info == null) {
            return null;
        }
        BarrageImageBean bean = null;
        String md5 = info.giftPacketMd5;
        // The md5-named folder is both where the images are looked for and where the zip is
        // expected to unpack.
        File directory = new File(cacheDir, md5);
        if (directory.exists() && directory.isDirectory()) {
            bean = loadFromDir(directory, info);
        }
        // Taken when the folder is missing or lacks any of the three images.
        if (bean == null) {
            bean = loadFromZip(directory, md5 + ".zip", info);
        }
        if (bean != null) {
            bean.nickFontColor = ViewUtils.parseColor(info.getNickFontColor());
            bean.nickShadowFontColor = ViewUtils.parseColor(info.getNickShadowFontColor());
            bean.textFontColor = ViewUtils.parseColor(info.getTextFontColor());
            bean.textShadowFontColor = ViewUtils.parseColor(info.getTextShadowFontColor());
        }
        return bean;
    }

    /**
     * Returns null unless all three image files exist. hasHeadIcon comes from getIsShowFace() == 1
     * and does not change which files are required.
     */
    private BarrageImageBean loadFromDir(File directory, BulletGiftInfo info) {
        log.info("Start search " + directory);
        BarrageImageBean bean = new BarrageImageBean(info.getIsShowFace() == 1, directory);
        if (!bean.getHeadFile().exists()) return null;
        if (!bean.getMiddleFile().exists()) return null;
        if (!bean.getTailFile().exists()) return null;
        return bean;
    }

    private BarrageImageBean loadFromZip(File directory, String zipName, BulletGiftInfo info) {
        BarrageImageBean bean = null;
        log.info("Start unzip " + cacheDir + zipName);
        File zip = new File(cacheDir, zipName);
        if (zip.exists()) {
            // The archive is unpacked into cacheDir itself, so it must contain the md5-named
            // folder for the reload to find the images. The zip is deleted only after a successful
            // load, so a failed attempt leaves it for the next call.
            if (ZipUtils.unzip(zip, cacheDir, true, false)) {
                bean = loadFromDir(directory, info);
                if (bean != null) {
                    zip.delete();
                }
            }
        }
        return bean;
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialisation runs that construction once.
     */
    private static class InstanceHolder {
        private static final BarrageImageCache INSTANCE = new BarrageImageCache();
    }

    /**
     * Image set for one gift. The file names are fixed by the short constructor, while the colour
     * fields are mutable and are filled in by loadImageBean after construction.
     */
    public static class BarrageImageBean {
        public final String headName;
        public final String middleName;
        public final String tailName;
        public final File directory;
        public final boolean hasHeadIcon;
        public int textFontColor;
        public int textShadowFontColor;
        public int nickFontColor;
        public int nickShadowFontColor;

        public BarrageImageBean(boolean hasHeadIcon, File directory) {
            this("barrage_head.png", "barrage_middle.png", "barrage_tail.png", hasHeadIcon, directory);
        }

        public BarrageImageBean(String headName, String middleName, String tailName, boolean hasHeadIcon, File directory) {
            this.headName = headName;
            this.middleName = middleName;
            this.tailName = tailName;
            this.hasHeadIcon = hasHeadIcon;
            this.directory = directory;
        }

        public File getHeadFile() {
            return new File(directory, headName);
        }

        public File getMiddleFile() {
            return new File(directory, middleName);
        }

        public File getTailFile() {
            return new File(directory, tailName);
        }

        @Override
        public String toString() {
            return "BarrageImageBean{" +
                    "head='" + headName + '\'' +
                    ", middle='" + middleName + '\'' +
                    ", tail='" + tailName + '\'' +
                    ", path=" + directory +
                    ", hasHeadicon=" + hasHeadIcon +
                    ", textFontColor=" + textFontColor +
                    ", textShadowFontColor=" + textShadowFontColor +
                    ", nickFontColor=" + nickFontColor +
                    ", nickShadowFontColor=" + nickShadowFontColor +
                    '}';
        }
    }
}
