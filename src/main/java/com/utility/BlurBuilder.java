package com.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

// blurs a bitmap by scaling it down and letting the drawable scale it back up
public class BlurBuilder {
	private static final int SCALE = 8;

	public static Drawable blur(Context context, Bitmap image) {
		int width = Math.max(1, image.getWidth() / SCALE);
		int height = Math.max(1, image.getHeight() / SCALE);
		Bitmap small = Bitmap.createScaledBitmap(image, width, height, true);
		return new BitmapDrawable(context.getResources(), small);
	}
}
