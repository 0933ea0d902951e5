/*
 * Holds ARGB color constants for the payment UI, read by helpers such as Drawables. The fields are
 * public static and not final, so assigning one changes the color seen by every later read.
 */
package com.brivovia.payment.lib.ui.style;

public class Colors
{
	// Primary color
	public static int headerColor = 0xff1C1C1C;
	public static int accentColor = 0xffd1d1d1;

	// Text color
	public static int secondaryTextColor = 0xff666666;
	public static int darkTextColor = 0xff3d7dff;
	public static int hintTextColor = 0xff666666;
    public static int whiteColor = 0xffffffff;

	// Background color
	public static int overlayColor = 0xF7F0F0F0;
	public static int warningBackgroundColor = 0xffffa311;
	public static int lightBackgroundColor = 0xffffa412;

	// Misc
	public static int disabledColor = 0xff888888;
	public static int borderColor = 0xffa2690b;
    public static int highlightColor = 0xffff7a7a;
    public static int placeholderColor = 0xff888888;
}
