/*
 * Network kinds, each with a lowercase label; NET_2G and NET_2G_WAP share the label "2g".
 */
package com.brivovia.payment.lib.http;

public enum NetworkType {
    WIFI("wifi"),
    NET_2G("2g"),
    NET_2G_WAP("2g"),
    NET_3G("3g"),
    UNAVAILABLE("unavailable");

    private String value;

    private NetworkType(String val)
    {
        this.value = val;
    }

    public static NetworkType fromString(String val) {
        // Matches constant names such as "WIFI", not labels such as "wifi"; any other string
        // throws IllegalArgumentException.
        return Enum.valueOf(NetworkType.class, val);
    }

    public String getValue() { return value; }
}
