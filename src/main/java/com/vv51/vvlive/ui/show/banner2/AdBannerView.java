/*
 * Shows a live room's ad banner. loadAds asks the master API for activity info, and AdCallback
 * turns the reply into web views added to webContainer and into four rotating image carousels.
 * setPresenter must have run for any web view to be built, because showWebActivity returns early
 * while activity is null. bindViews must run before loadAds or setLandscape, because the image
 * views and the container are used without null checks. setLandscape then switches between the
 * portrait pair and the landscape set of web views and images.
 */
package com.vv51.vvlive.ui.show.banner2;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetActivities03InfoRsp;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ImageCircleView;
import com.vv51.vvlive.ui.customview.boxbridgewebview.BoxBridgeWebView;
import com.vv51.vvlive.ui.show.chat.message.RoomMessageFactory;
import com.vv51.vvlive.ui.show.interaction.BaseShowFragment;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.ui.webviewpage.WebViewJsHandlers;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.jsbridge.BridgeWebViewClient;
import com.draravio.common.logging.Logger2;

import java.util.ArrayList;
import java.util.List;

public class AdBannerView implements BannerView {
    private Logger2 logger = Logger2.getLogger(AdBannerView.class);

    /**
     * Set by setPresenter and cleared by detach; the carousel click handler reads it when it
     * fires, not when it is bound.
     */
    private FragmentActivityRoot activity;
    private BaseShowFragment presenterView;
    /**
     * The three web view fields stay null until a reply builds them, so every use outside
     * showWebActivity checks for null first.
     */
    private BoxBridgeWebView leftWebView;
    private BoxBridgeWebView rightWebView;
    private BoxBridgeWebView landscapeWebView;
    private RelativeLayout webContainer;
    private ImageCircleView leftPortraitImage, leftLandscapeImage, rightPortraitImage, rightLandscapeImage;

    @Override
    public void setPresenter(BaseShowFragment presenter) {
        presenterView = presenter;
        // The cast requires the fragment's host to be a FragmentActivityRoot; any other host
        // throws ClassCastException here.
        activity = (FragmentActivityRoot) presenter.getActivity();
    }

    @Override
    public void detach() {
        // Only the references are cleared; web views already in webContainer stay, and a late
        // reply skips web views but still binds images.
        presenterView = null;
        activity = null;
    }

