package com.brivovia.payment.lib.util;

/**
 * RSA签名器，QuerySigner持有它的共享实例
 */
public class RsaSigner {
}
