/*
 * Wrapper whose message holds a gift-count change: live id, user id, gift id and the new free
 * count.
 */
package com.vv51.vvlive.master.proto.rsp;

public class NotifyUpdateInfoBean {
    public NotifyUpdateInfo message;

    /**
     * Delegates to message, so it throws NullPointerException when message is null.
     */
    @Override
    public String toString() {
        return message.toString();
    }

    public static class NotifyUpdateInfo{
        /**
         * 房间Id
         */
        public long liveid;
        /**
         * 用户ID
         */
        public long userid;
        /**
         * 礼物改变id
         */
        public long giftid;
        /**
         * 礼物改变后的数量
         */
        public long free_gift_count;

        @Override
        public String toString() {
            // Example: liveid 5, userid 7, giftid 3 and a count of 10 give "liveID: 5 userId: 7
            // giftId: 3 coutn: 10".
            String resultString = "liveID: " + this.liveid
                    + " userId: " + this.userid
                    + " giftId: " + this.giftid + " coutn: " + free_gift_count ;
            return resultString;
        }
    }
}
