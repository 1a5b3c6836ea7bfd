/*
 * Starts the app from its launcher intent and checks HomeScreen's setup: the application class, an
 * empty level-progress string, the screen size in C, and looping background music that follows the
 * activity's pause and resume. The play button opens the level map and stays disabled until the
 * screen resumes.
 */
package com.garsatec.jeweldiamondcrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.com.colormind.playing.Music_Manager;
import com.com.colormind.playing.StorageManager;
import com.utility.C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Test
	public void launcherOpensHomeScreenWithScreenSizeAndMusic() {
		C.is_sound_on = true;
		ActivityController<HomeScreen> home = Game.start();

		// The application object itself is the StorageManager.
		assertTrue(RuntimeEnvironment.getApplication() instanceof StorageManager);
		assertEquals("", StorageManager.getLevelInfo());
		assertNotNull(home.get().findViewById(R.id.play));
		assertEquals(720, C.Width);
		assertEquals(1280, C.Height);
		// Neither tablet flag is set at this 720 by 1280 size.
		assertFalse(C.isTenInch || C.isSevInch);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(Music_Manager.background).getState());
		assertTrue(Music_Manager.background.isLooping());

		home.pause();
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(Music_Manager.background).getState());
		// With sound off, resuming leaves the music paused.
		C.is_sound_on = false;
		home.resume();
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(Music_Manager.background).getState());
	}

	@Test
	public void playOpensTheLevelMapAndStaysDisabledUntilResumed() {
		ActivityController<HomeScreen> home = Game.start();
		HomeScreen screen = home.get();

		screen.findViewById(R.id.play).performClick();

		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(LevelSelectionActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(screen.findViewById(R.id.play).isEnabled());
		// Only a pause and resume of the home screen enables play again.
		home.pause().resume();
		assertTrue(screen.findViewById(R.id.play).isEnabled());
	}
}
