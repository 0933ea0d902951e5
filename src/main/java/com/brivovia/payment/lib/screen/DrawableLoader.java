/*
 * Turns an image in the app's assets into a Drawable, choosing a nine-patch or a plain bitmap
 * drawable from the file name.
 */
package com.brivovia.payment.lib.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.InputStream;

/**
 * Drawable loader from the app's assets.
 * 
 */
public class DrawableLoader {

    /**
     * Loads an asset image; paths ending in ".9.png" become nine-patch drawables.
     */
    public static Drawable loadDrawable(Context ctx, String path) {
        // Any exception, such as a missing asset or a failed decode, is printed, and the method
        // returns null.
        Drawable drawable = null;
        try {
        	InputStream in = ctx.getAssets().open(path);
        	Bitmap bm = BitmapFactory.decodeStream(in);
        	in.close();
        	if (path.endsWith(".9.png")) {
        		byte[] chunk = bm.getNinePatchChunk();
        		// The empty Rect gives the nine-patch zero padding.
        		Rect r = new Rect();
        		drawable = new NinePatchDrawable(bm, chunk, r, null);
			} else {
				drawable = new BitmapDrawable(bm);
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return drawable;
    }
}
