/*
 * Holds one country code read from a ResourceStrings value, with surrounding whitespace trimmed;
 * instances are immutable and serializable.
 */
package com.brivovia.payment.lib.model;

import java.io.Serializable;

/**
 * 国家信息，由ResourceStrings中按MCC保存的值解析而来
 */
public class CountryInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String countryCode;

    private CountryInfo(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * The value is the ISO country code, e.g. "IN".
     */
    public static CountryInfo parse(String value) {
        // A null value throws NullPointerException from trim.
        return new CountryInfo(value.trim());
    }

    public String getCountryCode() {
        return countryCode;
    }
}
