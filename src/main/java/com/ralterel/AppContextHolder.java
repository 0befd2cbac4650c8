/*
 * Sets the contract for a screen hosted by a view: created once, drawn and idled every frame, and
 * fed every touch, with the view's size and resources kept in shared statics.
 */
package com.ralterel;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Base of a screen that MyView hosts. MyView sets the size and resources before it builds the
 * screen, since a screen's field initializers may read them.
 */
public abstract class AppContextHolder {
	static double width, height;
	static Resources resources;

	public abstract void onCreate();

	public abstract void onDraw(Canvas c);

	public abstract void onTouchEvent(MotionEvent event);

	public abstract void onIdle();
}
