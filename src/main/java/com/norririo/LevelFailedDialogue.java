/*
 * Shows a full-screen, title-less level-failed dialog with the current score and level number, and
 * reports the player's choice to a LevelFailedDialogListener. ShowDialogue must be called before
 * any click arrives, because it builds the dialog and binds the views. The static
 * FailedDialogIsVisible flag goes up when the dialog is shown and down on each way out. The close
 * button and a cancel both lead to CloseDailogue, and the next button leads to Retry.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsatec.jeweldiamondcrush.R;
import com.com.colormind.playing.Music_Manager;
import com.com.colormind.playing.ScoreManager;
import com.utility.FontManager;

public class LevelFailedDialogue implements OnClickListener
{
	
	Activity activity;
	Dialog dialog;
	private ImageView img_next;
	private ImageView imgClosedialogue;
	private TextView imgScore;
	int level;
	private RelativeLayout parent;
	private TextView ribbon;
	LevelFailedDialogListener dailogiinterface;
	/**
	 * Static, so it is shared by all instances and can be checked without a reference to a dialog.
	 */
	public static boolean FailedDialogIsVisible = false;

	public LevelFailedDialogue(Activity activity,int level,LevelFailedDialogListener dailogiinterface)
	{
		this.activity = activity;
		this.level = level;
		this.dailogiinterface = dailogiinterface;
	}

		
	public void ShowDialogue()
	{
		FailedDialogIsVisible = true;
		
		// A new Dialog is built on each call, so the views found below belong to the latest one.
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialogue_levelfailed);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		window.setAttributes(wlp);
		// MATCH_PARENT on both axes makes the transparent window cover the screen, leaving
		// placement to the layout.
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
		dialog.setOnCancelListener(new OnCancelListener() 
		{

			@Override
			public void onCancel(DialogInterface dialogInterface) 
			{
				FailedDialogIsVisible = false;
				dailogiinterface.CloseDailogue();
			}
		});
		
		imgScore = (TextView) dialog.findViewById(R.id.img_score);
		img_next = (ImageView) dialog.findViewById(R.id.img_next);
		ribbon = (TextView) dialog.findViewById(R.id.ribbon);
		imgClosedialogue = (ImageView) dialog.findViewById(R.id.img_closedialogue);
		parent = (RelativeLayout) dialog.findViewById(R.id.parent);

		img_next.setOnClickListener(this);
		imgClosedialogue.setOnClickListener(this);
		new FontManager().overrideFonts(activity, parent);
		// The score is read once at show time and does not update while the dialog is open.
		imgScore.setText("Score : "+ScoreManager.score);
		ribbon.setText("Level "+level);
		dialog.show();
	}


	@Override
	public void onClick(View v) 
	{
		// The button sound plays first, and only when not muted, before either branch acts.
		if(!Music_Manager.Mute)
			Music_Manager.button();
		if (v == imgClosedialogue)
		{
			FailedDialogIsVisible = false;
			// The listener runs before dismiss; dismiss does not fire the cancel listener, so
			// CloseDailogue is called only once.
			dailogiinterface.CloseDailogue();
			dialog.dismiss();
		
		}else if (v == img_next)
		{
			FailedDialogIsVisible = false;
			dailogiinterface.Retry();
			dialog.dismiss();
		}
	}

	public interface LevelFailedDialogListener
	{
		void CloseDailogue();
		void Retry();
	}
	
	
}
