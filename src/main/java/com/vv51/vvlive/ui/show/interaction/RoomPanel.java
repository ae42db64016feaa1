/*
 * Plays the entry animation shown when a user joins the room. Login events become RoomItem records
 * queued in RoomSource, which is handed with the handler and a scheduler to a RoomTask posted on
 * the show thread manager. Messages whose obj is a RoomItem, or null, reach the handler.
 * handleItem then plays an engine effect through GiftAnimView or a level animation built by
 * LoginShowAnimFactory. Each path in handleItem ends with scheduler.removeMessage, called at once
 * when nothing can play or from the animation's end callback. The queue and the scheduler are
 * created once per panel and reposted on each onStart.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.master.gift.GiftResourceManager;
import com.vv51.vvlive.master.proto.rsp.GiftInfo;
import com.vv51.vvlive.ui.photogallery.crop.BitmapUtil;
import com.vv51.vvlive.ui.show.anim.style.AnimationListener;
import com.vv51.vvlive.ui.show.anim.style.LoginShowAnimFactory;
import com.vv51.vvlive.ui.show.anim.style.LoginShowViewHolder;
import com.vv51.vvlive.ui.show.anim.style.ShowAnimation;
import com.vv51.vvlive.ui.show.chat.RankIconManager;
import com.vv51.vvlive.ui.show.event.LoginRspHolder;
import com.vv51.vvlive.ui.show.thread.ShowThreadManager;
import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.ui.show.scheduler.SchedulerFactory;
import com.vv51.vvlive.ui.show.task.RoomTask;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.vvbase.Md5Utils;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.GiftAnimView;
import org.cocos2dx.lib.IAnimEndCallBack;

public class RoomPanel extends BaseShowFragment {

    /**
     * Queue shared by onEvent, which adds items, and the RoomTask it is handed to.
     */
    private RoomSource source;
    /**
     * Created once by SchedulerFactory.create(4); the same instance is reposted on every onStart
     * and released with removeMessage after each item is handled.
     */
    private Scheduler scheduler;

    private LoginShowViewHolder viewHolder;
    private View rootView;

    public RoomPanel() {
        initRoomTask();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_show_interaction_login_show, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createViewHolder();
        bindViews();
    }

    private ShowThreadManager getThreadManager(){
        return AppCore.getInstance().getAppComponent().getShowThreadManager();
    }

    private void initRoomTask() {
        source = new RoomSource(handler);
        scheduler = SchedulerFactory.create(4);
        // postSlot queues the task under slot 4 and setTask gives the thread manager this
        // scheduler; onStart repeats both steps.
        getThreadManager().postSlot(new RoomTask(source, handler, scheduler), 4);
        getThreadManager().setTask(scheduler);
    }

    /**
     * The room's stop empties the room threads' slots (ShowThreadManager.pause): the entry task
     * is posted again, on the same queue and scheduler, when the room starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        getThreadManager().postSlot(new RoomTask(source, handler, scheduler), 4);
        getThreadManager().setTask(scheduler);
    }

    private void createViewHolder() {
        viewHolder = new LoginShowViewHolder();
    }

    /**
     * Fills the holder that LoginShowAnimFactory animates; it must run after onCreateView has set
     * rootView.
     */
    private void bindViews() {
        viewHolder.contentGroup = (ViewGroup) rootView.findViewById(R.id.login_show_ly);
        viewHolder.levelGroup = (ViewGroup) rootView.findViewById(R.id.login_show_container);

        viewHolder.avatarView = rootView.findViewById(R.id.login_show_bg);

        viewHolder.starView = rootView.findViewById(R.id.login_show_star_view);
        viewHolder.starView.setAlpha(0.0f);

        viewHolder.nameGroup = (ViewGroup) rootView.findViewById(R.id.login_show_level_ly);
        viewHolder.nameText = (TextView) rootView.findViewById(R.id.login_show_level_tv);
        viewHolder.levelText = (TextView) rootView.findViewById(R.id.login_show_level_title_tv);

        viewHolder.nameBadgeView = rootView.findViewById(R.id.login_show_level_image);
        viewHolder.starBadgeView = rootView.findViewById(R.id.login_show_cursor_view);

        viewHolder.levelTextView = (TextView) rootView.findViewById(R.id.login_show_name_tv);
        viewHolder.starTextView = (TextView) rootView.findViewById(R.id.login_show_title_tv);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message that arrives after the fragment has left its activity is dropped without
            // calling scheduler.removeMessage.
            if (getActivity() == null) {
                return;
            }

            RoomItem item = (RoomItem) msg.obj;
            handleItem(item);
        }
    };

    private void handleItem(RoomItem item) {
        if (item == null) {
            // A null item, which RoomSource.poll returns when the queue is empty, only releases
            // the scheduler.
            scheduler.removeMessage();
        } else {
            logger.debug("startAnim: name: " + item.name);

            // A positive engine effect id takes the GiftAnimView path; zero or below falls back to
            // the level animation keyed by effectId.
            if (item.engineEffectId > 0) {
                GiftResourceManager resources = GiftResourceManager.getInstance();

                if (resources.hasResources((int) item.engineEffectId)) {
                    String name = resources.getAnimName((int) item.engineEffectId);
                    String path = resources.getAnimPath((int) item.engineEffectId);

                    logger.debug("effectId_engine: " + item.engineEffectId);
                    logger.debug("resName: " + name);
                    logger.debug("resPath: " + path);

                    playRoomEnter(name, path, item.name, RankIconManager.getInstance().getRankIcon(item.level), item.avatarUrl, item.badgeUrl);
                } else {
                    // Without local resources nothing plays. If the gift catalogue knows the id,
                    // checkResource receives its packet, MD5 and name, and the scheduler is
                    // released in either case.
                    GiftInfo entity = AppCore.getInstance().getAppComponent().getGiftManager().findGiftInfo((int) item.engineEffectId);
                    if (entity != null) {
                        resources.checkResource(new GiftResourceManager.GiftResourceInfo((int) item.engineEffectId, entity.giftPacket, entity.giftPacketMd5, entity.name));

                        logger.debug("do not has resources, id: " + item.engineEffectId);
                    }
                    scheduler.removeMessage();
                }

            } else {
                logger.debug("effectId: " + item.effectId);
                playLoginShow(item.level, item.name, item.effectId);
            }
        }
    }

    private void playRoomEnter(String name, String path, String nickName, int iconId, String userUrl, String levelUrl) {
        // Every early return below calls scheduler.removeMessage, because no end callback will
        // follow.
        if (!isAdded()) {
            scheduler.removeMessage();
            return;
        }

        GiftAnimView animView = showCallback.getGiftAnimView();
        if (animView == null) {
            scheduler.removeMessage();
            return;
        }

        // When the entry animation finishes, this callback releases the scheduler.
        animView.addAnimEndCallBack(animEndCallBack);

        String cacheRoot = StorageUtils.getCacheRoot(AppCore.getInstance().getContext());
        if (cacheRoot == null) {
            logger.warn("playRoomEnterAnimation get path error");
            scheduler.removeMessage();
            return;
        }

        String cacheDirPath = cacheRoot + "/Cache/.gift/";

        File dir = new File(cacheDirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            logger.warn("playRoomEnterAnimation create cache dir fail");
            scheduler.removeMessage();
            return;
        }

        String iconPath = "";

        Drawable drawable = getResources().getDrawable(iconId);

        if (drawable != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

            if (bitmap != null) {
                // The icon file is named by the MD5 of the bitmap's PNG bytes, so the same rank
                // icon is written once and then reused.
                iconPath = String.format("%s%s", cacheDirPath, Md5Utils.md5Bytes(BitmapUtil.bitmapToPngBytes(bitmap)));
                File iconFile = new File(iconPath);
                if (iconFile.exists()) {
                    logger.debug("playRoomEnterAnimation file " + iconPath + " exist");
                } else {

                    // A failed write deletes any partial file and sends an empty icon path to the
                    // animation.
                    try {
                        FileOutputStream out = new FileOutputStream(iconFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        iconFile.delete();
                        iconPath = "";
                    }
                }
            }
        }

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Scale against the shorter screen side, normalised to a 720px base
        int shortSide = dm.heightPixels;
        float canvasHeight;
        if (dm.widthPixels > dm.heightPixels) {
            canvasHeight = 110f;
        } else {
            shortSide = dm.widthPixels;
            canvasHeight = 200f;
        }

        // On a 1080px-wide portrait screen, the 200dp height in pixels is multiplied by 720/1080,
        // which is two thirds; a 720px short side leaves it unscaled.
        animView.playRoomEnterAnimation(name, path, nickName, ViewUtils.dpToPx(getContext(), canvasHeight) * (720f / shortSide), userUrl, levelUrl, iconPath);
    }

    private void playLoginShow(int level, String name, long effectId) {

        // A null animation releases the scheduler at once; otherwise onComplete releases it when
        // the animation ends.
        ShowAnimation animation = LoginShowAnimFactory.createLevelAnim(level, name, viewHolder,
                getContext(), effectId);

        if (animation != null) {
            animation.setListener(new AnimationListener() {
                @Override
                public void onComplete() {
                    scheduler.removeMessage();

                }
            });
            animation.start();
        } else {

            logger.debug("login show anim view fail, level: " + level + " effectId: " + effectId + " name: " + name);
            scheduler.removeMessage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Wakes any thread waiting on either of the source's monitors.
        source.release();
    }

    public class RoomSource {
        /**
         * Oldest first; add trims from the front while more than 1000 items are held, so up to
         * 1001 remain after an add.
         */
        private List<RoomItem> items = new ArrayList<>();

        private Object lock;

        RoomSource(Handler handler) {
            RoomPanel.this.handler = handler;
            lock = new Object();
        }

        public void release() {
            synchronized (lock) {
                // Notifies the separate lock first, then all threads waiting on the source itself.
                lock.notify();
            }

            synchronized (this) {
                notifyAll();
            }
        }

        public synchronized void add(RoomItem item) {
            while (items.size() > 1000) {
                items.remove(0);
            }

            items.add(item);
            // Wakes one thread waiting on the source.
            notify();
        }

        public synchronized RoomItem poll() {

            // Returns null when the queue is empty instead of blocking.
            RoomItem item = null;
            if (items.size() == 0) {

            } else {
                item = items.get(0);
                items.remove(0);
            }

            return item;
        }
    }

    /**
     * One pending entry animation. level selects the rank icon and the level animation, effectId
     * the level-animation effect, engineEffectId the GiftAnimView resource, and badgeUrl is empty
     * unless the user's sale-number flag is on.
     */
    public class RoomItem {
        int level;
        String name;
        long effectId;
        long engineEffectId;
        String avatarUrl;
        String badgeUrl;

        public RoomItem(int level, String name, long effectId, long engineEffectId, String avatarUrl, String badgeUrl) {
            this.name = name;
            this.level = level;
            this.effectId = effectId;
            this.engineEffectId = engineEffectId;
            this.avatarUrl = avatarUrl;
            this.badgeUrl = badgeUrl;
        }
    }

    public void onEvent(LoginRspHolder holder) {
        if (holder.getRsp().getResult() != 0) {

        } else if (holder.getRsp().hasUserinfo() && holder.getRsp().getShowLogin()){
            source.add(new RoomItem(holder.getRsp().getUserinfo().getLevel(),
                    holder.getRsp().getUserinfo().getNickname(),
                    holder.getRsp().getEffect(),
                    holder.getRsp().getEffect1(),
                    holder.getRsp().getUserinfo().getUserimg(),
                    badgeUrlFor(holder.getRsp().getUserinfo().getSaleNumberState())));
            logger.debug("effectId, " + holder.getRsp().getEffect() + " level: " +  holder.getRsp().getUserinfo().getLevel());
        } else {
            logger.warn("effectId = 0, fail");
        }
    }

    private String badgeUrlFor(int saleNumberState) {
        // A state equal to the ON flag's short value gives the configured sale-number image URL;
        // any other state gives an empty string.
        return saleNumberState == BeautyFilters.ShortFlag.ON.shortValue() ? CfgInfoUtil.getSaleNumberImgUrl() : "";
    }

    /**
     * Only the room-entry end is acted on; it releases the scheduler for the item that
     * playRoomEnter started.
     */
    private IAnimEndCallBack animEndCallBack = new IAnimEndCallBack() {
        @Override
        public void onRoomEnterAnimEnd() {
            scheduler.removeMessage();
        }

        @Override
        public void onEffectAnimEnd() {

        }

        @Override
        public void onBroadcaseAnimEnd() {

        }

    };
}
