package com.vv51.vvlive.vvbase.b;

import com.vv51.vvlive.vvbase.log.Logger2;

public class StatPaths
{
	public static void setBaseDir(String dir)
	{
		baseDir = dir;
	}

	private static String baseDir;
	
	private static final Logger2 LOG = Logger2.getLogger(StatPaths.class);

	public static void logInfo(String module, String message)
	{
	}

	public static void logWarn(String module, String message)
	{
	}

	public static String resolvePath(String module)
	{
		// Before setBaseDir(), baseDir is null and the result starts with "null/".
		return baseDir + "/" + module;
	}

}
