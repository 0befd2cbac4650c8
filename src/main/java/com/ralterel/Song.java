/*
 * Builds a fixed catalogue of melodies once, when the class is first initialised, and hands it out
 * by index. Static blocks run in source order: each fills a pitch array and a timing array, passes
 * them to one of two constructors that shift pitches by 12 per transpose step and turn start times
 * into gaps divided by a tempo value, then stores the song in a static field. The last block
 * gathers those fields into the shared list and sorts it with SongComparator. getTitles, getNotes
 * and getDurations all index that one sorted list, so a position in the title array names the same
 * song in the other two.
 */
package com.ralterel;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Collections;

public class Song
{
	/**
	 * Shared catalogue that every static getter indexes; its sorted order, not the order of the
	 * blocks below, decides which index names which song. It is initialised at its declaration,
	 * above all the blocks, because static initialisers run top to bottom and the last block adds
	 * to it.
	 */
	static ArrayList<Song> songs = new ArrayList<Song>();

	String title;
	/**
	 * Pitch numbers after transposition, one entry per note.
	 */
	int[] notes;
	/**
	 * durations[n] is the gap between the start of note n-1 and the start of note n after division
	 * by tempo, so index 0 is left at 0 by both constructors and the array holds gaps, not
	 * absolute times.
	 */
	long[] durations;
 
	/**
	 * Builds a song from a pitch array and a separate array of cumulative start times. The two
	 * input arrays are read independently, so their lengths need not agree.
	 */
	public Song(String songTitle, int[] notesIn, int transpose, long[] durationsIn, double tempo)
	{
		title = songTitle;
		
		notes = new int[notesIn.length];
		
		for(int n=0; n<notes.length; n++)
		{
			// Each transpose step moves a pitch by 12, so transpose -2 turns 60 into 36.
			notes[n] = notesIn[n] + 12*transpose;
		}
		
		//the time between note n and n+1 is durations[n+1] - durations[n]	
		durations = new long[durationsIn.length];
		// Starting at 1 leaves index 0 at 0, because no earlier note exists. durationsIn[0] serves
		// only as the base of the first difference, so a nonzero first time (2048 in Clementine)
		// adds no delay. The result takes durationsIn's length, not the pitch count: Old MacDonald
		// passes 25 pitches and 37 times.
		for(int n=1; n<durationsIn.length; n++)
		{
			// The long difference is promoted to double for the division and the cast truncates
			// toward zero: (1024 - 0) / 1.5 = 682.67 is stored as 682. Equal neighbouring times
			// give 0, and a tempo of 0 gives an infinite quotient that the cast turns into
			// Long.MAX_VALUE.
			durations[n] = (long)((durationsIn[n] - durationsIn[n - 1])/tempo);
		}
	}
	
	//data alternates a note number and its start time
	public Song(String songTitle, long[] data, int transpose, double tempo)
	{
		title = songTitle;
		
		// Integer division pairs the entries, so an odd-length array drops its last value; Canon's
		// 338 longs give 169 notes.
		notes = new int[data.length/2];
		for(int n=0; n<notes.length; n++)
		{
			// The sum is done in long and narrowed to int; Canon's first pitch 79 with transpose
			// -2 becomes 55.
			notes[n] = (int)(data[n*2] + 12*transpose);
		}
		
		// Unlike the other constructor, this sizes the gap array to the note count, so here the
		// two arrays always line up.
		durations = new long[notes.length];
		for(int n=1; n<notes.length; n++)
		{
			// Start times sit at odd indexes 2n+1, so this subtracts the previous note's start
			// from this note's start and divides by tempo. Canon's second gap is (240 - 0) /
			// 0.5619512195121952, about 427.08, stored as 427.
			durations[n] = (long)((data[n*2 + 1] - data[(n - 1)*2 + 1])/tempo);
		}
	}
	
	/**
	 * Number of songs in the sorted list; valid indexes for the getters run from 0 to this value
	 * minus 1.
	 */
	public static int getCount()
	{
		return songs.size();
	}
	
	/**
	 * Returns the song's own array, not a copy, so writes by a caller change the notes every later
	 * caller sees.
	 */
	public static int[] getNotes(int index)
	{
		// An index below 0 or at or past the list size falls back to the first song in sorted
		// order instead of throwing. Only an empty list would make get(0) fail, and the last
		// static block always adds thirteen songs.
		if(index < 0 || index > songs.size()-1)
		{
			return songs.get(0).notes;
		}else
 		{
			return songs.get(index).notes;
		}
	}
	
