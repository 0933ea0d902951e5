/*
 * Exception carrying a numeric error code in a public final field beside its message.
 */
package com.brivovia.payment.sdk;

/**
 * SDK错误，带有错误码
 */
public class SDKError extends Exception {
	private static final long serialVersionUID = 1L;

	public final int code;

	public SDKError(String message, int code) {
		super(message);
		this.code = code;
	}
}
