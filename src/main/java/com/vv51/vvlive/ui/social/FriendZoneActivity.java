/*
 * Shows another user's space. It has a header with profile data, two tabs over a swipeable pager
 * holding a home page and a live list, and a bottom bar with attention, message and blacklist
 * actions. On a fresh start it builds the views, sends every click to one FriendZoneClickListener,
 * and hands the userId extra to a UserInfoLoader. The presenter field is assigned only in
 * setPresenter, and onStart calls its load, after which data returns through the FriendZoneView
 * methods. Pager height is fixed once from the screen size at the first window focus, grown to fit
 * the live rows on the live tab, and restored on the home tab.
 */
package com.vv51.vvlive.ui.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.vvbase.util.ViewUtils;
import com.vv51.vvlive.master.proto.rsp.MyLiveListInfo;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.SwipeViewPager;
import com.vv51.vvlive.ui.adapter.PagerViewAdapter;
import com.vv51.vvlive.ui.mylive.LiveListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友空间界面
 */
public class FriendZoneActivity extends FragmentActivityRoot implements FriendZoneView {

    private TextView titleText;
    private ImageView messageIcon;
    private View userInfoLayout;
    private SimpleDraweeView headIcon;
    private ImageView authSignIcon;
    private TextView accountNumText;
    private TextView nickNameText;
    private ImageView genderIcon;
    private ImageView levelIcon;
    private ImageView editIcon;
    private View attentionCountLayout;
    private TextView attentionCountText;
    private View fansCountLayout;
    private TextView fansCountText;
    private TextView descText;
    private LinearLayout descTagLayout;
    private TextView descTagText;

    private TextView homeTagText;
    private TextView liveTagText;
    private SwipeViewPager contentPager;

    private View homeContentView;
    private HomeContentHolder homeContentHolder;
    private View liveContentView;
    private LiveContentHolder liveContentHolder;
    private LiveListAdapter friendLiveAdapter;
    private List<MyLiveListInfo> liveList;

    private View bottomColumn;
    private View attentionLayout;
    private TextView attentionText;
    private View messageLayout;
    private View blacklistLayout;
    private TextView blacklistText;

    /**
     * Page order is fixed: index 0 is the home page and 1 is the live list, matching the
     * setCurrentItem values in switchTab.
     */
    private List<View> pageViews = new ArrayList<View>();

    FriendZonePresenter presenter;

    String userId;

    /**
     * Makes computePagerHeight measure only once; later focus changes keep the first pagerHeight.
     */
    private boolean headerSized = false;

    /**
     * Pixel height the pager takes on the home tab; it stays 0 until the first window focus.
     */
    private int pagerHeight = 0;

    private static final String USER_ID = "userId";

    private View rootView;

    /**
     * Both listeners are built during field initialisation with this activity, before onCreate
     * runs.
     */
    private LiveListListener liveListener = new FriendLiveListListener(this);
    private View.OnClickListener clickListener = new FriendZoneClickListener(this);

    // Static accessor for switchTab.
    static void access$5000(FriendZoneActivity activity, boolean target) {
        activity.switchTab(target);
    }

