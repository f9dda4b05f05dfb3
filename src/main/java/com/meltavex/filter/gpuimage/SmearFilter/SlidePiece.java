/*
 * Holds a single stroke: its brush type, its width and the ordered points appended as it is drawn,
 * which DaubFilter.drawPieces later replays; getLastPoint returns null while no point has been
 * added.
 */
package com.meltavex.filter.gpuimage.SmearFilter;

import android.graphics.Point;

import java.util.LinkedList;

public class SlidePiece {

	public int mWidth;
	public LinkedList<Point> points;
	public SlidePiece$SlideType slideType;

	public SlidePiece(SlidePiece$SlideType slidingType, int width) {
		slideType = slidingType;
		mWidth = width;
		points = new LinkedList<Point>();
	}

	public final Point getLastPoint() {
		if (!points.isEmpty()) {
			return points.getLast();
		} else {
			return null;
		}
	}

	public final void addPoint(Point x) {
		points.add(x);
	}

	private void removeLastPoint() {
		if (!points.isEmpty()) {
			points.removeLast();
		}
	}
}
