/*
 * Holds the background and the blast animation frames used in play. The constructor only records
 * the screen size and allocates empty frame arrays. createSprite must run before any frame is
 * used. It loads one atlas per animation and keeps every atlas in a list, so dispose can free them
 * all.
 */
package com.com.colormind.playing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.utility.C;

import java.util.ArrayList;

public class SpriteManager {

    public Sprite background;
    public Sprite[] ANIM_BLAST;
    public Sprite[] ANIM_HOR_BLAST;
    public Sprite[] ANIM_VER_BLAST;
    public Sprite[] ANIM_COIN_BLAST;

    private int total_object = 5;
    private float width, height;
    public int SUM_ANIM_BLAST = 25;
    public int SUM_ANIM_HBLAST = 13;
    public int SUM_COIN_BLAST = 12;
    public int SUM_COIN = 5;

    TextureAtlas atlas;
    ArrayList<TextureAtlas> atlases = new ArrayList<TextureAtlas>();

    public SpriteManager(float width, float height) {
        this.width = width;
        this.height = height;

        background = new Sprite();
        ANIM_BLAST = new Sprite[SUM_ANIM_BLAST];

        ANIM_HOR_BLAST = new Sprite[SUM_ANIM_HBLAST];
        ANIM_VER_BLAST = new Sprite[SUM_ANIM_HBLAST];

        ANIM_COIN_BLAST = new Sprite[SUM_COIN_BLAST];
    }

    public void createSprite() {

        atlas = new TextureAtlas(Gdx.files.internal("data/bg.txt"));
        atlases.add(atlas);
        background = atlas.createSprite("Bg");
        background.setSize(width, height);
        // The origin is set to the sprite's far corner rather than its centre, so any rotation or
        // scaling pivots there.
        background.setOrigin(background.getWidth(), background.getHeight());

        atlas = new TextureAtlas(Gdx.files.internal("data/blast.txt"));
        atlases.add(atlas);
        // Regions are named "1" to "25"; each blast frame becomes an 85-unit square scaled from
        // the 720-wide layout.
        for (int i = 0; i < SUM_ANIM_BLAST; i++) {
            ANIM_BLAST[i] = atlas.createSprite("" + (i + 1));
            ANIM_BLAST[i].setSize(getWidth(85f), getWidth(85f));
            ANIM_BLAST[i].setOrigin(ANIM_BLAST[i].getWidth() / 2, ANIM_BLAST[i].getHeight() / 2);
        }


        atlas = new TextureAtlas(Gdx.files.internal("data/anim_clear.txt"));
        atlases.add(atlas);
        // Horizontal and vertical clear frames get no setSize, so they keep their atlas size;
        // there are 13 frames of each.
        for (int i = 0; i < SUM_ANIM_HBLAST; i++) {
            ANIM_HOR_BLAST[i] = atlas.createSprite("" + (i + 1));
            ANIM_HOR_BLAST[i].setOrigin(ANIM_HOR_BLAST[i].getWidth() / 2, ANIM_HOR_BLAST[i].getHeight() / 2);
        }

        atlas = new TextureAtlas(Gdx.files.internal("data/clear_v.txt"));
        atlases.add(atlas);
        for (int i = 0; i < SUM_ANIM_HBLAST; i++) {
            ANIM_VER_BLAST[i] = atlas.createSprite("" + (i + 1));
            ANIM_VER_BLAST[i].setOrigin(ANIM_VER_BLAST[i].getWidth() / 2, ANIM_VER_BLAST[i].getHeight() / 2);
        }


        atlas = new TextureAtlas(Gdx.files.internal("data/coin_blast.txt"));
        atlases.add(atlas);
        // Coin blast frames are 156-unit squares, for example 234 px wide on a 1080-wide screen.
        for (int i = 0; i < SUM_COIN_BLAST; i++) {
            ANIM_COIN_BLAST[i] = atlas.createSprite("" + (i + 1));
            ANIM_COIN_BLAST[i].setSize(getWidth(156f), getWidth(156f));
            ANIM_COIN_BLAST[i].setOrigin(ANIM_COIN_BLAST[i].getWidth() / 2, ANIM_COIN_BLAST[i].getHeight() / 2);
        }

    }

    public void dispose() {
        for (TextureAtlas a : atlases)
            a.dispose();
    }

    /**
     * Used for both sides of square sprites so they keep their shape; for example, 85 on a
     * 540-wide screen gives 63.75.
     */
    public static float getWidth(float pWidth) {
        return ((C.Width * pWidth) / 720);
    }

    /**
     * Height counterpart against a 1280-high reference; for example, 1195 on a 1920-high screen
     * gives 1792.5.
     */
    public static float getHeight(float pHeight) {
        return ((C.Height * pHeight) / 1280);
    }

}
