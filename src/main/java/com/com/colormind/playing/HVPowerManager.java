/*
 * Draws row and column blast strips over ObjectManager's destroy_raw rows and destroy_col columns
 * while isDrawHP or isDrawVP is set, using CounterManager's shared frame counters.
 */
package com.com.colormind.playing;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.utility.C;

// plays the row and column clearing of the line jewels, one frame a render
public class HVPowerManager {

	public void draw(SpriteBatch spriteBatch, ObjectManager objectManager, SpriteManager spriteManager) {
		if (objectManager.isDrawHP) {
			// One frame is chosen per render, so every listed row shows the same frame.
			Sprite blast = spriteManager.ANIM_HOR_BLAST[CounterManager.CNT_HOR_BLAST];
			for (int raw : objectManager.destroy_raw) {
				blast.setSize(C.Width, C.objectSize);
				blast.setPosition(0, objectManager.playingObjects[raw][0].yPosition);
				blast.draw(spriteBatch);
			}
			// At the frame total the counter resets to 0, the flag drops and the rows are cleared.
			CounterManager.CNT_HOR_BLAST++;
			if (CounterManager.CNT_HOR_BLAST >= spriteManager.SUM_ANIM_HBLAST) {
				CounterManager.CNT_HOR_BLAST = 0;
				objectManager.isDrawHP = false;
				objectManager.clearRaw();
			}
		}
		if (objectManager.isDrawVP) {
			Sprite blast = spriteManager.ANIM_VER_BLAST[CounterManager.CNT_VER_BLAST];
			float bottom = objectManager.playingObjects[0][0].yPosition;
			for (int col : objectManager.destroy_col) {
				// Height runs from row 0's y to row 7's top: with y values 100 and 450 and size
				// 50, that gives 450 + 50 - 100 = 400.
				blast.setSize(C.objectSize, objectManager.playingObjects[7][0].yPosition + C.objectSize - bottom);
				blast.setPosition(objectManager.playingObjects[0][col].xPosition, bottom);
				blast.draw(spriteBatch);
			}
			CounterManager.CNT_VER_BLAST++;
			if (CounterManager.CNT_VER_BLAST >= spriteManager.SUM_ANIM_HBLAST) {
				CounterManager.CNT_VER_BLAST = 0;
				objectManager.isDrawVP = false;
				objectManager.clearCol();
			}
		}
	}
}
