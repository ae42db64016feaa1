/*
 * Sends the SMS-code and binding requests for the phone-binding screen and reports the results
 * back to its view. The constructor registers itself on the view and takes the master API client
 * from the app component. sendVerifyCode records in sentPhone the mobile that the server confirms,
 * and bindPhone only sends a request when its mobile equals that value, so a code must be sent
 * before binding.
 */
package com.vv51.vvlive.ui.setting.accountandsecurity;

import android.content.Context;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.BindPhoneRsp;
import com.vv51.vvlive.master.proto.rsp.SendMsgToBindPhoneRsp;
import com.vv51.vvlive.utils.BindPhoneErrorMapper;
import com.vv51.vvlive.vvbase.log.Logger2;

public class BindPhonePresenter implements BindPhoneContract.Presenter
{
    private Context context;
    private BindPhoneContract.View2 view;
    private MasterApiClient protoService;
    /**
     * Mobile from the last successful send response; it stays null until then, so bindPhone
     * refuses every number.
     */
    private String sentPhone;

    private Logger2 logger = Logger2.getLogger(BindPhonePresenter.class);

    public BindPhonePresenter(Context context, BindPhoneContract.View2 view)
    {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        protoService = AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    @Override
    public void start() {

    }


    /**
     * 发送短信验证码
     */
    public void sendVerifyCode(String mobile, String areaCode) {
        protoService.sendMsgToBindPhone(mobile, areaCode, new MasterApiClient.SendMsgToBindPhoneCallback() {
            @Override
            public void onSendMsgToBindPhoneRsp(SendMsgToBindPhoneRsp rsp) {
                if (rsp.result == 0) {
                        //已经绑定了手机号码
                        if (rsp.bindState == 0)
                        {
                            view.showError(R.string.phone_have_binded);
                        }
                        else
                        {
                            // sendState 0 marks a code as sent; any other value shows a generic
                            // failure to get the code.
                            if(rsp.sendState == 0){
                                sentPhone = rsp.getMobile();
                                view.onCodeSent(sentPhone);
                            }
                            else
                            {
                                view.showError(R.string.get_verifycode_failed);
                            }
                        }
                } else {
                    // A non-zero result shows the mapped bind error and also passes the code to
                    // the default network error handler.
                    view.showError(BindPhoneErrorMapper.getBindPhoneErrorRes(rsp.result));
                    logger.warn("");
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int requstId, int httpCode, Throwable exp) {
                logger.warn("onError: " + requstId);
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

        });
    }

    /**
     * 绑定手机号码
     *
     * @param mobile
     *            手机号码
     * @param areaCode
     *            地区码
     */
    public void bindPhone(String mobile, String code, String areaCode)
    {
        // Example: a code is sent for number A, then a verify tap with number B fails to send; the
        // activity now passes B while sentPhone is still A, so the request is refused.
        if(!mobile.equals(sentPhone))
        {
            view.showError(R.string.plz_input_right_phone);
            logger.warn("modify prev input mobile");
            return;
        }

        protoService.bindPhone(mobile, code, areaCode, new MasterApiClient.BindPhoneCallback() {
            @Override
            public void onBindPhoneRsp(BindPhoneRsp rsp) {
                if (rsp.result == 0)
                {
                    // On success the view receives the level and phone from the response, and it
                    // returns them to the caller.
                    view.onBindSuccess(rsp.getSecurityLevel(), rsp.getBingTelephone());
                } else {
                    view.showError(BindPhoneErrorMapper.getBindPhoneErrorRes(rsp.result));
                }
            }

            @Override
            public boolean OnError(int requstId, int httpCode, Throwable exp) {
                logger.warn("onError: " + requstId);
                // A transport failure shows the generic bind-failure message instead of a mapped
                // result code.
                view.showError(R.string.bind_phone_failed);
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }
}
