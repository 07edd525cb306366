/*
 * Holds static log entry points at five levels, each with a plain form and a tagged form, plus
 * verbose forms that take an exception. Callers may call them anywhere, but any message string is
 * still built before the call.
 */
package com.lanvedex.client.zhilin.util;

/**
 * Logging is disabled: every method is a no-op.
 */
public class Logger{

	private final static String logTag = "AppLog-->";
	private final static String logPrefix = "-->";

	public static void verbose(String message){
	}

	public static void verboseMessage(String tag, String message){
	}


	public static void verboseException(String message, Exception ex){
	}


	public static void verboseMessageException(String tag, String message, Exception ex){
	}


	public static void debug(String message){
	}

	public static void debugMessage(String tag, String message){
	}

	public static void info(String message){
	}

	public static void infoMessage(String tag, String message){
	}

	public static void warn(String message){
	}

	public static void warnMessage(String tag, String message){
	}

	public static void error(String message){
	}

	public static void errorMessage(String tag, String message){
	}

}
