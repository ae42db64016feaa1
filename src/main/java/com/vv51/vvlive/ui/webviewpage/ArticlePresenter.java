/*
 * Fetches article outlines and section info by content id and pushes successful results into the
 * view. Each load method does nothing for an empty id; otherwise it sends one request. On a zero
 * result it calls the view's two matching setters in order. A non-zero result or a request error
 * instead calls setHidePcCommitView on the top BoxWebViewActivity. start does nothing, so callers
 * must invoke the load methods themselves.
 */
package com.vv51.vvlive.ui.webviewpage;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.ArticleOutline;
import com.vv51.vvlive.master.proto.rsp.SectionInfoRsp;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.social.FollowListPresenter;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class ArticlePresenter implements ArticleContract.Presenter {
    /**
     * Log entries are tagged with FollowListPresenter's class rather than this one.
     */
    private Logger2 log = Logger2.getLogger(FollowListPresenter.class);
    private FragmentActivityRoot activity;
    private ArticleContract.View2 view;
    private MasterApiClient protoService;

    public ArticlePresenter(FragmentActivityRoot activity, ArticleContract.View2 view) {
        this.activity = activity;
        this.view = view;
        protoService = AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    @Override
    public void start() {

    }


    public void loadArticleOutline(String contentId) {
        // An empty id sends no request, so the view keeps its current state.
        if (!TextFormat.isEmpty(contentId)) {
            protoService.requestArticleOutline(contentId, new MasterApiClient.ArticleOutlineCallback() {
                @Override
                public void onResult(ArticleOutline articleOutline) {
                    if (articleOutline.result == 0) {
                        // The plain setter runs before the Vp setter; both receive the same
                        // outline object.
                        view.setArticleOutline(articleOutline);
                        view.setVpMsg(articleOutline);
                    } else {
                        // getTopBoxWebViewActivity() is dereferenced directly, so this path needs
                        // a BoxWebViewActivity on top.
                        BoxWebViewActivity.getTopBoxWebViewActivity().setHidePcCommitView();
                    }

                }

                @Override
                public boolean OnError(int taskId, int code, Throwable error) {
                    BoxWebViewActivity.getTopBoxWebViewActivity().setHidePcCommitView();
                    return true;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }

            });
        }

    }
    /**
     * Mirrors loadArticleOutline, but for section info: the same empty-id guard, setter order and
     * failure handling.
     */
    public void loadSectionInfo(String contentId) {
        if (!TextFormat.isEmpty(contentId)) {
            protoService.requestSectionInfo(contentId, new MasterApiClient.SectionInfoCallback() {
                @Override
                public void onSuccess(SectionInfoRsp sectionInfoRsp) {
                    if (sectionInfoRsp.result == 0) {
                        view.setSectionInfo(sectionInfoRsp);
                        view.setVpVideoMsg(sectionInfoRsp);
                    }else {
                        BoxWebViewActivity.getTopBoxWebViewActivity().setHidePcCommitView();
                    }

                }

                @Override
                public boolean OnError(int taskId, int code, Throwable error) {
                    BoxWebViewActivity.getTopBoxWebViewActivity().setHidePcCommitView();
                    return true;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }

    }

}
