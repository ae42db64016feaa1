/*
 * Shows a list of replies to the user's dynamic posts, backed by a presenter reached through
 * DynamicMessageContract, and routes each tapped item to a detail screen, web page or notice. The
 * view creates the presenter in onCreate, and the presenter field must be set through setPresenter
 * before start() runs. Data reaches the screen through showMessages, which fills the shared
 * messages list that the adapter displays. User actions (load more, pull to refresh, delete one,
 * clear all) go back to the presenter, which answers through the MessageView callbacks.
 */
package com.vv51.vvlive.ui.dynamicmessage;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserMsg;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.adapter.UnreadMessageAdapter;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.ui.dialog.BottomItemDialog.BottomItemListener;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.dialog.NormalDialog.NormalDialogListener;
import com.vv51.vvlive.ui.dynamicdetail.DynamicDetailActivity;
import com.vv51.vvlive.ui.dynamicmessage.DynamicMessageContract.MessagePresenter;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.LinkedList;
import java.util.List;

/**
 * 动态消息回复
 */
public class DynamicMessageActivity extends SwideBackActivityRoot implements DynamicMessageContract.MessageView
{
    private View rootView;
    private RelativeLayout contentLayout;

    private ImageView backButton;
    private TextView titleText;
    private TextView clearButton;
    private ColorStateList clearButtonColors;

    private View lookMoreFooter;
    private PullToRefreshForListView pullToRefreshView;
    private ListView listView;
    /**
     * Backing list shared with the adapter; every change to it must be followed by
     * notifyDataSetChanged. It is null after onDestroy.
     */
    private LinkedList<UserMsg> messages;
    private UnreadMessageAdapter adapter;

    private MessagePresenter presenter;

