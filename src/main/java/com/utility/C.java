package com.utility;

public class C {
	// screen size in pixels, set by HomeScreen from the display metrics
	public static int Width, Height;
	public static float objectSize;
	public static boolean isTenInch, isSevInch;
	// background music on or off
	public static boolean is_sound_on = true;
	// the board takes touches
	public static boolean is_touch;
	// 1..7, set by LevelManager
	public static int level_type;
	// stars still to bring down on star levels
	public static int no_coin;
}
