/*
 * Entry screen: it records screen size and tablet flags in the shared C fields, plays background
 * music while resumed when sound is on, and opens level selection when play is tapped.
 */
package com.garsatec.jeweldiamondcrush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.ads.MyAds;
import com.com.colormind.playing.Music_Manager;
import com.utility.C;

import java.util.Random;

public class HomeScreen extends Activity implements View.OnClickListener{

	Button play;
	
	MyAds ads;
	Music_Manager music_manager;
	 
	Random random;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		
		ads = new MyAds(this);
		music_manager = new Music_Manager(getApplicationContext());
		
		findViewIds();
		onCliclListener();
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		float scaleFactor = displaymetrics.density;

		// Width in dp is pixels over density; a 1080 px screen at density 3.0 gives 360 dp, so
		// neither tablet flag is set.
		float widthDp = displaymetrics.widthPixels / scaleFactor;

		// The 720 test comes first because an 800 dp screen would also pass the 600 test.
		if (widthDp > 720) {
			C.isTenInch = true;
		} else if (widthDp > 600) {
			C.isSevInch = true;
		}
		// Raw pixel sizes; LevelInstructions scales its layout from these.
		C.Height = displaymetrics.heightPixels;
		C.Width = displaymetrics.widthPixels;
		
	}

	private void findViewIds() {
		play = (Button) findViewById(R.id.play);
		
	}
	
	private void onCliclListener() {
		play.setOnClickListener(this);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-enabled here because onClick disables it after launching level selection.
		if(play != null) {
			play.setEnabled(true);
		}
		if(C.is_sound_on)
		Music_Manager.startBGM();
		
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

	
	@Override
	public void onClick(View v) {
	
		if(!Music_Manager.Mute)
			Music_Manager.button();
		
		if(v == play) {
			Intent intent = new Intent(HomeScreen.this,LevelSelectionActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			// Disabled so a second tap before this screen pauses cannot start another level
			// selection screen.
			v.setEnabled(false);
		}
		
	}
	
	
}