	/**
	 * Copies each title in list order, so index i here names the same song that getNotes(i) and
	 * getDurations(i) return. The String array is returned as CharSequence[] because Java arrays
	 * are covariant.
	 */
	public static CharSequence[] getTitles(Resources resources)
	{
		ArrayList<String> array = new ArrayList<String>();
		
		for(int index = 0; index < songs.size(); index++)
		{
			array.add(songs.get(index).title);
		}
			
		// The array passed in is already the list's size, so toArray fills it and returns it.
		return array.toArray(new String[songs.size()]);
	}
	
	/**
	 * Uses the same bounds rule and fallback as getNotes, so the same bad index yields song 0's
	 * gaps alongside song 0's notes. It also returns the stored array itself.
	 */
	public static long[] getDurations(int index)
	{
		if(index < 0 || index > songs.size()-1)
		{
			return songs.get(0).durations;
		}else
		{
			return songs.get(index).durations;
		}
	}
	
	//Are You Sleeping
	static
	{
		// Times are cumulative start positions, mostly 1024 apart with some 2048 steps. Index 0
		// stays 0 as the base, and the constructor turns each step into a gap divided by 1.5.
		int[] notes = {60, 62, 64, 60, 60, 62, 64, 60, 64, 65, 67, 64, 65, 67, 67, 69, 67, 65, 64, 60, 67, 69, 67, 65, 64, 60, 60, 55, 60, 60, 55, 60};
		long[] durations = new long[32];
		durations[1] = 1024;
		durations[2] = 2048;
		durations[3] = 3072;
		durations[4] = 4096;
		durations[5] = 5120;
		durations[6] = 6144;
		durations[7] = 7168;
		durations[8] = 8192;
		durations[9] = 9216;
		durations[10] = 10240;
		durations[11] = 12288;
		durations[12] = 13312;
		durations[13] = 14336;
		durations[14] = 16384;
		durations[15] = 16896;
		durations[16] = 17408;
		durations[17] = 17920;
		durations[18] = 18432;
		durations[19] = 19456;
		durations[20] = 20480;
		durations[21] = 20992;
		durations[22] = 21504;
		durations[23] = 22016;
		durations[24] = 22528;
		durations[25] = 23552;
		durations[26] = 24576;
		durations[27] = 25600;
		durations[28] = 26624;
		durations[29] = 28672;
		durations[30] = 29696;
		durations[31] = 30720;
		// The block may assign a field declared after it, because a plain assignment is an allowed
		// forward reference. The declaration below has no initializer, so it keeps this value;
		// adding "= null" there would reset it, because initializers run in source order.
		areYouSleeping = new Song("Are You Sleeping", notes, -2, durations, 1.5);
	}
	static Song areYouSleeping;
	
	//London Bridge
	static 
	{
		// Built the same way as the first tune. A 1024 step becomes 1024 / 3.0 = 341.33, stored as
		// 341, and a 2048 step becomes 682.
		int[] notes = {62, 64, 62, 60, 59, 60, 62, 57, 59, 60, 59, 60, 62, 62, 64, 62, 60, 59, 60, 62, 57, 62, 59, 55};
		long[] durations = new long[24];
		durations[1] = 1024;
		durations[2] = 2048;
		durations[3] = 3072;
		durations[4] = 4096;
		durations[5] = 5120;
		durations[6] = 6144;
		durations[7] = 8192;
		durations[8] = 9216;
		durations[9] = 10240;
		durations[10] = 12288;
		durations[11] = 13312;
		durations[12] = 14336;
		durations[13] = 16384;
		durations[14] = 17408;
		durations[15] = 18432;
		durations[16] = 19456;
		durations[17] = 20480;
		durations[18] = 21504;
		durations[19] = 22528;
		durations[20] = 24576;
		durations[21] = 26624;
		durations[22] = 28672;
		durations[23] = 29696;
		londonBridge = new Song("London Bridge", notes, -2, durations, 3.0);
	}
	static Song londonBridge;
	
	//Twinkle, Twinkle, Little Star
	static
	{
		// Pitch and time arrays both have 42 entries. At tempo 3.0 the 2048 steps at indexes 7, 14
		// and 21 each become 682.
		int[] notes = {55, 55, 62, 62, 64, 64, 62, 60, 60, 59, 59, 57, 57, 55, 62, 62, 60, 60, 59, 59, 57, 62, 62, 60, 60, 59, 59, 57, 55, 55, 62, 62, 64, 64, 62, 60, 60, 59, 59, 57, 57, 55};
		long[] durations = new long[42];
		durations[1] = 1024;
		durations[2] = 2048;
		durations[3] = 3072; 
		durations[4] = 4096; 
		durations[5] = 5120;
		durations[6] = 6144;
		durations[7] = 8192;
		durations[8] = 9216;
		durations[9] = 10240;
		durations[10] = 11264;
		durations[11] = 12288;
		durations[12] = 13312;
		durations[13] = 14336;
		durations[14] = 16384;
		durations[15] = 17408;
		durations[16] = 18432;
		durations[17] = 19456;
		durations[18] = 20480;
		durations[19] = 21504;
		durations[20] = 22528;
		durations[21] = 24576;
		durations[22] = 25600;
		durations[23] = 26624;
		durations[24] = 27648;
		durations[25] = 28672;
		durations[26] = 29696;
		durations[27] = 30720;
		durations[28] = 32768;
		durations[29] = 33792;
		durations[30] = 34816;
		durations[31] = 35840;
		durations[32] = 36864;
		durations[33] = 37888;
		durations[34] = 38912;
		durations[35] = 40960;
		durations[36] =	41984;
		durations[37] = 43008; 
		durations[38] = 44032;
		durations[39] = 45056; 
		durations[40] = 46080; 
		durations[41] = 47104;
		twinkleTwinkleLittleStar = new Song("Twinkle, Twinkle, Little Star", notes, -2, durations, 3.0);
	}
	static Song twinkleTwinkleLittleStar;
	
