package com.brivovia.payment.lib.callback;

/**
 * 回调实体
 */
public interface Callback {
	/**
	 * 回调
	 */
	public void call(Object... args);
}
