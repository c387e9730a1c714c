package com.telrovo.brainpuzzle.files;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.Arrays;

public class FileHandlers {
	// Set hi-score to file and return position
	public static int setHiScore(int score, String name) {
		// get high score from file;
		String[] scoreArray = getHiScore();

		int returnValue = -1;
		// Lower is better: the score must beat the fifth (worst) entry to place.
		if (score < Integer.parseInt(scoreArray[4].substring(0, 3))) {
			// If file doesn't exists
			if (!Gdx.files.local("brainpuzzle_status.ini").exists()) {
				initFiles();
			}
			// Zero-padding to three digits keeps the string sort in numeric order, for example
			// "045" before "120".
			scoreArray[4] = String.format("%03d", score) + " [ " + name + " ] ";
			Arrays.sort(scoreArray);
			FileHandle handleTemp = Gdx.files.local("brainpuzzle_status.ini");

			if (handleTemp.exists()) {

				// file content reset
				handleTemp.writeString("", false);
				for (int i = 0; i < 5; i++) {
					handleTemp.writeString(scoreArray[i] + "\n", true);

					// find position
					if (score == Integer.parseInt(scoreArray[i].substring(0, 3))) {
						// With tied scores the last matching row wins.
						returnValue = i;
					}
				}
				return returnValue; // return position
			}
		}
		return returnValue;
	}

	// get hi-score from file
	public static String[] getHiScore() {
		String[] score_name = new String[5];

		// If file doesn't exists
		if (!Gdx.files.local("brainpuzzle_status.ini").exists()) {
			initFiles();
		}
		FileHandle handle = Gdx.files.local("brainpuzzle_status.ini");

		if (handle.exists()) {
			String[] hiScore = handle.readString().split("\n");

			// file data check
			if (hiScore.length != 5) {
				initFiles();
				handle = Gdx.files.local("brainpuzzle_status.ini");
				hiScore = handle.readString().split("\n");
			}

			for (int i = 0; i < 5; i++) {
				// Blank lines leave that slot null.
				if (hiScore[i] == null || hiScore[i].equals("") || hiScore[i].length() <= 0) continue;
				score_name[i] = hiScore[i].trim(); // trim() for removing white space
			}
			return score_name;
		}
		return score_name;
	}

	// Initialize file if file doesn't exists
	private static void initFiles() {
		// Whatever the copy holds is replaced below.
		Gdx.files.internal("file/brainpuzzle_status.ini").copyTo(Gdx.files.local("brainpuzzle_status.ini"));
		FileHandle handleTemp = Gdx.files.local("brainpuzzle_status.ini");
		if (handleTemp.exists()) {

			// file content reset
			handleTemp.writeString("", false);
			for (int i = 0; i < 5; i++) {
				// Placeholder score 999, so any score below it ranks.
				handleTemp.writeString("999 Anonymous\n", true);
			}
		}
	}
}
