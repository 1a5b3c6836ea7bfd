/*
 * Drives whole levels inside Robolectric: the Game harness opens PlayingActivity, draws frames and
 * idles the main looper, while Board lays jewels and drags chains. The tests cover LevelManager's
 * level table, the timer and move limits, the end-of-level dialogues and the progress they save,
 * the pause dialogue, and texture release. Static fields of ScoreManager, LevelManager and C carry
 * state between steps, so tests set them directly to reach an edge quickly.
 */
package com.com.colormind.playing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.badlogic.gdx.graphics.Texture;
import com.garsatec.jeweldiamondcrush.Game;
import com.garsatec.jeweldiamondcrush.LevelSelectionActivity;
import com.garsatec.jeweldiamondcrush.PlayingActivity;
import com.garsatec.jeweldiamondcrush.R;
import com.norririo.LevelCompletedDialogue;
import com.norririo.LevelFailedDialogue;
import com.utility.C;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayingActivityTest {

	@Before
	public void freshGame() {
		// These statics outlive a test, so each test starts with no dialogue marked visible and
		// sound on.
		LevelCompletedDialogue.DialogIsVisible = false;
		LevelFailedDialogue.FailedDialogIsVisible = false;
		C.is_sound_on = true;
		Music_Manager.Mute = false;
	}

	String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void levelLoadsBehindTheLoadingScreenAndShowsItsInstructions() {
		Game game = new Game(9);
		PlayingActivity activity = game.activity;
		// (9 - 1) % 7 + 1 = 2, the same type as level 2, and the board holds six walls and 58
		// jewels.
		assertEquals(2, C.level_type);
		Board board = new Board(game);
		assertEquals(6, board.count(6, 6));
		assertEquals(58, board.count(0, 5));

		assertTrue(activity.findViewById(R.id.loading).getBackground() instanceof BitmapDrawable);
		assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
		ImageView frames = activity.findViewById(R.id.animationset);
		assertTrue(((AnimationDrawable) frames.getBackground()).isRunning());
		TextView loading = activity.findViewById(R.id.loadingtext);
		assertEquals("Loading...", loading.getText().toString());
		// The loading text stays unchanged even after a second of main-looper time.
		Game.idle(1000);
		assertEquals("Loading...", loading.getText().toString());

		// Until the instructions are tapped, the flag stays false and the pause button stays
		// hidden.
		assertFalse(game.view().levelInstructions.IsInstructionDisplay);
		assertEquals(View.INVISIBLE, activity.btn_pause.getVisibility());
		game.tapInstructions();
		assertTrue(game.view().levelInstructions.IsInstructionDisplay);
		assertEquals(View.VISIBLE, activity.btn_pause.getVisibility());
	}

	@Test
	public void levelFreesItsTexturesWhenTheGameIsDisposed() {
		Game game = new Game(5);
		assertTrue(Texture.getNumManagedTextures() > 0);
		game.view().dispose();
		// Disposing the view must leave no managed texture, so every texture the level loaded has
		// to be freed there.
		assertEquals(0, Texture.getNumManagedTextures());
	}

	@Test
	public void levelTableSetsTypeGoalAndLimit() {
		ScoreManager.pause = true;
		// Targets follow 300 + 20 * level, giving 320 and 340, and jelly is 5 + level / 10 = 5 for
		// every level below 10.
		int[] targets = {320, 340, 0, 0, 0, 0, 0};
		int[] jelly = {0, 0, 5, 5, 5, 5, 5};
		int[] times = {60, 60, 60, 60, 90, 0, 0};
		int[] stars = {0, 0, 0, 0, 3, 0, 0};
		int[] moves = {0, 0, 0, 0, 0, 20, 20};
		for (int level = 1; level <= 7; level++) {
			// Reset before each level so myTimer is checked against this level's constructor
			// alone.
			ScoreManager.reset();
			new LevelManager(level);
			int k = level - 1;
			assertEquals(level, C.level_type);
			assertEquals(targets[k], ScoreManager.target_score);
			assertEquals(jelly[k], LevelManager.ot1);
			assertEquals(jelly[k], LevelManager.ot2);
			assertEquals(jelly[k], LevelManager.ot3);
			assertEquals(times[k], ScoreManager.time);
			assertEquals(times[k] > 0, ScoreManager.myTimer != null);
			assertEquals(stars[k], C.no_coin);
			assertEquals(moves[k], LevelManager.no_move);
		}
		// For level 100, (100 - 1) % 7 + 1 = 2 and 300 + 20 * 100 = 2300; for level 33, (33 - 1) %
		// 7 + 1 = 5 and 5 + 33 / 10 = 8 jelly.
		new LevelManager(100);
		assertEquals(2, C.level_type);
		assertEquals(2300, ScoreManager.target_score);
		new LevelManager(33);
		assertEquals(5, C.level_type);
		assertEquals(8, LevelManager.ot2);
		ScoreManager.reset();
	}

	@Test
	public void timeCountsDownOnlyWhilePlayingAndFailsAtZero() throws Exception {
		Game game = new Game(1);
		// Before the instructions are tapped, the clock holds at 60 and shows 01:00.
		Thread.sleep(1200);
		assertEquals(60, ScoreManager.time);
		assertEquals("01:00", ScoreManager.ts);

		game.tapInstructions();
		// The countdown runs on real time, so the test sleeps; after about three seconds, at most
		// 58 remain.
		Thread.sleep(3200);
		assertTrue(ScoreManager.time <= 58);
		assertTrue(ScoreManager.ts.matches("00:5\\d"));

		game.activity.btn_pause.performClick();
		Thread.sleep(100);
		int paused = ScoreManager.time;
		Thread.sleep(1200);
		assertEquals(paused, ScoreManager.time);
		// Resumes play so the countdown can reach zero.
		ShadowDialog.getLatestDialog().findViewById(R.id.play_pause).performClick();

		ScoreManager.time = 1;
		Thread.sleep(2200);
		// After the last second the text shows 00:00, and idling the looper lets the failed
		// dialogue show.
		Game.idle(100);
		assertEquals("00:00", ScoreManager.ts);
		assertTrue(LevelFailedDialogue.FailedDialogIsVisible);
	}

	@Test
	public void movesLevelHasNoTimerCostsAMovePerChainAndFailsAtNone() {
		Board board = Board.withoutGoals(6);
		assertNull(ScoreManager.myTimer);
		board.lay(5, 0, 1);
		board.lay(5, 1, 1);
		// A chain of two costs no move; a blast of three costs one.
		board.chain(5, 0, 5, 1);
		assertEquals(20, LevelManager.no_move);
		board.blastThree(5);
		assertEquals(19, LevelManager.no_move);
		board.game.frames(120);

		LevelManager.no_move = 1;
		ScoreManager.score = 7;
		board.blastThree(5);
		Dialog failed = ShadowDialog.getLatestDialog();
		assertTrue(failed.isShowing());
		assertFalse(C.is_touch);
		assertEquals("Level 6", text(failed, R.id.ribbon));
		// 7 plus the 33 for three jewels gives 40.
		assertEquals("Score : 40", text(failed, R.id.img_score));
		failed.findViewById(R.id.img_next).performClick();
		Game.idle(100);
		assertFalse(failed.isShowing());
		// The dialogue's next button closes it and finishes the level's activity.
		assertTrue(board.game.activity.isFinishing());
	}

	@Test
	public void reachingTheGoalSavesStarsOpensTheNextLevelAndReturnsToTheMap() throws Exception {
		Game.start();
		Robolectric.buildActivity(LevelSelectionActivity.class).setup();
		Board board = new Board(1);
		ScoreManager.score = 300;
		// 300 + 33 = 333 passes level 1's target of 320 and ends the level.
		board.blastThree(5);

		Dialog done = ShadowDialog.getLatestDialog();
		assertTrue(done.isShowing());
		assertFalse(C.is_touch);
		assertEquals("Level 1", text(done, R.id.ribbon));
		assertEquals("Score : 333", text(done, R.id.img_score));
		assertEquals(View.INVISIBLE, done.findViewById(R.id.sthree).getVisibility());
		// The third star shows only after a delay, within three seconds of looper time.
		Game.idle(3000);
		assertEquals(View.VISIBLE, done.findViewById(R.id.sthree).getVisibility());
		JSONObject levels = new JSONObject(StorageManager.getLevelInfo());
		// Level n is stored under "level" + (n - 1): level 1 earned three stars and level 2 is
		// unlocked.
		assertEquals(3, levels.getJSONObject("level0").getInt("star"));
		assertFalse(levels.getJSONObject("level1").getBoolean("islocked"));

		board.game.activity.firsttimeloadad();
		Game.idle(100);
		done.findViewById(R.id.img_next).performClick();
		Game.idle(100);
		assertTrue(board.game.activity.isFinishing());
		LevelSelectionActivity map = Robolectric.buildActivity(LevelSelectionActivity.class).setup().get();
		ViewPager pager = map.findViewById(R.id.pager);
		GridView page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.grid);
		// A map built afresh reads the saved progress: three stars on level 1 and no lock on level
		// 2.
		assertEquals(View.VISIBLE, page.getAdapter().getView(0, null, page).findViewById(R.id.star3).getVisibility());
		assertEquals(View.INVISIBLE, page.getAdapter().getView(1, null, page).findViewById(R.id.lock).getVisibility());
	}

	@Test
	public void levelEndDialoguesLayOutTheirRibbonAndCloseTheLevelOnBack() {
		Board board = Board.withoutGoals(6);
		LevelManager.no_move = 1;
		board.blastThree(5);
		// Back on the failed dialogue clears its visible flag and finishes the activity.
		ShadowDialog.getLatestDialog().onBackPressed();
		Game.idle(100);
		assertFalse(LevelFailedDialogue.FailedDialogIsVisible);
		assertTrue(board.game.activity.isFinishing());

		board = new Board(1);
		ScoreManager.score = 300;
		board.blastThree(5);
		Dialog done = ShadowDialog.getLatestDialog();
		ViewGroup ribbon = (ViewGroup) ((ViewGroup) done.findViewById(R.id.parent)).getChildAt(0);
		TextView line = new TextView(ribbon.getContext());
		// A view added to the ribbon is laid out at its requested 100 pixels wide.
		ribbon.addView(line, 100, 50);
		Game.idle(100);
		assertEquals(100, line.getWidth());
		done.onBackPressed();
		Game.idle(100);
		assertFalse(LevelCompletedDialogue.DialogIsVisible);
		assertTrue(board.game.activity.isFinishing());
	}

	@Test
	public void levelLeftBeforeItsTimeRunsOutShowsNoDialogue() throws Exception {
		Game game = new Game(1);
		game.tapInstructions();
		// Once the activity is finishing, the timer reaching zero shows no failed dialogue.
		game.activity.finish();
		ScoreManager.time = 1;
		Thread.sleep(2200);
		Game.idle(100);
		assertFalse(LevelFailedDialogue.FailedDialogIsVisible);
	}

	@Test
	public void savedProgressKeepsStarsAndSurvivesTheLastLevel() throws Exception {
		Game.start();
		JSONObject levels = new JSONObject();
		for (int i = 0; i < 100; i++)
			levels.put("level" + i, new JSONObject().put("star", i == 5 ? 2 : 0).put("level", i + 1).put("islocked", i > 5));
		StorageManager.setLevelInfo(levels.toString());
		LevelCompletedDialogue dialogue = new LevelCompletedDialogue(null, 1, 5, null);

		LevelManager.level = 5;
		ScoreManager.star = 1;
		dialogue.UpdateLevel();
		levels = new JSONObject(StorageManager.getLevelInfo());
		assertEquals(1, levels.getJSONObject("level4").getInt("star"));
		// Finishing level 5 with one star writes it under level4 and unlocks level5 without
		// lowering its two stars.
		assertEquals(2, levels.getJSONObject("level5").getInt("star"));
		assertFalse(levels.getJSONObject("level5").getBoolean("islocked"));
		LevelManager.level = 6;
		dialogue.UpdateLevel();
		// Replaying level 6 with one star keeps the two already saved.
		assertEquals(2, new JSONObject(StorageManager.getLevelInfo()).getJSONObject("level5").getInt("star"));

		LevelManager.level = 100;
		ScoreManager.star = 3;
		dialogue.UpdateLevel();
		levels = new JSONObject(StorageManager.getLevelInfo());
		assertEquals(3, levels.getJSONObject("level99").getInt("star"));
		assertFalse(levels.getJSONObject("level99").getBoolean("islocked"));
		// Finishing level 100 saves its three stars without adding a key after it.
		assertEquals(100, levels.length());
	}

	@Test
	public void pauseHoldsTheBoardAndItsDialogueTogglesSoundAndMusic() {
		Board board = new Board(3);
		PlayingActivity activity = board.game.activity;
		ScoreManager.score = 22;
		activity.btn_pause.performClick();
		assertFalse(C.is_touch);
		// Pause stops touches and sets ScoreManager.pause, and the dialogue shows the current
		// score.
		assertTrue(ScoreManager.pause);
		Dialog pause = ShadowDialog.getLatestDialog();
		assertEquals("Score : 22", text(pause, R.id.img_score));
		ImageView sound = pause.findViewById(R.id.img_playsound);
		ImageView music = pause.findViewById(R.id.img_playmusic);
		assertEquals(R.drawable.sound, shadowOf(sound.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.music, shadowOf(music.getDrawable()).getCreatedFromResId());
		sound.performClick();
		music.performClick();
		// One click on each toggle pauses the background music, sets Mute and swaps both icons to
		// their pressed drawables.
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(Music_Manager.background).getState());
		assertEquals(R.drawable.sound_press, shadowOf(sound.getDrawable()).getCreatedFromResId());
		assertTrue(Music_Manager.Mute);
		assertEquals(R.drawable.music_press, shadowOf(music.getDrawable()).getCreatedFromResId());

		pause.findViewById(R.id.play_pause).performClick();
		assertTrue(C.is_touch);
		assertFalse(ScoreManager.pause);
		activity.btn_pause.performClick();
		pause = ShadowDialog.getLatestDialog();
		sound = pause.findViewById(R.id.img_playsound);
		// The reopened dialogue shows the muted sound icon again, so the icon follows the current
		// state.
		assertEquals(R.drawable.sound_press, shadowOf(sound.getDrawable()).getCreatedFromResId());
		pause.findViewById(R.id.img_closedialogue).performClick();
		assertTrue(C.is_touch);
		activity.btn_pause.performClick();
		// Both the close button and back give touches back; back also ends the pause.
		ShadowDialog.getLatestDialog().onBackPressed();
		Game.idle(100);
		assertTrue(C.is_touch);
		assertFalse(ScoreManager.pause);
	}
}
