/*
 * Fills the end-of-live summary screen. onViewCreated binds the views, shows or hides them by the
 * state value, wires them to one shared click listener, and then writes coloured watch and ticket
 * counts. state chooses one of six layouts, 0 to 5, and starts at 0. watchDataText and
 * ticketDataText get fixed strings in onViewCreated before being parsed as integers. The host must
 * be an EndLiveActivity because onCreate casts it, and setListener keeps the listener handed in
 * through EndLiveView.
 */
package com.vv51.vvlive.ui.endlive;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.BaseFragment;

public class EndLiveFragment extends BaseFragment implements EndLiveView {
    /**分享到控件*/
    private TextView shareToView;

    /**直播结束控件*/
    private TextView liveEndView;

    /**删除控件*/
    private TextView deleteView;

    /**私聊提示*/
    private TextView privateHintView;

    /**观看量控件*/
    private TextView  watchDataView;

    /**票量控件*/
    private TextView moneyDataView;

    /**返回首页控件*/
    private Button backFirstPageButton;

    /**新浪微博分享*/
    private ImageView sinaShareView;

    /**微信朋友圈分享*/
    private ImageView weixinCircleShareView;

    /**微信分享*/
    private ImageView weixinShareView;

    /**QQ分享*/
    private ImageView qqShareView;

    /**QQ空间分享*/
    private ImageView qqZoneShareView;

    /**继续直播*/
    private Button continueLiveButton;

    /**分享栏*/
    private LinearLayout shareContentLayout;

    /**控件响应监听*/
    private View.OnClickListener clickListener;

    /**
     * Filled in onCreate and read in onViewCreated to look up the format strings, which relies on
     * onCreate running before onViewCreated in the fragment lifecycle.
     */
    private EndLiveActivity activity;

    /**观看量*/
    private String watchDataText;

    /**票量*/
    private String ticketDataText;

    /**关注主播*/
   Button attentionButton;

    /**监听*/
    EndLiveListener listener;

    /**状态*/
    private int state = 0;

    boolean flag = false;