    private MasterApiClient getProtoService() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }


    @Override
    public void bindViews(View root) {
        rightPortraitImage = (ImageCircleView) root.findViewById(R.id.ll_top_advertisement_right);
        leftPortraitImage = (ImageCircleView) root.findViewById(R.id.ll_top_advertisement_left);
        rightLandscapeImage = (ImageCircleView) root.findViewById(R.id.ll_top_advertisement_right_land);
        leftLandscapeImage = (ImageCircleView) root.findViewById(R.id.ll_top_advertisement_left_land);
        webContainer = (RelativeLayout) root.findViewById(R.id.rl_webview_handle_container);
    }

    @Override
    public void loadAds() {
        // The reply is handled by AdCallback; nothing here removes views from an earlier load, so
        // each load adds its own children.
        getProtoService().getActivities03Info(new AdCallback());
    }

    @Override
    public void setLandscape(boolean landscape) {
        // Goes through updateWebVisibility, which ends by calling updateImageVisibility, so one
        // call flips both web views and images.
        updateWebVisibility(landscape);
    }

    /**
     * false shows leftPortraitImage and rightPortraitImage and hides the two landscape images.
     * true does the reverse.
     */
    public void updateImageVisibility(boolean landscape) {
        if (!landscape) {
            leftPortraitImage.setVisibility(View.VISIBLE);
            rightPortraitImage.setVisibility(View.VISIBLE);
            leftLandscapeImage.setVisibility(View.GONE);
            rightLandscapeImage.setVisibility(View.GONE);

        } else {
            leftPortraitImage.setVisibility(View.GONE);
            rightPortraitImage.setVisibility(View.GONE);
            leftLandscapeImage.setVisibility(View.VISIBLE);
            rightLandscapeImage.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Example: a portrait reply with one entry of property 1 sets only leftWebView, so only that
     * view is touched and the other two checks skip.
     */
    public void updateWebVisibility(boolean landscape) {
        if (!landscape) {
            if (leftWebView != null)
                leftWebView.setVisibility(View.VISIBLE);
            if (rightWebView != null)
                rightWebView.setVisibility(View.VISIBLE);
            if (landscapeWebView != null)
                landscapeWebView.setVisibility(View.GONE);

        } else {
            if (leftWebView != null)
                leftWebView.setVisibility(View.GONE);
            if (rightWebView != null)
                rightWebView.setVisibility(View.GONE);
            if (landscapeWebView != null)
                landscapeWebView.setVisibility(View.VISIBLE);
        }

        updateImageVisibility(landscape);
    }

    /**
     * landscape builds the landscape web view, laid out as the left one; otherwise property 1
     * builds the left web view and any other value builds the right one. Each call replaces the
     * field, but earlier views stay in webContainer.
     */
    private void showWebActivity(GetActivities03InfoRsp.WebActivityInfo info, boolean landscape) {
        if (activity == null) return;
        // Example: a portrait entry with property 2 takes the else branch and becomes a
        // right-aligned rightWebView.
        if (landscape || info.property == 1) {
            BoxBridgeWebView webView = new BoxBridgeWebView(activity);
            if (landscape) {
                landscapeWebView = webView;
            } else {
                leftWebView = webView;
            }

            // Width and height come from the reply in dp and go through dpToPx before layout.
            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(activity, info.width),
                    DisplayUtil.dpToPx(activity, info.height));
            lp3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // The same dimension is used as the right margin in the other branch, so left and
            // right views sit the same distance from their edges.
            lp3.setMargins(activity.getResources().getDimensionPixelOffset(R.dimen.update_dialog_text_spacing_extra), 0, 0, 0);

            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);


            webView.setLayoutParams(lp3);
            webView.setWebViewClient(new BridgeWebViewClient(webView));
            webView.defaultSettings(activity);
            WebViewJsHandlers.registerHandlers(webView);
            // Cookies for the URL are set before loadUrl below, so they are in place when the page
            // is first requested.
            BoxWebViewActivity.setCookies(activity, info.url, webView);
            webContainer.addView(webView);
            webView.loadUrl(info.url);
        } else {
            rightWebView = new BoxBridgeWebView(activity);
            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(activity, info.width),
                    DisplayUtil.dpToPx(activity, info.height));
            lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp3.setMargins(0, 0, activity.getResources().getDimensionPixelOffset(R.dimen.update_dialog_text_spacing_extra), 0);

            rightWebView.setLayoutParams(lp3);
            rightWebView.setBackgroundColor(Color.TRANSPARENT);
            rightWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            rightWebView.setWebViewClient(new BridgeWebViewClient(rightWebView));
            rightWebView.defaultSettings(activity);
            WebViewJsHandlers.registerHandlers(rightWebView);
            BoxWebViewActivity.setCookies(activity, info.url, rightWebView);
            webContainer.addView(rightWebView);
            rightWebView.loadUrl(info.url);
        }

        // Because addView has just run, the count is at least one here, so the container is always
        // shown once a web view is built.
        if (webContainer.getChildCount() > 0)
            webContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the portrait image on any side that has a web view, and the left landscape image if a
     * landscape web view exists; a later setLandscape shows all of them again, since
     * updateImageVisibility ignores the web views.
     */
    private void showImageActivities(GetActivities03InfoRsp rsp) {
        if (leftWebView != null)
            leftPortraitImage.setVisibility(View.GONE);

        if (rightWebView != null)
            rightPortraitImage.setVisibility(View.GONE);

        if (landscapeWebView != null)
            leftLandscapeImage.setVisibility(View.GONE);

        // A side is bound only when its array is non-null; bindImageActivities also skips an empty
        // array.
        if (rsp.activityVright != null) {
            logger.debug("reference.advertisementRight");
            bindImageActivities(rightPortraitImage, rsp.activityVright);
        }

        if (rsp.activityHright != null) {
            logger.debug("advertisementRightLand");
            bindImageActivities(rightLandscapeImage, rsp.activityHright);
        }

        if (rsp.activityVleft != null) {
            logger.debug("advertisementLeft");
            bindImageActivities(leftPortraitImage, rsp.activityVleft);
        }

        if (rsp.activityHleft != null) {
            logger.debug("advertisementLeftLand");
            bindImageActivities(leftLandscapeImage, rsp.activityHleft);
        }
    }

    private void bindImageActivities(ImageCircleView imageView, final GetActivities03InfoRsp.Activity[] activities) {
        if (activities == null || activities.length == 0)
            return;

        // URLs are added in array order, so a carousel position is the same index into activities,
        // which onItemClick relies on.
        List<String> imageUrlArray = new ArrayList<>();
        for (GetActivities03InfoRsp.Activity item : activities)
            imageUrlArray.add(item.actImg);

        logger.debug("list size: " + imageUrlArray.size());

        imageView.setOnCircleImageListener(new ImageCircleView.OnCircleImageListener() {
            @Override
            public void onBindImage(String url, ImageView imageView) {

            }

            @Override
            public void onItemClick(int position, View view) {
                // Reports the click with the activity id and the current user id, then opens the
                // activity's URL in BoxWebViewActivity under a fixed title.
                AppCore.getInstance().getAppComponent().getMasterApiClient().reportClickActivitiesCount(activities[position].actId, AppCore.getInstance().getAppComponent().getRoomController().getUserId());
                BoxWebViewActivity.launch(activity, "活动", activities[position].url);
            }
        });

        // Only the first activity's intervalTime is used for the whole carousel.
        imageView.setCircleSeconds(activities[0].intervalTime);
        imageView.setImageUrls(imageUrlArray);
    }

    private class AdCallback implements MasterApiClient.Activities03InfoCallback {
        @Override
        public void onActivities03Info(GetActivities03InfoRsp rsp) {
            // Result 0 counts as success; a non-zero result goes to the default error display, and
            // a null reply is ignored.
            if (rsp != null && rsp.result == 0) {
                if (rsp.adInfoV != null && rsp.adInfoV.length > 0) {
                    GetActivities03InfoRsp.WebActivityInfo webActivityInfo = rsp.adInfoV[0];
                    // Only entries 0 and 1 are used. Example: properties 1 and 2 build a left view
                    // and then a right view; two entries of property 1 both become left views, and
                    // the field keeps only the second.
                    showWebActivity(webActivityInfo, false);

                    if (rsp.adInfoV.length > 1) {
                        webActivityInfo = rsp.adInfoV[1];
                        showWebActivity(webActivityInfo, false);
                    }
                }

                if (rsp.adInfoH != null && rsp.adInfoH.length > 0) {
                    GetActivities03InfoRsp.WebActivityInfo webActivityInfo = rsp.adInfoH[0];
                    // Both landscape entries become left-aligned landscape views; the field keeps
                    // the second, and both stay in the container.
                    showWebActivity(webActivityInfo, true);

                    if (rsp.adInfoH.length > 1) {
                        webActivityInfo = rsp.adInfoH[1];
                        showWebActivity(webActivityInfo, true);
                    }
                }

                // Runs after the web views are built, so its null checks see the views made from
                // this reply.
                showImageActivities(rsp);
            } else if (rsp != null) {
                NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
            }
        }

        @Override
        public boolean OnError(int i, int i1, Throwable throwable) {
            return false;
        }

        @Override
        public boolean IsCallable() {
            // Always reports true, independent of detach.
            return true;
        }
    }
}
