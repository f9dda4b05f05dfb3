/*
 * Comparator that orders joiner infos by descending score, so a higher score sorts first and equal
 * scores compare as 0.
 */
package com.meltavex.mini.android.live.guessgame;

import java.util.Comparator;

class LiveGuessGameViewHelperForViewer$16 implements Comparator {
	private LiveGuessGameViewHelperForViewer viewer;

	LiveGuessGameViewHelperForViewer$16(
			LiveGuessGameViewHelperForViewer viewer) {
	}

	private static int sortByScore(LiveGuessGameJoinerInfo first,
			LiveGuessGameJoinerInfo second) {
		if (first.score < second.score) {
			return 1;
		}
		if (first.score > second.score) {
			return -1;
		}
		return 0;
	}

	// Higher score first
	@Override
	public int compare(Object object1, Object object2) {
		// The casts throw ClassCastException if anything but joiner infos is compared.
		LiveGuessGameJoinerInfo joinerInfo1 = (LiveGuessGameJoinerInfo) object1;
		LiveGuessGameJoinerInfo joinerInfo2 = (LiveGuessGameJoinerInfo) object2;
		// Example: scores 3 and 7 give 1, placing 7 first; 7 and 3 give -1. Comparing instead of
		// subtracting avoids overflow.
		if (joinerInfo1.score < joinerInfo2.score) {
			return 1;
		}
		if (joinerInfo1.score > joinerInfo2.score) {
			return -1;
		}
		return 0;
	}
}
