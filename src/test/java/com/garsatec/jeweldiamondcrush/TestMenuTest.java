/*
 * Checks that the instructions screen gives its six rows heights of 400, 500 and so on up to 900
 * and fills every text. It then advances the main looper in 50 ms ticks and checks that the texts
 * appear strictly in order, never regressing, until all six show.
 */
package com.garsatec.jeweldiamondcrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestMenuTest {

	@Test
	public void instructionsBounceInOneAfterAnother() {
		Game.start();
		TestMenu menu = Robolectric.buildActivity(TestMenu.class).setup().get();
		int[] rows = {R.id.rooview_txt1, R.id.rooview_txt2, R.id.rooview_txt3, R.id.rooview_txt4, R.id.rooview_txt5, R.id.rooview_txt6};
		int[] texts = {R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5, R.id.txt6};
		for (int i = 0; i < 6; i++) {
			assertEquals(400 + 100 * i, menu.findViewById(rows[i]).getLayoutParams().height);
			assertTrue(((TextView) menu.findViewById(texts[i])).getText().length() > 0);
		}
		int shown = 1;
		// 60 steps × 50 ms gives 3000 ms of looper time.
		for (int step = 0; step < 60; step++) {
			int visible = 0;
			// This counts the leading run of visible texts; every text after that run must still
			// be invisible, and the run may never shrink.
			while (visible < 6 && menu.findViewById(texts[visible]).getVisibility() == View.VISIBLE)
				visible++;
			for (int i = visible; i < 6; i++)
				assertEquals("txt" + (i + 1) + " before txt" + visible + " landed", View.INVISIBLE, menu.findViewById(texts[i]).getVisibility());
			assertTrue(visible >= shown);
			shown = visible;
			Game.idle(50);
		}
		assertEquals(6, shown);
	}
}
