package com.norririo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsatec.jeweldiamondcrush.R;
import com.com.colormind.playing.LevelManager;
import com.com.colormind.playing.Music_Manager;
import com.com.colormind.playing.ScoreManager;
import com.com.colormind.playing.StorageManager;
import com.utility.FontManager;
import com.utility.JsonProperties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Level-complete dialog. It reveals the earned stars one after another and saves progress into the
 * stored level JSON.
 */
public class LevelCompletedDialogue implements OnClickListener
{
	
	Activity activity;
	Dialog dialog;
	private ImageView img_next;
	private ImageView imgClosedialogue;
	private TextView imgScore;
	int level;
	private RelativeLayout parent;
	private TextView ribbon;
	boolean one, two, three = false;
	private ImageView sone,  stwo, sthree;
	Animation zoomin,zoomin1,zoomin2;
	LevelCompleteDialogListener dailogiinterface;
	int totalstar;
	/**
	 * Static flag, true while shown. It is cleared on cancel, on close and on next.
	 */
	public static boolean DialogIsVisible =false;
	
	

	public LevelCompletedDialogue(Activity activity,int totalstar,int level,LevelCompleteDialogListener dailogiinterface)
	{
		this.activity = activity;
		this.totalstar = totalstar;
		this.level = level;
		this.dailogiinterface = dailogiinterface;
	}

		
	public void ShowDialogue()
	{
		DialogIsVisible = true;
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialogue_levelcomplete);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		window.setAttributes(wlp);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
		dialog.setOnCancelListener(new OnCancelListener() 
		{

			@Override
			public void onCancel(DialogInterface dialogInterface) 
			{
				DialogIsVisible =false;
				dailogiinterface.CloseDailogue();
			}
		});
		
		zoomin = AnimationUtils.loadAnimation(activity, R.anim.winner_zoomin);
		zoomin1 = AnimationUtils.loadAnimation(activity, R.anim.winner_zoomin);
		// Three separate instances, because the listener tells which star finished by which
		// animation instance ended.
		zoomin2 = AnimationUtils.loadAnimation(activity, R.anim.winner_zoomin);
		zoomin.setAnimationListener(animationListener);
		zoomin1.setAnimationListener(animationListener);
		zoomin2.setAnimationListener(animationListener);
		
		
		sone = (ImageView) dialog.findViewById(R.id.sone);
		stwo = (ImageView) dialog.findViewById(R.id.stwo);
		sthree = (ImageView) dialog.findViewById(R.id.sthree);
		imgScore = (TextView) dialog.findViewById(R.id.img_score);
		img_next = (ImageView) dialog.findViewById(R.id.img_next);
		ribbon = (TextView) dialog.findViewById(R.id.ribbon);
		imgClosedialogue = (ImageView) dialog.findViewById(R.id.img_closedialogue);
		parent = (RelativeLayout) dialog.findViewById(R.id.parent);

		img_next.setOnClickListener(this);
		imgClosedialogue.setOnClickListener(this);
		new FontManager().overrideFonts(activity, parent);
		
		// Any value other than 3 or 2, including 0, shows one star. Earned stars start INVISIBLE
		// so they keep their space; unearned ones are GONE.
		if(totalstar ==3)
		{
			sone.setImageResource(R.drawable.level_start_fill_1);
			stwo.setImageResource(R.drawable.level_start_fill_2);
			sthree.setImageResource(R.drawable.level_start_fill_3);
			sone.setVisibility(View.INVISIBLE);
			stwo.setVisibility(View.INVISIBLE);
			sthree.setVisibility(View.INVISIBLE);
		}else if(totalstar ==2)
		{
			sone.setImageResource(R.drawable.level_start_fill_1);
			stwo.setImageResource(R.drawable.level_start_fill_2);
			sone.setVisibility(View.INVISIBLE);
			stwo.setVisibility(View.INVISIBLE);
			sthree.setVisibility(View.GONE);
		}else
		{
			sone.setImageResource(R.drawable.level_start_fill_1);
			sone.setVisibility(View.INVISIBLE);
			stwo.setVisibility(View.GONE);
			sthree.setVisibility(View.GONE);
		}
		