	//Clementine
	static
	{
        // durations[0] is 2048 rather than 0, but only differences count: the first gap is (2560 -
        // 2048) / 1.33 = 384.96, stored as 384.
        int[] notes = {60, 60, 60, 55, 64, 64, 64, 60, 60, 64, 67, 67, 65, 64, 62, 62, 64, 65, 65, 64, 62, 64, 60, 60, 64, 62, 55, 59, 62, 60};
        long[] durations = new long[30];
        durations[0] = 2048;
        durations[1] = 2560;
        durations[2] = 3072;
        durations[3] = 4096;
        durations[4] = 5120;
        durations[5] = 5632;
        durations[6] = 6144;
        durations[7] = 7168;
        durations[8] = 8192;
        durations[9] = 8704;
        durations[10] = 9216;
        durations[11] = 10240;
        durations[12] = 11264;
        durations[13] = 11776;
        durations[14] = 12288;
        durations[15] = 14336;
        durations[16] = 14848;
        durations[17] = 15360;
        durations[18] = 16384;
        durations[19] = 17408;
        durations[20] = 17920;
        durations[21] = 18432;
        durations[22] = 19456;
        durations[23] = 20480;
        durations[24] = 20992;
        durations[25] = 21504;
        durations[26] = 22528;
        durations[27] = 23552;
        durations[28] = 24064;
        durations[29] = 24576;
        clementine = new Song("Clementine", notes, -2, durations, 1.33);
	}
	static Song clementine;
	
	//Old MacDonald
	static
	{
		// This tune passes 25 pitches and 37 times, so its stored gap array is longer than its
		// notes array. Tempo 6.0 turns the first 1024 step into 170.
		int[] notes = {60, 60, 60, 55, 57, 57, 55, 64, 64, 62, 62, 60, 55, 60, 60, 60, 55, 57, 57, 55, 64, 64, 62, 62, 60};
		long[] durations = new long[37];
		durations[1] = 1024;
		durations[2] = 2048;
		durations[3] = 3072; 
		durations[4] = 4096; 
		durations[5] = 5120;
		durations[6] = 6144;
		durations[7] = 8192;
		durations[8] = 9216;
		durations[9] = 10240;
		durations[10] = 11264;
		durations[11] = 12288;
		durations[12] = 15360;
		durations[13] = 16384;
		durations[14] = 17408;
		durations[15] = 18432;
		durations[16] = 19456;
		durations[17] = 20480;
		durations[18] = 21504;
		durations[19] = 22528;
		durations[20] = 24576;
		durations[21] = 25600;
		durations[22] = 26624;
		durations[23] = 27648;
		durations[24] = 28672;
		durations[25] = 30152;
		durations[26] = 31176;
		durations[27] = 32200;
		durations[28] = 33224;
		durations[29] = 34248;
		durations[30] = 35272;
		durations[31] = 36296;
		durations[32] = 38344;
		durations[33] = 39368;
		durations[34] = 40392;
		durations[35] = 41416;
		durations[36] = 42440;
		oldMacDonald = new Song("Old MacDonald", notes, -2, durations, 6.0);
	}
	static Song oldMacDonald;
	
