/*
 * Builds GPU filter chains for short video styles and a two-stage Gaussian blur, and can run a
 * native face filter over a bitmap. createFilter picks a style from the filter type and fills a
 * list of stages, which it wraps in a GPUImageFilterGroupNewBlend. Each styled chain ends with a
 * 0.4 sharpen, then a white border only when whiteSideFlag is 0 or 1. createBlurFilter returns a
 * group whose first two members are blur filters, and setBlurSize casts to exactly that layout.
 * The instance methods share inputBitmap, outputBitmap and argbInputBitmap, and setInputBitmap
 * must run before applyFaceFilter reads the input.
 */
package com.meltavex.filter.gpuimage.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.filter.gpuimage.GPUImageFilterGroupNewBlend;
import com.meltavex.filter.gpuimage.GPUImageFilterNew;
import com.meltavex.filter.gpuimage.GPUImageFilterNewBlend;
import com.meltavex.filter.gpuimage.GPUImageGaussianBlurVer2Filter;
import com.meltavex.filter.gpuimage.GPUImageGrayscaleFilter;
import com.meltavex.filter.gpuimage.GPUImageNativeLibrary;
import com.meltavex.filter.gpuimage.GPUImageNaturalSaturationFilter;
import com.meltavex.filter.gpuimage.GPUImageNormalBlendFilter;
import com.meltavex.filter.gpuimage.GPUImageSharpenFilter;
import com.meltavex.filter.gpuimage.GPUImageSoftLightAlphaBlendFilter;
import com.meltavex.filter.gpuimage.GPUImageToneCurveVer2Filter;
import com.meltavex.filter.gpuimage.GPUImageWhiteBorderFilter;
import com.meltavex.filter.gpuimage.R;
import com.meltavex.filter.gpuimage.custom.CompositeFilter;

import java.util.LinkedList;
import java.util.List;

public class ShortVideoFilter {

    private Bitmap inputBitmap;
    private Bitmap outputBitmap;
    private Bitmap argbInputBitmap; // 输入位图的ARGB8888格式的位图
    private static int mWidth, mHeight;
    private static boolean isReady = false;

    /**
     * Returns a group of two GPUImageGaussianBlurVer2Filter stages that differ only in the fifth
     * constructor argument, 0 for the first and 1 for the second. setBlurSize depends on these two
     * being at indices 0 and 1, so keep them first if stages are added.
     */
    public static GPUImageFilterNew createBlurFilter(int mBlurLevel, int sblurLevel, int mBlurRadius, float blurSize) {
        String model = Build.MODEL;
        List<GPUImageFilterNewBlend> blurFilters = new LinkedList<GPUImageFilterNewBlend>();
        GPUImageGaussianBlurVer2Filter guassianBlurFilter1 = new GPUImageGaussianBlurVer2Filter(16, 30.0f, 480, 480,
                0, 0.0f);
        blurFilters.add(guassianBlurFilter1);

        GPUImageGaussianBlurVer2Filter guassianBlurFilter2 = new GPUImageGaussianBlurVer2Filter(16, 30.0f, 480, 480,
                1, 0.0f);
        blurFilters.add(guassianBlurFilter2);

        GPUImageFilterGroupNewBlend guassianGroupFilter = new GPUImageFilterGroupNewBlend(
                blurFilters);
        return guassianGroupFilter;
    }

