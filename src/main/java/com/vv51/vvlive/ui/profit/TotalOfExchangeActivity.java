/*
 * Shows the user's total withdrawal amount and a paged list of withdrawal records, and reloads
 * both on every resume and on pull-down. Pull-up, or auto-load near the list's end, asks for the
 * next page. pageIndex counts the pages already appended: requestWithDrawRecord clears the list
 * when it is 0, sends pageIndex + 1 as the page number, and advances it only when a page arrives.
 * recordRequestSeq drops replies from superseded requests. A page shorter than pageSize turns off
 * further pull-up loading.
 */
package com.vv51.vvlive.ui.profit;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetWithDrawRecordRsp;
import com.vv51.vvlive.master.proto.rsp.TotalOfExchangeRsp;
import com.vv51.vvlive.master.proto.rsp.WithDrawInfo;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.ui.adapter.WithdrawRecordAdapter;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import java.util.ArrayList;
import java.util.List;

public class TotalOfExchangeActivity extends SwideBackActivityRoot {

    private ListView listView;
    private PullToRefreshForListView cashRecordList;

    private WithdrawRecordAdapter adapter;

    /**
     * This one list instance is shared with the adapter, so it is only cleared and appended to,
     * never reassigned; a new list would leave the adapter showing the old one.
     */
    private List<WithDrawInfo> withdrawList = new ArrayList<>();

    private TextView totalCashText;

    /**
     * Records asked for per page; also the end-of-data test, since any page with fewer than 25
     * records disables pull-up.
     */
    private final int pageSize = 25;
    /**
     * Passed to the list as its auto-load position.
     */
    private final int autoLoadThreshold = 5;
    /**
     * Number of pages appended so far; the server page number is pageIndex + 1, so 0 requests page
     * 1 and also makes the next request clear the list.
     */
    private int pageIndex = 0;
    /**
     * Incremented for every record request; only the response to the latest one is applied.
     */
    private int recordRequestSeq = 0;
    private ViewGroup listContainer;

