/*
 * Update description from the server: channel, version, text, download URL, file sign and update
 * type. A separate private sign, set locally, lets callers keep a sign computed on their side next
 * to the one the server sent.
 */
package com.vv51.vvlive.master.proto.rsp;

public class UpdateInfo
{
	
	public String updateChannelID;

	public String updateVersion;

	public String updateInfo;

	public String updateUrl;

	public String updateFileSign;

	public int forceUpdate;

    /**
     * Starts as an empty string rather than null, and only setRealUpdateFileSign changes it;
     * nothing here compares it with updateFileSign.
     */
    private String m_strRealUpdateFileSign = "";

    public String getRealUpdateFileSign() {
        return m_strRealUpdateFileSign;
    }

    public void setRealUpdateFileSign(String m_strRealUpdateFileSign) {
        this.m_strRealUpdateFileSign = m_strRealUpdateFileSign;
    }

    public String getUpdateVersion()
	{
		return updateVersion;
	}

	public String getUpdateInfo()
	{
		return updateInfo;
	}

	public String getUpdateUrl()
	{
		return updateUrl;
	}

	public String getUpdateFileSign()
	{
		return updateFileSign;
	}

	public String getUpdateChannelID()
	{
		return updateChannelID;
	}

	/**
	 * Returns forceUpdate unchanged; compare it with the UpdateType constants, for example 1 for
	 * FORCEUPDATE.
	 */
	public int getUpdateType()
	{
		return forceUpdate;
	}

    public void setUpdateType(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }



	/**
	 * Values that forceUpdate is compared against: 0 normal, 1 forced, 2 choice.
	 */
	public static class UpdateType{
		//任意升级：0；强制升级：1；选择升级
		public static final int NORMALUPDATE = 0;
		public static final int FORCEUPDATE = 1;
		public static final int CHOICEUPDATE = 2;
	}
}
