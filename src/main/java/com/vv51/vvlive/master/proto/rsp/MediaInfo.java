/*
 * Media server record: an id, server and agent addresses, a port range, edge server settings with
 * their own port range, and state flags. Its two timestamps arrive as strings.
 */
package com.vv51.vvlive.master.proto.rsp;

/**
 * 流Id信息
 */
public class MediaInfo {
    public long mediaID;
    public String mediaServerIP;
    public String agentMediaIP;
    public int agentMediaPort;
    public int minPort;
    public int maxPort;
    public String createTime;
    public String updateTime;
    public short state;
    public int isAgent;
    public short serverStatus;

    public String edgeServerIP;
    public int edgeServerMinPort;
    public int edgeServerMaxPort;
    public int useEdgeIP;

}
