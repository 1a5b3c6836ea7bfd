/*
 * Shows a full-screen pause dialog with the current score and toggles for background music and
 * button sounds, and passes resume or close back to a PauseDialogListener. ShowDialogue builds a
 * new Dialog, binds click handling, and sets both toggle icons from the shared static state in C
 * and Music_Manager before showing. Clicks on the sound and music icons change that static state
 * in place and leave the dialog open. Resume and close call the listener and then dismiss, and a
 * cancel also reaches CloseDailogue.
 */
package com.norririo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsatec.jeweldiamondcrush.R;
import com.com.colormind.playing.Music_Manager;
import com.com.colormind.playing.ScoreManager;
import com.utility.C;
import com.utility.FontManager;

public class PauseDialogue implements OnClickListener 
{
	
	Activity activity;
	Dialog dialog;
	private ImageView play_pause;
	private TextView ribbon;
	private ImageView img_Playsound;
	private ImageView img_Playmusic;
	private TextView  img_Score;
	ImageView img_closedialogue;
	RelativeLayout parent,relativelayout,pause_anim,lay_pause;
	Animation animFadeIn,animFadeOut,zoomin,zoomout;
	
	PauseDialogListener dailogiinterface;

	public PauseDialogue(Activity activity,PauseDialogListener dailogiinterface)
	{
		this.activity = activity;
		this.dailogiinterface = dailogiinterface;
	}
		
	public void ShowDialogue()
	{
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialogue_pausedialogue);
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
				dailogiinterface.CloseDailogue();
			}
		});
		

		relativelayout= (RelativeLayout) dialog.findViewById(R.id.relativelayout);
		lay_pause= (RelativeLayout) dialog.findViewById(R.id.lay_pause);
		pause_anim= (RelativeLayout) dialog.findViewById(R.id.pause_anim);
		img_Playsound = (ImageView) dialog.findViewById(R.id.img_playsound);
		img_Playmusic = (ImageView) dialog.findViewById(R.id.img_playmusic);
		img_Score = (TextView) dialog.findViewById(R.id.img_score);
		// The score is read once, when the dialog opens.
		img_Score.setText("Score : "+ScoreManager.score);
		play_pause = (ImageView) dialog.findViewById(R.id.play_pause);
		ribbon = (TextView) dialog.findViewById(R.id.ribbon);
		img_closedialogue = (ImageView) dialog.findViewById(R.id.img_closedialogue);
		
		img_Playsound.setOnClickListener(this);
		img_Playmusic.setOnClickListener(this);
		// onClick has no branch for img_Score, so tapping it only plays the button sound.
		img_Score.setOnClickListener(this);
		play_pause.setOnClickListener(this);
		img_closedialogue.setOnClickListener(this);
		
		// Must come after the findViewById calls above, since both methods set images on the bound
		// views.
		checkSound();
		checkMusic();
		new FontManager().overrideFonts(activity, lay_pause);
		dialog.show();
	}


	/**
	 * Shows the plain sound image when C.is_sound_on is true and the pressed image otherwise.
	 */
	private void checkSound()
    {
	   	  if(C.is_sound_on)
	   	  {
	   		  img_Playsound.setImageResource(R.drawable.sound);
	   	  }else
	   	  {
	   		  img_Playsound.setImageResource(R.drawable.sound_press);
	   	  }
	  
    }
	
	private void checkMusic()
    {
	   	  // The music icon reflects Music_Manager.Mute, not C.is_sound_on; the music branch of
	   	  // onClick sets these same images directly.
	   	  if(!Music_Manager.Mute)
	   	  {
	   		  img_Playmusic.setImageResource(R.drawable.music);
	   	  }else
	   	  {
	   		img_Playmusic.setImageResource(R.drawable.music_press);
	   	  }
	  
    }

	
	

	@Override
	public void onClick(View v) 
	{
		// Checked before any toggle, so pressing the music icon while unmuted still plays one
		// click before muting.
		if(!Music_Manager.Mute)
			Music_Manager.button();
		if (v == play_pause)
		{
			// Play is reported before dismiss; dismiss does not trigger the cancel listener, so
			// one close never calls both callbacks.
			dailogiinterface.Play();
			dialog.dismiss();
		
		}else if (v == img_closedialogue)
		{
			dailogiinterface.CloseDailogue();
			dialog.dismiss();
		
		}else if (v == img_Playsound)
        {

            // The sound icon drives background music: stopping or starting BGM together with
            // flipping C.is_sound_on keeps the flag in step with playback, and checkSound then
            // redraws the icon.
            if (C.is_sound_on)
            {
                Music_Manager.stopBGM();
                C.is_sound_on = false;
            }
            else
            {
               Music_Manager.startBGM();
                C.is_sound_on = true;
            }
            checkSound();
        }else if (v == img_Playmusic)
        {

            if (!Music_Manager.Mute)
            {
                // Only the static Mute flag changes here, and it gates the button sounds that
                // follow.
                Music_Manager.Mute = true;
                img_Playmusic.setImageResource(R.drawable.music_press);
            }
            else
            {
            	Music_Manager.Mute = false;
            	img_Playmusic.setImageResource(R.drawable.music);
            }
        }
	}

	public interface PauseDialogListener
	{
		void CloseDailogue();
		void Play();
	}
	
	
}
