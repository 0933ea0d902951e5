package com.brivovia.payment.lib.billing2;

/**
 * The result of a billing operation: the billing response code and a message. Response 0 is
 * success.
 */
public class IabResult {
    int response;
    String message;

    public IabResult(int response, String message) {
        this.response = response;
        // The code is appended to the message. For example, new IabResult(7, "Item already owned:
        // gem") gives "Item already owned: gem (response: 7)".
        this.message = message + " (response: " + response + ")";
    }

    public int getResponse() { return response; }
    public String getMessage() { return message; }
    public boolean isSuccess() { return response == IabHelper.BILLING_RESPONSE_RESULT_OK; }
    public boolean isFailure() { return !isSuccess(); }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}