	//Yankee Doodle
	static
	{
		// At tempo 3.0 the 2048 steps at indexes 13, 14 and 27 become 682, and the 1024 steps
		// become 341.
		int[] notes = {60, 60, 62, 64, 60, 64, 62, 55, 60, 60, 62, 64, 60, 59, 60, 60, 62, 64, 65, 64, 62, 60, 59, 55, 57, 59, 60, 60};
		long[] durations = new long[28];
		durations[1] = 1024;
		durations[2] = 2048;
		durations[3] = 3072; 
		durations[4] = 4096; 
		durations[5] = 5120;
		durations[6] = 6144;
		durations[7] = 7168;
		durations[8] = 8192;
		durations[9] = 9216;
		durations[10] = 10240;
		durations[11] = 11264;
		durations[12] = 12288;
		durations[13] = 14336;
		durations[14] = 16384;
		durations[15] = 17408;
		durations[16] = 18432;
		durations[17] = 19456;
		durations[18] = 20480;
		durations[19] = 21504;
		durations[20] = 22528;
		durations[21] = 23552;
		durations[22] = 24576;
		durations[23] = 25600;
		durations[24] = 26624;
		durations[25] = 27648;
		durations[26] = 28672;
		durations[27] = 30720;
		yankeeDoodle = new Song("Yankee Doodle", notes, -2, durations, 3.0);
	}
	static Song yankeeDoodle;
	
	//Ode to Joy
	static
	{
		// Both arrays have 61 entries. The 3072 step into index 46 becomes exactly 1024 at tempo
		// 3.0.
		int[] notes = {64, 64, 65, 67, 67, 65, 64, 62, 60, 60, 62, 64, 64, 62, 62, 64, 64, 65, 67, 67, 65, 64, 62, 60, 60, 62, 64, 62, 60, 60, 62, 62, 64, 60, 62, 64, 65, 64, 60, 62, 64, 65, 64, 62, 60, 62, 64, 64, 65, 67, 67, 65, 64, 62, 60, 60, 62, 64, 62, 60, 60};
		long[] durations = new long[61];
		durations[1] = 1024;
		durations[2] = 2048;
		durations[3] = 3072; 
		durations[4] = 4096; 
		durations[5] = 5120;
		durations[6] = 6144;
		durations[7] = 7168;
		durations[8] = 8192;
		durations[9] = 9216;
		durations[10] = 10240;
		durations[11] = 11264;
		durations[12] = 12288;
		durations[13] = 13312;
		durations[14] = 14336;
		durations[15] = 16384;
		durations[16] = 17408;
		durations[17] = 18432;
		durations[18] = 19456;
		durations[19] = 20480;
		durations[20] = 21504;
		durations[21] = 22528;
		durations[22] = 23552;
		durations[23] = 24576;
		durations[24] = 25600;
		durations[25] = 26624;
		durations[26] = 27648;
		durations[27] = 28672;
		durations[28] = 29696;
		durations[29] = 30720;
		durations[30] = 32768;
		durations[31] = 33792;
		durations[32] = 34816; 
		durations[33] = 35840; 
		durations[34] = 36864; 
		durations[35] = 37888;
		durations[36] = 38400;
		durations[37] = 38912;
		durations[38] = 39936;
		durations[39] = 40960;
		durations[40] = 41984;
		durations[41] = 42496;
		durations[42] = 43008;
		durations[43] = 44032;
		durations[44] = 45056;
		durations[45] = 46080;
		durations[46] = 49152;
		durations[47] = 50176;
		durations[48] = 51200;
		durations[49] = 52224;
		durations[50] = 53248;
		durations[51] = 54272;
		durations[52] = 55296;
		durations[53] = 56320;
		durations[54] = 57344;
		durations[55] = 58368;
		durations[56] = 59392;
		durations[57] = 60416;
		durations[58] = 61440;
		durations[59] = 62464;
		durations[60] = 63488;
		odeToJoy = new Song("Ode to Joy", notes, -2, durations, 3.0);
	}
	static Song odeToJoy;
	
	//Alouette
	static
	{
		// Indexes 39 and 40 share the time 28672, so note 40 gets a gap of 0. Tempo 2.0 halves the
		// other steps, so the first 1536 becomes 768.
		int[] notes = {60, 62, 64, 64, 62, 60, 62, 64, 60, 55, 60, 62, 64, 64, 62, 60, 62, 64, 60, 60, 62, 64, 65, 67, 67, 67, 55, 53, 52, 50, 48, 48, 48, 67, 67, 67, 55, 55, 55, 67, 55, 65, 64, 62, 60, 62, 64, 64, 62, 60, 62, 64, 60, 55, 60, 62, 64, 64, 62, 60, 62, 64, 60};
		long[] durations = new long[63];
		durations[1] = 1536;
		durations[2] = 2048;
		durations[3] = 3072; 
		durations[4] = 4096;
		durations[5] = 4608;
		durations[6] = 5120;
		durations[7] = 5632;
		durations[8] = 6144;
		durations[9] = 7168;
		durations[10] = 8192;
		durations[11] = 9728;
		durations[12] = 10240;
		durations[13] = 11264;
		durations[14] = 12288;
		durations[15] = 12800;
		durations[16] = 13312;
		durations[17] = 13824;
		durations[18] = 14336;
		durations[19] = 16384;
		durations[20] = 16896;
		durations[21] = 17408;
		durations[22] = 17920;
		durations[23] = 18432;
		durations[24] = 18944;
		durations[25] = 19456;
		durations[26] = 20480;
		durations[27] = 20992;
		durations[28] = 21504;
		durations[29] = 22016;
		durations[30] = 22528;
		durations[31] = 23040;
		durations[32] = 23552;
		durations[33] = 24576;
		durations[34] = 25088;
		durations[35] = 25600;
		durations[36] = 26624;
		durations[37] = 27136;
		durations[38] = 27648;
		durations[39] = 28672;
		durations[40] = 28672;
		durations[41] = 29696;
		durations[42] = 30720;
		durations[43] = 31744;
		durations[44] = 32768; 
		durations[45] = 34304; 
		durations[46] = 34816; 
		durations[47] = 35840; 
		durations[48] = 36864; 
		durations[49] = 37376; 
		durations[50] = 37888; 
		durations[51] = 38400; 
		durations[52] = 38912; 
		durations[53] = 39936; 
		durations[54] = 40960; 
		durations[55] = 42496; 
		durations[56] = 43008; 
		durations[57] = 44032; 
		durations[58] = 45056; 
		durations[59] = 45568; 
		durations[60] = 46080; 
		durations[61] = 46592; 
		durations[62] = 47104; 
		alouette = new Song("Alouette", notes, -2, durations, 2.0);
	}
	static Song alouette;
	
