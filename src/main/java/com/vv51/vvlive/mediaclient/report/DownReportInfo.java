/*
 * Collects receive-side statistics for one stream: ids, a mic index, several int values, a media
 * address, and two Stat blocks for audio and video that share one counter layout. The constructor
 * creates both blocks, so callers can fetch them with getAudioStat or getVideoStat and fill
 * counters in place without allocating anything. toString flattens selected counters from both
 * blocks into one JSON object string, reading the Stat fields directly rather than through the
 * getters.
 */
package com.vv51.vvlive.mediaclient.report;

public class DownReportInfo{

	private long liveId;
	private long userId;
	private int micIndex;

	private int aqvgTtl;
	private int maxTtl;
	private int abfinished;
	private int abspeak;
	private long zhuboId;
	private String mediaIp;

	/**
	 * Both references start non-null from the constructor; replacing one with null through its
	 * setter makes toString throw NullPointerException when it reads that block's fields.
	 */
	private Stat audioStat;
	private Stat videoStat;
	
	/**
	 * Stat is a non-static inner class, so code outside this class can create one only through an
	 * existing DownReportInfo, as in outer.new Stat(); the constructor below relies on the
	 * implicit this.
	 */
	public class Stat{
		private int statTime;
		private int recvPackets;
		private int lostPackets;
		private int reqLostPackets;
		private int uniReqLostPackets;
		private int invalidPackets;
		private int repeatPackets;
		private int lostPackNotify;
		private int aheadReqLost;
		private int fastReqLost;
		private int abandonReqLost;
		/**
		 * Each Stat has frame counters, but toString reads them only from videoStat, so the audio
		 * block's values are stored and never printed.
		 */
		private int totalVideoFrame;
		private int validVideoFrame;
		private int beginNewData;
		
		public int getStatTime() {
			return statTime;
		}

		public void setStatTime(int statTime) {
			this.statTime = statTime;
		}

		public int getRecvPackets() {
			return recvPackets;
		}

		public void setRecvPackets(int recvPackets) {
			this.recvPackets = recvPackets;
		}

		public int getLostPackets() {
			return lostPackets;
		}

		public void setLostPackets(int lostPackets) {
			this.lostPackets = lostPackets;
		}

		public int getReqLostPackets() {
			return reqLostPackets;
		}

		public void setReqLostPackets(int reqLostPackets) {
			this.reqLostPackets = reqLostPackets;
		}

		public int getUniReqLostPackets() {
			return uniReqLostPackets;
		}

		public void setUniReqLostPackets(int uniReqLostPackets) {
			this.uniReqLostPackets = uniReqLostPackets;
		}

		public int getInvalidPackets() {
			return invalidPackets;
		}

		public void setInvalidPackets(int invalidPackets) {
			this.invalidPackets = invalidPackets;
		}

		public int getRepeatPackets() {
			return repeatPackets;
		}

		public void setRepeatPackets(int repeatPackets) {
			this.repeatPackets = repeatPackets;
		}

		public int getLostPackNotify() {
			return lostPackNotify;
		}

		public void setLostPackNotify(int lostPackNotify) {
			this.lostPackNotify = lostPackNotify;
		}

		public int getAheadReqLost() {
			return aheadReqLost;
		}

		public void setAheadReqLost(int aheadReqLost) {
			this.aheadReqLost = aheadReqLost;
		}

		public int getFastReqLost() {
			return fastReqLost;
		}

		public void setFastReqLost(int fastReqLost) {
			this.fastReqLost = fastReqLost;
		}

		public int getAbandonReqLost() {
			return abandonReqLost;
		}

		public void setAbandonReqLost(int abandonReqLost) {
			this.abandonReqLost = abandonReqLost;
		}

		public int getTotalVideoFrame() {
			return totalVideoFrame;
		}

		public void setTotalVideoFrame(int totalVideoFrame) {
			this.totalVideoFrame = totalVideoFrame;
		}

		public int getValidVideoFrame() {
			return validVideoFrame;
		}

		public void setValidVideoFrame(int validVideoFrame) {
			this.validVideoFrame = validVideoFrame;
		}

		public int getBeginNewData() {
			return beginNewData;
		}

		public void setBeginNewData(int beginNewData) {
			this.beginNewData = beginNewData;
		}
		
	}
	
	/**
	 * Allocating both blocks here lets toString run on a freshly built object, printing 0 for
	 * every counter.
	 */
	public DownReportInfo(){
		audioStat = new Stat();
		videoStat = new Stat();
	}

	public long getLiveId() {
		return liveId;
	}

	public void setLiveId(long liveId) {
		this.liveId = liveId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getZhuboId() {
		return zhuboId;
	}

	public void setZhuboId(long zhuboId) {
		this.zhuboId = zhuboId;
	}

	public int getMicIndex() {
		return micIndex;
	}

	public void setMicIndex(int micIndex) {
		this.micIndex = micIndex;
	}

	public int getAqvgTtl() {
		return aqvgTtl;
	}

	public void setAqvgTtl(int aqvgTtl) {
		this.aqvgTtl = aqvgTtl;
	}

	public int getMaxTtl() {
		return maxTtl;
	}

	public void setMaxTtl(int maxTtl) {
		this.maxTtl = maxTtl;
	}

	public int getAbfinished() {
		return abfinished;
	}

	public void setAbfinished(int abfinished) {
		this.abfinished = abfinished;
	}

	public int getAbspeak() {
		return abspeak;
	}

	public void setAbspeak(int abspeak) {
		this.abspeak = abspeak;
	}
	
	public String getMediaIp() {
		return mediaIp;
	}

	public void setMediaIp(String mediaIp) {
		this.mediaIp = mediaIp;
	}

	public Stat getAudioStat() {
		return audioStat;
	}

	public void setAudioStat(Stat audioStat) {
		this.audioStat = audioStat;
	}

	public Stat getVideoStat() {
		return videoStat;
	}

	public void setVideoStat(Stat videoStat) {
		this.videoStat = videoStat;
	}

	@Override
	public String toString() {
		// The argument list must match the %d placeholders in order: four ids (zhuboId before
		// userId), five audio packet counters, five video packet counters, the two video frame
		// counters, then abfinished, seventeen values in all. aqvgTtl, maxTtl, abspeak, mediaIp,
		// and Stat counters such as statTime or repeatPackets are left out of the string.
		return String.format("{\"liveid\":%d,\"zhuboid\":%d,\"userid\":%d,\"micIndex\":%d,"+
				"\"a_recv\":%d,\"a_lost\":%d,\"a_reqlost\":%d,\"a_reqlostuni\":%d,\"a_lostnotify\":%d,"+
				"\"v_recv\":%d,\"v_lost\":%d,\"v_reqlost\":%d,\"v_reqlostuni\":%d,\"v_lostnotify\":%d,"+
				"\"v_totalframe\":%d,\"v_validframe\":%d, \"abfinished:\":%d}",
				liveId, zhuboId, userId, micIndex, 
				audioStat.recvPackets, audioStat.lostPackets, audioStat.reqLostPackets, audioStat.uniReqLostPackets,
				audioStat.lostPackNotify,
				videoStat.recvPackets, videoStat.lostPackets, videoStat.reqLostPackets, videoStat.uniReqLostPackets,
				videoStat.lostPackNotify,
				videoStat.totalVideoFrame, videoStat.validVideoFrame,
				abfinished);
	}
	
	
}
