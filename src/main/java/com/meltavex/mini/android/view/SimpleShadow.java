package com.meltavex.mini.android.view;

/**
 * A flat shadow along one edge of a split view: bands of solid colour, sizes[i] pixels of
 * colors[i] each, from the edge outwards. size is the total width of the bands.
 */
public class SimpleShadow {
    public final int[] sizes;
    public final int[] colors;
    public final int size;

    private SimpleShadow(int[] sizes, int[] colors) {
        this.sizes = sizes;
        this.colors = colors;
        int total = 0;
        for (int s : sizes) {
            total += s;
        }
        this.size = total;
    }

    /** sizes and colors pair up by index. */
    public static SimpleShadow create(int[] sizes, int[] colors) {
        return new SimpleShadow(sizes, colors);
    }
}