	//Beethoven's Fifth Symphony
	static
	{
		// 32 pitches but 58 times, with 1024 at index 0 as the base. The repeated times at 52-54
		// and 55-57 give gaps of 0, and a jump such as 4096 to 9216 gives 5120 / 3.0 = 1706.
		int[] notes = {55, 55, 55, 51, 53, 53, 53, 50, 55, 55, 55, 51, 56, 56, 56, 55, 63, 63, 63, 60, 55, 55, 55, 50, 56, 56, 56, 55, 65, 65, 65, 62};
		long[] durations = new long[58];
		durations[0] = 1024;
		durations[1] = 2048;
		durations[2] = 3072; 
		durations[3] = 4096; 
		durations[4] = 9216;
		durations[5] = 10240;
		durations[6] = 11264;
		durations[7] = 12288;
		durations[8] = 17408;
		durations[9] = 18432;
		durations[10] = 19456;
		durations[11] = 20480;
		durations[12] = 21504;
		durations[13] = 22528;
		durations[14] = 23552;
		durations[15] = 24576;
		durations[16] = 25600;
		durations[17] = 26624;
		durations[18] = 27648;
		durations[19] = 28672;
		durations[20] = 33792;
		durations[21] = 34816;
		durations[22] = 35840;
		durations[23] = 36864;
		durations[24] = 37888;
		durations[25] = 38912;
		durations[26] = 39936;
		durations[27] = 40960;
		durations[28] = 41984;
		durations[29] = 43008;
		durations[30] = 44032;
		durations[31] = 45056;
		durations[32] = 50176;
		durations[33] = 51200;
		durations[34] = 52224; 
		durations[35] = 53248; 
		durations[36] = 54272;
		durations[37] = 55296;
		durations[38] = 56320;
		durations[39] = 57344;
		durations[40] = 58368;
		durations[41] = 59392;
		durations[42] = 60416;
		durations[43] = 61440;
		durations[44] = 62464;
		durations[45] = 63488;
		durations[46] = 64512;
		durations[47] = 65536;
		durations[48] = 66560; 
		durations[49] = 67584; 
		durations[50] = 68608; 
		durations[51] = 69632; 
		durations[52] = 73728; 
		durations[53] = 73728; 
		durations[54] = 73728; 
		durations[55] = 77824; 
		durations[56] = 77824; 
		durations[57] = 77824; 
		beethovenFifthSymphony = new Song("Beethoven's Fifth Symphony", notes, -2, durations, 3.0);
	}
	static Song beethovenFifthSymphony;
	
	//Happy Birthday To You
	static
	{
		// These times are irregular rather than multiples of 512, and tempo 1.0 keeps each
		// difference as it is: the first gap is 536 and the second is 1300 - 536 = 764.
		int[] notes = {62, 62, 64, 62, 67, 66, 62, 62, 64, 62, 71, 69, 62, 62, 74, 71, 67, 66, 64, 72, 72, 71, 67, 69, 67};
		long[] durations = new long[25];
		durations[1] = 536;
		durations[2] = 1300;
		durations[3] = 2100;
		durations[4] = 2900;
		durations[5] = 3700;
		durations[6] = 4558;
		durations[7] = 5134;
		durations[8] = 5759;
		durations[9] = 6571;
		durations[10] = 7554;
		durations[11] = 8555;
		durations[12] = 10006;
		durations[13] = 10677;
		durations[14] = 11520;
		durations[15] = 12487;
		durations[16] = 13424;
		durations[17] = 14330;
		durations[18] = 14930;
		durations[19] = 15891;
		durations[20] = 16468;
		durations[21] = 17031;
		durations[22] = 17998; 
		durations[23] = 18887;
		durations[24] = 19808;
		happyBirthdayToYou = new Song("Happy Birthday To You", notes, -2, durations, 1.0);
	}
	static Song happyBirthdayToYou;
	
