// Stand-in for the ArcLayout library (com.ogaclejapan.arclayout, on no registry here): a ViewGroup that places
// its children on a quarter arc around its bottom-right corner, from straight above it to straight left of it.
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ArcLayout extends ViewGroup {

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int radius = Math.min(r - l, b - t) / 2;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double angle = Math.toRadians(count > 1 ? 90.0 * i / (count - 1) : 45.0);
            int cx = (r - l) - (int) (radius * Math.sin(angle));
            int cy = (b - t) - (int) (radius * Math.cos(angle));
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            child.layout(cx - w / 2, cy - h / 2, cx + w - w / 2, cy + h - h / 2);
        }
    }
}