    /**
     * Replaced on each long press so it holds the message picked for deletion; removeMessage
     * relies on it being non-null.
     */
    private DeleteMessageListener deleteListener;
    private View.OnClickListener clickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            switch (v.getId()){
                case R.id.iv_back: {
                    finish();
                }
                break;
                case R.id.ll_click_look_more: {
                    // The create time of the last loaded message is the cursor for the next page;
                    // with no messages nothing is requested. The footer hides either way until
                    // showLoadMoreFooter shows it again.
                    if (messages != null && messages.size() > 0){
                        presenter.loadMore(messages.get(messages.size() - 1).getCreateTime());
                    }
                    lookMoreFooter.setVisibility(View.INVISIBLE);
                }
                break;
                case R.id.tv_clear_title: {
                    showClearDialog();
                }
                break;
            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id){
            // List positions run one ahead of indexes in messages, so position 1 is the first
            // message. A non-zero delete state means the content is gone, so only a notice dialog
            // opens.
            if (messages.get(position - 1).getContentDelState() == 0){
                if (messages.get(position - 1).getContentType() == 5 || messages.get(position - 1).getContentType() == 6) {
                    // 跳转到 pc 动态页面
                    BoxWebViewActivity.launchToPCDynamic(DynamicMessageActivity.this, messages.get(position - 1).getContentId());
                } else if (messages.get(position - 1).getContentType() == 7) {
                    // For type 7, an empty forward content id opens the article by its article id;
                    // otherwise the content opens in the detail screen like types up to 6 (except
                    // 5 and 6).
                    if (TextFormat.isEmpty(messages.get(position - 1).getForwardContentId())) { //无转发内容id时按VP汇文章打开
                        BoxWebViewActivity.launchToVPArticle(DynamicMessageActivity.this, messages.get(position - 1).getArticleIdExt());
                    } else {
                        DynamicDetailActivity.launch(DynamicMessageActivity.this, messages.get(position - 1).getContentId(), (short) -1);
                    }
                } else if (messages.get(position - 1).getContentType() > 7) {
                    ToastHelper.getInstance().showToastRes(R.string.unknown_dynamic_type);
                } else {
                    DynamicDetailActivity.launch(DynamicMessageActivity.this, messages.get(position - 1).getContentId(), (short) -1);
                }
            } else {
                showDeleteDialog();
            }
        }
    };

    private FooterRefreshListener<ListView> footerRefreshListener = new FooterRefreshListener<ListView>(){
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            presenter.refresh();
        }
    };

    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener(){
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id){
            // Same one-position offset as the click handler; returning true consumes the long
            // press so no click follows.
            showDeleteMsgDialog(messages.get(position - 1));
            return true;
        }
    };

    private BottomItemListener clearDialogListener = new BottomItemListener(){
        @Override
        public void onCancel(){}

        @Override
        public void onItemClick(BottomItemDialog dialog, int id, String info){
            switch (id){
                // Item 1 is the only item showClearDialog adds. Any choice dismisses the dialog.
                case 1:
                    presenter.clearAll();
                break;
            }
            dialog.dismissAllowingStateLoss();
        }
    };

    @Override
    public void setPresenter(Object presenter) {
        // The cast assumes the presenter is a MessagePresenter; a different type throws
        // ClassCastException.
        attachPresenter((MessagePresenter) presenter);
    }

    /**
     * Shown when a tapped message's content was deleted; confirm only dismisses it and cancel does
     * nothing.
     */
    private void showDeleteDialog() {
        NormalDialog dialog = NormalDialog.newInstance(getString(R.string.global_tip),
                getString(R.string.usercontent_delected), 1);
        dialog.setConfirmText(getString(R.string.global_confirm));
        dialog.setListener(new NormalDialogListener() {
            @Override
            public void onConfirm(Object obj) {
                dismissDialog((NormalDialog) obj);
            }

            @Override
            public void onCancel(Object obj) {
                onDialogClosed((NormalDialog) obj);
            }
            public void dismissDialog(NormalDialog dialog) {
                dialog.dismissAllowingStateLoss();
            }
            public void onDialogClosed(NormalDialog dialog) {

            }
        });
        dialog.show(getSupportFragmentManager(), "DynamicDelectedDialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.dynamic_msg_list_layout, null);
        setContentView(rootView);
        // From API 21 the layout extends under the navigation bar area.
        if (Build.VERSION.SDK_INT >= 21) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        initViews();
        // The instance is not kept here; the next line needs presenter to have been set through
        // setPresenter by this point, otherwise start() hits null.
        new DynamicMessagePresenterImpl(this);
        presenter.start();
    }

    private void initViews(){
        contentLayout = (RelativeLayout)findViewById(R.id.rl_content);
        backButton = (ImageView)findViewById(R.id.iv_back);
        titleText = (TextView)findViewById(R.id.tv_header_title);
        titleText.setText(R.string.main_message);
        findViewById(R.id.ll_clear_right).setVisibility(View.VISIBLE);
        clearButton = (TextView)findViewById(R.id.tv_clear_title);
        clearButton.setText(R.string.clear_msg);
        // Keeps the original colour list so updateEmptyState can restore it after greying the
        // button out.
        clearButtonColors = clearButton.getTextColors();
        clearButton.setVisibility(View.VISIBLE);

        lookMoreFooter = View.inflate(this, R.layout.list_foot_look_more, null);
        lookMoreFooter.setVisibility(View.INVISIBLE);

        pullToRefreshView = (PullToRefreshForListView)findViewById(R.id.pullToRefreshview);
        listView = pullToRefreshView.getRefreshableView();
        // The footer must be added before setAdapter; it stays invisible until the presenter
        // reports more pages.
        listView.addFooterView(lookMoreFooter);
        messages = new LinkedList<UserMsg>();
        adapter = new UnreadMessageAdapter(this, messages);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);
        backButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        lookMoreFooter.setOnClickListener(clickListener);
        pullToRefreshView.setOnFooterRefreshListener(footerRefreshListener);
        // Only pull-from-end is enabled, so showMessages normally takes the append branch.
        pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshView.setAutoLoadMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    public void showMessages(List<UserMsg> msgs, boolean refresh) {
        // Guards against calls arriving after onDestroy has nulled messages.
        if (messages != null){
            // A refresh replaces the list only when data came back; a null result keeps the old
            // items but still updates the empty state.
            if (refresh && msgs != null){
                messages.clear();
            }
            if (msgs != null){
                // Both branches append; adding at the front is not supported and is only logged.
                if (pullToRefreshView.getMode() == PullToRefreshBase.Mode.PULL_FROM_START){
                    messages.addAll(msgs);
                    log.error("not support add to first");
                } else {
                    messages.addAll(msgs);
                }
                adapter.notifyDataSetChanged();
            }
            updateEmptyState();
        }
    }

    private void updateEmptyState() {
        // An empty list shows the placeholder and disables the clear button in grey; otherwise the
        // placeholder is hidden and the saved colours return.
        if (messages.size() == 0){
            LoadingViews.showEmptyRes(this, contentLayout, R.drawable.no_msg_record_default, R.string.none_dynamic_msg);
            clearButton.setEnabled(false);
            clearButton.setTextColor(getResources().getColor(R.color.gray_c4cfcd));
        } else {
            LoadingViews.hideLoading(contentLayout);
            clearButton.setEnabled(true);
            clearButton.setTextColor(clearButtonColors);
        }
    }

    public void attachPresenter(MessagePresenter presenter){
        this.presenter = presenter;
    }

    public static void launch(Context context){
        context.startActivity(new Intent(context, DynamicMessageActivity.class));
    }

    @Override
    public void showLoadMoreFooter(){
        lookMoreFooter.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy(){
        // Drops the adapter and list so nothing is kept alive; later view callbacks other than
        // showMessages would hit null fields.
        adapter = null;
        listView.setAdapter(null);
        messages.clear();
        messages = null;
        presenter = null;
        super.onDestroy();
    }

    private void showClearDialog(){
        BottomItemDialog.newInstance()
                .addItem(1, getString(R.string.clear_msg_all))
                .setListener(clearDialogListener)
                .show(getSupportFragmentManager(), "ClearMsgDialog");
    }

    private void showDeleteMsgDialog(UserMsg message){
        // A fresh listener per long press binds this dialog to the chosen message.
        deleteListener = new DeleteMessageListener();
        deleteListener.setMessage(message);
        BottomItemDialog.newInstance()
                .addItem(1, getString(R.string.global_delete))
                .setListener(deleteListener)
                .show(getSupportFragmentManager(), "ClearMsgDialog");
    }

    @Override
    public void clearMessages(){
        messages.clear();
        adapter.notifyDataSetChanged();
        // GONE rather than INVISIBLE, so the footer takes no space once everything is cleared.
        lookMoreFooter.setVisibility(View.GONE);
        updateEmptyState();
    }

    @Override
    public void removeMessage(UserMsg message){
        // Removes the first element equal to message; if none matches, the list is unchanged but
        // the listener is still cleared.
        messages.remove(message);
        adapter.notifyDataSetChanged();
        deleteListener.clearMessage();
        updateEmptyState();
    }

    @Override
    public void completeRefresh(){
        pullToRefreshView.finishFooterRefresh();
    }

    @Override
    public void setFootRefreshDisabled(boolean disabled){
        pullToRefreshView.setDisableFootRefresh(disabled);
    }

    /**
     * Carries the message chosen by long press to the presenter when item 1 is picked.
     */
    private class DeleteMessageListener implements BottomItemListener{
        private UserMsg message;

        public void setMessage(UserMsg message){
            this.message = message;
        }

        public void clearMessage(){
            message = null;
        }

        @Override
        public void onCancel(){}

        @Override
        public void onItemClick(BottomItemDialog dialog, int id, String info){
            switch (id){
                case 1:
                    presenter.deleteMessage(message);
                break;
            }
            dialog.dismissAllowingStateLoss();
        }
    }
}
