package com.meltavex.mini.android.video.edit;

import android.graphics.Bitmap;

/**
 * Area-averaging downscaler: each destination pixel is the alpha-weighted average of the source
 * area it covers.
 */
public class AreaAveragingScale {
    private float redSums[], greenSums[], blueSums[], alphaSums[];
    private int   srcWidth, srcHeight;
    private int targetWidth, targetHeight;
    private int[] pixels;


    public AreaAveragingScale(Bitmap src) {
        srcWidth = src.getWidth();
        srcHeight = src.getHeight();

        // Row-major ARGB copy of the source; index = y * srcWidth + x.
        pixels = new int[srcWidth * srcHeight];
        src.getPixels(pixels, 0, srcWidth, 0, 0, srcWidth, srcHeight);

        for (int y = 0; y < srcHeight; y++) {
            for (int x = 0; x < srcWidth; x++) {
                int index = y * srcWidth + x;
                int r = (pixels[index] >> 16) & 0xff;
                int g = (pixels[index] >> 8) & 0xff;
                int b = pixels[index] & 0xff;
                int a = (pixels[index] >> 24) & 0xff;
                pixels[index] = (a << 24) | (r << 16) | (g << 8) | b;
            }
        }
    }

    private void scaleRows(int dstOffset, int srcWidth, int srcRows, Bitmap dst) {
        int     r            = 0,            // current source row
                destRow      = 0,            // current destination row
                destRowsLeft = targetHeight, // destination rows remaining for the current source row
                destRowSpan  = 0;            // rows still to be added to the current sums

        while (r < srcRows + 0) {

            // still some destination row left?
            if (destRowSpan == 0) {
                // zero arrays for new row
                for (int c=0; c<targetWidth; c++) {
                    alphaSums[c] = redSums[c] = greenSums[c] = blueSums[c] = 0.0f;
                }
                // reset row span
                destRowSpan = srcHeight;
            }

            // determine rows included in current calculation
            int sumDestRowSpan = (destRowsLeft < destRowSpan) ? destRowsLeft : destRowSpan;

            int     destColsLeft   = this.srcWidth,
                    sourceColsLeft = 0,
                    destCol        = 0;
            float   a = 0.0f, rr = 0.0f, gg = 0.0f, bb = 0.0f, // source color values
                    factor;                                    // scaling factor
            int tempWidth;
            for (int c=0; c<srcWidth;)  {
                // does current source pixel have width left?
                if (sourceColsLeft == 0)  {
                    sourceColsLeft = targetWidth;

                    // retrieve source color components
                    a  = (pixels[this.srcWidth * r + c] & 0xff000000) >>> 24;
                    rr = (pixels[this.srcWidth * r + c] & 0x00ff0000) >>> 16;
                    gg = (pixels[this.srcWidth * r + c] & 0x0000ff00) >>> 8;
                    bb =  pixels[this.srcWidth * r + c] & 0x000000ff;

                    // premultiply source color values by alpha
                    if (a != 255.0f) {
                        factor = a / 255.0f;
                        rr *= factor;
                        gg *= factor;
                        bb *= factor;
                    }
                }

                tempWidth = (sourceColsLeft < destColsLeft) ? sourceColsLeft : destColsLeft;
                factor = (float) tempWidth * sumDestRowSpan;

                // add new source-destination color sums to any already calculated
                alphaSums[destCol] += factor * a;
                redSums[destCol]   += factor * rr;
                greenSums[destCol] += factor * gg;
                blueSums[destCol]  += factor * bb;

                sourceColsLeft -= tempWidth;
                if (sourceColsLeft == 0)  {
                    c++;  // advance source column
                }

                destColsLeft -= tempWidth;
                if (destColsLeft == 0) {
                    destCol++;                 // slide destination column
                    // reset number of source columns in calculation
                    destColsLeft = this.srcWidth;
                }
            }

            // reduce destination row span (0 means destination row is complete)
            destRowSpan -= sumDestRowSpan;

            if (destRowSpan == 0) {
                do {
                    float divisor = (float) this.srcWidth * srcHeight, argb;
                    int alpha, rrr, ggg, bbb;
                    for (int i=0; i<this.srcWidth; i++) {
                        argb = Math.round(alphaSums[i] / divisor);
                        if (argb <= 0) {
                            alpha = 0;
                            argb = divisor;
                        } else if (argb >= 255) {
                            alpha = 255;
                            argb = divisor;
                        } else {
                            alpha = Math.round(argb);
                            argb = alphaSums[i] / 255;
                        }
                        rrr = Math.round(redSums[i]   / argb);
                        ggg = Math.round(greenSums[i] / argb);
                        bbb = Math.round(blueSums[i]  / argb);
                        rrr = rrr<0 ? 0 : rrr<=255 ? rrr : 255;
                        ggg = ggg<0 ? 0 : ggg<=255 ? ggg : 255;
                        bbb = bbb<0 ? 0 : bbb<=255 ? bbb : 255;
                        pixels[this.srcWidth * destRow + i] = (alpha << 24) + (rrr << 16) + (ggg << 8) + bbb;
                        if(i<targetWidth && destRow<targetHeight)
                            dst.setPixel(i, destRow, pixels[this.srcWidth * destRow + i]);
                    }

                    ++destRow;                 // advance destination row
                    destRowsLeft -= sumDestRowSpan;  // decrease rows left to process
                } while (destRowsLeft >= sumDestRowSpan && sumDestRowSpan == srcHeight);
            } else {
                destRowsLeft -= sumDestRowSpan;
            }

            // have we reached end of destination row?
            if (destRowsLeft == 0) {
                destRowsLeft = targetHeight;

                // advance source row
                r++;
            }
        }

    }


