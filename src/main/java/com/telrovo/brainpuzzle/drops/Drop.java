/*
 * Holds the position, size, speed and texture of one drop; dispose frees its texture.
 */
package com.telrovo.brainpuzzle.drops;

import com.badlogic.gdx.graphics.Texture;

public class Drop {
	public float dropX, dropY;
	public float dropW, dropH;

	public Texture dropTexture;
	public float dropSpeed;

	/**
	 * Height comes before width in the parameters, the reverse of the field order.
	 */
	public Drop(float x, float y, float h, float w, Texture drop, float speed) {
		this.dropX = x;
		this.dropY = y;
		this.dropH = h;
		this.dropW = w;

		this.dropTexture = drop;
		this.dropSpeed = speed;
	}

	public void dispose() {
		dropTexture.dispose();
	}
}
