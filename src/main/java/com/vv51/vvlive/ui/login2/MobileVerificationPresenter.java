/*
 * Drives the phone-verification flow behind a View2. It calls the master API to send a code or to
 * submit the phone and code, and maps each outcome to view updates and toasts. One state field
 * moves from IDLE to GET_VERIFICATION on a code request, to VERIFYING on submit, then to SUCCESS
 * or VERIFYING_ERROR. setState is the one place where a change triggers the countdown, spinner or
 * success display. On success it marks the logged-in user's phone state as 1, which the dialog
 * reads when it chooses which event to post.
 */
package com.vv51.vvlive.ui.login2;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.SendMessageRsp;
import com.vv51.vvlive.master.proto.rsp.SubmitPhoneNumRsp;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.vvbase.log.Logger2;

/**
 * Presenter 负责获取验证码、提交验证并控制 View 状态。
 */
public class MobileVerificationPresenter implements MobileVerificationContract.Presenter {
    private Logger2 log = Logger2.getLogger(getClass());
    private MobileVerificationContract.View2 view;
    /**
     * This is the last validity reported by the view. It is compared so the button color changes
     * only on transitions.
     */
    private boolean mobileValid = false;
    private VerifyState state = VerifyState.IDLE;

    public enum VerifyState {
        IDLE, GET_VERIFICATION, VERIFYING, VERIFYING_ERROR, SUCCESS
    }

    public MobileVerificationPresenter(MobileVerificationContract.View2 view) {
        this.view = view;
        // The presenter registers itself with the view, which stores it; the view must be
        // non-null.
        this.view.setPresenter(this);
    }


    @Override
    public void fillSavedPhone() {
        String submitPhoneNumDesc = CfgInfoUtil.getSubmitPhoneNumDesc();
        view.logLifecycle(submitPhoneNumDesc);
    }

    @Override
    public void onMobileValidityChanged(boolean valid) {
        // For example, repeated true reports while typing a twelfth digit change nothing; only a
        // false-to-true switch recolors the button.
        if (mobileValid != valid) {
            mobileValid = valid;
            if (valid) {
                view.showCodeButtonActive();
            } else {
                view.showCodeButtonInactive();
            }
        }
    }

    @Override
    public void requestVerificationCode(String phone) {
        // A request is refused unless the number is valid, non-empty and the state is IDLE. This
        // blocks new requests during the countdown and after a failed submit until resetState
        // runs.
        if (!mobileValid || phone == null || phone.equals("") || state != VerifyState.IDLE) {
            log.warn("getVerificationCode, disable get Verification!, " + phone);
            return;
        }

        log.debug("getVerificationCode, " + phone);
        // The state is set before the call, so the input locks and the countdown starts at once.
        setState(VerifyState.GET_VERIFICATION);
        getProtoService().requesetSendMessage(phone, new MasterApiClient.SendMessageCallback() {
            public void onSuccess(SendMessageRsp sendMessageRsp) {
                log.debug("SendMessageRsp: phoneNum: " + sendMessageRsp.getPhoneNum());
                if (sendMessageRsp == null || sendMessageRsp.result != 0) {
                    // Any failure returns to IDLE and restores the code button before the specific
                    // message is shown.
                    resetAfterFailure();
                    switch (sendMessageRsp.result) {
                        case 10002:
                            // 验证失败
                            ToastHelper.getInstance().showToastRes(R.string.verify_mobile_false);
                            break;
                        case 10005:
                            //手机号码校验失败
                            view.showPhoneError();
                            break;
                        case 10003:
                            //验证码校验失败
                            if (view != null) {
                                view.showCodeError();
                            }
                            break;
                        case 10004:
                            //10004 超过验证次数限制 验证失败
                            ToastHelper.getInstance().showToastRes(R.string.verify_mobile_times_limits);
                            break;
                        case 10006:
                        case 10009:
                        case 10010:
                            //发送次数过多
                            ToastHelper.getInstance().showToastRes(R.string.get_verify_code_too_mush);
                            break;
                        case 10007:
                            //验证码发送失败
                            ToastHelper.getInstance().showToastRes(R.string.get_verify_code_false);
                            break;
                        case 10011:
                            ToastHelper.getInstance().showToastRes(R.string.do_false);
                            break;
                    }
                } else {
                    // On success, focus moves to the code field and the code carried in the
                    // response is filled in.
                    view.focusValidationCode();
                    view.fillValidationCode(sendMessageRsp.getCode());
                }
            }

            public boolean OnError(int i, int i1, Throwable throwable) {
                // A network error takes the same reset path as a server rejection, then shows a
                // connectivity toast.
                resetAfterFailure();
                ToastHelper.getInstance().showToastRes(R.string.net_not_available);
                return true;
            }

            public boolean IsCallable() {
                return true;
            }
        });
    }

