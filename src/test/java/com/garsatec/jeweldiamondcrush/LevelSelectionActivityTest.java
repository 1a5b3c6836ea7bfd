/*
 * Drives the level map activity under Robolectric, reaching it the way a player does. Before each
 * test, static game state is reset, the home screen is opened and play is clicked, and the map is
 * built from the intent that click started. The helpers page and level reach into the pager's
 * fragments to get a page's grid and to build a cell view at a position, so tests can read lock,
 * star and number views and click cells. The tests cover saved progress on the map, surviving
 * recreation, the arc menu's sound, music and rate buttons, the rating dialog, and an interstitial
 * load that fills nothing.
 */
package com.garsatec.jeweldiamondcrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.colormind.playing.LevelManager;
import com.com.colormind.playing.Music_Manager;
import com.com.colormind.playing.StorageManager;
import com.ratedialogue.RatingDialogue;
import com.utility.C;
import com.viewpagerindicator.CirclePageIndicator;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectionActivityTest {
	/**
	 * Kept so tests can drive lifecycle steps such as pause/resume or recreate on the same
	 * activity.
	 */
	ActivityController<LevelSelectionActivity> map;
	LevelSelectionActivity activity;

	@Before
	public void openMapFromHome() {
		// These are static fields, so each test sets them here rather than inheriting whatever an
		// earlier test left.
		LevelManager.level = 0;
		C.is_sound_on = true;
		Music_Manager.Mute = false;
		HomeScreen home = Game.start().get();
		home.findViewById(R.id.play).performClick();
		// Built from the intent the play click queued, so the map gets exactly what the home
		// screen sent; setup() runs it through create, start and resume.
		map = Robolectric.buildActivity(LevelSelectionActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		activity = map.get();
	}

	/**
	 * Reads page n's grid through the adapter's getItem, which must return a fragment whose view
	 * already exists, or getView() would be null.
	 */
	GridView page(int n) {
		ViewPager pager = activity.findViewById(R.id.pager);
		return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(n).getView().findViewById(R.id.grid);
	}

	/**
	 * Passing no recycled view makes the adapter build a fresh cell from its current data rather
	 * than reusing what is on screen.
	 */
	View level(GridView page, int position) {
		return page.getAdapter().getView(position, null, page);
	}

	@Test
	public void mapShowsSavedProgressAndStartsOpenLevels() throws Exception {
		JSONObject levels = new JSONObject(StorageManager.getLevelInfo());
		// A fresh store holds 100 levels, with the first open and the last locked.
		assertEquals(100, levels.length());
		assertFalse(levels.getJSONObject("level0").getBoolean("islocked"));
		assertTrue(levels.getJSONObject("level99").getBoolean("islocked"));
		ViewPager pager = activity.findViewById(R.id.pager);
		// The later test shows the last page starts at level 97, so the six pages before it hold
		// 96 levels, and 96 + 4 = 100.
		assertEquals(7, pager.getAdapter().getCount());
		assertTrue(activity.mIndicator instanceof CirclePageIndicator);
		assertEquals(4, page(6).getAdapter().getCount());

		// Cells are labelled 1-based, so key level0 shows "1"; an open level with no stars hides
		// both its lock and its stars.
		View first = level(page(0), 0);
		assertEquals("1", ((TextView) first.findViewById(R.id.level_number)).getText().toString());
		assertEquals(View.INVISIBLE, first.findViewById(R.id.lock).getVisibility());
		assertEquals(View.INVISIBLE, first.findViewById(R.id.star1).getVisibility());
		assertEquals(View.VISIBLE, level(page(1), 0).findViewById(R.id.lock).getVisibility());

		page(0).performItemClick(first, 0, 1);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayingActivity.class.getName(), play.getComponent().getClassName());
		// The extra is the 1-based number (1), not the 0-based key index.
		assertEquals(1, play.getIntExtra("level", 0));
		page(0).performItemClick(level(page(0), 1), 1, 2);
		// The second cell is locked, so nothing starts; getNextStartedActivity consumes the queue,
		// so a stale intent can't leak in here.
		assertNull(shadowOf(activity).getNextStartedActivity());

		levels.put("level0", new JSONObject().put("star", 2).put("level", 1).put("islocked", false));
		levels.put("level1", new JSONObject().put("star", 0).put("level", 2).put("islocked", false));
		StorageManager.setLevelInfo(levels.toString());
		// Pause then resume must make the map reread storage, or the new stars and unlock wouldn't
		// show.
		map.pause().resume();
		// Two stars show star2 but not star3.
		assertEquals(View.VISIBLE, level(page(0), 0).findViewById(R.id.star2).getVisibility());
		assertEquals(View.INVISIBLE, level(page(0), 0).findViewById(R.id.star3).getVisibility());
		assertEquals(View.INVISIBLE, level(page(0), 1).findViewById(R.id.lock).getVisibility());
	}

	@Test
	public void mapComesBackWhenTheSystemMakesItAgain() {
		activity = map.recreate().get();
		ViewPager pager = activity.findViewById(R.id.pager);
		// Calling getChildAt(6) relies on all seven page views being children of the pager after
		// recreation.
		GridView last = pager.getChildAt(6).findViewById(R.id.grid);
		assertEquals(4, last.getAdapter().getCount());
		assertEquals("97", ((TextView) level(last, 0).findViewById(R.id.level_number)).getText().toString());
		GridView first = pager.getChildAt(0).findViewById(R.id.grid);
		first.performItemClick(level(first, 0), 0, 1);
		assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("level", 0));
	}

	@Test
	public void arcMenuTogglesSoundMusicAndRates() {
		View menu = activity.findViewById(R.id.menu_layout);
		activity.findViewById(R.id.fab).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		activity.findViewById(R.id.fab).performClick();
		// The hide runs through an animation, so the looper is advanced before checking that the
		// menu is gone.
		Game.idle(1000);
		assertEquals(View.INVISIBLE, menu.getVisibility());

		ImageView sound = activity.findViewById(R.id.btnsound);
		// Turning sound off pauses the background player and swaps in the pressed icon; a second
		// click restarts playback.
		sound.performClick();
		assertFalse(C.is_sound_on);
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(Music_Manager.background).getState());
		assertEquals(R.drawable.sound_press, shadowOf(sound.getDrawable()).getCreatedFromResId());
		sound.performClick();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(Music_Manager.background).getState());
		assertEquals(R.drawable.sound, shadowOf(sound.getDrawable()).getCreatedFromResId());

		ImageView music = activity.findViewById(R.id.btnmusic);
		music.performClick();
		assertTrue(Music_Manager.Mute);
		assertEquals(R.drawable.music_press, shadowOf(music.getDrawable()).getCreatedFromResId());
		music.performClick();
		assertFalse(Music_Manager.Mute);
		assertEquals(R.drawable.music, shadowOf(music.getDrawable()).getCreatedFromResId());

		activity.findViewById(R.id.btnrate).performClick();
		assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());

		// with no store app to answer, the web page opens
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=com.garsatec.junglejewel"));
		// Registering a browser for the https page and enabling checkActivities makes a start with
		// no resolving activity fail, so the market intent fails and the button falls back to the
		// web page.
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(R.id.btnrate).performClick();
		assertEquals("https", shadowOf(activity).getNextStartedActivity().getData().getScheme());
	}

	@Test
	public void ratingDialogueRatesOrWaits() {
		new RatingDialogue(activity).displayDialogue();
		AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();
		later.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dismissal is posted, so the looper is advanced before checking; "later" leaves the
		// rate flag false and starts nothing.
		Game.idle(100);
		assertFalse(later.isShowing());
		assertFalse(StorageManager.getRatePopUp());
		assertNull(shadowOf(activity).getNextStartedActivity());

		new RatingDialogue(activity).displayDialogue();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.idle(100);
		assertFalse(rate.isShowing());
		assertTrue(StorageManager.getRatePopUp());
		assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
	}

	@Test
	public void interstitialGetsNoFillAndTheMapGoesOn() {
		activity.firsttimeloadad();
		// The load's failure callback is posted to the main looper, so it runs during this idle;
		// the map must still start level 1 afterwards.
		Game.idle(1000);
		page(0).performItemClick(level(page(0), 0), 0, 1);
		assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("level", 0));
	}
}
