package com.com.colormind.playing;

import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.garsatec.jeweldiamondcrush.Game;
import com.utility.C;

/** A level's board as a player sees it: jewels laid out through the board's own fields, chains dragged by touch. */
class Board {
	final Game game;
	final ObjectManager objects;

	Board(Game game) {
		this.game = game;
		objects = game.view().objectManager;
	}

	Board(int level) {
		this(new Game(level));
		// The instructions are tapped away first, so later touches reach the board.
		game.tapInstructions();
	}

	/** A level whose jelly goals can't be reached here, on a board with no chain. */
	static Board withoutGoals(int level) {
		Board board = new Board(level);
		LevelManager.ot1 = LevelManager.ot2 = LevelManager.ot3 = 100;
		board.layNoChains();
		return board;
	}

	/**
	 * raw is the first index, col the second, each 0 to 7.
	 */
	int value(int raw, int col) {
		return objects.playingObjects[raw][col].value;
	}

	void lay(int raw, int col, int value) {
		PlayingObjects cell = objects.playingObjects[raw][col];
		cell.value = value;
		// Each laid cell gets a fresh sprite of normalObject[0] at the cell's position, whatever
		// its value.
		cell.sprite_object = new Sprite(objects.normalObject[0]);
		cell.sprite_object.setPosition(cell.xPosition, cell.yPosition);
	}

	/** Lays out the board in four colours that never touch, so no chain of three is anywhere. */
	void layNoChains() {
		// Cells of value 6 stay. The others get 0 to 3 from row and column parity, for example
		// (0,0)=0, (0,1)=1, (1,0)=2 and (1,1)=3, so no two neighbouring cells match, diagonals
		// included.
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				if (value(i, j) != 6)
					lay(i, j, 2 * (i % 2) + j % 2);
	}

	void touch(int action, int raw, int col) {
		PlayingObjects cell = objects.playingObjects[raw][col];
		// Touches land on the cell's centre, the same point the chain line starts from.
		game.touch(action, cell.xPosition + C.objectSize / 2, cell.yPosition + C.objectSize / 2);
	}

	/** Drags through the cells given as raw, col pairs and lets go on the last one. */
	void chain(int... cells) {
		// cells holds raw, col pairs, so its length must be even and at least 2; a single pair is
		// a down and an up on one cell.
		touch(MotionEvent.ACTION_DOWN, cells[0], cells[1]);
		for (int k = 2; k < cells.length; k += 2)
			touch(MotionEvent.ACTION_MOVE, cells[k], cells[k + 1]);
		touch(MotionEvent.ACTION_UP, cells[cells.length - 2], cells[cells.length - 1]);
	}

	/** Blasts a chain of three through a power jewel laid at raw, col, a jewel of its colour on each side. */
	void blastThrough(int raw, int col, int power) {
		// col - 1 and col + 1 must be on the board, so col runs 1 to 6.
		lay(raw, col - 1, 1);
		lay(raw, col, power);
		lay(raw, col + 1, 1);
		chain(raw, col - 1, raw, col, raw, col + 1);
	}

	/** Blasts three jewels of one colour laid at the start of a row, on a board with no other chain. */
	void blastThree(int raw) {
		layNoChains();
		for (int j = 0; j < 3; j++)
			lay(raw, j, 1);
		chain(raw, 0, raw, 1, raw, 2);
	}

	/**
	 * Both bounds are inclusive.
	 */
	int count(int from, int to) {
		int n = 0;
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				if (value(i, j) >= from && value(i, j) <= to)
					n++;
		return n;
	}
}
