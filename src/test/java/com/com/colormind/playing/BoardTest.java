/*
 * Plays real levels through the Board helper: it lays chosen jewels, drags chains by touch, then
 * checks cell values, score, jelly goals and blast flags after set numbers of frames. The values
 * relied on are 0 to 5 for jewels, 6 for walls, 7 for stars and 500 for a blasted cell.
 * frames(120) lets the board settle before the next lay.
 */
package com.com.colormind.playing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.garsatec.jeweldiamondcrush.PlayingFrame;
import com.utility.C;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

	@Test
	public void dragAChainUndoReleaseBlastAndRefill() {
		Board board = new Board(3);
		int v = PlayingFrame.obj_t1;
		board.lay(3, 0, v);
		board.lay(3, 1, v);
		board.lay(4, 2, v);
		long score = ScoreManager.score;
		int jelly = LevelManager.ot1;

		board.touch(MotionEvent.ACTION_DOWN, 3, 0);
		board.touch(MotionEvent.ACTION_MOVE, 3, 1);
		board.touch(MotionEvent.ACTION_MOVE, 4, 2);
		assertEquals(2, board.objects.stack.top);
		assertTrue(board.objects.playingObjects[4][2].isHighLight);
		// Equal dx and dy on the diagonal step give atan2 of 45 degrees; the single sprite keeps
		// the rotation of the last segment drawn.
		assertEquals(45f, board.game.view().lineManager.line.getRotation(), 0.5f);
		// Moving back onto the previous cell pops the last one, leaving only the flat (3,0) to
		// (3,1) segment at 0 degrees.
		board.touch(MotionEvent.ACTION_MOVE, 3, 1);
		assertEquals(1, board.objects.stack.top);
		assertFalse(board.objects.playingObjects[4][2].isHighLight);
		assertEquals(0f, board.game.view().lineManager.line.getRotation(), 0.5f);
		board.touch(MotionEvent.ACTION_MOVE, 4, 2);
		board.touch(MotionEvent.ACTION_UP, 4, 2);

		// Three jewels score 33 and take three off the first jelly goal of this type-3 level.
		assertEquals(score + 33, ScoreManager.score);
		assertEquals(jelly - 3, LevelManager.ot1);
		assertEquals(500, board.value(3, 0));
		assertEquals(500, board.value(4, 2));
		board.game.frames(120);
		// Once the board settles, neither -1 nor 500 may be left, and all 64 cells are plain
		// jewels again.
		assertEquals(0, board.count(-1, -1) + board.count(500, 500));
		assertEquals(64, board.count(0, 5));
	}

	@Test
	public void shortChainBlastsNothingAndCostsTenPointsOnLevelOne() {
		Board board = new Board(1);
		board.lay(3, 0, 1);
		board.lay(3, 1, 1);
		ScoreManager.score = 5;
		board.chain(3, 0, 3, 1);
		// Starting at 5 shows the ten-point penalty stops at zero instead of reaching -5.
		assertEquals(0, ScoreManager.score);
		assertEquals(1, board.value(3, 0));
		assertEquals(1, board.value(3, 1));
	}

	@Test
	public void longChainsLeaveLineBombAndThunderJewels() {
		Board board = Board.withoutGoals(3);
		board.lay(3, 0, 1);
		board.lay(3, 1, 1);
		ScoreManager.score = 5;
		board.chain(3, 0, 3, 1);
		assertEquals(5, ScoreManager.score);

		int[] lengths = {6, 7, 8};
		// Chains of 6, 7 and 8 must each leave exactly one power jewel in their range: a line
		// jewel in 100 to 205, a bomb at 250, thunder at 300.
		int[][] powers = {{100, 205}, {250, 250}, {300, 300}};
		for (int k = 0; k < 3; k++) {
			int[] cells = new int[2 * lengths[k]];
			for (int j = 0; j < lengths[k]; j++) {
				board.lay(6, j, 1);
				cells[2 * j] = 6;
				cells[2 * j + 1] = j;
			}
			board.chain(cells);
			assertEquals(1, board.count(powers[k][0], powers[k][1]));
			board.game.frames(120);
			board.layNoChains();
		}
	}

	@Test
	public void lineJewelsClearRowAndColumnButNotWallsOrStars() {
		Board board = Board.withoutGoals(3);
		board.lay(4, 5, 6);
		board.lay(4, 6, 7);
		board.blastThrough(4, 1, 201);
		for (int j = 0; j < 8; j++)
			assertEquals(j == 5 ? 6 : j == 6 ? 7 : 500, board.value(4, j));
		assertTrue(board.objects.isDrawHP);
		board.game.frames(13);
		assertFalse(board.objects.isDrawHP);
		assertTrue(board.objects.destroy_raw.isEmpty());
		board.game.frames(120);

		board.layNoChains();
		board.lay(6, 3, 6);
		board.blastThrough(2, 3, 101);
		for (int i = 0; i < 8; i++)
			assertEquals(i == 6 ? 6 : 500, board.value(i, 3));
		assertTrue(board.objects.isDrawVP);
		board.game.frames(13);
		assertFalse(board.objects.isDrawVP);
	}

	@Test
	public void bombClearsItsSquareAndThunderItsWiderCross() {
		Board board = Board.withoutGoals(3);
		board.lay(3, 3, 6);
		board.blastThrough(4, 4, 250);
		for (int i = 2; i <= 6; i++)
			for (int j = 1; j <= 7; j++) {
				// The bomb at (4,4) clears its 3 by 3 square minus the wall at (3,3); the wider
				// loop checks that nothing outside it went.
				boolean square = Math.abs(i - 4) <= 1 && Math.abs(j - 4) <= 1 && !(i == 3 && j == 3);
				assertEquals("bomb " + i + "," + j, square, board.value(i, j) == 500);
			}
		assertTrue(board.objects.isBombBlast);
		board.game.frames(15);
		assertFalse(board.objects.isBombBlast);
		board.game.frames(120);

		board.layNoChains();
		board.blastThrough(4, 4, 300);
		for (int i = 2; i <= 6; i++)
			for (int j = 1; j <= 7; j++) {
				boolean cross = (Math.abs(i - 4) <= 1 && Math.abs(j - 4) <= 1 || i == 4 && Math.abs(j - 4) == 2)
						&& !(i == 3 && j == 3);
				assertEquals("thunder " + i + "," + j, cross, board.value(i, j) == 500);
			}
		assertTrue(board.objects.isVijliBlast);
	}

	@Test
	public void starLevelDropsAStarPerJellyGoalAndBlastsItAtTheBottom() {
		Board board = new Board(5);
		assertEquals(3, C.no_coin);
		LevelManager.ot1 = 1;
		LevelManager.ot2 = LevelManager.ot3 = 100;
		int v = PlayingFrame.obj_t1;
		board.lay(7, 0, v);
		board.lay(7, 1, v);
		board.lay(7, 2, v);
		assertEquals(0, board.count(7, 9));
		board.objects.obstacleManager.random = new Random(0); // the star falls on (6,6), off the chain and column 3
		board.chain(7, 0, 7, 1, 7, 2);
		// ot1 was 1, so a chain of three ends it at 0 rather than -2, and one star cell of value 7
		// appears.
		assertEquals(0, LevelManager.ot1);
		assertEquals(1, board.count(7, 7));

		board.lay(0, 3, 8);
		board.game.frame();
		// A value 8 laid in row 0 becomes 502 on the next frame; 40 frames later no_coin is down
		// by one and the earlier star is still on the board.
		assertEquals(502, board.value(0, 3));
		board.game.frames(40);
		assertEquals(2, C.no_coin);
		assertEquals(1, board.count(7, 7));
	}

	@Test
	public void wallLevelMakesAChainWhenNoneIsLeft() {
		Board board = new Board(2);
		// Level 2 lays 6 walls and 58 jewels. After layNoChains keeps the walls and removes every
		// chain, five frames are enough for a chain to exist again.
		assertEquals(6, board.count(6, 6));
		assertEquals(58, board.count(0, 5));
		board.layNoChains();
		assertFalse(board.objects.checkMatchAvailability());
		board.game.frames(5);
		assertTrue(board.objects.checkMatchAvailability());
	}
}
