/*
 * Draws the dragged chain as one stretched, rotated line sprite for each pair of consecutive cells
 * on the ObjectManager's stack. The atlas loaded at construction owns the sprite's texture, so
 * dispose belongs after the last draw.
 */
package com.com.colormind.playing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.utility.C;

// joins the cells of the chain being dragged with lines
public class LineManager {
	ObjectManager objectManager;
	Sprite line;
	TextureAtlas atlas;

	public LineManager(ObjectManager objectManager) {
		this.objectManager = objectManager;
		atlas = new TextureAtlas(Gdx.files.internal("data/line.txt"));
		line = atlas.createSprite("line");
	}

	public void dispose() {
		atlas.dispose();
	}

	public void drawLines(SpriteBatch batch) {
		// Segment i joins entries i-1 and i, so a chain of one cell draws nothing.
		for (int i = 1; i <= objectManager.stack.top; i++) {
			PlayingObjects from = objectManager.playingObjects[objectManager.stack.x[i - 1]][objectManager.stack.y[i - 1]];
			PlayingObjects to = objectManager.playingObjects[objectManager.stack.x[i]][objectManager.stack.y[i]];
			float dx = to.xPosition - from.xPosition, dy = to.yPosition - from.yPosition;
			line.setSize((float) Math.sqrt(dx * dx + dy * dy), SpriteManager.getWidth(12));
			// Pivoting at the left middle makes the rotation swing about the first cell's centre.
			line.setOrigin(0, line.getHeight() / 2);
			line.setPosition(from.xPosition + C.objectSize / 2, from.yPosition + C.objectSize / 2 - line.getHeight() / 2);
			line.setRotation(MathUtils.atan2(dy, dx) * MathUtils.radiansToDegrees);
			line.draw(batch);
		}
	}
}
