/*
 * Builds and draws the in-game heads-up display, and checks the level's win and lose conditions.
 * The constructor loads four texture atlases and four generated fonts, and dispose() releases
 * them. draw() renders a header, a level label and either a target score or three target-object
 * counters, plus an animated coin on level type 5, all scaled from a 720x1280 design space. The
 * static per_progress() and checkForMoveOver() read shared state in C, ScoreManager and
 * LevelManager, set ScoreManager.star, and post message 2 (goal met) or message 3 (moves
 * exhausted) to PlayingActivity.handler.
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
import com.com.colormind.playing.CounterManager;
import com.com.colormind.playing.LevelManager;
import com.com.colormind.playing.ScoreManager;
import com.utility.C;

import java.util.ArrayList;
import java.util.Random;

public class PlayingFrame
{
	static Sprite header_tab,coins,progress_bg,progress_fill,prog_fill;
	/**
	 * Indexes into objects[] for the three target counters, drawn from disjoint pairs {0,1}, {2,3}
	 * and {4,5}, so the three icons are always different sprites; being static, each new
	 * PlayingFrame re-rolls them for every reader.
	 */
	public static int obj_t1,obj_t2,obj_t3;
	public static Sprite []star_blank=new Sprite[3];
	public static Sprite []star_fill=new Sprite[3];
	/**
	 * Animation frames of the spinning coin, cycled by draw() through CounterManager.coin_cnt,
	 * which must stay within 0..4.
	 */
	public Sprite []COIN=new Sprite[5];
	Sprite levelbox,prog_emp;
	Sprite []objects=new Sprite[6];

	TextureAtlas atlas;
	/**
	 * Keeps every loaded atlas because the atlas field is reassigned for each file and ends up
	 * holding only the last one.
	 */
	ArrayList<TextureAtlas> atlases=new ArrayList<TextureAtlas>();
	Sprite  header;
	BitmapFont font,font_level,font_time,target_score;

	public PlayingFrame()
	{
		atlas=new TextureAtlas(Gdx.files.internal("data/play.txt"));
		atlases.add(atlas);

		header=atlas.createSprite("header");
		// Sizes are in design units: with C.Height 1920, getHeight(85) is 127.5 pixels.
		header.setSize(C.Width, getHeight(85));
		header.setOrigin(header.getWidth()/2, header.getHeight()/2);
		header.setPosition(0,C.Height-getHeight(65));

		header_tab=atlas.createSprite("Tab");
		header_tab.setSize(C.Width,getHeight(135));
		header_tab.setOrigin(header_tab.getWidth()/2, header_tab.getHeight()/2);
		// Places the tab directly below the header, so the tab's top edge meets the header's
		// bottom at C.Height minus 65 design units.
		header_tab.setPosition(0,C.Height-header_tab.getHeight()-getHeight(65));

		atlas=new TextureAtlas(Gdx.files.internal("data/progress.txt"));
		atlases.add(atlas);
		coins=atlas.createSprite("Coin");
		coins.setSize(getWidth(230),getHeight(75));
		coins.setOrigin(coins.getWidth()/2, coins.getHeight()/2);
		coins.setPosition(getWidth(30), getHeight(1135));

		atlas=new TextureAtlas(Gdx.files.internal("data/objects.txt"));
		atlases.add(atlas);
		for(int i=0;i<6;i++)
		{
			// Atlas regions are named "1" to "6"; the size set here is replaced in draw()
			// depending on the counter values.
			objects[i] = atlas.createSprite(""+(i+1));
			objects[i].setSize(C.objectSize - 13, C.objectSize - 13);
			objects[i].setOrigin(objects[i].getWidth()/2,objects[i].getHeight()/2);
		}

		atlas=new TextureAtlas(Gdx.files.internal("data/coins.txt"));
		atlases.add(atlas);
		for(int i=0;i<5;i++)
		{
			COIN[i] = atlas.createSprite(""+(i+1));
			COIN[i].setSize(getWidth(70),getWidth(70));
			COIN[i].setPosition(getWidth(50), getHeight(1135));
			COIN[i].setOrigin(COIN[i].getWidth()/2,COIN[i].getHeight()/2);
		}

		Random r=new Random();
		// The three ranges do not overlap, so no two target types can coincide.
		obj_t1=r.nextInt(2);//0~1
		obj_t2=r.nextInt(2)+2;//2~3
		obj_t3=r.nextInt(2)+4;//4~5

		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/skranji.ttf"));
		FreeTypeFontParameter parameter= new FreeTypeFontParameter();
		parameter.size=(int)getWidth(37);
		parameter.borderColor= Color.valueOf("#a18851");
		parameter.borderWidth=1;
		font=generator.generateFont(parameter);
		font.setColor(Color.valueOf("#ffffff"));
		// Each generator is disposed as soon as its font is built; the BitmapFont it produced
		// keeps working and is released in dispose().
		generator.dispose();

		FreeTypeFontGenerator generator_time = new FreeTypeFontGenerator(Gdx.files.internal("fonts/BANANASP.TTF"));
		FreeTypeFontParameter parameter_time= new FreeTypeFontParameter();
		parameter_time.size=(int)getWidth(40);
		parameter_time.borderColor= Color.valueOf("#a18851");
		parameter_time.borderWidth=1;
		font_time=generator_time.generateFont(parameter_time);
		font_time.setColor(Color.valueOf("#ffffff"));
		generator_time.dispose();

		FreeTypeFontGenerator generator_level = new FreeTypeFontGenerator(Gdx.files.internal("fonts/BANANASP.TTF"));
		FreeTypeFontParameter parameter_level= new FreeTypeFontParameter();
		parameter_level.size=(int)getWidth(45);
		parameter_level.borderColor= Color.valueOf("#ffffff");
		parameter_level.borderWidth=1;
		font_level=generator_level.generateFont(parameter_level);
		font_level.setColor(Color.valueOf("#a18851"));
		generator_level.dispose();

		FreeTypeFontGenerator generator_targetscore = new FreeTypeFontGenerator(Gdx.files.internal("fonts/BANANASP.TTF"));
		FreeTypeFontParameter parameter_targetscore= new FreeTypeFontParameter();
		parameter_targetscore.size=(int)getWidth(36);
		parameter_targetscore.borderColor= Color.valueOf("#a18851");
		parameter_targetscore.borderWidth=1;
		target_score=generator_targetscore.generateFont(parameter_targetscore);
		target_score.setColor(Color.valueOf("#ffffff"));
		generator_targetscore.dispose();
	}

	/**
	 * Releases every atlas in the list and all four fonts; the sprites made from them must not be
	 * drawn afterwards.
	 */
	public void dispose()
	{
		for(TextureAtlas a:atlases)
			a.dispose();
		font.dispose();
		font_level.dispose();
		font_time.dispose();
		target_score.dispose();
	}

	/**
	 * Converts a width from the 720-wide design space to pixels; with C.Width 1080, getWidth(70)
	 * is 105.
	 */
	public static float getWidth(float width)
	{
		return C.Width*width/720;
	}

	/**
	 * Converts a height from the 1280-tall design space to pixels; with C.Height 1920,
	 * getHeight(65) is 97.5.
	 */
	public static float getHeight(float height)
	{
		return C.Height*height/1280;
	}

	/**
	 * Called to test whether the level goal is met; on success it stores a 1 to 3 star rating and
	 * posts message 2, and otherwise it does nothing.
	 */
	public static void per_progress()
	{
		if(C.level_type==1 || C.level_type==2)
		{
			// The 100L literal makes the multiplication at least long-width before dividing; with
			// score 450 and target 1000, per is 45.
			float per=(ScoreManager.score*100L)/ScoreManager.target_score;
			if(per>=100)
				per=100;

			if(per>=100)
			{
				// Score levels rate by time left: 35 gives 3 stars, 25 gives 2 and 20 or less
				// gives 1.
				if(ScoreManager.time>30)
					ScoreManager.star=3;
				else if(ScoreManager.time>20)
					ScoreManager.star=2;
				else
					ScoreManager.star=1;

				Message msg=new Message();
				msg.what=2;
				PlayingActivity.handler.sendMessage(msg);
			}
		}
		else if(C.level_type==3 || C.level_type==4)
		{
			// All three target counters must be at or below zero; the stars then depend on time
			// left, with 9 or more giving 3 stars.
			if(LevelManager.ot1<=0 && LevelManager.ot2<=0 && LevelManager.ot3<=0)
			{
				if(ScoreManager.time>8)
					ScoreManager.star=3;
				else if(ScoreManager.time>5)
					ScoreManager.star=2;
				else
					ScoreManager.star=1;

				Message msg=new Message();
				msg.what=2;
				PlayingActivity.handler.sendMessage(msg);
			}
		}
		else if(C.level_type==5 || C.level_type==6 || C.level_type==7)
		{
			// These level types also need C.no_coin to reach zero; type 5 rates by time (above 15
			// gives 3 stars), while types 6 and 7 rate by moves left.
			if(LevelManager.ot1<=0 && LevelManager.ot2<=0 && LevelManager.ot3<=0 && C.no_coin<=0)
			{
				if(C.level_type==5)
				{
					if(ScoreManager.time>15)
						ScoreManager.star=3;
					else if(ScoreManager.time>10)
						ScoreManager.star=2;
					else
						ScoreManager.star=1;
				}
				if(C.level_type==6 || C.level_type==7)
				{
					if(LevelManager.no_move>6)
						ScoreManager.star=3;
					else if(LevelManager.no_move>5)
						ScoreManager.star=2;
					else
						ScoreManager.star=1;
				}
				Message msg=new Message();
				msg.what=2;
				PlayingActivity.handler.sendMessage(msg);
			}
		}
		else if(C.level_type==6 || C.level_type==7)
		{
			if(LevelManager.ot1<=0 && LevelManager.ot2<=0 && LevelManager.ot3<=0)
			{
				if(LevelManager.no_move>6)
					ScoreManager.star=3;
				else if(LevelManager.no_move>5)
					ScoreManager.star=2;
				else
					ScoreManager.star=1;
			}
			Message msg=new Message();
			msg.what=2;
			PlayingActivity.handler.sendMessage(msg);
		}
	}

	/**
	 * Called after a move: running out of moves posts message 3 even when the targets are also
	 * cleared, because the move check is made first.
	 */
	public static void checkForMoveOver()
	{
		if(LevelManager.no_move<=0)
		{
			Message msg=new Message();
			msg.what=3;
			PlayingActivity.handler.sendMessage(msg);
		}
		else
		{
			// With moves left and all targets cleared, 7 or more moves give 3 stars, 6 gives 2 and
			// 1 to 5 give 1, then message 2 is posted.
			if(LevelManager.ot1<=0 && LevelManager.ot2<=0 && LevelManager.ot3<=0)
			{
				if(LevelManager.no_move>6)
					ScoreManager.star=3;
				else if(LevelManager.no_move>5)
					ScoreManager.star=2;
				else
					ScoreManager.star=1;

				Message msg=new Message();
				msg.what=2;
				PlayingActivity.handler.sendMessage(msg);
			}
		}
	}

	public void draw(SpriteBatch batch)
	{
		header.draw(batch);
		// The level label is drawn before the tab, so the tab is painted over it wherever the two
		// overlap.
		font_level.draw(batch,"Level - "+LevelManager.level, C.Width/2f-getWidth(70), getHeight(1275));
		header_tab.draw(batch);

		if(C.level_type==1 || C.level_type==2)
			target_score.draw(batch,"Target : "+String.format("%05d", ScoreManager.target_score), C.Width-getWidth(280), getHeight(1195));

		if(C.level_type==3 || C.level_type==4 || C.level_type==5 || C.level_type==6 || C.level_type==7)
		{
			// Smaller icons with text moved left are used only when all three counts are 10 or
			// more; if any count is below 10, the larger layout is used.
			if(LevelManager.ot1>=10 && LevelManager.ot2>=10  && LevelManager.ot3>=10)
			{
				objects[obj_t1].setSize(C.objectSize-18,C.objectSize-18);
				objects[obj_t1].setPosition(C.Width-getWidth(117), getHeight(1150));
				objects[obj_t1].draw(batch);
				font.draw(batch, ""+ LevelManager.ot1, C.Width-getWidth(61), getHeight(1195));

				objects[obj_t2].setSize(C.objectSize-18,C.objectSize-18);
				objects[obj_t2].setPosition(C.Width-getWidth(215), getHeight(1150));
				objects[obj_t2].draw(batch);
				font.draw(batch, ""+ LevelManager.ot2, C.Width-getWidth(157), getHeight(1195));

				objects[obj_t3].setSize(C.objectSize-18,C.objectSize-18);
				objects[obj_t3].setPosition(C.Width-getWidth(312), getHeight(1150));
				objects[obj_t3].draw(batch);
				font.draw(batch, ""+ LevelManager.ot3, C.Width-getWidth(255), getHeight(1195));
			}
			else
			{
				objects[obj_t1].setSize(C.objectSize-13,C.objectSize-13);
				objects[obj_t1].setPosition(C.Width-getWidth(117), getHeight(1150));
				objects[obj_t1].draw(batch);
				font.draw(batch, ""+ LevelManager.ot1, C.Width-getWidth(54), getHeight(1195));

				objects[obj_t2].setSize(C.objectSize-13,C.objectSize-13);
				objects[obj_t2].setPosition(C.Width-getWidth(212), getHeight(1150));
				objects[obj_t2].draw(batch);
				font.draw(batch, ""+ LevelManager.ot2, C.Width-getWidth(149), getHeight(1195));

				objects[obj_t3].setSize(C.objectSize-13,C.objectSize-13);
				objects[obj_t3].setPosition(C.Width-getWidth(312), getHeight(1150));
				objects[obj_t3].draw(batch);
				font.draw(batch, ""+ LevelManager.ot3, C.Width-getWidth(245), getHeight(1195));
			}
		}
		// The coin frame advances once every five draw calls: draws 1 to 4 show COIN[0], and the
		// fifth moves to COIN[1].
		if(C.level_type == 5)
		{
			COIN[CounterManager.coin_cnt].setPosition(getWidth(50), getHeight(1144));
			COIN[CounterManager.coin_cnt].draw(batch);

			CounterManager.coin_cnt_temp++;
			if(CounterManager.coin_cnt_temp%5==0)
			{
				CounterManager.coin_cnt_temp=0;
				CounterManager.coin_cnt++;
			}
			// Wraps the frame index after it is incremented, so the next draw never indexes past
			// COIN[4].
			if(CounterManager.coin_cnt>=5)
				CounterManager.coin_cnt=0;
			font.draw(batch,""+C.no_coin, getWidth(135), getHeight(1195));
		}
		// Levels other than type 5 show the static coin banner instead of the animated coin and
		// count.
		if(C.level_type!=5)
		{
			coins.draw(batch);
		}
	}
}
