package com.meltavex.filter.gpuimage.SmearFilter;

/**
 * Brush kinds of a smear stroke; DaubFilter maps them to the native brush codes 1..6.
 */
public enum SlidePiece$SlideType {
    Eraser,
    OilPaintPen,
    Gingham,
    Gingham2,
    Splash,
    Mosaic
}
