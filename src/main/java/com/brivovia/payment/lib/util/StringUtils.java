/*
 * Null-tolerant emptiness checks; a string of spaces counts as not empty.
 */
package com.brivovia.payment.lib.util;

/**
 * 字符串工具
 */
public class StringUtils {

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}
}
