/*
 * Parses a user page answer with Gson, as the client does. It checks that each field of the nested
 * user info comes back with the expected type and value, including fields left out of the JSON.
 */
package com.vv51.vvlive.master.proto.rsp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.Arrays;

public class GetUserInfoRspTest {

    /** Parses the body the way MasterApiClient does: Gson with the response type token. */
    private static VVProtoRsp parse(String json) {
        // The anonymous TypeToken subclass carries GetUserInfoRsp as the target type. The result
        // is returned as its VVProtoRsp supertype, and the test casts it back.
        return new Gson().fromJson(json, new TypeToken<GetUserInfoRsp>() {
        }.getType());
    }

    @Test
    public void userPageAnswerFillsTheUserInfo() {
        GetUserInfoRsp rsp = (GetUserInfoRsp) parse("{\"result\":0,\"resMsg\":\"\",\"videoCount\":3,"
                + "\"userInfo\":{\"userID\":1001,\"userIDExt\":88001,\"nickName\":\"Ann\",\"level\":12,"
                + "\"vip\":[2],\"family\":9,\"medals\":[1,3],\"saleNumberState\":1,\"fansRankState\":1}}");

        assertEquals(0, rsp.result);
        assertEquals(3L, rsp.getVideoCount());
        UserInfo user = rsp.getUserInfo();
        assertEquals(Long.valueOf(1001L), user.getUserID());
        // The string form of the user id is its decimal text.
        assertEquals("1001", user.getStringUserID());
        assertEquals("Ann", user.getNickName());
        assertEquals(Short.valueOf((short) 12), user.getLevel());
        assertArrayEquals(new int[]{2}, user.getVip());
        assertEquals(9, user.getFamily());
        assertEquals(Arrays.asList(1, 3), user.getMedals());
        assertEquals(Short.valueOf((short) 1), user.getSaleNumberState());
        assertEquals((short) 1, user.getFansRankState());
        // userImg is absent from the JSON yet reads as an empty string, while the absent
        // starLiveState reads as null.
        assertEquals("", user.getUserImg());
        assertNull(user.getStarLiveState());
    }
}
