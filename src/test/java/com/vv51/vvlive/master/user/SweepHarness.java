package com.vv51.vvlive.master.user;

// THROWAWAY sweep harness (not to be committed).

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.master.proto.rsp.LoginByOpenUserRsp;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.master.proto.rsp.SendRedPacketInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class SweepHarness {
    static final String OUT = System.getProperty("sweep.out", "/tmp/sweep/results.txt");

    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle b) {
            setTheme(R.style.AppTheme);
            super.onCreate(b);
        }
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0} login={1}")
    public static Collection<Object[]> params() throws Exception {
        String only = System.getProperty("sweep.only", "");
        String logins = System.getProperty("sweep.login", "01");
        List<Object[]> out = new ArrayList<>();
        if (System.getProperty("sweep.layouts") != null) {
            out.add(new Object[]{"LAYOUTS", false});
            return out;
        }
        String manifest = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/AndroidManifest.xml")));
        Matcher m = Pattern.compile("<activity android:name=\"\\.([^\"]+)\"").matcher(manifest);
        while (m.find()) {
            String cls = "com.vv51.vvlive." + m.group(1);
            if (!only.isEmpty()) {
                boolean hit = false;
                for (String o : only.split(",")) if (cls.endsWith("." + o)) hit = true;
                if (!hit) continue;
            }
            if (logins.contains("0")) out.add(new Object[]{cls, false});
            if (logins.contains("1")) out.add(new Object[]{cls, true});
        }
        return out;
    }

    private final String cls;
    private final boolean login;

    public SweepHarness(String cls, boolean login) {
        this.cls = cls;
        this.login = login;
    }

    static synchronized void record(String line) {
        try (FileWriter w = new FileWriter(OUT, true)) {
            w.write(line + "\n");
        } catch (Exception ignored) {
        }
    }

    static String trace(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        StringBuilder b = new StringBuilder();
        int n = 0;
        for (String l : sw.toString().split("\n")) {
            if (l.startsWith("\tat ") && !(l.contains("com.vv51") || l.contains("com.dra") || l.contains("stubs") || l.contains("org.cocos") || l.contains("com.handmark") || l.contains("com.facebook") || l.contains("tv.danmaku"))) {
                if (n++ > 3) continue;
            } else if (!l.startsWith("\tat ")) {
                n = 0;
            }
            b.append("    ").append(l).append("\n");
        }
        return b.toString();
    }

    private static final String ANSWER = "{\"result\":0,\"userId\":1234,\"firstLogin\":0,"
            + "\"userInfo\":{\"userID\":1234,\"nickName\":\"Anna\",\"userImg\":\"http://img.example/a.jpg\"},"
            + "\"token\":{\"userId\":1234,\"tokenId\":\"tok-1\"}}";

    void doLogin() {
        LoginManager lm = AppCore.getInstance().getAppComponent().getLoginManager();
        lm.new OpenUserLogin(2, new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int s, int e) {
                record("LOGIN FAILED " + s + " " + e);
            }
        }).onLoginByOpenUser(new Gson().fromJson(ANSWER, LoginByOpenUserRsp.class));
        if (!lm.isLoggedIn()) record("LOGIN NOT DONE");
    }

    Intent intentFor(Activity host) throws Exception {
        String s = cls.substring(cls.lastIndexOf('.') + 1);
        UserInfo u = new UserInfo();
        PushLiveInfo pli = new PushLiveInfo();
        pli.setLiveID(77);
        switch (s) {
            case "MyFamilyActivity": com.vv51.vvlive.family.MyFamilyActivity.start(host, "1234"); break;
            case "ThumbupAndForwardListActivity": com.vv51.vvlive.ui.ThumbupAndForwardList.ThumbupAndForwardListActivity.start(host, "c1"); break;
            case "ThumbupListActivity": com.vv51.vvlive.ui.ThumbupAndForwardList.thumbupList.ThumbupListActivity.start(host, "c1"); break;
            case "BeginLiveActivity": com.vv51.vvlive.ui.beginlive.BeginLiveActivity.startBeginLive(host, 1234, new LiveRspInfo(), "topic"); break;
            case "DialogActivity": com.vv51.vvlive.ui.dialog.dialogactivity.DialogActivity.DialogBuilder.create("T", "text", 3).show(); break;
            case "DynamicDetailActivity": com.vv51.vvlive.ui.dynamicdetail.DynamicDetailActivity.launch(host, "c1", (short) 1); break;
            case "DynamicDetailLauncherActivity": {
                Intent i = new Intent(host, Class.forName(cls));
                i.putExtra("UserContentId", "c1");
                i.putExtra("isShowKeyboard", false);
                i.putExtra("userType", (short) 1);
                return i;
            }
            case "DynamicMessageActivity": com.vv51.vvlive.ui.dynamicmessage.DynamicMessageActivity.launch(host); break;
            case "ShareDynamicPublishActivity": com.vv51.vvlive.ui.dynamicshare.sharepublish.ShareDynamicPublishActivity.launch(host, 0, 0, null, null, null); break;
            case "EditMyInfoActivity": com.vv51.vvlive.ui.editmyinfo.EditMyInfoActivity.start(host); break;
            case "EditHeadImgActivity": com.vv51.vvlive.ui.editmyinfo.editheadimgpage.EditHeadImgActivity.startFromActivity(host, "http://img.example/a.jpg", 1); break;
            case "EditSexActivity": com.vv51.vvlive.ui.editmyinfo.editsexpage.EditSexActivity.startForResult(host, 1, 0, 1); break;
            case "EditTextActivity": com.vv51.vvlive.ui.editmyinfo.edittextpage.EditTextActivity.startForResult(host, 1, "Title", "text", 1); break;
            case "ImproveUserInfoActivity": com.vv51.vvlive.ui.improveuserinfo.ImproveUserInfoActivity.launch(host, u); break;
            case "LoginActivity": com.vv51.vvlive.ui.login.LoginActivity.start(host); break;
            case "DiscoveryDetailActivity": com.vv51.vvlive.ui.main.dynamic.discoveryDetail.DiscoveryDetailActivity.start(host, new com.vv51.vvlive.ui.main.dynamic.discovery.RecommendationItem(), 1); break;
            case "TopicRoomActivity": com.vv51.vvlive.ui.main.homepage.topicroom.TopicRoomActivity.start(host, "topic", 0, ""); break;
            case "PCDynamicImagePreviewActivity": {
                ArrayList<String> l = new ArrayList<>();
                l.add("http://img.example/a.jpg");
                com.vv51.vvlive.ui.photo.PCDynamicImagePreviewActivity.start(host, l, 0);
                break;
            }
            case "PhotoFilterActivity": com.vv51.vvlive.ui.photoFilter.PhotoFilterActivity.start(host, "/sdcard/a.jpg"); break;
            case "CropImageActivity": com.vv51.vvlive.ui.photogallery.crop.CropImageActivity.startCrop(host, "/sdcard/a.jpg", "/sdcard/b.jpg", 1); break;
            case "CashResultActivity": com.vv51.vvlive.ui.profit.CashResultActivity.startWithAmount(host, 12.5); break;
            case "PublishPageActivity": com.vv51.vvlive.ui.publishPage.PublishPageActivity.startVideoPublish(host, "/sdcard/v.mp4", "/sdcard/c.jpg", 10, 1234, 77, 360, 640, false, false, false, null, (short) 1); break;
            case "SharePublishActivity": com.vv51.vvlive.ui.publishPage.SharePublishActivity.start((FragmentActivity) host, new com.vv51.vvlive.utils.ShareUtils.SharePublishModel(), com.vv51.vvlive.vvbase.open_api.Platform.WEIXIN); break;
            case "LiveReplayActivity": com.vv51.vvlive.ui.replay.LiveReplayActivity.launch((FragmentActivity) host, pli); break;
            case "SettingActivity": com.vv51.vvlive.ui.setting.SettingActivity.start(host, 1234); break;
            case "AboutVVLiveActivity": com.vv51.vvlive.ui.setting.aboutVVLive.AboutVVLiveActivity.start(host, 1234); break;
            case "BlacklistActivity": com.vv51.vvlive.ui.setting.blacklist.BlacklistActivity.start(host, 1234); break;
            case "AddressListActivity": com.vv51.vvlive.ui.show.AddressList.AddressListActivity.start(host, "1234", 0, 0); break;
            case "ReportActivity": com.vv51.vvlive.ui.show.ReportView.ReportActivity.start(host, 1234); break;
            case "ShowActivity": com.vv51.vvlive.ui.show.ShowActivity.startAudience((FragmentActivity) host, pli, 0); break;
            case "ShowLauncherActivity": com.vv51.vvlive.ui.show.launch.ShowLauncherActivity.launch(host, "77", 5); break;
            case "ChooseSongActivity": com.vv51.vvlive.ui.show.music.ChooseSongActivity.start(host, "1", 0); break;
            case "SearchSongActivity": com.vv51.vvlive.ui.show.music.search.SearchSongActivity.startSearch(host, "1"); break;
            case "PrivateChatActivity": com.vv51.vvlive.ui.show.privatechat.PrivateChatActivity.startChat(host, 5678, 0, "Bob", "test"); break;
            case "RedpacketActivity": {
                Intent i = new Intent(host, Class.forName(cls));
                Bundle b = new Bundle();
                b.putSerializable("red_packet_info", new SendRedPacketInfo("http://img.example/r.png", 5678, "Bob", 99, 3));
                i.putExtras(b);
                return i;
            }
            case "AttentionActivity": com.vv51.vvlive.ui.social.AttentionActivity.start(host, "1234"); break;
            case "FansActivity": com.vv51.vvlive.ui.social.FansActivity.start(host, "1234"); break;
            case "AttentionListActivity":
            case "FansListActivity": {
                Intent i = new Intent(host, Class.forName(cls));
                i.putExtra("userId", "1234");
                return i;
            }
            case "GiftContributorActivity": com.vv51.vvlive.ui.social.GiftContributorActivity.start(host, "1234", u); break;
            case "FriendZoneActivity": com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity.start(host, "5678"); break;
            case "TopicDynamicActivity": com.vv51.vvlive.ui.topicdynamic.TopicDynamicActivity.start(host, "topic"); break;
            case "VideoProductionActivity": com.vv51.vvlive.ui.videoproduction.VideoProductionActivity.start(host, "/sdcard/v.mp4"); break;
            case "AnchorProtocolActivity": com.vv51.vvlive.ui.vvliveAnchorProtocol.AnchorProtocolActivity.launch(host, 1234, new LiveRspInfo(), "topic"); break;
            case "BoxWebViewActivity": com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity.launch(host, "Title", "http://127.0.0.1/page"); break;
            case "WebShareActivity": com.vv51.vvlive.ui.webviewpage.WebShareActivity.launch((FragmentActivity) host, "http://127.0.0.1/page", "Title", false, "desc"); break;
            case "ImageDetailActivity": {
                Intent i = new Intent(host, Class.forName(cls));
                i.putExtra("image_index", 0);
                i.putExtra("session_key", "5678_0");
                return i;
            }
            case "WebLaunchActivity": {
                Intent i = new Intent(host, Class.forName(cls));
                i.setData(android.net.Uri.parse("vvlive://open?type=1&liveID=77"));
                return i;
            }
            default:
                return new Intent(host, Class.forName(cls));
        }
        Intent i = null;
        for (Intent n; (n = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (n.getComponent() != null && n.getComponent().getClassName().equals(cls)) i = n;
        }
        if (i == null) {
            record("  (start method did not start " + cls + ", using plain intent)");
            i = new Intent(host, Class.forName(cls));
        }
        return i;
    }

    @Test
    public void sweep() throws Throwable {
        new java.io.File(OUT).getParentFile().mkdirs();
        final Thread.UncaughtExceptionHandler prev = Thread.getDefaultUncaughtExceptionHandler();
        final String tag = cls + " login=" + login;
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            record("BG-CRASH " + tag + " thread=" + t.getName() + "\n" + trace(e));
            if (prev != null) prev.uncaughtException(t, e);
        });
        if (cls.equals("LAYOUTS")) {
            layouts();
            return;
        }
        String stage = "login";
        try {
            ShadowLooper.idleMainLooper();
            if (login) doLogin();
            stage = "intent";
            Activity host = Robolectric.buildActivity(Host.class).setup().get();
            Intent intent = intentFor(host);
            stage = "setup";
            Class<? extends Activity> c = Class.forName(cls).asSubclass(Activity.class);
            org.robolectric.android.controller.ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c, intent).setup();
            stage = "idle";
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Thread.sleep(300);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            stage = "destroy";
            ctl.pause().stop().destroy();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            record("OK " + tag);
        } catch (Throwable t) {
            record("CRASH " + tag + " at " + stage + "\n" + trace(t));
        }
    }

    void layouts() {
        ContextThemeWrapper ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inf = LayoutInflater.from(ctx);
        int ok = 0;
        for (Field f : R.layout.class.getFields()) {
            try {
                int id = f.getInt(null);
                FrameLayout parent = new FrameLayout(ctx);
                try {
                    inf.inflate(id, parent, false);
                } catch (android.view.InflateException e) {
                    if (String.valueOf(e.getMessage()).contains("merge")) inf.inflate(id, parent, true);
                    else throw e;
                }
                ok++;
            } catch (Throwable t) {
                record("LAYOUT-CRASH " + f.getName() + "\n" + trace(t));
            }
        }
        record("LAYOUTS ok=" + ok);
    }
}
