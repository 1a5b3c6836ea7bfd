/*
 * Places wall and coin pieces on the 8×8 grid of PlayingObjects. The constructor loads one atlas
 * per piece, builds a single static Sprite for each and keeps the atlases in a list so dispose can
 * free them together. assignWall marks random cells as walls, with more walls at higher levels,
 * and assignCoin puts a coin into one random cell.
 */
package com.com.colormind.playing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;
import java.util.Random;

public class ObstacleManager {
    TextureAtlas atlas;
    ArrayList<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
    static Sprite wall;
    static Sprite coin;
    Random random;
    public ObstacleManager() {
        atlas = new TextureAtlas(Gdx.files.internal("data/wall.txt"));
        atlases.add(atlas);
        wall = atlas.createSprite("wall");
        // getWidth(78f) scales a 78-unit size from the 720-wide layout, for example to 117 px on a
        // 1080-wide screen; the width value is used for both sides, so the sprite stays square.
        wall.setSize(SpriteManager.getWidth(78f),SpriteManager.getWidth(78f));
        wall.setOrigin(wall.getWidth()/2, wall.getHeight()/2);


        atlas = new TextureAtlas(Gdx.files.internal("data/coins.txt"));
        atlases.add(atlas);
        coin = atlas.createSprite("1");
        coin.setSize(SpriteManager.getWidth(78f),SpriteManager.getWidth(78f));
        coin.setOrigin(coin.getWidth()/2, coin.getHeight()/2);

        random = new Random();
    }
    void dispose() {
        for (TextureAtlas a : atlases)
            a.dispose();
    }

    void assignWall(PlayingObjects[][] playingObjects, int levels) {
        int no_obs = 6;
        int rand_raw, rand_col;

        // Wall count by level: below 20 gives 6, 20 to 29 gives 10, 30 to 39 gives 14, and 40 or
        // more gives 18.
        if (levels < 20)
            no_obs = 6;
        else if (levels < 30)
            no_obs = 10;
        else if (levels < 40)
            no_obs = 14;
        else
            no_obs = 18;

        int i = 0;
        while(i<no_obs) {
            rand_raw = random.nextInt(8);
            rand_col = random.nextInt(8);
            // Re-rolling until the cell's value is not 6 makes each of the no_obs walls land on a
            // distinct cell.
            while (playingObjects[rand_raw][rand_col].value == 6) {
                rand_raw = random.nextInt(8);
                rand_col = random.nextInt(8);
            }
            i++;
            playingObjects[rand_raw][rand_col].value = 6;
            // Every wall cell points at the one static wall Sprite, so each setPosition here
            // overwrites the previous one; the cell's own xPosition and yPosition keep its place.
            playingObjects[rand_raw][rand_col].sprite_object = wall;
            playingObjects[rand_raw][rand_col].sprite_object.setSize(SpriteManager.getWidth(78f),SpriteManager.getWidth(78f));
            playingObjects[rand_raw][rand_col].sprite_object.setOrigin(playingObjects[rand_raw][rand_col].sprite_object.getWidth()/2, playingObjects[rand_raw][rand_col].sprite_object.getHeight()/2);
            playingObjects[rand_raw][rand_col].sprite_object.setPosition(playingObjects[rand_raw][rand_col].xPosition, playingObjects[rand_raw][rand_col].yPosition);
        }
    }

    void assignCoin(PlayingObjects[][] playingObjects, int coin_val) {
        // Needs a built Music_Manager, because the sound plays before the grid changes.
        Music_Manager.power_arrive();
        // nextInt(7) + 1 yields rows 1 to 7, so row 0 never gets a coin; columns cover 0 to 7.
        int rand_raw = random.nextInt(7) + 1;
        int rand_col = random.nextInt(8);
        // Cells valued 7, 8 or 9 are skipped; any other cell, including a wall, may be
        // overwritten.
        while (playingObjects[rand_raw][rand_col].value == 7 || playingObjects[rand_raw][rand_col].value == 8
                || playingObjects[rand_raw][rand_col].value == 9) {
            rand_raw = random.nextInt(7) + 1;
            rand_col = random.nextInt(8);
        }
        playingObjects[rand_raw][rand_col].value = coin_val;
        playingObjects[rand_raw][rand_col].sprite_object = coin;
        playingObjects[rand_raw][rand_col].sprite_object.setSize(SpriteManager.getWidth(78f),SpriteManager.getWidth(78f));
        playingObjects[rand_raw][rand_col].sprite_object.setOrigin(playingObjects[rand_raw][rand_col].sprite_object.getWidth()/2, playingObjects[rand_raw][rand_col].sprite_object.getHeight()/2);
        playingObjects[rand_raw][rand_col].sprite_object.setPosition(playingObjects[rand_raw][rand_col].xPosition, playingObjects[rand_raw][rand_col].yPosition);
    }
}
