package com.vv51.vvlive.model;

import com.vv51.vvlive.master.proto.rsp.UserSimpleInfo;

/**
 * The simple user info that comes with an IM notice of unread dynamic messages.
 */
public class IMUserSimpleInfo extends UserSimpleInfo {
}
