/*
 * Draws brush strokes onto a bitmap through the native EraserBrush call. Each stroke is a list of
 * points, drawn segment by segment, with a brush bitmap and an integer brush code chosen from its
 * SlideType. The two texture brushes are loaded from classpath assets in the constructor. The
 * default brush, used for Eraser, OilPaintPen and every other type without its own bitmap, stays
 * null until setDefaultBrush is called.
 */
package com.meltavex.filter.gpuimage.SmearFilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.meltavex.filter.gpuimage.GPUImageNativeLibrary;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

public class DaubFilter {
	public DaubFilter(Context context) {
		ginghamBrush = decodeResource(context, "/assets/filter/daubImg1.png");
		ginghamBrush2 = decodeResource(context, "/assets/filter/daubImg2.png");
	}

	private static Bitmap decodeResource(Context context, String path) {
		// The asset is read through the class loader of the context's class and not through
		// Android resources; the stream is closed in the finally block, and errors on close are
		// ignored.
		InputStream in = context.getClass().getResourceAsStream(path);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private android.graphics.Bitmap defaultBrush;
	private android.graphics.Bitmap ginghamBrush;
	private android.graphics.Bitmap ginghamBrush2;

	private static final String TAG = "DaubFilter";

	public final boolean setDefaultBrush(Bitmap bitmap) {
		this.defaultBrush = bitmap;
		return true;
	}

	private Bitmap getBrush(SlidePiece$SlideType sliding_Type) {
		switch (sliding_Type) {
		case Eraser:
			return defaultBrush;
		case OilPaintPen:
			return defaultBrush;
		case Gingham:
			return ginghamBrush;
		case Gingham2:
			return ginghamBrush2;
		default:
			return defaultBrush;
		}
	}

	/**
	 * Maps each type to the numeric brush code the native painter expects, 1 to 6; unlisted types
	 * fall back to 1, the same code as Eraser.
	 */
	private static int getBrushType(SlidePiece$SlideType sliding_Type) {
		switch (sliding_Type) {
		case Eraser:
			return 1;
		case OilPaintPen:
			return 2;
		case Gingham:
			return 3;
		case Gingham2:
			return 4;
		case Splash:
			return 5;
		case Mosaic:
			return 6;
		default:
			return 1;
		}
	}

	public final void drawPath(Bitmap image, LinkedList<Point> pointList,
			SlidePiece$SlideType sliding_Type, int width) {
		// A single point is drawn as a zero-length segment from the point to itself, which stamps
		// one dab. An empty list makes getLast throw NoSuchElementException.
		if (pointList.size() < 2) {
			GPUImageNativeLibrary.EraserBrush(getBrush(sliding_Type), image,
					pointList.getLast().x, pointList.getLast().y,
					pointList.getLast().x, pointList.getLast().y, width,
					getBrushType(sliding_Type));
		} else {
			// n points give n-1 segments, each from the previous point to the current one, so
			// consecutive dabs join up into a line.
			for (int i = 1; i < pointList.size(); i++) {
				GPUImageNativeLibrary.EraserBrush(getBrush(sliding_Type),
						image, pointList.get(i - 1).x, pointList.get(i - 1).y,
						pointList.get(i).x, pointList.get(i).y, width,
						getBrushType(sliding_Type));
			}
		}
	}

	/**
	 * Replays stored strokes in list order, so later pieces paint over earlier ones. Each piece
	 * uses its own type and width, and its brush code is looked up once per piece.
	 */
	public final void drawPieces(Bitmap image, LinkedList<SlidePiece> pieceList) {
		for (int i = 0; i < pieceList.size(); i++) {
			SlidePiece curPiece = pieceList.get(i);
			int length = curPiece.points.size();

			int brushType = getBrushType(curPiece.slideType);

			if (length < 2) {
				GPUImageNativeLibrary.EraserBrush(
						getBrush(curPiece.slideType), image,
						curPiece.points.getLast().x,
						curPiece.points.getLast().y,
						curPiece.points.getLast().x,
						curPiece.points.getLast().y, curPiece.mWidth, brushType);
			} else {
				for (int j = 1; j < length; j++) {
					GPUImageNativeLibrary.EraserBrush(
							getBrush(curPiece.slideType), image,
							curPiece.points.get(j - 1).x,
							curPiece.points.get(j - 1).y,
							curPiece.points.get(j).x,
							curPiece.points.get(j).y, curPiece.mWidth,
							brushType);
				}
			}
		}
	}
}
