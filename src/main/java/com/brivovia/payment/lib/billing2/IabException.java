package com.brivovia.payment.lib.billing2;

/**
 * Thrown by IabHelper's blocking calls; carries the failed result.
 */
public class IabException extends Exception {
    private static final long serialVersionUID = 1L;

    IabResult result;

    /**
     * The message is the result's message, which already ends with the response code.
     */
    public IabException(IabResult result) {
        super(result.getMessage());
        this.result = result;
    }

    public IabResult getResult() { return result; }
}