	//Jingle Bells
	static
	{
		// At tempo 3.0 the 2048 steps at indexes 3 and 6 become 682, and the 4096 step at index 11
		// becomes 1365.
		int[] notes = {64, 64, 64, 64, 64, 64, 64, 67, 60, 62, 64, 65, 65, 65, 65, 65, 64, 64, 64, 64, 62, 62, 64, 62, 67, 64, 64, 64, 64, 64, 64, 64, 67, 60, 62, 64, 65, 65, 65, 65, 65, 64, 64, 64, 67, 67, 65, 62, 60};
		long[] durations = new long[49];
		durations[1] = 1024;
		durations[2] = 2048;
		durations[3] = 4096; 
		durations[4] = 5120;
		durations[5] = 6144;
		durations[6] = 8192;
		durations[7] = 9216;
		durations[8] = 10240;
		durations[9] = 11264;
		durations[10] = 12288;
		durations[11] = 16384;
		durations[12] = 17408;
		durations[13] = 18432;
		durations[14] = 19456;
		durations[15] = 20480;
		durations[16] = 21504;
		durations[17] = 22528;
		durations[18] = 23552;
		durations[19] = 24576;
		durations[20] = 25600;
		durations[21] = 26624;
		durations[22] = 27648;
		durations[23] = 28672;
		durations[24] = 30720;
		durations[25] = 32768;
		durations[26] = 33792;
		durations[27] = 34816;
		durations[28] = 36864;
		durations[29] = 37888;
		durations[30] = 38912;
		durations[31] = 40960;
		durations[32] = 41984;
		durations[33] = 43008; 
		durations[34] = 44032; 
		durations[35] = 45056;
		durations[36] = 49152;
		durations[37] = 50176;
		durations[38] = 51200;
		durations[39] = 52224;
		durations[40] = 53248;
		durations[41] = 54272;
		durations[42] = 55296;
		durations[43] = 56320;
		durations[44] = 57344;
		durations[45] = 58368;
		durations[46] = 59392;
		durations[47] = 60416;
		durations[48] = 61440;
		jingleBells = new Song("Jingle Bells", notes, -2, durations, 3.0);
	}
	static Song jingleBells;
	
	//We Wish You A Merry Christmas
	static
	{
		// As in Clementine, index 0 holds a base of 2048. Tempo 2.0 gives a first gap of (3072 -
		// 2048) / 2 = 512 and turns each 512 step into 256.
		int[] notes = {55, 60, 60, 62, 60, 59, 57, 57, 57, 62, 62, 64, 62, 60, 59, 55, 55, 64, 64, 65, 64, 62, 60, 57, 55, 55, 57, 62, 59, 60};
		long[] durations = new long[30];
		durations[0] = 2048;
		durations[1] = 3072;
		durations[2] = 4096;
		durations[3] = 4608;
		durations[4] = 5120;
		durations[5] = 5632;
		durations[6] = 6144;
		durations[7] = 7168;
		durations[8] = 8192;
		durations[9] = 9216;
		durations[10] = 10240;
		durations[11] = 10752;
		durations[12] = 11264;
		durations[13] = 11776;
		durations[14] = 12288;
		durations[15] = 13312;
		durations[16] = 14336;
		durations[17] = 15360;
		durations[18] = 16384;
		durations[19] = 16896;
		durations[20] = 17408;
		durations[21] = 17920;
		durations[22] = 18432;
		durations[23] = 19456;
		durations[24] = 20480;
		durations[25] = 20992;
		durations[26] = 21504;
		durations[27] = 22528;
		durations[28] = 23552;
		durations[29] = 24576;
		weWishYouAMerryChristmas = new Song("We Wish You a Merry Christmas", notes, -2, durations, 2.0);
	}
	static Song weWishYouAMerryChristmas;
	
