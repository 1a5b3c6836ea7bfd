/*
 * Runs a libGDX match-puzzle board as both the application listener and the input processor.
 * create builds the scaled fonts, sprites, a pixel-sized camera and the board managers. Each
 * render frame then draws the layers in order and steps per-cell blast, coin, fall and highlight
 * animations through counters kept in CounterManager's static arrays. Touch callbacks turn the
 * pointer into world coordinates and pass selectable cells to objectManager.checkForColorMatch;
 * touchUp then refills blanks and destroys matches. Every field is set in create, so render and
 * the touch callbacks depend on create having run first.
 */
package com.com.colormind.playing;

import android.os.Message;

import com.garsatec.jeweldiamondcrush.LevelInstructions;
import com.garsatec.jeweldiamondcrush.PlayingActivity;
import com.garsatec.jeweldiamondcrush.PlayingFrame;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Vector3;
import com.utility.C;

/**
 * The board is a 16 by 8 grid held by objectManager; rows 0 to 7 have back tiles and take touches.
 */
public class GameView extends ApplicationAdapter implements
        ApplicationListener,InputProcessor{
	/**
	 * Built with the screen's pixel size, so world units equal pixels and unprojected touches line
	 * up with sprite bounds.
	 */
	public OrthographicCamera camera;
	SpriteBatch batch;
	SpriteManager spriteManager;
	ObjectManager objectManager;
	/**
	 * Scratch holder for the value and sprite swap that ends a fall animation; a new one is made
	 * for each finished fall.
	 */
	PlayingObjects temp;
	LineManager lineManager;
	HVPowerManager hvPowerManager;
	PowerManager powerManager;
	ScoreManager scoreManager;
	PlayingFrame playingFrame;
	AssetManager manager;
	/**
	 * Per-frame size step for the highlight pulse, taken from the scaled width of 10 design units.
	 */
	float zoom_ratio;
	BitmapFont font,level,achieve_level,targetfont,ach_score;
LevelInstructions levelInstructions;

	/**
	 * Fonts are sized through spriteManager.getWidth, so spriteManager must exist before any
	 * generator runs.
	 */
	@Override
	public void create () {
		spriteManager = new SpriteManager(C.Width, C.Height);
		// Each generator is disposed as soon as its font is generated; the BitmapFont stays valid
		// and is freed in dispose.
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/BANANASP.TTF"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// All four fonts share one typeface and border colour and differ in scaled size and fill
		// colour; this one is 38 design units wide.
		parameter.size = (int)spriteManager.getWidth(38);
		parameter.borderColor= Color.valueOf("#a18851");
		parameter.borderWidth = 1;

		font = generator.generateFont(parameter);
		font.setColor(Color.valueOf("#ffffff"));
		generator.dispose();


		FreeTypeFontGenerator level_generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/BANANASP.TTF"));
		FreeTypeFontGenerator.FreeTypeFontParameter level_parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// The level font is 45 units and uses the border colour as its fill, so its outline does
		// not stand out.
		level_parameter.size = (int)spriteManager.getWidth(45);
		level_parameter.borderColor= Color.valueOf("#a18851");
		level_parameter.borderWidth = 1;

		level = level_generator.generateFont(level_parameter);
		level.setColor(Color.valueOf("#a18851"));
		level_generator.dispose();

		FreeTypeFontGenerator ach_generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/BANANASP.TTF"));
		FreeTypeFontGenerator.FreeTypeFontParameter ach_parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// The largest font, at 70 units.
		ach_parameter.size = (int)spriteManager.getWidth(70);
		ach_parameter.borderColor= Color.valueOf("#a18851");
		ach_parameter.borderWidth = 1;

		achieve_level = ach_generator.generateFont(ach_parameter);
		achieve_level.setColor(Color.valueOf("#ffffff"));
		ach_generator.dispose();

		FreeTypeFontGenerator achS_generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/BANANASP.TTF"));
		FreeTypeFontGenerator.FreeTypeFontParameter achS_parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// Same size as font, but kept as a separate object so its colour can change independently.
		achS_parameter.size = (int)spriteManager.getWidth(38);
		achS_parameter.borderColor= Color.valueOf("#a18851");
		achS_parameter.borderWidth = 1;

		ach_score = achS_generator.generateFont(achS_parameter);
		ach_score.setColor(Color.valueOf("#ffffff"));
		achS_generator.dispose();



		spriteManager.createSprite();

		// setToOrtho with false puts the origin at the bottom left with y up, which is what
		// unproject assumes in the touch handlers.
		camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		camera.setToOrtho(false, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());


		Gdx.input.setInputProcessor(this);
		// The 16 by 8 size here must match the hard-coded loop bounds in render and
		// isFallAnimationCompleted.
		objectManager = new ObjectManager(16, 8);
		lineManager = new LineManager(objectManager);
		hvPowerManager = new HVPowerManager();
		powerManager = new PowerManager();
		scoreManager = new ScoreManager();
		playingFrame = new PlayingFrame();
		// Example: if getWidth(10) returns 12.5, the pulse grows by 12 pixels per frame after the
		// int cast in render.
		zoom_ratio=spriteManager.getWidth(10);
		levelInstructions=new LevelInstructions();
		batch = new SpriteBatch();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render () {
		// The camera is updated and its matrix pushed to the batch every frame, before anything is
		// drawn.
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();
		
		// Draw order sets layering: background, frame, link lines, tiles and objects, powers,
		// score, and instructions last on top.
		spriteManager.background.draw(batch);
		playingFrame.draw(batch);
				// Link lines are drawn only once the selection stack's top index reaches 1.
				if(objectManager.stack.top >= 1) {
			lineManager.drawLines(batch);
		}
		
		// Cells with value -1 are empty and skip all drawing, but rows 0 to 7 still get their back
		// tile.
		int i = 0, j = 0;
		for(i = 0; i < 16; i++) {
			for(j = 0; j < 8; j++) {
				if(i < 8)
				objectManager.back_tile[i][j].draw(batch);
				
				if(objectManager.playingObjects[i][j].value != -1) {

					// 500 marks an object that is playing its blast animation
					if(objectManager.playingObjects[i][j].value == 500) {
							// The blast frame is centred on the cell by adding half the object
							// size and subtracting half the frame size. The per-cell counter moves
							// one frame per render. When it reaches SUM_ANIM_BLAST it resets to 0
							// and the cell becomes empty, so a 10-frame blast clears the cell
							// after 10 renders.
							spriteManager.ANIM_BLAST[CounterManager.CNT_ANIM_BLAST[i][j]].setPosition(objectManager.playingObjects[i][j].xPosition + C.objectSize/2.0F - spriteManager.ANIM_BLAST[CounterManager.CNT_ANIM_BLAST[i][j]].getWidth()/2, objectManager.playingObjects[i][j].yPosition + C.objectSize/2.0F - spriteManager.ANIM_BLAST[CounterManager.CNT_ANIM_BLAST[i][j]].getHeight()/2);
							spriteManager.ANIM_BLAST[CounterManager.CNT_ANIM_BLAST[i][j]].draw(batch);
							CounterManager.CNT_ANIM_BLAST[i][j]++;
							if(CounterManager.CNT_ANIM_BLAST[i][j] >= spriteManager.SUM_ANIM_BLAST) {
								CounterManager.CNT_ANIM_BLAST[i][j] = 0;
								objectManager.playingObjects[i][j].value = -1;
							}
					}

					else if(objectManager.fallDownAnimation[i][j].isAnimationStarted) {
						if(objectManager.fallDownAnimation[i][j].y != null) {
						objectManager.playingObjects[i][j].sprite_object.setPosition(objectManager.playingObjects[i][j].xPosition, objectManager.fallDownAnimation[i][j].y[objectManager.fallDownAnimation[i][j].index]);
						drawFallDownObjects(i, j);
						}
					}
					
					else if(!objectManager.fallDownAnimation[i][j].isAnimationStarted) {
						// A resting object is placed at its own cell position before any size
						// change.
						objectManager.playingObjects[i][j].sprite_object.setPosition(objectManager.playingObjects[i][j].xPosition, objectManager.playingObjects[i][j].yPosition);
						if(objectManager.playingObjects[i][j].isHighLightAnimation) {
							// Highlight pulse: the width grows by zoom_in_out each frame until it
							// passes 1.2 times the base, then the step turns negative. Once the
							// width drops below the base, the step goes positive again, the
							// highlight ends and the size snaps back. With a base of 78 and a step
							// of 10: 78, 88, 98 (over 93.6, so the step flips), 88, 78, 68 (under
							// 78, so it resets to 78).
							objectManager.playingObjects[i][j].sprite_object.setSize(objectManager.playingObjects[i][j].sprite_object.getWidth()+objectManager.playingObjects[i][j].zoom_in_out, objectManager.playingObjects[i][j].sprite_object.getHeight()+objectManager.playingObjects[i][j].zoom_in_out);
							if(objectManager.playingObjects[i][j].sprite_object.getWidth() > spriteManager.getWidth(78)*1.2 ) {
							objectManager.playingObjects[i][j].zoom_in_out=(int)-zoom_ratio;
							}
							if(objectManager.playingObjects[i][j].sprite_object.getWidth() < spriteManager.getWidth(78)){
							objectManager.playingObjects[i][j].zoom_in_out=(int)+zoom_ratio;
							objectManager.playingObjects[i][j].isHighLightAnimation=false;
							objectManager.playingObjects[i][j].sprite_object.setSize(spriteManager.getWidth(78), spriteManager.getWidth(78));
							}
						}
						else {
							objectManager.playingObjects[i][j].sprite_object.setSize(spriteManager.getWidth(78), spriteManager.getWidth(78));
						}
						
						// Resting objects in rows 8 to 15 are positioned but never drawn.
						if(i < 8) {

							// values 7, 8 and 9 are the three coin types
							if(objectManager.playingObjects[i][j].value == 7 || objectManager.playingObjects[i][j].value == 8 || objectManager.playingObjects[i][j].value == 9) {
								// Coin frames come from one shared array per coin type, not per
								// cell, so all coins of a type show the same frame. The tick
								// counter rises once per coin per render, and the frame advances
								// on every 5th tick. One coin of value 8 uses index 1 and moves to
								// a new frame every 5 renders, wrapping at SUM_COIN.
								playingFrame.COIN[CounterManager.CNT_COIN[objectManager.playingObjects[i][j].value - 7]].setPosition(objectManager.playingObjects[i][j].xPosition, objectManager.playingObjects[i][j].yPosition);
								playingFrame.COIN[CounterManager.CNT_COIN[objectManager.playingObjects[i][j].value - 7]].draw(batch);
								CounterManager.CNT_COIN_TEMP[objectManager.playingObjects[i][j].value - 7]++;

								if(CounterManager.CNT_COIN_TEMP[objectManager.playingObjects[i][j].value - 7] % 5 == 0) {
									CounterManager.CNT_COIN_TEMP[objectManager.playingObjects[i][j].value - 7] = 0;
									CounterManager.CNT_COIN[objectManager.playingObjects[i][j].value - 7]++;
								}

								if(CounterManager.CNT_COIN[objectManager.playingObjects[i][j].value - 7] >= spriteManager.SUM_COIN) {
									CounterManager.CNT_COIN[objectManager.playingObjects[i][j].value - 7] = 0;
								}

							}

							else if(objectManager.playingObjects[i][j].value >= 200 && objectManager.playingObjects[i][j].value <= 205) {
								objectManager.playingObjects[i][j].sprite_object.setSize(spriteManager.getWidth(78),spriteManager.getWidth(78));
								objectManager.playingObjects[i][j].sprite_object.setPosition(objectManager.back_tile[i][j].getX() + objectManager.back_tile[i][j].getWidth()/2 - objectManager.playingObjects[i][j].sprite_object.getWidth()/2-PlayingFrame.getWidth(8), objectManager.back_tile[i][j].getY() + objectManager.back_tile[i][j].getHeight()/2 - objectManager.playingObjects[i][j].sprite_object.getHeight()/2+PlayingFrame.getHeight(5));
							
							objectManager.playingObjects[i][j].sprite_object.draw(batch);
							}

							else if(objectManager.playingObjects[i][j].value >= 100 && objectManager.playingObjects[i][j].value <= 105) {
								objectManager.playingObjects[i][j].sprite_object.setSize(spriteManager.getWidth(78),spriteManager.getWidth(78));

								objectManager.playingObjects[i][j].sprite_object.setPosition(objectManager.back_tile[i][j].getX() + objectManager.back_tile[i][j].getWidth()/2 - objectManager.playingObjects[i][j].sprite_object.getWidth()/2-PlayingFrame.getWidth(8), objectManager.back_tile[i][j].getY() + objectManager.back_tile[i][j].getHeight()/2 - objectManager.playingObjects[i][j].sprite_object.getHeight()/2+PlayingFrame.getHeight(5));
								
								objectManager.playingObjects[i][j].sprite_object.draw(batch);
							}
							else {
								objectManager.playingObjects[i][j].sprite_object.draw(batch);
							}

						}
					}
				}
			}
		}

		// Runs after the grid pass, so any change it makes shows from the next frame on.
		objectManager.setFallDownAnimation();
		for(i = 0; i < 8; i++) {
			for(j = 0; j < 8; j++) {
				// Value 6 objects were already drawn in the first pass; drawing them again here
				// puts them above neighbours drawn after them.
				if(objectManager.playingObjects[i][j].value == 6) {
					objectManager.playingObjects[i][j].sprite_object.draw(batch);
				}

				// values 501, 502 and 503 are coins playing their blast animation
				if(objectManager.playingObjects[i][j].value == 501 || objectManager.playingObjects[i][j].value == 502 || objectManager.playingObjects[i][j].value == 503) {
					// The coin blast follows the coin pattern, with one counter per coin type
					// (value minus 501) and a frame step on every 3rd tick. When the frames reach
					// SUM_COIN_BLAST, the cell empties, C.no_coin goes down by one and the frame's
					// progress is updated.
					spriteManager.ANIM_COIN_BLAST[CounterManager.CNT_ANIM_COIN_BLAST[objectManager.playingObjects[i][j].value - 501]].setPosition(objectManager.playingObjects[i][j].xPosition + C.objectSize/2.0F - spriteManager.ANIM_COIN_BLAST[CounterManager.CNT_ANIM_COIN_BLAST[objectManager.playingObjects[i][j].value - 501]].getWidth()/2, objectManager.playingObjects[i][j].yPosition + C.objectSize/2.0F - spriteManager.ANIM_COIN_BLAST[CounterManager.CNT_ANIM_COIN_BLAST[objectManager.playingObjects[i][j].value - 501]].getHeight()/2);
					spriteManager.ANIM_COIN_BLAST[CounterManager.CNT_ANIM_COIN_BLAST[objectManager.playingObjects[i][j].value - 501]].draw(batch);
					CounterManager.CNT_ANIM_COIN_BLAST_TEMP[objectManager.playingObjects[i][j].value - 501]++;

					if(CounterManager.CNT_ANIM_COIN_BLAST_TEMP[objectManager.playingObjects[i][j].value - 501] % 3 == 0) {
						CounterManager.CNT_ANIM_COIN_BLAST_TEMP[objectManager.playingObjects[i][j].value - 501] = 0;
						CounterManager.CNT_ANIM_COIN_BLAST[objectManager.playingObjects[i][j].value - 501]++;
					}

					if(CounterManager.CNT_ANIM_COIN_BLAST[objectManager.playingObjects[i][j].value - 501] >= spriteManager.SUM_COIN_BLAST) {
						CounterManager.CNT_ANIM_COIN_BLAST[objectManager.playingObjects[i][j].value - 501] = 0;
						objectManager.playingObjects[i][j].value = -1;

						C.no_coin--;
						playingFrame.per_progress();
					}
				}
			}
		}

		hvPowerManager.draw(batch, objectManager, spriteManager);
		
		powerManager.draw(batch, objectManager);

		// Fires only on the first render: message 1 goes to PlayingActivity.handler once the board
		// has been drawn.
		if(!isRenderDone) {
			isRenderDone = true;
			
			Message msg = new Message();
			msg.what = 1;
			
			PlayingActivity.handler.sendMessage(msg);
		}

		scoreManager.draw(batch, font,level, achieve_level,ach_score);
		// Coins converted here start their blast branch on the next frame.
		checkFirstRawForCoin();
		
		// For level types 2, 4 and 7 only, the board is recombined once every cell's fall has
		// finished and no match is left.
		if((C.level_type == 2 || C.level_type == 4 || C.level_type == 7)
				&& isFallAnimationCompleted() && objectManager.checkMatchAvailability() == false) {

			objectManager.makeNewCombination();
		}
// Instructions are drawn last so they cover the board.
levelInstructions.draw(batch);
		batch.end();

	}

	/**
	 * Render calls this only while a cell's fall is started. Rows below 8 are always drawn, row 8
	 * is drawn because the flag is set, and rows 9 to 15 are stepped but not drawn.
	 */
	void drawFallDownObjects(int i, int j) {

			if(i < 8) {
				objectManager.playingObjects[i][j].sprite_object.draw(batch);
			}

			else if(i < 9) {
				if(objectManager.fallDownAnimation[i][j].isAnimationStarted) {
					objectManager.playingObjects[i][j].sprite_object.draw(batch);
				}
			}

		// One track step per render; step is the number of frames the fall takes.
		objectManager.fallDownAnimation[i][j].index++;
		
		if(objectManager.fallDownAnimation[i][j].index >=  objectManager.fallDownAnimation[i][j].step) {
			// Marks the fall finished and resets index so the cell's next fall starts from the top
			// of its track.
			objectManager.fallDownAnimation[i][j].isAnimationCompleted = true;
			objectManager.fallDownAnimation[i][j].isAnimationStarted = false;
			objectManager.fallDownAnimation[i][j].index = 0;
			
			// swap with the nearest object above that is not frozen (value 6)
			temp = new PlayingObjects();
			// Only value and sprite move between cells; the positions stay with the cells. The
			// scan checks rows i-1, i-2 and onward and swaps with the first one not holding value
			// 6. Example: i = 5, row 4 holds 6 and row 3 holds 2, so row 5 swaps with row 3 and
			// row 4 stays put.
			if  (objectManager.playingObjects[i-1][j].value != 6) {
				temp.value = objectManager.playingObjects[i][j].value;
				temp.sprite_object = objectManager.playingObjects[i][j].sprite_object;
				
				objectManager.playingObjects[i][j].value = objectManager.playingObjects[i-1][j].value;
				objectManager.playingObjects[i][j].sprite_object = objectManager.playingObjects[i-1][j].sprite_object;
				
				objectManager.playingObjects[i-1][j].value = temp.value;
				objectManager.playingObjects[i-1][j].sprite_object = temp.sprite_object;
				
			}

			else if(objectManager.playingObjects[i-2][j].value != 6) {
				temp.value = objectManager.playingObjects[i][j].value;
				temp.sprite_object = objectManager.playingObjects[i][j].sprite_object;
				
				objectManager.playingObjects[i][j].value = objectManager.playingObjects[i-2][j].value;
				objectManager.playingObjects[i][j].sprite_object = objectManager.playingObjects[i-2][j].sprite_object;
				
				objectManager.playingObjects[i-2][j].value = temp.value;
				objectManager.playingObjects[i-2][j].sprite_object = temp.sprite_object;
				
			}

			else if(objectManager.playingObjects[i-3][j].value != 6) {
				temp.value = objectManager.playingObjects[i][j].value;
				temp.sprite_object = objectManager.playingObjects[i][j].sprite_object;
				
				objectManager.playingObjects[i][j].value = objectManager.playingObjects[i-3][j].value;
				objectManager.playingObjects[i][j].sprite_object = objectManager.playingObjects[i-3][j].sprite_object;
				
				objectManager.playingObjects[i-3][j].value = temp.value;
				objectManager.playingObjects[i-3][j].sprite_object = temp.sprite_object;
				
			}

			else if(objectManager.playingObjects[i-4][j].value != 6) {
				temp.value = objectManager.playingObjects[i][j].value;
				temp.sprite_object = objectManager.playingObjects[i][j].sprite_object;
				
				objectManager.playingObjects[i][j].value = objectManager.playingObjects[i-4][j].value;
				objectManager.playingObjects[i][j].sprite_object = objectManager.playingObjects[i-4][j].sprite_object;
				
				objectManager.playingObjects[i-4][j].value = temp.value;
				objectManager.playingObjects[i-4][j].sprite_object = temp.sprite_object;
				
			}

			else if(objectManager.playingObjects[i-5][j].value != 6) {
				temp.value = objectManager.playingObjects[i][j].value;
				temp.sprite_object = objectManager.playingObjects[i][j].sprite_object;
				
				objectManager.playingObjects[i][j].value = objectManager.playingObjects[i-5][j].value;
				objectManager.playingObjects[i][j].sprite_object = objectManager.playingObjects[i-5][j].sprite_object;
				
				objectManager.playingObjects[i-5][j].value = temp.value;
				objectManager.playingObjects[i-5][j].sprite_object = temp.sprite_object;
				
			}

			else if(objectManager.playingObjects[i-6][j].value != 6) {
				temp.value = objectManager.playingObjects[i][j].value;
				temp.sprite_object = objectManager.playingObjects[i][j].sprite_object;
				
				objectManager.playingObjects[i][j].value = objectManager.playingObjects[i-6][j].value;
				objectManager.playingObjects[i][j].sprite_object = objectManager.playingObjects[i-6][j].sprite_object;
				
				objectManager.playingObjects[i-6][j].value = temp.value;
				objectManager.playingObjects[i-6][j].sprite_object = temp.sprite_object;
				
			}

			else if(objectManager.playingObjects[i-7][j].value != 6) {
				temp.value = objectManager.playingObjects[i][j].value;
				temp.sprite_object = objectManager.playingObjects[i][j].sprite_object;
				
				objectManager.playingObjects[i][j].value = objectManager.playingObjects[i-7][j].value;
				objectManager.playingObjects[i][j].sprite_object = objectManager.playingObjects[i-7][j].sprite_object;
				
				objectManager.playingObjects[i-7][j].value = temp.value;
				objectManager.playingObjects[i-7][j].sprite_object = temp.sprite_object;
				
			}
			
			else {
				temp.value = objectManager.playingObjects[i][j].value;
				temp.sprite_object = objectManager.playingObjects[i][j].sprite_object;
				
				objectManager.playingObjects[i][j].value = objectManager.playingObjects[i-8][j].value;
				objectManager.playingObjects[i][j].sprite_object = objectManager.playingObjects[i-8][j].sprite_object;
				
				objectManager.playingObjects[i-8][j].value = temp.value;
				objectManager.playingObjects[i-8][j].sprite_object = temp.sprite_object;
				
			}
		}
	}

	/**
	 * Reads the pointer from Gdx.input instead of the parameters and unprojects it from y-down
	 * screen space to the camera's y-up world. While C.is_touch is set, a touch clears the pause
	 * flag. Every visible cell whose sprite bounds hold the point and whose value is selectable (0
	 * to 5, 100 to 105, 200 to 205, 250 or 300) goes to checkForColorMatch. Returning false leaves
	 * the event unconsumed.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		
		// When C.is_touch is false, the touch is ignored and the pause flag is left as it is.
		if(C.is_touch) {
			if(ScoreManager.pause) {
				ScoreManager.pause = false;
			}
			for(int i = 0; i < 8; i++) {
        		for(int j = 0; j < 8; j++) {
        			if(objectManager.playingObjects[i][j].sprite_object.getBoundingRectangle().contains(touchPos.x, touchPos.y)) {
        			if(((objectManager.playingObjects[i][j].value >= 0 && objectManager.playingObjects[i][j].value <= 5) || (objectManager.playingObjects[i][j].value >= 200 && objectManager.playingObjects[i][j].value <= 205) || (objectManager.playingObjects[i][j].value >= 100 && objectManager.playingObjects[i][j].value <= 105) || objectManager.playingObjects[i][j].value == 250 || objectManager.playingObjects[i][j].value == 300)) {
        				objectManager.checkForColorMatch(i, j);
        			}
        			}
        		}
        	}
		}
		
		return false;
	}

	/**
	 * Repeats the touchDown hit test on each drag event, so sliding across cells feeds each one to
	 * checkForColorMatch in turn. Unlike touchDown, it does not clear the pause flag.
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		
		if(C.is_touch) {
			for(int i = 0; i < 8; i++) {
        		for(int j = 0; j < 8; j++) {
        			if(objectManager.playingObjects[i][j].sprite_object.getBoundingRectangle().contains(touchPos.x, touchPos.y)) {
        			if(((objectManager.playingObjects[i][j].value >= 0 && objectManager.playingObjects[i][j].value <= 5) || (objectManager.playingObjects[i][j].value >= 200 && objectManager.playingObjects[i][j].value <= 205) || (objectManager.playingObjects[i][j].value >= 100 && objectManager.playingObjects[i][j].value <= 105) || objectManager.playingObjects[i][j].value == 250 || objectManager.playingObjects[i][j].value == 300)) {
        				objectManager.checkForColorMatch(i, j);
        			}
        			}
        		}
        	}
		}
		
		return false;
	}

	/**
	 * Runs the same hit test and also switches off the released cell's highlight pulse.
	 * Afterwards, as long as touch is enabled, blanks are refilled and then same-colour objects
	 * destroyed, even when the release point hits no cell.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		
		if(C.is_touch) {
				for(int i = 0; i < 8; i++) {
            		for(int j = 0; j < 8; j++) {
            			if(objectManager.playingObjects[i][j].sprite_object.getBoundingRectangle().contains(touchPos.x, touchPos.y)) {
            			if(((objectManager.playingObjects[i][j].value >= 0 && objectManager.playingObjects[i][j].value <= 5) || (objectManager.playingObjects[i][j].value >= 200 && objectManager.playingObjects[i][j].value <= 205) || (objectManager.playingObjects[i][j].value >= 100 && objectManager.playingObjects[i][j].value <= 105) || objectManager.playingObjects[i][j].value == 250 || objectManager.playingObjects[i][j].value == 300)) {
            				objectManager.checkForColorMatch(i, j);
							objectManager.playingObjects[i][j].isHighLightAnimation =false;
            			}
            			}
            		}
            	}
		
				// Blanks are refilled before destroySameColor runs; the two calls run in that
				// order.
				objectManager.setNewObjectOnBlankPosition();
				objectManager.destroySameColor();
		}
		return false;
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/**
	 * Frees the batch, the four generated fonts and the managers that create set up.
	 */
	@Override
	public void dispose() {		
		batch.dispose();
		font.dispose();
		level.dispose();
		achieve_level.dispose();
		ach_score.dispose();
		spriteManager.dispose();
		objectManager.dispose();
		lineManager.dispose();
		powerManager.dispose();
		playingFrame.dispose();
		levelInstructions.dispose();
	}

	/**
	 * Key, mouse-move and scroll events are not used and return false so other processors could
	 * see them.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	// coins that reach the first row start their blast animation
	void checkFirstRawForCoin() {
		
		// Only row 0 is checked. Coin values 7, 8 and 9 become 501, 502 and 503 (value plus 494),
		// and the bomb sound plays once per coin, because the new value no longer matches on later
		// frames.
		for(int j = 0; j < 8; j++) {
			
			if(objectManager.playingObjects[0][j].value == 7 ) {
				Music_Manager.bomb();
				objectManager.playingObjects[0][j].value = 501;
			}
			
			else if(objectManager.playingObjects[0][j].value == 8) {
				Music_Manager.bomb();
				objectManager.playingObjects[0][j].value = 502;
			}
			
			else if(objectManager.playingObjects[0][j].value == 9) {
				Music_Manager.bomb();
				objectManager.playingObjects[0][j].value = 503;
			}
			
		}
		
	}
	
	/**
	 * False until the first render, which sets it and sends the one-time handler message.
	 */
	private boolean isRenderDone;
	
	/**
	 * Checks all 128 cells, including the hidden rows 8 to 15. It returns false at the first cell
	 * whose fall is not marked completed, so any unfinished fall holds off recombination.
	 */
	private boolean isFallAnimationCompleted() {
		
		for(int i = 0; i < 16; i++) {
			for(int j = 0; j < 8; j++) {
				if(!objectManager.fallDownAnimation[i][j].isAnimationCompleted) {
					return false;
				}
			}
		}
		
		return true;
	}
}
