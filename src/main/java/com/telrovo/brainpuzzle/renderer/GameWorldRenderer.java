/*
 * Runs a sliding-tile puzzle on libGDX: one image is cut into a square grid of PUZZLE_DIVISION by
 * PUZZLE_DIVISION tiles, and one cell, tracked by offsetX/offsetY, stays empty. Each render() call
 * draws the board and banner and reads a tap. A tap on a tile next to the gap starts a slide, and
 * drawPuzzles advances that slide every frame, calling swap() once the tile has moved a full cell.
 * After each swap, puzzleCheck is compared with puzzleOriginal. A win plays a closing sequence and
 * writes the score, and falling "drops" sprites decorate moves and the win screen.
 */
package com.telrovo.brainpuzzle.renderer;

import com.telrovo.brainpuzzle.assets.GameAssets;
import com.telrovo.brainpuzzle.collision.CollisionCheck;
import com.telrovo.brainpuzzle.drops.Drop;
import com.telrovo.brainpuzzle.files.FileHandlers;
import com.telrovo.brainpuzzle.model.GameWorld;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * All state here is per-frame and is mutated only from render() and the methods it calls, so the
 * animation and win phases depend on render running once per frame.
 */
public class GameWorldRenderer extends GameAssets{

	//Changable variables
	public int offsetX;
	/**
	 * offsetX and offsetY are the column and row of the empty cell, which is never drawn; they
	 * start at (0,0), the top-left cell, and are set to -5 on a win so every cell is drawn again.
	 */
	public int offsetY;

	private OrthographicCamera cam;
	private SpriteBatch spriteBatch;
	private Random random;

	/**
	 * Cell the empty slot will trade places with on the next swap(): the tapped tile during play,
	 * or a random neighbour while shuffling.
	 */
	private int replaceX;
	private int replaceY;
	/**
	 * Pixel offset of the sliding tile from its own cell; the speeds below are added once per
	 * frame until the offset reaches one cell width.
	 */
	private int animationAngleX;
	private int animationAngleY;
	private int animationAngleXSpeed;
	private int animationAngleYSpeed;

	/**
	 * While true, taps are ignored, so only one slide can run at a time.
	 */
	private boolean playAnimation;

	/**
	 * puzzleCheck holds the tile number now in each [column][row] cell; puzzleOriginal keeps the
	 * solved layout to compare against.
	 */
	private int puzzleCheck[][];
	private int puzzleOriginal[][];

	private String titleDialogBox;

	/**
	 * Short-lived splash sprites; each frame they grow, fall faster and are removed once below the
	 * screen.
	 */
	private List<Drop> drops = new ArrayList<Drop>();
	private float width, height, dropW, dropH, dropSpeed, coverX, coverY;

	//textures
	private TextureRegion tempTextureRegion[][];
	private TextureRegion swapTextureRegion;
	/**
	 * Tile images indexed [column][row], swapped in step with puzzleCheck so picture and numbers
	 * always agree.
	 */
	private TextureRegion puzzleBoardTextureRegion[][];

	private Texture puzzleMainTexture, puzzleBoardBackgroundTexture;
	private Texture animationcoverTexture, gamewincoverTexture, borderTexture;
	private Texture dropTexture[];

	//sounds
	private Sound moveSound;

	//Fonts
	private BitmapFont font,font2;

