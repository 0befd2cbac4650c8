/*
 * Runs MainActivity under Robolectric with native graphics and checks the app by its outputs.
 * Those outputs are frames drawn from the hosted view into bitmaps, taps and multi-finger events
 * sent to it, menu items and dialog choices, and the tones PianoScreen's SoundPool played, read
 * from the shadow's playback list per resource. Keys form a 12-by-6 grid, and the helpers turn a
 * key number into the centre of its cell. Because PianoScreen keeps its state in statics, setUp
 * resets it before building each new activity.
 */
package com.ralterel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool.Playback;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PianoTest {
	MainActivity activity;
	MyView view;
	double keyWidth, keyHeight;

	@Before
	public void setUp() {
		// PianoScreen's statics live on from test to test.
		PianoScreen.playing = false;
		PianoScreen.mode = 0;
		PianoScreen.speed = 1;
		PianoScreen.clearSparks();
		PianoScreen.ripples.clear();
		// setup() runs layout, so the view's size is known and onSizeChanged has built the screen
		// before the key sizes below are taken.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		view = PianoScreen.view;
		// With 12 columns and 6 rows, a 1200 by 600 view gives 100 by 100 keys, numbered 0 to 71
		// row by row.
		keyWidth = view.getWidth() / 12.0;
		keyHeight = view.getHeight() / 6.0;
	}

	/**
	 * Each view.draw also runs onIdle, so every call renders one frame and steps every animation
	 * once.
	 */
	Bitmap draw() {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	int pixelOfKey(Bitmap bitmap, int key) {
		// Key 14 is column 2, row 1, so its centre is 2.5 key widths across and 1.5 key heights
		// down.
		return bitmap.getPixel((int) ((key % 12 + 0.5) * keyWidth), (int) ((key / 12 + 0.5) * keyHeight));
	}

	static void touch(View target, float x, float y) {
		target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	void press(int key) {
		touch(view, (float) ((key % 12 + 0.5) * keyWidth), (float) ((key / 12 + 0.5) * keyHeight));
	}

	/**
	 * Looks a tone up as firstTone plus tone, which assumes the bank's resource ids run
	 * consecutively from its first tone.
	 */
	static List<Playback> played(int firstTone, int tone) {
		return shadowOf(PianoScreen.soundPool).getResourcePlaybacks(firstTone + tone);
	}

	/**
	 * A negative index is for items that open no dialog, such as style.
	 */
	void choose(int menuItem, int index) {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(menuItem));
		if (index >= 0) {
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
		}
	}

	@Test
	public void startShowsCheckerboardAndKeysPlayPianoTones() {
		Bitmap screen = draw();
		// Neighbouring keys differ at the start: key 0 is tinted and key 1 is white.
		assertEquals(0xFF83A5D2, pixelOfKey(screen, 0));
		assertEquals(Color.WHITE, pixelOfKey(screen, 1));
		// Key 36 plus the piano offset 24 is tone 60, played at rate 1 at the starting speed.
		press(36);
		assertEquals(1.0f, played(R.raw.piano_000, 60).get(0).rate, 0);
	}

	@Test
	public void freePlayKeySoundsFlashesAndSendsUpASpark() {
		// Key 14 sits in column 2, and the flash and gradient state is indexed by column, so entry
		// 2 changes; its tone is 14 + 24 = 38.
		int[] gradient = view.screen.keyGradients[2].clone();
		press(14);
		assertEquals(1, played(R.raw.piano_000, 38).size());
		assertEquals(4, view.screen.flashCounters[2]);
		assertFalse(Arrays.equals(gradient, view.screen.keyGradients[2]));
		WaveSprite spark = PianoScreen.sparks.get(0);
		assertTrue(Arrays.stream(pixels(draw())).anyMatch(pixel -> pixel == 0xFFFF5A00));
		// Counting the draw above, the spark has now been drawn 25 times, past its lifetime of 24,
		// so it is gone.
		for (int frame = 1; frame <= spark.lifetime; frame++) {
			draw();
		}
		assertTrue(PianoScreen.sparks.isEmpty());

		// A second finger comes down and lifts while the first holds its key.
		fingers(MotionEvent.ACTION_DOWN, 1);
		// Pointer index 1 goes in the bits above the action code.
		fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2);
		fingers(MotionEvent.ACTION_MOVE, 2);
		fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2);
		fingers(MotionEvent.ACTION_MOVE, 1);
		// Keys 0 and 1 (tones 24 and 25) each sound once; the moves and the second finger's lift
		// start no repeat.
		assertEquals(1, played(R.raw.piano_000, 24).size());
		assertEquals(1, played(R.raw.piano_000, 25).size());
	}

	/** Fingers on keys 0 and 1, the first count of them. */
	void fingers(int action, int count) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// Finger i rests on the centre of key i in the top row.
			coords[i].x = (float) ((i + 0.5) * keyWidth);
			coords[i].y = (float) (0.5 * keyHeight);
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void lessonShowsStarAcceptsOnlyTheNextKeyAndLeavesARipple() {
		choose(R.id.songs, 0);
		CharSequence[] titles = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
		CharSequence[] sorted = titles.clone();
		Arrays.sort(sorted);
		// The dialog shows 13 titles already sorted, so item 0 is Alouette, and that song's own
		// notes array becomes the lesson.
		assertEquals(13, titles.length);
		assertArrayEquals(sorted, titles);
		assertEquals("Alouette", titles[0]);
		int[] notes = Song.alouette.notes;
		assertSame(notes, PianoScreen.notes);
		assertEquals("0 / " + notes.length, MainActivity.positionText.getText().toString());

		int star = pixelOfKey(draw(), notes[0]);
		// The star on the first note's key makes that key's centre pixel reddish.
		assertTrue(Color.red(star) > 150 && Color.blue(star) < 100);

		// During a lesson a wrong key neither sounds nor moves the index.
		press(notes[0] + 1);
		assertTrue(played(R.raw.piano_000, notes[0] + 1 + 24).isEmpty());
		assertEquals(0, PianoScreen.noteIndex);

		press(notes[0]);
		assertEquals(1, played(R.raw.piano_000, notes[0] + 24).size());
		assertEquals(1, PianoScreen.noteIndex);
		assertEquals("1 / " + notes.length, MainActivity.positionText.getText().toString());
		// Progress is a whole percent: 100 / notes.length rounds down, for example 2 for 40 notes.
		assertEquals(100 / notes.length, MainActivity.positionBar.getProgress());
		assertEquals(1, PianoScreen.ripples.size());
		// After frameCount frames the ripple is removed.
		for (int frame = 0; frame < Ripple.frameCount; frame++) {
			draw();
		}
		assertTrue(PianoScreen.ripples.isEmpty());
	}

	@Test
	public void positionSliderJumpsTheLesson() {
		PianoScreen.startPlayback(0);
		SeekBar bar = MainActivity.positionBar;
		// A tap at the middle of the bar sets roughly 50; padding keeps it from being exact, hence
		// the wide range.
		touch(bar, bar.getWidth() / 2f, bar.getHeight() / 2f);
		int progress = bar.getProgress();
		assertTrue(progress > 30 && progress < 70);
		// The lesson index is length · progress / 100 rounded down, so 40 notes at 50 gives 20.
		int index = PianoScreen.notes.length * progress / 100;
		assertEquals(index, PianoScreen.noteIndex);
		assertEquals(index + " / " + PianoScreen.notes.length, MainActivity.positionText.getText().toString());
	}

	@Test
	public void speedSliderSetsTheToneRate() {
		SeekBar bar = activity.findViewById(R.id.speed);
		// The left end of the speed bar gives rate 1.5 for key 0, and the right end gives 0.5 for
		// key 1.
		touch(bar, 0, bar.getHeight() / 2f);
		press(0);
		touch(bar, bar.getWidth(), bar.getHeight() / 2f);
		press(1);
		assertEquals(1.5f, played(R.raw.piano_000, 24).get(0).rate, 1e-6);
		assertEquals(0.5f, played(R.raw.piano_000, 25).get(0).rate, 1e-6);
	}

	@Test
	public void instrumentMenuSwitchesToOrganTones() {
		choose(R.id.instrument, 1);
		assertArrayEquals(new CharSequence[] {"Piano", "Organ"}, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
		press(36);
		// Organ also has offset 24, so key 36 plays organ tone 60 and no piano tone.
		assertEquals(1, played(R.raw.organ_000, 60).size());
		assertTrue(played(R.raw.piano_000, 60).isEmpty());
	}

	@Test
	public void styleMenuCyclesThroughFiveStylesThatEachDraw() {
		Set<Integer> looks = new HashSet<Integer>();
		for (int style = 1; style <= 5; style++) {
			choose(R.id.style, -1);
			// After n presses the style is n % 5, so the fifth press returns to 0.
			assertEquals(style % 5, PianoScreen.mode);
			Bitmap screen = draw();
			looks.add(Arrays.hashCode(pixels(screen)));
			// In style 3 the top of the left edge of each odd column is dark, while column 2's
			// edge is not.
			if (PianoScreen.mode == 3) {
				for (int black = 0; black < 6; black++) {
					assertEquals(0xFF202020, screen.getPixel((int) (keyWidth * (1 + 2 * black)), 10));
				}
				assertNotEquals(0xFF202020, screen.getPixel((int) (keyWidth * 2), 10));
			}
		}
		// All five styles render different frames.
		assertEquals(5, looks.size());
	}

	static int[] pixels(Bitmap bitmap) {
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		// Fills the array row by row, with the stride equal to the width.
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return pixels;
	}

	@Test
	public void songTableTransposesScalesGapsAndFallsBackToTheFirstSong() {
		// Notes move by the octave count: -2 lowers 60 and 62 by 24. Each duration becomes the gap
		// before its note divided by the factor: 0 for the first note, 1024 / 1.5 = 682 for the
		// second.
		Song song = new Song("t", new int[] {60, 62}, -2, new long[] {1024, 2048}, 1.5);
		assertArrayEquals(new int[] {36, 38}, song.notes);
		assertArrayEquals(new long[] {0, 682}, song.durations);
		// In the packed form, 79 and 80 drop to 55 and 56, and the 240 between them divided by the
		// factor gives 427.
		song = new Song("t", new long[] {79, 0, 80, 240, 99}, -2, 0.5619512195121952);
		assertArrayEquals(new int[] {55, 56}, song.notes);
		assertArrayEquals(new long[] {0, 427}, song.durations);

		assertEquals(13, Song.getCount());
		// An index below 0 or past the last of the 13 songs falls back to song 0.
		assertSame(Song.getNotes(0), Song.getNotes(-1));
		assertSame(Song.getNotes(0), Song.getNotes(13));
		assertSame(Song.getDurations(0), Song.getDurations(13));
		assertSame(Song.getDurations(0), Song.getDurations(-1));
	}

	@Test
	public void colourHelpers() {
		// With saturation 0 the hue is ignored, and value 0.5 rounds to grey 0x80 in each channel;
		// hue 0.5, a half turn, is cyan.
		assertEquals(0xFF808080, PianoScreen.hsvToRgb(0.2f, 0, 0.5f));
		assertEquals(0xFF00FFFF, PianoScreen.hsvToRgb(0.5f, 1, 1));
		// The hue comes back as a fraction of a turn, not in degrees.
		assertArrayEquals(new float[] {0.19047618f, 0.5f, 0.93333334f}, PianoScreen.color2hsv(221, 238, 119, null), 1e-6f);
		// A zero shift returns the colour with its alpha unchanged.
		assertEquals(0x80FF0000, view.screen.shiftHue(0x80FF0000, 0));
	}

	@Test
	public void speedClampKeyAtAndPositionClamp() {
		// Speed clamps to the range 0.5 to 1.5: 150 gives 0.5 and -50 gives 1.5.
		PianoScreen.setSpeed(150);
		assertEquals(0.5f, PianoScreen.speed, 1e-6);
		PianoScreen.setSpeed(-50);
		assertEquals(1.5f, PianoScreen.speed, 1e-6);

		// keyAt clamps points off the grid: above and left maps to key 0, below and right maps to
		// key 71.
		assertEquals(14, view.screen.keyAt((int) (2.5 * keyWidth), (int) (1.5 * keyHeight)));
		assertEquals(0, view.screen.keyAt(-5, -5));
		assertEquals(71, view.screen.keyAt(view.getWidth() * 2, view.getHeight() * 2));

		PianoScreen.startPlayback(0);
		// Position 100 lands on the last note, not one past it.
		PianoScreen.setPosition(100);
		assertEquals(PianoScreen.notes.length - 1, PianoScreen.noteIndex);
	}

	@Test
	public void loadingTonesStopsAtTone127AndKeepsThemForAnInvalidInstrument() {
		// With offset 70, key 71 would reach tone 141; the test expects tone 127 to sound instead.
		MainActivity.sampleOffsets[0] = 70;
		try {
			PianoScreen.switchInstrument(0);
		} finally {
			MainActivity.sampleOffsets[0] = 24;
		}
		press(71);
		assertEquals(1, played(R.raw.piano_000, 127).size());

		int[] loaded = PianoScreen.soundIds.clone();
		// Instrument numbers outside the two banks leave the loaded sound ids as they were.
		PianoScreen.loadInstrument(-1);
		PianoScreen.loadInstrument(2);
		assertArrayEquals(loaded, PianoScreen.soundIds);
	}

	@Test
	public void touchesOutsideTheKeysPlayNothingAndALessonStartsOverAfterItsLastNote() {
		// A tap exactly on x 0 counts as outside the keys: key 12's tone 36 does not sound and no
		// spark rises.
		touch(view, 0, (float) (1.5 * keyHeight));
		assertTrue(played(R.raw.piano_000, 36).isEmpty());
		assertTrue(PianoScreen.sparks.isEmpty());

		PianoScreen.startPlayback(0);
		int last = PianoScreen.notes.length - 1;
		// Setting the index directly skips to the last note, and pressing it wraps the lesson to
		// 0.
		PianoScreen.noteIndex = last;
		press(PianoScreen.notes[last]);
		assertEquals(0, PianoScreen.noteIndex);
		assertEquals("0 / " + PianoScreen.notes.length, MainActivity.positionText.getText().toString());
	}
}
