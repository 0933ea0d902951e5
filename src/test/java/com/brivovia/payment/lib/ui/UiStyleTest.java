/*
 * Robolectric tests for the UI style helpers. They cover a tiled background built from an asset
 * image, and a two-layer drawable whose second layer is padded by the default locale's reading
 * direction. They also cover a pressed/normal selector, spannable text built from segments, a
 * padding that shrinks at narrow widths, and an endless rotation.
 */
package com.brivovia.payment.lib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.brivovia.payment.lib.global.GlobalConfig;
import com.brivovia.payment.lib.screen.DrawableLoader;
import com.brivovia.payment.lib.ui.style.Dimens;
import com.brivovia.payment.lib.ui.style.Drawables;
import com.brivovia.payment.lib.ui.style.Locales;
import com.brivovia.payment.lib.ui.style.TextSpans;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UiStyleTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void repeatBackgroundTilesTheAssetImage() {
        // The background must be a BitmapDrawable decoded from an asset, non-empty and tiled along
        // X.
        LinearLayout layout = Drawables.createRepeatBackground(context);
        BitmapDrawable background = (BitmapDrawable) layout.getBackground();
        assertTrue(background.getBitmap().getWidth() > 0);
        assertEquals(Shader.TileMode.REPEAT, background.getTileModeX());
        assertEquals(LinearLayout.HORIZONTAL, layout.getOrientation());

        // Drawables are loaded by asset name, and a missing name gives null rather than an
        // exception.
        assertTrue(DrawableLoader.loadDrawable(context, "uc.9game.repeat_bg.png") instanceof BitmapDrawable);
        assertNull(DrawableLoader.loadDrawable(context, "missing.png"));
    }

    /**
     * Builds a 320 by 80 layer from two colour drawables and reads the padding set on its second
     * layer.
     */
    private static Rect splitPadding() {
        LayerDrawable layer = Drawables.createDividedLayer(new ColorDrawable(1), new ColorDrawable(2), 320, 80);
        Rect padding = new Rect();
        layer.getDrawable(1).getPadding(padding);
        return padding;
    }

    @Test
    public void dividedLayerPadsTheSplitOnTheReadingEnd() {
        Locale saved = Locale.getDefault();
        // This static may have been left set by another test, so it is cleared before the locale
        // checks.
        GlobalConfig.subscriberInfo = null;
        try {
            Locale.setDefault(Locale.US);
            // For left-to-right, the padding is 260 at the left and 20 at the right, with 30 top
            // and bottom. That leaves 320-260-20 = 40 wide and 80-30-30 = 20 high.
            assertEquals(new Rect(260, 30, 20, 30), splitPadding());
            assertFalse(Locales.isDefaultLocaleRtl());
            Locale.setDefault(new Locale("ar", "AE"));
            // For Arabic, left and right swap, putting the 260 on the right.
            assertEquals(new Rect(20, 30, 260, 30), splitPadding());
            assertTrue(Locales.isDefaultLocaleRtl());
        } finally {
            // The default Locale is process-wide, so it is restored even when an assertion fails.
            Locale.setDefault(saved);
        }
    }

    @Test
    public void selectorShowsThePressedDrawableWhenPressed() {
        Drawable base = new ColorDrawable(1);
        Drawable pressed = new ColorDrawable(2);
        StateListDrawable selector = Drawables.createStateSelector(base, pressed);
        // With state_pressed in the state set the pressed drawable must show, and with
        // state_enabled alone the base drawable must show.
        selector.setState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled});
        assertSame(pressed, selector.getCurrent());
        selector.setState(new int[] {android.R.attr.state_enabled});
        assertSame(base, selector.getCurrent());
    }

    /**
     * The varargs array becomes the segment's spans, and none given means an empty array.
     */
    private static TextSpans.Segment segment(String text, CharacterStyle... spans) {
        TextSpans.Segment segment = new TextSpans.Segment();
        segment.text = text;
        segment.spans = spans;
        return segment;
    }

    @Test
    public void spansCoverTheirOwnSegment() {
        CharacterStyle color = TextSpans.createColorSpan(0xffff0000);
        CharacterStyle bold = TextSpans.createStyleSpan(Typeface.BOLD);
        // The null and empty segments add no text, so Price: takes 7 characters and the styled
        // $0.99 runs from 7 to 12.
        SpannableStringBuilder text = TextSpans.buildSpannable(segment(null), segment("Price: "), segment(""),
                segment("$0.99", color, bold));
        assertEquals("Price: $0.99", text.toString());
        assertEquals(7, text.getSpanStart(color));
        assertEquals(12, text.getSpanEnd(bold));
        // Each span is attached once, so each type is found exactly once over the whole text.
        assertEquals(1, text.getSpans(0, 12, ForegroundColorSpan.class).length);
        assertEquals(1, text.getSpans(0, 12, StyleSpan.class).length);
    }

    @Test
    public void paddingAndRotation() {
        // 299 is expected to give 2 and 300 the default padding.
        assertEquals(2, Dimens.getCompactPadding(299));
        assertEquals(Dimens.defaultPadding, Dimens.getCompactPadding(300));

        View view = new View(context);
        // startRotation must attach to the view a RotateAnimation that repeats forever.
        Drawables.startRotation(view);
        RotateAnimation rotation = (RotateAnimation) view.getAnimation();
        assertEquals(RotateAnimation.INFINITE, rotation.getRepeatCount());
    }
}