	public GameWorldRenderer(GameWorld world, boolean debug) {
		spriteBatch = new SpriteBatch();
		random = new Random();			
		drops.clear();
		replaceX = 0;
		replaceY =  0;
		playAnimation = false;
		animationAngleX = 0;
		animationAngleY = 0;
		animationAngleXSpeed = 3;
		animationAngleYSpeed = 3;
		titleDialogBox =  "Input Your Name";

		// The 20-pixel margin removed here is added back wherever full-screen sizes are needed, as
		// in the touch y flip and the win cover size.
		width = Gdx.graphics.getWidth()-20f;
		height =  Gdx.graphics.getHeight()-20f;
		cam = new OrthographicCamera(width, height / width);
		cam.update();

		//Drop width height and speed
		dropW = (width) / 20f;
		// For example, a width of 460 gives drops 23 by 11.5 pixels to start.
		dropH =  dropW / 2f;
		dropSpeed = height / 600f;

		PUZZLE_DIVISION = puzzleLevel+3;

		//initially
		coverX = -width;
		coverY = 0;

		offsetX = 0;
		offsetY = 0;

		loadTextures();
		loadFonts();
		loadSounds();
		loadPuzzle();
		// Loading must come first, because shuffling swaps entries of the arrays that loadPuzzle
		// creates.
		shufflePuzzle();
	}

	public void setSize(int w, int h) {
	}

	/**
	 * Each round makes one horizontal and one vertical legal move of the gap, so the shuffled
	 * board can always be solved by sliding.
	 */
	public void shufflePuzzle() {		
		for(int i = 0 ; i < PUZZLE_DIVISION*NUMBER_OF_SHUFLE ; i++){
			shufflePuzzleX(1);
			shufflePuzzleY(1);
		}
	}

	/**
	 * Java's % keeps the sign, so random.nextInt()%2 is -1, 0 or 1; the loop retries until it
	 * lands on a column next to the gap and inside the grid. A neighbour exists only when
	 * PUZZLE_DIVISION is at least 2.
	 */
	private void shufflePuzzleX(int shuffleNumber){
		for(int i = 0 ; i < shuffleNumber ; i++){
			replaceX = offsetX;
			while( replaceX == offsetX || replaceX >= PUZZLE_DIVISION || replaceX < 0){
				replaceX = offsetX + random.nextInt()%2;
			}
			replaceY = offsetY;
			swap();
		}
	}

	private void shufflePuzzleY(int shuffleNumber){
		for(int i = 0 ; i < shuffleNumber ; i++){
			replaceY = offsetY;
			while( replaceY == offsetY || replaceY >= PUZZLE_DIVISION || replaceY < 0){
				replaceY = offsetY + random.nextInt()%2 ;
			}
			replaceX = offsetX;
			swap();
		}
	}

	/**
	 * The empty cell's number is compared too, so a win also needs the gap back at cell (0,0).
	 */
	private boolean isGameEnd(){
		for(int i = 0;i< PUZZLE_DIVISION;++i)
		{
			for(int j = 0;j<PUZZLE_DIVISION;++j)
			{	
				if( puzzleCheck[i][j] != puzzleOriginal[i][j])
					return false;

			}
		}
		return true;

	}

	/**
	 * Exchanges both the image and the number between the gap and the replace cell, then moves the
	 * gap to the replace cell, which now holds the tile that was there.
	 */
	private void swap(){
		swapTextureRegion = puzzleBoardTextureRegion[replaceX][replaceY];
		int tempPuzzle = puzzleCheck[replaceX][replaceY];
		puzzleBoardTextureRegion[replaceX][replaceY] = puzzleBoardTextureRegion[offsetX][offsetY];
		puzzleCheck[replaceX][replaceY] = puzzleCheck[offsetX][offsetY];
		puzzleBoardTextureRegion[offsetX][offsetY] = swapTextureRegion;
		puzzleCheck[offsetX][offsetY] = tempPuzzle;
		offsetX = replaceX;
		offsetY = replaceY;
	}

