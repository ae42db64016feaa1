/*
 * Named map type that ChatMsgCustomImageInfoMapConverter stores as one JSON string.
 */
package com.vv51.vvlive.db.customtype;

import com.vv51.vvlive.db.data.ChatMsgCustomImageInfo;

import java.util.HashMap;

public class ChatMsgCustomImageInfoMap extends HashMap<String, ChatMsgCustomImageInfo> {

}
