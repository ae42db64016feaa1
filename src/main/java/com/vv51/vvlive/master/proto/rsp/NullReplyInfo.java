/*
 * Lazily creates one shared ReplyInfo built with "default" and 0L. The private constructor stops
 * code outside this class from creating more instances.
 */
package com.vv51.vvlive.master.proto.rsp;

public class NullReplyInfo extends ReplyInfo {

    private static NullReplyInfo instance;

    private NullReplyInfo() {
        super("default", 0L);
    }

    public static NullReplyInfo getInstance() {
        if (null == instance) {
            instance = new NullReplyInfo();
        }
        return instance;
    }
}