	/**
	 * TextureRegion.split returns [row][column], so it is read transposed into [column][row]. Each
	 * cell is numbered row by row; with a division of 3, column 2 of row 1 gets 3*1+2+1 = 6.
	 */
	public void loadPuzzle(){        
		puzzleMainTexture = new Texture(Gdx.files.internal("puzzles/puzzle"+(puzzleNumber+1)+".png"));
		//Splitting the puzzle into some parts
		tempTextureRegion = TextureRegion.split(puzzleMainTexture, puzzleMainTexture.getWidth() / PUZZLE_DIVISION, puzzleMainTexture.getHeight() / PUZZLE_DIVISION);        
		puzzleBoardTextureRegion = new TextureRegion[PUZZLE_DIVISION][PUZZLE_DIVISION];
		puzzleCheck = new int[PUZZLE_DIVISION][PUZZLE_DIVISION];
		puzzleOriginal = new int[PUZZLE_DIVISION][PUZZLE_DIVISION];

		for(int i = 0 ; i < PUZZLE_DIVISION ; i++){
			for(int j = 0 ; j< PUZZLE_DIVISION ; j++){
				puzzleBoardTextureRegion[i][j] = tempTextureRegion[j][i];
				puzzleCheck[i][j] = puzzleOriginal[i][j] = PUZZLE_DIVISION*j+i+1; 				
			}
		}

	}

	private void loadSounds(){
		moveSound = initSound("sounds/move.mp3");
	}

	private void loadFonts(){
		font = initFont("fonts/font.fnt","fonts/font.png");
		// Scales the font so a capital A is about height/30 tall; font2 uses height/15. With
		// height 780 that is about 26 and 52 pixels.
		font.getData().setScale(height / new GlyphLayout(font, "A").height / 30f);
		font2 = initFont("fonts/font.fnt","fonts/font.png");
		font2.getData().setScale(height / new GlyphLayout(font2, "A").height / 15f);
	}

	private void loadTextures(){
		puzzleBoardBackgroundTexture = initTexture("data/pzzleboardbackground.png");
		animationcoverTexture = initTexture("data/animationcover.png");
		gamewincoverTexture = initTexture("data/gamewincover.png");
		borderTexture = initTexture("data/border.png");

		dropTexture = new Texture[NUMBER_OF_DROPS];
		for(int i = 0 ; i < NUMBER_OF_DROPS ; i++){
			dropTexture[i] = initTexture("drops/drop"+(i+1)+".png");
		}		
	}

	public void render() {
		spriteBatch.begin();

		spriteBatch.enableBlending();
		drawPuzzles();
		drawBanner();

		// The win sequence runs in three frame-by-frame phases: the tile gaps close by 0.1 per
		// frame, then the cover slides in 10 pixels per frame, then it is held at x = 0 with text
		// until a tap sets isGameScore.
		if(isGameWin){

			if(puzzle_gape > 0){
				puzzle_gape-=0.1f;
			}
			else if(coverX < 0){
				drawGamwWin();
				coverX+=10f;
			}
			else{
				coverX = 0;
				drawGamwWin();
				drawGamwWinText();
				if(Gdx.input.justTouched()){
					isGameScore = true;
				}
			}
		}

		else if(!playAnimation){			
			if (Gdx.input.justTouched()){
				float getX = Gdx.input.getX();
				// Touch y counts down from the top, so it is flipped against the full screen
				// height (height+20) to match the bottom-up drawing coordinates.
				float getY = height +20f- Gdx.input.getY();

				// A tap right of centre above the board, where the player name is shown, opens the
				// rename dialog.
				if(getX > width  / 2f && getY > (height-width) /2f+padding + width) {
					playerRename();
				}

				for(int i = 0 ; i < PUZZLE_DIVISION ; i++){
					for(int j = 0 ; j < PUZZLE_DIVISION ; j++){
						// Each tile's hit box is shrunk by 2 pixels per side, so taps on a border
						// between cells match no tile.
						if(
								CollisionCheck.isCollisionOccuredRectaPoint(
										padding+i*(width/PUZZLE_DIVISION)+2f,
										(height/2f-width/2f)+padding+(PUZZLE_DIVISION-1-j)*(width/PUZZLE_DIVISION)+2f, 										 
										width/PUZZLE_DIVISION-4f,
										width/PUZZLE_DIVISION-4f, 
										getX, getY)   
										){
							// Tapped tile is just right of or left of the gap. A tile right of the
							// gap (i-1 == offsetX) gets a negative x speed so it slides left into
							// the gap.
							if((i-1 == offsetX && j == offsetY)  || (i+1 == offsetX && j == offsetY) ){
								replaceX = i;
								replaceY = j;
								puzzleMove++;
								playAnimation = true;
								animationAngleX = 0;
								animationAngleY = 0;
								if(i-1 == offsetX ){
									animationAngleXSpeed = -(moveSpeed);
									animationAngleYSpeed = 0;
								}
								else if(i+1 == offsetX){
									animationAngleXSpeed = (moveSpeed);
									animationAngleYSpeed = 0;
								}
								dropsCreate(getX, getY, 10);
								if(isGameSound)
									moveSound.play();


							}
							else if((j-1 == offsetY && i == offsetX) ||(j+1 == offsetY && i == offsetX)){
								replaceX = i;
								replaceY = j;
								puzzleMove++;
								playAnimation = true;
								animationAngleX = 0;
								animationAngleY = 0;
								if(j - 1 == offsetY ){
									animationAngleXSpeed = 0;
									animationAngleYSpeed = (moveSpeed);
								}
								else if(j + 1 == offsetY){
									animationAngleXSpeed = 0;
									animationAngleYSpeed = -(moveSpeed);
								}
								dropsCreate(getX, getY, 10);
								if(isGameSound)
									moveSound.play();
							}
							// Ends both loops after the first tile hit, whether or not it could
							// move.
							i =  j = PUZZLE_DIVISION;
						}
					}
				}
			}
		}

		drawDrops();

		spriteBatch.end();
		spriteBatch.disableBlending();
	}

