/*
 * Keeps the game's saved settings and progress in one private SharedPreferences file, exposed as
 * static getter and setter pairs keyed by short strings. As the Application subclass, its onCreate
 * opens the file and one shared editor into the two static fields, so every static method here
 * depends on onCreate having run first. Each setter puts one key through the shared editor and
 * then calls commit, which writes synchronously before returning. Each getter reads straight from
 * the preferences and falls back to a fixed default when the key has never been written.
 */
package com.com.colormind.playing;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class StorageManager extends Application{
	/**
	 * Shared by every setter; each put is followed at once by commit, so each call's change is
	 * written on its own rather than batched with later ones.
	 */
	static SharedPreferences.Editor prefEditor;
	static SharedPreferences preferences;

	@Override
	public void onCreate() {
		super.onCreate();
		// MODE_PRIVATE limits the file to this app; the file name must stay the same across runs,
		// or every getter falls back to its default.
		preferences = getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
		prefEditor = preferences.edit();
	}
	
	public static void setLevelInfo(String levelInfo){
		prefEditor.putString("levelinfo", levelInfo);
		prefEditor.commit();
	}
	
	public static String getLevelInfo(){
		// Returns an empty string until setLevelInfo has stored a value.
		String levelInfo = preferences.getString("levelinfo", "");
		return levelInfo;
	}
	
	public static boolean getRatePopUp(){
		return preferences.getBoolean("rate", false);
	}
	
	public static void setRatePopUp(boolean isRated){
		prefEditor.putBoolean("rate", isRated);
		prefEditor.commit();
	}
	
	public static void setCoin(int coin){
		prefEditor.putInt("coin", coin);
		prefEditor.commit();
	}
	
	public static int getCoin(){
		// Until setCoin first writes the key, the balance reads as 1500.
		return preferences.getInt("coin", 1500);
	}
	
	public static void setLife(int life){
		prefEditor.putInt("life", life);
		prefEditor.commit();
	}
	
	public static int getLife(){
		// Reads as 5 lives while the key is unset.
		return preferences.getInt("life", 5);
	}
	
	public static void setSeconds(int sec){
		prefEditor.putInt("sec", sec);
		prefEditor.commit();
	}
	
	public static int getSeconds(){
		// Reads as 1440 while the key is unset.
		return preferences.getInt("sec", 1440);
	}
	
	public static void setTutorialOne(boolean one){
		prefEditor.putBoolean("one", one);
		prefEditor.commit();
	}
	
	public static boolean getTutorialOne(){
		// Each of the eight tutorial getters returns true until its setter stores a value.
		return preferences.getBoolean("one", true);
	}
	
	public static void setTutorialTwo(boolean two){
		prefEditor.putBoolean("two", two);
		prefEditor.commit();
	}
	
	public static boolean getTutorialTwo(){
		return preferences.getBoolean("two", true);
	}
	
	public static void setTutorialThree(boolean three){
		prefEditor.putBoolean("three", three);
		prefEditor.commit();
	}
	
	public static boolean getTutorialThree(){
		return preferences.getBoolean("three", true);
	}
	
	public static void setTutorialFour(boolean four){
		prefEditor.putBoolean("four", four);
		prefEditor.commit();
	}
	
	public static boolean getTutorialFour(){
		return preferences.getBoolean("four", true);
	}
	
	public static void setTutorialFive(boolean five){
		prefEditor.putBoolean("five", five);
		prefEditor.commit();
	}
	
	public static boolean getTutorialFive(){
		return preferences.getBoolean("five", true);
	}
	
	public static void setTutorialSix(boolean six){
		prefEditor.putBoolean("six", six);
		prefEditor.commit();
	}
	
	public static boolean getTutorialSix(){
		return preferences.getBoolean("six", true);
	}
	
	public static void setTutorialSeven(boolean seven){
		prefEditor.putBoolean("seven", seven);
		prefEditor.commit();
	}
	
	public static boolean getTutorialSeven(){
		return preferences.getBoolean("seven", true);
	}
	
	public static void setTutorialEight(boolean eight){
		prefEditor.putBoolean("eight", eight);
		prefEditor.commit();
	}
	
	public static boolean getTutorialEight(){
		return preferences.getBoolean("eight", true);
	}
	
	public static void setDeviceId(String did){
		prefEditor.putString("did", did);
		prefEditor.commit();
	}
	
	public static String getDeviceId_2(){
		// Reads the key that setDeviceId writes ("did") and returns an empty string before it is
		// set.
		return preferences.getString("did", "");
	}
	
	/**
	 * Returns a boxed Boolean, but the value comes from getBoolean, so it is never null.
	 */
	public static Boolean isFull(){
		return preferences.getBoolean("FULL", false);
	}
	
	/**
	 * Can only store true; no method here writes false to "FULL".
	 */
	public static void setFull() {
		prefEditor.putBoolean("FULL", true);
		prefEditor.commit();
	}
	
	public static void setMute(final boolean mute){
		prefEditor.putBoolean("mute", mute);
		prefEditor.commit();
	}
	
	public static boolean isMute(){
		// Defaults to true, so an unset mute flag reads as muted.
		return preferences.getBoolean("mute", true);
	}
	public static void setRegister(final boolean reg){
		prefEditor.putBoolean("reg", reg);
		prefEditor.commit();
	}

	public static boolean isRegistered(){
		return preferences.getBoolean("reg", false);
	}
	
	public static void setNotification(final boolean noti){
		prefEditor.putBoolean("noti", noti);
		prefEditor.commit();
	}

	public static boolean isNotification(){
		// The notification flag reads as true while unset.
		return preferences.getBoolean("noti", true);
	}
	
	public static void setShareCoin(String time){
		prefEditor.putString("sharecoin", time);
		prefEditor.commit();
	}

	public static String getShareCoin(){
		return preferences.getString("sharecoin", "");
	}
	
	public static void setTime(String time){
		prefEditor.putString("time", time);
		prefEditor.commit();
	}

	public static String getTime(){
		// Unlike the other string getters, this one defaults to "0" rather than an empty string.
		return preferences.getString("time", "0");
	}
	
	public static void setUserTime(long ut){
		prefEditor.putLong("ut", ut);
		prefEditor.commit();
	}
	
	public static void setExitTime(long xt){
		prefEditor.putLong("xt", xt);
		prefEditor.commit();
	}
	
	public static long getExitTime(){
		// Returns 0 when no exit time has been stored.
		return preferences.getLong("xt", 0);
	}
	
	public static void setLastMap(int lmap){
		prefEditor.putInt("lmap", lmap);
		prefEditor.commit();
	}
	
	public static int getLastMap(){
		// The last map and the last level both read as 0 while unset.
		return preferences.getInt("lmap", 0);
	}
	
	public static void setLastLevel(int llevel){
		prefEditor.putInt("llevel", llevel);
		prefEditor.commit();
	}
	
	public static int getLastLevel(){
		return preferences.getInt("llevel", 0);
	}
}
