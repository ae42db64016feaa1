/*
 * Loads and pages the content list for one discovery item and handles taps on it. The presenter
 * writes straight into the list object the activity's adapter shows, taken once in the
 * constructor, then tells the view to redraw. start and reloadList request with sequence -1,
 * meaning no order. loadMore passes a paging key taken from the items already held. Each response
 * appends converted items, then ends whichever spinner matches the request and re-enables bottom
 * loading.
 */
package com.vv51.vvlive.ui.main.dynamic.discoveryDetail;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetRecommendationListRsp;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dynamicdetail.DynamicDetailActivity;
import com.vv51.vvlive.ui.main.dynamic.discovery.DiscoveryItem;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.util.ViewUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

public class DiscoveryDetailPresenterImpl implements DiscoveryDetailContract.DiscoveryDetailPresenter {
    private Logger2 log = Logger2.getLogger(DiscoveryDetailPresenterImpl.class);

    private DiscoveryDetailContract.DiscoveryDetailView view;
    /**
     * The same list object the adapter displays; every element is a DiscoveryDetailItem, since
     * only fromRecommendationItem output is added, which the casts in maxSequence and minSequence
     * depend on.
     */
    private List<DiscoveryItem> dataList;

    /**
     * Content type 1; loadMore compares the view's type against it.
     */
    private final short typeNew = 1;
    private final short typeOld = 2;
    /**
     * Number of items asked for in each request.
     */
    private final int pageSize = 25;
    /**
     * Sequence value meaning a first-page request; finishLoad also uses it to choose the top
     * spinner over the bottom one.
     */
    private final short noOrder = -1;

    public DiscoveryDetailPresenterImpl(DiscoveryDetailContract.DiscoveryDetailView view) {
        this.view = view;
        dataList = view.getDataList();
    }

    @Override
    public void start() {
        requestList(noOrder);
    }

    @Override
    public void onImageClick(int position) {
        log.debug("clickImage, pos: " + position);
        // Quick repeat taps are dropped so one tap opens one screen.
        if (!ViewUtils.isFastClick()) {
            // Removes the header row from the adapter position: with one header, position 3 is
            // list index 2; out-of-range results, such as the header itself, do nothing.
            int realIndex = position - view.getHeaderCount();
            if (realIndex >= 0 && realIndex < dataList.size()) {
                DiscoveryItem item = dataList.get(realIndex);
                if (item != null) {
                    // Types above 6 show an unknown-type toast, 5 and 6 open a web page for the
                    // content id, and every lower type opens the in-app detail screen.
                    if (item.userContentType > 6) {
                        ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.unknown_dynamic_type));
                    } else if (item.userContentType == 5
                            || item.userContentType == 6) {
                        BoxWebViewActivity.launchToPCDynamic(view.getContext(), item.userContentId);
                    } else {
                        DynamicDetailActivity.launch(view.getContext(), item.userContentId, (short) 1);
                    }
                }
            }
        }
    }

    @Override
    public void reloadList() {
        // The list is cleared and the adapter told before the request, so the screen never shows
        // old items while the first page reloads.
        dataList.clear();
        view.notifyDataChanged();
        requestList(noOrder);
    }

    @Override
    public void loadMore() {
        // With a content type of 0, items with sequences 5, 9 and 7 send 9; with type 1, creation
        // times 300, 100 and 200 send 100.
        short type = (short)view.getContentType();
        long seq = -1L;
        log.debug("pullDownMore, type: " + type);
        // type 0 pages by the highest sequence, type 1 by the earliest creation time
        if (type == 0) {
            seq = maxSequence();
        } else if (type == typeNew) {
            seq = minSequence();
        }
        requestList(seq);
    }

    private long maxSequence() {
        // Starts at 0, so an empty list or one with only negative sequences sends 0.
        long maxSeq = 0;
        for (DiscoveryItem item : dataList) {
            DiscoveryDetailItem detailItem = (DiscoveryDetailItem)item;
            maxSeq = detailItem.sequence > maxSeq ? detailItem.sequence : maxSeq;
        }
        return maxSeq;
    }

    private long minSequence() {
        long minSeq;
        // An empty list sends 0; otherwise the scan starts from the first item so it can only go
        // lower.
        if (dataList != null && dataList.size() <= 0) {
            minSeq = 0;
        } else {
            minSeq = ((DiscoveryDetailItem)dataList.get(0)).createTime;
            for (DiscoveryItem item : dataList) {
                DiscoveryDetailItem detailItem = (DiscoveryDetailItem)item;
                minSeq = detailItem.createTime < minSeq ? detailItem.createTime : minSeq;
            }
        }
        return minSeq;
    }

    private void finishLoad(long sequence) {
        // A request with no order ended the top pull, any other request ended the bottom pull.
        if (sequence == noOrder) {
            view.refreshComplete();
        } else {
            view.refreshCompleteByFooter();
        }
        // Runs for success, empty results and errors alike.
        view.setFooterRefreshDisabled(false);
    }

    private void requestList(final long sequence) {
        final short type = (short)view.getContentType();
        // The list id, content type, sequence and page size go with each request; the callback
        // runs later and writes into dataList.
        getProtoService().requestHomeList(type, sequence, pageSize, view.getDiscoveryId(), new MasterApiClient.RecommendationListCallback() {
            @Override
            public void onSuccess(GetRecommendationListRsp rsp) {
                log.debug("getRecommendationList, success, type: " + type + " orderSeq: " + sequence + " id: " + view.getDiscoveryId());
                if (sequence == noOrder) {
                    // An empty or missing first page ends the spinner and returns without
                    // redrawing, so a list just cleared by reloadList stays empty.
                    if (rsp != null && rsp.recommendationItemList != null && rsp.recommendationItemList.size() != 0) {
                        for (GetRecommendationListRsp.RecommendationItem item : rsp.recommendationItemList) {
                            dataList.add(DiscoveryDetailItem.fromRecommendationItem(item));
                        }
                    } else {
                        log.debug("getRecommendationList, false, rsp.recommendationItemList null");
                        finishLoad(sequence);
                        return;
                    }
                } else {
                    // An empty next page only ends the bottom spinner and leaves the list as it
                    // was.
                    if (rsp.recommendationItemList != null && rsp.recommendationItemList.size() != 0) {
                        for (GetRecommendationListRsp.RecommendationItem item : rsp.recommendationItemList) {
                            dataList.add(DiscoveryDetailItem.fromRecommendationItem(item));
                        }
                    } else {
                        finishLoad(sequence);
                        return;
                    }
                }
                // The spinner is ended before the redraw, which picks up the newly appended items.
                finishLoad(sequence);
                view.notifyDataChanged();
            }

            @Override
            public boolean OnError(int iCode, int i, Throwable throwable) {
                log.debug("getRecommendationList, OnError, type: " + type + " orderSeq: " + sequence + " id: " + view.getDiscoveryId());
                finishLoad(sequence);
                // The failure is logged and the spinner ended; false is returned to the client.
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    private MasterApiClient getProtoService() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }
}