    /**
     * Returns a new filter for the given type: the five video styles get a grouped chain and
     * NORMAL gets a single GPUImageFilterNewBlend. Any other type falls through with mFilter still
     * null. The context must be non-null for the styled cases, because their curve files and
     * overlay drawables are loaded through it.
     */
    public static GPUImageFilterNew createFilter(FilterType filterType, boolean alphaIsHeader, int whiteSideFlag, float whiteSideWidth, Context context) {
        GPUImageFilterNew mFilter = null;
        String model = Build.MODEL;

        switch (filterType) {
            case NORMAL:
                mFilter = new GPUImageFilterNewBlend();
                break;
            // Sunny chain runs a tone curve from a raw curve file, natural saturation at 0.66,
            // sharpen, then the optional border. It is the only style with a saturation stage and
            // without an overlay drawable.
            case SUNNY_VIDEO:
                List<GPUImageFilterNewBlend> sunnyFilters = new LinkedList<GPUImageFilterNewBlend>();
                GPUImageToneCurveVer2Filter toneCurveFilter = new GPUImageToneCurveVer2Filter();
                // openRawResource throws Resources.NotFoundException when the id is not in the
                // package, so a missing curve file fails here, while the filter is being built.
                toneCurveFilter.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.v_sunny_color_curve));
                sunnyFilters.add(toneCurveFilter);
                GPUImageNaturalSaturationFilter saturationFilter = new GPUImageNaturalSaturationFilter();
                saturationFilter.setSaturation(0.66f);
                sunnyFilters.add(saturationFilter);
                GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
                sharpenFilter.setSharpness(0.4f);
                sunnyFilters.add(sharpenFilter);
                // A flag of 0 passes the width as the second border argument and 1 passes it as
                // the first, with 0.0f in the other slot. Any other value, such as 2 or -1, adds
                // no border stage. The same rule repeats in every styled case below.
                if (whiteSideFlag == 0) {
                    GPUImageWhiteBorderFilter whiteSideFilter = new GPUImageWhiteBorderFilter(0.0f, whiteSideWidth);
                    sunnyFilters.add(whiteSideFilter);
                } else if (whiteSideFlag == 1) {
                    GPUImageWhiteBorderFilter whiteSideFilter = new GPUImageWhiteBorderFilter(whiteSideWidth, 0.0f);
                    sunnyFilters.add(whiteSideFilter);
                }
                mFilter = new GPUImageFilterGroupNewBlend(sunnyFilters);
                break;
            // Past and Lomo chains start with a normal blend stage built from an overlay drawable,
            // then apply their own tone curve and the sharpen.
            case PAST_VIDEO:
                List<GPUImageFilterNewBlend> pastFilters = new LinkedList<GPUImageFilterNewBlend>();
                GPUImageNormalBlendFilter blendFilter3 = CompositeFilter.createBlendFilter(context, GPUImageNormalBlendFilter.class, R.drawable.v_pastoverlaymap30);
                pastFilters.add(blendFilter3);
                GPUImageToneCurveVer2Filter lomoColorCurveFilter3 = new GPUImageToneCurveVer2Filter();
                lomoColorCurveFilter3.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.v_past_color_curve5));
                pastFilters.add(lomoColorCurveFilter3);

                GPUImageSharpenFilter sharpenFilter3 = new GPUImageSharpenFilter();
                sharpenFilter3.setSharpness(0.4f);
                pastFilters.add(sharpenFilter3);
                if (whiteSideFlag == 0) {
                    GPUImageWhiteBorderFilter whiteSideFilter3 = new GPUImageWhiteBorderFilter(0.0f, whiteSideWidth);
                    pastFilters.add(whiteSideFilter3);
                } else if (whiteSideFlag == 1) {
                    GPUImageWhiteBorderFilter whiteSideFilter = new GPUImageWhiteBorderFilter(whiteSideWidth, 0.0f);
                    pastFilters.add(whiteSideFilter);
                }
                mFilter = new GPUImageFilterGroupNewBlend(pastFilters);
                break;
            // Black-and-white chain puts the grayscale stage ahead of its tone curve in the list.
            case BLACKWHITE_VIDEO:
                List<GPUImageFilterNewBlend> blackwhiteFilters = new LinkedList<GPUImageFilterNewBlend>();
                GPUImageGrayscaleFilter BWFilter2 = new GPUImageGrayscaleFilter();
                blackwhiteFilters.add(BWFilter2);
                GPUImageToneCurveVer2Filter lomoColorCurveFilter2 = new GPUImageToneCurveVer2Filter();
                lomoColorCurveFilter2.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.v_blackwhite_color_curve29));
                blackwhiteFilters.add(lomoColorCurveFilter2);

                GPUImageSharpenFilter sharpenFilter2 = new GPUImageSharpenFilter();
                sharpenFilter2.setSharpness(0.4f);
                blackwhiteFilters.add(sharpenFilter2);
                if (whiteSideFlag == 0) {
                    GPUImageWhiteBorderFilter whiteSideFilter2 = new GPUImageWhiteBorderFilter(0.0f, whiteSideWidth);
                    blackwhiteFilters.add(whiteSideFilter2);
                } else if (whiteSideFlag == 1) {
                    GPUImageWhiteBorderFilter whiteSideFilter = new GPUImageWhiteBorderFilter(whiteSideWidth, 0.0f);
                    blackwhiteFilters.add(whiteSideFilter);
                }
                mFilter = new GPUImageFilterGroupNewBlend(blackwhiteFilters);
                break;
            case LOMO_VIDEO:
                List<GPUImageFilterNewBlend> lomoFilters = new LinkedList<GPUImageFilterNewBlend>();
                GPUImageNormalBlendFilter blendFilter1 = CompositeFilter.createBlendFilter(context, GPUImageNormalBlendFilter.class, R.drawable.v_lomooverlaymap);

                lomoFilters.add(blendFilter1);
                GPUImageToneCurveVer2Filter lomoColorCurveFilter = new GPUImageToneCurveVer2Filter();
                lomoColorCurveFilter.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.v_lomo_color_curve14));
                lomoFilters.add(lomoColorCurveFilter);

                GPUImageSharpenFilter lomoSharpenFilter = new GPUImageSharpenFilter();
                lomoSharpenFilter.setSharpness(0.4f);
                lomoFilters.add(lomoSharpenFilter);
                if (whiteSideFlag == 0) {
                    GPUImageWhiteBorderFilter whiteSideFilter = new GPUImageWhiteBorderFilter(0.0f, whiteSideWidth);
                    lomoFilters.add(whiteSideFilter);
                } else if (whiteSideFlag == 1) {
                    GPUImageWhiteBorderFilter whiteSideFilter = new GPUImageWhiteBorderFilter(whiteSideWidth, 0.0f);
                    lomoFilters.add(whiteSideFilter);
                }
                mFilter = new GPUImageFilterGroupNewBlend(lomoFilters);
                break;
            // Film lists its tone curve before the soft-light overlay, while Smear below lists the
            // same two kinds of stage in the opposite order.
            case FILM_VIDEO:
                List<GPUImageFilterNewBlend> filmFilters = new LinkedList<GPUImageFilterNewBlend>();
                GPUImageToneCurveVer2Filter filmColorCurveFilter4 = new GPUImageToneCurveVer2Filter();
                filmColorCurveFilter4.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.v_film_color_curve2));
                filmFilters.add(filmColorCurveFilter4);
                GPUImageSoftLightAlphaBlendFilter blendFilter = CompositeFilter.createAlphaBlendFilter(context, GPUImageSoftLightAlphaBlendFilter.class, R.drawable.v_filmoverlaymap10, 1.0f);
                filmFilters.add(blendFilter);
                GPUImageSharpenFilter sharpenFilter1 = new GPUImageSharpenFilter();
                sharpenFilter1.setSharpness(0.4f);
                filmFilters.add(sharpenFilter1);
                if (whiteSideFlag == 0) {
                    GPUImageWhiteBorderFilter whiteSideFilter1 = new GPUImageWhiteBorderFilter(0.0f, whiteSideWidth);
                    filmFilters.add(whiteSideFilter1);
                } else if (whiteSideFlag == 1) {
                    GPUImageWhiteBorderFilter whiteSideFilter = new GPUImageWhiteBorderFilter(whiteSideWidth, 0.0f);
                    filmFilters.add(whiteSideFilter);
                }
                mFilter = new GPUImageFilterGroupNewBlend(filmFilters);
                break;
            case SMEAR_VIDEO:
                List<GPUImageFilterNewBlend> smearFilters = new LinkedList<GPUImageFilterNewBlend>();
                GPUImageSoftLightAlphaBlendFilter blendFilter5 = CompositeFilter.createAlphaBlendFilter(context, GPUImageSoftLightAlphaBlendFilter.class, R.drawable.v_smearoverlaymap, 1.0f);
                smearFilters.add(blendFilter5);
                GPUImageToneCurveVer2Filter smearColorCurveFilter5 = new GPUImageToneCurveVer2Filter();
                smearColorCurveFilter5.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.v_smear_color_curve4));
                smearFilters.add(smearColorCurveFilter5);

                GPUImageSharpenFilter sharpenFilter5 = new GPUImageSharpenFilter();
                sharpenFilter5.setSharpness(0.4f);
                smearFilters.add(sharpenFilter5);
                if (whiteSideFlag == 0) {
                    GPUImageWhiteBorderFilter whiteSideFilter5 = new GPUImageWhiteBorderFilter(0.0f, whiteSideWidth);
                    smearFilters.add(whiteSideFilter5);
                } else if (whiteSideFlag == 1) {
                    GPUImageWhiteBorderFilter whiteSideFilter = new GPUImageWhiteBorderFilter(whiteSideWidth, 0.0f);
                    smearFilters.add(whiteSideFilter);
                }
                mFilter = new GPUImageFilterGroupNewBlend(smearFilters);
                break;
        }
        // Every FilterType without a case above gets a plain GPUImageFilterNew here, so this
        // method never returns null.
        if (mFilter == null) {
            mFilter = new GPUImageFilterNew();
        }

        return mFilter;
    }

    /**
     * Precondition: blurFilter must be a GPUImageFilterGroupNewBlend whose first two filters are
     * GPUImageGaussianBlurVer2Filter, as createBlurFilter builds it. Anything else throws
     * ClassCastException, and a group with fewer than two filters throws
     * IndexOutOfBoundsException. The same object is returned, so calls can be chained.
     */
    public static GPUImageFilterNew setBlurSize(GPUImageFilterNew blurFilter, float blurSize) {
        List<GPUImageFilterNewBlend> filters = ((GPUImageFilterGroupNewBlend) blurFilter).getFilters();
        // Both blur stages receive the same size, and a third or later filter in the group is left
        // unchanged.
        for (int i = 0; i < 2; ++i) {
            ((GPUImageGaussianBlurVer2Filter) filters.get(i)).setBlurSize(blurSize);
        }
        return blurFilter;
    }


    /**
     * 用人脸滤镜处理输入位图
     */
    private Bitmap applyFaceFilter(int mBlurLevel) {
        // The output is always a fresh ARGB_8888 bitmap at the input's width and height, so the
        // native call never writes into the input. inputBitmap must be set first: if it is null,
        // this line throws NullPointerException.
        outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // The native call gets ARGB_8888 pixels in both bitmaps. Other configs, such as RGB_565,
        // are first copied to a mutable ARGB_8888 bitmap, while an ARGB_8888 input is used as is,
        // so argbInputBitmap may be the same object as inputBitmap.
        if (inputBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            argbInputBitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            argbInputBitmap = inputBitmap;
        }


        GPUImageNativeLibrary.faceFilter(argbInputBitmap, outputBitmap, mBlurLevel);

        return outputBitmap;
    }

    /**
     * @param inputBitmap
     * @return always true
     */
    private boolean setInputBitmap(Bitmap inputBitmap) {
        // Only the reference is stored, and the result is true even for null. A later
        // applyFaceFilter then fails on the null input.
        this.inputBitmap = inputBitmap;
        if (this.inputBitmap != null) {
            this.inputBitmap.getWidth();
            this.inputBitmap.getHeight();
        }
        return true;
    }
}
