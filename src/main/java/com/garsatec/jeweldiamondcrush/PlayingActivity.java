/*
 * Runs one level of the game. It embeds a libGDX GameView in the layout and covers it with a
 * blurred loading overlay that plays a frame animation. It then reacts to messages sent to the
 * static handler and dialogue_hide handlers. Message 1 on handler removes the overlay. Message 2
 * ends the level as won and message 3 ends it as lost; each plays a sound, turns off touch through
 * C.is_touch, may load an interstitial and opens a result dialogue whose buttons finish the
 * activity. The pause dialogue, the result listeners and dialogue_hide are only created 800 ms
 * after onCreate.
 */
package com.garsatec.jeweldiamondcrush;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.MyAds;
import com.ads.ToastAdListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.com.colormind.playing.GameView;
import com.com.colormind.playing.LevelManager;
import com.com.colormind.playing.Music_Manager;
import com.com.colormind.playing.ScoreManager;
import com.norririo.LevelCompletedDialogue;
import com.norririo.LevelFailedDialogue;
import com.norririo.PauseDialogue;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.utility.BlurBuilder;
import com.utility.C;
import com.utility.FontManager;
import com.utility.TimerLoading;

import java.util.Random;

/**
 * Acts as the click listener for its own pause button; as an AnimationListener it is attached only
 * to zoomout, and its callbacks do nothing.
 */
