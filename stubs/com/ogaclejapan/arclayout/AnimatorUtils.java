// Stand-in for the ArcLayout library's demo helper (com.ogaclejapan.arclayout, on no registry here):
// property holders for a view's rotation and translation.
package com.ogaclejapan.arclayout;

import android.animation.PropertyValuesHolder;

public class AnimatorUtils {

    public static PropertyValuesHolder rotation(float... values) {
        return PropertyValuesHolder.ofFloat("rotation", values);
    }

    public static PropertyValuesHolder translationX(float... values) {
        return PropertyValuesHolder.ofFloat("translationX", values);
    }

    public static PropertyValuesHolder translationY(float... values) {
        return PropertyValuesHolder.ofFloat("translationY", values);
    }
}
