/*
 * Lists the two storage places; fromName needs the exact constant name and throws for any other.
 */
package com.brivovia.payment.lib.logger;

public enum LogStorage
{
	INTERNAL, SDCARD;
	public static LogStorage fromName(String v)
	{
		return Enum.valueOf(LogStorage.class, v);
	}
}
