package com.meltavex.library.gif;

/**
 * Colour quantizer for GIF frames: a self-organising map of 256 colour cells is trained on the
 * pixels (every sample-th one), so the cells settle on the colours the image uses most. Pixels
 * are given and mapped as (b, g, r) triples, and getColorMap returns the cells in that order.
 */
public class NeuQuant {
    private static final int NET_SIZE = 256;
    private static final int CYCLES = 100;
    private static final double INIT_ALPHA = 1.0;
    private static final int INIT_RADIUS = NET_SIZE / 8;

    private final byte[] pixels;
    private final int length;
    private final int sample;
    /**
     * Cell colours (b, g, r) while training, as doubles.
     */
    private final double[][] network = new double[NET_SIZE][3];
    /**
     * Rounded cell colours after unbias.
     */
    private final int[][] colors = new int[NET_SIZE][3];
    /**
     * Cell indices sorted by green, and the first sorted position of each green value.
     */
    private final int[] byGreen = new int[NET_SIZE];
    private final int[] greenStart = new int[257];

    /**
     * @param pixels b, g, r bytes of the image
     * @param length number of bytes used
     * @param sample 1 trains on every pixel, higher values on every sample-th (faster, rougher)
     */
    public NeuQuant(byte[] pixels, int length, int sample) {
        this.pixels = pixels;
        this.length = length;
        this.sample = Math.max(1, Math.min(30, sample));
        for (int i = 0; i < NET_SIZE; i++) {
            double v = i * 255.0 / (NET_SIZE - 1);
            network[i][0] = v;
            network[i][1] = v;
            network[i][2] = v;
        }
    }

    /**
     * Trains the cells: each sampled pixel pulls its closest cell, and less strongly the cells
     * next to it, toward its colour; the pull and the neighbourhood shrink as training goes on.
     */
    public void learn() {
        int pixelCount = length / 3;
        if (pixelCount == 0) {
            return;
        }
        int samples = Math.max(1, pixelCount / sample);
        int perCycle = Math.max(1, samples / CYCLES);
        // A step prime to the pixel count visits the pixels spread over the image.
        int step = pickStep(pixelCount);
        int position = 0;
        double alpha = INIT_ALPHA;
        double radius = INIT_RADIUS;
        for (int i = 0; i < samples; i++) {
            int offset = position * 3;
            double b = pixels[offset] & 0xff;
            double g = pixels[offset + 1] & 0xff;
            double r = pixels[offset + 2] & 0xff;
            int best = closest(b, g, r);
            move(best, b, g, r, alpha * 0.1);
            int rad = (int) radius;
            for (int j = 1; j <= rad; j++) {
                double pull = alpha * 0.1 * (1.0 - (double) (j * j) / ((rad + 1) * (rad + 1)));
                if (best - j >= 0) {
                    move(best - j, b, g, r, pull);
                }
                if (best + j < NET_SIZE) {
                    move(best + j, b, g, r, pull);
                }
            }
            position = (position + step) % pixelCount;
            if ((i + 1) % perCycle == 0) {
                alpha -= alpha / 30.0;
                radius -= radius / 30.0;
            }
        }
    }

    private static int pickStep(int pixelCount) {
        int[] primes = {499, 491, 487, 503};
        for (int prime : primes) {
            if (pixelCount % prime != 0) {
                return prime % Math.max(pixelCount, 1) == 0 ? 1 : prime;
            }
        }
        return 1;
    }

    private void move(int cell, double b, double g, double r, double amount) {
        network[cell][0] += (b - network[cell][0]) * amount;
        network[cell][1] += (g - network[cell][1]) * amount;
        network[cell][2] += (r - network[cell][2]) * amount;
    }

    private int closest(double b, double g, double r) {
        int best = 0;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < NET_SIZE; i++) {
            double db = network[i][0] - b;
            double dg = network[i][1] - g;
            double dr = network[i][2] - r;
            double distance = db * db + dg * dg + dr * dr;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    /**
     * Rounds the trained cells to byte colours.
     */
    public void unbias() {
        for (int i = 0; i < NET_SIZE; i++) {
            for (int c = 0; c < 3; c++) {
                colors[i][c] = (int) Math.max(0, Math.min(255, Math.round(network[i][c])));
            }
        }
    }

    /**
     * Sorts the cells by green so map can start its search near the pixel's green value.
     */
    public void buildIndex() {
        Integer[] order = new Integer[NET_SIZE];
        for (int i = 0; i < NET_SIZE; i++) {
            order[i] = i;
        }
        java.util.Arrays.sort(order, new java.util.Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return colors[a][1] - colors[b][1];
            }
        });
        int k = 0;
        for (int green = 0; green <= 256; green++) {
            while (k < NET_SIZE && colors[order[k]][1] < green) {
                k++;
            }
            greenStart[green] = k;
        }
        for (int i = 0; i < NET_SIZE; i++) {
            byGreen[i] = order[i];
        }
    }

    /**
     * The 256 colours as b, g, r bytes, cell by cell.
     */
    public byte[] getColorMap() {
        byte[] map = new byte[NET_SIZE * 3];
        for (int i = 0; i < NET_SIZE; i++) {
            map[i * 3] = (byte) colors[i][0];
            map[i * 3 + 1] = (byte) colors[i][1];
            map[i * 3 + 2] = (byte) colors[i][2];
        }
        return map;
    }

    /**
     * Index of the colour closest to (b, g, r). Searches outward from the pixel's green value and
     * stops once the green gap alone exceeds the best distance found.
     */
    public int map(int b, int g, int r) {
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        int start = greenStart[Math.max(0, Math.min(255, g))];
        int up = start;
        int down = start - 1;
        while (up < NET_SIZE || down >= 0) {
            if (up < NET_SIZE) {
                int cell = byGreen[up];
                int dg = colors[cell][1] - g;
                if (dg * dg >= bestDistance) {
                    up = NET_SIZE;
                } else {
                    int distance = distance(cell, b, g, r);
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = cell;
                    }
                    up++;
                }
            }
            if (down >= 0) {
                int cell = byGreen[down];
                int dg = g - colors[cell][1];
                if (dg * dg >= bestDistance) {
                    down = -1;
                } else {
                    int distance = distance(cell, b, g, r);
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = cell;
                    }
                    down--;
                }
            }
        }
        return best;
    }

    private int distance(int cell, int b, int g, int r) {
        int db = colors[cell][0] - b;
        int dg = colors[cell][1] - g;
        int dr = colors[cell][2] - r;
        return db * db + dg * dg + dr * dr;
    }
}
