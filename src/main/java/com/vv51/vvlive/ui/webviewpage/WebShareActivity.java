/*
 * Hosts a share dialog in an activity of its own; the static launchers all funnel into
 * startShare's intent extras. onCreate reads those extras and either reuses a dialog the fragment
 * manager already holds under the ShareDialogFragment tag or builds one according to is_from. It
 * then hands the dialog and the article or section id to a SharePresenter. A newly built dialog is
 * shown the first time the window gains focus, then the field is cleared. Activity results are
 * forwarded to the presenter.
 */
package com.vv51.vvlive.ui.webviewpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.master.proto.rsp.SectionInfo;
import com.vv51.vvlive.ui.show.share2.ShareDialog;
import com.vv51.vvlive.ui.show.share2.SharePresenter;
import com.vv51.vvlive.vvbase.log.Logger2;

/**
 * @ClassName: WebShareActivity
 * @Description:分享
 */
public class WebShareActivity extends FragmentActivity {

    private final Logger2 log = Logger2.getLogger(getClass());
    private SharePresenter shareController;
    private ShareDialog shareDialog;

    /**
     * Always uses is_from 4 with no content id, so onCreate builds the plain dialog.
     */
    public static void launch(FragmentActivity activity, String url, String title, boolean isBottom, String description) {
        startShare(activity, url, title, description, 4, 0, null, isBottom, null, null);
    }

    public static void launchSection(FragmentActivity activity, String url, String title, String description, int is_from, boolean isBottom, SectionInfo sectionInfo) {
        // sectionInfo must be non-null; userId is passed as 0 because onCreate takes the user id
        // from the SectionInfo itself.
        startShare(activity, url, title, description, is_from, 0, sectionInfo.getContentId(), isBottom, null, sectionInfo);
    }

    public static void launchArticle(FragmentActivity activity, String url, String title, String description, int is_from, boolean isBottom, ArticleInfo articleInfo) {
        startShare(activity, url, title, description, is_from, 0, articleInfo.getContentId(), isBottom, articleInfo, null);
    }

    public static void startShare(FragmentActivity fa, String url, String title, String description, int is_from, long userId, String contentId, boolean isBottom, ArticleInfo articleInfo, SectionInfo sectionInfo) {
        Intent intent = new Intent(fa, WebShareActivity.class);
        intent.putExtra("WebShareUrl", url);
        intent.putExtra("WebShareTitle", title);
        intent.putExtra("WebShareDescription", description);
        intent.putExtra("contentId", contentId);
        intent.putExtra("userID", userId);
        intent.putExtra("is_from", is_from);
        intent.putExtra("bottom_share", isBottom);
        intent.putExtra("article_info", articleInfo);
        intent.putExtra("section_info", sectionInfo);
        fa.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        log.info("onCreate");
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("WebShareUrl");
        String title = getIntent().getStringExtra("WebShareTitle");
        String description = getIntent().getStringExtra("WebShareDescription");
        String contentId = getIntent().getStringExtra("contentId");
        // Defaults to 4 when the extra is missing, which gives the plain dialog.
        int is_from = getIntent().getIntExtra("is_from", 4);
        String section_id = "";
        String article_id = "";
        // After recreation the fragment manager already holds the dialog, so only the article or
        // section id is re-read from the intent and no second dialog is built; shareDialog then
        // stays non-null and that dialog is passed to show again on focus.
        shareDialog = (ShareDialog) getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        if (shareDialog == null) {
            boolean isBottom = getIntent().getBooleanExtra("bottom_share", false);
            long userId = getIntent().getLongExtra("userID", 0);
            // is_from 3 uses the userID extra, 1 uses the article_info extra and 2 uses the
            // section_info extra; any other value leaves shareDialog null, so no dialog is shown.
            if (is_from == 4) {
                shareDialog = ShareDialog.newInstance();
            } else if (is_from == 3) {
                shareDialog = ShareDialog.newInstance(userId, contentId, isBottom);
            } else if (is_from == 1) {
                ArticleInfo articleInfo = (ArticleInfo) getIntent().getSerializableExtra("article_info");
                article_id = articleInfo.getArticleIdExt();
                shareDialog = ShareDialog.newInstance(articleInfo.getUserId(), contentId, isBottom, is_from, articleInfo);
            } else if (is_from == 2) {
                SectionInfo sectionInfo = (SectionInfo) getIntent().getSerializableExtra("section_info");
                section_id = sectionInfo.getSectionIdExt();
                shareDialog = ShareDialog.newInstance(Long.valueOf(sectionInfo.getUserId()), contentId, isBottom, is_from, sectionInfo);
            }
        } else if (is_from == 1) {
            article_id = ((ArticleInfo) getIntent().getSerializableExtra("article_info")).getArticleIdExt();
        } else if (is_from == 2) {
            section_id = ((SectionInfo) getIntent().getSerializableExtra("section_info")).getSectionIdExt();
        }
        shareController = new SharePresenter(this, shareDialog, "WebShareActivity", url, title, description, contentId, section_id, article_id, is_from);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Clearing shareDialog after show makes later focus changes, such as returning from a
        // share target, skip the show call.
        if (hasFocus && shareDialog != null) {
            shareDialog.show(getSupportFragmentManager(), "ShareDialogFragment");
            shareDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        log.info("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log.info("SHARE WebShareActivity ");
        super.onActivityResult(requestCode, resultCode, data);
        // Results from share targets reach the presenter, which onCreate always creates before any
        // result can arrive.
        shareController.handleActivityResult(requestCode, resultCode, data);
    }
}
