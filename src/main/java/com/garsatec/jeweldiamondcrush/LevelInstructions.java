/*
 * Draws the libGDX overlay shown before a level: a dimmed full-screen backdrop, a centred panel,
 * the level number, a goal line picked by C.level_type, and a tap prompt. Sizes and positions are
 * scaled from a 720x1280 reference through getWidth and getHeight, so C.Width and C.Height must be
 * set before construction. A tap sets IsInstructionDisplay and posts message 3 to
 * PlayingActivity.dialogue_hide, after which draw renders nothing; dispose frees the atlas and the
 * three fonts.
 */
package com.garsatec.jeweldiamondcrush;

import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.math.Vector3;
import com.com.colormind.playing.LevelManager;
import com.com.colormind.playing.ScoreManager;
import com.utility.C;

public class LevelInstructions {

	Vector3 touchPoint = new Vector3();
	/**
	 * Starts false; draw sets it true on a tap and nothing here sets it back.
	 */
	public boolean IsInstructionDisplay = false;
	
	TextureAtlas atlas;
	BitmapFont font_instruction, font_level, font_tap;
	Sprite background,transparent_bg;
	
	public LevelInstructions() {
		atlas = new TextureAtlas(
				Gdx.files.internal("data/s_bg.txt"));
		
		background = atlas.createSprite("s_bg");
		// The panel spans the full width and 400/1280 of the height; on a 1080x1920 screen it is
		// 600 px tall at y = 960 - 300 = 660, so it sits centred.
		background.setSize(C.Width, getHeight(400));
		background.setOrigin(background.getWidth() / 2, background.getHeight() / 2);
		background.setPosition(0, C.Height / 2f - background.getHeight()/2);
		
		transparent_bg = atlas.createSprite("transparent_bg");
		transparent_bg.setSize(C.Width, C.Height);
		transparent_bg.setOrigin(transparent_bg.getWidth() / 2, transparent_bg.getHeight() / 2);
		transparent_bg.setPosition(0, 0);
		
		FreeTypeFontGenerator generator_myfont = new FreeTypeFontGenerator(Gdx.files.internal("fonts/BANANASP.TTF")); 
		FreeTypeFontParameter parameter_myfont = new FreeTypeFontParameter();
		// Font size in pixels scaled from 48 at 720 wide; a 1080-wide screen gives 72, with the
		// cast dropping any fraction.
		parameter_myfont.size =(int) getWidth(48); 
		parameter_myfont.borderColor = Color.valueOf("#a18851");
		parameter_myfont.borderWidth = 1;
		font_level = generator_myfont.generateFont(parameter_myfont);
		font_level.setColor(Color.valueOf("#ffffff"));
		// The generator can go once the font is built; the BitmapFont stays usable until dispose.
		generator_myfont.dispose();
		
		
		FreeTypeFontGenerator generator_instruction = new FreeTypeFontGenerator(Gdx.files.internal("fonts/BANANASP.TTF")); 
		FreeTypeFontParameter parameter_instruction = new FreeTypeFontParameter();
		parameter_instruction.size =(int) getWidth(42); 
		parameter_instruction.borderColor = Color.valueOf("#a18851");
		parameter_instruction.borderWidth = 1;
		font_instruction = generator_instruction.generateFont(parameter_instruction);
		font_instruction.setColor(Color.valueOf("#ffffff"));
		generator_instruction.dispose();
		
		FreeTypeFontGenerator generator_tap = new FreeTypeFontGenerator(Gdx.files.internal("fonts/BANANASP.TTF")); 
		FreeTypeFontParameter parameter_tap = new FreeTypeFontParameter();
		parameter_tap.size =(int) getWidth(52); 
		parameter_tap.borderColor = Color.valueOf("#a18851");
		parameter_tap.borderWidth = 1;
		font_tap = generator_tap.generateFont(parameter_tap);
		font_tap.setColor(Color.valueOf("#ffffff"));
		generator_tap.dispose();
		
	}
	
	public void draw(SpriteBatch batch) {
		if(!IsInstructionDisplay) {
		
			transparent_bg.draw(batch);
			background.draw(batch);
			
			font_level.draw(batch, "Level : "+LevelManager.level, background.getX() + background.getWidth()/2 - getWidth(60), background.getY() + background.getHeight()/2 + getHeight(120));
			font_tap.draw(batch, "Tap to continoue..", C.Width/2f - getWidth(180),getHeight(250));
			
			// Goal text by type: 1-2 coins within a time, 3-4 the jelly sum ot1+ot2+ot3 within a
			// time, 5 jelly with C.no_coin stars, 6-7 jelly within a move count; any other type
			// shows no goal.
			if(C.level_type == 1 || C.level_type == 2) {
				font_instruction.draw(batch, "Collect "+ScoreManager.target_score+" Coins\n in "+ScoreManager.ts+" minute" ,  background.getX() + background.getWidth()/2 - getWidth(105), background.getY() + background.getHeight()/2 + getHeight(10));
			}
			else if(C.level_type == 3 || C.level_type == 4) {
				font_instruction.draw(batch, "Collect "+ (LevelManager.ot1+LevelManager.ot2+LevelManager.ot3) + " jelly \nin "+ScoreManager.ts ,  background.getX() + background.getWidth()/2 - getWidth(105), background.getY() + background.getHeight()/2 + getHeight(10));
			}
			else if(C.level_type == 5) {
				font_instruction.draw(batch, "Collect "+ (LevelManager.ot1+LevelManager.ot2+LevelManager.ot3) + " jelly \n with "+C.no_coin+ " stars" ,  background.getX() + background.getWidth()/2 - getWidth(105), background.getY() + background.getHeight()/2 + getHeight(10));
			}
			else if(C.level_type == 6 || C.level_type == 7) {
				font_instruction.draw(batch, "Collect "+ (LevelManager.ot1+LevelManager.ot2+LevelManager.ot3) + " jelly \n in "+ LevelManager.no_move + " moves" ,  background.getX() + background.getWidth()/2 - getWidth(105), background.getY() + background.getHeight()/2 + getHeight(10));
			}
			
			
			
			// justTouched is true for one frame only. Touch y is in screen coordinates from the
			// top, but because transparent_bg covers the whole screen from the origin, any touch
			// falls inside it.
			if(Gdx.input.justTouched()) {
				touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0);
				if(transparent_bg.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
					// The flag is set together with the message so later frames skip drawing and
					// the message goes out once.
					IsInstructionDisplay = true;
					Message message = new Message();
					message.what = 3;
					PlayingActivity.dialogue_hide.sendMessage(message);
				}
			}
		}
	}
	
	
	public void dispose() {
		atlas.dispose();
		font_level.dispose();
		font_instruction.dispose();
		font_tap.dispose();
	}
	
	/**
	 * Scales an x size from the 720 reference width: getWidth(180) on a 1080-wide screen gives
	 * 270.
	 */
	public static float getWidth(float width) {
		return (C.Width * width) / 720f;
	} 

	/**
	 * Same for height against 1280: getHeight(250) on a 1920-tall screen gives 375.
	 */
	public static float getHeight(float height) {
		return (C.Height * height) / 1280f;
	}
}