		final Handler handler = new Handler();
		// The first star starts after 1000 ms. The listener then chains the rest 200 ms apart.
		handler.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				sone.startAnimation(zoomin);
			}
		}, 1000);
		
		
		// Stops the score timer so the score shown below no longer changes.
		if(ScoreManager.myTimer !=null)
		{
			ScoreManager.myTimer.cancel();
		}
		imgScore.setText("Score : "+ScoreManager.score);
		ribbon.setText("Level "+level);
		
		    // Progress is saved when the dialog is shown, not when a button is pressed.
		    UpdateLevel();
		
		dialog.show();
	}

	@Override
	public void onClick(View v)
	{

		if(!Music_Manager.Mute)
			Music_Manager.button();

		// The flag is cleared before the callback. dismiss() does not fire the cancel listener, so
		// exactly one callback runs.
		if (v == imgClosedialogue)
		{
			DialogIsVisible =false;
			dailogiinterface.CloseDailogue();
			dialog.dismiss();
		
		}else if (v == img_next)
		{
			DialogIsVisible =false;
			dailogiinterface.Next();
			dialog.dismiss();
		}
	}

	public interface LevelCompleteDialogListener
	{
		void CloseDailogue();
		void Next();
	}
	
	

	// chains the star animations one after another
	AnimationListener animationListener = new AnimationListener()
	{
		@Override
		public void onAnimationStart(Animation animation)
		{

		}

		@Override
		public void onAnimationRepeat(Animation animation) 
		{
			
		}

		@Override
		public void onAnimationEnd(Animation animation)
		{
			
			// Each branch keeps all earlier stars visible. The end of zoomin2 falls to the last
			// branch.
			if(animation == zoomin)
			{
				sone.setVisibility(View.VISIBLE);
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() 
				{
					@Override
					public void run() 
					{
						stwo.startAnimation(zoomin1);
					}
				}, 200);
				
			}else if(animation == zoomin1)
			{
				sone.setVisibility(View.VISIBLE);
				stwo.setVisibility(View.VISIBLE);
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() 
				{
					@Override
					public void run() 
					{
						 sthree.startAnimation(zoomin2);
					}
				}, 200);
			}
			else
			{
				sone.setVisibility(View.VISIBLE);
				stwo.setVisibility(View.VISIBLE);
				sthree.setVisibility(View.VISIBLE);

			}
			
		}
	};
	
	
	
	public void UpdateLevel()
	{
		// LevelManager.level already counts the next level. For example, with level 4, "level3"
		// gets the better of the new and stored stars and is unlocked, then "level4" is rewritten
		// unlocked with its own stored stars.
		int level = LevelManager.level-1;

		String key = "level" + (level);
		try
		{
		
			// Both keys must exist with a STAR value. A missing key or bad JSON jumps to the
			// catch; if the first write already committed, it stays saved.
			JSONObject mylevel = new JSONObject(StorageManager.getLevelInfo());
			JSONObject cureent_level = new JSONObject();
			// keep the best stars of the level
			cureent_level.put(JsonProperties.STAR, Math.max(ScoreManager.star, mylevel.getJSONObject(key).getInt(JsonProperties.STAR)));
			cureent_level.put(JsonProperties.LEVEL, LevelManager.level);
			cureent_level.put(JsonProperties.ISLOCKED, false);
			mylevel.put(key, cureent_level);
			StorageManager.setLevelInfo(mylevel.toString());

			// unlock the next level, keeping its stars
			int next_level = LevelManager.level;
			key = "level" + (next_level);

			
			// Re-reads storage so the second edit builds on the first commit.
			JSONObject mylevel1 = new JSONObject(StorageManager.getLevelInfo());
			JSONObject n_level = new JSONObject();
			n_level.put(JsonProperties.STAR, mylevel1.getJSONObject(key).getInt(JsonProperties.STAR));
			n_level.put(JsonProperties.LEVEL, LevelManager.level+1);
			n_level.put(JsonProperties.ISLOCKED, false);
			mylevel1.put(key, n_level);
			
			StorageManager.setLevelInfo(mylevel1.toString());
			
			
	
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	
}
