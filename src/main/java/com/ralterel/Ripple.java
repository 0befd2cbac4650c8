/*
 * Draws one frame of a fading ring from frameIndex alone; stepping the index and removing the ring
 * are left to the caller.
 */
package com.ralterel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;

/**
 * A ring round a key's centre that grows and fades over frameCount frames. PianoScreen advances
 * frameIndex after each draw.
 */
public class Ripple {
	static int frameCount = 16;

	double x, y;
	int frameIndex = 0;
	Paint paint = new Paint();

	public Ripple(double x, double y) {
		this.x = x;
		this.y = y;
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setAntiAlias(true);
		paint.setColor(0xFF1A237E);
	}

	public void draw(Canvas c) {
		// Alpha falls in integer steps: frame 8 of 16 gives 255 - 2040/16 = 255 - 127 = 128.
		paint.setAlpha(255 - 255 * frameIndex / frameCount);
		// The radius grows 3 px a frame, from 8 at frame 0 to 53 at frame 15.
		c.drawCircle((float) x, (float) y, 8 + 3 * frameIndex, paint);
	}
}
