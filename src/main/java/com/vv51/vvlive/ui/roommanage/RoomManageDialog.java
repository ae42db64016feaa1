/*
 * Shows the room management menu as a portrait grid of icon-and-title buttons, each carrying an
 * action type. The items come from RoomMenuProvider when the activity is created. A tap passes the
 * item's action type to performAction, which calls the matching presenter method. A presenter must
 * be bound through setPresenter or bindPresenter before use, because the close button, the blank
 * area, onDestroyView and the line cancel reply all call it.
 */
package com.vv51.vvlive.ui.roommanage;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.pk.VcManager;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;
import com.vv51.vvlive.ui.show.event.LineCancelRspHolder;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.customview.adapter.BaseListAdapter;
import com.vv51.vvlive.vvbase.customview.adapter.ViewHolder;

import java.util.ArrayList;

public class RoomManageDialog extends BaseWindowDialog implements RoomManageContracts.RoomManageView{
    private RoomManageContracts.RoomManagePresenter presenter;
    private ImageView closeButton;
    private GridView manageGrid;
    private LinearLayout dialogLayout;
    private RelativeLayout blankLayout;

    /**
     * Backing list for the grid; loadItems replaces it with the provider's own list object, which
     * the provider rebuilds on each getMenuItems call.
     */
    protected ArrayList<MenuItem> items = new ArrayList<MenuItem>();
    //按钮点击监听器
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            performAction(items.get(position).getActionType());
        }
    };

    /**
     * Immutable menu entry: drawable and string resource IDs plus the action type that
     * performAction switches on.
     */
    public static class MenuItem
    {
        private final int iconRes;

        private final int titleRes;

        /**
         * One of 1 to 6 as produced by RoomMenuProvider; performAction ignores any other value.
         */
        private final int actionType;

        public MenuItem(int iconRes, int titleRes, int actionType)
        {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.actionType = actionType;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getActionType() {
            return actionType;
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((RoomManageContracts.RoomManagePresenter) presenter);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return createOwnedDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // Inflating with a null parent means layout attributes on the layout's root element are
        // not applied.
        return inflater.inflate(R.layout.dialog_room_manage, null);
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregisterFragment in onDestroyView.
        registerFragment(this);

        // Forces the host activity into portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        closeButton = (ImageView) view.findViewById(R.id.img_close);
        manageGrid = (GridView) view.findViewById(R.id.room_manage_grid_view);
        dialogLayout = (LinearLayout) view.findViewById(R.id.ll_dialog);
        blankLayout = (RelativeLayout)view.findViewById(R.id.rl_blank);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        blankLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    // Closes through the presenter rather than directly; returning false leaves
                    // the touch unconsumed.
                    presenter.dismiss();
                }
                return false;
            }
        });
        dialogLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Claims every touch that reaches the panel's own listener, so it stops there.
                return true;
            }
        });

        // Must run before the adapter is built below, because the adapter receives the items
        // reference as it stands at that moment.
        loadItems();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.dismiss();
            }
        });
        //配置grid
        manageGrid.setAdapter(new BaseListAdapter<MenuItem>(getActivity(), R.layout.room_manage_dialog_item, items)
        {
            @Override
            public void bindView(ViewHolder holder, final MenuItem item)
            {
                holder.setImageResource(R.id.iv_room_manage, item.getIconRes());
                holder.setText(R.id.tv_room_manage, ViewResourceUtil.getStringById(item.getTitleRes()));
            }
        });
        manageGrid.setOnItemClickListener(itemClickListener);
    }

    //加载按钮数据
    private void loadItems() {
        // Clears the current list before taking the provider's; on later openings the current list
        // may already be the provider's own, which the provider clears again anyway.
        items.clear();
        items = RoomMenuProvider.getInstance().getMenuItems();
        // With no list the menu closes at once.
        if (items == null) {
            dismiss();
        }
    }

    //根据按钮类型分发动作
    private void performAction(int actionType) {
        // Example: a tapped item with action type 2 opens guest management; types outside 1 to 6
        // do nothing.
        switch (actionType) {
            case 1:
                presenter.showRoomControl();
                break;
            case 2:
                presenter.showGuestManage();
                break;
            case 3:
                presenter.showForbid();
                break;
            case 4:
                presenter.showKickOut();
                break;
            case 5:
                presenter.showPublicChat();
                break;
            case 6:
                presenter.closeLine();
                break;
        }
    }

    @Override
    public void onDestroyView() {

        // Lets the show host refresh as the menu view goes away, before unregistering.
        presenter.refresh();
        unregisterFragment(this);
        super.onDestroyView();
        // Detaches the adapter after the base teardown so the grid stops referencing the item
        // list.
        manageGrid.setAdapter(null);
    }

    public void bindPresenter(RoomManageContracts.RoomManagePresenter presenter) {
        this.presenter = presenter;
    }


    public void onEventMainThread(LineCancelRspHolder holder) {
        log2.info("closelineaaaaaa ");
        // Only result 0 changes state: the new line status is stored, the connection state
        // refreshed and the menu closed; any other result leaves everything as it is.
        if (holder.getRsp().getResult() == 0){
            VcManager.getInstance().updateLineStatus(holder.getRsp().getLinestatus());
            VcManager.getInstance().refreshConnectionState();
            presenter.dismiss();
        }

    }

}
