/*
 * Decides right-to-left handling from locales. isRtlLocale checks the Unicode directionality of a
 * display name's first character, while usesRtlLayout checks for Arabic and
 * GlobalConfig.subscriberInfo.
 */
package com.brivovia.payment.lib.ui.style;

import android.text.TextUtils;

import com.brivovia.payment.lib.global.GlobalConfig;

import java.util.Locale;

public class Locales
{
	public static boolean isRtlLocale(Locale l)
	{
		// getDisplayName() renders the name in the default locale's language, so for a non-default
		// locale the answer follows the default's script; Arabic seen from an English default
		// gives "Arabic" and false.
		byte direction = Character.getDirectionality(l.getDisplayName().charAt(0));
		return direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT
				|| direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
	}
	
	public static boolean isDefaultLocaleRtl()
	{
		return isRtlLocale(Locale.getDefault());
	}

	public static boolean usesRtlLayout()
	{
		try
		{
			// Arabic uses RTL unless the configured value starts with "2."
			String language = Locale.getDefault().getLanguage();
			if (!TextUtils.isEmpty(language))
			{
				if (language.equalsIgnoreCase("ar"))
				{
					if (!TextUtils.isEmpty(GlobalConfig.subscriberInfo))
					{
						if(!GlobalConfig.subscriberInfo.startsWith("2.")){
							return true;
						}else{
							return false;
						}
					}else {
						return true;
					}
				}
				else
				{
					return false;
				}
			}
		}
		catch (Exception e)
		{
		}
		// Non-empty, non-Arabic languages return earlier, so this line covers an empty language
		// and any caught exception.
		return false;
	}
}
