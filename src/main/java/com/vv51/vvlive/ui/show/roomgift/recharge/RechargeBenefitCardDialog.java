/*
 * Shows a recharge benefit card as a dialog: the card's title, the amount received and the price,
 * a choice between Alipay and WeChat Pay, and a confirm button. Every click is forwarded to the
 * presenter, which must be attached before the view is created because onViewCreated asks it to
 * load the pack config, and the presenter later pushes that config back through showPackConfig.
 * Confirming passes an order callback to the presenter and shows a full-screen loading popup. The
 * order and payment callbacks hold the dialog only weakly; they hide the popup, show a toast and
 * dismiss the dialog. onDestroy releases the presenter.
 */
package com.vv51.vvlive.ui.show.roomgift.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.pay.PayManager;
import com.vv51.vvlive.master.pay.PayOrderCallback;
import com.vv51.vvlive.master.pay.PayResultCallback;
import com.vv51.vvlive.master.pay.PayType;
import com.vv51.vvlive.master.proto.rsp.CreateOrderRsp;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.BaseDialogFragment;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.lang.ref.WeakReference;

public class RechargeBenefitCardDialog extends BaseDialogFragment implements RechargeBenefitContract.DialogView {

    /**
     * Set through setPresenter or attachPresenter before onViewCreated, since it is used there and
     * again in onDestroy without a null check.
     */
    private RechargeBenefitContract.Presenter presenter;

    private TextView moneyTitleView;

    private ImageView closeButton;

    private TextView receiveMoneyView;

    private TextView rechargeMoneyView;

    private RelativeLayout alipayLayout;

    private TextView alipayTextView;

    private RelativeLayout wechatLayout;

    private TextView wechatTextView;

    private RelativeLayout sureRechargeLayout;

    private RelativeLayout contentLayout;

    private Activity activity;

    private View rootView;

    /**
     * Content of loadingPopup, inflated in onViewCreated with the pay-wait text in white.
     */
    private View loadingView = null;

    /**
     * Full-screen, non-focusable popup anchored on rootView; shown on confirm and hidden by
     * hideLoading from the callbacks and the WeChat checks.
     */
    private PopupWindow loadingPopup = null;

    public static RechargeBenefitCardDialog newInstance(){
        return new RechargeBenefitCardDialog();
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException if the object is not a
        // RechargeBenefitContract.Presenter.
        attachPresenter((RechargeBenefitContract.Presenter) presenter);
    }