    /**
     * The framework needs a public no-argument constructor to re-create fragments. The shared
     * click listener is built here with a reference back to this fragment, so it exists before
     * onViewCreated attaches it.
     */
    public EndLiveFragment(){
        clickListener = new EndLiveClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the fragment is attached to any other activity.
        activity =  (EndLiveActivity)this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_end_live,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shareContentLayout = (LinearLayout)view.findViewById(R.id.ll_share_content);
        shareToView = (TextView)view.findViewById(R.id.tv_share_to);
        continueLiveButton = (Button)view.findViewById(R.id.btn_continue_live);
        liveEndView = (TextView) view.findViewById(R.id.tv_live_end);
        deleteView = (TextView) view.findViewById(R.id.tv_delete);
        privateHintView = (TextView)view.findViewById(R.id.tv_private_hint);
        backFirstPageButton = (Button)view.findViewById(R.id.btn_back_first_page);
        attentionButton = (Button)view.findViewById(R.id.btn_attention_broad);
        watchDataView = (TextView)view.findViewById(R.id.tv_watch_data);
        moneyDataView = (TextView)view.findViewById(R.id.tv_get_money_data);
        sinaShareView = (ImageView)view.findViewById(R.id.iv_sina_share);
        weixinCircleShareView = (ImageView)view.findViewById(R.id.iv_weixin_circle_share);
        weixinShareView = (ImageView) view.findViewById(R.id.iv_weixin_share);
        qqShareView = (ImageView)view.findViewById(R.id.iv_qq_share);
        qqZoneShareView = (ImageView) view.findViewById(R.id.iv_qq_zone_share) ;

        //判断状态，设置控件格式

        if(state==0){
            // State 0: the live has ended, and the counts, share bar and deletable video are
            // shown, while the follow and continue buttons are removed from the layout.
            liveEndView.setText(getString(R.string.tv_live_end));
            moneyDataView.setVisibility(View.VISIBLE);
            shareToView.setVisibility(View.VISIBLE);
            shareContentLayout.setVisibility(View.VISIBLE);
            attentionButton.setVisibility(View.GONE);
            continueLiveButton.setVisibility(View.GONE);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setText(getString(R.string.delete_video));

        }else if(state== 1){
            // State 1 matches state 0 but reports an interruption and shows the continue-live
            // button.
            liveEndView.setText(getString(R.string.live_interrupt));
            moneyDataView.setVisibility(View.VISIBLE);
            shareToView.setVisibility(View.VISIBLE);
            shareContentLayout.setVisibility(View.VISIBLE);
            attentionButton.setVisibility(View.GONE);
            continueLiveButton.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setText(getString(R.string.delete_video));

        }else if(state==2){
            // State 2: the live has ended, and the share bar is INVISIBLE, so it still takes
            // space. The delete text is replaced by a hint, which makes it unclickable below.
            liveEndView.setText(getString(R.string.tv_live_end));
            moneyDataView.setVisibility(View.VISIBLE);
            shareToView.setVisibility(View.INVISIBLE);
            shareContentLayout.setVisibility(View.INVISIBLE);
            attentionButton.setVisibility(View.GONE);
            continueLiveButton.setVisibility(View.GONE);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setText(getString(R.string.no_delete_video_hint));
        }else if(state==3){
            // State 3 is state 2 with the interruption title and the continue-live button.
            liveEndView.setText(getString(R.string.live_interrupt));
            moneyDataView.setVisibility(View.VISIBLE);
            shareToView.setVisibility(View.INVISIBLE);
            shareContentLayout.setVisibility(View.INVISIBLE);
            attentionButton.setVisibility(View.GONE);
            continueLiveButton.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setText(getString(R.string.no_delete_video_hint));
        }else if(state==4){
            // State 4: the live has ended and the follow button is shown. The ticket count is
            // invisible and the delete text is removed from the layout.
            liveEndView.setText(getString(R.string.tv_live_end));
            moneyDataView.setVisibility(View.INVISIBLE);
            shareToView.setVisibility(View.VISIBLE);
            shareContentLayout.setVisibility(View.VISIBLE);
            attentionButton.setVisibility(View.VISIBLE);
            continueLiveButton.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
        }else if(state == 5){
            // State 5: the live has ended, with the follow button, no ticket count, no share bar
            // and the no-delete hint. Any state outside 0 to 5 matches no branch and leaves the
            // layout's own texts and visibility.
            liveEndView.setText(getString(R.string.tv_live_end));
            moneyDataView.setVisibility(View.INVISIBLE);
            shareToView.setVisibility(View.INVISIBLE);
            shareContentLayout.setVisibility(View.INVISIBLE);
            attentionButton.setVisibility(View.VISIBLE);
            continueLiveButton.setVisibility(View.GONE);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setText(getString(R.string.no_delete_video_hint));
        }

        // One listener serves all nine views, so it has to tell the clicks apart by the view
        // passed in.
        sinaShareView.setOnClickListener(clickListener);
        weixinCircleShareView.setOnClickListener(clickListener);
        weixinShareView.setOnClickListener(clickListener);
        qqShareView.setOnClickListener(clickListener);
        qqZoneShareView.setOnClickListener(clickListener);
        attentionButton.setOnClickListener(clickListener);
        backFirstPageButton.setOnClickListener(clickListener);
        continueLiveButton.setOnClickListener(clickListener);
        deleteView.setOnClickListener(clickListener);
        // Only the delete_video text, shown in states 0 and 1, leaves the view clickable. The hint
        // text of states 2, 3 and 5 disables it, and in state 4 the layout's own text decides.
        // This check must run after setOnClickListener, which turns clickable on by itself.
        if(getString(R.string.delete_video).contentEquals(deleteView.getText())){
            deleteView.setClickable(true);
        }else{
            deleteView.setClickable(false);
        }
        //设置观看量和票量数值

        watchDataText = "3434";
        // Both strings are parsed with Integer.valueOf below, so a non-numeric value or one above
        // Integer.MAX_VALUE throws NumberFormatException. Their lengths also size the coloured
        // spans.
        ticketDataText = "343413";


        // String.format uses the default locale to place the parsed integer into the resource
        // pattern.
        final String completeDataValueFirst = String.format(activity.getString(R.string.watch_data),Integer.valueOf(watchDataText));
        final String completeDataValueSecond = String.format(activity.getString(R.string.ticket_data),Integer.valueOf(ticketDataText));
        watchDataView.setText(completeDataValueFirst);
        moneyDataView.setText(completeDataValueSecond);
        // The text is read back from the views and wrapped so the colour spans can be laid over
        // the formatted strings.
        SpannableStringBuilder spannableStringWatchData = new SpannableStringBuilder(watchDataView.getText().toString());
        SpannableStringBuilder spannableStringTicketData = new SpannableStringBuilder(moneyDataView.getText().toString());
        ForegroundColorSpan foregroundColorSpanWatchData = new ForegroundColorSpan(Color.rgb(128,203,194));
        ForegroundColorSpan foregroundColorSpanTicketData = new ForegroundColorSpan(Color.rgb(231, 111, 129));
        // Colours the first watchDataText.length() characters, 0 to 4 for "3434". It covers the
        // number only when the formatted watch string starts with it.
        spannableStringWatchData.setSpan(foregroundColorSpanWatchData,0, watchDataText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours from index 2 for the count's length, 2 to 8 for "343413", so it assumes two
        // characters come before the number. setSpan throws IndexOutOfBoundsException if the
        // formatted string is shorter than that end.
        spannableStringTicketData.setSpan(foregroundColorSpanTicketData, 2,2+ticketDataText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        watchDataView.setText(spannableStringWatchData);
        moneyDataView.setText(spannableStringTicketData);


    }

    @Override
    public void setListener(EndLiveListener listener) {
        // Replaces any earlier listener. The package-private field stays null until this is
        // called.
        this.listener = listener;
    }





}
