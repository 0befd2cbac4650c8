/*
 * Uses String.compareTo, so the order is case-sensitive and capitals sort before lowercase
 * letters.
 */
package com.ralterel;

import java.util.Comparator;

/**
 * Orders songs by title, alphabetically.
 */
public class SongComparator implements Comparator<Song> {
	@Override
	public int compare(Song a, Song b) {
		return a.title.compareTo(b.title);
	}
}
