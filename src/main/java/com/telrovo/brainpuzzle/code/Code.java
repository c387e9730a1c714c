/*
 * Holds short string codes for menu, share, game-control and rating actions. Every value here is
 * distinct, so one code string is enough to tell which action is meant.
 */
package com.telrovo.brainpuzzle.code;

public class Code {
	// Main Screen Buttons code
	public static final String NEW_GAME = "ng";
	/**
	 * Codes are compared as text, so a new code must not repeat any value already in this class.
	 */
	public static final String HELP = "hp";
	public static final String HIGH_SCORE = "hs";
	public static final String ABOUT = "ab";
	public static final String ACHIEVEMENT = "ac";
	public static final String TROPHY_BUILDER = "tb";
	public static final String SETTING = "st";
	public static final String QUIT = "qt";

	// Share Buttons Code
	public static final String SHARE = "sr";
	public static final String FACEBOOK_SHARE = "fs";
	public static final String TWITTER_SHARE = "ts";
	public static final String GOOGLE_PLUS_SHARE = "gps";
	public static final String LEADERBOARD = "lb";

	// Game Control Code
	public static final String NEXT_LEVEL = "nl";
	public static final String PREVIOUS_LEVEL = "pl";
	public static final String NEXT_PUZZLE = "np";
	public static final String PREVIOUS_PUZZLE = "pp";
	public static final String OK = "ok";
	public static final String SCORE = "sc";
	public static final String UPDATE_HIGH_SCORE = "up_hs";
	public static final String UNLOCK_ACHIEVEMENT = "un_ac";

	// Rate link
	public static final String RATE = "rt";
	public static final String PLAY_STORE = "ps";
	public static final String MORE_GAMES_APPS = "mr_gp";
}
