/*
 * Generic callback that hands back an integer result code and a typed value.
 */
package com.brivovia.payment.lib.global;

public interface UniversalCallback<T> {
    public static final int DEFAULT = -2;

    public void callback(Integer resultCode, T returnValue);
}
