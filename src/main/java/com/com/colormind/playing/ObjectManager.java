/*
 * Owns the board for a chain-selection puzzle: a grid of PlayingObjects whose integer value
 * encodes what each cell holds. Plain colours are 0 to 5, line powers 100 to 105 and 200 to 205,
 * bomb 250, vijli 300, a blasted cell 500 and a blank cell -1. The constructor loads every sprite
 * atlas, fills the grid with random colours and lays out pieces and background tiles. During a
 * drag, checkForColorMatch grows or shrinks a Stack of selected cells and highlights them. On
 * release, destroySameColor blasts the chain, with row, column, bomb and vijli effects calling one
 * another, updates score and goal counters and may place a new power piece; the fall, refill and
 * match helpers below work on the resulting grid.
 */
package com.com.colormind.playing;

import com.garsatec.jeweldiamondcrush.PlayingFrame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.utility.C;
import com.utility.FallDownAnimation;
import com.utility.Stack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * Grid loops in this class use fixed bounds of 16 by 8 or 8 by 8, so the raw and column passed to
 * the constructor must be at least 16 and 8 for those indexes to exist.
 */
public class ObjectManager {
	/**
	 * Indexed [row][column], with row 0 placed at the smallest y. Selection, blasts, match checks
	 * and power placement only touch rows and columns 0 to 7, while setup, refill and the fall
	 * checks cover up to 16 rows.
	 */
	PlayingObjects[][] playingObjects;
	/**
	 * One animation per cell, with the same indexes as playingObjects; setFallDownAnimation starts
	 * them and isFallingOver reads their completion flags.
	 */
	FallDownAnimation[][] fallDownAnimation;
	ObstacleManager obstacleManager;
	/**
	 * Templates indexed by colour value 0 to 5. Cells never hold these directly but receive new
	 * Sprite copies, so moving or replacing one cell's sprite leaves the template and the other
	 * cells alone.
	 */
	Sprite[] highLightObject = new Sprite[6];
	/**
	 * Background tiles for a fixed 16 by 8 block, positioned once in setBackTile from the piece
	 * positions.
	 */
	Sprite[][] back_tile= new Sprite[16][8];
	Sprite[] normalObject= new Sprite[6];
	/**
	 * Line power templates indexed by colour, so a cell valued 100 to 105 or 200 to 205 finds its
	 * image at value minus 100 or minus 200; for example 203 uses horPowObj[3] and 103 uses
	 * verPowObj[3].
	 */
	Sprite[] verPowObj= new Sprite[6];
	Sprite[] horPowObj= new Sprite[6];
	/**
	 * Glowing forms of the line powers, used only while a cell is highlighted in a chain.
	 */
	Sprite[] glow_ver= new Sprite[6];
	Sprite[] glow_hor= new Sprite[6];
	/**
	 * Rows and columns whose line power is in the current selection or blast cascade. Contains
	 * checks keep each index at most once, and a non-empty list raises isDrawHP or isDrawVP.
	 */
	ArrayList<Integer> destroy_raw = new ArrayList<Integer>();
	ArrayList<Integer> destroy_col = new ArrayList<Integer>();
	/**
	 * Paired lists: entry k of the row list and entry k of the column list together give the
	 * centre of one vijli blast. They only grow until clearVijli replaces both.
	 */
	ArrayList<Integer> raw_vijli_blast = new ArrayList<Integer>();
	ArrayList<Integer> col_vijli_blast = new ArrayList<Integer>();
	/**
	 * Paired like the vijli lists, holding the centre of every bomb blast until clearBomb replaces
	 * both.
	 */
	ArrayList<Integer> raw_bomb_blast = new ArrayList<Integer>();
	ArrayList<Integer> col_bomb_blast = new ArrayList<Integer>();
	Sprite bomb,bomb_high;
	Sprite vijli,vijli_high;
	/**
	 * Cells of the current chain in selection order: x holds rows, y holds columns, and top is the
	 * index of the last pushed cell, with -1 meaning nothing is selected. Entry 0 fixes the colour
	 * later cells must match.
	 */
	Stack stack ;
	/**
	 * Raised by vijliBlast and bombBlast respectively whenever one goes off, including inside a
	 * cascade.
	 */
	boolean isVijliBlast=false;
	boolean isBombBlast=false;
	/**
	 * One flag per goal counter on level type 5, so assignCoin runs at most once for each counter
	 * even though later hits keep clamping that counter at zero.
	 */
	boolean coin_assigned1,coin_assigned2,coin_assigned3;
	/**
	 * Raised at the end of destroySameColor or check_condition when destroy_raw or destroy_col
	 * holds entries.
	 */
	boolean isDrawHP=false,isDrawVP=false;
	public int[][] value;
	PlayingObjects temp ;
	/**
	 * Grid size from the constructor; setPosition loops over these, while most other loops use
	 * fixed bounds.
	 */
	int raw,column;
	/**
	 * One generator shared by the initial colours, refill colours, and the placement of powers and
	 * forced combinations.
	 */
	Random random;
	/**
	 * Every atlas loaded by setPosition and the sprite getters is appended here so dispose can
	 * free them all; objects.txt is loaded three separate times.
	 */
	ArrayList<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
	/**
	 * Call order matters: cells must exist before setPosition writes into them, C.objectSize must
	 * be set before any position is computed, and both tiles and piece positions must exist before
	 * setBackTile centres one on the other. The templates loaded last are only copied by later
	 * gameplay calls.
	 */
	public ObjectManager(int raw,int column){
		this.raw=raw;
		this.column=column;
		random=new Random();
		stack=new Stack();
		playingObjects=new PlayingObjects[raw][column];
		fallDownAnimation=new FallDownAnimation[raw][column];
		obstacleManager=new ObstacleManager();
		initializeObjects();
		value=new int[raw][column];
		setObjectSizeScreenWise();
		getBackTiles();
		setPosition();
		setBackTile();
		getNormalSprite();
		getHighLightSprite();
		getVerPowSprite();
		getHorPowSprite();
		getGlowHorPowSprite();
		getGlowVerPowSprite();
		getPowerObj();
	}
	/**
	 * Disposing the atlases frees their textures, so no sprite or copy made from them may be drawn
	 * afterwards.
	 */
	void dispose(){
		for(TextureAtlas atlas:atlases)
			atlas.dispose();
		obstacleManager.dispose();
	}
	/**
	 * Creates fresh cell and animation objects for a fixed 16 by 8 block, whatever raw and column
	 * are.
	 */
	void initializeObjects(){
		for(int i=0;i<16;i++)
			for(int j=0;j<8;j++){
			playingObjects[i][j]=new PlayingObjects();
			fallDownAnimation[i][j]=new FallDownAnimation();
		}
	}
	/**
	 * Sets the shared piece size read by every layout formula in setPosition and setBackTile,
	 * which is why the constructor runs this first.
	 */
	void setObjectSizeScreenWise(){
		C.objectSize=SpriteManager.getWidth(78);
	}
	/**
	 * Gives each cell a random colour 0 to 5 and a screen position. With objectSize 80, column 2
	 * gets x = 2*80 + 3*80/8 + 80/5 = 160 + 30 + 16 = 206 before the frame shift, and row 1 gets y
	 * = 80 + 2*80/8 = 100 plus the bottom margin and the score-area offset.
	 */
	void setPosition(){
		TextureAtlas textureAtlas=new TextureAtlas(Gdx.files.internal("data/objects.txt"));
		atlases.add(textureAtlas);
		String[] name={"1","2","3","4","5","6"};float up=0;
		// Bottom margin is half a piece on ten-inch screens and a whole piece otherwise, then
		// zeroed for the two screen-size cases that follow.
		up=C.isTenInch?C.objectSize/2:C.objectSize;
		// no bottom margin on these screen sizes
		if(C.Width>=750 && C.Height<=1200)
			up=0;
		else if(C.Width<=350)
			up=0;
		for(int i=0;i<raw;i++)
			for(int j=0;j<column;j++){
			playingObjects[i][j].xPosition=j*C.objectSize+((j+1)*C.objectSize/8)+C.objectSize/5;
			// Shifts every column left by the same frame-scaled amount, so spacing between pieces
			// is unchanged.
			playingObjects[i][j].xPosition-=PlayingFrame.getWidth(15);
			playingObjects[i][j].yPosition=i*C.objectSize+((i+1)*C.objectSize/8)+up;
			// Screens taller than 1280 get the offset for 40 scaled units; all others, including
			// exactly 1280, get the one for 170.
			if(C.Height>1280)
				playingObjects[i][j].yPosition+=ScoreManager.getHeight(40);
			else
				playingObjects[i][j].yPosition+=ScoreManager.getHeight(170);
			// The colour value indexes the region names, so value 0 draws region "1" and value 5
			// draws region "6".
			playingObjects[i][j].value=random.nextInt(6);
			playingObjects[i][j].sprite_object=textureAtlas.createSprite(name[playingObjects[i][j].value]);
			playingObjects[i][j].sprite_object.setSize(SpriteManager.getWidth(78),SpriteManager.getWidth(78));
			// A centred origin makes any scaling or rotation of the sprite happen about the middle
			// of the piece.
			playingObjects[i][j].sprite_object.setOrigin(playingObjects[i][j].sprite_object.getWidth()/2, playingObjects[i][j].sprite_object.getHeight()/2);
			playingObjects[i][j].sprite_object.setPosition(playingObjects[i][j].xPosition,playingObjects[i][j].yPosition);
		}
		// Walls are placed only after every cell has a value and a position; only level types 2, 4
		// and 7 get them.
		if(C.level_type ==2 || C.level_type==4||C.level_type==7)
			obstacleManager.assignWall(playingObjects, LevelManager.level);
	}
	/**
	 * Loads one highlighted template per colour, in the same colour order as normalObject, for
	 * assignHighLightSprite.
	 */
	void getHighLightSprite(){
		TextureAtlas textureAtlas=new TextureAtlas(Gdx.files.internal("data/objects.txt"));
		atlases.add(textureAtlas);
		String[] name={"1h","2h","3h","4h","5h","6h"};
		for(int i=0;i<highLightObject.length;i++){
			highLightObject[i]=textureAtlas.createSprite(name[i]);
			highLightObject[i].setSize(SpriteManager.getWidth(78),SpriteManager.getWidth(78));
			highLightObject[i].setOrigin(highLightObject[i].getWidth()/2, highLightObject[i].getHeight()/2);
		}
	}
	/**
	 * Plain templates per colour, copied when a selection is undone or released, when blanks are
	 * refilled and when makeNewCombination recolours cells.
	 */
	void getNormalSprite(){
		TextureAtlas textureAtlas=new TextureAtlas(Gdx.files.internal("data/objects.txt"));
		atlases.add(textureAtlas);
		String[] name={"1","2","3","4","5","6"};
		for(int i=0;i<normalObject.length;i++){
			normalObject[i]=textureAtlas.createSprite(name[i]);
			normalObject[i].setSize(SpriteManager.getWidth(78),SpriteManager.getWidth(78));
			normalObject[i].setOrigin(normalObject[i].getWidth()/2, normalObject[i].getHeight()/2);
		}
	}
	/**
	 * Every tile uses the single region "tile", sized from 105 scaled units while pieces use 78.
	 */
	void getBackTiles(){
		TextureAtlas textureAtlas=new TextureAtlas(Gdx.files.internal("data/block.txt"));
		atlases.add(textureAtlas);
		for(int i=0;i<16;i++)
			for(int j=0;j<8;j++){
			back_tile[i][j]=textureAtlas.createSprite("tile");
			back_tile[i][j].setSize(SpriteManager.getWidth(105),SpriteManager.getWidth(105));
			back_tile[i][j].setOrigin(back_tile[i][j].getWidth()/2, back_tile[i][j].getHeight()/2);
		}
	}
	/**
	 * Centres each tile on its piece: piece x plus half of objectSize gives the piece centre,
	 * minus half the tile width gives the tile's left edge, then the tile is nudged 8 frame units
	 * along x and 5 units down in y. Needs setPosition to have run first.
	 */
	void setBackTile(){
		for(int i=0;i<16;i++)
			for(int j=0;j<8;j++){
			back_tile[i][j].setPosition((playingObjects[i][j].xPosition+C.objectSize/2)-back_tile[i][j].getWidth()/2+PlayingFrame.getWidth(8),(playingObjects[i][j].yPosition+C.objectSize/2)-back_tile[i][j].getHeight()/2-PlayingFrame.getHeight(5));	
		}
	}
	/**
	 * Vertical power templates use region names 0 to 5 directly as colour indexes and are 3
	 * frame-scaled units smaller than plain pieces in each direction.
	 */
	void getVerPowSprite(){
		TextureAtlas textureAtlas=new TextureAtlas(Gdx.files.internal("data/ver.txt"));
		atlases.add(textureAtlas);
		String[] name={"0","1","2","3","4","5"};
		for(int i=0;i<verPowObj.length;i++){
			verPowObj[i]=textureAtlas.createSprite(name[i]);
			verPowObj[i].setSize(SpriteManager.getWidth(78)-PlayingFrame.getWidth(3),SpriteManager.getWidth(78)-PlayingFrame.getHeight(3));
			verPowObj[i].setOrigin(verPowObj[i].getWidth()/2, verPowObj[i].getHeight()/2);
		}
	}
	/**
	 * Horizontal power templates, named and sized the same way as the vertical ones.
	 */
	void getHorPowSprite(){
		TextureAtlas textureAtlas=new TextureAtlas(Gdx.files.internal("data/hor.txt"));
		atlases.add(textureAtlas);
		String[] name={"0","1","2","3","4","5"};
		for(int i=0;i<horPowObj.length;i++){
			horPowObj[i]=textureAtlas.createSprite(name[i]);
			horPowObj[i].setSize(SpriteManager.getWidth(78)-PlayingFrame.getWidth(3),SpriteManager.getWidth(78)-PlayingFrame.getHeight(3));
			horPowObj[i].setOrigin(horPowObj[i].getWidth()/2, horPowObj[i].getHeight()/2);
		}
	}
	/**
	 * Glowing horizontal templates, swapped in by assignHighLightSprite for values 200 to 205.
	 */
	void getGlowHorPowSprite(){
		TextureAtlas textureAtlas=new TextureAtlas(Gdx.files.internal("data/glow_hor.txt"));
		atlases.add(textureAtlas);
		String[] name={"0","1","2","3","4","5"};
		for(int i=0;i<glow_hor.length;i++){
			glow_hor[i]=textureAtlas.createSprite(name[i]);
			glow_hor[i].setSize(SpriteManager.getWidth(78)-PlayingFrame.getWidth(3),SpriteManager.getWidth(78)-PlayingFrame.getHeight(3));
			glow_hor[i].setOrigin(glow_hor[i].getWidth()/2, glow_hor[i].getHeight()/2);
		}
	}
	/**
	 * Glowing vertical templates, swapped in by assignHighLightSprite for values 100 to 105.
	 */
	void getGlowVerPowSprite(){
		TextureAtlas textureAtlas=new TextureAtlas(Gdx.files.internal("data/glow_ver.txt"));
		atlases.add(textureAtlas);
		String[] name={"0","1","2","3","4","5"};
		for(int i=0;i<glow_hor.length;i++){
			glow_ver[i]=textureAtlas.createSprite(name[i]);
			glow_ver[i].setSize(SpriteManager.getWidth(78)-PlayingFrame.getWidth(3),SpriteManager.getWidth(78)-PlayingFrame.getHeight(3));
			glow_ver[i].setOrigin(glow_ver[i].getWidth()/2, glow_ver[i].getHeight()/2);
		}
	}
	/**
	 * Loads the bomb and vijli templates with their highlighted forms; assignBombPower and
	 * assignVijliPower copy the plain ones and assignHighLightSprite the high ones.
	 */
	void getPowerObj(){
		TextureAtlas textureAtlas=new TextureAtlas(Gdx.files.internal("data/pow_obj.txt"));
		atlases.add(textureAtlas);
		bomb=textureAtlas.createSprite("bomb");
		bomb.setSize(SpriteManager.getWidth(78),SpriteManager.getWidth(78));
		bomb.setOrigin(bomb.getWidth()/2, bomb.getHeight()/2);
		bomb_high=textureAtlas.createSprite("bomb_high");
		bomb_high.setSize(SpriteManager.getWidth(78),SpriteManager.getWidth(78));
		bomb_high.setOrigin(bomb_high.getWidth()/2, bomb_high.getHeight()/2);
		vijli=textureAtlas.createSprite("vijli");
		vijli.setSize(SpriteManager.getWidth(78),SpriteManager.getWidth(78));
		vijli.setOrigin(vijli.getWidth()/2, vijli.getHeight()/2);
		vijli_high=textureAtlas.createSprite("vijli_high");
		vijli_high.setSize(SpriteManager.getWidth(78),SpriteManager.getWidth(78));
		vijli_high.setOrigin(vijli_high.getWidth()/2, vijli_high.getHeight()/2);
	}
	/**
	 * Handles one touched cell during a drag. With an empty stack the cell simply starts the
	 * chain. Otherwise it must match the colour of the chain's first cell and be one of the eight
	 * neighbours of the last cell; a cell failing either test is ignored.
	 */
	void checkForColorMatch(int raw,int col){
		if(stack.top!=-1){
			// Colour test with line-power offsets of 100 and 200 in either direction, plus any
			// bomb or vijli. Example: first cell value 3; a touched 203 passes because 203 - 200 =
			// 3, a touched 103 because 103 - 100 = 3, while a touched 4 fails. If the first cell
			// is 250, only another 250 or a 300 passes.
			if((playingObjects[raw][col].value==playingObjects[stack.x[0]][stack.y[0]].value || (playingObjects[raw][col].value-200)==playingObjects[stack.x[0]][stack.y[0]].value
					|| (playingObjects[raw][col].value+200)==playingObjects[stack.x[0]][stack.y[0]].value
					||(playingObjects[raw][col].value-100)==playingObjects[stack.x[0]][stack.y[0]].value
					|| (playingObjects[raw][col].value+100)==playingObjects[stack.x[0]][stack.y[0]].value
					|| playingObjects[raw][col].value==250 || playingObjects[raw][col].value==300)
					&&isSurroundedWithLastObject(raw,col)){
				// An already highlighted neighbour is acted on only when it is the cell selected
				// just before the last one; touching any other highlighted cell changes nothing.
				if(playingObjects[raw][col].isHighLight){
					// stepping back onto the previous object undoes the last selection
					if(stack.top>=1){
						// Example: the chain ends (3,3) then (3,4); touching (3,3) again pops
						// (3,4) and restores its plain sprite.
						if(raw==stack.x[stack.top-1] && col==stack.y[stack.top-1]){						
							// A popped line power also takes back the row or column entry queued
							// when it was highlighted.
							if(playingObjects[stack.x[stack.top]][stack.y[stack.top]].value>=200 && playingObjects[stack.x[stack.top]][stack.y[stack.top]].value<=205){
								removeRawElement(stack.x[stack.top]);
							}
							if(playingObjects[stack.x[stack.top]][stack.y[stack.top]].value>=100 && playingObjects[stack.x[stack.top]][stack.y[stack.top]].value<=105){
								removeColElement(stack.y[stack.top]);
							}	
								// assignNormalSprite runs before the pop, so its sound is chosen
								// from the chain length that still includes the popped cell.
								assignNormalSprite(stack.x[stack.top],stack.y[stack.top]);
								stack.pop();
							}					
						}
					} else {
						// The push comes first so that playMusic inside assignHighLightSprite sees
						// the grown chain.
						stack.push(raw,col);
						assignHighLightSprite(raw, col);
						addToDestroyList(raw,col);
					}	
			}	
		} else {
			// The first cell of a chain is accepted without colour or adjacency checks and fixes
			// the colour that later cells must match.
			stack.push(raw,col);
			assignHighLightSprite(raw, col);
			addToDestroyList(raw,col);
		}
	}
	/**
	 * Queues the row of a horizontal power (200 to 205) or the column of a vertical power (100 to
	 * 105); any other value adds nothing, and an index already in its list is not added again.
	 */
	void addToDestroyList(int raw,int col){
		if(playingObjects[raw][col].value>=200 && playingObjects[raw][col].value<=205){
			if(!destroy_raw.contains(raw))
				destroy_raw.add(raw);
			}
			if(playingObjects[raw][col].value>=100 && playingObjects[raw][col].value<=105){
				if(!destroy_col.contains(col))
					destroy_col.add(col);
			}
	}
	/**
	 * Removes the first matching row through the iterator, which avoids a
	 * ConcurrentModificationException; the == unboxes the Integer, so numbers are compared rather
	 * than references.
	 */
	void removeRawElement(int raw){
		for (Iterator<Integer> iterator = destroy_raw.iterator(); iterator.hasNext();) {
			Integer value =  iterator.next();
			if(raw==value){
				iterator.remove();
				break;
			}
		}
	}
	/**
	 * Same removal for a queued column, again stopping after the first match.
	 */
	void removeColElement(int col){
		for (Iterator<Integer> iterator = destroy_col.iterator(); iterator.hasNext();) {
			Integer value =  iterator.next();
			if(col==value){
				iterator.remove();
				break;
			}
		}
	}
	/**
	 * Needs a non-empty stack, because a top of -1 would index slot -1.
	 */
	boolean isLast(int raw,int col){
		if(raw==stack.x[stack.top] && col==stack.y[stack.top])
			return true;
		return false;
	}
	