	/**
	 * Each drop is placed at a random point up to width/6 right of and above the touch. Math.abs
	 * does not change the result, because nextInt(bound) never returns a negative number.
	 */
	private void dropsCreate(float getX,float getY,int count){
		for(int k = 0 ; k < count ; k++){
			drops.add(new Drop(
					getX+Math.abs(random.nextInt((int) (width/6f))),
					getY+Math.abs(random.nextInt((int) (width/6f))),							 					
					dropW  + Math.abs(random.nextInt((int) (width/40f))),
					dropH +  Math.abs(random.nextInt((int) (width/40f))),
					dropTexture[random.nextInt(NUMBER_OF_DROPS)], 
					dropSpeed));


		}
	}

	private void drawDrops(){
		//Draw the drops
		for(int i = 0 ; i < drops.size() ; i++){					
			spriteBatch.draw(drops.get(i).dropTexture, drops.get(i).dropX,drops.get(i).dropY,drops.get(i).dropW,drops.get(i).dropH);
			drops.get(i).dropW += 3;
			drops.get(i).dropH += 3;
			drops.get(i).dropY -= drops.get(i).dropSpeed;
			drops.get(i).dropSpeed += 1f;
			if(drops.get(i).dropY < 0){
				// Stepping i back keeps the element that shifts into slot i from being skipped.
				drops.remove(i);
				i--;
				dropSpeed = height / 600f;
			}
		}
	}

	/**
	 * Four strips of borderTexture are drawn inside the given rectangle, so thickness eats into
	 * the area instead of growing it; a thickness of 0 draws nothing visible.
	 */
	public void drawCustomRect(float x,float y,float widthX,float heightY,float thickness){
		spriteBatch.draw(borderTexture,x, y, widthX,thickness);			//Bottom segment
		spriteBatch.draw(borderTexture,x, y, thickness,heightY);		//Left segment
		spriteBatch.draw(borderTexture,x, y+heightY-thickness, widthX,thickness);	//Upper segment
		spriteBatch.draw(borderTexture,x+widthX-thickness , y, thickness,heightY);		// Right segment
	}

