/*
 * Starts the game on the desktop through the LWJGL backend, in a fixed window of 480 by 800.
 */
package com.telrovo.brainpuzzle.desktop;

import com.telrovo.brainpuzzle.BrainPuzzle;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Brain Puzzle";
		config.width = 480;
		config.height = 800;
		// Both renderers read the screen size once
		config.resizable = false;
		// The backend then calls create, resize, render and dispose on the BrainPuzzle listener.
		new LwjglApplication(new BrainPuzzle(), config);
	}
}