	//Canon
	static
	{
		// Uses the interleaved constructor. Each even index is a pitch and the next odd index is
		// its absolute start time, beginning at 0.
		long[] data = new long[338];
		data[0] = 79;
		data[1] = 0;
		data[2] = 76;
		data[3] = 240;
		data[4] = 77;
		data[5] = 360;
		data[6] = 79;
		data[7] = 480;
		data[8] = 76;
		data[9] = 720;
		data[10] = 77;
		data[11] = 840;
		data[12] = 79;
		data[13] = 960;
		data[14] = 67;
		data[15] = 1080;
		data[16] = 69;
		data[17] = 1200;
		data[18] = 71;
		data[19] = 1320;
		data[20] = 72;
		data[21] = 1440;
		data[22] = 74;
		data[23] = 1560;
		data[24] = 76;
		data[25] = 1680;
		data[26] = 77;
		data[27] = 1800;
		data[28] = 76;
		data[29] = 1920;
		data[30] = 72;
		data[31] = 2160;
		data[32] = 74;
		data[33] = 2280;
		data[34] = 76;
		data[35] = 2400;
		data[36] = 72;
		data[37] = 2640;  
		data[38] = 74;
		data[39] = 2760;
		data[40] = 76;
		data[41] = 2880;
		data[42] = 64;
		data[43] = 3000;
		data[44] = 65;
		data[45] = 3120;
		data[46] = 67;
		data[47] = 3240;
		data[48] = 69;
		data[49] = 3360;
		data[50] = 71;
		data[51] = 3480;
		data[52] = 72;
		data[53] = 3600;
		data[54] = 71;
		data[55] = 3720;
		data[56] = 69;
		data[57] = 3840;
		data[58] = 72;
		data[59] = 4080;
		data[60] = 71;
		data[61] = 4200;
		data[62] = 69;
		data[63] = 4320;
		data[64] = 67;
		data[65] = 4560;
		data[66] = 65;
		data[67] = 4680;
		data[68] = 67;
		data[69] = 4800;
		data[70] = 65;
		data[71] = 4920;
		data[72] = 64;
		data[73] = 5040;
		data[74] = 65;
		data[75] = 5160;
		data[76] = 67;
		data[77] = 5280;
		data[78] = 69;
		data[79] = 5400;
		data[80] = 71;
		data[81] = 5520;
		data[82] = 72;
		data[83] = 5640;
		data[84] = 69;
		data[85] = 5760;
		data[86] = 72;
		data[87] = 6000;
		data[88] = 71;
		data[89] = 6120;
		data[90] = 72;
		data[91] = 6240;
		data[92] = 71;
		data[93] = 6480;
		data[94] = 72;
		data[95] = 6600;
		data[96] = 71;
		data[97] = 6720;
		data[98] = 69;
		data[99] = 6840;
		data[100] = 71;
		data[101] = 6960;
		data[102] = 72;
		data[103] = 7080;
		data[104] = 74;
		data[105] = 7200;
		data[106] = 76;
		data[107] = 7320;
		data[108] = 77;
		data[109] = 7440;
		data[110] = 79;
		data[111] = 7560;
		data[112] = 79;
		data[113] = 7680;
		data[114] = 76;
		data[115] = 7920;
		data[116] = 77;
		data[117] = 8040;
		data[118] = 79;
		data[119] = 8160;
		data[120] = 76;
		data[121] = 8400;
		data[122] = 77;
		data[123] = 8520;
		data[124] = 79;
		data[125] = 8640;
		data[126] = 67;
		data[127] = 8760;
		data[128] = 69;
		data[129] = 8880;
		data[130] = 71;
		data[131] = 9000;
		data[132] = 72;
		data[133] = 9120;
		data[134] = 74;
		data[135] = 9240;
		data[136] = 76;
		data[137] = 9360;
		data[138] = 77;
		data[139] = 9480;
		data[140] = 76;
		data[141] = 9600;
		data[142] = 72;
		data[143] = 9840;
		data[144] = 74;
		data[145] = 9960;
		data[146] = 76;
		data[147] = 10080;
		data[148] = 72;
		data[149] = 10320;  
		data[150] = 74;
		data[151] = 10440;
		data[152] = 76;
		data[153] = 10560;
		data[154] = 64;
		data[155] = 10680;
		data[156] = 65;
		data[157] = 10800;
		data[158] = 67;
		data[159] = 10920;
		data[160] = 69;
		data[161] = 11040;
		data[162] = 71;
		data[163] = 11160;
		data[164] = 72;
		data[165] = 11280;
		data[166] = 71;
		data[167] = 11400;
		data[168] = 69;
		data[169] = 11520;
		data[170] = 72;
		data[171] = 11760;
		data[172] = 71;
		data[173] = 11880;
		data[174] = 69;
		data[175] = 12000;
		data[176] = 67;
		data[177] = 12240;
		data[178] = 65;
		data[179] = 12360;
		data[180] = 67;
		data[181] = 12480;
		data[182] = 65;
		data[183] = 12600;
		data[184] = 64;
		data[185] = 12720;
		data[186] = 65;
		data[187] = 12840;
		data[188] = 67;
		data[189] = 12960;
		data[190] = 69;
		data[191] = 13080;
		data[192] = 71;
		data[193] = 13200;
		data[194] = 72;
		data[195] = 13320;
		data[196] = 69;
		data[197] = 13440;
		data[198] = 72;
		data[199] = 13680;
		data[200] = 71;
		data[201] = 13800;
		data[202] = 72;
		data[203] = 13920;
		data[204] = 71;
		data[205] = 14160;
		data[206] = 72;
		data[207] = 14280;
		data[208] = 71;
		data[209] = 14400;
		data[210] = 69;
		data[211] = 14520;
		data[212] = 71;
		data[213] = 14640;
		data[214] = 72;
		data[215] = 14760;
		data[216] = 74;
		data[217] = 14880;
		data[218] = 76;
		data[219] = 15000;
		data[220] = 77;
		data[221] = 15120;
		data[222] = 79;
		data[223] = 15240;
		data[224] = 76;
		data[225] = 15360;
		data[226] = 72;
		data[227] = 15600;
		data[228] = 74;
		data[229] = 15720;
		data[230] = 76;
		data[231] = 15840;
		data[232] = 74;
		data[233] = 16080;
		data[234] = 72;
		data[235] = 16200;
		data[236] = 74;
		data[237] = 16320;
		data[238] = 71;
		data[239] = 16440;
		data[240] = 72;
		data[241] = 16560;
		data[242] = 74;
		data[243] = 16680;
		data[244] = 76;
		data[245] = 16800;
		data[246] = 74;
		data[247] = 16920;
		data[248] = 72;
		data[249] = 17040;
		data[250] = 71;
		data[251] = 17160;
		data[252] = 72;
		data[253] = 17280;
		data[254] = 69;
		data[255] = 17520;
		data[256] = 71;
		data[257] = 17640;
		data[258] = 72;
		data[259] = 17760;
		data[260] = 60;
		data[261] = 18000;
		data[262] = 62;
		data[263] = 18120;
		data[264] = 64;
		data[265] = 18240;
		data[266] = 65;
		data[267] = 18360;
		data[268] = 64;
		data[269] = 18480;
		data[270] = 62;
		data[271] = 18600;
		data[272] = 64;
		data[273] = 18720;
		data[274] = 72;
		data[275] = 18840;
		data[276] = 71;
		data[277] = 18960;
		data[278] = 72;
		data[279] = 19080;
		data[280] = 69;
		data[281] = 19200;
		data[282] = 72;
		data[283] = 19440;
		data[284] = 71;
		data[285] = 19560;
		data[286] = 69;
		data[287] = 19680;
		data[288] = 67;
		data[289] = 19920;
		data[290] = 65;
		data[291] = 20040;
		data[292] = 67;
		data[293] = 20160;
		data[294] = 65;
		data[295] = 20280;
		data[296] = 64;
		data[297] = 20400;
		data[298] = 65;
		data[299] = 20520;
		data[300] = 67;
		data[301] = 20640;
		data[302] = 69;
		data[303] = 20760;
		data[304] = 71;
		data[305] = 20880;
		data[306] = 72;
		data[307] = 21000;
		data[308] = 69;
		data[309] = 21120;
		data[310] = 72;
		data[311] = 21360;
		data[312] = 71;
		data[313] = 21480;
		data[314] = 72;
		data[315] = 21600;
		data[316] = 71;
		data[317] = 21840;
		data[318] = 69;
		data[319] = 21960;
		data[320] = 71;
		data[321] = 22080;
		data[322] = 72;
		data[323] = 22200;
		data[324] = 74;
		data[325] = 22320;  
		data[326] = 72;
		data[327] = 22440;
		data[328] = 71;
		data[329] = 22560;
		data[330] = 72;
		data[331] = 22680;
		data[332] = 69;
		data[333] = 22800;  
		data[334] = 71;
		data[335] = 22920;
		data[336] = 72;
		data[337] = 23040;		
	    // A divisor below 1 stretches every gap: a 120 step becomes 213 and a 240 step becomes
	    // 427.
	    canon = new Song("Canon", data, -2, 0.5619512195121952);
	}
	static Song canon;
	
	/**
	 * This block must stay after every song block and field declaration, because it reads the
	 * fields they set.
	 */
	static
	{
		songs.add(areYouSleeping);
		songs.add(londonBridge);
		songs.add(twinkleTwinkleLittleStar);
		songs.add(clementine);
		songs.add(weWishYouAMerryChristmas);
		songs.add(yankeeDoodle);
		songs.add(odeToJoy);
		songs.add(alouette);
		songs.add(beethovenFifthSymphony);
		songs.add(happyBirthdayToYou);
		songs.add(jingleBells);
		songs.add(oldMacDonald);
		songs.add(canon);
		
		// Sorting reorders the list by SongComparator, so the add order above does not decide the
		// indexes. Collections.sort is stable, so songs the comparator ranks equal keep the add
		// order.
		Collections.sort(songs, new SongComparator());
	}
}
