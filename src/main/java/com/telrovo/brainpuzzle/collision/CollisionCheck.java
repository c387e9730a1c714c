/*
 * Point-in-rectangle test used for hit checks on taps.
 */
package com.telrovo.brainpuzzle.collision;

public class CollisionCheck {
	// True when the point lies inside the rectangle whose lower-left corner is (x, y)
	public static boolean isCollisionOccuredRectaPoint(float x, float y, float width, float height, float pointX, float pointY) {
		// Edges count as inside: with x = 0 and width = 10, pointX = 10 is still a hit.
		return pointX >= x && pointX <= x + width && pointY >= y && pointY <= y + height;
	}
}
