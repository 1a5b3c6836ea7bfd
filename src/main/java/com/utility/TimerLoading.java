/*
 * Posts itself to a Handler on construction and reposts every 300 ms, appending 0 to 3 dots to the
 * captured text; stoptimer removes the pending post.
 */
package com.utility;

import android.os.Handler;
import android.widget.TextView;

// animates the dots after the loading text until stoptimer()
public class TimerLoading implements Runnable {
	private static final String[] DOTS = {"", ".", "..", "..."};
	private final Handler handler = new Handler();
	private final TextView text;
	private final String label;
	private int dots;

	public TimerLoading(TextView text) {
		this.text = text;
		// Read once, so dots never pile up.
		this.label = text.getText().toString();
		handler.post(this);
	}

	@Override
	public void run() {
		text.setText(label + DOTS[dots]);
		dots = (dots + 1) % DOTS.length;
		handler.postDelayed(this, 300);
	}

	public void stoptimer() {
		handler.removeCallbacks(this);
	}
}
