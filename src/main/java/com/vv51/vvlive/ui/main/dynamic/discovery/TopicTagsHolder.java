package com.vv51.vvlive.ui.main.dynamic.discovery;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetTopicInfoListRsp;
import com.vv51.vvlive.selfview.SelfAdaptionViewGroup;
import com.vv51.vvlive.ui.topicdynamic.TopicDynamicActivity;
import com.vv51.vvlive.ui.topicdynamic.TopicName;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

import java.util.List;

/**
 * 话题标签
 *
 */
public class TopicTagsHolder extends DiscoveryViewHolder {

    private final int maxTagCount = 12;
    private final Logger2 logger = Logger2.getLogger(TopicTagsHolder.class);
    private SelfAdaptionViewGroup topicGroup;

    public TopicTagsHolder(View view) {
        super(view);
        itemView = view;
        detailCover = (CardView) itemView.findViewById(R.id.cardView);
        topicGroup = (SelfAdaptionViewGroup) itemView.findViewById(R.id.discovery_topic_view_group);
    }

    public void loadTopics(final Context context) {
        getApiClient().requestTopicInfoList(new MasterApiClient.TopicInfoListCallback() {
            @Override
            public void onSuccess(GetTopicInfoListRsp rsp) {
                // A null response or a non-zero result returns early and leaves the tags from any
                // earlier load in place.
                if (rsp == null || rsp.result != 0) {
                    return;
                }
                showTopics(context, rsp.topicInfos);
            }

            @Override
            public boolean OnError(int arg0, int arg1, Throwable arg2) {
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * The tags shown are replaced by the list's. A null or empty list hides the group.
     */
    private void showTopics(Context context, List<GetTopicInfoListRsp.TopicInfo> topicInfos) {
        // Old tags are removed first, so repeated loads do not stack duplicates.
        topicGroup.removeAllViews();
        if (topicInfos == null || topicInfos.size() == 0) {
            topicGroup.setVisibility(View.GONE);
            return;
        }
        ViewGroup tagView;
        for (GetTopicInfoListRsp.TopicInfo topicInfo : topicInfos) {
            String content = topicInfo.content;
            String mobileUrl = topicInfo.mobileUrl;
            tagView = createTagView(content, context, mobileUrl);
            topicGroup.addItem(tagView);
        }
        topicGroup.setVisibility(View.VISIBLE);
    }

    private ViewGroup createTagView(final String content, final Context context, final String url) {
        logger.debug("content: " + content);
        // Null or empty topic text produces no view.
        if (content == null || content.equals("")) {
            return null;
        }
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(createTagLayoutParams(context));
        // 5dp of horizontal padding on each side separates neighboring tags, while the text view
        // adds 11dp inside its own background.
        layout.setPadding(DisplayUtil.dpToPx(context, 5.0F), 0, DisplayUtil.dpToPx(context, 5.0F), 0);
        TextView textView = new TextView(context);
        textView.setLayoutParams(createTagLayoutParams(context));
        textView.setText(content);
        textView.setTextColor(ViewResourceUtil.getColorById(R.color.color_626262));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setSingleLine();
        textView.setBackgroundResource(R.drawable.shape_self_adaption_bg);
        textView.setPadding(DisplayUtil.dpToPx(context, 11.0F), 0, DisplayUtil.dpToPx(context, 11.0F), 0);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty URL takes precedence over the topic name.
                if (url != null && !url.equals("")) {
                    BoxWebViewActivity.launch(context, "", url);
                } else {
                    // The name is posted as a sticky EventBus event before the activity starts, so
                    // a subscriber that registers afterwards still receives it.
                    de.greenrobot.event.EventBus.getDefault().postSticky(new TopicName(content));
                    TopicDynamicActivity.start(context, content, false);
                }
            }
        });
        layout.addView(textView);
        return layout;
    }

    private LinearLayout.LayoutParams createTagLayoutParams(Context context) {
        // Each call returns a new params object, because the container and the text view each get
        // their own. Width wraps the content and height is fixed at 29dp converted to pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(context, 29.0F));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        return layoutParams;
    }

    private MasterApiClient getApiClient() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }
}
