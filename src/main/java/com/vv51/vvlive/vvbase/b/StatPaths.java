package com.vv51.vvlive.vvbase.b;

import com.vv51.vvlive.vvbase.FileUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

public class StatPaths
{
	public static void setBaseDir(String dir)
	{
		baseDir = dir;
	}

	private static String baseDir;
	
	private static final Logger2 LOG = Logger2.getLogger(StatPaths.class);

	/**
	 * Appends the event to the module's cache file, which the spectator service uploads later.
	 */
	public static void logInfo(String module, String message)
	{
		FileUtils.writeLine(resolvePath(module), message, true);
	}

	/**
	 * Appends an event whose upload failed to the module's cache file.
	 */
	public static void logWarn(String module, String message)
	{
		LOG.warn("cached " + module + " event");
		FileUtils.writeLine(resolvePath(module), message, true);
	}

	public static String resolvePath(String module)
	{
		// Before setBaseDir(), baseDir is null and the result starts with "null/".
		return baseDir + "/" + module;
	}

}
