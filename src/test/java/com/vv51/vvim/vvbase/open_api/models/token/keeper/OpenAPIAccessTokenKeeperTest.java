/*
 * Round-trips one WeChat token through OpenAPIAccessTokenKeeper under Robolectric, with
 * CoreOnlyApplication as the application.
 */
package com.vv51.vvim.vvbase.open_api.models.token.keeper;

import static org.junit.Assert.assertEquals;

import com.vv51.vvim.vvbase.open_api.models.token.OpenAPIToken;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.token.WeixinToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Third-party tokens are kept per user: a token written for a user is read back for him.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class OpenAPIAccessTokenKeeperTest {

    @Test
    public void aWrittenTokenIsReadBackForItsUser() {
        WeixinToken written = new WeixinToken();
        written.setAccess_token("wx-token");
        // Written for user 42 on Platform.WEIXIN; only access_token is set, the other fields keep
        // their defaults.
        OpenAPIAccessTokenKeeper.writeAccessToken(new OpenAPIToken<WeixinToken>(Platform.WEIXIN, written), 42L);

        // A fresh holder given only the platform; readAccessToken fills it in place, since the
        // assertion reads it back through read.getToken().
        OpenAPIToken<WeixinToken> read = new OpenAPIToken<WeixinToken>(Platform.WEIXIN);
        OpenAPIAccessTokenKeeper.readAccessToken(read, 42L);

        assertEquals("wx-token", read.getToken().getAccess_token());
    }
}
