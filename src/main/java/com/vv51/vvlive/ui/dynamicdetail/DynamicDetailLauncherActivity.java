/*
 * Acts as a routing step in front of the dynamic detail page. It reads the content id from the
 * launching intent, asks the master API for that content, and then either opens a web article view
 * or forwards the same extras to DynamicDetailActivity. The network callback depends on fields set
 * in onCreate, so readExtras must run before the request is sent.
 */
package com.vv51.vvlive.ui.dynamicdetail;

import android.content.Intent;
import android.os.Bundle;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient.DynamicDetailCallback;
import com.vv51.vvlive.master.proto.rsp.DynamicDetailContentRsp;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class DynamicDetailLauncherActivity extends FragmentActivityRoot {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no extras there is nothing to route, and readExtras dereferences the extras bundle,
        // so the activity closes at once.
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }
        readExtras();
        AppCore.getInstance().getAppComponent().getMasterApiClient().getDynamicDetail(userContentId, new DynamicDetailCallback() {
            @Override
            public void onResponse(DynamicDetailContentRsp rsp) {
                // A nonzero result or missing content skips the article check and falls through to
                // the normal detail page.
                if (rsp.result == 0 && rsp.getUserContent() != null) {
                    userContent = rsp.getUserContent();
                    // Only type 7 content with an empty forward content id goes to the web
                    // article. A type 7 item that has a forward content id still opens the detail
                    // page.
                    if (userContent.getType() == 7 && TextFormat.isEmpty(userContent.getForwardContentId())) {
                        BoxWebViewActivity.launchToVPArticle(DynamicDetailLauncherActivity.this, userContent.getArticleIdExt());
                        finish();
                        return;
                    }
                }
                launchActivity(DynamicDetailActivity.class, getIntent().getExtras());
            }

            @Override
            public boolean OnError(int i, int i1, Throwable throwable) {
                // A failed request still opens the detail page with the original extras.
                launchActivity(DynamicDetailActivity.class, getIntent().getExtras());
                return true;
            }

            @Override
            public boolean IsCallable() {
                // Once the activity is finishing, the callback reports itself as not callable.
                return !DynamicDetailLauncherActivity.this.isFinishing();
            }
        });
    }

    private String userContentId;
    private boolean showKeyboard;
    private short userType;
    private long totalComment;
    private UserContent userContent;

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        userContentId = extras.getString("UserContentId");
        showKeyboard = extras.getBoolean("isShowKeyboard", false);
        // When these extras are absent they default to false, 1 and 0.
        userType = extras.getShort("userType", (short) 1);
        totalComment = extras.getLong("totalComment", 0);
    }

    public void launchActivity(Class act, Bundle extras) {
        Intent intent = new Intent(this, act);
        // Starts the target as a new task with clear-top and the launcher category. finish() then
        // removes this routing activity from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtras(extras);
        startActivity(intent);
        finish();
    }
}
