/*
 * Drives the whole game without a screen. A headless app supplies files and audio, and a Mockito
 * GL20 stands in for OpenGL. Each test builds a BrainPuzzle on mocked 480 by 800 graphics and
 * mocked input, then fakes taps and calls render frame by frame. Private board state is read by
 * reflection.
 */
package com.telrovo.brainpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.telrovo.brainpuzzle.assets.GameAssets;
import com.telrovo.brainpuzzle.files.FileHandlers;
import com.telrovo.brainpuzzle.renderer.GameWorldRenderer;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.IntBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.stubbing.Answer;

public class BrainPuzzleTest {
	/**
	 * The 460 px board holds 3 tiles a side, so each tile is about 153.33 px.
	 */
	private static final float CELL = 460f / 3f;

	private BrainPuzzle game;
	private Input input;

	@BeforeClass
	public static void startHeadless() {
		// Sets up Gdx.app, files and audio and loads the natives; the game itself is driven below
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		// The adapter is empty, so the headless loop never touches the game under test.
		new HeadlessApplication(new ApplicationAdapter() {}, config);

		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Writes 1 into slot 0 of the IntBuffer status argument. Any shader compiled through the
		// mock then reports a successful compile and link, and glCreateShader and glCreateProgram
		// return handle 1.
		Answer<Void> one = call -> {
			call.getArgument(2, IntBuffer.class).put(0, 1);
			return null;
		};
		doAnswer(one).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(one).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;
	}

	@Before
	public void setUp() {
		// Fresh mocks per test, so stubbed taps from one test cannot leak into the next.
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(480);
		when(Gdx.graphics.getHeight()).thenReturn(800);
		Gdx.input = input = mock(Input.class);
		// With no score file, FileHandlers reseeds it, so earlier wins cannot change the rank a
		// win gets.
		Gdx.files.local("brainpuzzle_status.ini").delete();
		GameAssets.reloadAssets();

		game = new BrainPuzzle();
		// Same order as the backend (create, resize, then a first frame), so the renderers have
		// their size before any tap.
		game.create();
		game.resize(480, 800);
		game.render();
	}

	@After
	public void tearDown() {
		game.dispose();
		Gdx.files.local("brainpuzzle_status.ini").delete();
	}

	@Test
	public void startDealsShuffledSolvableBoard() throws Exception {
		GameWorldRenderer board = game.worldRenderer;
		assertFalse(isSolved(board));
		// The gap is the piece loadPuzzle left out, so the shuffle's legal moves can be undone
		assertEquals(1, cells(board)[board.offsetX][board.offsetY]);
		assertEquals(0, GameAssets.puzzleMove);
		assertFalse(GameAssets.isGameWin);
	}

	@Test
	public void tapSlidesOnlyTileBesideGap() {
		GameWorldRenderer board = game.worldRenderer;
		int gapX = board.offsetX, gapY = board.offsetY;
		// Picks a diagonal neighbour of the gap. For a gap at (0, 2), this gives (1, 1).
		int i = gapX > 0 ? gapX - 1 : gapX + 1;
		int j = gapY > 0 ? gapY - 1 : gapY + 1;

		// A diagonal tile is not beside the gap, so nothing moves and no move is counted.
		slide(i, j);
		assertEquals(0, GameAssets.puzzleMove);
		assertEquals(gapX, board.offsetX);
		assertEquals(gapY, board.offsetY);

		// Same row as the gap, one column over, so it slides and the gap takes its column.
		slide(i, gapY);
		assertEquals(1, GameAssets.puzzleMove);
		assertEquals(i, board.offsetX);
		assertEquals(gapY, board.offsetY);
	}

	@Test
	public void winPlacesScoreAndTapDealsNewGame() throws Exception {
		GameWorldRenderer board = game.worldRenderer;
		board.loadPuzzle();
		// The gap is forced to (0, 0). Sliding tile (1, 0) in and back again wins in two moves,
		// which gives the 002 in the score row.
		board.offsetX = board.offsetY = 0;
		slide(1, 0);
		slide(0, 0);
		assertTrue(GameAssets.isGameWin);
		assertEquals(0, GameAssets.gameScoreIndex);
		assertEquals("002 [ Anonymous ]", FileHandlers.getHiScore()[0]);

		// The gap between tiles closes, then the cover slides in
		for (int frame = 0; frame < 80; frame++) game.render();
		// Screen y 600 is 200 up from the bottom in world terms. The tap sets isGameScore, so the
		// next render swaps in a new board.
		tap(240f, 600f);
		game.render();
		assertNotSame(board, game.worldRenderer);
		assertFalse(GameAssets.isGameWin);
		assertEquals(0, GameAssets.puzzleMove);
		assertFalse(isSolved(game.worldRenderer));
	}

	@Test
	public void nameBoxRenamesPlayer() {
		// Screen y 90 is 710 up from the bottom, where the name box sits.
		tap(345f, 90f);
		game.render();
		ArgumentCaptor<Input.TextInputListener> dialog = ArgumentCaptor.forClass(Input.TextInputListener.class);
		verify(input).getTextInput(dialog.capture(), eq("Input Your Name"), eq("Anonymous"), eq(""));

		// The name is trimmed and then cut to ten characters, so "A very long name" becomes "A
		// very lon".
		dialog.getValue().input("  A very long name ");
		assertEquals("A very lon", GameAssets.playerName);
		// Cancelling leaves the current name as it is.
		dialog.getValue().canceled();
		assertEquals("A very lon", GameAssets.playerName);
	}

	// Taps the centre of the tile at (i, j), then renders the frames of a slide
	private void slide(int i, int j) {
		// The grid starts 10 px from the left and 170 px from the bottom, with row 0 on top and y
		// flipped for screen coordinates. For tile (1, 0) this gives x = 240 and world y ≈ 553.3,
		// so the screen y is 246 after the int cast.
		tap(10f + i * CELL + CELL / 2f, 800f - (170f + (2 - j) * CELL + CELL / 2f));
		// 20 frames let the slide animation finish before the next tap.
		for (int frame = 0; frame < 20; frame++) game.render();
	}

	private void tap(float x, float y) {
		when(input.getX()).thenReturn((int) x);
		when(input.getY()).thenReturn((int) y);
		// justTouched is true for one poll, then false, so each tap counts once.
		when(input.justTouched()).thenReturn(true, false);
	}

	private static boolean isSolved(GameWorldRenderer board) throws Exception {
		Method isGameEnd = GameWorldRenderer.class.getDeclaredMethod("isGameEnd");
		isGameEnd.setAccessible(true);
		return (Boolean) isGameEnd.invoke(board);
	}

	private static int[][] cells(GameWorldRenderer board) throws Exception {
		Field puzzleCheck = GameWorldRenderer.class.getDeclaredField("puzzleCheck");
		puzzleCheck.setAccessible(true);
		return (int[][]) puzzleCheck.get(board);
	}
}
