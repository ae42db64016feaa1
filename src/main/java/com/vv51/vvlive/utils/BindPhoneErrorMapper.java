/*
 * Maps the numeric result code of a phone-binding request to a string resource ID that callers can
 * show. Seven codes have their own message; any other value, including zero, gets the generic
 * bind-failure text.
 */
package com.vv51.vvlive.utils;

import com.vv51.vvlive.R;

/**
 * 绑定手机错误码映射工具
 * <p/>
 * 将绑定手机相关的服务器返回码映射到本地国际化字符串资源
 */
public class BindPhoneErrorMapper {

    /**
     * 根据绑定手机请求错误码获取对应的字符串资源 ID
     *
     * @param errorCode 请求返回的错误码
     * @return 对应的字符串资源 R.string.xxx，无匹配时返回通用绑定失败提示
     */
    public static int getBindPhoneErrorRes(int errorCode) {
        switch (errorCode) {
            case 10007:
                return R.string.SEN_MSG_ERROR;
            case 10004:
                return R.string.REQ_VERIFY_CODE_TOO_MUCH_TIMES;
            case 10003:
                return R.string.MSG_VERTIFY_CODE_ERROR;
            case 10006:
                return R.string.PHONE_SEND_MSG_TOO_MUCH_TIMES;
            case 10015:
                return R.string.PHONE_HAVE_BEEN_BINDED;
            case 10014:
                return R.string.USER_HAVE_BINDED_PHONE;
            case 10005:
                return R.string.INPUT_PHONE_ERROR;
            // Unknown or future server codes land here, so the user still sees a message instead
            // of none.
            default:
                return R.string.bind_phone_failed;
        }
    }
}