    /**
     * 切换tab
     *
     * @param target true为直播tab;false为主页tab
     */
    private void switchTab(boolean target) {
        // The live tab sizes the pager to its rows through updateListHeight, and the home tab
        // returns to the height saved by computePagerHeight.
        if (target) {
            liveTagText.setTextColor(getResources().getColor(R.color.flag_color_1));
            homeTagText.setTextColor(getResources().getColor(R.color.gray_8c8c8c));
            contentPager.setCurrentItem(1);
            updateListHeight();
        } else {
            liveTagText.setTextColor(getResources().getColor(R.color.gray_8c8c8c));
            homeTagText.setTextColor(getResources().getColor(R.color.flag_color_1));
            contentPager.setCurrentItem(0);
            restorePagerHeight();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created activity finishes at once instead of rebuilding its views or reloading the
        // user.
        if (savedInstanceState != null) {
            finish();
        } else {
            // The root view is kept because computePagerHeight reads the window's visible frame
            // from it.
            rootView = View.inflate(this, R.layout.activity_net_friend_space, null);
            setContentView(rootView);
            initViews();
            // bindClicks must follow initViews, because it reads the bottom-bar views and
            // homeContentHolder that are created there.
            bindClicks();
            userId = getIntent().getStringExtra(USER_ID);
            // No reference to the loader is stored; only userId is passed to it.
            new UserInfoLoader(this, userId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from other screens, so the shown data is reloaded
        // each time.
        presenter.load();
    }

    private void initViews() {
        initTitleBar();
        initUserInfo();
        initTabs();
        initContent();
        initBottomBar();
    }

    private void initTitleBar() {
        showBackButton(true);
        titleText = (TextView) findViewById(R.id.tv_header_title);
        messageIcon = (ImageView) findViewById(R.id.iv_message);
        findViewById(R.id.img_balance_icon).setVisibility(View.VISIBLE);
    }

    private void initTabs() {
        homeTagText = (TextView) findViewById(R.id.tv_space_home_tag);
        liveTagText = (TextView) findViewById(R.id.tv_space_live_tag);
    }

    private void initContent() {
        contentPager = (SwipeViewPager) findViewById(R.id.vp_space_column_content);
        contentPager.setSwipe(true);

        // 主页内容
        homeContentView = View.inflate(this, R.layout.item_space_home_content, null);
        homeContentHolder = new HomeContentHolder(homeContentView);

        // 直播内容
        liveContentView = View.inflate(this, R.layout.item_friend_space_live_layout, null);
        liveContentHolder = new LiveContentHolder(liveContentView);
        liveContentHolder.setListener(liveListener);
        friendLiveAdapter = new LiveListAdapter(this);
        liveList = new ArrayList<>();
        // The adapter keeps this list instance, so showLiveList changes it in place rather than
        // replacing it.
        friendLiveAdapter.setData(liveList);
        liveContentHolder.getListView().setAdapter(friendLiveAdapter);

        pageViews.clear();
        pageViews.add(homeContentView);
        pageViews.add(liveContentView);
        PagerViewAdapter viewPagerAdapter = new PagerViewAdapter(pageViews);
        contentPager.setAdapter(viewPagerAdapter);
        // With only two pages, a limit of 1 keeps both pages built whichever tab is shown.
        contentPager.setOffscreenPageLimit(1);
    }

    private void initBottomBar() {
        bottomColumn = findViewById(R.id.ll_btm_column);

        attentionLayout = findViewById(R.id.ll_space_attention);
        attentionText = (TextView) findViewById(R.id.tv_space_attention);

        messageLayout = findViewById(R.id.ll_space_message);

        blacklistLayout = findViewById(R.id.ll_space_balck_list);
        blacklistText = (TextView) findViewById(R.id.tv_space_balck_list);
    }

    private void initUserInfo() {
        userInfoLayout = findViewById(R.id.ll_user_info);

        headIcon = (SimpleDraweeView) findViewById(R.id.riv_my_space_headicon);
        authSignIcon = (SimpleDraweeView) findViewById(R.id.iv_authenticated_sign);

        accountNumText = (TextView) findViewById(R.id.tv_app_account_num);
        nickNameText = (TextView) findViewById(R.id.tv_nick_name);
        genderIcon = (ImageView) findViewById(R.id.iv_gender);
        levelIcon = (ImageView) findViewById(R.id.iv_level_info);

        editIcon = (ImageView) findViewById(R.id.iv_edit_personal_data);
        editIcon.setVisibility(View.GONE);

        attentionCountText = (TextView) findViewById(R.id.tv_top_head_attention_num);
        attentionCountLayout = (TextView) findViewById(R.id.ll_top_head_attention_num);
        fansCountText = (TextView) findViewById(R.id.tv_top_head_fans_num);
        fansCountLayout = (TextView) findViewById(R.id.ll_top_head_fans_num);

        descText = (TextView) findViewById(R.id.tv_user_desc);
        descTagLayout = (LinearLayout) findViewById(R.id.ll_user_desc_tag);
        descTagText = (TextView) findViewById(R.id.tv_user_desc_tag);
    }

    private void bindClicks() {
        attentionCountText.setOnClickListener(clickListener);
        fansCountText.setOnClickListener(clickListener);
        homeTagText.setOnClickListener(clickListener);
        liveTagText.setOnClickListener(clickListener);
        attentionLayout.setOnClickListener(clickListener);
        messageLayout.setOnClickListener(clickListener);
        blacklistLayout.setOnClickListener(clickListener);
        homeContentHolder.getAttentionView().setOnClickListener(clickListener);
        homeContentHolder.getMessageView().setOnClickListener(clickListener);
        homeContentHolder.getBlacklistView().setOnClickListener(clickListener);
        homeContentHolder.getFansView().setOnClickListener(clickListener);
        homeContentHolder.getFollowView().setOnClickListener(clickListener);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // The user id is turned into a string and placed in the account-number format. For
        // example, id 123 fills the format's placeholder with "123".
        accountNumText.setText(String.format(getString(R.string.format_app_account_num), userInfo.getUserID() + ""));
        nickNameText.setText(userInfo.getNickName());
        headIcon.setImageURI(Uri.parse(userInfo.getUserImg()));
        genderIcon.setImageResource(DisplayHelper.getGenderIconRes(this, userInfo.getGender()));
        attentionCountText.setText(String.valueOf(userInfo.getFollowCount()));
        fansCountText.setText(String.valueOf(userInfo.getFans()));
        descText.setText(userInfo.getDescription());
        homeContentHolder.bind(userInfo);
    }

    @Override
    public void onTagsLoaded(List<String> tags) {
    }

    @Override
    public void setAttentionState(int friendship) {
        // Values other than 0 and 1 leave the current attention text unchanged.
        if (friendship == 0) {
            attentionText.setText(getString(R.string.attention));

        } else if (friendship == 1) {
            attentionText.setText(getString(R.string.attentioned));
        }
    }

    @Override
    public void setBlacklistState(int blackState) {
        // Values other than 0 and 1 leave the blacklist text as it was.
        if (blackState == 0) {
            blacklistText.setText(getString(R.string.black));
        } else if (blackState == 1) {
            blacklistText.setText(getString(R.string.cancel_black));
        }
    }

    @Override
    public void setPresenter(Object data) {
        // Throws ClassCastException if given anything other than a FriendZonePresenter.
        presenter = (FriendZonePresenter) data;
    }

    @Override
    public void showLiveList(List<MyLiveListInfo> liveInfoList) {
        // Fills the list_count format with the number of entries, for example 3 for three lives.
        liveContentHolder.getCountText().setText(String.format(getString(R.string.list_count), liveInfoList.size()));
        // Clear followed by addAll replaces the contents of the list the adapter shares, then the
        // adapter is notified.
        liveList.clear();
        liveList.addAll(liveInfoList);
        friendLiveAdapter.notifyDataSetChanged();
        updateListHeight();
    }

    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, FriendZoneActivity.class);
        intent.putExtra(USER_ID, userId);
        activity.startActivity(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Called on every focus change, but only the first call measures, because of headerSized.
        computePagerHeight();
    }

    /**
     * Sets both the layout height and the minimum height, so the pager shrinks back from a taller
     * live-list height.
     */
    private void restorePagerHeight() {
        ViewGroup.LayoutParams params = contentPager.getLayoutParams();
        params.height = pagerHeight;
        contentPager.setMinimumHeight(pagerHeight);
        contentPager.setLayoutParams(params);
    }

    private void computePagerHeight() {
        if (!headerSized) {
            // The flag is set before measuring, so measuring runs once even if the result is small
            // or negative.
            headerSized = true;
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            // The screen height minus the header block, the bottom bar, two header_height units
            // and the visible frame's top offset. For example, 1920 − 600 − 150 − 2×144 − 72 = 810
            // px.
            pagerHeight = getWindowManager().getDefaultDisplay().getHeight()
                    - ViewUtils.measureHeight(userInfoLayout)
                    - ViewUtils.measureHeight(bottomColumn)
                    - getResources().getDimensionPixelOffset(R.dimen.header_height) * 2
                    - r.top;
            ViewGroup.LayoutParams params = contentPager.getLayoutParams();
            params.height = pagerHeight;
            contentPager.setMinimumHeight(pagerHeight);
            contentPager.setLayoutParams(params);
        }
    }

    private void updateListHeight() {
        int totalHeight = 0;
        int size = friendLiveAdapter.getCount();
        for (int i = 0; i < size; i++) {
            // Each row is built fresh with no convertView. measure(0, 0) passes UNSPECIFIED specs,
            // so each row reports its natural height.
            View item = friendLiveAdapter.getView(i, null, liveContentHolder.getListView());
            item.measure(0, 0);
            totalHeight +=  item.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = contentPager.getLayoutParams();
        // For example, three rows of 200 px with header_height 144 give 600 + 288 = 888 px.
        params.height = totalHeight + getResources().getDimensionPixelOffset(R.dimen.header_height) * 2;
        contentPager.setLayoutParams(params);
    }

    @Override
    public void showSendSize(Long size) {
        // A null size is shown as 0 in the same title format.
        if (null != size) {
            titleText.setText(String.format(getString(R.string.send_size_title), size));

        } else {
            titleText.setText(String.format(getString(R.string.send_size_title), 0));
        }
    }
}