    private void putArgbPixel(Bitmap dst, int c, int destRow,int r,int g,int b,int a){
        pixels[srcWidth  * destRow + c] = (a << 24) + (r << 16) + (g << 8) + b;
        if(c<targetWidth && destRow<targetHeight)
            dst.setPixel(c, destRow, pixels[srcWidth * destRow + c]);
    }

    private void averageRow(int destRow, Bitmap dst) {
        float divisor = (float) srcWidth * srcHeight, argb;
        int alpha, rrr, ggg, bbb;
        for (int i=0; i<srcWidth; i++) {
            argb = Math.round(alphaSums[i] / divisor);
            if (argb <= 0) {
                alpha = 0;
                argb = divisor;
            } else if (argb >= 255) {
                alpha = 255;
                argb = divisor;
            } else {
                alpha = Math.round(argb);
                argb = alphaSums[i] / 255;
            }
            rrr = Math.round(redSums[i]   / argb);
            ggg = Math.round(greenSums[i] / argb);
            bbb = Math.round(blueSums[i]  / argb);
            rrr = rrr<0 ? 0 : rrr<=255 ? rrr : 255;
            ggg = ggg<0 ? 0 : ggg<=255 ? ggg : 255;
            bbb = bbb<0 ? 0 : bbb<=255 ? bbb : 255;
            pixels[srcWidth * destRow + i] = (alpha << 24) + (rrr << 16) + (ggg << 8) + bbb;
            if(i<targetWidth && destRow<targetHeight)
                dst.setPixel(i, destRow, pixels[srcWidth * destRow + i]);
        }
    }


    private int alphaAt(int x, int y) {
        return (pixels[y * srcWidth + x] & 0xff000000) >>> 24;
    }

    private int redAt(int x, int y) {
        return (pixels[y * srcWidth + x] & 0x00ff0000) >>> 16;
    }

    private int greenAt(int x, int y) {
        return (pixels[y * srcWidth + x] & 0x0000ff00) >>> 8;
    }

    private int blueAt(int x, int y) {
        return (pixels[y * srcWidth + x] & 0x000000ff);
    }

    /**
     * destWidth and destHeight must be positive, since createBitmap rejects zero, and must not
     * exceed the source size. The sums arrays have srcWidth entries, and results are written only
     * to the returned bitmap.
     */
    public final Bitmap createScaledBitmap(int destWidth, int destHeight) {
        targetWidth = destWidth;
        targetHeight = destHeight;

        redSums   = new float[srcWidth];
        greenSums = new float[srcWidth];
        blueSums  = new float[srcWidth];
        alphaSums = new float[srcWidth];

        // Widths are measured in units where a source pixel is targetWidth wide and a destination
        // pixel srcWidth wide, so both rows total srcWidth * targetWidth. Example, 4 to 3: a
        // source pixel is 3 units and a destination pixel 4, so column 0 takes all of source 0 and
        // 1 unit of source 1.
        Bitmap dest = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);

        int srcRows = srcHeight, srcCols = srcWidth;

        int     sourceRow    = 0,             // current source row
                destRow      = 0,             // current destination row
                destRowsLeft = targetHeight,  // destination rows remaining for the current source row
                destRowSpan  = 0;             // rows still to be added to the current sums

