/*
 * Draws one background texture stretched over the screen with a SpriteBatch. The constructor reads
 * the screen size once and loads the texture, render draws it on each call, and dispose frees the
 * batch and texture. It extends GameAssets to use its static loader initTexture.
 */
package com.telrovo.brainpuzzle.renderer;

import com.telrovo.brainpuzzle.assets.GameAssets;
import com.telrovo.brainpuzzle.model.GameWorld;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class GameBacgroundRenderer extends GameAssets {

    private OrthographicCamera cam;

    private SpriteBatch spriteBatch;

    private float width, height;

    //Textures
    private Texture mainScreenBackgroundTexture;

    public GameBacgroundRenderer(GameWorld world, boolean debug) {

        spriteBatch = new SpriteBatch();
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();

        cam = new OrthographicCamera(width, height / width);
        cam.update();

        loadTextures();
    }

    private void loadTextures() {
        mainScreenBackgroundTexture = initTexture("data/background.png");
    }

    public void render() {
        spriteBatch.begin();
        spriteBatch.enableBlending();

        drawBackground();

        spriteBatch.end();
        spriteBatch.disableBlending();
    }

    private void drawBackground() {
        // Draws from the corner at (0, 0) and stretches the texture to the stored width and height
        // in pixels.
        spriteBatch.draw(mainScreenBackgroundTexture, 0, 0, width, height);
    }

    /**
     * Call once when finished; after this the batch and texture must not be used.
     */
    public void dispose() {
        spriteBatch.dispose();
        mainScreenBackgroundTexture.dispose();
    }

    public void setSize(int w, int h) {}
}
