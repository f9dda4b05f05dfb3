/*
 * Lists every frame of a list of recorded pieces as {pieceIndex, frameIndex} pairs, walked
 * forwards or backwards.
 */
package com.meltavex.mini.android.shortvideo.util;

import com.meltavex.mini.android.shortvideo.model.RecordPiece;

import java.util.LinkedList;
import java.util.List;

public class PreviewUtils {

	public enum SequenceMode {
		// 递增模式(Ascending)、递减模式(Descending)
		ASC, DESC
	}

	private static int minIndex = 0;
	private static int maxIndex = 0;
	private static int step = 1;

	public static LinkedList<int[]> buildIndexSequence(
			List<RecordPiece> pieceList, SequenceMode mode) {
		LinkedList<int[]> sequence = new LinkedList<>();
		int pIdx;
		int fIdx;
		// E.g. for pieces with 2 and 1 frames, ASC gives {0,0},{0,1},{1,0} and DESC gives
		// {1,0},{0,1},{0,0}. An empty list gives an empty sequence, and a null mode throws
		// NullPointerException at the switch.
		switch (mode) {
		case ASC:
			for (pIdx = 0; pIdx < pieceList.size(); pIdx++) {
				RecordPiece piece = pieceList.get(pIdx);
				for (fIdx = 0; fIdx < piece.frameIds.size(); fIdx++)
					sequence.add(new int[] { pIdx, fIdx });
			}
			break;
		case DESC:
			for (pIdx = pieceList.size() - 1; pIdx >= 0; pIdx--) {
				for (fIdx = pieceList.get(pIdx).frameIds.size() - 1; fIdx >= 0; fIdx--)
					sequence.add(new int[] { pIdx, fIdx });
			}
			break;
		}
		return sequence;
	}

}
