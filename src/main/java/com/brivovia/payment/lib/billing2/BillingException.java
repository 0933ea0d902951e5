package com.brivovia.payment.lib.billing2;

/**
 * Custom exception for in-app billing errors.
 * 
 */
public class BillingException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Carries a message describing the billing failure.
	 */
	public BillingException(String msg) {
		super(msg);
	}

	public BillingException() {
	}
}
