/*
 * Guards the public token read, write and delete calls by rejecting any userID of zero or below
 * with UserIdInvalidException, then hands the call to TokenKeeper, which does the storage work.
 */
package com.vv51.vvim.vvbase.open_api.models.token.keeper;

import android.support.annotation.NonNull;

import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.exception.UserIdInvalidException;
import com.vv51.vvim.vvbase.open_api.models.token.OpenAPIToken;

/**
 * 第三方Token存储和读取
 */
public class OpenAPIAccessTokenKeeper {

    /**
     * 读取Token
     * 当userID不一致或者没有Token时，会抛出OpenAPITokenException
     *
     * @param token OpenAPI类型Token存储类
     * @param userID 用户id
     */
    public static void readAccessToken(@NonNull OpenAPIToken token, long userID) {
        // A positive userID is required here because TokenKeeper compares it with the stored owner
        // id, and that stored id is -1 when nothing was saved.
        if (userID <= 0) throw new UserIdInvalidException(token.getType());
        TokenKeeper.readToken(token, userID);
    }

    /**
     * 写入Token
     * @param token Token
     * @param userID 用户id
     */
    public static void writeAccessToken(@NonNull OpenAPIToken token, long userID) {
        if (userID <= 0) throw new UserIdInvalidException(token.getType());
        TokenKeeper.writeToken(token, userID);
    }

    /**
     * 删除Token
     * 注意，userID为-2
     * @param type OpenAPI平台类型
     * @return 删除之前的token
     */
    public static OpenAPIToken deleteAccessToken(Platform type, long userID) {
        // The id passed here must be positive; the -2 is the value that the delete writes into
        // storage.
        if (userID <= 0) throw new UserIdInvalidException(type);
        return TokenKeeper.deleteToken(type, userID);
    }

}
