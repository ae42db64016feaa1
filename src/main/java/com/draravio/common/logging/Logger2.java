/*
 * Tagged logger front end: each debug, info, warn or error call is forwarded with the logger's
 * fixed tag to the LogSink chosen by its factory, and the sink's int result is returned. The
 * factories build a fresh instance on every call, bound to either the registry's primary or its
 * secondary wrapper. The static debug flag is shared by the whole process, and no method here
 * reads it.
 */
package com.draravio.common.logging;

import com.draravio.logging.registry.LoggerRegistry;
import com.draravio.logging.sink.LogSink;

/**
 *
 * 带标签的logger<br/>
 * 通过setSecondarySink可设置第二接收器
 *
 */
public final class Logger2 {

	/**
	 * Set by DnsResolver.init; the resolver checks it before it builds its costlier debug output.
	 */
	public static boolean debugEnabled;

	private final String tag;

	/**
	 * Holds the registry's delegating wrapper, not a concrete sink, so setSecondarySink also
	 * redirects loggers created before it was called.
	 */
	private LogSink sink;

	public static Logger2 getLogger(String tag) {
		return new Logger2(tag, LoggerRegistry.getPrimarySink());
	}

	public static Logger2 getLogger(Class clazz) {
		// The tag is the fully qualified class name, e.g. com.draravio.logging.sink.FileLogSink.
		return getLogger(clazz.getName());
	}

	// 使用辅助Logger请使用此函数来获取
	public static Logger2 getSecondaryLogger(String tag) {
		return new Logger2(tag, LoggerRegistry.getSecondarySink());
	}

	public static Logger2 getSecondaryLogger(Class clazz) {
		return getSecondaryLogger(clazz.getName());
	}

	public static void setDebug(boolean debug) {
		debugEnabled = debug;
	}

	private Logger2(String tag, LogSink sink) {
		this.tag = tag;
		this.sink = sink;
	}

	public int debug(Object message) {
		return sink.debug(tag, message);
	}

	public int debug(String format, Object... objs) {
		return sink.debug(tag, format, objs);
	}

	public int info(Object message) {
		return sink.info(tag, message);
	}

	public int info(String format, Object... objs) {
		return sink.info(tag, format, objs);
	}

	public int warn(Object message) {
		return sink.warn(tag, message);
	}

	public int warn(String format, Object... objs) {
		return sink.warn(tag, format, objs);
	}

	public int error(Throwable tr, String format, Object... objs) {
		return sink.error(tag, tr, format, objs);
	}

	public int error(Object message) {
		return sink.error(tag, message);
	}
}
