package com.garsatec.jeweldiamondcrush;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.com.colormind.playing.GameView;
import com.standin.gpu.StandInGpu;
import com.utility.C;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

/** The host's part: starts the app from its launcher, opens levels, and plays the GL thread's part. */
public class Game {
	public final ActivityController<PlayingActivity> controller;
	public final PlayingActivity activity;
	final AndroidGraphics graphics;
	final GL10 gl10 = StandInGpu.gl10();

	/** Robolectric knows the game's sounds, and the launcher intent opens HomeScreen. */
	public static ActivityController<HomeScreen> start() {
		// Every sound reports a length of 600 000 ms and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.garsatec.jeweldiamondcrush");
		return Robolectric.buildActivity(HomeScreen.class, launch).setup();
	}

	/** Level n opened as the level map opens it, its first frame drawn. */
	public Game(int level) {
		// The home screen starts first, as on a real launch, before the level opens.
		start();
		controller = Robolectric.buildActivity(PlayingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PlayingActivity.class).putExtra("level", level)).setup();
		activity = controller.get();
		// This idle lets the loading screen finish before the GL setup below.
		idle(1000);
		graphics = (AndroidGraphics) activity.getGraphics();
		// The surface is created, given GL20 and sized to C.Width by C.Height before the first
		// frame is drawn.
		graphics.onSurfaceCreated(gl10, StandInGpu.config());
		graphics.setGL20(StandInGpu.gl20());
		graphics.onSurfaceChanged(gl10, C.Width, C.Height);
		frame();
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public GameView view() {
		return activity.gameClass;
	}

	public void frame() {
		graphics.onDrawFrame(gl10);
		// The looper runs after each frame, so UI work posted by the frame happens before the next
		// one.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	/** A touch at a point of the world (y up), then the frame that delivers it. */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// MotionEvent y counts down from the top, so world y is flipped: 1 becomes 1279 when
		// C.Height is 1280.
		graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, C.Height - y, 0));
		frame();
	}

	/** Taps away the level's instructions: the ready-go and the pause button. */
	public void tapInstructions() {
		// (1,1) is the bottom-left corner of the world.
		touch(MotionEvent.ACTION_DOWN, 1, 1);
		touch(MotionEvent.ACTION_UP, 1, 1);
	}
}
