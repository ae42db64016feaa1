/*
 * Shows a small popup list of gift counts beside an anchor view and broadcasts the picked count.
 * Each call to show rebuilds everything in a fixed order: load items from the gift manager's group
 * level config or fall back to a single default item, inflate the content, open the PopupWindow
 * sized from the item count, then attach the layout manager, adapter and divider. A row click
 * comes back through onItemClick, which posts the count on the event bus with code 91 and
 * dismisses the popup.
 */
package com.vv51.vvlive.ui.show.b;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.GetConfigGroupLevelParamRsp;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftCountPopup implements OnGiftCountClickListener  {

    private final Logger2 logger = Logger2.getLogger(getClass());

    private PopupWindow popupWindow = null;

    private Context context;
    private View contentView;
    private RecyclerView recyclerView;
    /**
     * Replaced on every show before use, so the constructor's default entry is overwritten before
     * it is ever displayed; the adapter and popup height both read the list loaded for that call.
     */
    private List<GiftCountItem> giftItems;
    private GiftCountAdapter adapter;
    private View anchorView;

    public GiftCountPopup(Context context, View anchor) {

        this.context = context;
        giftItems = new ArrayList<>();
        anchorView = anchor;
        giftItems.add(GiftCountItem.createDefault());
    }

    @Override
    public void onItemClick(View view, int count) {

        // The chosen count travels as the event payload, and the event is marked with code 91.
        EventHolder eventHolder = new EventHolder();
        eventHolder.payload = count;
        eventHolder.code = 91;
        EventBusManager.getInstance().postEvent(eventHolder);

        // popupWindow is created in showPopup, and rows only exist after show has run, so it is
        // set by the time a row is clicked.
        popupWindow.dismiss();
    }

    public void show(long userId) {

        // Nothing is shown without a context, for a negative user id, or when ViewUtils reports a
        // fast click.
        if (context == null || userId < 0 || ViewUtils.isFastClick()) {
            return;
        }

        loadGiftItems(userId);
        initViews();
        showPopup();
        setupRecyclerView();
    }

    private void loadGiftItems(long userId) {

        GetConfigGroupLevelParamRsp rsp = AppCore.getInstance().getAppComponent().getGiftManager().getGroupLevelConfig();
        if (rsp != null) {
            // The config response builds the list for this user id; the adapter later holds this
            // same list.
            giftItems = rsp.getSelectGroupGiftCountItemList(userId);
        } else {
            giftItems = new ArrayList<>();
            giftItems.add(GiftCountItem.createDefault());
        }
    }


    private void initViews() {

        contentView = LayoutInflater.from(context).inflate(R.layout.select_group_gift, null);
        recyclerView = (RecyclerView)contentView.findViewById(R.id.select_group_gift_count_rv);
    }

    private DividerItemDecoration createDivider() {

        DividerItemDecoration result = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        result.setDrawable(context.getResources().getDrawable(R.drawable.group_count_list_divider));
        return result;
    }

    private void setupRecyclerView() {

        adapter = new GiftCountAdapter(context, giftItems, this);
        // Scrolling is disabled in this layout manager, because the popup height is sized to fit
        // every row.
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(createDivider());
    }

    private void showPopup() {

        popupWindow = new PopupWindow();
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        // A background drawable together with focusable and outside-touchable lets a touch outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        // Height fits every row: 32dp per row, 5dp extra, and 0.5dp for each divider between rows.
        // For 3 items that is 96 + 5 + 1 = 102dp, with each part converted to pixels on its own.
        int height = giftItems.size() * DisplayUtil.dpToPx(context, 32.0f)
                + DisplayUtil.dpToPx(context, 5.0f)
                + DisplayUtil.dpToPx(context, 0.5f * (giftItems.size() - 1));
        int width = DisplayUtil.dpToPx(context, 131.0f);
        popupWindow.setHeight(height);
        popupWindow.setWidth(width);

        // With BOTTOM|RIGHT gravity the offsets measure from the window's bottom-right corner;
        // each call to calculatePosition returns the same fixed pair.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.RIGHT, calculatePosition()[0], calculatePosition()[1]);
    }

    private int[] calculatePosition() {

        // Returns x and y offsets of 5dp and 34dp in pixels, which showPopup applies from the
        // bottom-right corner.
        int[] size = new int[2];
        anchorView.getLocationOnScreen(size);
        size[0] = DisplayUtil.dpToPx(context, 5.0f);
        size[1] = DisplayUtil.dpToPx(context, 34.0f);
        logger.debug("width: " + size[0] + " height: " + size[1]);

        return size;
    }

    private LinearLayoutManager createLayoutManager() {

        // Subclassed only to turn off vertical scrolling, so all rows are laid out within the
        // popup's computed height.
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }
}
