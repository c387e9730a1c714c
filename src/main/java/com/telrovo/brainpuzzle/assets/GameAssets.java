package com.telrovo.brainpuzzle.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Static helpers and shared game state. The static block loads the click sound on first use of
 * this class, so it must not be touched before libGDX audio is ready.
 */
public class GameAssets {
	/**
	 * Passing false keeps the glyphs unflipped for a y-up camera.
	 */
	public static BitmapFont initFont(String file, String image) {
		return new BitmapFont(Gdx.files.internal(file), Gdx.files.internal(image), false);
	}

	public static Music initMusic(String file) {
		return Gdx.audio.newMusic(Gdx.files.internal(file));
	}

	public static Sound initSound(String file) {
		return Gdx.audio.newSound(Gdx.files.internal(file));
	}

	public static Texture initTexture(String file) {
		return new Texture(Gdx.files.internal(file));
	}

	// more app
	public static final String MORE_APPS_URL = "http://codecanyon.net/user/example-author/portfolio";

	// Player Name
	public static String playerName;

	/**
	 * Board assumed to be split 3 x 3.
	 */
	public static int PUZZLE_DIVISION = 3;

	// Total puzzle, levels, puzzle shuffle, drops
	public static final int NUMBER_OF_PUZZLES = 13;
	public static final int NUMBER_OF_LEVELS = 3;
	public static final int NUMBER_OF_SHUFLE = 5;
	public static final int NUMBER_OF_DROPS = 5;

	// puzzle padding
	public final static float padding = 10;

	// current puzzle level
	public static int puzzleLevel;

	// current puzzle Number
	public static int puzzleNumber;

	// puzzle name
	public static final String[] NAME_OF_PUZZLES = {
		"MONKEY", "BIRD", "GIRL", "BOX", "BOY", "DOLL", "MONKEY 2", "BIRD 2", "GIRL 2", "BOX 2", "BOY 2", "DOLL 2",
		"PUZZLE"
	};

	// Sound
	public static boolean isGameSound;
	/**
	 * Loaded once in reloadAssets; newGame does not reload it.
	 */
	public static Sound clickSound;

	// Game flag
	public static boolean isGameWin;
	public static boolean isGameScore; // hi-score by player

	// Game theme
	public static boolean gameTriality; // puzzle variation

	// puzzle segment gape
	public static float puzzle_gape = 2;

	// Game current score index
	public static int gameScoreIndex;

	// Puzzle Move
	public static int puzzleMove;
	public static int moveSpeed;

	static {
		reloadAssets();
	}

	/**
	 * Resets player-level settings, then per-game state.
	 */
	public static void reloadAssets() {
		puzzleLevel = 0; // Default
		puzzleNumber = 0; // First Default
		playerName = "Anonymous";

		isGameSound = true;
		clickSound = initSound("sounds/click.mp3");

		// new game state
		newGame();
	}

	/**
	 * Resets only per-game fields; level, puzzle number, name and sound setting carry over.
	 */
	public static void newGame() {
		puzzle_gape = 2;
		gameTriality = false;
		isGameWin = false;
		isGameScore = false;
		// -1 means no high-score slot, matching what setHiScore returns when the score does not
		// place.
		gameScoreIndex = -1;
		puzzleMove = 0;
		moveSpeed = 10;
	}
}
