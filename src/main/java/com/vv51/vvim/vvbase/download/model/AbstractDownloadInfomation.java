/*
 * Holds the bookkeeping for one download (state, type, retry count, priority, byte counts and a
 * timestamp) plus a typed Parcelable payload, and moves it across a Parcel. The parcel constructor
 * reads the fields in exactly the order writeToParcel writes them. A subclass supplies readPayload
 * to rebuild the payload. Hashing uses only the type and timestamp.
 */
package com.vv51.vvim.vvbase.download.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbstractDownloadInfomation<T extends Parcelable> implements Parcelable {

	/**
	 * Starts true. It is written to the parcel as one byte, 1 or 0, and any nonzero byte reads
	 * back as true.
	 */
	private boolean enabled = true;
	
	private int state;

	private int type;

	private int retryCount;

	private int priority;

	private long totalBytes;

	private long downloadedBytes;

	private long timestamp;

	private T payload;

	public AbstractDownloadInfomation(int type, T payload) {
		this.type = type;
		this.payload = payload;
	}

	/**
	 * Reads must match writeToParcel field for field; adding or reordering a field on one side
	 * only shifts every later value.
	 */
	protected AbstractDownloadInfomation(Parcel in) {
		this.enabled = in.readByte() != 0;
		this.state = in.readInt();
		this.type = in.readInt();
		this.retryCount = in.readInt();
		this.priority = in.readInt();
		this.totalBytes = in.readLong();
		this.downloadedBytes = in.readLong();
		this.timestamp = in.readLong();
		// Read last because the payload is written last with writeParcelable, and the subclass
		// must read it back in that form.
		this.payload = readPayload(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (this.enabled ? 1 : 0));
		dest.writeInt(this.state);
		dest.writeInt(this.type);
		dest.writeInt(this.retryCount);
		dest.writeInt(this.priority);
		dest.writeLong(this.totalBytes);
		dest.writeLong(this.downloadedBytes);
		dest.writeLong(this.timestamp);
		dest.writeParcelable(this.payload, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	public int hashCode() {
		// Two items with the same type and timestamp hash alike whatever their other fields hold;
		// for example, type 2 and timestamp 1500 hash the string "2_1500".
		return String.format("%d_%d", getType(), getTimestamp()).hashCode();
	}

	public boolean getEnabled() {
		return enabled;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public long getTotalBytes() {
		return totalBytes;
	}

	public void setTotalBytes(long totalBytes) {
		this.totalBytes = totalBytes;
	}

	public long getDownloadedBytes() {
		return downloadedBytes;
	}

	public void setDownloadedBytes(long downloadedBytes) {
		this.downloadedBytes = downloadedBytes;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public T getPayload() {
		return payload;
	}

	public void setPayload(T payload) {
		this.payload = payload;
	}

	/**
	 * Called from the parcel constructor before any subclass fields are set, so it can rely only
	 * on the Parcel.
	 */
	protected abstract T readPayload(Parcel in);

}
