/*
 * Each draw advances the sprite's own counter, so one draw call is one step of its rise and sway.
 * The bitmaps are shared by all sprites and set by MyView.
 */
package com.ralterel;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A spark that floats up from a key, swaying sideways in a wave, and steps through the frames one
 * per draw. PianoScreen drops it once frameIndex passes lifetime.
 */
public class WaveSprite {
	static Bitmap[] frames;

	double x, y;
	int frameIndex = 0;
	int lifetime = 24;

	/**
	 * x is the frame's left edge and y the key's centre.
	 */
	public WaveSprite(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public void draw(Canvas c) {
		// The three frames repeat in turn: 0, 1, 2, 0, and so on.
		Bitmap frame = frames[frameIndex % frames.length];
		double sway = 8 * Math.sin(frameIndex / 3.0);
		// The frame is centred on y, then rises 4 px per frame; at frame 5 it is 20 px up and
		// swayed 8·sin(5/3), about 8 px to the right.
		c.drawBitmap(frame, (float) (x + sway), (float) (y - frame.getHeight() / 2 - 4 * frameIndex), null);
		frameIndex++;
	}
}
