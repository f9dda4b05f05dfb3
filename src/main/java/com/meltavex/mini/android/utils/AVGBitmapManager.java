/*
 * Estimates a bitmap's average colour by sampling at most about 50 pixels per axis. It can snap
 * that average to a fixed palette by converting it to HSV and matching hue, saturation and value
 * ranges. averageColor is the only public method. The private helpers either return the palette
 * colour or fill a whole bitmap with the plain or palette colour through eraseColor. The same
 * range table appears in applyColor, toThemeColor and hsvToThemeColor, so any palette change must
 * be made in all three.
 */
package com.meltavex.mini.android.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class AVGBitmapManager {


    private static final int SAMPLE_COUNT = 50;
	
	/**
	 * Fills bmpTo with the chosen colour, or overwrites bmpFrom itself when bmpTo is null. With
	 * applyThemeColor false the raw average is used; with true the average is mapped through the
	 * palette ranges.
	 */
	private static void applyColor(Bitmap bmpTo, Bitmap bmpFrom, boolean applyThemeColor) {
		if (bmpFrom == null) {
			return;
		}
		int color = Color.TRANSPARENT;
		if (applyThemeColor) {
			color = averageColor(bmpFrom);
			float[] hsv = new float[3];
			// Android's colorToHSV gives hue in degrees 0 to 360, and saturation and value in 0 to
			// 1.
			Color.colorToHSV(color, hsv);
			color = Color.TRANSPARENT;
			if (hsv != null) {
				float h = hsv[0];
				float s = hsv[1];
				float v = hsv[2];
				// Each coloured branch needs saturation of at least 0.1 and value from 0.2 up to,
				// but not including, 0.99; hue then picks the entry, and 0–20 and 340–360 share
				// the first one. Example: h=100, s=0.5, v=0.6 falls in the 62–160 band.
				if ((h >= 0 && h <= 20 || h > 340 && h <= 360) && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
					color = Color.parseColor("#d2314c");
				} else if (h > 20 && h <= 40 && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
					color = Color.parseColor("#e27628");
				} else if (h > 40 && h <= 62 && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
					color = Color.parseColor("#f1af22");
				} else if (h > 62 && h <= 160 && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
					color = Color.parseColor("#5fbb2d");
				} else if (h > 160 && h <= 178 && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
					color = Color.parseColor("#34acb0");
				} else if (h > 178 && h <= 250 && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
					color = Color.parseColor("#477bc1");
				} else if (h > 250 && h <= 340 && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
					color = Color.parseColor("#9c4dff");
				} else if (s >= 0 && s < 0.1 && v > 0.99 && v <= 1) {
					color = Color.parseColor("#181818");
				} else if (s >= 0 && s < 0.1 && v >= 0 && v <= 0.99 || v < 0.2) {
					color = Color.parseColor("#ffffff");
				} else {
					color = Color.HSVToColor(hsv);
				}
			}
		} else {
			color = averageColor(bmpFrom);
		}
		if (bmpTo == null) {
			bmpFrom.eraseColor(color);
		} else {
			bmpTo.eraseColor(color);
		}
	}

	/**
	 * Passes the bitmap as the source with no target, so it is overwritten with its own palette
	 * colour.
	 */
	private static void applyThemeColor(Bitmap bmpTo) {
		applyColor(null, bmpTo, true);
	}

	private static void applyAverageColor(Bitmap bitmap) {
        applyColor(null, bitmap, false);
    }
	
	/**
	 * Returns the palette colour for bmp's average without changing any bitmap. A null bitmap
	 * averages to TRANSPARENT, whose HSV is (0, 0, 0), so it takes the low-saturation branch.
	 */
	private static int toThemeColor(Bitmap bmp) {
		int color = averageColor(bmp);
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		color = Color.TRANSPARENT;
		if (hsv != null) {
			float h = hsv[0];
			float s = hsv[1];
			float v = hsv[2];
			if ((h >= 0 && h <= 20 || h > 340 && h <= 360) && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
				color = Color.parseColor("#d2314c");
			} else if (h > 20 && h <= 40 && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
				color = Color.parseColor("#e27628");
			} else if (h > 40 && h <= 62 && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
				color = Color.parseColor("#f1af22");
			} else if (h > 62 && h <= 160 && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
				color = Color.parseColor("#5fbb2d");
			} else if (h > 160 && h <= 178 && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
				color = Color.parseColor("#34acb0");
			} else if (h > 178 && h <= 250 && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
				color = Color.parseColor("#477bc1");
			} else if (h > 250 && h <= 340 && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
				color = Color.parseColor("#9c4dff");
			} else if (s >= 0 && s < 0.1 && v > 0.99 && v <= 1) {
				color = Color.parseColor("#181818");
			} else if (s >= 0 && s < 0.1 && v >= 0 && v <= 0.99 || v < 0.2) {
				color = Color.parseColor("#ffffff");
			} else {
				color = Color.HSVToColor(hsv);
			}
		}
		return color;
	}

    /**
     * Averages each ARGB channel separately over the sampled pixels, so alpha is averaged too.
     * Example: a 200×100 bitmap uses steps 4 and 2 and reads 50×50 = 2500 pixels. With zero width
     * or height no pixel is read, the float 0/0 is NaN, which casts to 0, and the result is 0.
     */
    public static int averageColor(Bitmap bmp) {
        if (bmp == null) {
            return Color.TRANSPARENT;
        }
        final int w = bmp.getWidth();
        final int h = bmp.getHeight();
        final float scaleW = sampleStep(w, SAMPLE_COUNT);
        final float scaleH = sampleStep(h, SAMPLE_COUNT);
        int count = 0;
        float sumA = 0;
        float sumR = 0;
        float sumG = 0;
        float sumB = 0;
        // Float positions are truncated to pixel indices; because each step is at least 1, the
        // indices stay inside the bitmap.
        for (float f1 = 0; f1 < w; f1+=scaleW) {
            for (float f2 = 0; f2 < h; f2+=scaleH) {
                final int color = bmp.getPixel((int)f1, (int)f2);
                sumA += Color.alpha(color);
                sumR += Color.red(color);
                sumG += Color.green(color);
                sumB += Color.blue(color);
                ++count;
            }
        }
        return Color.argb((int)(sumA / count), (int)(sumR / count), (int)(sumG / count), (int)(sumB / count));
    }

	private static void applyThemeColorTo(Bitmap bmpTo, Bitmap bmpFrom) {
		applyColor(bmpTo, bmpFrom, true);
	}

    /**
     * Spacing between sampled pixels along one axis: size/50, but never below 1, so small bitmaps
     * are read pixel by pixel. Example: 120 gives 2.4, and 30 gives 1.
     */
    private static float sampleStep(int size, int sampleCount) {
        final float step = size / 50.0F;
        return step < 1.0F ? 1.0F : step;
    }

	private static void applyAverageColorTo(Bitmap bmpTo, Bitmap bmpFrom) {
		applyColor(bmpTo, bmpFrom, false);
	}

	/**
	 * Maps an HSV triple to the palette with the same ranges, returning as soon as one matches; a
	 * null array gives TRANSPARENT.
	 */
	private static int hsvToThemeColor(float[] hsv) {
		if (hsv != null) {
			float h = hsv[0];
			float s = hsv[1];
			float v = hsv[2];
			if ((h >= 0 && h <= 20 || h > 340 && h <= 360) && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
				return Color.parseColor("#d2314c");
			} else if (h > 20 && h <= 40 && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
				return  Color.parseColor("#e27628");
			} else if (h > 40 && h <= 62 && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
				return  Color.parseColor("#f1af22");
			} else if (h > 62 && h <= 160 && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
				return Color.parseColor("#5fbb2d");
			} else if (h > 160 && h <= 178 && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
				return Color.parseColor("#34acb0");
			} else if (h > 178 && h <= 250 && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
				return  Color.parseColor("#477bc1");
			} else if (h > 250 && h <= 340 && s >= 0.1 && s <= 1 && v >= 0.2 && v < 0.99) {
				return  Color.parseColor("#9c4dff");
			} else if (s >= 0 && s < 0.1 && v > 0.99 && v <= 1) {
				return  Color.parseColor("#181818");
			} else if (s >= 0 && s < 0.1 && v >= 0 && v <= 0.99 || v < 0.2) {
				return  Color.parseColor("#ffffff");
			} else {
				return  Color.HSVToColor(hsv);
			}
		}
		return Color.TRANSPARENT;
	}

}
