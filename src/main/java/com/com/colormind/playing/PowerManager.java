/*
 * Draws the bomb and lightning blast animations over board cells. The constructor loads the bomb
 * frames from one atlas and splits the lightning frames across two. For each cell queued in
 * ObjectManager, draw plays these frames one per call, and CounterManager holds a frame counter
 * for every cell. When the last queued cell finishes its cycle, draw clears the matching flag and
 * list through ObjectManager.
 */
package com.com.colormind.playing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.utility.C;

import java.util.ArrayList;

public class PowerManager {
    Sprite[] bomb = new Sprite[28];
    Sprite[] vijli = new Sprite[25];
    int SUM_BOMB_SPRITE = 15;
    TextureAtlas atlas ;
    ArrayList<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
    public PowerManager() {
        atlas = new TextureAtlas(Gdx.files.internal("data/blasteffect.txt"));
        atlases.add(atlas);
        // Atlas regions are named "1" upward, so frame i reads region i + 1; each frame is a
        // 255-unit square scaled from the 720-wide layout.
        for (int i = 0; i < 28; i++) {
            bomb[i] = atlas.createSprite("" + (i + 1));
            bomb[i].setSize(getWidth(255), getWidth(255));
            bomb[i].setOrigin(bomb[i].getWidth() / 2, bomb[i].getHeight() / 2);
        }

        atlas = new TextureAtlas(Gdx.files.internal("data/thunder.txt"));
        atlases.add(atlas);
        for (int i = 0; i < 15; i++) {
            vijli[i] = atlas.createSprite("" + (i + 1));
            vijli[i].setSize(getWidth(340), getWidth(340));
            vijli[i].setOrigin(vijli[i].getWidth() / 2, vijli[i].getHeight() / 2);
        }

        atlas = new TextureAtlas(Gdx.files.internal("data/thunder1.txt"));
        atlases.add(atlas);
        // Lightning frames 16 to 25 come from the second atlas and fill indexes 15 to 24, after
        // the first loop filled 0 to 14.
        for (int i = 15; i < 25; i++) {
            vijli[i] = atlas.createSprite("" + (i + 1));
            vijli[i].setSize(getWidth(340), getWidth(340));
            vijli[i].setOrigin(vijli[i].getWidth() / 2, vijli[i].getHeight() / 2);
        }

    }
    public void draw(SpriteBatch spriteBatch, ObjectManager objectManager) {

        if (objectManager.isBombBlast) {
            for (int i = 0; i < objectManager.raw_bomb_blast.size(); i++) {
                int raw = objectManager.raw_bomb_blast.get(i);
                int col = objectManager.col_bomb_blast.get(i);
                // Centres the frame on the cell: cell x, plus half of C.objectSize, minus half the
                // frame width. For example, a cell at x 100 with objectSize 90 and a 255-wide
                // frame gives 100 + 45 - 127.5 = 17.5.
                bomb[CounterManager.CNT_BOMB_BLAST[raw][col]].setPosition(objectManager.playingObjects[raw][col].xPosition + C.objectSize / 2f - bomb[0].getWidth() / 2, objectManager.playingObjects[raw][col].yPosition + C.objectSize / 2f - bomb[0].getHeight() / 2);
                bomb[CounterManager.CNT_BOMB_BLAST[raw][col]].draw(spriteBatch);
                // Advances one frame per draw call; the counter runs from 0 to SUM_BOMB_SPRITE - 1
                // (15 frames), then wraps to 0.
                CounterManager.CNT_BOMB_BLAST[raw][col]++;
                if (CounterManager.CNT_BOMB_BLAST[raw][col] >= SUM_BOMB_SPRITE) {
                    CounterManager.CNT_BOMB_BLAST[raw][col] = 0;
                    // Only the wrap of the last queued cell ends the effect and clears the bomb
                    // queue for every cell.
                    if (i == (objectManager.raw_bomb_blast.size() - 1)) {
                        objectManager.isBombBlast = false;
                        objectManager.clearBomb();
                    }
                }
            }
        }
        if (objectManager.isVijliBlast) {
            for (int i = 0; i < objectManager.raw_vijli_blast.size(); i++) {
                int raw = objectManager.raw_vijli_blast.get(i);
                int col = objectManager.col_vijli_blast.get(i);
                vijli[CounterManager.CNT_VIJLI_BLAST[raw][col]].setPosition(objectManager.playingObjects[raw][col].xPosition + C.objectSize / 2f - vijli[0].getWidth() / 2, objectManager.playingObjects[raw][col].yPosition + C.objectSize / 2f - vijli[0].getHeight() / 2);
                vijli[CounterManager.CNT_VIJLI_BLAST[raw][col]].draw(spriteBatch);
                CounterManager.CNT_VIJLI_BLAST[raw][col]++;
                // Wraps after frame 24, so lightning shows all 25 frames before its counter
                // returns to 0.
                if (CounterManager.CNT_VIJLI_BLAST[raw][col] > 24) {
                    CounterManager.CNT_VIJLI_BLAST[raw][col] = 0;
                    if (i == (objectManager.raw_vijli_blast.size() - 1)) {
                        objectManager.isVijliBlast = false;
                        objectManager.clearVijli();
                    }
                }
            }
        }

    }
    public void dispose() {
        for (TextureAtlas a : atlases)
            a.dispose();
    }

    /**
     * Scales a length from a 720-wide reference to the screen; with C.Width 1080, 340 becomes 510.
     */
    public static float getWidth(float pWidth) {
        return ((C.Width * pWidth) / 720);
    }

    /**
     * Same scaling against a 1280-high reference.
     */
    public static float getHeight(float pHeight) {
        return ((C.Height * pHeight) / 1280);
    }

}
