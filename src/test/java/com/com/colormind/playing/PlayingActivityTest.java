package com.garsatec.jeweldiamondcrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.colormind.playing.LevelManager;
import com.com.colormind.playing.ScoreManager;
import com.utility.C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayingActivityTest {

	@Test
	public void levelLoadsItsBoardAndInstructions() {
		Game game = new Game(9);
		PlayingActivity activity = game.activity;

		assertEquals(2, C.level_type);
		assertEquals(480, ScoreManager.target_score);
		assertTrue(activity.findViewById(R.id.loading).getBackground() instanceof BitmapDrawable);
		assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
		ImageView frames = activity.findViewById(R.id.animationset);
		assertEquals(View.VISIBLE, frames.getVisibility());
		assertTrue(((AnimationDrawable) frames.getBackground()).isRunning());
		String text = ((TextView) activity.findViewById(R.id.loadingtext)).getText().toString();
		Game.idle(1000);
		assertEquals(text, ((TextView) activity.findViewById(R.id.loadingtext)).getText().toString());
		assertEquals(View.INVISIBLE, activity.btn_pause.getVisibility());

		game.tapInstructions();
		assertEquals(View.VISIBLE, activity.btn_pause.getVisibility());
	}
}