        // Heights use the same units: a source row is targetHeight tall and a destination row
        // srcHeight tall. With 4 rows to 3, destination row 0 takes all of source row 0 and 1 unit
        // of source row 1.
        while (sourceRow < srcRows + 0) {

            // still some destination row left?
            if (destRowSpan == 0) {
                // zero arrays for new row
                for (int destCol=0; destCol<targetWidth; destCol++) {
                    alphaSums[destCol] = redSums[destCol] = greenSums[destCol] = blueSums[destCol] = 0.0f;
                }
                // reset row span
                destRowSpan = srcHeight;
            }

            // determine rows included in current calculation
            int sumDestRowSpan = (destRowsLeft < destRowSpan) ? destRowsLeft : destRowSpan;

            int     destColsLeft   = srcWidth,
                    sourceColsLeft = 0,
                    destCol        = 0;
            float   a = 0.0f, rr = 0.0f, gg = 0.0f, bb = 0.0f, // source color values
                    factor;                                    // scaling factor
            int tempWidth;
            // The loop ends when every source column is used up; by then all srcWidth *
            // targetWidth units are consumed and destCol has reached targetWidth.
            for (int c=0; c<srcCols;)  {
                // does current source pixel have width left?
                if (sourceColsLeft == 0)  {
                    sourceColsLeft = targetWidth;

                    // retrieve source color components
                    a  = (pixels[srcWidth * sourceRow + c] & 0xff000000) >>> 24;
                    rr = (pixels[srcWidth * sourceRow + c] & 0x00ff0000) >>> 16;
                    gg = (pixels[srcWidth * sourceRow + c] & 0x0000ff00) >>> 8;
                    bb =  pixels[srcWidth * sourceRow + c] & 0x000000ff;

                    // premultiply source color values by alpha
                    if (a != 255.0f) {
                        factor = a / 255.0f;
                        rr *= factor;
                        gg *= factor;
                        bb *= factor;
                    }
                }

                tempWidth = (sourceColsLeft < destColsLeft) ? sourceColsLeft : destColsLeft;
                // Weight = horizontal overlap times vertical overlap, in the units above.
                factor = (float) tempWidth * sumDestRowSpan;

                // add new source-destination color sums to any already calculated
                alphaSums[destCol] += factor * a;
                redSums[destCol]   += factor * rr;
                greenSums[destCol] += factor * gg;
                blueSums[destCol]  += factor * bb;

                sourceColsLeft -= tempWidth;

                if (sourceColsLeft == 0)  {
                    c++;  // advance source column
                }

                destColsLeft -= tempWidth;
                if (destColsLeft == 0) {
                    destCol++;                 // slide destination column
                    // reset number of source columns in calculation
                    destColsLeft = srcWidth;
                }
            }

            // reduce destination row span (0 means destination row is complete)
            destRowSpan -= sumDestRowSpan;

            // The destination row is complete once srcHeight units are summed.
            if (destRowSpan == 0) {
                // The loop repeats only when one source row covered the whole destination row
                // (sumDestRowSpan == srcHeight), writing the same sums to the next row.
                do {
                    // One destination pixel covers srcWidth * srcHeight units, so dividing by it
                    // gives the mean.
                    float divisor = (float) srcWidth * srcHeight, argb;
                    int alpha, rrr, ggg, bbb;
                    for (int i=0; i<srcWidth; i++) {
                        argb = Math.round(alphaSums[i] / divisor);
                        if (argb <= 0) {
                            alpha = 0;
                            argb = divisor;
                        } else if (argb >= 255) {
                            alpha = 255;
                            argb = divisor;
                        } else {
                            // Partial alpha divides colour by the summed alpha / 255, which undoes
                            // the premultiply. Example: half opaque red and half fully transparent
                            // gives alpha 128 and red 255, not 128.
                            alpha = Math.round(argb);
                            argb = alphaSums[i] / 255;
                        }
                        rrr = Math.round(redSums[i]   / argb);
                        ggg = Math.round(greenSums[i] / argb);
                        bbb = Math.round(blueSums[i]  / argb);
                        rrr = rrr<0 ? 0 : rrr<=255 ? rrr : 255;
                        ggg = ggg<0 ? 0 : ggg<=255 ? ggg : 255;
                        bbb = bbb<0 ? 0 : bbb<=255 ? bbb : 255;
                        // The result goes only to dest, so pixels keeps the source for later calls.
                        int color = (alpha << 24) + (rrr << 16) + (ggg << 8) + bbb;
                        // Only the first targetWidth sums are filled; this check keeps setPixel
                        // inside the bitmap.
                        if(i<targetWidth && destRow<targetHeight)
                            dest.setPixel(i, destRow, color);
                    }

                    ++destRow;                 // advance destination row
                    destRowsLeft -= sumDestRowSpan;  // decrease rows left to process
                } while (destRowsLeft >= sumDestRowSpan && sumDestRowSpan == srcHeight);
            } else {
                destRowsLeft -= sumDestRowSpan;
            }

            // have we reached end of destination row?
            if (destRowsLeft == 0) {
                // A source row is finished once its targetHeight units are spent, and the next row
                // starts with its full height.
                destRowsLeft = targetHeight;

                // advance source row
                sourceRow++;
            }
        }
        return dest;
    }
}
