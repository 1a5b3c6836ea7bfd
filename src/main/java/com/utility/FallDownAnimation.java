package com.utility;

// the positions an object passes through while it falls one cell
public class FallDownAnimation {
	public boolean isAnimationStarted = false;
	public boolean isAnimationCompleted = true;
	public float[] y;
	public int index = 0;
	public int step = 6;

	public void startAnimation(float fromY, float toY) {
		y = new float[step];
		for (int i = 0; i < step; i++) {
			y[i] = fromY + (toY - fromY) * (i + 1) / step;
		}
	}
}
