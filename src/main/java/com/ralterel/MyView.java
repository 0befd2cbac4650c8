/*
 * On each size change it stores the size and resources in AppContextHolder and loads the three
 * spark frames that every WaveSprite shares. Only then does it build and create a new PianoScreen,
 * since the screen reads those while it is built.
 */
package com.ralterel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hosts PianoScreen: builds it once the size is known, draws it a frame at a time and hands it the
 * touches.
 */
public class MyView extends View {
	Context context;
	PianoScreen screen;

	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		AppContextHolder.width = w;
		AppContextHolder.height = h;
		AppContextHolder.resources = getResources();
		WaveSprite.frames = new Bitmap[] {
			BitmapFactory.decodeResource(getResources(), R.drawable.spark_0),
			BitmapFactory.decodeResource(getResources(), R.drawable.spark_1),
			BitmapFactory.decodeResource(getResources(), R.drawable.spark_2)
		};
		screen = new PianoScreen(this);
		screen.onCreate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		screen.onDraw(canvas);
		// The screen steps its animations after it is drawn, so each frame shows the state from
		// before this step.
		screen.onIdle();
		// Next frame: the star, sparks, ripples and colour cycles move one step a frame.
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		screen.onTouchEvent(event);
		// Returning true claims the gesture, so its moves and lifts reach this view too.
		return true;
	}
}
