package com.com.colormind.playing;

import com.utility.C;

// sets up a level's type, goal and limit before its board is made
public class LevelManager {
	public static int level;
	public static int no_move;
	public static int ot1, ot2, ot3;

	public LevelManager(int level) {
		LevelManager.level = level;
		C.level_type = (level - 1) % 7 + 1;
		int jelly = 5 + level / 10;
		ot1 = ot2 = ot3 = 0;
		no_move = 0;
		C.no_coin = 0;
		ScoreManager.target_score = 0;
		ScoreManager.time = 0;

		// types 1-2: a score in time; 3-4: jelly in time; 5: jelly and stars in time; 6-7: jelly in moves
		if (C.level_type <= 2) {
			ScoreManager.target_score = 300 + 20 * level;
			ScoreManager.time = 60;
		} else {
			ot1 = ot2 = ot3 = jelly;
			if (C.level_type <= 4) {
				ScoreManager.time = 60;
			} else if (C.level_type == 5) {
				C.no_coin = 3;
				ScoreManager.time = 90;
			} else {
				no_move = 20;
			}
		}
		if (ScoreManager.time > 0) {
			new ScoreManager().startTimer();
		}
	}
}
