package com.garsatec.jeweldiamondcrush;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.utility.C;

public class TestMenu extends Activity {

	private TextView txt1, txt2, txt3, txt4,txt5,txt6;
	LinearLayout rooviewtxt1,rooviewtxt2,rooviewtxt3,rooviewtxt4,rooviewtxt5,rooviewtxt6;
	Animation animBounce_txt1,animBounce_txt2,animBounce_txt3,animBounce_txt4,animBounce_txt5,animBounce_txt6;
	int values[]=new int[2];
	ImageView playgame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Everything below depends on the ids in this layout.
		setContentView(R.layout.dilaogue_instruction);

		values[0]=1;
		values[1]=2;
		playgame = (ImageView) findViewById(R.id.play_game);
		
		rooviewtxt6 = (LinearLayout) findViewById(R.id.rooview_txt6);
		txt6 = (TextView) findViewById(R.id.txt6);

		rooviewtxt5 = (LinearLayout) findViewById(R.id.rooview_txt5);
		txt5 = (TextView) findViewById(R.id.txt5);
		
		rooviewtxt4 = (LinearLayout) findViewById(R.id.rooview_txt4);
		txt4 = (TextView) findViewById(R.id.txt4);

		rooviewtxt3 = (LinearLayout) findViewById(R.id.rooview_txt3);
		txt3 = (TextView) findViewById(R.id.txt3);

		rooviewtxt2 = (LinearLayout) findViewById(R.id.rooview_txt2);
		txt2 = (TextView) findViewById(R.id.txt2);

		rooviewtxt1 = (LinearLayout) findViewById(R.id.rooview_txt1);
		txt1 = (TextView) findViewById(R.id.txt1);

		// Must run after the lookups above, because it changes the containers' layout parameters.
		CalculateHeight();
		
		// Each line gets its own Animation instance because the listener tells which step finished
		// by comparing object identity; one shared instance could not tell them apart.
		animBounce_txt1 = AnimationUtils.loadAnimation(this, R.anim.bounce);
		animBounce_txt2 = AnimationUtils.loadAnimation(this, R.anim.bounce);
		animBounce_txt3 = AnimationUtils.loadAnimation(this, R.anim.bounce);
		animBounce_txt4 = AnimationUtils.loadAnimation(this, R.anim.bounce);
		animBounce_txt5 = AnimationUtils.loadAnimation(this, R.anim.bounce);
		animBounce_txt6 = AnimationUtils.loadAnimation(this, R.anim.bounce);

		animBounce_txt1.setAnimationListener(animationListener);
		animBounce_txt2.setAnimationListener(animationListener);
		animBounce_txt3.setAnimationListener(animationListener);
		animBounce_txt4.setAnimationListener(animationListener);
		animBounce_txt5.setAnimationListener(animationListener);
		animBounce_txt6.setAnimationListener(animationListener);

		// Only txt1 starts visible; each later line is revealed by the listener just before its
		// own bounce is scheduled.
		txt2.setVisibility(View.INVISIBLE);
		txt3.setVisibility(View.INVISIBLE);
		txt4.setVisibility(View.INVISIBLE);
		txt5.setVisibility(View.INVISIBLE);
		txt6.setVisibility(View.INVISIBLE);
		
		txt1.startAnimation(animBounce_txt1);
		}

	/** Animation Listener */
	Animation.AnimationListener animationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		// Compares the finished animation against each stored instance to pick the next line; when
		// animBounce_txt6 ends, no branch matches and the sequence stops.
		@Override
		public void onAnimationEnd(Animation animation) {
			if (animation == animBounce_txt1) {

				txt2.setVisibility(View.VISIBLE);
				// The Handler is created on the UI thread, which runs this callback, so the
				// delayed start also runs on that thread.
				Handler h1 = new Handler();
				h1.postDelayed(new Runnable() {

					@Override
					public void run() {
						
						txt2.startAnimation(animBounce_txt2);

					}
				}, 200);
			} else if (animation == animBounce_txt2) {

				txt3.setVisibility(View.VISIBLE);
				Handler h1 = new Handler();
				h1.postDelayed(new Runnable() {

					@Override
					public void run() {
						
						txt3.startAnimation(animBounce_txt3);

					}
				}, 200);
			} else if (animation == animBounce_txt3) {

				txt4.setVisibility(View.VISIBLE);
				Handler h1 = new Handler();
				h1.postDelayed(new Runnable() {

					@Override
					public void run() {
						
						txt4.startAnimation(animBounce_txt4);

					}
				}, 200);
			} else if (animation == animBounce_txt4) {

				txt5.setVisibility(View.VISIBLE);
				Handler h1 = new Handler();
				h1.postDelayed(new Runnable() {

					@Override
					public void run() {
						txt5.startAnimation(animBounce_txt5);

					}
				}, 200);
			} else if (animation == animBounce_txt5) {

				txt6.setVisibility(View.VISIBLE);
				Handler h1 = new Handler();
				h1.postDelayed(new Runnable() {

					@Override
					public void run() {
						txt6.startAnimation(animBounce_txt6);
					}
				}, 200);
			}
		}
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	};

	/**
	 * Container heights grow by 100 design units per line, from 400 to 900, and each container is
	 * anchored to the parent's top with bottom gravity, so each text sits 100 units lower than the
	 * one before. These are RelativeLayout.LayoutParams, so each container's parent is expected to
	 * be a RelativeLayout.
	 */
	private void CalculateHeight() {
		
		rooviewtxt1.setOrientation(LinearLayout.VERTICAL);
		rooviewtxt1.setGravity(Gravity.BOTTOM);
		
		RelativeLayout.LayoutParams param_txt1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, getheight(400));
		param_txt1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rooviewtxt1.setLayoutParams(param_txt1);

		rooviewtxt2.setOrientation(LinearLayout.VERTICAL);
		rooviewtxt2.setGravity(Gravity.BOTTOM);
		
		RelativeLayout.LayoutParams param_txt2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, getheight(500));
		param_txt2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rooviewtxt2.setLayoutParams(param_txt2);
		
		rooviewtxt3.setOrientation(LinearLayout.VERTICAL);
		rooviewtxt3.setGravity(Gravity.BOTTOM);
		
		RelativeLayout.LayoutParams param_txt3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, getheight(600));
		param_txt3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rooviewtxt3.setLayoutParams(param_txt3);
		
		rooviewtxt4.setOrientation(LinearLayout.VERTICAL);
		rooviewtxt4.setGravity(Gravity.BOTTOM);
		
		RelativeLayout.LayoutParams param_txt4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, getheight(700));
		param_txt4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rooviewtxt4.setLayoutParams(param_txt4);

		rooviewtxt5.setOrientation(LinearLayout.VERTICAL);
		rooviewtxt5.setGravity(Gravity.BOTTOM);
		
		RelativeLayout.LayoutParams param_txt5 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, getheight(800));
		param_txt5.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rooviewtxt5.setLayoutParams(param_txt5);
		
		rooviewtxt6.setOrientation(LinearLayout.VERTICAL);
		rooviewtxt6.setGravity(Gravity.BOTTOM);
		
		RelativeLayout.LayoutParams param_txt6 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, getheight(900));
		param_txt6.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rooviewtxt6.setLayoutParams(param_txt6);
	
	
	}
	/**
	 * Scales a height from the 1280-tall design space to pixels, truncating toward zero; with
	 * C.Height 1920, getheight(400) returns 600.
	 */
	public int getheight(int h) {
		int height;
		height = (int) (h * C.Height / 1280f);
		System.out.println("=====>" + height);
		return height;
	}
}
