/*
 * Response the anchor's client gets for the room it is broadcasting in: the live's PushLiveInfo, a
 * room server record, a media server record and a raw liveConfig string. All four fields are
 * private and reached only through their getters and setters, and the two nested beans follow the
 * same pattern. Each bean keeps two status ints, state and serverStatus, side by side, beside an
 * isAgent flag that goes with a second set of address fields.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 获得房间状态信息－－主播用(直播中)
 */
public class GetRoomStateRsp extends VVProtoRsp {

    /**
     * live : {"id":0,"userID":0,"liveID":0,"liveType":0,"liveSize":0,"superChat":0,"userImg":"","nickname":"","liveImg":"","liveTopic":"","onlineCount":0,"applyCount":0,"timeAdd":0,"timeExpense":0,"lastTime":1464619234,"recordType":0,"elementBitmask":67,"historyMaxOnline":0,"historyGain":0,"totalTicket":0}
     * roomInfo : {"serverIP":"","roomPort":6001,"state":0,"createTime":1450751629,"updateTime":1450751629}
     * mediaInfo : {"mediaServerIP":"","minPort":5450,"maxPort":5460,"state":0,"createTime":1450754144,"updateTime":1450754144}
     */

    private PushLiveInfo live;
    /**
     * Room server record; it is null until set, so check it before calling its getters.
     */
    private RoomInfoBean roomInfo;
    /**
     * Media server record holding an address and a port range; it is null until set.
     */
    private MediaInfoBean mediaInfo;
    /**
     * Live configuration kept as an unparsed string; nothing in this class reads or parses it.
     */
    private String liveConfig;

    /**
     * Returns the stored reference, so changes made to the returned PushLiveInfo are seen by this
     * response.
     */
    public PushLiveInfo getLive() {
        return live;
    }

    public void setLive(PushLiveInfo live) {
        this.live = live;
    }