    @Override
    public void submitVerification(String phone, String code) {
        // Only an in-flight submit blocks a new one. Resubmitting from VERIFYING_ERROR, IDLE or
        // GET_VERIFICATION is allowed.
        if (state == VerifyState.VERIFYING) {
            return;
        }
        setState(VerifyState.VERIFYING);
        getProtoService().requesetSubmitPhoneNum(phone, code, new MasterApiClient.SubmitPhoneNumCallback() {
            public void onSuccess(SubmitPhoneNumRsp submitPhoneNumRsp) {
                if (submitPhoneNumRsp == null || submitPhoneNumRsp.result != 0) {
                    // The countdown keeps running. The state becomes VERIFYING_ERROR and the
                    // button is re-enabled so the user can retry.
                    onVerifyFailed();
                    switch (submitPhoneNumRsp.result) {
                        case 10002:
                            // 验证失败
                            ToastHelper.getInstance().showToastRes(R.string.verify_mobile_false);
                            break;
                        case 10003:
                            //验证码校验失败
                            if (view != null) {
                                view.showCodeError();
                            }
                            break;
                        case 10004:
                            //10004 超过验证次数限制 验证失败
                            ToastHelper.getInstance().showToastRes(R.string.verify_mobile_times_limits);
                            break;
                        case 10006:
                        case 10009:
                        case 10010:
                            ToastHelper.getInstance().showToastRes(R.string.get_verify_code_too_mush);
                            break;
                        case 10007:
                            ToastHelper.getInstance().showToastRes(R.string.get_verify_code_false);
                            break;
                        case 10011:
                            ToastHelper.getInstance().showToastRes(R.string.do_false);
                            break;
                    }
                } else {
                    // The phone is marked verified before SUCCESS starts the dismissal, so
                    // publishResult later reads 1 and posts the caller's event.
                    getUserInfo().getUserInfo().setPhoneNumState((short) 1);
                    setState(VerifyState.SUCCESS);
                }
            }

            public boolean OnError(int i, int i1, Throwable throwable) {
                onVerifyFailed();
                ToastHelper.getInstance().showToastRes(R.string.net_not_available);
                return true;
            }

            public boolean IsCallable() {
                return true;
            }
        });
    }

    @Override
    public void resetState() {
        // This is called when the view's countdown finishes, which re-allows code requests.
        setState(VerifyState.IDLE);
    }

    private void onVerifyFailed() {
        setState(VerifyState.VERIFYING_ERROR);
        // The spinner stops and the button becomes tappable again after a failed submit.
        view.showAuthIdle();
        view.enableAuthButton();
    }

    private void setState(VerifyState state) {
        this.state = state;
        // IDLE and VERIFYING_ERROR trigger no view change here; the callers update the view
        // themselves.
        if (VerifyState.GET_VERIFICATION == state) {
            view.disableMobileInput();
            view.startCountdown();
        } else if (VerifyState.VERIFYING == state) {
            view.showVerifying();
        } else if (VerifyState.SUCCESS == state) {
            view.showVerifySuccess();
        }
    }

    private MasterApiClient getProtoService() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    private void resetAfterFailure() {
        setState(VerifyState.IDLE);
        view.resetCodeButton();
    }

    private LoginManager getUserInfo() {
        // It returns the login manager, whose user info holds the phone state.
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }
}