    private View emptyView;
    private View rootView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView=View.inflate(this, R.layout.activity_cash_record_layout,null);
        setContentView(rootView);
        // The layout-hide-navigation flag is applied only on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onCreate sends no request, so this first fetch happens here; every return to the screen
        // restarts the list from page 1 and refetches the total.
        refresh();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_header_title)).setText(getString(R.string.cash_record));
        totalCashText = (TextView) findViewById(R.id.tv_total_cash);
        cashRecordList = (PullToRefreshForListView) findViewById(R.id.lv_cash_record);
        emptyView = findViewById(R.id.ll_total_null);
        listContainer = (ViewGroup) findViewById(R.id.fl_total_list);

        listView = cashRecordList.getRefreshableView();
        // The adapter renders withdrawList directly, so each change to the list is followed by
        // notifyDataSetChanged.
        adapter = new WithdrawRecordAdapter(this, withdrawList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        cashRecordList.setDisableHeaderRefresh(false);
        cashRecordList.setDisableFootRefresh(false);
        cashRecordList.setAutoLoadLastVisableItemPos(autoLoadThreshold);
        cashRecordList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting before the request makes requestWithDrawRecord clear the list and ask
                // for page 1.
                pageIndex = 0;
                requestWithDrawRecord();
                requestTotalOfExchange();
                
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is left as is, so this asks for the page after the last one appended.
                requestWithDrawRecord();
            }
        });

        // Placeholder text shown until the total arrives, and again if its request errors.
        totalCashText.setText(getString(R.string.default_how_yuan));

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void refresh(){
        requestTotalOfExchange();
        // The reset has to come before requestWithDrawRecord, because that method decides whether
        // to clear the list by checking pageIndex == 0.
        pageIndex = 0;
        requestWithDrawRecord();
    }

    private void requestTotalOfExchange(){
        getProtoClient().getTotalOfExchange(new MasterApiClient.TotalOfExchangeCallback() {
            @Override
            public void onResponse(TotalOfExchangeRsp rsp) {
                // A result of 0 is success; any other code is passed to NetErrorHandler and the
                // label keeps its current text.
                if (rsp.result == 0) {
                    log.info("requestToastOfExchange Success");
                    // The amount is widened to double and printed with two decimals, e.g. 12
                    // becomes "12.00 " followed by the yuan string.
                    double total = 1d * rsp.getTotalWithdrawAmount();
                    totalCashText.setText(String.format("%.2f ", total) + getString(R.string.yuan));
                } else {
                    log.warn("requestToastOfExchange Fail = " + rsp.result + " " + rsp.resMsg);
                    NetErrorHandler.showRequestErrorDefault(rsp.result,0);
                }
            }

            @Override
            public boolean OnError(int iRspCode, int iResultId, Throwable arg2) {
                log.warn("requestToastOfExchange Error = " + iRspCode);
                totalCashText.setText(getString(R.string.default_how_yuan));
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    private void requestWithDrawRecord(){
        // The old records are cleared, and the adapter is told, when the request is sent.
        if (pageIndex == 0) {
            withdrawList.clear();
            adapter.notifyDataSetChanged();
        }
        // Each call takes a new number; a reply is used only if no newer request was sent since.
        // E.g. page 2 is in flight as request 3 when pull-down sends request 4; request 3's reply
        // is then ignored, so old rows are not appended to the freshly cleared list.
        final int requestSeq = ++recordRequestSeq;
        long userID = AppCore.getInstance().getAppComponent().getLoginManager().getUserId2();
        // pageIndex is read when the request is sent; it only advances in the reply handler.
        getProtoClient().getWithDrawRecord(userID,pageSize, pageIndex + 1, new MasterApiClient.WithDrawRecordCallback() {
            @Override
            public void onResponse(GetWithDrawRecordRsp rsp) {
                if (requestSeq != recordRequestSeq) {
                    return;
                }
                if (rsp.result == 0) {
                    log.info("requestWithDrawRecord Success");
                    // Removes any loading or retry view left in the list container.
                    LoadingViews.removeLoading(listContainer);
                    if(rsp.withdrawList != null) {
                        withdrawList.addAll(rsp.withdrawList);
                        // The page count advances only when a list arrived, so a failed or null
                        // reply makes the next pull-up ask for the same page again.
                        pageIndex++;
                        cashRecordList.onRefreshComplete();
                        if(withdrawList.size() == 0){
                            emptyView.setVisibility(View.VISIBLE);
                        }else {
                            emptyView.setVisibility(View.GONE);
                        }
                        // E.g. 25, 25, then 10 records: the 10-record page disables the footer. If
                        // the last page holds exactly 25, the next request returns fewer (possibly
                        // 0) and disables it then.
                        if (rsp.withdrawList.size() < pageSize) {
                            cashRecordList.setDisableFootRefresh(true);
                        } else {
                            cashRecordList.setDisableFootRefresh(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    else {
                        if(withdrawList.size() == 0){
                            emptyView.setVisibility(View.VISIBLE);
                        }else {
                            emptyView.setVisibility(View.GONE);
                        }
                        cashRecordList.onRefreshComplete();
                    }
                } else {
                    log.warn("requestWithDrawRecord Fail = " + rsp.result + " " + rsp.resMsg);
                    NetErrorHandler.showRequestErrorDefault(rsp.result,0);
                    cashRecordList.onRefreshComplete();
                    // A failed reply keeps the rows already loaded; the empty view shows only if
                    // there are none.
                    emptyView.setVisibility(withdrawList.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean OnError(int iRspCode, int iResultId, Throwable arg2) {
                if (requestSeq != recordRequestSeq) {
                    // A stale error returns without touching the UI.
                    return true;
                }
                log.warn("requestWithDrawRecord Error = " + iRspCode);
                NetErrorHandler.showRequestErrorDefault(iRspCode,iResultId);
                cashRecordList.onRefreshComplete();
                // Code 4 shows a retry view over the list container instead of the empty view;
                // every other error removes that view and falls back to the empty view.
                if (iRspCode == 4) {
                    emptyView.setVisibility(View.GONE);
                    LoadingViews.showNoContentRetry(TotalOfExchangeActivity.this, listContainer, R.string.loading_fail_try_pull_again, new LoadingViews.RetryCallback() {
                        @Override
                        public void onRetry() {
                            // pageIndex is not reset here, so the retry asks for the same page
                            // that failed, and the total is fetched again.
                            requestWithDrawRecord();
                            requestTotalOfExchange();
                        }
                    });
                } else {
                    LoadingViews.removeLoading(listContainer);
                    if(withdrawList.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }else {
                        emptyView.setVisibility(View.GONE);
                    }

                }
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * The client is looked up from the app component on every call rather than stored.
     */
    private MasterApiClient getProtoClient() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    /**
     * Opens this screen with no extras.
     */
    public static void start(Activity activity) {
        Intent i = new Intent(activity, TotalOfExchangeActivity.class);
        activity.startActivity(i);
    }

}