    public void attachPresenter(RechargeBenefitContract.Presenter presenter){ this.presenter = presenter; }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createOwnedDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, and kept in rootView as the anchor for the loading popup in
        // showLoading.
        rootView=inflater.inflate(R.layout.dialog_recharge_benefit_card,null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        moneyTitleView = (TextView) view.findViewById(R.id.tv_recharge_money_title);
        closeButton = (ImageView) view.findViewById(R.id.iv_recharge_benefit_card_close);
        rechargeMoneyView = (TextView) view.findViewById(R.id.tv_recharge_money_account);
        receiveMoneyView = (TextView) view.findViewById(R.id.tv_receive_money_account);
        alipayLayout = (RelativeLayout) view.findViewById(R.id.rl_choose_alipay);
        alipayTextView = (TextView) view.findViewById(R.id.tv_alipay);
        wechatLayout = (RelativeLayout) view.findViewById(R.id.rl_choose_wechat_pay);
        wechatTextView = (TextView) view.findViewById(R.id.tv_wechat_pay);
        sureRechargeLayout = (RelativeLayout) view.findViewById(R.id.rl_sure_recharge);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        // Asynchronous; the fields above must already be bound because the response ends in
        // showPackConfig, which writes to them.
        presenter.loadPackConfig();

        loadingView = View.inflate(getActivity(), R.layout.login_loading_popupwindow, null);
        TextView loading_view = (TextView) loadingView.findViewById(R.id.tv_waiting);
        loading_view.setText(getString(R.string.pay_wait));
        loading_view.setTextColor(getResources().getColor(R.color.white));
        // The false argument makes the popup non-focusable.
        loadingPopup = new PopupWindow(loadingView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        loadingPopup.setContentView(loadingView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, after onViewCreated has looked up every view, so none of
        // these fields is null.
        closeButton.setOnClickListener(clickListener);
        alipayLayout.setOnClickListener(clickListener);
        wechatLayout.setOnClickListener(clickListener);
        sureRechargeLayout.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);
    }

    /**
     * Maps each view id to a presenter call; tapping rl_content closes the dialog the same way as
     * the close icon.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_recharge_benefit_card_close:
                    presenter.onCloseClicked();
                    break;
                case R.id.rl_choose_alipay:
                    presenter.onAlipaySelected();
                    break;
                case R.id.rl_choose_wechat_pay:
                    presenter.onWechatSelected();
                    break;
                case R.id.rl_sure_recharge:         //立即充值
                    // A new callback is made for each confirm; the presenter keeps it and hands it
                    // to order creation once the card is redeemed.
                    presenter.submitPay(new CreateOrderCallback(RechargeBenefitCardDialog.this));
                    // Shown after submitPay returns; only the order, payment and WeChat-check
                    // paths call hideLoading.
                    RechargeBenefitCardDialog.this.showLoading();
                    break;
                case R.id.rl_content:
                    presenter.onCloseClicked();
                    break;
            }
        }
    };

    /**
     * Only changes backgrounds and text colours; the presenter records the chosen pay type itself.
     */
    public void selectAlipay(){
        alipayLayout.setBackgroundResource(R.drawable.pay_bg_click);
        alipayTextView.setTextColor(ViewResourceUtil.getColorById(R.color.white));
        wechatLayout.setBackgroundResource(R.drawable.pay_bg_default);
        wechatTextView.setTextColor(ViewResourceUtil.getColorById(R.color.gray_3e4746));
    }

    public void selectWechatPay(){
        wechatLayout.setBackgroundResource(R.drawable.pay_bg_click);
        wechatTextView.setTextColor(ViewResourceUtil.getColorById(R.color.white));
        alipayLayout.setBackgroundResource(R.drawable.pay_bg_default);
        alipayTextView.setTextColor(ViewResourceUtil.getColorById(R.color.gray_3e4746));
    }

    /**
     * A null config leaves every view unchanged. An empty remark shows "0", and a null price is
     * formatted as "0"; a price of 30 fills recharge_money with "30".
     */
    public void showPackConfig(PackConfigInfo mPackConfig, String title){
        if(mPackConfig != null){
            moneyTitleView.setText(title);
            if (TextFormat.isEmpty(mPackConfig.getRemark())) {
                receiveMoneyView.setText("0");
            } else {
                receiveMoneyView.setText(mPackConfig.getRemark());
            }
            if (mPackConfig.getPayItemPrice() == null) {
                rechargeMoneyView.setText(String.format(ViewResourceUtil.getStringById(R.string.recharge_money), "0"));
            } else {
                rechargeMoneyView.setText(String.format(ViewResourceUtil.getStringById(R.string.recharge_money), String.valueOf(mPackConfig.getPayItemPrice())));
            }
        }
    }
    /**
     * Needs rootView from onCreateView, since the popup is anchored to it and centred.
     */
    public void showLoading() {
        loadingPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    public void hideLoading() {
        // Checked first so that calling hideLoading again, from several callbacks, does nothing.
        if (loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Released before super so the presenter unregisters from the event bus and the host
        // screen is refreshed.
        presenter.release();
        super.onDestroy();
    }

    /**
     * Static with a weak reference so a pending order request does not keep the fragment alive; if
     * it has been collected, each callback returns without acting.
     */
    private static class CreateOrderCallback implements PayOrderCallback {
        WeakReference<RechargeBenefitCardDialog> dialogRef;

        public CreateOrderCallback(RechargeBenefitCardDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public boolean isCallbackValid() {
            return true;
        }

        @Override
        public void onOrderCreated(PayType payType, CreateOrderRsp rsp) {
            RechargeBenefitCardDialog dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }

            dialog.hideLoading();

            // Result 0 starts payment for the type the order was made with, and any other pay type
            // does nothing. Each non-zero result is reported; three specific codes get their own
            // toast, and any other code is formatted into failed_to_create_order.
            if (rsp.result == 0) {
                switch (payType) {
                    case kAlipay:
                        dialog.startAlipayPay(rsp);
                        break;
                    case kWeixinPay:
                        dialog.startWechatPay(rsp);
                        break;
                    default:
                        break;
                }
            } else if (13002 == rsp.result) {
                EventReporter.reportRechargeFailedErrorCode(rsp.result, null);
                ToastHelper.getInstance().showToastRes(R.string.wxpay_error_order_fail);
            } else if (13017 == rsp.result) {
                EventReporter.reportRechargeFailedErrorCode(rsp.result, null);
                ToastHelper.getInstance().showToastRes(R.string.gc_pay_max);
            } else if (13018 == rsp.result) {
                EventReporter.reportRechargeFailedErrorCode(rsp.result, null);
                ToastHelper.getInstance().showToastRes(R.string.gc_pay_unkown);
            } else {
                EventReporter.reportRechargeFailedErrorCode(rsp.result, null);
                String s = String.format(ViewResourceUtil.getStringById(R.string.failed_to_create_order), rsp.result);
                ToastHelper.getInstance().showToastTextDuration(s, 1);
            }
            // Dismissed in every branch, including right after payment starts; the payment result
            // then arrives in DialogPayResultCallback while its weak reference still resolves.
            dialog.dismiss();
        }

        @Override
        public void onOrderError(PayType payType, int errorCode, int extra) {
            RechargeBenefitCardDialog dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }

            // Hides loading, shows a generic order-error toast and dismisses; errorCode and extra
            // are not used.
            dialog.hideLoading();
            ToastHelper.getInstance().showToastRes(R.string.failed_to_create_order_onerror);
            dialog.dismiss();

        }
    }

    /**
     * Checks that WeChat is installed, then that it supports payment; either failure hides the
     * loading, shows its own toast and dismisses, and only when both pass is the payment started.
     */
    private void startWechatPay(CreateOrderRsp rsp) {
        log.info("wxPay!!!");
        if (!getPayManager().isWeixinInstalled()) {
            log.error("isWXInstalled faile!");
            hideLoading();
            ToastHelper.getInstance().showToastRes(R.string.wxpay_err_not_install_wechat);
            dismiss();
        } else if (!getPayManager().isWeixinPaySupported()) {
            log.error("isWXSupport faile!");
            hideLoading();
            ToastHelper.getInstance().showToastRes(R.string.wxpay_err_version_not_support);
            dismiss();
        } else {
            getPayManager().payWithWeixin(rsp, new DialogPayResultCallback(this));
        }
    }

    private void startAlipayPay(CreateOrderRsp rsp) {
        // Alipay needs the host activity, so it depends on the fragment still being attached.
        getPayManager().payWithAlipay(rsp, getActivity(), new DialogPayResultCallback(this));
    }

    /**
     * Uses the same weak-reference pattern as CreateOrderCallback, so payment results after
     * collection are dropped.
     */
    private static class DialogPayResultCallback implements PayResultCallback {
        WeakReference<RechargeBenefitCardDialog> dialogRef;

        public DialogPayResultCallback(RechargeBenefitCardDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public void onPaySuccess() {
            RechargeBenefitCardDialog dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }

            dialog.hideLoading();
            ToastHelper.getInstance().showToastRes(R.string.recharge_success);
            dialog.dismiss();
        }

        @Override
        public void onPayFailure(String errCode) {
            RechargeBenefitCardDialog dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }

            dialog.hideLoading();
            // errCode must be a decimal integer string, otherwise Integer.valueOf throws
            // NumberFormatException. Codes -1 to -6, 6001 and 8000 each get a specific toast; only
            // -1 is also reported, with code 0 and a message that embeds errCode. Any other value
            // falls back to the common error toast.
            if (-1 == Integer.valueOf(errCode).intValue()) {
                EventReporter.reportRechargeFailedErrorCode(0, String.format(ViewResourceUtil.getStringById(R.string.wxpay_error_code), errCode));
                ToastHelper.getInstance().showToastRes(R.string.wxpay_error_comm);
            } else if (-2 == Integer.valueOf(errCode).intValue()) {
                ToastHelper.getInstance().showToastRes(R.string.wxpay_error_user_cancel);
            } else if (-3 == Integer.valueOf(errCode).intValue()) {
                ToastHelper.getInstance().showToastRes(R.string.wxpay_error_send_failed);
            } else if (-4 == Integer.valueOf(errCode).intValue()) {
                ToastHelper.getInstance().showToastRes(R.string.wxpay_error_auth_defied);
            } else if (-5 == Integer.valueOf(errCode).intValue()) {
                ToastHelper.getInstance().showToastRes(R.string.wxpay_error_unsupport);
            } else if (-6 == Integer.valueOf(errCode).intValue()) {
                ToastHelper.getInstance().showToastRes(R.string.wxpay_error_ban);
            } else if (Integer.valueOf(errCode).intValue() == 6001) {
                ToastHelper.getInstance().showToastRes(R.string.wxpay_error_user_cancel_in_c);
            } else if (Integer.valueOf(errCode).intValue() == 8000) {
                ToastHelper.getInstance().showToastRes(R.string.pay_in_conf);
            } else {
                ToastHelper.getInstance().showToastRes(R.string.wxpay_error_comm);
            }
            // Dismissed whatever the failure code was.
            dialog.dismiss();
        }
    }


    /**
     * Looked up from the app component on each call rather than cached.
     */
    private PayManager getPayManager() {
        return AppCore.getInstance().getAppComponent().getPayManager();
    }


}
