/*
 * Builds a rate/later alert with this object as the listener for both buttons; a positive click
 * saves the rated flag through StorageManager and then opens the store listing.
 */
package com.ratedialogue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.com.colormind.playing.StorageManager;
import com.garsatec.jeweldiamondcrush.R;

// asks the player to rate the game; once rated it is not asked again
public class RatingDialogue implements DialogInterface.OnClickListener {
	Activity activity;

	public RatingDialogue(Activity activity) {
		this.activity = activity;
	}

	public void displayDialogue() {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.rate_title)
				.setMessage(R.string.rate_message)
				.setPositiveButton(R.string.rate, this)
				.setNegativeButton(R.string.later, this)
				.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// Saved before launching, so the flag holds even if no activity opens the link.
			StorageManager.setRatePopUp(true);
			try {
				// The market scheme is tried first; without a handler, the catch opens the same
				// listing over https.
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garsatec.junglejewel")));
			} catch (ActivityNotFoundException anfe) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.garsatec.junglejewel")));
			}
		}
		dialog.dismiss();
	}
}
