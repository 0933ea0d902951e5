/*
 * Lists the two log destinations; fromName needs the exact constant name and throws for any other.
 */
package com.brivovia.payment.lib.logger;

public enum LogSink
{
	FILE, DATABASE;
	public static LogSink fromName(String v)
	{
		return Enum.valueOf(LogSink.class, v);
	}
}