    public RoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public MediaInfoBean getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(MediaInfoBean mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public String getLiveConfig() {
        return liveConfig;
    }

    public void setLiveConfig(String liveConfig) {
        this.liveConfig = liveConfig;
    }

    /**
     * Room server details: address and port, fan-rank switches, encryption settings, bitrate,
     * status, and a second set of agent connection settings.
     */
    public static class RoomInfoBean {
        /**
         * serverIP :
         * roomPort : 6001
         * state : 0
         * createTime : 1450751629
         * updateTime : 1450751629
         */

        private String serverIP;
        private int roomPort;
        /**
         * Two short switches for the fan ranking, one general and one monthly; their values are
         * not interpreted anywhere in this class.
         */
        private short fansRankState;
        private short fansRankMonthState;
        private int state;// 服务器状态: 正常 停用(不能开直播) 删除
        private long createTime;
        private long updateTime;
        /**
         * encryptType and encryptKey form a pair, as do agentEncryptType and agentEncryptKey
         * below, so changing one side of a pair means checking the other.
         */
        private int encryptType; // 0 不加密;1:加密
        private String encryptKey; //加密key
        private int qos; // 码率 kb/s

        /**
         * The agent fields from here to agentEncryptKey mirror serverIP, roomPort, encryptType and
         * encryptKey, switched by isAgent, where 1 means enabled.
         */
        private int isAgent;//是否启用约定协议(0否,1是)
        private String agentIP; //约定协议访问的ip
        private int agentPort; //约定协议访问的port
        private int agentEncryptType; //约定协议的加密类型
        private String agentEncryptKey; //约定协议的加密key
        /**
         * Kept beside state rather than replacing it; a freshly created bean has both at 0, which
         * for serverStatus reads as stopped.
         */
        private int serverStatus;//0停用，1正常

        public short getFansRankMonthState() {
            return fansRankMonthState;
        }

        public void setFansRankMonthState(short fansRankMonthState) {
            this.fansRankMonthState = fansRankMonthState;
        }

        public short getFansRankState() {
            return fansRankState;
        }

        public void setFansRankState(short fansRankState) {
            this.fansRankState = fansRankState;
        }

        public int getRoomPort() {
            return roomPort;
        }

        public void setRoomPort(int roomPort) {
            this.roomPort = roomPort;
        }

        public String getServerIP() {
            return serverIP;
        }

        public void setServerIP(String serverIP) {
            this.serverIP = serverIP;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getEncryptType() {
            return encryptType;
        }

        public void setEncryptType(int encryptType) {
            this.encryptType = encryptType;
        }

        public String getEncryptKey() {
            return encryptKey;
        }

        public void setEncryptKey(String encryptKey) {
            this.encryptKey = encryptKey;
        }

        public int getQos() {
            return qos;
        }

        public void setQos(int qos) {
            this.qos = qos;
        }

        public int getIsAgent() {
            return isAgent;
        }

        public void setIsAgent(int isAgent) {
            this.isAgent = isAgent;
        }

        public String getAgentIP() {
            return agentIP;
        }

        public void setAgentIP(String agentIP) {
            this.agentIP = agentIP;
        }

        public int getAgentPort() {
            return agentPort;
        }

        public void setAgentPort(int agentPort) {
            this.agentPort = agentPort;
        }

        public int getAgentEncryptType() {
            return agentEncryptType;
        }

        public void setAgentEncryptType(int agentEncryptType) {
            this.agentEncryptType = agentEncryptType;
        }

        public String getAgentEncryptKey() {
            return agentEncryptKey;
        }

        public void setAgentEncryptKey(String agentEncryptKey) {
            this.agentEncryptKey = agentEncryptKey;
        }

        public int getServerStatus() {
            return serverStatus;
        }

        public void setServerStatus(int serverStatus) {
            this.serverStatus = serverStatus;
        }
    }

    /**
     * Media server details: id, address, a minPort to maxPort range, two status ints, timestamps,
     * and an agent address and port switched by isAgent.
     */
    public static class MediaInfoBean {
        /**
         * mediaServerIP :
         * minPort : 5450
         * maxPort : 5460
         * state : 0
         * createTime : 1450754144
         * updateTime : 1450754144
         */

        private int mediaID;
        private String mediaServerIP;
        /**
         * minPort and maxPort bound a port range; the setters accept any pair, including one with
         * minPort above maxPort.
         */
        private int minPort;
        private int maxPort;
        private int state; // 服务器状态: 正常 停用(不能开直播) 删除
        private long createTime;
        private long updateTime;

        /**
         * Same 0/1 meaning as RoomInfoBean.serverStatus and likewise independent of state.
         */
        private int serverStatus;//0停用，1正常
        /**
         * Unlike RoomInfoBean, the agent settings here carry only an address and a port, with no
         * encryption type or key.
         */
        private int isAgent;//是否启用约定协议
        private String agentMediaIP; //约定协议的ip
        private int agentMediaPort; //约定协议的port

        public int getMediaID() {
            return mediaID;
        }

        public void setMediaID(int mediaID) {
            this.mediaID = mediaID;
        }

        public int getMinPort() {
            return minPort;
        }

        public void setMinPort(int minPort) {
            this.minPort = minPort;
        }

        public int getMaxPort() {
            return maxPort;
        }

        public void setMaxPort(int maxPort) {
            this.maxPort = maxPort;
        }

        public String getMediaServerIP() {
            return mediaServerIP;
        }

        public void setMediaServerIP(String mediaServerIP) {
            this.mediaServerIP = mediaServerIP;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getServerStatus() {
            return serverStatus;
        }

        public void setServerStatus(int serverStatus) {
            this.serverStatus = serverStatus;
        }

        public int getIsAgent() {
            return isAgent;
        }

        public void setIsAgent(int isAgent) {
            this.isAgent = isAgent;
        }

        public String getAgentMediaIP() {
            return agentMediaIP;
        }

        public void setAgentMediaIP(String agentMediaIP) {
            this.agentMediaIP = agentMediaIP;
        }

        public int getAgentMediaPort() {
            return agentMediaPort;
        }

        public void setAgentMediaPort(int agentMediaPort) {
            this.agentMediaPort = agentMediaPort;
        }
    }
}
