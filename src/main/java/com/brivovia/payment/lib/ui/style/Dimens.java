/*
 * Fixed text sizes and spacing, plus helpers that choose or scale padding from a width.
 */
package com.brivovia.payment.lib.ui.style;

import com.brivovia.payment.lib.screen.DeviceUtils;

public class Dimens
{
	public static final float subtitleTextSize = 17.0f;
	public static final float captionTextSize = 17f;
	public static final float titleTextSize = 17.5f;
	public static final float headingTextSize = 18.5f;
	/**
	 * bodyTextSize follows titleTextSize, so changing the title size changes both.
	 */
	public static final float bodyTextSize = titleTextSize;

	public static final int defaultSpacing = 6;
	public static final int defaultPadding = 6;
	
    public static int getCompactPadding(int desiredWidth)
    {
        // Widths below 300 get padding 2, and 300 or more get defaultPadding; for example, 299
        // gives 2 and 300 gives 6.
        return (desiredWidth < 300) ? 2 : defaultPadding;
    }

    public static int scaleMedium(int width)
    {
        return DeviceUtils.scale(65, width);
    }
    
    public static int scaleLarge(int width)
    {
        return DeviceUtils.scale(75, width);
    }
}
