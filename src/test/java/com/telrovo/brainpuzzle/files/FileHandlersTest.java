/*
 * Checks FileHandlers against the local brainpuzzle_status.ini. A missing file is seeded with five
 * "999 Anonymous" rows. setHiScore keeps rows sorted with lower scores first and writes them as a
 * three-digit score followed by the name in brackets. It returns the rank taken, or -1 when the
 * score does not beat the fifth row. A file with the wrong number of lines is reset.
 */
package com.telrovo.brainpuzzle.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.files.FileHandle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FileHandlersTest {
	private FileHandle scoreFile;

	@Before
	public void setUp() {
		// HeadlessFiles gives local file access without starting an application.
		Gdx.files = new HeadlessFiles();
		scoreFile = Gdx.files.local("brainpuzzle_status.ini");
		scoreFile.delete();
	}

	@After
	public void tearDown() {
		scoreFile.delete();
	}

	@Test
	public void freshTableHoldsFiveSeedRows() {
		String[] seed = {"999 Anonymous", "999 Anonymous", "999 Anonymous", "999 Anonymous", "999 Anonymous"};
		assertArrayEquals(seed, FileHandlers.getHiScore());
	}

	@Test
	public void lowerScoresRankFirst() {
		assertEquals(0, FileHandlers.setHiScore(45, "Ann"));
		assertEquals("045 [ Ann ]", scoreFile.readString().split("\n")[0].trim());
		assertEquals(1, FileHandlers.setHiScore(120, "Bob"));
		assertEquals("120 [ Bob ]", FileHandlers.getHiScore()[1]);
	}

	@Test
	public void scoreNotUnderFifthRowLeavesFile() {
		// This fills all five rows with 10 to 50. A second 50 only ties the fifth row, so it is
		// refused and the file stays the same.
		for (int score = 10; score <= 50; score += 10) FileHandlers.setHiScore(score, "Ann");
		String before = scoreFile.readString();
		assertEquals(-1, FileHandlers.setHiScore(50, "Bob"));
		assertEquals(before, scoreFile.readString());
	}

	@Test
	public void fileWithWrongLineCountIsReset() {
		// Two lines instead of five makes getHiScore rewrite the seed table.
		scoreFile.writeString("010 [ Ann ]\n020 [ Bob ]\n", false);
		assertEquals("999 Anonymous", FileHandlers.getHiScore()[0]);
		assertEquals(5, scoreFile.readString().split("\n").length);
	}
}
