/*
 * Routes a bitmap and a filter type to one of two rendering paths and returns the filtered bitmap,
 * serializing every call through one static lock shared by all instances. Types in the long case
 * list go to the GPUImageNew path, which receives the image, then a filter from
 * RRFilter.createNewFilter, and then renders. Every other type takes a filter from
 * RRFilter.createOldFilter on the GPUImageOld path, which is handed the bitmap at render time. The
 * constructor creates both renderers from the given context.
 */
package com.meltavex.filter.gpuimage.invoker;

import android.content.Context;
import android.graphics.Bitmap;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.filter.gpuimage.GPUImageNew;
import com.meltavex.filter.gpuimage.GPUImageOld;
import com.meltavex.filter.gpuimage.RRFilter;

public class GPUImageInvoker {
    private String TAG;
    private RRFilter rrFilter;
    private GPUImageOld oldFilter;
    private GPUImageNew newFilter;
    /**
     * Static, so every invoker synchronizes on the same monitor. It is created by the first
     * constructor call, before any applyFilter can run.
     */
    private static Object lock = null;

    public GPUImageInvoker(Context context) {
        if (lock == null) {
            lock = new Object();
        }
        new RRFilter(context);
        oldFilter = new GPUImageOld(context);
        newFilter = new GPUImageNew(context);
    }

    public final Bitmap applyFilter(Bitmap inputBitmap, FilterType filterType) {
        // The GPUImageNew path keeps the image between setImage and getBitmapWithFilterApplied.
        // Holding the lock for the whole switch stops another thread from swapping the image or
        // filter between those calls.
        synchronized (lock) {
            Bitmap resultBitmap = null;
            switch (filterType) {
                case FACE:
                case HDR:
                case CITYLIGHT:
                case DAWN:
                case FLEETINGTIME:
                case STARLIGHT:
                case HEFE:
                case YEARS:
                case MAYPAIR:
                case MOJITO:
                case MUMU:
                case INKWELL:
                case JUNO:
                case LARK:
                case RISE:
                case SHARPEN:
                case TIMEMACHINE:
                case BLACKWHITESTYLE:
                case XPROII:
                case COOLWARM:
                case MIRROR:
                case P100:
                case L100:
                case A100:
                case LIUSANGEN_JIAJIA:
                case MATUANZHANG:
                case QIUJIANIING:
                case KAICHENG:
                case R001:
                case R303:
                case C001:
                case C002:
                case C003:
                case C004:
                case C005:
                case C006:
                case R102:
                case R302:
                case R402:
                    newFilter.setImage(inputBitmap);
                    newFilter.setFilter(RRFilter.createNewFilter(filterType, inputBitmap, 0, false));
                    resultBitmap = newFilter.getBitmapWithFilterApplied();
                    break;
                default:
                    oldFilter.setFilter(RRFilter.createOldFilter(filterType));
                    resultBitmap = oldFilter.getBitmapWithFilterApplied(inputBitmap);
                    break;
            }

            return resultBitmap;
        }

    }
}
