/*
 * Parses a decimal int, returning defaultValue when parsing fails, including for null, empty or
 * out-of-range text.
 */
package com.brivovia.payment.lib.screen;

public class IntParser
{
  public static int parseIntOrDefault(String value, int defaultValue)
  {
    int ret;
    try {
      ret = Integer.parseInt(value);
    } catch (Exception e) {
      e.printStackTrace();
      ret = defaultValue;
    }
    return ret;
  }
}
