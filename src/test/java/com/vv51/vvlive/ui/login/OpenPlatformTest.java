package com.vv51.vvlive.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.ui.webviewpage.WebShareActivity;
import com.vv51.vvlive.ui.webviewpage.WebShareActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.StandIns;

/**
 * The sign-in services, as their apps on this phone answer for its signed-in user. Sign-in with
 * WeChat, QQ or Weibo: the platform hands the app its user's token, the app asks the platform for
 * the profile and logs in with the open id; it reaches the main screen as that platform's user,
 * whose name the profile gave. A web page shared to WeChat, QQ or Weibo (the share dialog of the
 * rooms) ends shared. A new user's personal centre shows him neither real-name verified nor
 * certified; Zhima certification asked for by its real-name page passes, and the app's own query
 * of the server then finds the user certified, as the personal centre shows.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenPlatformTest {
    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void weChatLogsIn() {
        logsInWith("btn_wechat", 2, "WeChat-");
    }

    @Test
    public void qqLogsIn() {
        logsInWith("btn_qq", 3, "QQ-");
    }

    @Test
    public void qqSignInWhoseUnionIdAnswerIsEmptyFails() throws Exception {
        // QQ's web API answers the union id query with an empty body.
        HttpServer qq = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        qq.createContext("/", call -> {
            call.sendResponseHeaders(200, -1);
            call.close();
        });
        qq.start();
        String server = System.getProperty("qq.api.server");
        System.setProperty("qq.api.server", "http://127.0.0.1:" + qq.getAddress().getPort());
        try {
            AppDriver phone = new AppDriver().launch().tap("btn_qq");
            assertTrue(phone.screen(), phone.await(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            System.setProperty("qq.api.server", server);
            qq.stop(0);
        }
    }

    @Test
    public void weiboLogsIn() {
        logsInWith("btn_sina", 4, "Weibo-");
    }

    @Test
    public void zhimaCertificationAskedByTheRealNamePagePasses() throws Exception {
        AppDriver phone = new AppDriver().launch().logInByPhone("13977770001").tap("rl_personal_center");
        String none = phone.current().getString(R.string.un_audit); // a new user: neither real-name verified nor certified
        assertTrue(phone.screen(), phone.await(() -> none.equals(text(phone, "tv_real_name_auth_status"))));
        assertEquals(none, text(phone, "tv_update_auth_status"));
        LoginManager login = AppCore.getInstance().getAppComponent().getLoginManager();
        // the page asks the server for a biz number, then hands it to the app's bridge
        HttpURLConnection initialize = (HttpURLConnection) new URL(StandIns.api().base() + "/user/zmxy/initialize.htm").openConnection();
        initialize.setRequestProperty("X-TOKEN", login.getTokenId());
        JsonObject biz;
        try (InputStream in = initialize.getInputStream()) {
            biz = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String url = AppCore.getInstance().getAppComponent().getConfMaster().getVVPlayAuthen();
        phone.tap("rl_real_name_auth_info");
        WebShareActivityTest.fromPage((BoxWebViewActivity) phone.current(), url, "{\"handlerName\":\"zmCertificateHandle\",\"data\":{\"bizNO\":\"" + biz.get("biz_no").getAsString()
                + "\",\"merchantID\":\"" + biz.get("merchantid").getAsString() + "\"},\"callbackId\":\"js_1\"}");

        UserInfo me = login.getUserInfo();
        assertTrue(phone.await(() -> me.getLiveAuthState() == 1));
        synchronized (StandIns.store()) {
            assertEquals(1, (int) StandIns.store().user(me.getUserID()).info.realNameAuthState);
        }
        // the page closed itself as the certification began; the centre asks the server again when shown again
        phone.tap("rl_home_page").tap("rl_personal_center");
        assertTrue(phone.screen(), phone.await(() -> phone.current().getString(R.string.editinfo_tv_sqrz_ok).equals(text(phone, "tv_real_name_auth_status"))));
    }

    @Test
    public void aPageSharedToWeChatQqOrWeiboIsShared() throws Exception {
        AppDriver phone = new AppDriver().launch().logInByPhone("13977770003");
        String url = StandIns.api().base() + "/wx/m/active/anchorpk/index.html"; // an event page
        BoxWebViewActivity.launch(phone.current(), "", url);
        phone.settle(500);
        BoxWebViewActivity page = (BoxWebViewActivity) phone.current();

        for (String channel : new String[]{"WeChat", "QQ", "Weibo"}) {
            WebShareActivityTest.fromPage(page, url, "{\"handlerName\":\"openSharePage\",\"data\":{\"title\":\"Summer event\",\"description\":\"Join us\"},\"callbackId\":\"js_1\"}");
            assertTrue(phone.await(() -> phone.current() instanceof WebShareActivity));
            assertTrue(phone.await(() -> phone.find(channel) != null));
            int toasts = ShadowToast.shownToastCount();
            phone.tap(channel);
            assertTrue(channel, phone.await(() -> ShadowToast.shownToastCount() > toasts && phone.current() == page));
            assertEquals(channel, "Shared", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast)).getText().toString());
        }
    }

    /** The text of the view with that id, while it shows. */
    private static String text(AppDriver phone, String id) {
        View view = phone.find(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static void logsInWith(String button, int type, String platformName) {
        AppDriver phone = new AppDriver().launch().tap(button);

        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof MainActivity));
        long me = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID();
        assertTrue(StandIns.store().openIds.entrySet().stream().anyMatch(open -> open.getKey().startsWith(type + ":") && open.getValue() == me));
        assertTrue(phone.await(() -> AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getNickName().startsWith(platformName)));
    }
}
