/*
 * Runs a recharge screen that loads a product list and the logged-in user's balance, lets the user
 * choose Alipay or WeChat pay and a target account (their own, or another user looked up by a
 * numeric id), then creates an order and hands it to the chosen pay channel. onViewCreated wires
 * the views and fires the product and balance requests, and the network callbacks fill the views
 * when responses arrive. A product tap goes through payForItem, which either creates the order at
 * once or first shows a confirm dialog. OrderCallback then starts the matching pay flow, and
 * PayResultCallback reports the outcome. Product data sits in static fields shared by every
 * instance, and the three static callback classes reach the fragment only through weak references.
 * The loading popup is shown before each order or lookup and hidden in the callbacks, onResume and
 * onDestroy.
 */
package com.vv51.vvlive.ui.recharge;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.pay.PayOrderCallback;
import com.vv51.vvlive.master.pay.PayManager;
import com.vv51.vvlive.master.pay.PayType;
import com.vv51.vvlive.master.storage.ImSettings;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.AppPayItem;
import com.vv51.vvlive.master.proto.rsp.CreateOrderRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.ProductListRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.RechargeConfirmDialog;
import com.vv51.vvlive.ui.recharge.adapter.RechargeProductAdapter;
import com.vv51.vvlive.ui.show.privatechat.PrivateChatActivity;
import com.vv51.vvlive.ui.show.t.SoftInputUtil;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RechargeFragment extends BaseFragment {

    private static final Logger2 log = Logger2.getLogger(RechargeFragment.class);
    /**
     * Static, so the list outlives any single fragment and is shared with the adapter made in
     * initProductList. ProductListHandler refills it in place, so the adapter keeps holding the
     * same object; a list left from an earlier instance is shown again at once.
     */
    private static List<AppPayItem> payItems = new ArrayList<>();
    /**
     * Written only by ProductListHandler after a successful load; payForItem uses it as the upper
     * bound when checking a position.
     */
    private static int productCount; // = payItems.size
    /**
     * Set in onViewCreated; the static callback classes read resources through it, so it must be
     * set before any request is sent.
     */
    private static Activity hostActivity;

    private RechargeProductAdapter productAdapter;
    private ListView productList;
    private View rootView;
    private View alipayLayout;
    private View wxpayLayout;
    private View errorLayout;
    private TextView payWayText;
    private View tipLayout;
    private View tipLayoutBottom;
    private View questionView;
    private View questionBottomView;
    private ScrollView scrollView;
    private PageHolder pageHolder;
    /**
     * Null until loadAccountBalance succeeds; afterwards either selfUser or the user found by
     * searchUser, and the order is created for whichever it holds.
     */
    private UserInfo targetUser; // 充值的目标用户
    private UserInfo selfUser; // 当前用户

    /**
     * Overwritten in onViewCreated by selectDefaultPay, so this initial value only matters before
     * that call.
     */
    private PayType payType = PayType.kWeixinPay;

    private View loadingView = null;
    /**
     * Both are created in initProductList; showLoading, hideLoading and dismissLoadingIfShowing
     * call the popup without a null check, so none of them may run before onViewCreated.
     */
    private PopupWindow loadingPopup = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_recharge, container, false);
        // SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION is applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: hostActivity must be set before selectDefaultPay reads resources through
        // it, initViews must create productList and pageHolder before the adapter and listeners
        // use them, and the requests go last so their callbacks find every view ready.
        hostActivity = getActivity();
        initViews();
        initProductList();
        bindListeners();
        selectDefaultPay();
        loadProducts();
        loadAccountBalance();
    }

    private void selectDefaultPay() {
        // Reads the stored pay choice; 52 is the value selectWeixinPay stores, and any other
        // value, including 70 from selectAlipay or a value never set, falls through to Alipay.
        if (52 == getPayPrefs().getPlayerState()) {
            selectWeixinPay();
        } else {
            selectAlipay();
        }
    }

    private void initViews() {
        productList = (ListView) rootView.findViewById(R.id.recharge_products_lv); // 充值列表
        alipayLayout = rootView.findViewById(R.id.alipay_ly); // 支付宝
        wxpayLayout = rootView.findViewById(R.id.wxpay_ly); // 微信支付
        errorLayout = rootView.findViewById(R.id.recharge_error_ly); // 获取列表失败时展示
        ((TextView) rootView.findViewById(R.id.tv_header_title)).setText(getString(R.string.my_diamond_title)); // title
        payWayText = (TextView) rootView.findViewById(R.id.recharge_way_tv);

        tipLayout = rootView.findViewById(R.id.recharge_tip_ly);
        tipLayoutBottom = rootView.findViewById(R.id.recharge_tip_ly_bottom);
        questionView = rootView.findViewById(R.id.tv_recharge_question);
        questionBottomView = rootView.findViewById(R.id.tv_recharge_question_bottom);

        scrollView = (ScrollView) rootView.findViewById(R.id.sl_recharge);

        // PageHolder sends its navigation clicks to pageClickListener; it starts in mode 0, so the
        // own-account panel is the assumed starting state.
        pageHolder = new PageHolder(rootView, pageClickListener);

        // Posted with a 100 ms delay so the scroll reset runs after the freshly inflated view has
        // been laid out; the same pattern repeats in each PageHolder panel switch.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        }, 100);
    }

    /**
     * Holds three alternative panels (own account, id entry, other account) of which the show
     * methods leave exactly one visible; mode records which one, and the product item listener and
     * payForItem branch on it.
     */
    private class PageHolder {
        View myPage;
        TextView myNameText;
        TextView myIdText;
        TextView myAccountText;
        View myToOtherView;
        View editPage;
        EditText editText;
        View confirmButton;
        View editToSelfView;
        View otherPage;
        SimpleDraweeView otherHeadView;
        TextView otherNameText;
        TextView otherUserIdText;
        View switchAccountView;
        View otherToSelfView;

        public int mode = 0; // 0:myState,1:editState,2:otherState

        /**
         * All five navigation controls share one listener, which tells them apart by view id.
         */
        PageHolder(View rootView, View.OnClickListener listener) {
            myPage = rootView.findViewById(R.id.page_recharge_my);
            editPage = rootView.findViewById(R.id.page_recharge_edit);
            otherPage = rootView.findViewById(R.id.page_recharge_other);

            myNameText = (TextView) myPage.findViewById(R.id.tv_page_my_name);
            myIdText = (TextView) myPage.findViewById(R.id.tv_page_my_id);
            myAccountText = (TextView) myPage.findViewById(R.id.tv_page_my_account);
            myToOtherView = myPage.findViewById(R.id.ll_page_my_to_other);

            editText = (EditText) editPage.findViewById(R.id.et_page_edit);
            confirmButton = editPage.findViewById(R.id.btn_page_edit_confirm);
            editToSelfView = editPage.findViewById(R.id.ll_page_edit_to_self);

            otherHeadView = (SimpleDraweeView) otherPage.findViewById(R.id.sv_page_other_head);
            otherNameText = (TextView) otherPage.findViewById(R.id.tv_page_other_name);
            otherUserIdText = (TextView) otherPage.findViewById(R.id.tv_page_other_userid);
            switchAccountView = otherPage.findViewById(R.id.btn_switch_account);
            otherToSelfView = otherPage.findViewById(R.id.ll_page_other_to_self);

            myToOtherView.setOnClickListener(listener);
            confirmButton.setOnClickListener(listener);
            editToSelfView.setOnClickListener(listener);
            switchAccountView.setOnClickListener(listener);
            otherToSelfView.setOnClickListener(listener);
        }

        // 展示我的账户, enter from edit or other
        void showMyPage() {
            // Resets targetUser to selfUser, so the next product tap pays into the user's own
            // account; selfUser is still null if the balance request has not succeeded.
            SoftInputUtil.hideKeyboard(editText, getContext());
            editPage.setVisibility(View.GONE);
            otherPage.setVisibility(View.GONE);
            myPage.setVisibility(View.VISIBLE);

            targetUser = selfUser;
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, 0);
                }
            }, 100);

            mode = 0;
        }

        // 展示编辑账户界面, enter from my or other
        void showEditPage() {
            otherPage.setVisibility(View.GONE);
            myPage.setVisibility(View.GONE);
            editPage.setVisibility(View.VISIBLE);
            // Clears any earlier id so the confirm button and product taps read only what is typed
            // now; targetUser is not changed here, but product taps in this mode always look the
            // id up first.
            pageHolder.editText.setText("");

            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, 0);
                }
            }, 100);

            mode = 1;
        }

        // 展示他人账户界面, enter from edit
        void showOtherPage(UserInfo accountUser) {
            // accountUser must be non-null; searchUser only calls this after checking the
            // response's user info.
            SoftInputUtil.hideKeyboard(editText, getContext());

            myPage.setVisibility(View.GONE);
            editPage.setVisibility(View.GONE);
            otherPage.setVisibility(View.VISIBLE);

            otherHeadView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(accountUser.getUserImg(), ImageUrlUtils.ImageSize.SMALL_IMG)));
            otherNameText.setText(accountUser.getNickName());
            otherUserIdText.setText(String.valueOf(accountUser.getUserIDExt()));

            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, 0);
                }
            }, 100);

            mode = 2;
        }
    }


    private View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Serves the two help links, the two pay-channel panels and the back button, telling
            // them apart by view id.
            switch (v.getId()) {
                case R.id.tv_recharge_question_bottom:
                case R.id.tv_recharge_question:
                    contactCustomerService();
                    break;

                case R.id.alipay_ly:
                    selectAlipay();
                    break;

                case R.id.wxpay_ly:
                    selectWeixinPay();
                    break;

                case R.id.iv_back: {
                    // Hides the keyboard from the id field before finishing the activity, so it
                    // does not stay on screen.
                    SoftInputUtil.hideKeyboard(pageHolder.editText, getContext());
                    getActivity().finish();
                    break;
                }

                default:
                    break;
            }
        }
    };

    private View.OnClickListener pageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_page_my_to_other: // mode is 0
                    pageHolder.showEditPage();
                    break;

                case R.id.btn_page_edit_confirm: // mode is 1
                    // Empty input shows a toast, non-numeric input is ignored without feedback,
                    // and numeric input such as "12345" becomes searchUser(12345, -1), where -1
                    // means show the user without paying.
                    String userIdString = pageHolder.editText.getText().toString();
                    if (!TextFormat.isEmpty(userIdString)) {
                        if (TextFormat.isNumeric(userIdString)) {
                            long userId = Long.valueOf(userIdString);
                            searchUser(userId, -1);
                        }
                    } else {
                        ToastHelper.getInstance().showToastRes(R.string.rechange_edit_null);
                    }
                    break;

                case R.id.ll_page_edit_to_self: // mode is 1
                    pageHolder.showMyPage();
                    break;

                case R.id.btn_switch_account: // mode is 2
                    pageHolder.showEditPage();
                    break;

                case R.id.ll_page_other_to_self: // mode is 2
                    pageHolder.showMyPage();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Updates the label, the selected channel and the two panel backgrounds, then stores 70 so the
     * next selectDefaultPay picks Alipay.
     */
    private void selectAlipay() {
        log.debug("支付宝支付");
        payWayText.setText(getString(R.string.my_diamond_pay_for_ali));
        payType = PayType.kAlipay;
        alipayLayout.setBackgroundDrawable(hostActivity.getResources().getDrawable(R.drawable.icon_pay_check));
        wxpayLayout.setBackgroundDrawable(hostActivity.getResources().getDrawable(R.drawable.icon_pay_frame));
        getPayPrefs().setPlayerState(70);
    }

    private void selectWeixinPay() {
        log.debug("微信支付");
        payWayText.setText(getString(R.string.my_diamond_pay_for_wx));
        payType = PayType.kWeixinPay;
        wxpayLayout.setBackgroundDrawable(hostActivity.getResources().getDrawable(R.drawable.icon_pay_check));
        alipayLayout.setBackgroundDrawable(hostActivity.getResources().getDrawable(R.drawable.icon_pay_frame));
        // Stores 52, the one value selectDefaultPay maps to WeChat pay.
        getPayPrefs().setPlayerState(52);
    }

    private void bindListeners() {
        // The two help links share the customer-service action; the two pay panels act as the
        // channel switch.
        questionBottomView.setOnClickListener(payClickListener);

        // 作为充值方式选择使用
        alipayLayout.setOnClickListener(payClickListener);
        wxpayLayout.setOnClickListener(payClickListener);
        questionView.setOnClickListener(payClickListener);

        productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps beyond the current list size are dropped.
                if (i < payItems.size()) {
                    // In the id-entry panel the typed id is looked up first, and searchUser
                    // carries the tapped position so the purchase continues once the user is
                    // found.
                    if (pageHolder.mode == 1) {
                        String userIdString = pageHolder.editText.getText().toString();
                        if (!TextFormat.isEmpty(userIdString)) {
                            if (TextFormat.isNumeric(userIdString)) {
                                long userId = Long.valueOf(userIdString);
                                searchUser(userId, i);
                            }
                        } else {
                            ToastHelper.getInstance().showToastRes(R.string.rechange_edit_null);
                        }
                    } else {
                        // In the other two panels the order needs a loaded target with a positive
                        // id; before the balance request fills targetUser, a tap only shows a
                        // toast.
                        if (targetUser != null && targetUser.getUserID() > 0) {
                            payForItem(i);
                        } else {
                            ToastHelper.getInstance().showToastRes(R.string.failed_to_create_order_userid);
                        }
                    }
                }
            }
        });

        rootView.findViewById(R.id.iv_back).setOnClickListener(payClickListener);
    }

    private void initProductList() {
        // The adapter gets the static list itself, so later in-place updates show after
        // notifyDataSetChanged.
        productAdapter = new RechargeProductAdapter(getActivity(), payItems);
        productList.setAdapter(productAdapter);

        // init loading view
        loadingView = View.inflate(getActivity(), R.layout.login_loading_popupwindow, null);
        TextView loadingText = (TextView) loadingView.findViewById(R.id.tv_waiting);
        loadingText.setText(getString(R.string.pay_wait));
        loadingText.setTextColor(getResources().getColor(R.color.white));
        // The popup fills the parent and is created non-focusable; showLoading places it over
        // rootView.
        loadingPopup = new PopupWindow(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        loadingPopup.setContentView(loadingView);

        // Needed when the static list already holds items from an earlier instance, so they show
        // before the new request returns.
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Set while a customer-service lookup is pending so repeated taps send no extra requests;
     * every callback path clears it again.
     */
    private boolean contacting = false;

    private void contactCustomerService() {
        if (contacting) {
            return;
        }
        contacting = true;

        // With no configured service ids the flag is cleared at once and a failure toast is shown.
        if (CfgInfoUtil.getImServiceIds() == null) {
            ToastHelper.getInstance().showToastRes(R.string.rechange_cc_chat_fail);
            contacting = false;
            log.warn("contactCustomer Service id is null");
        } else {
            // Uses the first configured id, so the array must have at least one element.
            final long customerId = CfgInfoUtil.getImServiceIds()[0];

            getProtoApi().requestUserInfo(customerId, new MasterApiClient.UserInfoCallback() {
                @Override
                public void onResult(GetUserInfoRsp getUserInfoRsp) {
                    if (getUserInfoRsp.result == 0) {
                        // The chat opens only while the fragment is still attached; the flag is
                        // cleared either way.
                        if (isAdded()) {
                            log.info("contactCustomer Success");
                            String nickName = getUserInfoRsp.getUserInfo().getNickName();
                            // Opens the chat from the app's root activity, passing the service
                            // account id, its nickname and this activity's simple class name.
                            PrivateChatActivity.startChat(AppCore.getInstance().getRootActivity(), customerId, 0, nickName, getActivity().getClass().getSimpleName());
                        }
                    } else {
                        log.warn("contactCustomer Fail = " + getUserInfoRsp.result + " " + getUserInfoRsp.resMsg);
                        ToastHelper.getInstance().showToastRes(R.string.rechange_cc_chat_fail);
                    }
                    contacting = false;
                }

                @Override
                public boolean OnError(int errorCode, int jErrorCode, Throwable error) {
                    log.warn("contactCustomer Error = " + errorCode);
                    ToastHelper.getInstance().showToastRes(R.string.rechange_cc_chat_fail);
                    contacting = false;
                    return true;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }
    }

    private void loadProducts() {
        // ProductListHandler keeps only a weak reference, so a pending request does not hold the
        // fragment.
        getProtoApi().getProductList(new ProductListHandler(this));
    }

    private void loadAccountBalance() {
        // Asks for the logged-in user's own info; the response carries both the balance and the
        // user record.
        getProtoApi().requestUserInfo(AppCore.getInstance().getAppComponent().getLoginManager().getUserId2(), new MasterApiClient.UserInfoCallback() {

            @Override
            public void onResult(GetUserInfoRsp getUserInfoRsp) {
                if (getUserInfoRsp.result == 0) {
                    // The balance comes from the response's account field; if user info is null
                    // the name, id and targets stay as they were.
                    pageHolder.myAccountText.setText(String.valueOf(getUserInfoRsp.account));
                    if (getUserInfoRsp.getUserInfo() != null) {
                        pageHolder.myNameText.setText(getUserInfoRsp.getUserInfo().getNickName());
                        // For example an external id of 1001 is shown as "(1001)".
                        pageHolder.myIdText.setText(String.format("(%d)", getUserInfoRsp.getUserInfo().getUserIDExt()));
                        // Both fields get the same object, so the id comparison in
                        // PayResultCallback sees the target as the user while this holds.
                        targetUser = selfUser = getUserInfoRsp.getUserInfo();
                    }
                } else {
                    // A non-zero result goes to the shared error display with 0 as the second
                    // code.
                    NetErrorHandler.showRequestErrorDefault(getUserInfoRsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int errorCode, int jErrorCode, Throwable error) {
                log.warn("getMyAccountBalance Error : " + errorCode);
                NetErrorHandler.showRequestErrorDefault(errorCode, jErrorCode);
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * position -1 means only show the found user; any other value goes on to payForItem for that
     * product once the lookup succeeds.
     */
    private void searchUser(long userId, final int position) {
        // Both callbacks hide the popup first, so it never outlives the lookup.
        showLoading();
        getProtoApi().requestUserInfo2(userId, new MasterApiClient.UserInfoCallback() {
            @Override
            public void onResult(GetUserInfoRsp getUserInfoRsp) {
                hideLoading();
                if (getUserInfoRsp.result == 0) {
                    // A zero result with null user info leaves the screen unchanged and shows no
                    // message; any non-zero result shows the no-user toast.
                    if (getUserInfoRsp.getUserInfo() != null) {
                        targetUser = getUserInfoRsp.getUserInfo();
                        pageHolder.showOtherPage(targetUser);
                        if (position != -1) {
                            payForItem(position);
                        }
                    }
                } else {
                    ToastHelper.getInstance().showToastRes(R.string.no_user);
                }
            }

            @Override
            public boolean OnError(int errorCode, int jErrorCode, Throwable error) {
                hideLoading();
                NetErrorHandler.showRequestErrorDefault(errorCode, jErrorCode);
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    private void payForItem(int position) {
        // Rejects negative positions and any position above productCount, hiding the loading popup
        // and showing a pay-info error; the -1 marker from searchUser never reaches here, because
        // it is filtered out there.
        if (position < 0 || position > productCount) {
            log.warn("Commodity Id faile!");
            hideLoading();
            ToastHelper.getInstance().showToastRes(R.string.wxpay_err_pay_info);
            return;
        }

        final AppPayItem payItem = payItems.get(position);

        // Outside the own-account panel the user confirms the target and price in a dialog first;
        // in mode 0 the order is created directly.
        if (pageHolder.mode != 0) {
            // The "#" pattern prints the price with no decimal places, for example 30.0 becomes
            // "30".
            String price = new DecimalFormat("#").format(payItem.price).toString();

            RechargeConfirmDialog dialog = RechargeConfirmDialog.newInstance(ImageUrlUtils.getImageUrlBySize(targetUser.getUserImg(), ImageUrlUtils.ImageSize.SMALL_IMG), targetUser.getNickName(), targetUser.getUserIDExt(), price);
            dialog.setListener(new RechargeConfirmDialog.RechargeConfirmListener() {

                @Override
                public void onSelected(RechargeConfirmDialog object) {
                    RechargeConfirmDialog dialog = (RechargeConfirmDialog) object;
                    dismissDialog(dialog);
                }

                @Override
                public void onCancelled(RechargeConfirmDialog object) {
                    RechargeConfirmDialog dialog = (RechargeConfirmDialog) object;
                    confirmPay(dialog);
                }

                private void confirmPay(RechargeConfirmDialog dialog) {
                    showLoading();
                    // The order uses the current channel and the target's getUserIDExtv;
                    // OrderCallback keeps a weak reference and hides the popup when the order
                    // result arrives.
                    getPayManager().createOrder(payType, payItem, targetUser.getUserIDExtv(), new OrderCallback(RechargeFragment.this));
                    dialog.dismiss();
                }

                private void dismissDialog(RechargeConfirmDialog dialog) {
                    dialog.dismiss();
                }
            }).show(getChildFragmentManager(), "confirmDialog");
        } else {
            showLoading();
            // Same order call as the dialog path, for the own-account panel where no confirmation
            // is shown.
            getPayManager().createOrder(payType, payItem, targetUser.getUserIDExtv(), new OrderCallback(RechargeFragment.this));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears a popup left showing from before the fragment was paused, for example while an
        // external pay app was in front.
        hideLoading();
    }

    private void startWeixinPay(CreateOrderRsp createOrderRsp) {
        log.debug("wxPay!!!");
        // Both checks must pass before payWithWeixin runs; each failure hides the popup and shows
        // its own toast.
        if (!getPayManager().isWeixinInstalled()) {
            log.warn("isWXInstalled faile!");
            hideLoading();
            ToastHelper.getInstance().showToastRes(R.string.wxpay_err_not_install_wechat);
        } else if (!getPayManager().isWeixinPaySupported()) {
            log.warn("isWXSupport faile!");
            hideLoading();
            ToastHelper.getInstance().showToastRes(R.string.wxpay_err_version_not_support);
        } else {
            getPayManager().payWithWeixin(createOrderRsp, new PayResultCallback(this));
        }

    }

    private void startAlipay(CreateOrderRsp createOrderRsp) {
        // Alipay gets the host activity; its outcome comes back through the same PayResultCallback
        // as WeChat pay.
        getPayManager().payWithAlipay(createOrderRsp, getActivity(), new PayResultCallback(this));
    }

    public void showLoading() {
        // Centered over rootView with no offset.
        loadingPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the popup so it does not outlive the fragment.
        hideLoading();
    }

    public void hideLoading() {
        if (loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }
    }

    /**
     * Same as hideLoading but reports whether a popup was actually dismissed.
     */
    public boolean dismissLoadingIfShowing() {
        if (loadingPopup.isShowing()) {
            loadingPopup.dismiss();
            return true;
        } else {
            return false;
        }
    }

    private MasterApiClient getProtoApi() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    private PayManager getPayManager() {
        return AppCore.getInstance().getAppComponent().getPayManager();
    }

    /**
     * The pay channel choice is stored through this settings object's player-state field, written
     * by the two select methods and read by selectDefaultPay.
     */
    private ImSettings getPayPrefs() {
        return AppCore.getInstance().getAppComponent().getImSettings();
    }

    /**
     * 微信或者支付宝的支付回调
     */
    private static class PayResultCallback implements com.vv51.vvlive.master.pay.PayResultCallback {

        // static 内部类
        WeakReference<RechargeFragment> fragmentRef;

        /**
         * Weak reference, so a pay flow still running does not keep the fragment alive; each
         * callback does nothing once it is cleared.
         */
        public PayResultCallback(RechargeFragment fragment) {
            this.fragmentRef = new WeakReference<RechargeFragment>(fragment);
        }

        @Override
        public void onPaySuccess() {
            // When the paid account is the user's own, compared by getUserIDv, the balance is
            // reloaded so the new amount shows.
            log.info("Pay Success");
            RechargeFragment fragment = fragmentRef.get();

            if (fragment != null) {
                fragment.hideLoading();
                // to refresh my diamond
                if (fragment.targetUser != null && fragment.selfUser != null) {
                    if (fragment.targetUser.getUserIDv() == fragment.selfUser.getUserIDv()) {
                        fragment.loadAccountBalance();
                    }
                }
                ToastHelper.getInstance().showToastRes(R.string.wxpay_success);
            }
        }

        @Override
        public void onPayFailure(String code) {
            RechargeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // The balance is refreshed on failure too, under the same self-target rule as on
                // success.
                fragment.hideLoading();

                // to refresh my diamond
                if (fragment.targetUser != null && fragment.selfUser != null) {
                    if (fragment.targetUser.getUserIDv() == fragment.selfUser.getUserIDv()) {
                        fragment.loadAccountBalance();
                    }
                }

                log.warn("wxPay error_code = " + code);
                // code is parsed as an int for each comparison: -1 to -6 are reported with the
                // wxpay_error_code format, 6001 and 8000 with alipay_error_code, and anything else
                // with other_error_code; for example "-2" shows the user-cancel toast.
                if ((-1) == Integer.valueOf(code).intValue()) {
                    // Reads resources through the static hostActivity, since this class holds no
                    // context of its own.
                    EventReporter.reportRechargeFailedErrorCode(0, String.format(hostActivity.getResources().getString(R.string.wxpay_error_code), code));
                    ToastHelper.getInstance().showToastRes(R.string.wxpay_error_comm);
                } else if ((-2) == Integer.valueOf(code).intValue()) {
                    EventReporter.reportRechargeFailedErrorCode(0, String.format(hostActivity.getResources().getString(R.string.wxpay_error_code), code));
                    ToastHelper.getInstance().showToastRes(R.string.wxpay_error_user_cancel);
                } else if ((-3) == Integer.valueOf(code).intValue()) {
                    EventReporter.reportRechargeFailedErrorCode(0, String.format(hostActivity.getResources().getString(R.string.wxpay_error_code), code));
                    ToastHelper.getInstance().showToastRes(R.string.wxpay_error_send_failed);
                } else if ((-4) == Integer.valueOf(code).intValue()) {
                    EventReporter.reportRechargeFailedErrorCode(0, String.format(hostActivity.getResources().getString(R.string.wxpay_error_code), code));
                    ToastHelper.getInstance().showToastRes(R.string.wxpay_error_auth_defied);
                } else if ((-5) == Integer.valueOf(code).intValue()) {
                    EventReporter.reportRechargeFailedErrorCode(0, String.format(hostActivity.getResources().getString(R.string.wxpay_error_code), code));
                    ToastHelper.getInstance().showToastRes(R.string.wxpay_error_unsupport);
                } else if ((-6) == Integer.valueOf(code).intValue()) {
                    EventReporter.reportRechargeFailedErrorCode(0, String.format(hostActivity.getResources().getString(R.string.wxpay_error_code), code));
                    ToastHelper.getInstance().showToastRes(R.string.wxpay_error_ban);
                } else if (Integer.valueOf(code).intValue() == 6001) {
                    EventReporter.reportRechargeFailedErrorCode(0, String.format(hostActivity.getResources().getString(R.string.alipay_error_code), code));
                    ToastHelper.getInstance().showToastRes(R.string.wxpay_error_user_cancel_in_c);
                } else if (Integer.valueOf(code).intValue() == 8000) {
                    EventReporter.reportRechargeFailedErrorCode(0, String.format(hostActivity.getResources().getString(R.string.alipay_error_code), code));
                    ToastHelper.getInstance().showToastRes(R.string.pay_in_conf);
                } else {
                    EventReporter.reportRechargeFailedErrorCode(0, String.format(hostActivity.getResources().getString(R.string.other_error_code), code));
                    ToastHelper.getInstance().showToastRes(R.string.wxpay_error_comm);
                }
            }

        }

        @Override
        public boolean isActive() {
            return true;
        }
    }


    /**
     * 拉取充值列表
     */
    private static class ProductListHandler implements MasterApiClient.ProductListCallback {

        WeakReference<RechargeFragment> fragmentRef;

        /**
         * Weak reference, so a slow product request does not keep the fragment alive.
         */
        public ProductListHandler(RechargeFragment fragment) {
            this.fragmentRef = new WeakReference<RechargeFragment>(fragment);
        }

        @Override
        public void onProductList(ProductListRsp productListRsp) {

            RechargeFragment fragment = fragmentRef.get();

            if (fragment != null) {
                // A null or non-zero response hides the list and shows the error layout.
                if (productListRsp == null || productListRsp.result != 0) {
                    log.warn("GetProductList Fail = " + (productListRsp == null ? "null" : productListRsp.result + " " + productListRsp.resMsg));
                    fragment.productList.setVisibility(View.GONE);
                    fragment.errorLayout.setVisibility(View.VISIBLE);
                } else {
                    log.info("GetProductList Success");
                    // On success the bottom tip and error layout are hidden and the list and top
                    // tip shown.
                    fragment.tipLayoutBottom.setVisibility(View.GONE);
                    fragment.errorLayout.setVisibility(View.GONE);
                    fragment.productList.setVisibility(View.VISIBLE);
                    fragment.tipLayout.setVisibility(View.VISIBLE);
                    // Cleared and refilled rather than replaced, so the adapter, which holds this
                    // same list object, sees the new items.
                    payItems.clear();
                    payItems.addAll(productListRsp.payItems);
                    fragment.productAdapter.notifyDataSetChanged();
                    // Updated along with the list, so payForItem checks positions against the new
                    // size.
                    productCount = payItems.size();
                }
            }
        }

        @Override
        public boolean OnError(int errorCode, int jresult, Throwable error) {

            RechargeFragment fragment = fragmentRef.get();

            if (fragment != null) {
                log.warn("GetProductList error = " + errorCode + " jresult = " + jresult);
                // If a list from an earlier load is still present it stays visible; only an empty
                // list switches to the error and bottom tip layouts.
                if (payItems.size() <= 0) {
                    fragment.productList.setVisibility(View.GONE);
                    fragment.tipLayout.setVisibility(View.GONE);
                    fragment.errorLayout.setVisibility(View.VISIBLE);
                    fragment.tipLayoutBottom.setVisibility(View.VISIBLE);
                }
            }
            return true;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }
    }

    /**
     * 订单创建
     */
    private static class OrderCallback implements PayOrderCallback {

        WeakReference<RechargeFragment> fragmentRef;

        /**
         * Weak reference, so an order still being created does not keep the fragment; results are
         * dropped once it is gone.
         */
        public OrderCallback(RechargeFragment fragment) {
            this.fragmentRef = new WeakReference<RechargeFragment>(fragment);
        }

        @Override
        public boolean isCallbackValid() {
            return true;
        }

        @Override
        public void onOrderCreated(PayType payType, CreateOrderRsp createOrderRsp) {

            RechargeFragment fragment = fragmentRef.get();

            if (fragment != null) {
                // Hidden before the result is checked, since every outcome ends the wait.
                fragment.hideLoading();

                if (createOrderRsp.result == 0) {
                    log.info("MyIOrderListener Success");

                    // Dispatches on the channel passed back with the order, not on the fragment's
                    // current selection, which may have changed meanwhile.
                    switch (payType) {
                        case kAlipay:
                            fragment.startAlipay(createOrderRsp);
                            break;
                        case kWeixinPay:
                            fragment.startWeixinPay(createOrderRsp);
                            break;
                        default:
                            log.warn("MyIOrderListener Error payType = " + payType);
                            break;
                    }

                } else {
                    // 13002, 13017 and 13018 each map to their own message; every failure result
                    // is logged and reported.
                    if (13002 == createOrderRsp.result) {
                        log.warn("Order fail result = " + createOrderRsp.result + " " + createOrderRsp.resMsg);
                        EventReporter.reportRechargeFailedErrorCode(createOrderRsp.result, null);
                        ToastHelper.getInstance().showToastRes(R.string.wxpay_error_order_fail);
                    } else if (13017 == createOrderRsp.result) {
                        log.warn("Order fail result = " + createOrderRsp.result + " " + createOrderRsp.resMsg);
                        EventReporter.reportRechargeFailedErrorCode(createOrderRsp.result, null);
                        ToastHelper.getInstance().showToastRes(R.string.gc_pay_max);
                    } else if (13018 == createOrderRsp.result) {
                        log.warn("Order fail result = " + createOrderRsp.result + " " + createOrderRsp.resMsg);
                        EventReporter.reportRechargeFailedErrorCode(createOrderRsp.result, null);
                        ToastHelper.getInstance().showToastRes(R.string.gc_pay_unkown);
                    } else {
                        log.warn("Order fail result = " + createOrderRsp.result + " " + createOrderRsp.resMsg);
                        EventReporter.reportRechargeFailedErrorCode(createOrderRsp.result, null);
                        // Any other result is written into the failure text and shown as a long
                        // toast; for example 13005 fills the format with 13005.
                        String message = String.format(hostActivity.getResources().getString(R.string.failed_to_create_order), createOrderRsp.result);
                        ToastHelper.getInstance().showToastTextDuration(message, Toast.LENGTH_LONG);
                    }
                }
            }
        }

        @Override
        public void onOrderError(PayType payType, int errorCode, int jresult) {

            RechargeFragment fragment = fragmentRef.get();

            if (fragment != null) {
                // A request error, unlike a non-zero result, is not reported as an event; it only
                // logs, hides the popup and shows a toast.
                log.warn("payType = " + payType + " error = " + errorCode + " jresult = " + jresult);
                fragment.hideLoading();
                ToastHelper.getInstance().showToastRes(R.string.failed_to_create_order_onerror);
            }
        }
    }

}
