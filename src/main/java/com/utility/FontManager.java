/*
 * Walks a view tree depth-first and sets the skranji font asset on each TextView; other views are
 * left unchanged.
 */
package com.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// gives every TextView under a view the game's font
public class FontManager {

	public void overrideFonts(Context context, View v) {
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Recursion reaches nested groups, so TextViews at any depth are covered.
				overrideFonts(context, group.getChildAt(i));
			}
		} else if (v instanceof TextView) {
			((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/skranji.ttf"));
		}
	}
}
