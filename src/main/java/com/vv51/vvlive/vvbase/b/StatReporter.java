/*
 * Dispatches statistics events for one module, each as a StatUploadTask run on an executor
 * supplied later. Until setExecutor is called, tasks wait in a lock-free FIFO queue. Once an
 * executor exists, queued tasks are handed to it before any new task, which keeps report order.
 * Network type and server time are static, so every reporter shares the values last set through
 * any of them, and tasks read those values when they run, not when they are reported.
 */
package com.vv51.vvlive.vvbase.b;

import android.app.Application;
import android.content.Context;

import com.squareup.okhttp.MediaType;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.util.NtpTimeSync;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class StatReporter
{

	public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

	private static final Logger2 LOG = Logger2.getLogger(StatReporter.class);

	private boolean enabled = true;

	private volatile ThreadPoolExecutor executor = null;

	/**
	 * 任务队列
	 */
	private ConcurrentLinkedQueue<Runnable> pendingTasks = new ConcurrentLinkedQueue<Runnable>();

	/**
	 * 网络状态
	 */
	private static NetworkUtils.NetworkType networkType = NetworkUtils.NetworkType.NET_TYPE_UNKNOWN;

	private static long serverTime;

	private String appId;

	private Context context;

	/**
	 * Keeps the application context, because reporters stay in SpectatorManager's map for the life
	 * of the process.
	 */
	public StatReporter(String appId, Context context)
	{
		this.appId = appId;
		if (context instanceof Application)
		{
			this.context = context;
		}
		else
		{
			this.context = context.getApplicationContext();
		}
	}
	
	public static long getServerTime()
	{
		return StatReporter.serverTime;
	}
	
	public static void setServerTime(long serverTime)
	{
		StatReporter.serverTime = serverTime;
	}

	/**
	 * 设置线程池
	 * 
	 * @param executor
	 */
	public void setExecutor(ThreadPoolExecutor executor)
	{
		this.executor = executor;
		// Flushing right after the assignment hands over any events reported before an executor
		// existed.
		flushPendingTasks();
	}

	/**
	 * 设置网络状态
	 * 
	 * @param networkType
	 */
	public void setNetworkType(NetworkUtils.NetworkType networkType)
	{
		StatReporter.networkType = networkType;
	}
	
	/**
	 * 获取网络状态
	 * @return
	 */
	public static NetworkUtils.NetworkType getNetworkType()
	{
		return StatReporter.networkType;
	}

	/**
	 * 上报事件
	 * 
	 * @param eventKey
	 * @param value
	 */
	public void report(String eventKey, JSONObject value)
	{
		report(eventKey, value, false);
	}

	/**
	 * 上报事件
	 * 
	 * @param eventKey
	 * @param value
	 * @param synchronous
	 */
	public void report(String eventKey, JSONObject value, boolean synchronous)
	{
		if (eventKey == null)
		{
			LOG.warn("invalid k!!!");
			return;
		}

		if (value == null)
		{
			LOG.warn("invalid v!!!");
			return;
		}
		LOG.debug("report key = " + eventKey + "; value = " + value.toString());
		// The event time is taken now, from NTP-corrected time, even if the task runs much later.
		long timestamp = NtpTimeSync.getSyncedTimeMillis();
        StatUploadTask uploadTask = new StatUploadTask(context, appId, eventKey, value, timestamp, true);
        if (executor != null) {
			// Flushing first keeps earlier queued events ahead of this one on the executor.
			flushPendingTasks();

			LOG.info((Object) "statistic to executor.");
			executor.execute(uploadTask);
		} else {
			LOG.info((Object) "statistic to queue.");
			pendingTasks.offer(uploadTask);
			// An executor set while this task was being queued must still receive it.
			if (executor != null) {
				flushPendingTasks();
			}
		}

		// 等待缓存的数量
		LOG.info((Object) ("statistic queue size = " + pendingTasks.size()));
	}

	private void flushPendingTasks() {
		if (executor == null) {
			LOG.warn("mExecutor is null object.");
			return;
		}

		if (pendingTasks.isEmpty()) {
			return;
		}

		LOG.info((Object) ("statistic poll queue : " + pendingTasks.size()));

		while (true) {
			// poll drains until the queue is empty, including tasks other threads add during the
			// loop, and executes each in FIFO order.
			Runnable rr = pendingTasks.poll();
			if (rr != null)
				executor.execute(rr);
			else
				break;
		}
	}

    /**
     * Builds the JSON text of one event from the id, module, event time as gmt,
     * NetworkUtils.emptyText as isp, the key, the caller's value object and the network type. On a
     * JSONException it prints the trace and returns an empty string.
     */
    public static String buildPayload(Long someId, String appId,
                                      Long timestamp, String eventKey, JSONObject value,
                                      NetworkUtils.NetworkType type)
    {
        String result = "";
        JSONObject realValue = new JSONObject();
        try
        {
            JSONObject params = new JSONObject();
            params.put("userID", someId);
            params.put("module", appId);
            params.put("gmt", timestamp);
            params.put("isp", NetworkUtils.emptyText);
            params.put("evtKey", eventKey);
            params.put("value", value);
            params.put("network", type);
            result = params.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }
}