public class PlayingActivity extends AndroidApplication implements
		View.OnClickListener, Animation.AnimationListener {

	boolean isPause;
	/**
	 * The code always sets these two together with at most one true, and handler acts on message 3
	 * only while both are false. So a loss after a win, or a second loss message, is ignored.
	 */
	boolean isGameUp, isGameOver;
	/**
	 * Both are static and are replaced each time they are built, so a message reaches whichever
	 * handler was created last.
	 */
	public static Handler handler, dialogue_hide;
	PauseDialogue.PauseDialogListener dialogueinterface;
	LevelCompletedDialogue.LevelCompleteDialogListener levelCompleteDialogListener;
	LevelCompletedDialogue levelCompletedDialogue;
	PauseDialogue dialoues;

	LevelFailedDialogue levelFailedDialogue;
	LevelFailedDialogue.LevelFailedDialogListener levelFailedDialogListener;

	private ImageView img_Playsound, img_Playmusic;
	private TextView img_Score;
	private TextView ribbon, loadingtext;
	public Button btn_pause;

	ImageView img_closedialogue,animationset;

	Animation animFadeIn, animFadeOut, zoomin, zoomout;

	RelativeLayout parent;

	GameView gameClass;
	FrameLayout frameLayout, loading;
	View view;
	private Random random = new Random();

	private InterstitialAd interstitialAds;
	MyAds ads;

	RelativeLayout pause_anim,level_fail,level_up,lay_pause;

	Music_Manager music_manager;
	LevelManager levelManager;
	TimerLoading timerLoading_object;
	int level;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newactivity_layout);
		// Starts paused; the pause dialogue's Play and CloseDailogue callbacks set it back to
		// false.
		ScoreManager.pause = true;

		ScoreManager.reset();

		// Falls back to level 0 when the intent carries no "level" extra.
		level = getIntent().getIntExtra("level", 0);
		levelManager = new LevelManager(level);

		// Until this runs, dialoues, music_manager and every dialogue listener are null. btn_pause
		// stays invisible until dialogue_hide, which is also created here, receives message 3.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				dialogue_hide = new Handler(new Handler.Callback() {

					@Override
					public boolean handleMessage(Message msg) {
						// On dialogue_hide, 3 is the ready signal: it plays the ready-go sound and
						// shows the pause button. Any other code is ignored.
						if (msg.what == 3) {

							if (btn_pause != null) {
								Music_Manager.redygo();
								btn_pause.setVisibility(View.VISIBLE);
							}

						}
						return false;
					}
				});

				music_manager = new Music_Manager(getApplicationContext());

				dialogueinterface = new PauseDialogue.PauseDialogListener() {

					@Override
					public void Play() {

						if (btn_pause != null) {

							btn_pause.setEnabled(true);
						}

						resumeDrawing();
						ScoreManager.pause = false;
					}

					@Override
					public void CloseDailogue() {

						if (btn_pause != null) {

							btn_pause.setEnabled(true);
						}
						resumeDrawing();
						ScoreManager.pause = false;
					}

				};

				dialoues = new PauseDialogue(PlayingActivity.this,
						dialogueinterface);

				levelCompleteDialogListener = new LevelCompletedDialogue.LevelCompleteDialogListener() {

					@Override
					public void Next() {

						// Clears the static star count before the activity closes.
						ScoreManager.star = 0;

						// A delay of 0 still defers finish until the current callback has returned
						// to the message loop.
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								finish();

								overridePendingTransition(R.anim.fade_in,
										R.anim.fade_out);
							}
						}, 0);

						
					}

					@Override
					public void CloseDailogue() {

						ScoreManager.star = 0;

						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								finish();

								overridePendingTransition(R.anim.fade_in,
										R.anim.fade_out);
							}
						}, 0);

					}
				};

				levelFailedDialogListener = new LevelFailedDialogue.LevelFailedDialogListener() {

					// Retry finishes the activity in the same way as CloseDailogue; nothing here
					// restarts the level.
					@Override
					public void Retry() {

						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								finish();

								overridePendingTransition(R.anim.fade_in,
										R.anim.fade_out);
							}
						}, 0);

					}

					@Override
					public void CloseDailogue() {

						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								finish();

								overridePendingTransition(R.anim.fade_in,
										R.anim.fade_out);
							}
						}, 0);

					}
				};

			}
		}, 800);

		// Order matters: findViewIds must run first because onClickListener, FontManager and the
		// handler's message 1 all use views it looks up.
		resumeDrawing();
		findViewIds();
		onClickListener();
		initScreen();
		initHandler();

		ads = new MyAds(this);
		if (C.Width >= 750 && C.Height <= 1200) {

		} else if (C.Width <= 350) {

		}
		

		// Uses parent, which findViewIds has just assigned.
		new FontManager().overrideFonts(getApplicationContext(), parent);

		animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(),
				android.R.anim.fade_out);
		animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
				android.R.anim.fade_in);

		zoomin = AnimationUtils
				.loadAnimation(PlayingActivity.this, R.anim.zoom_in);
		zoomout = AnimationUtils.loadAnimation(PlayingActivity.this,
				R.anim.zoom_out);

		zoomout.setAnimationListener(this);

	}

	private void findViewIds() {
		loading = (FrameLayout) findViewById(R.id.loading);
		loadingtext = (TextView) findViewById(R.id.loadingtext);
		timerLoading_object = new TimerLoading(loadingtext);
		Bitmap ss = BitmapFactory.decodeResource(getResources(), R.drawable.bg);
		// setBackground only exists from API 16; older devices use the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16) {
			loading.setBackground(BlurBuilder.blur(getApplicationContext(), ss));
		} else {
			loading.setBackgroundDrawable(BlurBuilder.blur(
					getApplicationContext(), ss));
		}
		
		animationset=(ImageView)findViewById(R.id.animationset);
		
		animationset.setBackgroundResource(R.drawable.animations_set);
	    // The cast works only because the animations_set resource was set as this view's
	    // background on the line above.
	    final AnimationDrawable frameAnimation =
	    		(AnimationDrawable)animationset.getBackground();

		// The frame animation starts 400 ms after setup, so the view is made visible at that point
		// too.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				animationset.setVisibility(View.VISIBLE);
				frameAnimation.start();
				
			}
		}, 400);
		
		

		parent = (RelativeLayout) findViewById(R.id.parent);
		btn_pause = (Button) findViewById(R.id.btn_pause);
		
		btn_pause.setVisibility(View.INVISIBLE);
		
	}

	private void onClickListener() {
		
		btn_pause.setOnClickListener(this);
	
	}

	private void initScreen() {
		gameClass = new GameView();

		frameLayout = (FrameLayout) findViewById(R.id.framelayout);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		view = initializeForView(gameClass, config);
		// Passing the child count as the index appends the game view last, so it draws above the
		// layout's existing children.
		frameLayout.addView(view, frameLayout.getChildCount());

	}

	@Override
	public void onClick(View v) {
		if (!Music_Manager.Mute)
			Music_Manager.button();

		
		if (v == btn_pause) 
		{
			// Stays disabled until the pause dialogue's callbacks or onResume enable it again, so
			// repeated taps cannot reopen the dialogue.
			btn_pause.setEnabled(false);
			goPause();
		}
		
	}

	public void initHandler() {
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				// a level that was left shows no more dialogues
				if (isFinishing())
					return false;
				if (msg.what == 1) {
					// Sets the fade-out animation on the overlay and hides it in the same step;
					// the loading text timer is stopped once the game is ready.
					loading.setAnimation(animFadeOut);
					loading.setVisibility(View.GONE);
					if (timerLoading_object != null) {
						timerLoading_object.stoptimer();
					}
				} else if (msg.what == 2) {
					Music_Manager.success();
					isPause = false;
					isGameUp = true;
					isGameOver = false;

					// interstitial is shown two times out of three
					Random r = new Random();
					int isaddShown = r.nextInt(3);
					if (isaddShown != 2) {
						firsttimeloadad();
					}

					pauseDrawing();
					// The dialogue's static visibility flag stops a second copy from opening if
					// message 2 arrives again.
					if (!LevelCompletedDialogue.DialogIsVisible) {
						levelCompletedDialogue = new LevelCompletedDialogue(
								PlayingActivity.this, ScoreManager.star, level,
								levelCompleteDialogListener);
						levelCompletedDialogue.ShowDialogue();
					}
				} else if (msg.what == 3 && !isGameUp && !isGameOver) {
					// This branch runs only while neither end state is set.
					System.out.println("=======================3");
					Music_Manager.gameover();
					isPause = false;
					isGameUp = false;
					isGameOver = true;

					pauseDrawing();
					Random r = new Random();
					int isaddShown = r.nextInt(3);
					if (isaddShown != 2) {
						firsttimeloadad();
					}
					if (!LevelFailedDialogue.FailedDialogIsVisible) {
						levelFailedDialogue = new LevelFailedDialogue(
								PlayingActivity.this, level,
								levelFailedDialogListener);
						levelFailedDialogue.ShowDialogue();
					}

				}
				return false;
			}
		});

	}

	/**
	 * Sets the paused state, turns off touch and opens the pause dialogue. It depends on dialoues,
	 * which exists only after the 800 ms setup in onCreate.
	 */
	void goPause() {
		isPause = true;
		isGameUp = false;
		isGameOver = false;
		pauseDrawing();
		if (random.nextInt(5) == 1) {
		}
		dialoues.ShowDialogue();
		ScoreManager.pause = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Background music stops whenever the activity leaves the foreground; onResume restarts it
		// when C.is_sound_on is set.
		Music_Manager.stopBGM();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Any exception from release is swallowed, so destruction always completes.
		try {
			Music_Manager.release();
		} catch (Exception ex) {

		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (btn_pause != null) {
			btn_pause.setEnabled(true);
		}

		if (C.is_sound_on)
			Music_Manager.startBGM();

	}

	/**
	 * Only turns off touch; unlike resumeDrawing it leaves isPause as the caller set it.
	 */
	void pauseDrawing() {
		C.is_touch = false;
	}

	void resumeDrawing() {
		isPause = false;
		C.is_touch = true;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	/**
	 * Each call builds a new InterstitialAd, requests an ad and shows it as soon as onAdLoaded
	 * fires. A failed load is only passed on to ToastAdListener.
	 */
	public void firsttimeloadad() {
		interstitialAds = new InterstitialAd(getApplicationContext());
		interstitialAds.setAdUnitId(getResources().getString(
				R.string.intersial_id));
		interstitialAds.loadAd(new AdRequest.Builder().build());
		interstitialAds.setAdListener(new ToastAdListener(
				getApplicationContext()) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (interstitialAds.isLoaded()) {
					interstitialAds.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});
	}


}