	private void drawGamwWinText(){
		String temp = "WON";		

		font2.draw(spriteBatch,
				temp, (width+20f) / 2f - new GlyphLayout(font2, temp).width / 2f,
				(height+20f) / 2f + new GlyphLayout(font2, temp).height/2f
				);
		temp = "TAP TO RETURN";
		font.draw(spriteBatch,
				temp, (width+20f) / 2f - new GlyphLayout(font, temp).width / 2f,
				(height+20f) / 4f + new GlyphLayout(font, temp).height/2f
				);
		// When no drops are left, one more is spawned at a random x at the top, so drops keep
		// falling one at a time on the win screen.
		if(drops.size() == 0){
			dropsCreate(
					Math.abs(random.nextInt((int) width)),
					height ,1);
		}
	}    


	public void playerRename(){
		Input.TextInputListener getInput = new Input.TextInputListener() {

			@Override
			public void input(String textInput) {
				// playerName changes only when the dialog is confirmed; input is trimmed and cut
				// to 10 characters, and cancelling keeps the old name.
				playerName  = textInput.trim();
				if(playerName.length() > 10) playerName = playerName.substring(0, 10);
			}
			@Override
			public void canceled() {
				//do nothing
			}
		};	
		Gdx.input.getTextInput(getInput, titleDialogBox, playerName, "");
	}



	private void drawGamwWin(){
		spriteBatch.draw(gamewincoverTexture, coverX, coverY, width+20f, height+20f);
		// While the cover is still sliding, (int)(coverX/10) % 3 == 0 is true on about every third
		// 10-pixel step, spawning a burst at the cover's right edge.
		if(coverX<0 && ((int)(coverX/10f))%3==0){
			dropsCreate(
					coverX + width,
					height/2f,10);
		}
	}

	private void drawBanner(){		
		//Draw Rectangles
		String temp = "MOVES : "+String.format("%03d", puzzleMove);

		// Both boxes and texts are centred at a quarter and three quarters of the width, and in
		// the middle of the band above the board; each box leaves a 5-pixel margin around its
		// text.
		drawCustomRect(
				(width/4f) +padding - new GlyphLayout(font, temp).width/2f -5f,
				(height-width) *3f/4f +padding - new GlyphLayout(font, temp).height/2f + width -5f,
				new GlyphLayout(font, temp).width + 10f ,
				new GlyphLayout(font, temp).height + 10f,
				5f);


		drawCustomRect(
				(width *3f/4f) +padding - new GlyphLayout(font, playerName).width/2f -5f,
				(height-width) *3f/4f +padding - new GlyphLayout(font, playerName).height/2f + width -5f,
				new GlyphLayout(font, playerName).width + 10f ,
				new GlyphLayout(font, playerName).height + 10f,
				5f);


		font.draw(spriteBatch,
				temp, 
				(width/4f) +padding - new GlyphLayout(font, temp).width/2f, 
				(height-width) *3f/4f +padding + width +  new GlyphLayout(font, temp).height/2f );

		font.draw(spriteBatch,
				playerName, 
				(width *3f/4f) +padding - new GlyphLayout(font, playerName).width/2f, 
				(height-width) *3f/4f +padding + width + new GlyphLayout(font, playerName).height/2f);
	}

