/*
 * Wraps an ISO currency code string exactly as given, unchecked; the code is fixed once the object
 * is created.
 */
package com.brivovia.payment.lib.model;

import java.io.Serializable;

/**
 * 货币信息，按ISO货币代码创建
 */
public class CurrencyInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String code;

    private CurrencyInfo(String code) {
        this.code = code;
    }

    public static CurrencyInfo fromCode(String code) {
        return new CurrencyInfo(code);
    }
}
