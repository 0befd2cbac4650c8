/*
 * Renders a 12-column by 6-row grid of note cells on a canvas and plays a SoundPool sample when a
 * touch newly lands on a cell, in one of five display styles picked by the static mode. Touch
 * handling turns pointers into per-cell states, compares them with the previous event, and calls
 * pressKey for each cell that went from up to down, which plays the sound, flashes and recolours
 * the column and queues a sprite. During playback the accepted cell must equal the current entry
 * of notes, and each hit advances noteIndex, which drawStar uses to mark the next cell. The sparks
 * and ripples lists are shared by touch and drawing code and are locked on every access, and
 * soundPool is replaced only under the class lock that pressKey also holds.
 */
package com.ralterel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PianoScreen extends AppContextHolder{
	String noteNames[] = {"C","C#","D","D#","E","F","F#","G","G#","A","A#","B"};
	String octaveNames[] = {"2","3","4","5","6","7","8"};
	
	/**
	 * Per-cell colours for mode 4, indexed [row][column], each filled by randomColor in the
	 * initializer below and hue-shifted in place every frame.
	 */
	int[][] keyColors = new int[6][12];
	
	
	
	
	/**
	 * Hue is in turns, not degrees: it is wrapped to [0,1) and scaled to one of six sectors. For
	 * h=0.5, s=1, v=1 the sector is 3 with f=0, so p=0 and q=1, giving opaque cyan 0xFF00FFFF.
	 */
	public static int hsvToRgb(float h, float s, float v) {
	    float r, g, b;

	    if (s == 0) {
	        int i = (int) (v * 255.0f + 0.5f);
	        return (0xff << 24) | (i << 16) | (i << 8) | i;
	    }

	    float f, p, q, t;
	    int j;

	    h = (h - (float) Math.floor(h)) * 6.0f;
	    f = h - (float) Math.floor(h);
	    p = v * (1.0f - s);
	    q = v * (1.0f - s * f);
	    t = v * (1.0f - (s * (1.0f - f)));
	    j = (int) h;
	    switch (j) {
	    case 0:
	        r = v;
	        g = t;
	        b = p;
	        break;
	    case 1:
	        r = q;
	        g = v;
	        b = p;
	        break;
	    case 2:
	        r = p;
	        g = v;
	        b = t;
	        break;
	    case 3:
	        r = p;
	        g = q;
	        b = v;
	        break;
	    case 4:
	        r = t;
	        g = p;
	        b = v;
	        break;
	    case 5:
	        r = v;
	        g = p;
	        b = q;
	        break;
	    default:
	        r = g = b = 0;
		        }

	    return (0xff << 24) | ((int) (r * 255.0f + 0.5f) << 16) | ((int) (g * 255.0f + 0.5f) << 8) | (int) (b * 255.0f + 0.5f);
	}
	
	/**
	 * Returns hue in [0,1) turns, saturation and value in [0,1], reusing hsv when given. Example:
	 * (221,238,119) gives max 238 and min 119, so v≈0.933 and s=0.5; green is max, so
	 * h=(2+0.143-1)/6≈0.19.
	 */
	public static float[] color2hsv(final int r, final int g, final int b, float[] hsv) {
		if ( hsv == null ) hsv = new float[3];

		float h = 0, s = 0, v = 0;
		int max = Math.max(r, g);
		max = Math.max(max, b);
		int min = Math.min(r, g);
		min = Math.min(min, b);
		v = max / 255.0f;
		s = 0;
		if (max != 0)
		s = (float) (max - min) / max;
		if (s == 0)
		h = 0;
		else {
		final float rc = (float) (max - r) / (max - min), gc = (float) (max - g)
		/ (max - min), bc = (float) (max - b) / (max - min);
		if (r == max) h = bc - gc;
		else if (g == max) h = 2 + rc - bc;
		else h = 4 + gc - rc;
		h = h / 6;
		if (h < 0) h = 1 + h;
		}
		hsv[0] = h;
		hsv[1] = s;
		hsv[2] = v;
		return hsv;
		}
	
	/**
	 * Keeps the original alpha byte and rebuilds RGB from the shifted hue; hsvToRgb wraps any hue
	 * of 1 or more back into range, so an amount of 0.02 moves the colour by 1/50 of the colour
	 * wheel.
	 */
	public int shiftHue(int color, float amount) {
		int alpha = color & 0xFF000000;
		float[] hsv = color2hsv((color >> 16) & 0xff, (color >> 8) & 0xff, color & 0xff, null);
		hsv[0] += amount;
		
		while (hsv[0] < 0) {
			hsv[0] += 2 * Math.PI;
		}
		
		return alpha | hsvToRgb(hsv[0], hsv[1], hsv[2]) & 0x00FFFFFF;
	}
	
	static MyView view;
	
	/**
	 * Replaced by a new pool in switchInstrument, so callers must read it under the class lock
	 * rather than cache it.
	 */
	static SoundPool soundPool = new SoundPool(16,AudioManager.STREAM_MUSIC, 0);
	static Paint paint = new Paint();
	/**
	 * Top and bottom gradient colours per column for modes 1 and 2, copied from lightColors and
	 * darkColors and replaced whenever a key in that column is pressed.
	 */
	int[][] keyGradients = new int[12][2];
	LinearGradient gradient;
	
	
	LinearGradient idleGradient = new LinearGradient(0,0, 0,(float)height, 0xFFE4E4E4 , 0x0FFFFFFF, TileMode.CLAMP);
	LinearGradient activeGradient = new LinearGradient(0,0, 0,(float)height, 0xFFFFFBE7 , 0xFFFFF3AE, TileMode.CLAMP);
	
	Random colorRandom = new Random();
	
	/**
	 * Several branches in onDraw can run in one frame only if their conditions overlap, which
	 * happens for mode 2, which also draws with the mode 1 branch.
	 */
	static int mode=0; // display style, 0 to 4
	
	/**
	 * The view is stored statically, so loadInstrument uses the context of the most recently
	 * constructed screen.
	 */
	public PianoScreen(MyView v) {
		view = v;
	}
	
	@Override
	public void onCreate() {
		// Load starBitmap
		starBitmap = BitmapFactory.decodeResource(resources, R.drawable.star);		
		// Key positions must exist before the first draw or touch, since every drawing and hit
		// path reads keyPositions.
		initKeyPositions();
		
		switchInstrument(0);
		
		Log.d("p","state.width="+width);
		Log.d("p","state.height="+height);
		
	}

	int[] lightColors = new int[12];
	int[] darkColors = new int[12];
	{
		
		// This instance initializer runs after the field initializers above it, so keyGradients,
		// keyColors and colorRandom are already allocated when it fills them.
		lightColors[0] = 0xFFEEFFCA; // C
		darkColors[0] = 0xFFA2CE3B;	
		lightColors[1] = 0xFFC5DEFF; // C#
		darkColors[1] = 0xFF397DCD;
		lightColors[2] = 0xFFC5FFE6; // D
		darkColors[2] = 0xFF49B28B;
		lightColors[3] = 0xFFFFB3D5; // D#
		darkColors[3] = 0xFFEB2481;
		lightColors[4] = 0xFFFFC4FB; // E
		darkColors[4] = 0xFFCE3BC7;
		lightColors[5] = 0xFFCDF2FF; // F
		darkColors[5] = 0xFF41AED5;
		lightColors[6] = 0xFFDEFFC6; //F#
		darkColors[6] = 0xFF7DAD4E; 
		lightColors[7] = 0xFFFFFFC5; // G
		darkColors[7] = 0xFFD1CF6F;
		lightColors[8] = 0xFFFFC5EE; // G#
		darkColors[8] = 0xFFCE41A4;
		lightColors[9] = 0xFFB2D5FF;// A
		darkColors[9] = 0xFF2883E6;
		lightColors[10] = 0xFFFFB2B5; // A#
		darkColors[10] = 0xFFE2636B;
		lightColors[11] = 0xFFEFFFC8; // B
		darkColors[11] = 0xFFB9EE41;
		
		for (int i=0; i<keyGradients.length;i++) {
			keyGradients[i][0] = lightColors[i];
			keyGradients[i][1] = darkColors[i];
		}
		
		
		for (int i = 0;i<6;i++) {
			for (int j = 0;j<12;j++) {
				
				keyColors[i][j] = randomColor();
			}
		}
		
	}
	
	static ColorMatrix[] lightFilters = new ColorMatrix[14];
	static {
		// Entries 0 to 6 take brightness steps from -60/180 to +60/180; entries 7 to 13 reuse
		// entries 6 down to 0, so cycling the index sweeps one way and back.
		for (int i=-3;i<=3;i++) {
			lightFilters[i+3] = new ColorMatrix(); 
			setBrightness(lightFilters[i+3], i*20/180f);
		}
		

		// Second half mirrors the first
		for (int j=7;j<14;j++){
			lightFilters[j] = lightFilters[13-j];
		}
	}
	
	
	
	/**
	 * Only translate uses the scale; the diagonal stays 1, so each RGB channel is shifted by
	 * -127.5 times brightness, e.g. brightness -1/3 adds about 42.5.
	 */
	private static void setBrightness(ColorMatrix matrix, float brightness) {
		float scale = 1f + brightness;
		float translate = (-.5f * scale + .5f) * 255.f;
		matrix.set(new float[] { 
		 1, 0, 0, 0, translate,
		 0, 1, 0, 0, translate,
		 0, 0, 1, 0, translate,
		 0, 0, 0, 1, 0
		});
	}

	Random chordRandom = new Random();
	
	/**
	 * The hue deviation is redrawn up to four times while below 0.2, so small shifts are rare but
	 * still possible; both colours of the column get the same shift so the gradient keeps its
	 * contrast.
	 */
	public int[] randomKeyColors() {
		int column = chordRandom.nextInt(12);
		float deviation = chordRandom.nextFloat();
		
		if (deviation < 0.2) {
			deviation = chordRandom.nextFloat();
		}
		
		if (deviation < 0.2) {
			deviation = chordRandom.nextFloat();
		}
		
		if (deviation < 0.2) {
			deviation = chordRandom.nextFloat();
		}
			
		if (deviation < 0.2) {
			deviation = chordRandom.nextFloat();
		}
		
		int[] result = {
			shiftHue(lightColors[column],deviation),
			shiftHue(darkColors[column],deviation)
		};

		return result;
		
	}
	
	public int randomColor() {
		float[] hsb2 = color2hsv(221, 238, 119, null);
		Log.d("p","hsb2="+hsb2[0]);
		Log.d("p","hsb2="+hsb2[1]);
		Log.d("p","hsb2="+hsb2[2]);

		Log.d("p","rgb="+0xFF000000);
		
		// Random hue with moderate saturation and high brightness
		int rgb = colorRandom.nextInt(255)+1;
		float[] hsb = new float[] {rgb/255.0f, .3f+(colorRandom.nextFloat()/5f), 0.9f+(colorRandom.nextFloat()/10f)};
		
		rgb = hsvToRgb(hsb[0],hsb[1],hsb[2]);
		Log.d("p","rgb="+rgb);

	    return 0xFF << 24 | rgb & 0x00FFFFFF;
		
	}

	Point[][] keyPositions = new Point[12][6];
	
	/**
	 * Positions are stored [column][row]; with width 1200 and height 600, column 3 of row 2 starts
	 * at (300,200).
	 */
	private void initKeyPositions() {
		for (int i=0;i<12;i++) {
			for(int j=0;j<6;j++) {
				keyPositions[i][j] = new Point((int)width*i/12,(int)height*j/6);
			}
		}
	}
	
	@Override
	public void onDraw(Canvas c){
		
		// Draw key grid
		if (mode == 0) {
			for (int i = 0; i < 6; i++) { // rows
				for (int j = 0; j < 12; j++) { // columns
					paint.setAlpha(255);
					paint.setShader(null);
					
					if ((i + j) % 2 == 0) {
						paint.setColor(0xFF83A5D2);

					} else {
						paint.setColor(0xFFFFFFFF);
					}

					// Each cell extends one pixel right and down past its neighbour's start, so
					// truncated integer widths do not leave seams.
					c.drawRect(new Rect(originX * 2 + keyPositions[j][i].x,
							originY + keyPositions[j][i].y, originX
									+ keyPositions[j][i].x + (int) width / 12
									+ 1, originY + keyPositions[j][i].y
									+ (int) height / 6 + 1), paint);
				}
			}
			
			// Set up the text paint for key names
			for (int j = 0; j < 12; j++) { // columns
				// Text size is half the smaller cell side, e.g. 50 for 100×100 cells.
				int availableWidth = Math.min((int) (width / 12), (int) (height / 6));
				paint.setTypeface(typeface);
				paint.setAntiAlias(true);
				paint.setShader(null);
				
				if (j % 2 == 1) {
					paint.setColor(0xFFFFFFFF);
				} else {
					paint.setColor(0xFF83A5D2);
				}
				
				paint.setTextSize(availableWidth / 2);
				paint.setTextAlign(Align.CENTER);
			}
			
		}
		
		if (mode == 2) {
			// Gradually change color
			for (int i=0;i<12;i++) {
				// Each frame moves both gradient colours 0.02 turns, a full cycle every 50 frames.
				keyGradients[i] = new int[] {
						shiftHue(keyGradients[i][0],0.02f), 
						shiftHue(keyGradients[i][1],0.02f)};
			}
		}
		
		if (mode == 1 || mode == 2) {
			
			// Thirteen boundaries for twelve columns; each column gets two black pixels at each
			// edge and the gradient between them.
			int[] points = new int[13];
			
			for (int i=0;i < points.length;i++) {
				points[i] = (int)(i*width/12);
			}
			
			// Draw key blocks
			for (int i=0; i < points.length - 1;i++) {
				paint.setShader(null);
				
				paint.setStyle(Style.FILL);
				
				paint.setAlpha(255);
				paint.setColor(0xFF000000);
				
				c.drawRect(points[i], 0, points[i]+1, (float)height, paint);
				
				paint.setColor(0xFF000000);
				c.drawRect(points[i]+1, 0, points[i]+1+1, (float)height, paint);
				
				c.drawRect(points[i+1]-2, 0, points[i+1]-1, (float)height, paint);
				paint.setColor(0xFF000000);
				c.drawRect(points[i+1]-1, 0, points[i+1], (float)height, paint);
				
				gradient = new LinearGradient(0,0, 0,(float)height, keyGradients[i][0], keyGradients[i][1], TileMode.CLAMP);
				paint.setShader(gradient);
				
				c.drawRect(points[i]+2, 0, points[i+1]-2, (float)height, paint);
				paint.setColor(0xFF000000);
				paint.setShader(null);
				c.drawRect(0, (int)height-3, (int)width+1, (int) height+2, paint);
			}
		}
		
		if (mode == 3) {
			
			int[] points = new int[13];
			
			for (int i=0;i < points.length;i++) {
				points[i] = (int)(i*width/12);
			}
			
			// Draw key blocks
			for (int i=0; i < points.length - 1;i++) {
				paint.setShader(null);
				
				paint.setStyle(Style.FILL);
				
				paint.setAlpha(255);
				paint.setColor(0xFF000000);
				
				c.drawRect(points[i], 0, points[i]+1, (float)height, paint);
				
				paint.setColor(0xFF000000);
				c.drawRect(points[i]+1, 0, points[i]+1+1, (float)height, paint);
				
				c.drawRect(points[i+1]-2, 0, points[i+1]-1, (float)height, paint);
				paint.setColor(0xFF000000);
				c.drawRect(points[i+1]-1, 0, points[i+1], (float)height, paint);
				
				// A pressed column shows the active gradient for flashDuration frames, counting
				// down once per drawn frame.
				if (flashCounters[i] > 0) {
					paint.setShader(activeGradient);
					flashCounters[i]--;
				} else {
					paint.setShader(idleGradient);
					
				}
				
				c.drawRect(points[i]+2, 0, points[i+1]-2, 1+(float)height, paint);
				paint.setColor(0xFF000000);
				paint.setShader(null);
				c.drawRect(0, (int)height-3, (int)width+1, (int) height+2, paint);
			}
			
			// Loaded lazily once and scaled to one column's width, keeping its aspect ratio.
			if (blackBitmap == null) {
				blackBitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.black);
				float ratio = (float)(blackBitmap.getWidth() / (width / 12));
				float itemHeightScaled = blackBitmap.getHeight() / ratio; 
				blackBitmap = Bitmap.createScaledBitmap(blackBitmap, (int)(width / 12), (int)itemHeightScaled, true);
			}
			
			
			for (int i=0;i<6;i++) {
				// Places six overlays half a column in and two columns apart, at 0.5, 2.5, 4.5 and
				// so on column widths.
				c.drawBitmap(blackBitmap, (float)(width/12*(0.5+ i*2)), 0,paint); 
			}

		}
		
		
		if (mode == 4) {
			// Draw key grid
			for (int i = 0; i < 6; i++) { // rows
				for (int j = 0; j < 12; j++) { // columns
					
					paint.setAlpha(255);
					paint.setShader(null);
					
					int keyColor = shiftHue(keyColors[i][j], 0.02f);

					keyColors[i][j] = keyColor;
					
					paint.setColor(0xFF000000);
					
					c.drawRect(new Rect(originX * 2 + keyPositions[j][i].x,
							originY + keyPositions[j][i].y, originX
									+ keyPositions[j][i].x + (int) width / 12
									+ 1, originY + keyPositions[j][i].y
									+ (int) height / 6 + 1), paint);
					
					paint.setColor(keyColor);
					// The inset leaves a two-pixel black edge at top and left and one pixel at
					// right and bottom.
					c.drawRect(new Rect(originX * 2 + keyPositions[j][i].x+2,
							originY + keyPositions[j][i].y+2, originX
									+ keyPositions[j][i].x + (int) width / 12
									+ 1-1, originY + keyPositions[j][i].y
									+ (int) height / 6 + 1-1), paint);
				}
			}
		}
		
		if (playing) {
			drawStar(c);
			drawRipples(c);
		}
		
		drawSparks(c);
	}

	static int 
		bounceIndex = 0,
		lightIndex = 0,
		noteIndex = 0;

	static Bitmap blackBitmap,starBitmap;
	static Paint bitmapPaint = new Paint();
	
	/**
	 * One full up-and-down bounce of ±3 pixels, one step per frame.
	 */
	static int[] bounceOffsets = {0,1,2,3,3,2,1,0,-1,-2,-3,-3,-2,-1};

	private void drawStar(Canvas c) {
		bounceIndex+=1;
		
		if (bounceIndex > bounceOffsets.length - 1) {
			bounceIndex = 0;
		}
		
		// Note numbers map to cells as column note%12 and row note/12, e.g. 40 is column 4, row 3.
		int column = notes[noteIndex]%12;
		int octave = notes[noteIndex] / 12;
		
		int x = originX + originX + keyPositions[column][octave].x;
		int y = originY + keyPositions[column][octave].y;
		
		Rect dest = new Rect(
				x,
				y,
				originX+ keyPositions[column][octave].x + 
					(int) width / 12 + 1,
				originY+ keyPositions[column][octave].y + (int) height / 6 + 1
				);
		
		paint.setAlpha(255);
		lightIndex++;
		if (lightIndex > lightFilters.length-1) {
			lightIndex = 0;
		}
		Log.d("p","light="+lightIndex);
		
		// Cycling through the 14 filters pulses the star's brightness in step with the bounce.
		bitmapPaint.setColorFilter(new ColorMatrixColorFilter(lightFilters[lightIndex]));
		
		// Draw bitmap at center of key
		c.drawBitmap(starBitmap, dest.left+dest.width()/2-(starBitmap.getWidth()/2), dest.top+dest.height()/2-(starBitmap.getHeight()/2) + bounceOffsets[bounceIndex], bitmapPaint);
	}
	
	void drawRipples(Canvas c) {
		// Locked because pressKey adds ripples from the touch path; the removal loop steps back
		// after each remove so the next element is not skipped.
		synchronized(ripples) {
		for (Ripple ripple : ripples) {
			ripple.draw(c);
			ripple.frameIndex+=1;
		}
		
		// Remove ripples that has reached their end
		for (int i=0;i<ripples.size();i++) {
			if (ripples.get(i).frameIndex > Ripple.frameCount-1) {
				ripples.remove(i);
				i--;
			}
		}
		}
	}
	
	
	
	/**
	 * Resets to the first note before replacing notes so drawStar never indexes past a shorter
	 * song.
	 */
	static void startPlayback(int songIndex) {
		playing = true;
		
		noteIndex = 0;
		
		notes = Song.getNotes(songIndex);
		
		MainActivity.showPosition(noteIndex,notes.length);
	}
	
	static List<WaveSprite> sparks = new ArrayList<WaveSprite>();
	static List<Ripple> ripples = new ArrayList<Ripple>();
	
	void drawSparks(Canvas c) {
		synchronized(sparks) {
		for (WaveSprite spark : sparks) {
			spark.draw(c);
		}
		
		// Remove sparks that has reached their end
		for (int i=0;i<sparks.size();i++) {
			// Each spark is dropped once its frame index exceeds its own lifetime.
			if (sparks.get(i).frameIndex > sparks.get(i).lifetime) {
				sparks.remove(i);
				i--;
			}
		}
		}
	}
	
	public static void clearSparks() {
		synchronized(sparks) {
			sparks.clear();
		}
	}
	
	
	
	@Override
	public void onTouchEvent(MotionEvent event) {
		
		int currentKey = -1;
		
		int pointerCount = event.getPointerCount();
		// A fresh array each event, so a key counts as down only if some pointer is on it now;
		// lastKeyStates keeps the previous array for edge detection.
		keyStates = new int[6*12];
		
		for (int i=0;i<pointerCount;i++) {
			// During playback only one key index can pass the filter below, so at most one press
			// and one advance happen per event.
			currentKey = keyAt((int)event.getX(i),(int)event.getY(i));
			
			// reject presses ouside of keys
			if (event.getX(i) >= width || event.getX(i) <= 0 ||
				event.getY(i) <= 0 || event.getY(i) >= height)
				continue;
			
			// During playback only the expected note is accepted
			if (playing && currentKey != notes[noteIndex]) {
				continue;
			}
			
			// The action is compared masked, so another finger's down or up keeps the held keys
			// marked. Any other action leaves every key at 0 for this event.
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
				Log.d("p","key down "+currentKey+" pressure="+event.getPressure(i));

				keyStates[currentKey] = 1;
				
			} else if (event.getActionMasked() == MotionEvent.ACTION_UP || (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && i == event.getActionIndex())) {
				Log.d("p","key up "+currentKey+" pressure="+event.getPressure(i));
				
				keyStates[currentKey] = 0;
			} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
				Log.d("p","key move "+currentKey+" pressure="+event.getPressure(i));
				
				keyStates[currentKey] = 1;
			}
			
		}

		for (int i=0;i<keyStates.length;i++) {
			if (keyStates[i] == 1 && lastKeyStates[i] == 0) {
				// In free play a press spawns a wave sprite; during playback it spawns a ripple
				// instead.
				pressKey(i,!playing);
				
				if (playing) {
					advancePlayback();
				}
			}
		}
		
		Log.d("p","laststate[0]="+lastKeyStates[0]);
		Log.d("p","curstate[0]="+keyStates[0]);
		
		lastKeyStates = keyStates;
	}
	
	
	/**
	 * 72 entries, one per cell, indexed row*12 + column.
	 */
	int[] keyStates = new int[72];
	int[] lastKeyStates = new int[72];
	int[] flashCounters = new int[12];
	int flashDuration = 4;
	
	/**
	 * The default sequence is 36 ascending notes covering rows 2 to 4, used until startPlayback
	 * loads a song.
	 */
	static int[] notes = {
		24,25,26,27,28,29,30,31,32,33,34,35,
		36,37,38,39,40,41,42,43,44,45,46,47,
		48,49,50,51,52,53,54,55,56,57,58,59
	};
	
	private void advancePlayback() {
		// Past the last note it wraps to 0, so progress reports 0 rather than 100; e.g. index 9 of
		// 36 shows 25.
		noteIndex++;
		if (noteIndex > notes.length-1) {
			noteIndex = 0;
			onPlaybackEnd();
		}
		
		MainActivity.showProgress((int)((float)noteIndex/notes.length*100));
		MainActivity.showPosition(noteIndex,notes.length);
	}
	
	private void onPlaybackEnd() {
		
	}
	
	
	int resetDelay = 30;
		
	static Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
	static boolean playing = false;
	
	public static void onPause() {
	}
	
	@Override
	public void onIdle() {
	}

	protected static float speed = 1;
	
	/**
	 * Slider 0 to 50 maps to 0.5 to 1.0 and 51 to 100 to 1.01 to 1.5, then the result is mirrored
	 * around 1, so slider 0 gives rate 1.5 and slider 100 gives 0.5.
	 */
	public static void setSpeed(int i) {
		if (i <= 50) {
			speed = 0.5f+((i*0.5f)/50.0f);
		} else if (i > 50) {
			speed = 1f+((i-50f)/100f);
		}
		
		if (speed < 0.5f) {
			speed = 0.5f;
		} else if (speed > 1.5f) {
			speed = 1.5f;
		}
		
		
		speed = 1 - (speed - 1f);
		
		Log.d("p","speed="+speed);
	}
	
	public void pressKey(int key,boolean wave) {
		// Holds the class lock so switchInstrument cannot release the pool between lookup and
		// play.
		synchronized(PianoScreen.class) {
		
		Log.d("p","key="+key+" speed="+speed);
		
		// Plays at full volume on both channels with no looping, at the rate set by setSpeed.
		soundPool.play(soundIds[key],1.0f,1.0f,100,0,speed);

		
		
		// Light up the key's column
		int column = key%12;
		flashCounters[column] = flashDuration;
		
		keyGradients[column] = randomKeyColors();
		
		int octave = key / 12;
		
		if (wave) {
			synchronized(sparks) {
			sparks.add(new WaveSprite(
					keyPositions[column][octave].x+width/12.0/2.0-WaveSprite.frames[0].getWidth()/2,
					keyPositions[column][octave].y+height/6.0/2.0
			));
			}
		} else {
			synchronized(ripples) {
			ripples.add(new Ripple(
					keyPositions[column][octave].x+width/12.0/2.0,
					keyPositions[column][octave].y+height/6.0/2.0
			));
			}
		}
	}
	}

	static boolean ready = true;
	static int[] soundIds = new int[6*12];
	

	static int originX=0;
	static int originY=0;
	
	public int keyAt(int x,int y) {
		
		x-=originX;
		y-=originY;
		
		// Column plus row times 12, clamped to 0..71; with width 1200 and height 600, (350,250)
		// gives 3 + 2*12 = 27.
		int block = (int)(x/(width/12)) + (int)(y/(height/6))*12;
		
		if (block > soundIds.length-1) {
			block = soundIds.length-1;
		} else if (block <= 0) {
			block = 0;
		}

		return block;
	}
	
	static void switchInstrument(int index) {
		
		synchronized(PianoScreen.class){
		// Unloads every current sample before releasing the pool, then builds a new one and loads
		// the chosen instrument into it.
		for (int i=0;i<soundIds.length;i++) {
			soundPool.unload(soundIds[i]);
		}
		soundPool.release();
		soundPool = new SoundPool(16,AudioManager.STREAM_MUSIC, 0);
		loadInstrument(index);
		
		}
		
		
	}
	
	static void loadInstrument(int index){

		Log.d("p","load sound piano="+index);
		Thread.dumpStack();
		
		if (index < 0 || index > MainActivity.instruments.length-1) {
			// Invalid instrument
			return;
		}
		
		for (int i=0;i<soundIds.length;i++) {
			// Sample resource IDs are the instrument's base plus offset+i, capped at 127, e.g. an
			// offset of 60 and i=70 loads base+127.
			if (MainActivity.sampleOffsets[index]+i >= 128) {
				// Outside instrument range
				soundIds[i] = soundPool.load(view.context, MainActivity.sampleBases[index]+127,100);
				Log.d("p","load instru="+index+" i="+i+" sample="+(MainActivity.sampleBases[index]+"127"));
			} else {
				soundIds[i] = soundPool.load(view.context, MainActivity.sampleBases[index]+(MainActivity.sampleOffsets[index]+i),100);
				Log.d("p","load instru="+index+" i="+i+" sample="+(MainActivity.sampleOffsets[index]+""+i));
				
			}
		}
	}

	public static void setPosition(int position) {
		// Converts a 0 to 100 percentage to a note index; 50 of 36 notes gives 18, and 100 would
		// give 36, so it is clamped to 35.
		noteIndex = (int)(((float)position / 100)*notes.length);
		
		if (noteIndex > notes.length-1) {
			noteIndex = notes.length-1;
		}
	}

}
