/*
 * Loads a banner into a supplied AdView and reveals it only after an ad arrives; the constructor
 * just keeps the activity.
 */
package com.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MyAds {

	private InterstitialAd mInterstitial;
	private AdView  mAdView;

	 String Unit_Id = "";
	
	Activity activity;
	public MyAds(Activity act)
	{
		this.activity =act;
	}
	public void initAdMob() {
	} 
	
	public void initSmartBanner(AdView adView) {
		mAdView = adView;
		// The listener goes on before loadAd so the onAdLoaded that makes the banner visible is
		// not missed.
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				mAdView.setVisibility(View.VISIBLE);
			}
		});
		AdRequest request = new AdRequest.Builder().build();
		mAdView.loadAd(request);
	}
	
}
