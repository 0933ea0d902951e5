/*
 * Builds one styled string from ordered segments, placing each segment's spans over exactly that
 * segment's characters in the joined text.
 */
package com.brivovia.payment.lib.ui.style;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class TextSpans
{

	public static class Segment
	{
		public String text;
		public CharacterStyle[] spans;
	}

	public static SpannableStringBuilder buildSpannable(Segment... segments)
	{
		String base = "";
		for (int i = 0; i < segments.length; i++)
		{
			// A null text adds nothing, as it adds no span offsets below.
			base += segments[i].text == null ? "" : segments[i].text;
		}
		SpannableStringBuilder ssb = new SpannableStringBuilder(base);
		// stop tracks the end offset of the text placed so far; for example, segments "ab" and
		// "cde" get spans on 0 to 2 and 2 to 5.
		int stop = 0;
		for (int i = 0; i < segments.length; i++)
		{
			// Empty or null texts are skipped, so their spans array is never read, but every
			// non-empty segment needs a non-null spans array.
			if (!TextUtils.isEmpty(segments[i].text))
			{
				int start = stop;
				stop = start + segments[i].text.length();
				for (int j = 0; j < segments[i].spans.length; j++)
				{
					// EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of a segment
					// outside its spans.
					ssb.setSpan(segments[i].spans[j], start, stop,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return ssb;
	}

	public static CharacterStyle createColorSpan(int color)
	{
		return new ForegroundColorSpan(color);
	}

	public static CharacterStyle createSizeSpan(int size)
	{
		return new AbsoluteSizeSpan(size);
	}

	public static CharacterStyle createStyleSpan(int style)
	{
		return new StyleSpan(style);
	}
}
