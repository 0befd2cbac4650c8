/*
 * Wires the main layout's position and speed sliders and the options menu to PianoScreen, whose
 * state and entry points are all static. Slider moves go to setSpeed or setPosition. The menu
 * opens a song list or an instrument list, or steps the drawing style. The bar and its text are
 * kept in statics so PianoScreen can report lesson progress back through showPosition and
 * showProgress, which work only after onCreate has found them.
 */
package com.ralterel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

public class MainActivity extends Activity implements OnSeekBarChangeListener {
	static String[] instruments = {"Piano", "Organ"};
	/**
	 * First tone of each instrument's bank of 128; PianoScreen adds the offset and the key.
	 */
	static int[] sampleBases = {R.raw.piano_000, R.raw.organ_000};
	/**
	 * Added to each key before the bank's first tone: with 24, key 36 plays tone 60.
	 */
	static int[] sampleOffsets = {24, 24};

	static SeekBar positionBar;
	static TextView positionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		positionBar = findViewById(R.id.position);
		positionText = findViewById(R.id.positionText);

		positionBar.setOnSeekBarChangeListener(this);
		((SeekBar) findViewById(R.id.speed)).setOnSeekBarChangeListener(this);
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (seekBar.getId() == R.id.speed) {
			PianoScreen.setSpeed(progress);
		} else if (fromUser) {
			PianoScreen.setPosition(progress);
			showPosition(PianoScreen.noteIndex, PianoScreen.notes.length);
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	static void showPosition(int index, int count) {
		positionText.setText(index + " / " + count);
	}

	/**
	 * Activity has a final setProgress(int) of its own, so the lesson's progress goes through this
	 * name.
	 */
	static void showProgress(int percent) {
		positionBar.setProgress(percent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.songs:
			new AlertDialog.Builder(this).setTitle(R.string.songs)
					.setItems(Song.getTitles(getResources()), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Sparks from earlier play are cleared before the chosen song starts.
							PianoScreen.clearSparks();
							PianoScreen.startPlayback(which);
						}
					}).show();
			return true;
		case R.id.instrument:
			new AlertDialog.Builder(this).setTitle(R.string.instrument)
					.setItems(instruments, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							PianoScreen.switchInstrument(which);
						}
					}).show();
			return true;
		case R.id.style:
			// Styles run 0 to 4 and wrap to 0, and the next frame is drawn in the new style.
			PianoScreen.mode = (PianoScreen.mode + 1) % 5;
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The pause goes to the class, since PianoScreen keeps its state in statics.
		PianoScreen.onPause();
	}
}
