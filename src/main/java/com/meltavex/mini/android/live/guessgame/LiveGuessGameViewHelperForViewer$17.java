/*
 * Comparator that orders word infos by descending id and returns 0 for equal ids.
 */
package com.meltavex.mini.android.live.guessgame;

import java.util.Comparator;

class LiveGuessGameViewHelperForViewer$17 implements Comparator {
	private LiveGuessGameViewHelperForViewer viewer;

	LiveGuessGameViewHelperForViewer$17(
			LiveGuessGameViewHelperForViewer viewer) {
	}

	private static int sortByWordId(LiveGuessGameJoinerInfo.WordInfo first,
			LiveGuessGameJoinerInfo.WordInfo second) {
		if (first.id < second.id) {
			return 1;
		}
		if (first.id > second.id) {
			return -1;
		}
		return 0;
	}

	// Higher word id first
	@Override
	public int compare(Object object1, Object object2) {
		// The casts throw ClassCastException if anything but word infos is compared.
		LiveGuessGameJoinerInfo.WordInfo wordInfo1 = (LiveGuessGameJoinerInfo.WordInfo) object1;
		LiveGuessGameJoinerInfo.WordInfo wordInfo2 = (LiveGuessGameJoinerInfo.WordInfo) object2;
		// Example: ids 5 and 9 give 1, so 9 sorts first; 9 and 5 give -1. Comparing instead of
		// subtracting avoids overflow.
		if (wordInfo1.id < wordInfo2.id) {
			return 1;
		}
		if (wordInfo1.id > wordInfo2.id) {
			return -1;
		}
		return 0;
	}
}
