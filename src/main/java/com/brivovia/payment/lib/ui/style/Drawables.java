/*
 * Factory methods that build view backgrounds in code: stroked boxes, fully or partly rounded
 * fills, a state selector, layered dividers, a tiled asset background and a spinning animation.
 * Each call creates new drawable objects, so no result is shared between views. Colors come from
 * arguments, from the Colors fields or from literals, and createDividedLayer asks Locales whether
 * to mirror its padding for right-to-left layouts.
 */
package com.brivovia.payment.lib.ui.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.brivovia.payment.lib.screen.DeviceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Drawables
{
	/**
	 * The stroke width is in pixels, as GradientDrawable takes it, and the corners stay square.
	 */
	public static GradientDrawable createStrokedBox(int fillColor, int strokeColor, int strokeSize)
	{
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(fillColor);
		bg.setStroke(strokeSize, strokeColor);
		return bg;
	}

	public static GradientDrawable createRoundedStrokedBox(int fillColor, int strokeColor,
			int strokeSize, int radius)
	{
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(fillColor);
		bg.setStroke(strokeSize, strokeColor);
		bg.setCornerRadius(radius);
		return bg;
	}

	/**
	 * Stacks first, a transparent spacer and second as layers of one LayerDrawable. A null first
	 * or second is left out, which shifts the indices of the remaining layers. Because
	 * LayerDrawable nests each layer's padding into the layers above it, second is drawn inside
	 * the band left by the spacer's padding.
	 */
	public static LayerDrawable createDividedLayer(Drawable first, Drawable second, int width,
			int height)
	{
		ArrayList<Drawable> drawables = new ArrayList<Drawable>();
		ShapeDrawable split = new ShapeDrawable(new RectShape());
		split.getPaint().setColor(Color.TRANSPARENT);

		// Vertical padding is 3/8 of the height on each side; horizontal
		// padding is measured in 32nds of the width.
		int yPadding = (height * 3) / 8;
		// For width 320 and height 80, unitWidth is 10 and yPadding is 30. In LTR the spacer is
		// padded 260 on the left and 20 on the right, leaving a band 40 wide and 20 tall near the
		// right edge. width/32 truncates, so width 100 gives a unit of 3.
		int unitWidth = (width / 32);
		// For RTL the left and right padding swap, so the band sits near the left edge instead.
		if (!Locales.usesRtlLayout())
		{
			split.setPadding(width - unitWidth * 6, yPadding, unitWidth * 2, yPadding);
		}
		else
		{
			split.setPadding(unitWidth * 2, yPadding, width - unitWidth * 6, yPadding);
		}

		if (first != null)
		{
			drawables.add(first);
		}
		if (split != null)
		{
			drawables.add(split);
		}
		if (second != null)
		{
			drawables.add(second);
		}

		return new LayerDrawable(drawables.toArray(new Drawable[drawables.size()]));
	}

	public static ShapeDrawable createTopRoundedShape()
	{
		// Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
		// the two top corners get radius 12; the fill is headerColor.
		RoundRectShape topRounded = new RoundRectShape(new float[] { 12, 12, 12, 12, 0, 0, 0, 0 },
				null, null);
		ShapeDrawable rectShape = new ShapeDrawable(topRounded);
		rectShape.getPaint().setColor(Colors.headerColor);
		rectShape.getPaint().setStyle(Paint.Style.FILL);
		return rectShape;
	}

	public static ShapeDrawable createRoundedShape(int bgColor)
	{

		RoundRectShape rounded = new RoundRectShape(
				new float[] { 12, 12, 12, 12, 12, 12, 12, 12 }, null, null);
		ShapeDrawable rectShape = new ShapeDrawable(rounded);
		rectShape.getPaint().setColor(bgColor);
		rectShape.getPaint().setStyle(Paint.Style.FILL);
		return rectShape;
	}

	/**
	 * Applies the same radius to both axes of all four corners, which makes this the adjustable
	 * form of createRoundedShape.
	 */
	public static ShapeDrawable createRoundedShapeWithRadius(int bgColor, int radius)
	{
		float[] outer = new float[] { radius, radius, radius, radius, radius, radius, radius,
				radius };
		RoundRectShape rounded = new RoundRectShape(outer, null, null);
		ShapeDrawable rectShape = new ShapeDrawable(rounded);
		rectShape.getPaint().setColor(bgColor);
		rectShape.getPaint().setStyle(Paint.Style.FILL);
		return rectShape;
	}

	/**
	 * StateListDrawable uses the first entry whose states all match, so order matters. Any focused
	 * or pressed view gets pressed before the enabled entry can match, and the final empty array
	 * matches every remaining state with base.
	 */
	public static StateListDrawable createStateSelector(Drawable base, Drawable pressed)
	{
		StateListDrawable bg = new StateListDrawable();
		bg.addState(
				new int[] { android.R.attr.state_enabled, android.R.attr.state_focused },
				pressed);
		bg.addState(
				new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled },
				pressed);
		bg.addState(new int[] { android.R.attr.state_focused }, pressed);
		bg.addState(new int[] { android.R.attr.state_pressed }, pressed);
		bg.addState(new int[] { android.R.attr.state_enabled }, base);
		bg.addState(new int[] {}, base);
		return bg;
	}
	
	/**
	 * Tiles an asset bitmap horizontally across a new LinearLayout. Both bitmap sides are passed
	 * to DeviceUtils.scale with the shorter screen side, so the tile size does not change on
	 * rotation.
	 */
	public static LinearLayout createRepeatBackground(Context context) {
		LinearLayout repeatHint = null;
		Bitmap bitmap = null;
		WindowManager wManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int DEVICE_WIDTH = wManager.getDefaultDisplay().getWidth();
		int DEVICE_HEIGHT = wManager.getDefaultDisplay().getHeight();
		int layoutWidth = DEVICE_WIDTH < DEVICE_HEIGHT ? DEVICE_WIDTH
				: DEVICE_HEIGHT;
		repeatHint = new LinearLayout(context);
		// If opening the asset throws IOException, the layout is still returned, with no
		// background, orientation or weight sum set.
		try {
			InputStream in = context.getAssets().open("uc.9game.repeat_bg.png");
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			width = DeviceUtils.scale(width, layoutWidth);
			height = DeviceUtils.scale(height, layoutWidth);
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
			// REPEAT across and CLAMP down: the tile repeats horizontally, and its edge pixels
			// extend vertically.
			bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
			repeatHint.setBackgroundDrawable(bitmapDrawable);
			repeatHint.setOrientation(LinearLayout.HORIZONTAL);
			repeatHint.setWeightSum(1);
			repeatHint.setVisibility(View.VISIBLE);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return repeatHint;
	}
	public static void startRotation(View view) {
		// Drops any animation already on the view before attaching the new one.
		view.clearAnimation();
		// Turning from 359 to 0 degrees around the view's center runs counter-clockwise, one turn
		// per 1000 ms at constant speed.
		RotateAnimation rotate = new RotateAnimation(359f, 0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1000);
		// Repeats forever; the caller has to clear the animation to stop it.
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(new LinearInterpolator());
		view.setAnimation(rotate);
		view.startAnimation(rotate);
	}
	public static ShapeDrawable createBottomRoundedShape() {
		// 底部圆角
		RoundRectShape bottomRounded = new RoundRectShape(new float[] { 0, 0,
				0, 0, 12, 12, 12, 12 }, null, null);
		ShapeDrawable rectShape = new ShapeDrawable(bottomRounded);
		// This literal matches Colors.lightBackgroundColor but does not read it, so changing that
		// field leaves this shape unchanged.
		rectShape.getPaint().setColor(0xffffa412);
		rectShape.getPaint().setStyle(Paint.Style.FILL);
		return rectShape;
	}
	/**
	 * Uses the radii order of createTopRoundedShape, with zeros for the top pair and the given
	 * radius for the bottom corners.
	 */
	public static ShapeDrawable createBottomRoundedShapeWithRadius(int bgColor, int radius) {
		// 底部圆角
		float[] outer = new float[] { 0, 0, 0, 0, radius, radius, radius, radius};
		RoundRectShape bottomRounded = new RoundRectShape(outer, null, null);
		ShapeDrawable rectShape = new ShapeDrawable(bottomRounded);
		rectShape.getPaint().setColor(bgColor);
		rectShape.getPaint().setStyle(Paint.Style.FILL);
		return rectShape;
	}
	/**
	 * Builds two layers: a gray rectangle with one pixel of bottom padding, then a white one.
	 * Since the padding nests, the white layer stops one pixel short of the bottom, which leaves a
	 * one-pixel gray line there.
	 */
	public static LayerDrawable createDividerDrawable() {
		ShapeDrawable divider = new ShapeDrawable(new RectShape());
		divider.getPaint().setColor(0xffCFCFCF);
		divider.setPadding(0, 0, 0, 1);
		ShapeDrawable bgDrawable = new ShapeDrawable(new RectShape());
		bgDrawable.getPaint().setColor(Colors.whiteColor);
		Drawable[] layers = { divider, bgDrawable };
		return new LayerDrawable(layers);
	}
	/**
	 * Same as createDividerDrawable, except the upper layer uses accentColor.
	 */
	public static LayerDrawable createAccentDividerDrawable() {
		ShapeDrawable divider = new ShapeDrawable(new RectShape());
		divider.getPaint().setColor(0xffCFCFCF);
		divider.setPadding(0, 0, 0, 1);
		ShapeDrawable bgDrawable = new ShapeDrawable(new RectShape());
		bgDrawable.getPaint().setColor(Colors.accentColor);
		Drawable[] layers = { divider, bgDrawable };
		return new LayerDrawable(layers);
	}
}
