/*
 * Blurs a bitmap with a stack blur: kernel weights rise linearly to the centre pixel and fall
 * again, so each output is a triangle-weighted average kept up with running sums instead of a loop
 * over the whole window. Both methods allocate whole-image scratch arrays and a division lookup
 * table on every call, and both return null for a non-positive radius. blur always works on a
 * mutable copy and also returns null when an index goes out of bounds, while blurInPlace can write
 * into the bitmap it is given.
 */
package com.meltavex.mini.android.live.util;

import android.graphics.Bitmap;

/**
 * Stack blur: a horizontal pass writes the blurred channels into separate arrays,
 * a vertical pass blurs those back into the pixels, keeping each pixel's alpha.
 */
public class FastBlur {
    // The flag is ignored here: the source bitmap is always copied.
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // Any ArrayIndexOutOfBoundsException from the passes becomes a null result; for example, a
        // zero-width bitmap makes the first row's window read pixels[-1].
        try {
            // The copy is mutable so that setPixels can write into it at the end; sentBitmap
            // itself is never written.
            Bitmap bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
            // A non-positive radius returns null rather than the copy, so callers must handle null
            // for radius 0.
            if (radius <= 0) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Scratch buffers of width*height: pixels holds the packed ARGB values, and red, green
            // and blue hold the horizontally blurred channels between the two passes.
            int pixelCount = width * height;
            int[] pixels = new int[pixelCount];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int lastColumn = width - 1;
            int lastRow = height - 1;
            // div is the window length, radius pixels on each side plus the centre; radius 2 gives
            // 5.
            int div = radius + radius + 1;
            int[] red = new int[pixelCount];
            int[] green = new int[pixelCount];
            int[] blue = new int[pixelCount];
            // Caches the clamped index of the pixel entering the window, per column in the
            // horizontal pass and per row in the vertical pass; it is sized to the larger side so
            // both passes can reuse it.
            int[] minIndices = new int[Math.max(width, height)];
            // Shift binds more loosely than addition, so halfDiv is (div+1)/2 = radius+1 and
            // divSum is (radius+1)^2, the total of the weights 1..radius+1..1. For radius 1 the
            // weights are 1, 2, 1, which sum to 4 = 2*2.
            int halfDiv = div + 1 >> 1;
            int divSum = halfDiv * halfDiv;
            // Entry s holds s/divSum, so each channel average is a lookup instead of a division. A
            // weighted sum never exceeds 255*divSum, which is below the length 256*divSum; radius
            // 1 gives 1024 entries and a largest sum of 1020.
            int divTableLength = divSum * 256;
            int[] divTable = new int[divTableLength];
            for (int i = 0; i < divTableLength; i++) {
                divTable[i] = i / divSum;
            }
            // Ring of div RGB triples holding the pixels now inside the window; it is refilled at
            // the start of every row and every column.
            int[][] stack = new int[div][3];
            int radiusPlusOne = radius + 1;
            // yi walks pixels in row-major order as the output index; yw is the offset where the
            // current row starts.
            int yi = 0;
            int yw = 0;
            for (int y = 0; y < height; y++) {
                int redSum = 0;
                int greenSum = 0;
                int blueSum = 0;
                int redInSum = 0;
                int redOutSum = 0;
                int greenInSum = 0;
                int greenOutSum = 0;
                int blueInSum = 0;
                int blueOutSum = 0;
                // Primes the window for x = 0: offsets left of the image clamp to column 0 and
                // offsets past the right edge clamp to the last column, so edge pixels repeat. The
                // weight is radius+1 at the centre and drops by one per step outward.
                for (int i = -radius; i <= radius; i++) {
                    int pixel = pixels[yi + Math.min(lastColumn, Math.max(i, 0))];
                    int[] entry = stack[i + radius];
                    entry[0] = (pixel & 0xff0000) >> 16;
                    entry[1] = (pixel & 0xff00) >> 8;
                    entry[2] = pixel & 0xff;
                    int weight = radiusPlusOne - Math.abs(i);
                    redSum += entry[0] * weight;
                    greenSum += entry[1] * weight;
                    blueSum += entry[2] * weight;
                    // outSum collects the centre and the left half, whose weights fall as the
                    // window moves right; inSum collects the right half, whose weights rise.
                    if (i > 0) {
                        redInSum += entry[0];
                        greenInSum += entry[1];
                        blueInSum += entry[2];
                    } else {
                        redOutSum += entry[0];
                        greenOutSum += entry[1];
                        blueOutSum += entry[2];
                    }
                }
                // stackPointer is the ring slot of the centre pixel.
                int stackPointer = radius;
                for (int x = 0; x < width; x++) {
                    // Each step emits the weighted sum as an average, then removes one weight from
                    // every left-half pixel. It evicts the oldest slot, loads the pixel radius+1
                    // to the right into that slot, and adds the right half's weights. Finally the
                    // new centre slot moves from the right half to the left half.
                    red[yi] = divTable[redSum];
                    green[yi] = divTable[greenSum];
                    blue[yi] = divTable[blueSum];
                    redSum -= redOutSum;
                    greenSum -= greenOutSum;
                    blueSum -= blueOutSum;
                    // This is the slot of the leftmost window pixel; adding div keeps the operand
                    // of % non-negative.
                    int[] entry = stack[(stackPointer - radius + div) % div];
                    redOutSum -= entry[0];
                    greenOutSum -= entry[1];
                    blueOutSum -= entry[2];
                    // Entering column indices are the same for every row, so they are computed
                    // only on row 0; near the right edge the clamp makes the last pixel re-enter.
                    if (y == 0) {
                        minIndices[x] = Math.min(x + radius + 1, lastColumn);
                    }
                    int pixel = pixels[yw + minIndices[x]];
                    entry[0] = (pixel & 0xff0000) >> 16;
                    entry[1] = (pixel & 0xff00) >> 8;
                    entry[2] = pixel & 0xff;
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                    redSum += redInSum;
                    greenSum += greenInSum;
                    blueSum += blueInSum;
                    stackPointer = (stackPointer + 1) % div;
                    entry = stack[stackPointer % div];
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                    redInSum -= entry[0];
                    greenInSum -= entry[1];
                    blueInSum -= entry[2];
                    yi++;
                }
                yw += width;
            }
            // The vertical pass slides the same kind of window down each column over the
            // horizontally blurred channels.
            for (int x = 0; x < width; x++) {
                int redSum = 0;
                int greenSum = 0;
                int blueSum = 0;
                int redInSum = 0;
                int redOutSum = 0;
                int greenInSum = 0;
                int greenOutSum = 0;
                int blueInSum = 0;
                int blueOutSum = 0;
                // yp is the row offset of window position i and starts radius rows above the top,
                // where Math.max clamps it to row 0. yp stops advancing at the last row, so a
                // column shorter than the window repeats its bottom pixel.
                int yp = -radius * width;
                for (int i = -radius; i <= radius; i++) {
                    int index = Math.max(0, yp) + x;
                    int[] entry = stack[i + radius];
                    entry[0] = red[index];
                    entry[1] = green[index];
                    entry[2] = blue[index];
                    int weight = radiusPlusOne - Math.abs(i);
                    redSum += red[index] * weight;
                    greenSum += green[index] * weight;
                    blueSum += blue[index] * weight;
                    if (i > 0) {
                        redInSum += entry[0];
                        greenInSum += entry[1];
                        blueInSum += entry[2];
                    } else {
                        redOutSum += entry[0];
                        greenOutSum += entry[1];
                        blueOutSum += entry[2];
                    }
                    if (i < lastRow) {
                        yp += width;
                    }
                }
                int stackPointer = radius;
                int index = x;
                for (int y = 0; y < height; y++) {
                    // The mask keeps the original alpha byte and replaces only the three colour
                    // bytes.
                    pixels[index] = pixels[index] & ~0xffffff | divTable[redSum] << 16 | divTable[greenSum] << 8 | divTable[blueSum];
                    redSum -= redOutSum;
                    greenSum -= greenOutSum;
                    blueSum -= blueOutSum;
                    int[] entry = stack[(stackPointer - radius + div) % div];
                    redOutSum -= entry[0];
                    greenOutSum -= entry[1];
                    blueOutSum -= entry[2];
                    // Row offsets of entering pixels are the same for every column, so they are
                    // filled while x is 0, overwriting the column indices the horizontal pass
                    // stored.
                    if (x == 0) {
                        minIndices[y] = Math.min(y + radiusPlusOne, lastRow) * width;
                    }
                    int source = minIndices[y] + x;
                    entry[0] = red[source];
                    entry[1] = green[source];
                    entry[2] = blue[source];
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                    redSum += redInSum;
                    greenSum += greenInSum;
                    blueSum += blueInSum;
                    stackPointer = (stackPointer + 1) % div;
                    entry = stack[stackPointer];
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                    redInSum -= entry[0];
                    greenInSum -= entry[1];
                    blueInSum -= entry[2];
                    index += width;
                }
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Runs the same two passes as blur but catches no exceptions. With canReuseInBitmap true it
     * writes into sentBitmap and returns that same object, so sentBitmap must be mutable for
     * setPixels to succeed; otherwise it blurs a mutable copy.
     */
    private static Bitmap blurInPlace(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        if (canReuseInBitmap) {
            bitmap = sentBitmap;
        } else {
            bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
        }
        // A copy may already have been made before this null return.
        if (radius <= 0) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int lastColumn = width - 1;
        int lastRow = height - 1;
        int div = radius + radius + 1;
        int[] red = new int[pixelCount];
        int[] green = new int[pixelCount];
        int[] blue = new int[pixelCount];
        int[] minIndices = new int[Math.max(width, height)];
        int halfDiv = div + 1 >> 1;
        int divSum = halfDiv * halfDiv;
        int divTableLength = divSum * 256;
        int[] divTable = new int[divTableLength];
        for (int i = 0; i < divTableLength; i++) {
            divTable[i] = i / divSum;
        }
        int[][] stack = new int[div][3];
        int radiusPlusOne = radius + 1;
        int yi = 0;
        int yw = 0;
        for (int y = 0; y < height; y++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            for (int i = -radius; i <= radius; i++) {
                int pixel = pixels[yi + Math.min(lastColumn, Math.max(i, 0))];
                int[] entry = stack[i + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int weight = radiusPlusOne - Math.abs(i);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                if (i > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                red[yi] = divTable[redSum];
                green[yi] = divTable[greenSum];
                blue[yi] = divTable[blueSum];
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                int[] entry = stack[(stackPointer - radius + div) % div];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                if (y == 0) {
                    minIndices[x] = Math.min(x + radius + 1, lastColumn);
                }
                int pixel = pixels[yw + minIndices[x]];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer = (stackPointer + 1) % div;
                entry = stack[stackPointer % div];
                redOutSum += entry[0];
                greenOutSum += entry[1];
                blueOutSum += entry[2];
                redInSum -= entry[0];
                greenInSum -= entry[1];
                blueInSum -= entry[2];
                yi++;
            }
            yw += width;
        }
        for (int x = 0; x < width; x++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int yp = -radius * width;
            for (int i = -radius; i <= radius; i++) {
                int index = Math.max(0, yp) + x;
                int[] entry = stack[i + radius];
                entry[0] = red[index];
                entry[1] = green[index];
                entry[2] = blue[index];
                int weight = radiusPlusOne - Math.abs(i);
                redSum += red[index] * weight;
                greenSum += green[index] * weight;
                blueSum += blue[index] * weight;
                if (i > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                if (i < lastRow) {
                    yp += width;
                }
            }
            int index = x;
            int stackPointer = radius;
            for (int y = 0; y < height; y++) {
                pixels[index] = pixels[index] & ~0xffffff | divTable[redSum] << 16 | divTable[greenSum] << 8 | divTable[blueSum];
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                int[] entry = stack[(stackPointer - radius + div) % div];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                if (x == 0) {
                    minIndices[y] = Math.min(y + radiusPlusOne, lastRow) * width;
                }
                int source = minIndices[y] + x;
                entry[0] = red[source];
                entry[1] = green[source];
                entry[2] = blue[source];
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer++;
                stackPointer %= div;
                entry = stack[stackPointer];
                redOutSum += entry[0];
                greenOutSum += entry[1];
                blueOutSum += entry[2];
                redInSum -= entry[0];
                greenInSum -= entry[1];
                blueInSum -= entry[2];
                index += width;
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