	/**
	 * Ends a selection. All selected cells first get plain sprites back. A chain of three or more
	 * cells (top above 1) is blasted cell by cell. Two cells play a short-chain sound and call
	 * minScore, a single cell does neither, and in both cases the queued line lists are dropped.
	 * Afterwards the line draw flags are raised, a power piece may be placed, and the stack is
	 * reset.
	 */
	void destroySameColor(){
		assignNormalAllSprite();
		if(stack.top>1){
			Music_Manager.candyBlast();
		// top is one less than the chain length, so 4 selected cells give temp 3 and no praise
		// sound, while 5 give the good sound.
		int temp=stack.top;
		for(int i=0;i<=stack.top;i++){
			// A line power is marked 500 before its line is swept, so destroyRaw or destroyCol
			// skips this cell and cannot trigger it again.
			if(playingObjects[stack.x[i]][stack.y[i]].value>=200&&
					playingObjects[stack.x[i]][stack.y[i]].value<=205){		
				assignObjectBlast(playingObjects,stack.x[i],stack.y[i]);
				destroyRaw(stack.x[i]);
			}
			else if(playingObjects[stack.x[i]][stack.y[i]].value>=100&&
					playingObjects[stack.x[i]][stack.y[i]].value<=105){
				assignObjectBlast(playingObjects,stack.x[i],stack.y[i]);
				destroyCol(stack.y[i]);
				}
			else if(playingObjects[stack.x[i]][stack.y[i]].value==250){
				bombBlast(stack.x[i],stack.y[i]);
			}
			else if(playingObjects[stack.x[i]][stack.y[i]].value==300){
				vijliBlast(stack.x[i],stack.y[i]);
			}
			// Whatever branch ran above, the stacked cell itself then scores 11 and is marked 500.
			addScore();
			assignObjectBlast(playingObjects,stack.x[i],stack.y[i]);
			playingObjects[stack.x[i]][stack.y[i]].isHighLightAnimation=false;
		}
		// Praise sound by chain length: 9 or more cells unbelievable, 8 incredeble, 7 perfect, 6
		// great, 5 good.
		if(temp>7)
			Music_Manager.unbelievable();
		else if(temp>6)
			Music_Manager.incredeble();
		else if(temp>5)
			Music_Manager.perfect();
		else if(temp>4)
			Music_Manager.great();
		else if(temp>3)
			Music_Manager.good();
		// On level types 6 and 7 a move is used up only by a chain of three or more; shorter
		// releases cost nothing.
		if(C.level_type==6 || C.level_type==7){
			LevelManager.no_move--;
			PlayingFrame.checkForMoveOver();
		}
		}
		else {
			if(stack.top>0){
				Music_Manager.shortchain();
				minScore();
			}
			// Releasing fewer than three cells discards the rows and columns queued while
			// highlighting, so neither draw flag is raised below.
			clearCol();
			clearRaw();
		}
		if(destroy_raw.size()>0){
			isDrawHP=true;
		}
		if(destroy_col.size()>0){
			isDrawVP=true;
		}
		// The reward uses the chain length before reset: 8 or more cells place a vijli, exactly 7
		// a bomb, exactly 6 a line power. The new piece replaces a random cell still holding 0 to
		// 5, so it never lands on a cell this chain has just marked 500.
		if(stack.top>=7){
			assignVijliPower();
		} else if(stack.top>=6){
			assignBombPower();
		} else if(stack.top>=5){
			assignVerHorPower();
		}
		// The reset comes last because the praise and reward checks above still read top.
		stack.reset();
	}
	/**
	 * Scans only rows and columns 0 to 7, and only plain colours 0 to 5, returning true at the
	 * first cell where isMatchAvailable succeeds.
	 */
	boolean checkMatchAvailability(){
		for(int i=0;i<8;i++){
			for(int j=0;j<8;j++){
				if(playingObjects[i][j].value>=0 && playingObjects[i][j].value<=5){
					if(isMatchAvailable(i,j,playingObjects[i][j].value))
						return true;
				}
					
			}
		}
		return false;
	}
	/**
	 * Reports whether the cell and two of its eight neighbours share one value, so a chain
	 * neighbour-cell-neighbour could be dragged through it. Only exact equality counts here, so a
	 * power piece of the same colour does not help. Corners are tested before edges because the
	 * edge branches index both col-1 and col+1, and every branch reads only neighbours inside 0 to
	 * 7.
	 */
	private boolean isMatchAvailable(int raw, int col, int value) {
		 // Corner (0,0): its three neighbours give three pairs, all listed.
		 if(raw==0 && col==0){
			if((playingObjects[raw][col].value==playingObjects[raw][col+1].value && playingObjects[raw][col].value==playingObjects[raw+1][col].value) 
					  || (playingObjects[raw][col].value==playingObjects[raw+1][col].value && playingObjects[raw][col].value==playingObjects[raw+1][col+1].value) 
					  || (playingObjects[raw][col].value==playingObjects[raw][col+1].value && playingObjects[raw][col].value==playingObjects[raw+1][col+1].value)){
				  return true;
				}
		}
		else if(raw==0 && col==7){
			  if((playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw+1][col].value) 
					  || (playingObjects[raw][col].value==playingObjects[raw+1][col].value && playingObjects[raw][col].value==playingObjects[raw+1][col-1].value) 
					  || (playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw+1][col-1].value)){
				  return true;
				}
		}
		else if(raw==7 && col==0){
			  if((playingObjects[raw][col].value==playingObjects[raw][col+1].value && playingObjects[raw][col].value==playingObjects[raw-1][col].value) 
					  || (playingObjects[raw][col].value==playingObjects[raw-1][col].value && playingObjects[raw][col].value==playingObjects[raw-1][col+1].value) 
					  || (playingObjects[raw][col].value==playingObjects[raw][col+1].value && playingObjects[raw][col].value==playingObjects[raw-1][col+1].value)){
				  return true;
				}
		}
		else if(raw==7 && col==7){
			  if((playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw-1][col].value) 
					  || (playingObjects[raw][col].value==playingObjects[raw-1][col].value && playingObjects[raw][col].value==playingObjects[raw-1][col-1].value) 
					  || (playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw-1][col-1].value)){
				  return true; 
				}
		}
		else if(raw==0){
		  if((playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw][col+1].value) 
				  || (playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw+1][col-1].value) 
				  || (playingObjects[raw][col].value==playingObjects[raw][col+1].value && playingObjects[raw][col].value==playingObjects[raw+1][col+1].value)
				  || (playingObjects[raw][col].value==playingObjects[raw+1][col].value && playingObjects[raw][col].value==playingObjects[raw][col-1].value) 
				  || (playingObjects[raw][col].value==playingObjects[raw+1][col].value && playingObjects[raw][col].value==playingObjects[raw][col+1].value)
				  || (playingObjects[raw][col].value==playingObjects[raw+1][col].value && playingObjects[raw][col].value==playingObjects[raw+1][col-1].value)
				  || (playingObjects[raw][col].value==playingObjects[raw+1][col].value && playingObjects[raw][col].value==playingObjects[raw+1][col+1].value)
				  || (playingObjects[raw][col].value==playingObjects[raw+1][col-1].value && playingObjects[raw][col].value==playingObjects[raw+1][col+1].value)
				  || (playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw+1][col+1].value)
				  || (playingObjects[raw][col].value==playingObjects[raw][col+1].value && playingObjects[raw][col].value==playingObjects[raw+1][col-1].value)){
			  return true;
					}
		}
		else if(raw==7){
		 if((playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw][col+1].value) 
				  || (playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw-1][col-1].value) 
				  || (playingObjects[raw][col].value==playingObjects[raw][col+1].value && playingObjects[raw][col].value==playingObjects[raw-1][col+1].value)
				  || (playingObjects[raw][col].value==playingObjects[raw-1][col].value && playingObjects[raw][col].value==playingObjects[raw][col-1].value) 
				  || (playingObjects[raw][col].value==playingObjects[raw-1][col].value && playingObjects[raw][col].value==playingObjects[raw][col+1].value)
				  || (playingObjects[raw][col].value==playingObjects[raw-1][col].value && playingObjects[raw][col].value==playingObjects[raw-1][col-1].value)
				  || (playingObjects[raw][col].value==playingObjects[raw-1][col].value && playingObjects[raw][col].value==playingObjects[raw-1][col+1].value)
				  || (playingObjects[raw][col].value==playingObjects[raw-1][col-1].value && playingObjects[raw][col].value==playingObjects[raw-1][col+1].value)
				  || (playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw-1][col+1].value)
				  || (playingObjects[raw][col].value==playingObjects[raw][col+1].value && playingObjects[raw][col].value==playingObjects[raw-1][col-1].value)){
				  return true;
				}
		}
		else if(col==0){
		  if((playingObjects[raw][col].value==playingObjects[raw-1][col].value && playingObjects[raw][col].value==playingObjects[raw+1][col].value) 
				  || (playingObjects[raw][col].value==playingObjects[raw-1][col].value && playingObjects[raw][col].value==playingObjects[raw-1][col+1].value) 
				  || (playingObjects[raw][col].value==playingObjects[raw+1][col].value && playingObjects[raw][col].value==playingObjects[raw+1][col+1].value)
				  || (playingObjects[raw][col].value==playingObjects[raw][col+1].value && playingObjects[raw][col].value==playingObjects[raw-1][col].value) 
				  || (playingObjects[raw][col].value==playingObjects[raw][col+1].value && playingObjects[raw][col].value==playingObjects[raw+1][col].value)
				  || (playingObjects[raw][col].value==playingObjects[raw][col+1].value && playingObjects[raw][col].value==playingObjects[raw-1][col+1].value)
				  || (playingObjects[raw][col].value==playingObjects[raw][col+1].value && playingObjects[raw][col].value==playingObjects[raw+1][col+1].value)
				  || (playingObjects[raw][col].value==playingObjects[raw-1][col+1].value && playingObjects[raw][col].value==playingObjects[raw+1][col+1].value)
				  || (playingObjects[raw][col].value==playingObjects[raw-1][col].value && playingObjects[raw][col].value==playingObjects[raw+1][col+1].value)
				  || (playingObjects[raw][col].value==playingObjects[raw+1][col].value && playingObjects[raw][col].value==playingObjects[raw-1][col+1].value))
			  return true;
		}
		else if(col==7){
	 if((playingObjects[raw][col].value==playingObjects[raw-1][col].value && playingObjects[raw][col].value==playingObjects[raw+1][col].value) 
			  || (playingObjects[raw][col].value==playingObjects[raw-1][col].value && playingObjects[raw][col].value==playingObjects[raw-1][col-1].value) 
			  || (playingObjects[raw][col].value==playingObjects[raw+1][col].value && playingObjects[raw][col].value==playingObjects[raw+1][col-1].value)
			  || (playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw-1][col].value) 
			  || (playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw+1][col].value)
			  || (playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw-1][col-1].value)
			  || (playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw+1][col-1].value)
			  || (playingObjects[raw][col].value==playingObjects[raw-1][col-1].value && playingObjects[raw][col].value==playingObjects[raw+1][col-1].value)
			  || (playingObjects[raw][col].value==playingObjects[raw-1][col].value && playingObjects[raw][col].value==playingObjects[raw+1][col-1].value)
			  || (playingObjects[raw][col].value==playingObjects[raw+1][col].value && playingObjects[raw][col].value==playingObjects[raw-1][col-1].value)){
			  return true; 
				}
		}
		else {
			 if((playingObjects[raw][col].value==playingObjects[raw+1][col-1].value && playingObjects[raw][col].value==playingObjects[raw-1][col+1].value) 
					  || (playingObjects[raw][col].value==playingObjects[raw+1][col+1].value && playingObjects[raw][col].value==playingObjects[raw-1][col-1].value) 
					  || (playingObjects[raw][col].value==playingObjects[raw-1][col].value && playingObjects[raw][col].value==playingObjects[raw+1][col].value)
					  || (playingObjects[raw][col].value==playingObjects[raw][col+1].value && playingObjects[raw][col].value==playingObjects[raw][col-1].value) 
					  || (playingObjects[raw][col].value==playingObjects[raw-1][col].value && playingObjects[raw][col].value==playingObjects[raw+1][col].value)
					  || (playingObjects[raw][col].value==playingObjects[raw-1][col].value && playingObjects[raw][col].value==playingObjects[raw-1][col-1].value)
					  || (playingObjects[raw][col].value==playingObjects[raw+1][col].value && playingObjects[raw][col].value==playingObjects[raw+1][col-1].value)
					  || (playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw-1][col].value)
					  || (playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw+1][col].value)
					  || (playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw-1][col-1].value)
					  || (playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw+1][col-1].value)
					  || (playingObjects[raw][col].value==playingObjects[raw-1][col].value && playingObjects[raw][col].value==playingObjects[raw+1][col].value)
					  || (playingObjects[raw][col].value==playingObjects[raw-1][col].value && playingObjects[raw][col].value==playingObjects[raw-1][col+1].value)
					  || (playingObjects[raw][col].value==playingObjects[raw+1][col].value && playingObjects[raw][col].value==playingObjects[raw+1][col+1].value)
					  || (playingObjects[raw][col].value==playingObjects[raw][col+1].value && playingObjects[raw][col].value==playingObjects[raw-1][col].value)
					  || (playingObjects[raw][col].value==playingObjects[raw][col+1].value && playingObjects[raw][col].value==playingObjects[raw+1][col].value)
					  || (playingObjects[raw][col].value==playingObjects[raw][col+1].value && playingObjects[raw][col].value==playingObjects[raw-1][col+1].value)
					  || (playingObjects[raw][col].value==playingObjects[raw][col+1].value && playingObjects[raw][col].value==playingObjects[raw+1][col+1].value)
					  || (playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw+1][col+1].value)
					  || (playingObjects[raw][col].value==playingObjects[raw][col-1].value && playingObjects[raw][col].value==playingObjects[raw-1][col+1].value)
					  || (playingObjects[raw][col].value==playingObjects[raw][col+1].value && playingObjects[raw][col].value==playingObjects[raw+1][col-1].value)
					  || (playingObjects[raw][col].value==playingObjects[raw][col+1].value && playingObjects[raw][col].value==playingObjects[raw-1][col-1].value)
					  || (playingObjects[raw][col].value==playingObjects[raw+1][col+1].value && playingObjects[raw][col].value==playingObjects[raw+1][col-1].value)
					  || (playingObjects[raw][col].value==playingObjects[raw-1][col+1].value && playingObjects[raw][col].value==playingObjects[raw-1][col-1].value)
					  || (playingObjects[raw][col].value==playingObjects[raw+1][col-1].value && playingObjects[raw][col].value==playingObjects[raw-1][col-1].value)
					  || (playingObjects[raw][col].value==playingObjects[raw+1][col+1].value && playingObjects[raw][col].value==playingObjects[raw-1][col+1].value)
					  || (playingObjects[raw][col].value==playingObjects[raw-1][col].value && playingObjects[raw][col].value==playingObjects[raw+1][col+1].value)
					  || (playingObjects[raw][col].value==playingObjects[raw+1][col].value && playingObjects[raw][col].value==playingObjects[raw-1][col+1].value)
					  || (playingObjects[raw][col].value==playingObjects[raw-1][col].value && playingObjects[raw][col].value==playingObjects[raw+1][col-1].value)
					  || (playingObjects[raw][col].value==playingObjects[raw+1][col].value && playingObjects[raw][col].value==playingObjects[raw-1][col-1].value)){
					  return true;
				}
		}
		return false;
	}
	/**
	 * A flat 11 points per destroyed cell, so a plain 5-cell chain scores 55 from its own cells
	 * before any cascade adds more.
	 */
	void addScore(){
		ScoreManager.score+=11;
		PlayingFrame.per_progress();
	}
	/**
	 * The short-chain penalty applies only on level 1 and on levels divisible by 7, such as 7, 14
	 * and 21: 10 points off, floored at 0, so a score of 6 becomes 0.
	 */
	void minScore(){
		if(LevelManager.level==1 || (LevelManager.level)%7==0){
		ScoreManager.score+=-10;
		if(ScoreManager.score<0)
			ScoreManager.score=0;
		PlayingFrame.per_progress();
	}
	}
	/**
	 * Replaces the list rather than clearing it, so any reference taken earlier to the old list
	 * keeps its entries.
	 */
	void clearRaw(){
		destroy_raw=new ArrayList<Integer>();
	}
	void clearCol(){
		destroy_col=new ArrayList<Integer>();
	}
	/**
	 * Both lists are replaced together so their indexes stay paired.
	 */
	void clearBomb(){
		raw_bomb_blast=new ArrayList<Integer>();
		col_bomb_blast=new ArrayList<Integer>();	
	}
	/**
	 * Replaces both vijli position lists together, for the same pairing reason as clearBomb.
	 */
	void clearVijli(){
		raw_vijli_blast=new ArrayList<Integer>();
		col_vijli_blast=new ArrayList<Integer>();
	}
	/**
	 * Sweeps columns 0 to 7 of one row. A vertical power found there is marked 500, queued, and
	 * its whole column swept in turn; bombs and vijli go off; values 6 to 9 and 500 are left
	 * alone; anything else scores and becomes 500. Because each cell is marked before its effect
	 * spreads, crossing sweeps skip cells already done, which keeps the recursion finite.
	 */
	void destroyRaw(int raw){
			Music_Manager.line_blast();
		for(int j=0;j<8;j++){
			if(playingObjects[raw][j].value>=100&&
					playingObjects[raw][j].value<=105){
				assignObjectBlast(playingObjects,raw,j);
				addScore();
				// Queues the column so isDrawVP can be raised for it.
				if(!destroy_col.contains(j))
					destroy_col.add(j);
				destroyCol(j);
			}
			else if(playingObjects[raw][j].value==250){
				bombBlast(raw,j);
			}
			else if(playingObjects[raw][j].value==300){
				vijliBlast(raw,j);
			}
			else if(playingObjects[raw][j].value==6||playingObjects[raw][j].value==7||
					playingObjects[raw][j].value==8||playingObjects[raw][j].value==9||
					playingObjects[raw][j].value==500){
			}else{
				addScore();
				assignObjectBlast(playingObjects,raw,j);
			}
		}
	}
	
	/**
	 * Mirror of destroyRaw: sweeps rows 0 to 7 of one column and hands any horizontal power found
	 * to destroyRaw after marking it 500.
	 */
	void destroyCol(int col){
		Music_Manager.line_blast();
		for(int j=0;j<8;j++){
			if(playingObjects[j][col].value>=200&&
					playingObjects[j][col].value<=205){
				assignObjectBlast(playingObjects,j,col);
				addScore();
				if(!destroy_raw.contains(j))
					destroy_raw.add(j);
				destroyRaw(j);
			}
			else if(playingObjects[j][col].value==250){
				bombBlast(j,col);
			}
			else if(playingObjects[j][col].value==300){
				vijliBlast(j,col);
			}
            else if(playingObjects[j][col].value==6 || playingObjects[j][col].value==7||
            		playingObjects[j][col].value==8 || playingObjects[j][col].value==9||
            		playingObjects[j][col].value==500)
            		{
            }
			else{
				addScore();
				assignObjectBlast(playingObjects,j,col);
			}
		}
	}
	/**
	 * Bomb: marks its centre 500 and scores it, then runs check_condition on every in-range cell
	 * of the surrounding 3 by 3 block. Marking the centre first means a neighbouring bomb that
	 * blasts back sees 500 and does not set this one off again. At (0,0) only (1,0), (0,1) and
	 * (1,1) are touched.
	 */
	void bombBlast(int raw,int col){
		Music_Manager.bomb();
		isBombBlast=true;
		raw_bomb_blast.add(raw);
		col_bomb_blast.add(col);
		assignObjectBlast(playingObjects,raw, col);
		addScore();
		if(raw-1>=0){
		check_condition(raw-1,col);
		}
		if(raw+1<8){
		check_condition(raw+1, col);
		}
		if(col-1>=0){
		check_condition(raw, col-1);
		}
		if(col+1<8){
		check_condition(raw, col+1);
		}
		if(raw-1>=0 && col-1>=0){
		check_condition(raw-1, col-1);
		}
		if(raw-1>=0 && col+1<8){
		check_condition(raw-1, col+1);
		}
		if(raw+1<8 && col-1>=0){
		check_condition(raw+1, col-1);
		}
		if(raw+1<8 && col+1<8){
		check_condition(raw+1, col+1);
		}
	}
	/**
	 * Applies a blast to one cell: vijli and bomb cascade; line powers are queued, scored, marked
	 * 500 and then sweep their row or column; values 6 to 9 and 500 stay as they are; any other
	 * value scores and becomes 500.
	 */
	void check_condition(int raw,int col){
		if(playingObjects[raw][col].value==300){
			vijliBlast(raw, col);
		}
		else if(playingObjects[raw][col].value==250){
			bombBlast(raw, col);
		}
		else if(playingObjects[raw][col].value>=200&&
				playingObjects[raw][col].value<=205){
			// Queued before marking, because addToDestroyList reads the value that
			// assignObjectBlast is about to overwrite.
			addToDestroyList(raw, col);
			addScore();
			assignObjectBlast(playingObjects,raw, col);
			destroyRaw(raw);
		}
		else if(playingObjects[raw][col].value>=100&&
				playingObjects[raw][col].value<=105){	
			addToDestroyList(raw, col);
			addScore();
			assignObjectBlast(playingObjects,raw, col);
			destroyCol(col);
			}
		else{
            if(playingObjects[raw][col].value==6 || playingObjects[raw][col].value==7
    	    		||playingObjects[raw][col].value==8||playingObjects[raw][col].value==9
    	    		||playingObjects[raw][col].value==500){
    	    }
			else{	
		addScore();
		assignObjectBlast(playingObjects,raw, col);
			}
		}
		// Draw flags are refreshed after every cell, since a cascade anywhere above may have
		// queued lines.
		if(destroy_raw.size()>0){
			isDrawHP=true;
		}
		if(destroy_col.size()>0)
			isDrawVP=true;
	}
	/**
	 * Vijli: the bomb's 3 by 3 block plus the cells two columns left and right on its own row, ten
	 * cells at most. Example at (3,0): (2,0), (4,0), (3,1), (3,2), (2,1) and (4,1) are checked,
	 * and every case with a negative column is out of range.
	 */
	void vijliBlast(int raw,int col){
	Music_Manager.thunder();
	isVijliBlast=true;
		raw_vijli_blast.add(raw);
		col_vijli_blast.add(col);
		assignObjectBlast(playingObjects,raw, col);
		addScore();
		if(raw-1>=0){
			check_condition(raw-1, col);
			}
			if(raw+1<8){
				check_condition(raw+1, col);
			}
			if(col-1>=0){
				check_condition(raw, col-1);
			}
			if(col+1<8){
				check_condition(raw, col+1);
			}
			if(col-2>=0){
				check_condition(raw, col-2);
			}
			if(col+2<8){
				check_condition(raw, col+2);
			}
			if(raw-1>=0 && col-1>=0){
				check_condition(raw-1, col-1);
			}
			if(raw-1>=0 && col+1<8){
				check_condition(raw-1, col+1);
			}
			if(raw+1<8 && col-1>=0){
				check_condition(raw+1, col-1);
			}
			if(raw+1<8 && col+1<8){
				check_condition(raw+1, col+1);
			}
	}
	/**
	 * Records goal progress before marking the cell blasted. On level types 3 to 7, a cell whose
	 * value equals one of the three target values lowers that target's counter, clamped at 0. The
	 * value must be tested before the final assignment overwrites it with 500.
	 */
	void assignObjectBlast(PlayingObjects[][] playingObjects,int raw,int col){
		if(C.level_type==3 || C.level_type==4 ||C.level_type==5 ||C.level_type==6||C.level_type==7){
			if(playingObjects[raw][col].value ==PlayingFrame.obj_t1){
				LevelManager.ot1--;
				if(LevelManager.ot1<=0){
					LevelManager.ot1 = 0;
					// On level type 5, the first time a counter reaches zero a coin is placed
					// through assignCoin with 7, 8 or 9 for the first, second or third counter;
					// later hits on that target only re-clamp it.
					if(C.level_type==5 && !coin_assigned1){
						coin_assigned1 = true;
						obstacleManager.assignCoin(playingObjects, 7);
					}
					PlayingFrame.per_progress();
				}
			}
			if(playingObjects[raw][col].value ==PlayingFrame.obj_t2) {
				LevelManager.ot2--;
				if(LevelManager.ot2<=0){
					LevelManager.ot2 = 0;
					if(C.level_type==5 && !coin_assigned2){
						coin_assigned2 = true;
						obstacleManager.assignCoin(playingObjects, 8);
					}
					PlayingFrame.per_progress();
			}
			}
			if(playingObjects[raw][col].value ==PlayingFrame.obj_t3){
				LevelManager.ot3--;
			if(LevelManager.ot3<=0){
				LevelManager.ot3=0;
				if(C.level_type==5 && !coin_assigned3){
					coin_assigned3 = true;
					obstacleManager.assignCoin(playingObjects, 9);
				}
				PlayingFrame.per_progress();
			}
			}
		}
		// 500 marks a blasted cell
		playingObjects[raw][col].value=500;
	}
	/**
	 * Turns a random plain cell in rows and columns 0 to 7 into a line power of its own colour,
	 * drawing cells again until one holds 0 to 5. A coin flip picks horizontal (+200) or vertical
	 * (+100); colour 4 thus becomes 204 with horPowObj[4] or 104 with verPowObj[4].
	 */
	void assignVerHorPower(){
		int raw=random.nextInt(8);
		int col=random.nextInt(8);
		int rand=random.nextInt(2);
		while(playingObjects[raw][col].value<0 || playingObjects[raw][col].value>=6){
			raw=random.nextInt(8);	
			col=random.nextInt(8);		
		}
		if(rand==0){
			playingObjects[raw][col].value+=200;
			playingObjects[raw][col].sprite_object=new Sprite(horPowObj[playingObjects[raw][col].value-200]);
		} else {
			playingObjects[raw][col].value+=100;
			playingObjects[raw][col].sprite_object=new Sprite(verPowObj[playingObjects[raw][col].value-100]);
		}
	}
	/**
	 * Same cell choice as assignVerHorPower, but the colour is not kept: the cell becomes 250
	 * whatever colour it held.
	 */
	void assignBombPower(){
		int raw=random.nextInt(8);
		int col=random.nextInt(8);
		while(playingObjects[raw][col].value<0 || playingObjects[raw][col].value>=6){
			raw=random.nextInt(8);	
			col=random.nextInt(8);		
		}
		playingObjects[raw][col].value=250;
		playingObjects[raw][col].sprite_object=new Sprite(bomb);
	}
	/**
	 * Same cell choice again; the cell becomes 300 with a copy of the vijli template.
	 */
	void assignVijliPower(){
		int raw=random.nextInt(8);
		int col=random.nextInt(8);
		while(playingObjects[raw][col].value<0 || playingObjects[raw][col].value>=6){
			raw=random.nextInt(8);	
			col=random.nextInt(8);		
		}
		playingObjects[raw][col].value=300;
		playingObjects[raw][col].sprite_object=new Sprite(vijli);
		
	}	
	/**
	 * Searches every slot of the y array rather than stopping at top.
	 */
	boolean isColContain(int col){
		for(int i=0;i<stack.y.length;i++){
			if(stack.y[i]==col)
				return true;
		}
		return false;
	}
	
	/**
	 * Lowest row among stack slots whose column equals col, or 100 when none does. Example: slots
	 * (5,2), (3,2) and (4,1) with col 2 give 3.
	 */
	int getMinimumRawWithSameColumn(int raw,int col){
		int min=100;
		for(int i=0;i<stack.x.length;i++){
			if(stack.y[i]==col){
				if(stack.x[i]<min) {
					min=stack.x[i];
				}
			}
		}
		return min;
	}
	
	
	/**
	 * True only for the eight cells around the top cell; the top cell itself and any cell two
	 * steps away give false. Needs top of at least 0.
	 */
	boolean isSurroundedWithLastObject(int raw,int col){
		
		if(((stack.x[stack.top]-1)==raw && stack.y[stack.top]==col)||((stack.x[stack.top]+1)==raw && stack.y[stack.top]==col)||(stack.x[stack.top]==raw && (stack.y[stack.top]+1)==col) ||( stack.x[stack.top]==raw && (stack.y[stack.top]-1)==col) || ((stack.x[stack.top]+1)==raw && (stack.y[stack.top]+1)==col )|| ((stack.x[stack.top]+1)==raw && (stack.y[stack.top]-1)==col) || ((stack.x[stack.top]-1)==raw && (stack.y[stack.top]+1)==col) ||((stack.x[stack.top]-1)==raw && (stack.y[stack.top]-1)==col) ){
			return true;
		}	
		
	return false;	
	}
	/**
	 * Picks the selection sound from top: 0 plays sel_one and so on up to 8 for sel_nine; any
	 * other value, including chains of ten or more, plays sel_ten.
	 */
	void playMusic(){
		if(stack.top==0){
			Music_Manager.sel_one();
		}
		else if(stack.top==1){
			Music_Manager.sel_two();
		}
		else if(stack.top==2){
			Music_Manager.sel_three();
		}
		else if(stack.top==3){
			Music_Manager.sel_four();
		}
		else if(stack.top==4){
			Music_Manager.sel_five();
		}
		else if(stack.top==5){
			Music_Manager.sel_six();
		}
		else if(stack.top==6){
			Music_Manager.sel_sev();
		}
		else if(stack.top==7){
			Music_Manager.sel_eig();
		}
		else if(stack.top==8){
			Music_Manager.sel_nine();
		}else
			Music_Manager.sel_ten();
		}
	/**
	 * Highlights a newly selected cell: a sound plays, both flags are set, and the cell gets a
	 * copy of the highlight or glow template for its value family. A value outside these families
	 * keeps its current sprite.
	 */
	void assignHighLightSprite(int raw,int col){
		playMusic();
		playingObjects[raw][col].isHighLightAnimation=true;
		playingObjects[raw][col].isHighLight=true;
		if(playingObjects[raw][col].value>=0 && playingObjects[raw][col].value<=5)
		playingObjects[raw][col].sprite_object=new Sprite(highLightObject[playingObjects[raw][col].value]);
		else if(playingObjects[raw][col].value>=200 && playingObjects[raw][col].value<=205)
			playingObjects[raw][col].sprite_object=new Sprite(glow_hor[playingObjects[raw][col].value-200]);
		else if(playingObjects[raw][col].value>=100 && playingObjects[raw][col].value<=105)
			playingObjects[raw][col].sprite_object=new Sprite(glow_ver[playingObjects[raw][col].value-100]);
		else if(playingObjects[raw][col].value==250)
			playingObjects[raw][col].sprite_object=new Sprite(bomb_high);
		else if(playingObjects[raw][col].value==300)
			playingObjects[raw][col].sprite_object=new Sprite(vijli_high);
		// A copy carries the template's position, not the cell's, so every path ends by placing
		// the sprite on the cell.
		playingObjects[raw][col].sprite_object.setPosition(playingObjects[raw][col].xPosition,playingObjects[raw][col].yPosition);
	}
	/**
	 * Reverse of assignHighLightSprite, also playing a selection sound; used when stepping back
	 * along a chain.
	 */
	void assignNormalSprite(int raw,int col){
		playMusic();
		playingObjects[raw][col].isHighLightAnimation=false;
		playingObjects[raw][col].isHighLight=false;
		if(playingObjects[raw][col].value>=0 && playingObjects[raw][col].value<=5)
		playingObjects[raw][col].sprite_object=new Sprite(normalObject[playingObjects[raw][col].value]);
		else if(playingObjects[raw][col].value>=200 && playingObjects[raw][col].value<=205)
			playingObjects[raw][col].sprite_object=new Sprite(horPowObj[playingObjects[raw][col].value-200]);
		else if(playingObjects[raw][col].value>=100 && playingObjects[raw][col].value<=105)
			playingObjects[raw][col].sprite_object=new Sprite(verPowObj[playingObjects[raw][col].value-100]);
		else if(playingObjects[raw][col].value==250)
			playingObjects[raw][col].sprite_object=new Sprite(bomb);
		else if(playingObjects[raw][col].value==300)
			playingObjects[raw][col].sprite_object=new Sprite(vijli);
		playingObjects[raw][col].sprite_object.setPosition(playingObjects[raw][col].xPosition,playingObjects[raw][col].yPosition);
	}	
	/**
	 * Reverts every selected cell without any sound before destroySameColor decides whether to
	 * blast. It runs over slots 0 to top, so an empty stack with top -1 does nothing.
	 */
	void assignNormalAllSprite(){
		for(int i=0;i<=stack.top;i++){
		playingObjects[stack.x[i]][stack.y[i]].isHighLightAnimation=false;
		playingObjects[stack.x[i]][stack.y[i]].isHighLight=false;
		if(playingObjects[stack.x[i]][stack.y[i]].value>=0 && playingObjects[stack.x[i]][stack.y[i]].value<=5)
		playingObjects[stack.x[i]][stack.y[i]].sprite_object=new Sprite(normalObject[playingObjects[stack.x[i]][stack.y[i]].value]);
		else if(playingObjects[stack.x[i]][stack.y[i]].value>=200 && playingObjects[stack.x[i]][stack.y[i]].value<=205)
			playingObjects[stack.x[i]][stack.y[i]].sprite_object=new Sprite(horPowObj[playingObjects[stack.x[i]][stack.y[i]].value-200]);
		else if(playingObjects[stack.x[i]][stack.y[i]].value>=100 && playingObjects[stack.x[i]][stack.y[i]].value<=105)
			playingObjects[stack.x[i]][stack.y[i]].sprite_object=new Sprite(verPowObj[playingObjects[stack.x[i]][stack.y[i]].value-100]);
		else if(playingObjects[stack.x[i]][stack.y[i]].value==250)
			playingObjects[stack.x[i]][stack.y[i]].sprite_object=new Sprite(bomb);
		else if(playingObjects[stack.x[i]][stack.y[i]].value==300)
			playingObjects[stack.x[i]][stack.y[i]].sprite_object=new Sprite(vijli);
		playingObjects[stack.x[i]][stack.y[i]].sprite_object.setPosition(playingObjects[stack.x[i]][stack.y[i]].xPosition,playingObjects[stack.x[i]][stack.y[i]].yPosition);
		}
	}

	/**
	 * For each blank cell (value -1) in rows 0 to 14, walks up the column past consecutive cells
	 * of value 6 and starts the fall of the first other cell it reaches, moving it from its own y
	 * to the blank's y. Example: blank at row 2, row 3 holds 6 and row 4 holds 5, so row 4
	 * animates from row 4's y to row 2's y. An animation already started is not restarted.
	 */
	void setFallDownAnimation(){		
		for(int i=0;i<15;i++){
			for(int j=0;j<8;j++){
				if(playingObjects[i][j].value==-1){
					if(playingObjects[i+1][j].value==6){
						if(playingObjects[i+2][j].value==6){
							if(playingObjects[i+3][j].value==6){
								if(playingObjects[i+4][j].value==6){
									if(playingObjects[i+5][j].value==6){
										if(playingObjects[i+6][j].value==6){
											if(playingObjects[i+7][j].value==6){
												if(!(playingObjects[i+8][j].value==6) && (i+8)<15
														&& !fallDownAnimation[i+8][j].isAnimationStarted){
													// Completed is cleared and started set before
													// startAnimation, so isFallingOver returns false
													// until this cell's completed flag is true again.
													fallDownAnimation[i+8][j].isAnimationCompleted=false;
													fallDownAnimation[i+8][j].index=0;
													fallDownAnimation[i+8][j].isAnimationStarted=true;
													fallDownAnimation[i+8][j].startAnimation(playingObjects[i+8][j].yPosition,playingObjects[i][j].yPosition);
												}
											}else {
												if((i+7)<15 && !fallDownAnimation[i+7][j].isAnimationStarted){
													fallDownAnimation[i+7][j].isAnimationCompleted=false;
													fallDownAnimation[i+7][j].index=0;
													fallDownAnimation[i+7][j].isAnimationStarted=true;
													fallDownAnimation[i+7][j].startAnimation(playingObjects[i+7][j].yPosition,playingObjects[i][j].yPosition);
												}
											}
									} else {
										if((i+6)<15 && !fallDownAnimation[i+6][j].isAnimationStarted){
											fallDownAnimation[i+6][j].isAnimationCompleted=false;
											fallDownAnimation[i+6][j].index=0;
											fallDownAnimation[i+6][j].isAnimationStarted=true;
											fallDownAnimation[i+6][j].startAnimation(playingObjects[i+6][j].yPosition,playingObjects[i][j].yPosition);
										}
									}
								} else {
									if((i+5)<15 && !fallDownAnimation[i+5][j].isAnimationStarted){
										fallDownAnimation[i+5][j].isAnimationCompleted=false;
										fallDownAnimation[i+5][j].index=0;
										fallDownAnimation[i+5][j].isAnimationStarted=true;
										fallDownAnimation[i+5][j].startAnimation(playingObjects[i+5][j].yPosition,playingObjects[i][j].yPosition);
									}
								}
					} else {
						if((i+4)<15 && !fallDownAnimation[i+4][j].isAnimationStarted){
							fallDownAnimation[i+4][j].isAnimationCompleted=false;
							fallDownAnimation[i+4][j].index=0;
							fallDownAnimation[i+4][j].isAnimationStarted=true;
							fallDownAnimation[i+4][j].startAnimation(playingObjects[i+4][j].yPosition,playingObjects[i][j].yPosition);
						}
					}
				} else {
					if((i+3)<15 && !fallDownAnimation[i+3][j].isAnimationStarted){
						fallDownAnimation[i+3][j].isAnimationCompleted=false;
						fallDownAnimation[i+3][j].index=0;
						fallDownAnimation[i+3][j].isAnimationStarted=true;
						fallDownAnimation[i+3][j].startAnimation(playingObjects[i+3][j].yPosition,playingObjects[i][j].yPosition);
					}
				}
			} else {
				if((i+2)<15 && !fallDownAnimation[i+2][j].isAnimationStarted){
					fallDownAnimation[i+2][j].isAnimationCompleted=false;
					fallDownAnimation[i+2][j].index=0;
					fallDownAnimation[i+2][j].isAnimationStarted=true;
					fallDownAnimation[i+2][j].startAnimation(playingObjects[i+2][j].yPosition,playingObjects[i][j].yPosition);
				}
			}
		}else {
			// The cell directly above the blank is not 6, so it falls a single step, from row
			// i+1's y to row i's y.
			if(!fallDownAnimation[i+1][j].isAnimationStarted){
				fallDownAnimation[i+1][j].isAnimationCompleted=false;
				fallDownAnimation[i+1][j].index=0;
				fallDownAnimation[i+1][j].isAnimationStarted=true;
				fallDownAnimation[i+1][j].startAnimation(playingObjects[i+1][j].yPosition,playingObjects[i][j].yPosition);
			}
		}
	}	
}
	}
	
	}
	void fallObject(){
		
	}
	boolean isFalled;
	/**
	 * True only when every cell of the 16 by 8 animation grid reports completed; one unfinished
	 * cell makes it false. The result is also kept in isFalled.
	 */
	boolean isFallingOver(){
		isFalled=true;
		for(int i=0;i<16;i++){
			for(int j=0;j<8;j++){
				if(!fallDownAnimation[i][j].isAnimationCompleted){
					isFalled=false;
				}
			}
		}
		return isFalled;
	}
	/**
	 * Gives every blank cell (-1) across all 16 rows a random colour 0 to 5 and a fresh plain
	 * sprite sized like the others; cells with any other value, including 500, are untouched.
	 */
	void setNewObjectOnBlankPosition(){
		for(int i=0;i<16;i++){
			for(int j=0;j<8;j++){
				if(playingObjects[i][j].value==-1){
					playingObjects[i][j].value=random.nextInt(6);
					playingObjects[i][j].sprite_object=new Sprite(normalObject[playingObjects[i][j].value]);
					playingObjects[i][j].sprite_object.setSize(SpriteManager.getWidth(78),SpriteManager.getWidth(78));
					playingObjects[i][j].sprite_object.setOrigin(playingObjects[i][j].sprite_object.getWidth()/2, playingObjects[i][j].sprite_object.getHeight()/2);
				}
			}
		}
	}
	/**
	 * Forces a playable group. It picks a random cell in rows and columns 1 to 6 holding 0 to 5,
	 * so all eight neighbours exist, then recolours plain neighbours to its colour until three
	 * cells share it. Any two recoloured neighbours plus the centre form a draggable chain of
	 * three.
	 */
	void makeNewCombination(){
		int i=random.nextInt(6)+1;
		int j=random.nextInt(6)+1;
		int cnt=0;
		while(playingObjects[i][j].value<0 || playingObjects[i][j].value>5){
			i=random.nextInt(6)+1;	
			j=random.nextInt(6)+1;		
		}
		// cnt counts the picked cell itself, so it starts at 1.
		cnt++;
		// The two vertical neighbours are recoloured without checking cnt, so if both are plain
		// the group of three is done and every later step is skipped.
		if(playingObjects[i-1][j].value>=0 && playingObjects[i-1][j].value<=5){
			playingObjects[i-1][j].value=playingObjects[i][j].value;
			playingObjects[i-1][j].sprite_object=new Sprite(normalObject[playingObjects[i-1][j].value]);
			playingObjects[i-1][j].sprite_object.setSize(SpriteManager.getWidth(78),SpriteManager.getWidth(78));
			playingObjects[i-1][j].sprite_object.setOrigin(playingObjects[i-1][j].sprite_object.getWidth()/2, playingObjects[i-1][j].sprite_object.getHeight()/2);
			cnt++;
		}
		// Example: if (i-1,j) is plain but (i+1,j) is not, cnt is 2 after this step and (i,j-1) is
		// tried next.
		if(playingObjects[i+1][j].value>=0 && playingObjects[i+1][j].value<=5){
			playingObjects[i+1][j].value=playingObjects[i][j].value;
			playingObjects[i+1][j].sprite_object=new Sprite(normalObject[playingObjects[i+1][j].value]);
			playingObjects[i+1][j].sprite_object.setSize(SpriteManager.getWidth(78),SpriteManager.getWidth(78));
			playingObjects[i+1][j].sprite_object.setOrigin(playingObjects[i+1][j].sprite_object.getWidth()/2, playingObjects[i+1][j].sprite_object.getHeight()/2);
			cnt++;
		}
		// From here a neighbour is tried only while fewer than three cells share the colour, in
		// the order (i,j-1), (i,j+1), (i+1,j+1), (i+1,j-1), (i-1,j+1), (i-1,j-1); only neighbours
		// holding 0 to 5 are recoloured, so powers and other special values stay.
		if(cnt<3){
			if(playingObjects[i][j-1].value>=0 && playingObjects[i][j-1].value<=5){
				playingObjects[i][j-1].value=playingObjects[i][j].value;
				playingObjects[i][j-1].sprite_object=new Sprite(normalObject[playingObjects[i][j-1].value]);
				playingObjects[i][j-1].sprite_object.setSize(SpriteManager.getWidth(78),SpriteManager.getWidth(78));
				playingObjects[i][j-1].sprite_object.setOrigin(playingObjects[i][j-1].sprite_object.getWidth()/2, playingObjects[i][j-1].sprite_object.getHeight()/2);
				cnt++;
			}
		}
		if(cnt<3){
			if(playingObjects[i][j+1].value>=0 && playingObjects[i][j+1].value<=5){
				playingObjects[i][j+1].value=playingObjects[i][j].value;
				playingObjects[i][j+1].sprite_object=new Sprite(normalObject[playingObjects[i][j+1].value]);
				playingObjects[i][j+1].sprite_object.setSize(SpriteManager.getWidth(78),SpriteManager.getWidth(78));
				playingObjects[i][j+1].sprite_object.setOrigin(playingObjects[i][j+1].sprite_object.getWidth()/2, playingObjects[i][j+1].sprite_object.getHeight()/2);
				cnt++;
			}
		}
		if(cnt<3){
			if(playingObjects[i+1][j+1].value>=0 && playingObjects[i+1][j+1].value<=5){
				playingObjects[i+1][j+1].value=playingObjects[i][j].value;
				playingObjects[i+1][j+1].sprite_object=new Sprite(normalObject[playingObjects[i+1][j+1].value]);
				playingObjects[i+1][j+1].sprite_object.setSize(SpriteManager.getWidth(78),SpriteManager.getWidth(78));
				playingObjects[i+1][j+1].sprite_object.setOrigin(playingObjects[i+1][j+1].sprite_object.getWidth()/2, playingObjects[i+1][j+1].sprite_object.getHeight()/2);
				cnt++;
			}
		}
		if(cnt<3){
			if(playingObjects[i+1][j-1].value>=0 && playingObjects[i+1][j-1].value<=5){
				playingObjects[i+1][j-1].value=playingObjects[i][j].value;
				playingObjects[i+1][j-1].sprite_object=new Sprite(normalObject[playingObjects[i+1][j-1].value]);
				playingObjects[i+1][j-1].sprite_object.setSize(SpriteManager.getWidth(78),SpriteManager.getWidth(78));
				playingObjects[i+1][j-1].sprite_object.setOrigin(playingObjects[i+1][j-1].sprite_object.getWidth()/2, playingObjects[i+1][j-1].sprite_object.getHeight()/2);
				cnt++;
			}
		}	
		if(cnt<3){			
			if(playingObjects[i-1][j+1].value>=0 && playingObjects[i-1][j+1].value<=5){
				playingObjects[i-1][j+1].value=playingObjects[i][j].value;
				playingObjects[i-1][j+1].sprite_object=new Sprite(normalObject[playingObjects[i-1][j+1].value]);
				playingObjects[i-1][j+1].sprite_object.setSize(SpriteManager.getWidth(78),SpriteManager.getWidth(78));
				playingObjects[i-1][j+1].sprite_object.setOrigin(playingObjects[i-1][j+1].sprite_object.getWidth()/2, playingObjects[i-1][j+1].sprite_object.getHeight()/2);
				cnt++;
			}
		}	
		if(cnt<3){			
			if(playingObjects[i-1][j-1].value>=0 && playingObjects[i-1][j-1].value<=5){
			playingObjects[i-1][j-1].value=playingObjects[i][j].value;
				playingObjects[i-1][j-1].sprite_object=new Sprite(normalObject[playingObjects[i-1][j-1].value]);
				playingObjects[i-1][j-1].sprite_object.setSize(SpriteManager.getWidth(78),SpriteManager.getWidth(78));
				playingObjects[i-1][j-1].sprite_object.setOrigin(playingObjects[i-1][j-1].sprite_object.getWidth()/2, playingObjects[i-1][j-1].sprite_object.getHeight()/2);
			cnt++;
			}
	}
		
}
}
