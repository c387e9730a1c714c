/*
 * Runs the game loop. create builds one shared world and the two renderers, and each frame clears
 * to black, then draws the background and then the board. When GameAssets.isGameScore is set, the
 * board renderer is thrown away and rebuilt on the same world. resize passes the screen size to
 * both renderers, and dispose releases both.
 */
package com.telrovo.brainpuzzle;

import com.telrovo.brainpuzzle.assets.GameAssets;
import com.telrovo.brainpuzzle.model.GameWorld;
import com.telrovo.brainpuzzle.renderer.GameBacgroundRenderer;
import com.telrovo.brainpuzzle.renderer.GameWorldRenderer;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class BrainPuzzle extends ApplicationAdapter {
	GameWorld world;
	GameBacgroundRenderer backgroundRenderer;
	GameWorldRenderer worldRenderer;

	@Override
	public void create() {
		// The renderers are the first use of GameAssets, so its click sound loads once libGDX audio is up
		world = new GameWorld();
		backgroundRenderer = new GameBacgroundRenderer(world, BuildConfig.DEBUG);
		worldRenderer = new GameWorldRenderer(world, BuildConfig.DEBUG);
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		backgroundRenderer.render();
		worldRenderer.render();

		// A tap on the win screen returns to a new game, keeping the player's name
		if (GameAssets.isGameScore) {
			// The old renderer is released before it is replaced, so each new game does not leave
			// its resources behind.
			worldRenderer.dispose();
			GameAssets.newGame();
			worldRenderer = new GameWorldRenderer(world, BuildConfig.DEBUG);
		}
	}

	@Override
	public void resize(int width, int height) {
		backgroundRenderer.setSize(width, height);
		worldRenderer.setSize(width, height);
	}

	@Override
	public void dispose() {
		backgroundRenderer.dispose();
		worldRenderer.dispose();
	}
}