	private void drawPuzzles(){


		// The board is a square of side width, centred vertically in the space below the banner.
		spriteBatch.draw(
				puzzleBoardBackgroundTexture, 
				padding, 
				(height-width) /2f+padding, 
				width, 
				width);	


		drawCustomRect(
				padding, 
				(height-width) /2f+padding, 
				width, 
				width,
				puzzle_gape);





		for(int i = 0 ; i < PUZZLE_DIVISION ; i++){
			for(int j = 0 ; (j < PUZZLE_DIVISION) ; j++){
				// The empty cell is left blank.
				if((i == offsetX && j == offsetY)){

				}else if(!playAnimation || (i != replaceX || j != replaceY)){
					spriteBatch.draw(
							puzzleBoardTextureRegion[i][j], 
							padding+i*(width/PUZZLE_DIVISION)+puzzle_gape, 
							(height/2f-width/2f)+padding+(PUZZLE_DIVISION-1-j)*(width/PUZZLE_DIVISION)+puzzle_gape, 
							width/PUZZLE_DIVISION-puzzle_gape*2f, 
							width/PUZZLE_DIVISION-puzzle_gape*2f);

					drawCustomRect(
							padding+i*(width/PUZZLE_DIVISION), 
							(height/2f-width/2f)+padding+(PUZZLE_DIVISION-1-j)*(width/PUZZLE_DIVISION),
							width/PUZZLE_DIVISION, 
							width/PUZZLE_DIVISION,
							puzzle_gape);

				}
				else{
					// The sliding tile is drawn shifted by the animation offset, with
					// animationcoverTexture drawn over it.
					spriteBatch.draw(
							puzzleBoardTextureRegion[i][j], 
							padding+i*(width/PUZZLE_DIVISION)+puzzle_gape+animationAngleX, 
							(height/2f-width/2f)+padding+(PUZZLE_DIVISION-1-j)*(width/PUZZLE_DIVISION)+puzzle_gape+animationAngleY, 
							width/PUZZLE_DIVISION-puzzle_gape*2f, 
							width/PUZZLE_DIVISION-puzzle_gape*2f);

					//animation
					spriteBatch.draw(
							animationcoverTexture, 
							i*(width/PUZZLE_DIVISION)+padding+puzzle_gape+animationAngleX, 
							(height/2f-width/2f)+padding+(PUZZLE_DIVISION-1-j)*(width/PUZZLE_DIVISION)+2f+animationAngleY, 
							width/PUZZLE_DIVISION-puzzle_gape*2f, 
							width/PUZZLE_DIVISION-puzzle_gape*2f);

					animationAngleX += animationAngleXSpeed;
					animationAngleY += animationAngleYSpeed;
					// Once the tile has moved one full cell, the arrays are swapped and taps are
					// accepted again; on a solved board the gap is moved to -5 so its tile
					// appears, and the score is stored.
					if(Math.abs(animationAngleX) >= width/PUZZLE_DIVISION || Math.abs(animationAngleY) >= width/PUZZLE_DIVISION){
						swap();
						playAnimation = false;
						if(isGameEnd()){
							offsetX = offsetY = -5;
							isGameWin = true;
							gameScoreIndex = FileHandlers.setHiScore(puzzleMove,playerName);
						}
					}
				}

			}
		}		
	}




	/**
	 * Releases the batch, textures, fonts and sound created in the constructor; the renderer must
	 * not be drawn after this.
	 */
	public void dispose() {
		spriteBatch.dispose();
		puzzleMainTexture.dispose();
		puzzleBoardBackgroundTexture.dispose();
		gamewincoverTexture.dispose();
		animationcoverTexture.dispose();
		borderTexture.dispose();
		swapTextureRegion.getTexture().dispose();


		int i = 0,j = 0;
		for( i = 0 ; i < tempTextureRegion.length ; i++){
			for( j = 0 ; j < tempTextureRegion[i].length ; j++){
				tempTextureRegion[i][j].getTexture().dispose();
			}
		}

		for( i = 0 ; i < tempTextureRegion.length ; i++){
			for( j = 0 ; j < tempTextureRegion[i].length ; j++){
				tempTextureRegion[i][j].getTexture().dispose();
			}
		}

		for(i = 0 ; i < puzzleBoardTextureRegion.length ; i++){
			for(j = 0 ; j < puzzleBoardTextureRegion[i].length ; j++){
				puzzleBoardTextureRegion[i][j].getTexture().dispose();
			}
		}

		for(i = 0 ; i < dropTexture.length ; i++){
			dropTexture[i].dispose();
		}

		//fonts
		font.dispose();
		font2.dispose();

		for(i = 0 ; i < drops.size(); i++){
			drops.get(i).dropTexture.dispose();
		}
		drops.clear();

		moveSound.dispose();            
	}
}
