/*
 * Level selection screen. On each resume it may request an interstitial, updates the stored JSON
 * level records, rebuilds a paged grid of 100 levels in pages of 16, syncs the sound and music
 * icons, and restarts background music when sound is on. A floating button opens and closes an arc
 * menu whose children toggle sound, toggle mute or open the store page. State is shared through
 * statics in C, Music_Manager, LevelManager and StorageManager rather than passed in.
 */
package com.garsatec.jeweldiamondcrush;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.ads.MyAds;
import com.ads.ToastAdListener;
import com.com.colormind.playing.LevelManager;
import com.com.colormind.playing.Music_Manager;
import com.com.colormind.playing.StorageManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.gridview.grid_viewpager.GridFragment;
import com.gridview.grid_viewpager.GridItems;
import com.ogaclejapan.arclayout.AnimatorUtils;
import com.ogaclejapan.arclayout.ArcLayout;
import com.ratedialogue.RatingDialogue;
import com.utility.C;
import com.utility.Category;
import com.utility.JsonProperties;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class LevelSelectionActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Used in onCreate for the rating prompt; onResume draws from its own Random.
	 */
	Random random;
	
	MyAds ads;
	ImageView btnsound, btnmusic, btnrate;
	Animation zoomin, zoomout;
	
	private InterstitialAd interstitialAds;

	private ViewPager awesomePager;
	/**
	 * The private inner PagerAdapter below, not the support library class of that name.
	 */
	private PagerAdapter pm;
	public PageIndicator mIndicator;

	// animation

	ArcLayout arcLayout;
	View fab, menuLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_screen);

		awesomePager = (ViewPager) findViewById(R.id.pager);
		mIndicator = (PageIndicator) findViewById(R.id.pagerIndicator);
		fab = findViewById(R.id.fab);
		menuLayout = findViewById(R.id.menu_layout);
		btnsound = (ImageView) findViewById(R.id.btnsound);
		btnmusic = (ImageView) findViewById(R.id.btnmusic);
		btnrate = (ImageView) findViewById(R.id.btnrate);
		arcLayout = (ArcLayout) findViewById(R.id.arc_layout);

		zoomin = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		zoomout = AnimationUtils.loadAnimation(this, R.anim.zoom_out);

		// Each arc child and the fab report to this activity, so onClick tells them apart by view
		// id.
		int size = arcLayout.getChildCount();
		for (int i = 0; i < size; i++) {
			arcLayout.getChildAt(i).setOnClickListener(this);
		}

		fab.setOnClickListener(this);

		ads = new MyAds(this);
		random = new Random();
		// Offered only while getRatePopUp is false; nextInt(6) yields 0 to 5, so i == 3 gives a
		// one in six chance per creation.
		if (!StorageManager.getRatePopUp()) {
			int i = random.nextInt(6);
			if (i == 3)
				popUpDialog();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// nextInt(3) yields 0, 1 or 2; values 0 and 2 load an ad, so about two resumes in three.
		if(new Random().nextInt(3) != 1) {
		firsttimeloadad();
		}
		
		// Level records are written before the pages are rebuilt so the stored info is up to date
		// when they are created.
		calculateLevelWiseValue();
		setLevelsAdapter();
		checkSound();
		checkMusic();
		
		if(C.is_sound_on)
		Music_Manager.startBGM();
	}

	/**
	 * On first run, when the stored info is empty, writes 100 records level0 to level99 with 0
	 * stars, LEVEL i+1 and only level0 unlocked; otherwise unlocks the record for
	 * LevelManager.level. A JSONException is printed and nothing is stored.
	 */
	void calculateLevelWiseValue() {
		String str = StorageManager.getLevelInfo();

		JSONObject object = new JSONObject();
		JSONObject level[] = new JSONObject[100];

		if (str.equals("")) {

			// init in first time

			level[0] = new JSONObject();

			try {
				level[0].put(JsonProperties.STAR, 0);
				level[0].put(JsonProperties.LEVEL, 1);
				level[0].put(JsonProperties.ISLOCKED, false);

				object.put("level0", level[0]);

				for (int i = 1; i < 100; i++) {
					level[i] = new JSONObject();

					level[i].put(JsonProperties.STAR, 0);
					level[i].put(JsonProperties.LEVEL, i + 1);
					level[i].put(JsonProperties.ISLOCKED, true);

					object.put("level" + i, level[i]);
				}

				StorageManager.setLevelInfo(object.toString());
			} catch (JSONException e) {

				e.printStackTrace();
			}
		} else {
			
			int temp=0;
			// Maps the level to a record index: level 5 gives key level4, rewritten unlocked with
			// LEVEL 5; level 0 stays at level0 with LEVEL 0.
			if (LevelManager.level == 0) {
				temp = LevelManager.level;
			} else {
				temp = LevelManager.level - 1;
			}

			String levelkey = "level" + temp;
			
			try {
				JSONObject mylevel = new JSONObject(StorageManager.getLevelInfo());
				JSONObject cureent_level = new JSONObject();
				
				// Stars are copied from the stored record so unlocking keeps them; a missing key
				// throws and leaves storage as it was.
				cureent_level.put(JsonProperties.STAR, mylevel.getJSONObject(levelkey).getInt(JsonProperties.STAR));
				cureent_level.put(JsonProperties.LEVEL, LevelManager.level);
				cureent_level.put(JsonProperties.ISLOCKED, false);
				
				mylevel.put(levelkey, cureent_level);
				StorageManager.setLevelInfo(mylevel.toString());
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Numbers 1 to 100 are split into pages of at most 16 items, giving 7 GridFragments, six full
	 * and one with 4; each item gets its slot on the page, its level number and its page index.
	 */
	void setLevelsAdapter() {

		ArrayList<Integer> arlStr = new ArrayList<Integer>();

		for (int i = 0; i < 100; i++) {
			arlStr.add(i, (i + 1));
		}

		Category myCode = new Category();
		ArrayList<Category> arlList = new ArrayList<Category>();
		arlList.add(myCode);

		// Preparing grid item for adapter
		List<GridFragment> fragments = new ArrayList<GridFragment>();
		int gridNumber = 0;
		for (Iterator<Integer> it = arlStr.iterator(); it.hasNext();) {
			ArrayList<GridItems> arlCode = new ArrayList<GridItems>();
			// The inner loop stops at 16 items or when the numbers run out, and the outer loop
			// only starts a page while numbers remain, so no page is empty.
			for (int i = 0; it.hasNext() && i < 16; i++) {
				GridItems item = new GridItems(i, it.next(),
						gridNumber);
				arlCode.add(item);

			}
			GridItems[] arrCode = new GridItems[0];
			GridItems[] itemsCode = arlCode.toArray(arrCode);
			fragments.add(new GridFragment(gridNumber++, itemsCode, this));

		}

		// setting up the adapter
		pm = new PagerAdapter(getSupportFragmentManager(), fragments);
		awesomePager.setAdapter(pm);

		// Keeps seven pages alive on each side, which with 7 pages holds every page.
		awesomePager.setOffscreenPageLimit(7);
		mIndicator.setViewPager(awesomePager);
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	protected void onPause() {
		
		super.onPause();
		Music_Manager.stopBGM();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Music_Manager.release();		
	}

	/**
	 * Serves the prebuilt fragment list; getItem returns the same instance for a position each
	 * time it is asked.
	 */
	private class PagerAdapter extends FragmentStatePagerAdapter {

		private List<GridFragment> fragments;

		public PagerAdapter(FragmentManager fm, List<GridFragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return this.fragments.get(position);
		}

		@Override
		public int getCount() {
			return this.fragments.size();
		}
	}

	private void popUpDialog() {

		final RatingDialogue ratingDialogue = new RatingDialogue(this);
		ratingDialogue.displayDialogue();

	}

	// floating button menu

	@Override
	public void onClick(View v) {
		
		// Every tap plays the click sound unless Music_Manager.Mute is set.
		if(!Music_Manager.Mute)
			Music_Manager.button();
		
		if (v.getId() == R.id.fab) {

			// The selected state tracks whether the menu is open; it is read before being flipped,
			// so a selected fab hides the menu.
			if (v.isSelected()) {
				hideMenu();
			} else {
				showMenu();
			}
			v.setSelected(!v.isSelected());
			
		}

		else if (v.getId() == R.id.btnsound) {

			// This flag drives background music here and on resume; checkSound then swaps the
			// icon.
			if (C.is_sound_on) {
				Music_Manager.stopBGM();
				C.is_sound_on = false;
			} else {
				Music_Manager.startBGM();
				C.is_sound_on = true;
			}
			checkSound();
		}

		else if (v.getId() == R.id.btnrate) {
			// Tries the store app's market link first and falls back to the web page when no
			// activity handles it.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.garsatec.junglejewel")));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=com.garsatec.junglejewel")));
			}
		}

		else if (v.getId() == R.id.btnmusic) {

			// Mute only gates the click sound here and in HomeScreen; background music follows
			// C.is_sound_on instead.
			if (!Music_Manager.Mute) {
				Music_Manager.Mute = true;				
			} else {
				Music_Manager.Mute = false;
				
			}
			checkMusic();
		}

	}

	private void checkSound() {
		
		if (C.is_sound_on) {
			btnsound.setImageResource(R.drawable.sound);
		}
		else
			btnsound.setImageResource(R.drawable.sound_press);
	}

	private void checkMusic() {
		
		// Both branches set the same background; only the icon changes.
		if (!Music_Manager.Mute) {
			btnmusic.setBackgroundResource(R.drawable.menu_whitebackround);
			btnmusic.setImageResource(R.drawable.music);
		} else {
			btnmusic.setBackgroundResource(R.drawable.menu_whitebackround);
			btnmusic.setImageResource(R.drawable.music_press);
		}
	}

	// animation

	private void showMenu() {
		menuLayout.setVisibility(View.VISIBLE);

		// Property animators need API 11; older devices get the zoom_in view animation instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			List<Animator> animList = new ArrayList<Animator>();

			int len = arcLayout.getChildCount();
			for (int i = 0; i < len; i++) {
				animList.add(createShowItemAnimator(arcLayout.getChildAt(i)));
			}

			// All items fly out together from the fab over 400 ms with an overshoot.
			AnimatorSet animSet = new AnimatorSet();
			animSet.setDuration(400);
			animSet.setInterpolator(new OvershootInterpolator());
			animSet.playTogether(animList);
			animSet.start();
		} else {
			int len = arcLayout.getChildCount();
			for (int i = 0; i < len; i++) {
				arcLayout.getChildAt(i).startAnimation(zoomin);
			}

		}
	}

	private void hideMenu() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			List<Animator> animList = new ArrayList<Animator>();

			for (int i = arcLayout.getChildCount() - 1; i >= 0; i--) {
				animList.add(createHideItemAnimator(arcLayout.getChildAt(i)));
			}

			AnimatorSet animSet = new AnimatorSet();
			animSet.setDuration(400);
			animSet.setInterpolator(new AnticipateInterpolator());
			animSet.playTogether(animList);
			// The menu is hidden only when the set ends, so items stay visible while flying back.
			animSet.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					menuLayout.setVisibility(View.INVISIBLE);
				}
			});
			animSet.start();
		} else {

			for (int i = arcLayout.getChildCount() - 1; i >= 0; i--) {
				arcLayout.getChildAt(i).startAnimation(zoomout);
			}
			menuLayout.setVisibility(View.INVISIBLE);
		}

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private Animator createShowItemAnimator(View item) {
		// Offset from item to fab, e.g. fab x 600 and item x 400 gives dx 200; the item starts
		// over the fab and slides to its own place.
		float dx = fab.getX() - item.getX();
		float dy = fab.getY() - item.getY();

		// Start values are applied before the animator runs so no frame shows the item at its
		// final spot first.
		item.setRotation(0f);
		item.setTranslationX(dx);
		item.setTranslationY(dy);

		Animator anim = ObjectAnimator.ofPropertyValuesHolder(item,
				AnimatorUtils.rotation(0f, 720f), AnimatorUtils
						.translationX(dx, 0f), AnimatorUtils
						.translationY(dy, 0f));
		return anim;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private Animator createHideItemAnimator(final View item) {
		// Turns the item back from 720 to 0 degrees while moving it onto the fab.
		float dx = fab.getX() - item.getX();
		float dy = fab.getY() - item.getY();

		Animator anim = ObjectAnimator.ofPropertyValuesHolder(item,
				AnimatorUtils.rotation(720f, 0f), AnimatorUtils.translationX(
						0f, dx), AnimatorUtils.translationY(0f, dy));

		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// Translation is reset because getX includes it; left at dx, the next show would
				// see the item already at the fab and compute a zero offset.
				item.setTranslationX(0f);
				item.setTranslationY(0f);
			}
		});
		return anim;
	}

	/**
	 * Builds a fresh InterstitialAd on every call with the unit id from resources; its listener
	 * shows the ad as soon as one loads.
	 */
	public void firsttimeloadad() {

		interstitialAds = new InterstitialAd(getApplicationContext());
		interstitialAds.setAdUnitId(getResources()
				.getString(R.string.intersial_id));

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAds.loadAd(adRequest);
		interstitialAds.setAdListener(new ToastAdListener(
				getApplicationContext()) {

			public void onAdLoaded() {
				super.onAdLoaded();
				if (interstitialAds.isLoaded()) {
					
					interstitialAds.show();
				} 
			}

			@SuppressWarnings("deprecation")
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// A failed load shows nothing; the next attempt comes with a later resume.
				super.onAdFailedToLoad(errorCode);
			}
		});
	}

}
