/*
 * Holds one set of integer send-side counters plus a live id, filled through plain setters and
 * turned into a JSON object string by toString. No value is checked, and every int field stays 0
 * until it is set.
 */
package com.vv51.vvlive.mediaclient.report;

public class BwFullReportInfo{

	/**
	 * liveId is a long, unlike the int counters, and is reached only through its getter and
	 * setter.
	 */
	private long liveId;
	private int sendCount;
	private int sendByte;
	private int lostCount;
	private int reqLostCount;
	private int sendReqLostCount;
	private int rejectRepair;

	public int getSendCount() {
		return sendCount;
	}

	public void setSendCount(int sendCount) {
		this.sendCount = sendCount;
	}

	public int getSendByte() {
		return sendByte;
	}

	public void setSendByte(int sendByte) {
		this.sendByte = sendByte;
	}

	public int getLostCount() {
		return lostCount;
	}

	public void setLostCount(int lostCount) {
		this.lostCount = lostCount;
	}

	public int getReqLostCount() {
		return reqLostCount;
	}

	public void setReqLostCount(int reqLostCount) {
		this.reqLostCount = reqLostCount;
	}

	public int getSendReqLostCount() {
		return sendReqLostCount;
	}

	public void setSendReqLostCount(int sendReqLostCount) {
		this.sendReqLostCount = sendReqLostCount;
	}

	public int getRejectRepair() {
		return rejectRepair;
	}

	public void setRejectRepair(int rejectRepair) {
		this.rejectRepair = rejectRepair;
	}

	public long getLiveId() {
		return liveId;
	}

	public void setLiveId(long liveId) {
		this.liveId = liveId;
	}

	@Override
	public String toString() {
		// The six int counters are written in declaration order and liveId is left out of the
		// string, so a freshly built object prints
		// {"sendCount":0,"sendByte":0,...,"rejectRepair":0}.
		return String.format("{\"sendCount\":%d,\"sendByte\":%d,\"lostCount\":%d,\"reqLostCount\":%d,\"sendReqLostCount\":%d,\"rejectRepair\":%d}",
				sendCount, sendByte, lostCount, reqLostCount, sendReqLostCount, rejectRepair);
	}
}
