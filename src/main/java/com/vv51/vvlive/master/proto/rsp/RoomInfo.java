package com.vv51.vvlive.master.proto.rsp;

public class RoomInfo {
	public int state;
	/**
	 * createTime and updateTime are Strings here, not long as in LiveInfo.
	 */
	public String createTime;
	public String updateTime;
	public String serverIP; 	//房间服务器IP,DNS
	public int roomPort;		//房间服务器端口
	public int agentPort;		//房间省服务器端口
	public String agentIP;		//房间省服务器IP，DNS
	public short serverStatus;//房间服务器状态
	public short isAgent;		//是否启用代理
	public int qos;
	public int encryptType; //头部加密类型 0：加密头部不加密数据  1：加密头部加密数据
	public int agentEncryptType; //(0:代理不加密数据 ; 1:代理加密数据 ;其它：代理不加密数据)
	public String encryptKey;	//用于加密的key
	public String agentEncryptKey; //用于代理解密的key(密钥不可用，用于前端替换加密类型为1的加密key)
    public short fansRankState; //星级状态
    public short fansRankMonthState; //贵族状态
}
