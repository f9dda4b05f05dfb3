/*
 * Builds GPU filter chains for camera video frames. createFilter first writes the rotation and
 * vertical flip into the GPUImageTuningParameter singleton, then turns a FilterType into an
 * ordered list of GPUImageFilterNewBlend stages and wraps that list in a
 * GPUImageFilterGroupNewBlend. Most types are fixed recipes of tone curves, brightness, contrast,
 * saturation and image blends, usually ending with a sharpen, and blend stages name earlier list
 * entries as their inputs, so the list works as a small graph rather than a plain chain. Sticker,
 * bottom and hat overlays are appended afterwards from shared preferences and tuning state. The
 * static mWidth and mHeight, stored by setBitmapAndSize, size the stages of several types and of
 * the fine-tune rotation, so a size must be stored before those are built. A separate static path
 * builds old-style GPUImageFilterOld groups, and a native call applies a face filter to the stored
 * bitmap.
 */
package com.meltavex.filter.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Build;
import android.text.TextUtils;

import com.meltavex.filter.gpuimage.FaceBeautyFilter.GPUImageBeautyDenoiseFilter;
import com.meltavex.filter.gpuimage.FaceBeautyFilter.GPUImageDilationFilter;
import com.meltavex.filter.gpuimage.FaceBeautyFilter.GPUImageErosionFilter;
import com.meltavex.filter.gpuimage.FaceBeautyFilter.RCGPUImageDermabrasionFilter;
import com.meltavex.filter.gpuimage.FaceBeautyFilter.RCGPUImageDermabrasionSimpleFilter;
import com.meltavex.filter.gpuimage.FaceBeautyFilter.RCGPUImageSelectFaceColorFilter;
import com.meltavex.filter.gpuimage.FaceBeautyFilter.RCStillImageFilter;
import com.meltavex.filter.gpuimage.custom.CompositeFilter;
import com.meltavex.filter.gpuimage.custom.GPUImage1977Filter;
import com.meltavex.filter.gpuimage.custom.GPUImageAmaroFilter;
import com.meltavex.filter.gpuimage.custom.GPUImageColorBalanceKeepBrightnessFilter;
import com.meltavex.filter.gpuimage.custom.GPUImageCoolWarmFilter;
import com.meltavex.filter.gpuimage.custom.GPUImageEarlyBird1Filter;
import com.meltavex.filter.gpuimage.custom.GPUImageEarlyBirdFilter;
import com.meltavex.filter.gpuimage.custom.GPUImageEarlyBirdFilter2;
import com.meltavex.filter.gpuimage.custom.GPUImageHefeFilter;
import com.meltavex.filter.gpuimage.custom.GPUImageHudson1Filter;
import com.meltavex.filter.gpuimage.custom.GPUImageHudsonFilter;
import com.meltavex.filter.gpuimage.custom.GPUImageInsFineTuneFilter;
import com.meltavex.filter.gpuimage.custom.GPUImageLineMapFilter;
import com.meltavex.filter.gpuimage.custom.GPUImageLofiFilter;
import com.meltavex.filter.gpuimage.custom.GPUImageMayPairFilter;
import com.meltavex.filter.gpuimage.custom.GPUImageNashvilleFilter;
import com.meltavex.filter.gpuimage.custom.GPUImageRiseFilter;
import com.meltavex.filter.gpuimage.custom.GPUImageSutroFilter;
import com.meltavex.filter.gpuimage.custom.GPUImageToastorFilter;
import com.meltavex.filter.gpuimage.custom.GPUImageToastorFilter2;
import com.meltavex.filter.gpuimage.custom.GPUImageValenciaFilter;
import com.meltavex.filter.gpuimage.custom.GPUImageWaldenFilter;
import com.meltavex.filter.gpuimage.custom.GPUImageYMapFilter;
import com.meltavex.filter.gpuimage.util.CameraSharedPreferences;
import com.meltavex.filter.gpuimage.util.PhoneDeviceHelper;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * One instance per process is reached through getInstance. Its instance fields hold the context
 * and the bitmaps used by runFaceFilter. The frame size and the instance pointer are static, so
 * the static builders (buildFineTuneGroup, addTiltShiftBlur, createLegacyFilter) can use them
 * without an instance.
 */
public class RRFilterForVideo {
    @SuppressWarnings("unused")
	private static final String TAG = RRFilterForVideo.class.getSimpleName();

    /**
     * Context kept from the call to getInstance that created the instance. Every raw stream,
     * drawable decode, asset load and shared-preference read in the builders goes through it, so
     * the object lives as long as the singleton does.
     */
    private Context mContext;
    private WeakReference<Bitmap> mBitmapRef;
    /**
     * Replaced on every runFaceFilter call by a newly allocated ARGB_8888 bitmap the size of
     * mBitmap. The native face filter writes its result into it, and runFaceFilter returns it.
     */
    private Bitmap mOutputBitmap;
    /**
     * Holds either a new ARGB_8888 copy of mBitmap or mBitmap itself. runFaceFilter chooses
     * between the two from mBitmap's config just before the native call.
     */
    private Bitmap mConvertedBitmap;
    /**
     * Source image for runFaceFilter. Both setBitmap and setBitmapAndSize assign it, but only
     * setBitmapAndSize also refreshes the static width and height.
     */
    private Bitmap mBitmap;
    private GPUImageOld mGpuImage;
    /**
     * Volatile so that the double-checked locking in getInstance hands a fully constructed object
     * to threads that read the field without taking the lock.
     */
    private static volatile RRFilterForVideo sInstance;
    private static boolean sEnabled;
    /**
     * Static and shared by createFilter and the static builders. It is 0 until setBitmapAndSize
     * runs. FACE, CARTOONSKETCH, MOSAIC and DERMABRASION_SIMPLIFIED read it, as do the fine-tune
     * rotation and the tilt-shift blurs.
     */
    private static int mWidth;
    /**
     * Height counterpart of mWidth. It is set in the same call and read by the same stages.
     */
    private static int mHeight;

    /**
     * Private, so instances come only from getInstance. The context given here is used for every
     * resource lookup that follows.
     */
    private RRFilterForVideo(Context context) {
        mContext = context;
        new GPUImageOld(mContext);
    }

    /**
     * Double-checked locking. The first null test keeps later calls free of the lock. The second
     * test, inside the lock, stops two threads that both saw null from each building an instance.
     * Only the call that creates the instance uses its context argument; later callers get the
     * existing object with its first context.
     */
    public static RRFilterForVideo getInstance(Context context) {
        if (sInstance == null) {
            synchronized (RRFilterForVideo.class) {
                if (sInstance == null) {
                    sInstance = new RRFilterForVideo(context);
                }
            }
        }

        return sInstance;
    }

    /**
     * Returns a new group for every call, and the group owns freshly created stages. The bitmap
     * argument is read only by CARTOONSKY, which needs it non-null for its size and average
     * brightness. A null filterType makes the enum switch throw NullPointerException before any
     * stage is built. The tuning singleton is updated before the switch, so any stage that reads
     * it sees the current rotation and flip.
     */
    public final GPUImageFilterNew createFilter(FilterType filterType, Bitmap bitmap, int rotation, boolean isFlipHorizontal, boolean isFlipVertical) {
        new StringBuilder("rotation : ").append(rotation);
        new StringBuilder("isFlipHorizontal: ").append(false);
        new StringBuilder("isFlipVertical: ").append(isFlipVertical);

        // Device model string. Some cases below test it by substring to leave out a stage, or to
        // swap one saturation method for another, on particular devices.
        String model = Build.MODEL;

        // These writes go to a shared singleton. Building a second chain with different values
        // changes what every reader of that singleton sees, not just this chain.
        GPUImageTuningParameter.getInstance().setFlipVertical(isFlipVertical);
        GPUImageTuningParameter.getInstance().setRotation(rotation);
        // Separate local because rotation itself may be reassigned inside the switch.
        int stickerRotation = rotation;

        // Stages are kept in the order they are added. A blend stage that calls setFirstFilter,
        // setSecondFilter, setOverlayFilter or setMaskFilter refers back to objects already in
        // this list. Reordering or removing an entry can therefore leave a blend referring to a
        // stage that is no longer where it was.
        List<GPUImageFilterNewBlend> list = new LinkedList<GPUImageFilterNewBlend>();
        switch (filterType) {
        case HDR:
            // HDR runs sharpen, brightness, contrast and saturation passes, then a tone curve at
            // 0.4 alpha. The closing normal blend takes two inputs by reference: the saturation
            // stage and the curve stage.
            GPUImageSharpenFilter hdrSharpen1 = new GPUImageSharpenFilter();
            hdrSharpen1.setSharpness(1.0f);
            list.add(hdrSharpen1);

            GPUImageBrightnessFilter hdrBrightness = new GPUImageBrightnessFilter();
            hdrBrightness.setBrightness(0.1333f);
            list.add(hdrBrightness);

            GPUImageContrastFilter hdrContrast = new GPUImageContrastFilter();
            hdrContrast.setContrast(0.93f);
            list.add(hdrContrast);

            GPUImageSaturationFilter hdrSaturation = new GPUImageSaturationFilter();
            hdrSaturation.setSaturation(1.2f);
            list.add(hdrSaturation);

            GPUImageToneCurveAlphaVer2Filter hdrCurve = new GPUImageToneCurveAlphaVer2Filter();
            // The curve is read from a raw resource stream opened here. The stream is handed to
            // the filter, which parses it in setFromCurveFileInputStream.
            hdrCurve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.hdr_color_curve));
            hdrCurve.setAlpha(0.4f);
            list.add(hdrCurve);

            // Its first input is the saturation stage two entries back, not the entry just before
            // it. Changing the HDR order means rewiring these two setters as well.
            GPUImageNormalBlendFilter hdrNormalBlend = new GPUImageNormalBlendFilter();
            hdrNormalBlend.setFirstFilter(hdrSaturation);
            hdrNormalBlend.setSecondFilter(hdrCurve);
            list.add(hdrNormalBlend);
            break;

        // BEAMGRADIENT joins the vignette and a gradient map at 0.45 strength in a normal blend.
        // After that come a small brightness drop, a contrast boost, a screen blend over a
        // drawable, extra saturation and a light sharpen.
        case BEAMGRADIENT:
            GPUImageVignetteFilter beamGradientVignette = new GPUImageVignetteFilter();
            beamGradientVignette.setVignetteEnd(1.2f);
            list.add(beamGradientVignette);

            // CompositeFilter builds a stage from the filter class, a drawable id and a strength.
            // The gradient image is loaded inside that factory rather than in this method.
            GPUImageFilterNewBlend beamGradientBlend = CompositeFilter.createWithDrawableAndAlpha(mContext, GPUImageGradientMapAlphaFilter.class,
                    R.drawable.beamgradientgradientmap, 0.45f);
            list.add(beamGradientBlend);

            GPUImageNormalBlendFilter beamGradientNormalBlend = new GPUImageNormalBlendFilter();
            beamGradientNormalBlend.setFirstFilter(beamGradientVignette);
            beamGradientNormalBlend.setSecondFilter(beamGradientBlend);
            list.add(beamGradientNormalBlend);

            GPUImageBrightnessFilter beamGradientBrightness = new GPUImageBrightnessFilter();
            beamGradientBrightness.setBrightness(-0.0667f);
            list.add(beamGradientBrightness);

            GPUImageContrastFilter beamGradientContrast = new GPUImageContrastFilter();
            beamGradientContrast.setContrast(1.2f);
            list.add(beamGradientContrast);

            list.add(CompositeFilter.createWithDrawable(mContext, GPUImageScreenBlendFilter.class, R.drawable.beamgradientoverlaymap1));

            GPUImageSaturationFilter beamGradientSaturation = new GPUImageSaturationFilter();
            beamGradientSaturation.setSaturation(1.3f);
            list.add(beamGradientSaturation);

            GPUImageSharpenFilter beamGradientSharpen = new GPUImageSharpenFilter();
            beamGradientSharpen.setSharpness(0.4f);
            list.add(beamGradientSharpen);
            break;

        // DAWN chains three blends. The vignette is multiplied with the inner mask. That result is
        // normal-blended with a 0.1 gradient map, and that result is normal-blended with a 0.3
        // tone curve. Each blend's first input is the previous blend, so these entries depend on
        // staying in this order.
        case DAWN:
            GPUImageVignetteFilter dawnVignette = new GPUImageVignetteFilter();
            dawnVignette.setVignetteEnd(1.2f);
            list.add(dawnVignette);

            GPUImageFilterNewBlend dawnBlend = CompositeFilter.createWithDrawable(mContext, GPUImageMaskFilter.class, R.drawable.innermask);
            list.add(dawnBlend);

            GPUImageMultiplyBlendFilter dawnMultiplyBlend = new GPUImageMultiplyBlendFilter();
            dawnMultiplyBlend.setFirstFilter(dawnVignette);
            dawnMultiplyBlend.setSecondFilter(dawnBlend);
            list.add(dawnMultiplyBlend);

            GPUImageFilterNewBlend dawnGradientMapBlend = CompositeFilter.createWithDrawableAndAlpha(mContext, GPUImageGradientMapAlphaFilter.class,
                    R.drawable.dawngradientmap, 0.1f);
            list.add(dawnGradientMapBlend);

            GPUImageNormalBlendFilter dawnNormalBlend = new GPUImageNormalBlendFilter();
            dawnNormalBlend.setFirstFilter(dawnMultiplyBlend);
            dawnNormalBlend.setSecondFilter(dawnGradientMapBlend);
            list.add(dawnNormalBlend);

            GPUImageToneCurveAlphaVer2Filter dawnCurve = new GPUImageToneCurveAlphaVer2Filter();
            dawnCurve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.dawn_color_curve));
            dawnCurve.setAlpha(0.3f);
            list.add(dawnCurve);

            GPUImageNormalBlendFilter dawnNormalBlend2 = new GPUImageNormalBlendFilter();
            dawnNormalBlend2.setFirstFilter(dawnNormalBlend);
            dawnNormalBlend2.setSecondFilter(dawnCurve);
            list.add(dawnNormalBlend2);

            GPUImageBrightnessFilter dawnBrightness = new GPUImageBrightnessFilter();
            dawnBrightness.setBrightness(0.2667f);
            list.add(dawnBrightness);

            GPUImageSharpenFilter dawnSharpen = new GPUImageSharpenFilter();
            dawnSharpen.setSharpness(0.4f);
            list.add(dawnSharpen);
            break;

        // MIDWAY uses the same blend pattern as DAWN, but the multiply starts from a plain
        // GPUImageFilterNewBlend entry instead of a vignette. Gradient and curve strengths are
        // both 0.3, followed by brightness, contrast and sharpen.
        case MIDWAY:
            GPUImageFilterNewBlend midwayBase = new GPUImageFilterNewBlend();
            list.add(midwayBase);

            GPUImageFilterNewBlend midwayMaskBlend = CompositeFilter.createWithDrawable(mContext, GPUImageMaskFilter.class, R.drawable.innermask);
            list.add(midwayMaskBlend);

            GPUImageMultiplyBlendFilter midwayMultiply = new GPUImageMultiplyBlendFilter();
            midwayMultiply.setFirstFilter(midwayBase);
            midwayMultiply.setSecondFilter(midwayMaskBlend);
            list.add(midwayMultiply);

            GPUImageFilterNewBlend midwayGradientBlend = CompositeFilter.createWithDrawableAndAlpha(mContext, GPUImageGradientMapAlphaFilter.class, R.drawable.midwaygradientmap, 0.3f);
            list.add(midwayGradientBlend);

            GPUImageNormalBlendFilter midwayNormalBlend1 = new GPUImageNormalBlendFilter();
            midwayNormalBlend1.setFirstFilter(midwayMultiply);
            midwayNormalBlend1.setSecondFilter(midwayGradientBlend);
            list.add(midwayNormalBlend1);

            GPUImageToneCurveAlphaVer2Filter midwayCurve = new GPUImageToneCurveAlphaVer2Filter();
            midwayCurve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.midway_color_curve));
            midwayCurve.setAlpha(0.3f);
            list.add(midwayCurve);

            GPUImageNormalBlendFilter midwayNormalBlend2 = new GPUImageNormalBlendFilter();
            midwayNormalBlend2.setFirstFilter(midwayNormalBlend1);
            midwayNormalBlend2.setSecondFilter(midwayCurve);
            list.add(midwayNormalBlend2);

            GPUImageBrightnessFilter midwayBrightness = new GPUImageBrightnessFilter();
            midwayBrightness.setBrightness(0.16f);
            list.add(midwayBrightness);

            GPUImageContrastFilter midwayContrast = new GPUImageContrastFilter();
            midwayContrast.setContrast(1.07f);
            list.add(midwayContrast);

            GPUImageSharpenFilter midwaySharpen = new GPUImageSharpenFilter();
            midwaySharpen.setSharpness(0.4f);
            list.add(midwaySharpen);
            break;

        case STARLIGHT:
            GPUImageVignetteFilter starlightVignette = new GPUImageVignetteFilter();
            starlightVignette.setVignetteEnd(1.2f);
            // On devices whose model string contains this name, the vignette is built but not
            // added, so the STARLIGHT chain starts at the brightness stage there.
            if (!model.contains("HTC S720e")) {
                list.add(starlightVignette);
            }

            GPUImageBrightnessFilter starlightBrightness = new GPUImageBrightnessFilter();
            starlightBrightness.setBrightness(0.1667f);
            list.add(starlightBrightness);

            GPUImageToneCurveVer2Filter starlightCurve = new GPUImageToneCurveVer2Filter();
            starlightCurve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.starlight_color_curve));
            list.add(starlightCurve);

            // The gradient map enters at 0.2 strength and is normal-blended with the tone curve.
            // The curve, not the brightness pass, is the blend's first input.
            GPUImageFilterNewBlend starlightGradientBlend = CompositeFilter.createWithDrawableAndAlpha(mContext, GPUImageGradientMapAlphaFilter.class,
                    R.drawable.starlightgradientmap, 0.2f);
            list.add(starlightGradientBlend);

            GPUImageNormalBlendFilter starlightNormalBlend = new GPUImageNormalBlendFilter();
            starlightNormalBlend.setFirstFilter(starlightCurve);
            starlightNormalBlend.setSecondFilter(starlightGradientBlend);
            list.add(starlightNormalBlend);

            // Two overlay drawables follow: a soft-light blend at full opacity, then a screen
            // blend.
            list.add(CompositeFilter.createWithDrawableAndOpacity(mContext, GPUImageSoftLightAlphaBlendFilter.class, R.drawable.starlightoverlaymap1, 1.0f));
            list.add(CompositeFilter.createWithDrawable(mContext, GPUImageScreenBlendFilter.class, R.drawable.starlightoverlaymap2));

            GPUImageSharpenFilter starlightSharpen = new GPUImageSharpenFilter();
            starlightSharpen.setSharpness(0.4f);
            list.add(starlightSharpen);
            break;

        // FLEETINGTIME places plain GPUImageFilterNewBlend entries between its stages. Its first
        // normal blend joins the contrast stage with a 0.61 curve. The second joins that blend
        // with a 0.2 gradient map, before a final sharpen.
        case FLEETINGTIME:
            GPUImageVignetteFilter fleetingVignette = new GPUImageVignetteFilter();
            fleetingVignette.setVignetteEnd(1.2f);
            // Same model-string test as STARLIGHT. On that device the vignette is not added to the
            // list.
            if (!model.contains("HTC S720e")) {
                list.add(fleetingVignette);
            }
            list.add(new GPUImageFilterNewBlend());

            GPUImageFilterNewBlend fleetingMaskBlend = CompositeFilter.createWithDrawable(mContext, GPUImageMaskFilter.class, R.drawable.innermask);
            list.add(fleetingMaskBlend);

            GPUImageMultiplyBlendFilter fleetingMultiply = new GPUImageMultiplyBlendFilter();
            fleetingMultiply.setFirstFilter(fleetingVignette);
            fleetingMultiply.setSecondFilter(fleetingMaskBlend);
            list.add(fleetingMultiply);

            GPUImageBrightnessFilter fleetingBrightness = new GPUImageBrightnessFilter();
            fleetingBrightness.setBrightness(0.18f);
            list.add(fleetingBrightness);

            GPUImageContrastFilter fleetingContrast = new GPUImageContrastFilter();
            fleetingContrast.setContrast(1.07f);
            list.add(fleetingContrast);
            list.add(new GPUImageFilterNewBlend());

            GPUImageToneCurveAlphaVer2Filter fleetingCurve = new GPUImageToneCurveAlphaVer2Filter();
            fleetingCurve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.fleetingtime_color_curve));
            fleetingCurve.setAlpha(0.61f);
            list.add(fleetingCurve);

            GPUImageNormalBlendFilter fleetingNormalBlend1 = new GPUImageNormalBlendFilter();
            fleetingNormalBlend1.setFirstFilter(fleetingContrast);
            fleetingNormalBlend1.setSecondFilter(fleetingCurve);
            list.add(fleetingNormalBlend1);
            list.add(new GPUImageFilterNewBlend());

            GPUImageFilterNewBlend fleetingGradientBlend = CompositeFilter.createWithDrawableAndAlpha(mContext, GPUImageGradientMapAlphaFilter.class,
                    R.drawable.fleetingtimegradientmap, 0.2f);
            list.add(fleetingGradientBlend);

            GPUImageNormalBlendFilter fleetingNormalBlend2 = new GPUImageNormalBlendFilter();
            fleetingNormalBlend2.setFirstFilter(fleetingNormalBlend1);
            fleetingNormalBlend2.setSecondFilter(fleetingGradientBlend);
            list.add(fleetingNormalBlend2);

            GPUImageSharpenFilter fleetingSharpen = new GPUImageSharpenFilter();
            fleetingSharpen.setSharpness(0.4f);
            list.add(fleetingSharpen);
            break;

        // Many of the following types share one pattern: a single stage built by CompositeFilter
        // from one or more asset paths, then a sharpen at 0.4. Only the asset paths and the filter
        // class differ between them.
        case YEARS:
            list.add(CompositeFilter.createWithAsset(mContext, GPUImageColorSpaceFilter.class, "filter/cl_sl_vi_ad_map.png"));

            GPUImageSharpenFilter yearsSharpen = new GPUImageSharpenFilter();
            yearsSharpen.setSharpness(0.4f);
            list.add(yearsSharpen);
            break;

        case INKWELL:
            // INKWELL loads its hue image through createBlendWithAsset, while the next stages use
            // createWithAsset or createWithAssetAndLevel. These are separate factory methods, so
            // switching between them changes how the stage is built.
            list.add(CompositeFilter.createBlendWithAsset(mContext, GPUImageHueBlendFilter.class, "filter/blackwhitestyle_hue3_v10.png"));
            GPUImageToneCurveAlphaFilter inkwellCurve = new GPUImageToneCurveAlphaFilter();
            inkwellCurve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.bws_cc7_v10));
            list.add(inkwellCurve);

            // The same contrast/brightness class appears twice with different map assets and
            // integer levels, 10 and 92. Each level is passed straight to the factory together
            // with its asset.
            list.add(CompositeFilter.createWithAssetAndLevel(mContext, GPUImageContrastBrightnessVer2Filter.class, "filter/bmapfix.png", 10));
            list.add(CompositeFilter.createWithAssetAndLevel(mContext, GPUImageContrastBrightnessVer2Filter.class, "filter/cmap301.png", 92));

            list.add(CompositeFilter.createWithAsset(mContext, GPUImageScreenBlendFilter.class, "filter/bws_sb9_10_v10.png"));
            list.add(CompositeFilter.createWithAsset(mContext, GPUImageOverlayBlendFilter.class, "filter/bws_blackboard.png"));

            GPUImageSharpenFilter inkwellSharpness = new GPUImageSharpenFilter();
            inkwellSharpness.setSharpness(0.4f);
            list.add(inkwellSharpness);
            break;

        case JUNO:
            list.add(CompositeFilter.createWithAsset(mContext, GPUImageColorSpaceFilter.class, "filter/ins_juno_map.png"));

            GPUImageSharpenFilter junoSharpen = new GPUImageSharpenFilter();
            junoSharpen.setSharpness(0.4f);
            list.add(junoSharpen);

            break;

        // DUSK runs a contrast/brightness level of 21 and a half-strength gradient map. It then
        // applies two tone curves one after the other, each read from its own raw resource with no
        // blend between them.
        case DUSK:
            list.add(CompositeFilter.createWithAssetAndLevel(mContext, GPUImageContrastBrightnessVer2Filter.class, "filter/cmap301.png", 21));

            list.add(CompositeFilter.createWithAssetAndAlpha(mContext, GPUImageGradientMapAlphaFilter.class, "filter/duskgradientmap1.png", 0.5f));

            GPUImageToneCurveVer2Filter duskCurve1 = new GPUImageToneCurveVer2Filter();
            duskCurve1.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.dusk_cc25_0122));
            list.add(duskCurve1);

            GPUImageToneCurveVer2Filter duskCurve2 = new GPUImageToneCurveVer2Filter();
            duskCurve2.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.dusk_cc28_0122));
            list.add(duskCurve2);

            GPUImageSharpenFilter duskSharpen = new GPUImageSharpenFilter();
            duskSharpen.setSharpness(0.4f);
            list.add(duskSharpen);

            break;

        case MAYPAIR:
            // The four image paths are positional arguments. Keep their order when editing,
            // because createWithAssets receives them as an ordered list of paths for
            // GPUImageMayPairFilter.
            list.add(CompositeFilter.createWithAssets(mContext, GPUImageMayPairFilter.class, "filter/ins_maypair_glowfield.png", "filter/ins_maypair_overlaymap100.png",
                    "filter/ins_maypair_coloroverlay.png", "filter/ins_maypair_colorgradient.png"));

            GPUImageSharpenFilter maypairSharpen = new GPUImageSharpenFilter();
            maypairSharpen.setSharpness(0.4f);
            list.add(maypairSharpen);

            break;

        case VALENCIA:
            list.add(CompositeFilter.createWithAssets(mContext, GPUImageValenciaFilter.class, "filter/valenciamap.png", "filter/valenciagradientmap.png"));

            GPUImageSharpenFilter valenciaSharpen = new GPUImageSharpenFilter();
            valenciaSharpen.setSharpness(0.4f);
            list.add(valenciaSharpen);

            break;

        case PERPETUA:
            list.add(CompositeFilter.createWithAsset(mContext, GPUImageColorSpaceFilter.class, "filter/cl_sl_vi_perpetua_map.png"));

            // PERPETUA stacks two asset-driven stages: a colour-space map, then a line-map filter
            // that takes an overlay image and the shared vignette map.
            list.add(CompositeFilter.createWithAssets(mContext, GPUImageLineMapFilter.class, "filter/cl_sl_vi_perpetua_overlay_map.png", "filter/ins_vignette_map.png"));

            GPUImageSharpenFilter perpetuaSharpen = new GPUImageSharpenFilter();
            perpetuaSharpen.setSharpness(0.4f);
            list.add(perpetuaSharpen);
            break;

        case LUDWIG:
            list.add(CompositeFilter.createWithAsset(mContext, GPUImageColorSpaceFilter.class, "filter/cl_sl_vi_ld_map.png"));

            // LUDWIG and SLUMBER differ only in their colour-space map asset. Both add the same
            // vignette map through GPUImageYMapFilter, then sharpen.
            list.add(CompositeFilter.createWithAsset(mContext, GPUImageYMapFilter.class, "filter/ins_vignette_map.png"));

            GPUImageSharpenFilter ludwigSharpen = new GPUImageSharpenFilter();
            ludwigSharpen.setSharpness(0.4f);
            list.add(ludwigSharpen);

            break;

        case SLUMBER:
            list.add(CompositeFilter.createWithAsset(mContext, GPUImageColorSpaceFilter.class, "filter/cl_sl_vi_map.png"));

            list.add(CompositeFilter.createWithAsset(mContext, GPUImageYMapFilter.class, "filter/ins_vignette_map.png"));

            GPUImageSharpenFilter slumberSharpen = new GPUImageSharpenFilter();
            slumberSharpen.setSharpness(0.4f);
            list.add(slumberSharpen);
            break;

        case SUTRO:
            // The five Sutro paths are positional, in the same way as the other multi-asset
            // filters above.
            list.add(CompositeFilter.createWithAssets(mContext, GPUImageSutroFilter.class, "filter/vignettemap.png", "filter/sutrometal.png", "filter/softlight.png",
                    "filter/sutroedgeburn.png", "filter/sutrocurves.png"));

            GPUImageSharpenFilter sutroSharpen = new GPUImageSharpenFilter();
            sutroSharpen.setSharpness(0.4f);
            list.add(sutroSharpen);

            break;

        case CREMA:
            list.add(CompositeFilter.createWithAsset(mContext, GPUImageColorSpaceFilter.class, "filter/cl_sl_vi_cr_map.png"));

            GPUImageSharpenFilter cremaSharpen = new GPUImageSharpenFilter();
            cremaSharpen.setSharpness(0.4f);
            list.add(cremaSharpen);
            break;

        case REYES:
            list.add(CompositeFilter.createWithAsset(mContext, GPUImageColorSpaceFilter.class, "filter/ins_reyes_map.png"));

            GPUImageSharpenFilter reyesSharpen = new GPUImageSharpenFilter();
            reyesSharpen.setSharpness(0.4f);
            list.add(reyesSharpen);
            break;

        case LINHOF:
            list.add(CompositeFilter.createWithAsset(mContext, GPUImageColorSpaceFilter.class, "filter/linhofmap.png"));

            GPUImageSharpenFilter linhofSharpen = new GPUImageSharpenFilter();
            linhofSharpen.setSharpness(0.4f);
            list.add(linhofSharpen);

            break;

        case LARK:
            list.add(CompositeFilter.createWithAsset(mContext, GPUImageColorSpaceFilter.class, "filter/ins_lark_map.png"));

            GPUImageSharpenFilter larkSharpen = new GPUImageSharpenFilter();
            larkSharpen.setSharpness(0.4f);
            list.add(larkSharpen);

            break;

        case SHARPEN:
            // The chain for this case is a three-asset GPUImageHudson1Filter followed by the usual
            // 0.4 sharpen; no separate sharpen-only stage is used.
            list.add(CompositeFilter.createWithAssets(mContext, GPUImageHudson1Filter.class, "filter/hudsonbackground1.png", "filter/overlaymap1.png", "filter/hudsonmap1.png"));

            GPUImageSharpenFilter sharpenSharpen = new GPUImageSharpenFilter();
            sharpenSharpen.setSharpness(0.4f);
            list.add(sharpenSharpen);

            break;

        case CITYLIGHT:
            list.add(CompositeFilter.createWithAsset(mContext, GPUImageColorSpaceFilter.class, "filter/city_light_map.png"));

            GPUImageSharpenFilter citylightSharpen = new GPUImageSharpenFilter();
            citylightSharpen.setSharpness(0.4f);
            list.add(citylightSharpen);
            break;

        // MOJITO has no closing sharpen. It ends with a soft-light blend at full opacity, after a
        // curve and a saturation gain of 1.14 applied to all channels.
        case MOJITO:
            GPUImageToneCurveVer2Filter mojitoCurve = new GPUImageToneCurveVer2Filter();
            mojitoCurve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.mojito_cc_0122));
            list.add(mojitoCurve);
            
            GPUImageRGBCMYKSaturationFilter mojitoSat = new GPUImageRGBCMYKSaturationFilter();
            mojitoSat.setAllSaturation(1.14f);
            list.add(mojitoSat);
            
            list.add(CompositeFilter.createWithAssetAndOpacity(mContext, GPUImageSoftLightAlphaBlendFilter.class, "filter/mojito_sl_0122.png", 1.0f));
            break;

        case CARTOONSKY:
            // Only this case reads the bitmap argument. Its width and height size the blurs, the
            // cartoon stage and the cloud mask, and its average brightness sets the sky stage's
            // input. A null bitmap throws NullPointerException here.
            Bitmap cartoonBitmap = bitmap;
            int cartoonWidth = cartoonBitmap.getWidth();
            int cartoonHeight = cartoonBitmap.getHeight();
            float cartoonAvgBrightness = GPUImageNativeLibrary.GetAvgBrightness(cartoonBitmap);

            GPUImageFilterNewBlend cartoonBlend = new GPUImageFilterNewBlend();
            list.add(cartoonBlend);
            list.add(new GPUImageFilterNewBlend());
            // The two blurs share every argument except the fifth, which is 0 for one and 1 for
            // the other. Both use the bitmap's size, not the static mWidth and mHeight.
            list.add(new GPUImageGaussianBlurVer2Filter(1, 1.0f, cartoonWidth, cartoonHeight, 0, 1.0f));
            list.add(new GPUImageGaussianBlurVer2Filter(1, 1.0f, cartoonWidth, cartoonHeight, 1, 1.0f));

            GPUImageCartoonFilter cartoonFilter = new GPUImageCartoonFilter(cartoonWidth, cartoonHeight, 1.5f, 20.0f);
            list.add(cartoonFilter);

            // The soft-light blend takes the first plain entry as its base and the cartoon output
            // as its overlay. The cloud stage below then builds on this soft-light result.
            GPUImageSoftLightAlphaVer2BlendFilter cartoonSoftLight = new GPUImageSoftLightAlphaVer2BlendFilter(1.0f);
            cartoonSoftLight.setFirstFilter(cartoonBlend);
            cartoonSoftLight.setOverlayFilter(cartoonFilter);
            list.add(cartoonSoftLight);
            list.add(new GPUImageFilterNewBlend());

            // The average brightness is divided by 255 before the sky stage gets it, so an average
            // of 127.5 becomes 0.5.
            GPUImageGetSkyFilter cartoonSky = new GPUImageGetSkyFilter(cartoonAvgBrightness / 255.0f);
            list.add(cartoonSky);

            // The cloud blend is given its base (the soft-light result), an image (a cloud
            // drawable decoded here) and a mask (the sky stage). All three inputs are wired by
            // reference rather than by list position.
            GPUImageSoftLightAlphaMaskBlendFilter cartoonCloud = new GPUImageSoftLightAlphaMaskBlendFilter(1.0f, cartoonWidth, cartoonHeight);
            cartoonCloud.setFirstFilter(cartoonSoftLight);
            cartoonCloud.setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.cartoon_cloud_small_reverse));
            cartoonCloud.setMaskFilter(cartoonSky);
            list.add(cartoonCloud);

            GPUImageSaturationVer3Filter cartoonSaturation = new GPUImageSaturationVer3Filter();
            cartoonSaturation.setSaturation(0.2f);
            list.add(cartoonSaturation);

            GPUImageToneCurveVer2Filter cartoonCurve1 = new GPUImageToneCurveVer2Filter();
            cartoonCurve1.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.cartoon_curve1));
            list.add(cartoonCurve1);

            GPUImageToneCurveVer2Filter cartoonCurve2 = new GPUImageToneCurveVer2Filter();
            cartoonCurve2.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.cartoon_curve2));
            list.add(cartoonCurve2);
            break;

        case COLORMAP:
            GPUImageToneCurveVer2Filter colormapCurve1 = new GPUImageToneCurveVer2Filter();
            colormapCurve1.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.cp_curve2));
            list.add(colormapCurve1);

            // Of the seven hue arguments only the fourth is non-zero, at -31. The saturation stage
            // raises only its last argument, to 1.61, and the brightness stage only its last, to
            // 36.
            list.add(new GPUImageRGBCMYKHueVer2Filter(0.0f, 0.0f, 0.0f, -31.0f, 0.0f, 0.0f, 0.0f));
            list.add(new GPUImageRGBCMYKSaturationFilter(1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.61f));
            list.add(new GPUImageRGBCMYKBrightnessFilter(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 36.0f));

            GPUImageFilterNewBlend colormapBlend = new GPUImageFilterNewBlend();
            list.add(colormapBlend);

            // Colour balance takes nine integers and a plain placeholder as its first input. Its
            // three map bitmaps are decoded from drawables here, while LOLITA, NATURE, APPLEMINT
            // and ELEGANCE load maps of the same names from assets.
            GPUImageColorBalanceKeepBrightnessFilter colormapBalance = new GPUImageColorBalanceKeepBrightnessFilter(3, 2, 3, 16, -4, -16, 9, 5, -4);
            colormapBalance.setFirstFilter(colormapBlend);
            colormapBalance.setMapBitmaps(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.cb_mapb0),
                    BitmapFactory.decodeResource(mContext.getResources(), R.drawable.cb_map_1),
                    BitmapFactory.decodeResource(mContext.getResources(), R.drawable.cb_mapb2));
            list.add(colormapBalance);

            GPUImageSaturationVer3Filter colormapSaturation = new GPUImageSaturationVer3Filter();
            colormapSaturation.setSaturation(0.05f);
            list.add(colormapSaturation);

            // These contrast/brightness levels, 6 and 86, reuse the two map assets that INKWELL
            // uses with 10 and 92.
            list.add(CompositeFilter.createWithAssetAndLevel(mContext, GPUImageContrastBrightnessVer2Filter.class, "filter/bmapfix.png", 6));
            list.add(CompositeFilter.createWithAssetAndLevel(mContext, GPUImageContrastBrightnessVer2Filter.class, "filter/cmap301.png", 86));

            GPUImageToneCurveVer2Filter colormapCurve2 = new GPUImageToneCurveVer2Filter();
            colormapCurve2.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.cp_curve3));
            list.add(colormapCurve2);

            GPUImageSharpenFilter colormapSharpen = new GPUImageSharpenFilter();
            colormapSharpen.setSharpness(0.4f);
            list.add(colormapSharpen);
            break;

        case MUMU:
            // Levels can be negative. MUMU passes -10 to the same map asset that INKWELL uses with
            // 10.
            list.add(CompositeFilter.createWithAssetAndLevel(mContext, GPUImageContrastBrightnessVer2Filter.class, "filter/bmapfix.png", -10));
            list.add(CompositeFilter.createWithAssetAndLevel(mContext, GPUImageContrastBrightnessVer2Filter.class, "filter/cmap301.png", 13));

            GPUImageToneCurveVer2Filter mumuCurve1 = new GPUImageToneCurveVer2Filter();
            mumuCurve1.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.mm_curve1));
            list.add(mumuCurve1);

            GPUImageToneCurveVer2Filter mumuCurve4 = new GPUImageToneCurveVer2Filter();
            mumuCurve4.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.mm_curve4));
            list.add(mumuCurve4);

            GPUImageToneCurveVer2Filter mumuCurve5 = new GPUImageToneCurveVer2Filter();
            mumuCurve5.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.mm_curve5));
            list.add(mumuCurve5);
            break;

        case HIGHCONTRASTGRAY:
            list.add(new GPUImageGrayscaleFilter());
            list.add(CompositeFilter.createWithAssetAndLevel(mContext, GPUImageContrastBrightnessVer2Filter.class, "filter/cmap301.png", 70));

            GPUImageToneCurveVer2Filter grayCurve2 = new GPUImageToneCurveVer2Filter();
            // Both curves go through EncryPictureMethod.openDecryptedRawResource rather than a
            // plain openRawResource. Switching one of these to openRawResource would bypass that
            // helper for the resource.
            grayCurve2.setFromCurveFileInputStream(EncryPictureMethod.openDecryptedRawResource(mContext, R.raw.hcg_curve2b));
            list.add(grayCurve2);

            GPUImageToneCurveVer2Filter grayCurve3 = new GPUImageToneCurveVer2Filter();
            grayCurve3.setFromCurveFileInputStream(EncryPictureMethod.openDecryptedRawResource(mContext, R.raw.hcg_curve3b));
            list.add(grayCurve3);

            list.add(CompositeFilter.createWithAssetAndOpacity(mContext, GPUImageSoftLightAlphaBlendFilter.class, "filter/hcg_noise1.png", 1.0f));

            GPUImageSharpenFilter graySharpen = new GPUImageSharpenFilter();
            graySharpen.setSharpness(0.4f);
            list.add(graySharpen);
            break;

        case AFTERGLOW:
            list.add(CompositeFilter.createWithAssets(mContext, GPUImageEarlyBird1Filter.class, "filter/earlybirdcurves.png", "filter/earlybirdoverlaymap.png", "filter/vignettemap.png",
                    "filter/earlybirdblowout.png", "filter/earlybirdmap.png"));

            GPUImageSharpenFilter afterglowSharpen = new GPUImageSharpenFilter();
            afterglowSharpen.setSharpness(0.4f);
            list.add(afterglowSharpen);
            break;

        case ELEGANT:
            list.add(CompositeFilter.createWithAsset(mContext, GPUImageColorSpaceFilter.class, "filter/elegant_map.png"));

            GPUImageSharpenFilter elegantSharpen = new GPUImageSharpenFilter();
            elegantSharpen.setSharpness(0.4f);
            list.add(elegantSharpen);
            break;

        case TIMEMACHINE:
            // TIMEMACHINE alternates soft-light masks with full-alpha tone curves. Then come a
            // small natural-saturation gain of 0.04, a screen-blended mask and a sharpen.
            list.add(CompositeFilter.createWithDrawableAndOpacity(mContext, GPUImageSoftLightAlphaBlendFilter.class, R.drawable.timemachine_innermask1_70_12_11, 1.0f));

            GPUImageToneCurveAlphaVer2Filter timeMachineCurve1 = new GPUImageToneCurveAlphaVer2Filter();
            timeMachineCurve1.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.timemachine_color_curve19_12_11));
            timeMachineCurve1.setAlpha(1.0f);
            list.add(timeMachineCurve1);

            list.add(CompositeFilter.createWithDrawableAndOpacity(mContext, GPUImageSoftLightAlphaBlendFilter.class, R.drawable.timemachine_innermask2_12_11, 1.0f));

            GPUImageToneCurveAlphaVer2Filter timeMachineCurve2 = new GPUImageToneCurveAlphaVer2Filter();
            timeMachineCurve2.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.timemachine_color_curve17_12_11));
            timeMachineCurve2.setAlpha(1.0f);
            list.add(timeMachineCurve2);

            GPUImageNaturalSaturationFilter timeMachineSaturation = new GPUImageNaturalSaturationFilter();
            timeMachineSaturation.setSaturation(0.04f);
            list.add(timeMachineSaturation);

            list.add(CompositeFilter.createWithDrawable(mContext, GPUImageScreenBlendFilter.class, R.drawable.timemachine_innermask3_80_4_29));

            GPUImageSharpenFilter timeMachineSharpen = new GPUImageSharpenFilter();
            timeMachineSharpen.setSharpness(0.4f);
            list.add(timeMachineSharpen);
            break;

        case POLISH:
            // POLISH applies an overlay asset and then three full-alpha curves in sequence. It
            // ends with sharpness 0.5, not the 0.4 used by most other types.
            list.add(CompositeFilter.createWithAsset(mContext, GPUImageOverlayBlendFilter.class, "filter/years_innermask60.png"));

            GPUImageToneCurveAlphaVer2Filter polishCurve1 = new GPUImageToneCurveAlphaVer2Filter();
            polishCurve1.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.years_color_curve15_12_11));
            polishCurve1.setAlpha(1.0f);
            list.add(polishCurve1);

            GPUImageToneCurveAlphaVer2Filter polishCurve2 = new GPUImageToneCurveAlphaVer2Filter();
            polishCurve2.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.years_color_curve15c_12_11));
            polishCurve2.setAlpha(1.0f);
            list.add(polishCurve2);

            GPUImageToneCurveAlphaVer2Filter polishCurve3 = new GPUImageToneCurveAlphaVer2Filter();
            polishCurve3.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.years_color_curve14_12_11));
            polishCurve3.setAlpha(1.0f);
            list.add(polishCurve3);

            GPUImageSharpenFilter polishSharpen = new GPUImageSharpenFilter();
            polishSharpen.setSharpness(0.5f);
            list.add(polishSharpen);
            break;

        case BLACKWHITESTYLE:
            // BLACKWHITESTYLE converts to grayscale first, so the curve, brightness, contrast and
            // both overlays that follow act on a gray image.
            list.add(new GPUImageGrayscaleFilter());

            GPUImageToneCurveAlphaFilter blackWhiteCurve = new GPUImageToneCurveAlphaFilter();
            blackWhiteCurve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.blackwhitestyle_color_curve));
            list.add(blackWhiteCurve);

            GPUImageBrightnessFilter blackWhiteBrightness = new GPUImageBrightnessFilter();
            blackWhiteBrightness.setBrightness(0.05f);
            list.add(blackWhiteBrightness);

            GPUImageContrastFilter blackWhiteContrast = new GPUImageContrastFilter();
            blackWhiteContrast.setContrast(1.36f);
            list.add(blackWhiteContrast);

            list.add(CompositeFilter.createWithDrawable(mContext, GPUImageScreenBlendFilter.class, R.drawable.blackwhitestyleoverlaymap1));
            list.add(CompositeFilter.createWithDrawable(mContext, GPUImageOverlayBlendFilter.class, R.drawable.blackwhitestyleoverlaymap2));

            GPUImageSharpenFilter blackWhiteSharpen = new GPUImageSharpenFilter();
            blackWhiteSharpen.setSharpness(0.4f);
            list.add(blackWhiteSharpen);
            break;

        case XPROII:
            list.add(CompositeFilter.createWithAssets(mContext, GPUImageLofiFilter.class, "filter/lomomap.png", "filter/vignette_lomomap.png"));

            GPUImageSharpenFilter xproSharpen = new GPUImageSharpenFilter();
            xproSharpen.setSharpness(0.4f);
            list.add(xproSharpen);

            break;

        case HEFE:
            list.add(CompositeFilter.createWithAssets(mContext, GPUImageHefeFilter.class, "filter/edgeburn.png", "filter/hefemap9.png", "filter/hefegradientmap.png", "filter/hefesoftlight.png",
                    "filter/hefemetal256.png"));

            GPUImageSharpenFilter hefeSharpen = new GPUImageSharpenFilter();
            hefeSharpen.setSharpness(0.4f);
            list.add(hefeSharpen);
            break;

        case RISE:
            list.add(CompositeFilter.createWithAssets(mContext, GPUImageRiseFilter.class, "filter/blackboard256.png", "filter/overlaymap1.png", "filter/risemap.png"));

            GPUImageSharpenFilter riseSharpen = new GPUImageSharpenFilter();
            riseSharpen.setSharpness(0.4f);
            list.add(riseSharpen);

            break;
            
        case RISE2:
            list.add(CompositeFilter.createWithAssets(mContext, GPUImageRiseFilter.class, "filter/blackboard256.png", "filter/overlaymap1.png", "filter/risemap.png"));
                
            list.add(CompositeFilter.createWithAssetAndLevel(mContext, GPUImageContrastBrightnessVer2Filter.class, "filter/bmapfix.png", -10));
            
            break;

        case FACE:
            // Sizes come from the static fields, not the bitmap argument. If setBitmapAndSize has
            // never run, the face stages are built with 0 by 0.
            int faceWidth = RRFilterForVideo.mWidth;
            int faceHeight = RRFilterForVideo.mHeight;

            GPUImageFilterNewBlend faceBlend = new GPUImageFilterNewBlend();
            list.add(faceBlend);

            GPUImageContrastBrightnessVer2Filter faceBrightness = new GPUImageContrastBrightnessVer2Filter();
            // The brightness stage takes faceBlend as its input and an asset map loaded through
            // the decrypting asset helper. Its strength is the current value of the static
            // RCStillImageFilter.filterOffset at build time.
            faceBrightness.setFirstFilter(faceBlend);
            faceBrightness.setBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/bmapfix.png"));
            faceBrightness.setStrength(RCStillImageFilter.filterOffset);
            list.add(faceBrightness);
            list.add(new GPUImageFilterNewBlend());

            list.add(new RCGPUImageSelectFaceColorFilter(faceWidth, faceHeight));
            list.add(new GPUImageDilationFilter(faceWidth, faceHeight));

            GPUImageErosionFilter faceErosion = new GPUImageErosionFilter(faceWidth, faceHeight);
            list.add(faceErosion);

            // The dermabrasion stage joins two branches. The first input is the
            // brightness-adjusted image. The second is the erosion output, reached after
            // face-colour selection and dilation. It also takes a parameter bitmap loaded from
            // assets.
            RCGPUImageDermabrasionFilter faceDermabrasion = new RCGPUImageDermabrasionFilter(10, 0.02f, faceWidth, faceHeight);
            faceDermabrasion.setFirstFilter(faceBrightness);
            faceDermabrasion.setSecondFilter(faceErosion);
            faceDermabrasion.setParameterBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/paraarray.png"));
            list.add(faceDermabrasion);
            break;

        case SINGLECHANNEL:
            list.add(new GPUImageSingleChannelFilter());
            break;

        case CARTOONSKETCH:
            // CARTOONSKETCH uses the same cartoon class as CARTOONSKY but with arguments 1.0 and
            // 15.0. It takes its size from the static fields instead of the bitmap.
            list.add(new GPUImageCartoonFilter(RRFilterForVideo.mWidth, RRFilterForVideo.mHeight, 1.0f, 15.0f));
            break;

        case MOSAIC:
            list.add(new GPUImageMosaicFilter(RRFilterForVideo.mWidth, RRFilterForVideo.mHeight));
            break;

        case MAGIC_MIRROR:
            list.add(new GPUImageMagicMirrorFilter());
            break;

        case DERMABRASION_SIMPLIFIED:
            // The simplified variant is given 4 and 0.02, where FACE's full version is given 10
            // and 0.02. It also reads the static size and a parameter bitmap from assets.
            RCGPUImageDermabrasionSimpleFilter dermabrasionSimple = new RCGPUImageDermabrasionSimpleFilter(4, 0.02f,
                    RRFilterForVideo.mWidth, RRFilterForVideo.mHeight);
            dermabrasionSimple.setBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/paraarray.png"));
            list.add(dermabrasionSimple);
            break;

        case COOLWARM:
            // A vertical flip adds 180 to the angle before it is mapped. For example, 0 becomes
            // 180 and selects argument 2, and 90 becomes 270 and selects argument 3.
            if (isFlipVertical) {
                rotation += 180;
            }
            // Angles 90, 180 and 270 map to constructor arguments 1, 2 and 3. Any other value, 0
            // included, uses the no-argument constructor.
            switch (rotation) {
            case 90:
                list.add(new GPUImageCoolWarmFilter(1));
                break;
            case 180:
                list.add(new GPUImageCoolWarmFilter(2));
                break;
            case 270:
                list.add(new GPUImageCoolWarmFilter(3));
                break;
            default:
                list.add(new GPUImageCoolWarmFilter());
                break;
            }
            break;

        case MIRROR:
            // Unlike COOLWARM, the vertical flip is not added to the angle here. A rotation of 0,
            // or any angle other than 90, 180 or 270, selects argument 0.
            switch (rotation) {
            case 90:
                list.add(new GPUImageMirrorFilter(1));
                break;
            case 180:
                list.add(new GPUImageMirrorFilter(2));
                break;
            case 270:
                list.add(new GPUImageMirrorFilter(3));
                break;
            default:
                list.add(new GPUImageMirrorFilter(0));
                break;
            }
            break;

        case R001:
            // Each R-series type, and most of the later named types, starts with one beauty
            // denoise pass and then adds its own grading. R000 is the denoise pass alone.
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter r001Curve1 = new GPUImageToneCurveAlphaVer2Filter();
            // Curve files for the R-series are read through the decrypting raw-resource helper.
            // The first curve is mixed in at half strength and the second at full strength.
            r001Curve1.setFromCurveFileInputStream(EncryPictureMethod.openDecryptedRawResource(mContext, R.raw.r001c9b));
            r001Curve1.setAlpha(0.5f);
            list.add(r001Curve1);

            GPUImageToneCurveAlphaVer2Filter r001Curve2 = new GPUImageToneCurveAlphaVer2Filter();
            r001Curve2.setFromCurveFileInputStream(EncryPictureMethod.openDecryptedRawResource(mContext, R.raw.r001c10b));
            r001Curve2.setAlpha(1.0f);
            list.add(r001Curve2);
            break;

        case R101:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter r101Curve = new GPUImageToneCurveAlphaVer2Filter();
            r101Curve.setFromCurveFileInputStream(EncryPictureMethod.openDecryptedRawResource(mContext, R.raw.r101c8b));
            r101Curve.setAlpha(1.0f);
            list.add(r101Curve);
            break;

        case R201:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter r201Curve1 = new GPUImageToneCurveAlphaVer2Filter();
            r201Curve1.setFromCurveFileInputStream(EncryPictureMethod.openDecryptedRawResource(mContext, R.raw.r201c1b));
            r201Curve1.setAlpha(1.0f);
            list.add(r201Curve1);

            GPUImageSaturationVer3Filter r201Saturation = new GPUImageSaturationVer3Filter();
            // A device whose model string contains this name gets a single saturation stage at
            // 0.1. Every other device gets a natural-saturation stage at 30, driven by an asset
            // table, followed by the same saturation stage set to 0.05.
            if (model.contains("MI 3")) {
                r201Saturation.setSaturation(0.1f);
                list.add(r201Saturation);
            } else {
                GPUImageNaturalSaturationVer4Filter r201NaturalSaturation = new GPUImageNaturalSaturationVer4Filter(30);
                r201NaturalSaturation.setBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/naturalsaturationtableb.png"));
                list.add(r201NaturalSaturation);
                r201Saturation.setSaturation(0.05f);
                list.add(r201Saturation);
            }

            GPUImageToneCurveAlphaVer2Filter r201Curve2 = new GPUImageToneCurveAlphaVer2Filter();
            r201Curve2.setFromCurveFileInputStream(EncryPictureMethod.openDecryptedRawResource(mContext, R.raw.r201c2b));
            r201Curve2.setAlpha(1.0f);
            list.add(r201Curve2);
            break;

        case R301:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter r301Curve1 = new GPUImageToneCurveAlphaVer2Filter();
            r301Curve1.setFromCurveFileInputStream(EncryPictureMethod.openDecryptedRawResource(mContext, R.raw.r301c1b));
            r301Curve1.setAlpha(1.0f);
            list.add(r301Curve1);

            GPUImageSaturationVer3Filter r301Saturation = new GPUImageSaturationVer3Filter();
            // Same device split as R201, with the same values, placed between R301's first curve
            // and its two later curves.
            if (model.contains("MI 3")) {
                r301Saturation.setSaturation(0.1f);
                list.add(r301Saturation);
            } else {
                GPUImageNaturalSaturationVer4Filter r301NaturalSaturation = new GPUImageNaturalSaturationVer4Filter(30);
                r301NaturalSaturation.setBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/naturalsaturationtableb.png"));
                list.add(r301NaturalSaturation);
                r301Saturation.setSaturation(0.05f);
                list.add(r301Saturation);
            }

            GPUImageToneCurveAlphaVer2Filter r301Curve2 = new GPUImageToneCurveAlphaVer2Filter();
            r301Curve2.setFromCurveFileInputStream(EncryPictureMethod.openDecryptedRawResource(mContext, R.raw.r301c2b));
            r301Curve2.setAlpha(1.0f);
            list.add(r301Curve2);

            GPUImageToneCurveAlphaVer2Filter r301Curve3 = new GPUImageToneCurveAlphaVer2Filter();
            r301Curve3.setFromCurveFileInputStream(EncryPictureMethod.openDecryptedRawResource(mContext, R.raw.r301c3b));
            r301Curve3.setAlpha(1.0f);
            list.add(r301Curve3);
            break;

        case R401:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter r401Curve = new GPUImageToneCurveAlphaVer2Filter();
            r401Curve.setFromCurveFileInputStream(EncryPictureMethod.openDecryptedRawResource(mContext, R.raw.r401c6b));
            r401Curve.setAlpha(0.5f);
            list.add(r401Curve);
            break;

        case R501:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter r501Curve = new GPUImageToneCurveAlphaVer2Filter();
            r501Curve.setFromCurveFileInputStream(EncryPictureMethod.openDecryptedRawResource(mContext, R.raw.r501c7b));
            r501Curve.setAlpha(1.0f);
            list.add(r501Curve);
            break;

        case R901:
            addBeautyDenoise(list);
            // On the matched model the colour is reduced with a plain saturation stage at -0.4.
            // Other devices use a natural-saturation stage at -50. Both paths then go to grayscale
            // and a half-strength curve.
            if (model.contains("MI 3")) {
                list.add(new GPUImageSaturationVer3Filter(-0.4f));
            } else {
                GPUImageNaturalSaturationVer4Filter r901NaturalSaturation = new GPUImageNaturalSaturationVer4Filter(-50);
                r901NaturalSaturation.setBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/naturalsaturationtableb.png"));
                list.add(r901NaturalSaturation);
            }
            list.add(new GPUImageGrayscaleFilter());

            GPUImageToneCurveAlphaVer2Filter r901Curve = new GPUImageToneCurveAlphaVer2Filter();
            r901Curve.setFromCurveFileInputStream(EncryPictureMethod.openDecryptedRawResource(mContext, R.raw.r901c5b));
            r901Curve.setAlpha(0.5f);
            list.add(r901Curve);
            break;

        case R102:
            addBeautyDenoise(list);
            // The same device split as R901, with -0.27 on the matched model and -30 elsewhere,
            // but without the grayscale step.
            if (model.contains("MI 3")) {
                list.add(new GPUImageSaturationVer3Filter(-0.27f));
            } else {
                GPUImageNaturalSaturationVer4Filter r102NaturalSaturation = new GPUImageNaturalSaturationVer4Filter(-30);
                r102NaturalSaturation.setBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/naturalsaturationtableb.png"));
                list.add(r102NaturalSaturation);
            }

            GPUImageToneCurveAlphaVer2Filter r102Curve = new GPUImageToneCurveAlphaVer2Filter();
            r102Curve.setFromCurveFileInputStream(EncryPictureMethod.openDecryptedRawResource(mContext, R.raw.r102c8b));
            r102Curve.setAlpha(0.5f);
            list.add(r102Curve);
            break;

        case R202:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter r202Curve = new GPUImageToneCurveAlphaVer2Filter();
            r202Curve.setFromCurveFileInputStream(EncryPictureMethod.openDecryptedRawResource(mContext, R.raw.r202c3b));
            r202Curve.setAlpha(1.0f);
            list.add(r202Curve);

            // This overlay is set up directly with setBitmap and setAlpha instead of through
            // CompositeFilter. Its image comes from the decrypting asset helper at 0.3 strength.
            GPUImageOverlayBlendFilter r202Overlay = new GPUImageOverlayBlendFilter();
            r202Overlay.setBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/r202cf1.png"));
            r202Overlay.setAlpha(0.3f);
            list.add(r202Overlay);

            // A soft-light blend of a second asset at 0.3 opacity closes R202.
            list.add(CompositeFilter.createWithAssetAndOpacity(mContext, GPUImageSoftLightAlphaBlendFilter.class, "filter/r202cf2.png", 0.3f));
            break;

        case R302:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter r302Curve = new GPUImageToneCurveAlphaVer2Filter();
            r302Curve.setFromCurveFileInputStream(EncryPictureMethod.openDecryptedRawResource(mContext, R.raw.r302c6b));
            r302Curve.setAlpha(0.5f);
            list.add(r302Curve);
            break;

        case R402:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter r402Curve = new GPUImageToneCurveAlphaVer2Filter();
            r402Curve.setFromCurveFileInputStream(EncryPictureMethod.openDecryptedRawResource(mContext, R.raw.r402c4b));
            r402Curve.setAlpha(1.0f);
            list.add(r402Curve);

            // Two overlay assets are applied in turn, then a normal blend with a third asset,
            // after the full-strength curve.
            list.add(CompositeFilter.createWithAsset(mContext, GPUImageOverlayBlendFilter.class, "filter/r402cf2.png"));
            list.add(CompositeFilter.createWithAsset(mContext, GPUImageOverlayBlendFilter.class, "filter/r402cf2c.png"));
            list.add(CompositeFilter.createWithAsset(mContext, GPUImageNormalBlendFilter.class, "filter/r402gf1.png"));
            break;

        case R303:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter r303Curve = new GPUImageToneCurveAlphaVer2Filter();
            r303Curve.setFromCurveFileInputStream(EncryPictureMethod.openDecryptedRawResource(mContext, R.raw.r303c1b));
            r303Curve.setAlpha(1.0f);
            list.add(r303Curve);
            break;

        case C001:
            GPUImageScreenBlendVer2Filter c001Screen = new GPUImageScreenBlendVer2Filter();
            // picks one of three overlay images at random
            int c001Index = (int) (Math.random() * 3.0);
            // Math.random() is below 1.0, so the product is below 3 and the cast truncates it to
            // 0, 1 or 2. Exactly one of these three branches runs. For example, 0.7 times 3 is
            // 2.1, which gives index 2 and the third drawable.
            if (c001Index == 0) {
                c001Screen.setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.c1d01));
            }
            if (c001Index == 1) {
                c001Screen.setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.c1d02));
            }
            if (c001Index == 2) {
                c001Screen.setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.c1d03));
            }
            list.add(c001Screen);
            break;

        case C002:
            GPUImageScreenBlendVer2Filter c002Screen = new GPUImageScreenBlendVer2Filter();
            // Same random choice as C001, here among the c2 drawables. Each build of the chain can
            // pick a different image.
            int c002Index = (int) (Math.random() * 3.0);
            if (c002Index == 0) {
                c002Screen.setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.c2d01));
            }
            if (c002Index == 1) {
                c002Screen.setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.c2d02));
            }
            if (c002Index == 2) {
                c002Screen.setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.c2d03));
            }
            list.add(c002Screen);
            break;

        case C003:
            GPUImageScreenBlendVer2Filter c003Screen = new GPUImageScreenBlendVer2Filter();
            // Same random choice again, among the c3 drawables.
            int c003Index = (int) (Math.random() * 3.0);
            if (c003Index == 0) {
                c003Screen.setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.c3d01));
            }
            if (c003Index == 1) {
                c003Screen.setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.c3d02));
            }
            if (c003Index == 2) {
                c003Screen.setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.c3d03));
            }
            list.add(c003Screen);
            break;

        case R000:
            addBeautyDenoise(list);
            break;

        case L2:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter l2Curve = new GPUImageToneCurveAlphaVer2Filter();
            // From L2 onward the curves are read with plain openRawResource rather than the
            // decrypting helper used by the R-series.
            l2Curve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.vue_l2));
            l2Curve.setAlpha(1.0f);
            list.add(l2Curve);
            list.add(new GPUImageBrightnessFilter(0.06f));
            list.add(new GPUImageContrastFilter(1.16f));
            break;

        case V1:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter v1Curve = new GPUImageToneCurveAlphaVer2Filter();
            v1Curve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.vue_v1));
            v1Curve.setAlpha(1.0f);
            list.add(v1Curve);

            GPUImageBrightnessFilter v1Brightness = new GPUImageBrightnessFilter(0.07f);
            list.add(v1Brightness);
            list.add(new GPUImageContrastFilter(1.16f));

            PhoneDeviceHelper.getInstance();
            // The stages are already in the list when this check runs. They are changed through
            // their references, so the values set here are what the chain uses. On a low-end
            // device the curve drops to 0.2 alpha and brightness stays 0.07. On other devices
            // brightness becomes 0 and the curve stays at full alpha.
            if (PhoneDeviceHelper.getInstance().isLowEndDevice()) {
                v1Curve.setAlpha(0.2f);
                break;
            }
            v1Brightness.setBrightness(0.0f);
            v1Curve.setAlpha(1.0f);
            break;

        case R1:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter r1Curve = new GPUImageToneCurveAlphaVer2Filter();
            r1Curve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.vue_r1));
            list.add(r1Curve);

            GPUImageBrightnessFilter r1Brightness = new GPUImageBrightnessFilter(0.09f);
            list.add(r1Brightness);
            list.add(new GPUImageContrastFilter(1.08f));

            PhoneDeviceHelper.getInstance();
            // The curve's alpha is set only in this branch or the line after it. On a low-end
            // device it is 0.2, with brightness lowered to 0.01. On other devices it is 1.0, and
            // brightness keeps the 0.09 it was built with.
            if (PhoneDeviceHelper.getInstance().isLowEndDevice()) {
                r1Curve.setAlpha(0.2f);
                r1Brightness.setBrightness(0.01f);
                break;
            }
            r1Curve.setAlpha(1.0f);
            break;

        case F2:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter f2Curve = new GPUImageToneCurveAlphaVer2Filter();
            f2Curve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.vue_f2));
            f2Curve.setAlpha(1.0f);
            list.add(f2Curve);
            list.add(new GPUImageBrightnessFilter(0.06f));
            list.add(new GPUImageContrastFilter(1.1f));
            break;

        case S1:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter s1Curve = new GPUImageToneCurveAlphaVer2Filter();
            s1Curve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.vue_s1));
            list.add(s1Curve);

            GPUImageBrightnessFilter s1Brightness = new GPUImageBrightnessFilter(0.06f);
            list.add(s1Brightness);
            list.add(new GPUImageContrastFilter(1.176f));

            PhoneDeviceHelper.getInstance();
            // Same pattern as R1. A low-end device gets 0.2 alpha and 0.01 brightness; other
            // devices get full alpha and keep brightness 0.06.
            if (PhoneDeviceHelper.getInstance().isLowEndDevice()) {
                s1Curve.setAlpha(0.2f);
                s1Brightness.setBrightness(0.01f);
                break;
            }
            s1Curve.setAlpha(1.0f);
            break;

        case K1:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter k1Curve = new GPUImageToneCurveAlphaVer2Filter();
            k1Curve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.vue_k1));
            k1Curve.setAlpha(1.0f);
            list.add(k1Curve);
            break;

        case F1:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter f1Curve0 = new GPUImageToneCurveAlphaVer2Filter();
            f1Curve0.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.vue_f1_0));
            f1Curve0.setAlpha(1.0f);
            list.add(f1Curve0);

            GPUImageToneCurveAlphaVer2Filter f1Curve1 = new GPUImageToneCurveAlphaVer2Filter();
            f1Curve1.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.vue_f1_1));
            PhoneDeviceHelper.getInstance();
            // Only the second of F1's two curves depends on the device class: 0.2 alpha on a
            // low-end device, full alpha otherwise. The first curve is always at full alpha.
            if (PhoneDeviceHelper.getInstance().isLowEndDevice()) {
                f1Curve1.setAlpha(0.2f);
            } else {
                f1Curve1.setAlpha(1.0f);
            }
            list.add(f1Curve1);
            break;

        case B2:
            addBeautyDenoise(list);
            // B2 removes colour with a natural-saturation stage at -100 and then a plain
            // saturation of 0.0, before its curve, brightness and contrast. The table used here is
            // naturalsaturationtable.png, not the b-suffixed table used by the R-series.
            GPUImageNaturalSaturationVer4Filter b2NaturalSaturation = new GPUImageNaturalSaturationVer4Filter(-100);
            b2NaturalSaturation.setBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/naturalsaturationtable.png"));
            list.add(b2NaturalSaturation);
            list.add(new GPUImageSaturationFilter(0.0f));

            GPUImageToneCurveAlphaVer2Filter b2Curve = new GPUImageToneCurveAlphaVer2Filter();
            b2Curve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.vue_b2));
            b2Curve.setAlpha(1.0f);
            list.add(b2Curve);
            list.add(new GPUImageBrightnessFilter(0.06f));
            list.add(new GPUImageContrastFilter(1.135f));
            break;

        case B1:
            addBeautyDenoise(list);
            // B1 is a milder version: a natural-saturation stage at -50 and one full-alpha curve,
            // with no plain saturation, brightness or contrast stages.
            GPUImageNaturalSaturationVer4Filter b1NaturalSaturation = new GPUImageNaturalSaturationVer4Filter(-50);
            b1NaturalSaturation.setBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/naturalsaturationtable.png"));
            list.add(b1NaturalSaturation);

            GPUImageToneCurveAlphaVer2Filter b1Curve = new GPUImageToneCurveAlphaVer2Filter();
            b1Curve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.vue_b1));
            b1Curve.setAlpha(1.0f);
            list.add(b1Curve);
            break;

        case P1:
            addBeautyDenoise(list);
            // The three optional-colour stages differ in their first argument (9, 8, 7) and in the
            // four values after the 1. T1 uses the same first arguments in the order 7, 8, 9.
            list.add(new GPUImageOptionalColorsFilter(9, 1, -100, -100, 100, 100));
            list.add(new GPUImageOptionalColorsFilter(8, 1, -33, 76, 61, -22));
            list.add(new GPUImageOptionalColorsFilter(7, 1, -100, 100, 99, 100));
            break;

        case L1:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter l1Curve = new GPUImageToneCurveAlphaVer2Filter();
            l1Curve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.vue_l1));
            list.add(l1Curve);

            GPUImageBrightnessFilter l1Brightness = new GPUImageBrightnessFilter(0.047f);
            list.add(l1Brightness);
            list.add(new GPUImageContrastFilter(1.294f));

            PhoneDeviceHelper.getInstance();
            // Same low-end pattern as R1 and S1. A low-end device gets 0.2 alpha and 0.01
            // brightness; other devices get full alpha and keep brightness 0.047.
            if (PhoneDeviceHelper.getInstance().isLowEndDevice()) {
                l1Curve.setAlpha(0.2f);
                l1Brightness.setBrightness(0.01f);
                break;
            }
            l1Curve.setAlpha(1.0f);
            break;

        case LOLITA:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter lolitaCurve = new GPUImageToneCurveAlphaVer2Filter();
            lolitaCurve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.lolita));
            lolitaCurve.setAlpha(1.0f);
            list.add(lolitaCurve);
            list.add(new GPUImageBrightnessFilter(0.0733f));
            list.add(new GPUImageContrastFilter(0.93f));

            // LOLITA and NATURE pass identical colour-balance integers and map assets. They differ
            // in their curve resource and in contrast, 0.93 here against 1.194 in NATURE.
            GPUImageColorBalanceKeepBrightnessFilter lolitaBalance = new GPUImageColorBalanceKeepBrightnessFilter(0, 0, 0, 4, -18, 1, 2, 0, 4);
            lolitaBalance.setMapBitmaps(EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/cb_mapb0.png"),
                    EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/cb_map_1.png"),
                    EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/cb_mapb2.png"));
            list.add(lolitaBalance);
            break;

        case NATURE:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter natureCurve = new GPUImageToneCurveAlphaVer2Filter();
            natureCurve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.nature));
            natureCurve.setAlpha(1.0f);
            list.add(natureCurve);
            list.add(new GPUImageBrightnessFilter(0.0733f));
            list.add(new GPUImageContrastFilter(1.194f));

            GPUImageColorBalanceKeepBrightnessFilter natureBalance = new GPUImageColorBalanceKeepBrightnessFilter(0, 0, 0, 4, -18, 1, 2, 0, 4);
            natureBalance.setMapBitmaps(EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/cb_mapb0.png"),
                    EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/cb_map_1.png"),
                    EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/cb_mapb2.png"));
            list.add(natureBalance);
            break;

        case T1:
            addBeautyDenoise(list);
            list.add(new GPUImageOptionalColorsFilter(7, 1, -100, 100, 99, 100));
            list.add(new GPUImageOptionalColorsFilter(8, 1, 92, -84, -100, 91));
            list.add(new GPUImageOptionalColorsFilter(9, 1, -100, 100, 0, 100));
            break;

        case YOUNG:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter youngCurve = new GPUImageToneCurveAlphaVer2Filter();
            youngCurve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.young));
            youngCurve.setAlpha(1.0f);
            list.add(youngCurve);
            list.add(new GPUImageBrightnessFilter(0.053f));
            list.add(new GPUImageContrastFilter(1.088f));
            break;

        case APPLEMINT:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter mintCurve = new GPUImageToneCurveAlphaVer2Filter();
            mintCurve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.applemint));
            mintCurve.setAlpha(1.0f);
            list.add(mintCurve);

            // APPLEMINT follows its curve with three small optional-colour corrections, using
            // first arguments 9, 8 and 7, and then a colour balance with its own nine integers.
            GPUImageOptionalColorsFilter apple1 = new GPUImageOptionalColorsFilter(9, 1, 10, 0, -10, 23);
            list.add(apple1);
            GPUImageOptionalColorsFilter apple2 = new GPUImageOptionalColorsFilter(8, 1, -4, 3, -4, -6);
            list.add(apple2);
            GPUImageOptionalColorsFilter apple3 = new GPUImageOptionalColorsFilter(7, 1, 10, 3, -9, -3);
            list.add(apple3);
            GPUImageColorBalanceKeepBrightnessFilter mintBalance = new GPUImageColorBalanceKeepBrightnessFilter(-7, -10, 14, -21, -14, 5, -15, 5, 5);
            mintBalance.setMapBitmaps(EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/cb_mapb0.png"),
                    EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/cb_map_1.png"),
                    EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/cb_mapb2.png"));
            list.add(mintBalance);

            break;

        case EVERYDAY:
            addBeautyDenoise(list);
            GPUImageToneCurveAlphaVer2Filter everydayCurve = new GPUImageToneCurveAlphaVer2Filter();
            everydayCurve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.everyday));
            everydayCurve.setAlpha(1.0f);
            list.add(everydayCurve);
            list.add(new GPUImageBrightnessFilter(0.067f));
            list.add(new GPUImageContrastFilter(1.088f));

            // EVERYDAY raises saturation with a natural-saturation value of 70, the only positive
            // natural-saturation setting among the named types, and it comes last in the chain.
            GPUImageNaturalSaturationVer4Filter everydaySaturation = new GPUImageNaturalSaturationVer4Filter(70);
            everydaySaturation.setBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/naturalsaturationtable.png"));
            list.add(everydaySaturation);
            break;

        case ELEGANCE:
            addBeautyDenoise(list);
            // ELEGANCE applies colour balance first, then natural saturation at -25, with the
            // curve last. This order is the reverse of LOLITA and NATURE, which put the curve
            // first.
            GPUImageColorBalanceKeepBrightnessFilter eleganceBalance = new GPUImageColorBalanceKeepBrightnessFilter(5, -2, -8, 10, -15, -9, 9, -5, -11);
            eleganceBalance.setMapBitmaps(EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/cb_mapb0.png"),
                    EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/cb_map_1.png"),
                    EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/cb_mapb2.png"));
            list.add(eleganceBalance);

            GPUImageNaturalSaturationVer4Filter eleganceSaturation = new GPUImageNaturalSaturationVer4Filter(-25);
            eleganceSaturation.setBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap(mContext, "filter/naturalsaturationtable.png"));
            list.add(eleganceSaturation);

            GPUImageToneCurveAlphaVer2Filter eleganceCurve = new GPUImageToneCurveAlphaVer2Filter();
            eleganceCurve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.elegance));
            eleganceCurve.setAlpha(1.0f);
            list.add(eleganceCurve);
            break;

        case R902:
            addBeautyDenoise(list);
            list.add(new GPUImageSaturationFilter(0.2f));

            // The soft-light blend is built at 0.3 strength, and its image is decoded from a raw
            // resource id.
            GPUImageSoftLightAlphaBlendFilter r902SoftLight = new GPUImageSoftLightAlphaBlendFilter(0.3f);
            r902SoftLight.setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.raw.r902_cf));
            list.add(r902SoftLight);

            GPUImageToneCurveAlphaVer2Filter r902Curve = new GPUImageToneCurveAlphaVer2Filter();
            r902Curve.setFromCurveFileInputStream(mContext.getResources().openRawResource(R.raw.r902));
            r902Curve.setAlpha(1.0f);
            list.add(r902Curve);
            break;

        default:
            // An unmatched type still produces a one-entry list, so the group below is never built
            // from an empty list of colour stages.
            list.add(new GPUImageFilterNewBlend());
            break;
        }
        
        
        // Sticker stages go after every colour stage, so they act on the graded output. The
        // rotation passed here is the angle as received, before any COOLWARM adjustment.
        addStickerFilters(list, GPUImageTuningParameter.getInstance().getStickersType(), stickerRotation, isFlipVertical);
        
        // The group is built from the finished list, with the sticker stages included.
        GPUImageFilterGroupNewBlend groupNewBlend = new GPUImageFilterGroupNewBlend(list);
        
        logFilterList(list);
        
        return groupNewBlend;
    }
    
    /**
     * Appends a new denoise instance on each call, so each chain gets its own stage. Calling it
     * twice for one chain would add two passes.
     */
    private static void addBeautyDenoise(List<GPUImageFilterNewBlend> list) {
        list.add(new GPUImageBeautyDenoiseFilter());
    }
    
    private static void logFilterList(List<GPUImageFilterNewBlend> list) {
    	StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(list.size());
        for (GPUImageFilterNewBlend object : list) {
            object.getClass().getSimpleName();
        }
    }

    /**
     * Face-anchored sticker types add a mask stage positioned from saved face data, then a plain
     * entry and a bottom stage. BACK_GROUND_N adds only a bottom stage and a plain entry. Other
     * types add nothing in the switch. Whenever the hat flag is on, a hat stage is appended last,
     * for any sticker type.
     */
    private void addStickerFilters(List<GPUImageFilterNewBlend> list, DynamicStickersType dynamicStickersType, int rotation, boolean isFlipVertical) {
        String model = Build.MODEL;
        
        // Writes the same flag that createFilter already stored in the tuning singleton before
        // calling here.
        GPUImageTuningParameter.getInstance().setFlipVertical(isFlipVertical);

        // The overlay stages take the flip as an int: 1 for flipped, 0 otherwise.
        int value;
        if (isFlipVertical) {
            value = 1;
        } else {
            value = 0;
        }
        // Read once, so the plain entry added inside the switch and the hat stage added after it
        // are based on the same value.
        boolean hatEnabled = GPUImageTuningParameter.getInstance().isHatEnabled();
        
        switch (dynamicStickersType) {
        case TEARS:
        case FACE_NOSE_A:
        case EYEBROWS_B:
        case EYES_C:
        case EARS_D:
        case CHEEK_E:
        case MOUTH_F:
        case CHIN_G:
        case HAIR_H:
        case HEAD_J:
        case UNDER_CHIN_K:
        case LEFT_CHEEK_L:
        case RIGHT_CHEEK_M:
        case RED_ENVELOPE:
        	// Four values that are given to the mask's hat rectangle at rotation 0, derived from
        	// data_1.
        	float[] faceInfo=new float[4];
            CameraSharedPreferences sharedPreferences = new CameraSharedPreferences(mContext);
            // Saved face data is a comma-separated string of numbers. An empty or missing string
            // takes the else branch below.
            String  result = sharedPreferences.getFaceData();
            int num= sharedPreferences.getHat();
            // Parsed values are written into this array in place, starting at index 0. Any indexes
            // not covered by the saved string keep what the tuning singleton supplied.
            float data_1[] = GPUImageTuningParameter.getInstance().getFacePosition();
            GPUImageTuningParameter.getInstance();

            GPUImageAddMaskFilter addFilterMask = new GPUImageAddMaskFilter();
            // The mask starts closed. A saved count above 1 opens it, but an empty face-data
            // string closes it again in the else branch, whatever the count is.
            addFilterMask.setIsOpen(0);
            
            if(num>1){
            	addFilterMask.setIsOpen(1);
            }
        	if (!TextUtils.isEmpty(result)) {
                // Each comma-separated part is parsed into the same index of data_1. The array
                // needs at least as many slots as there are parts, otherwise an
                // ArrayIndexOutOfBoundsException is thrown. A part that is not a number makes
                // Float.valueOf throw NumberFormatException.
                String[] xy = result.split(",");
                for(int i=0; i < xy.length; i++){
                    if(xy[i]!=null){
                        data_1[i] = Float.valueOf(xy[i]);
                    }
                    
                }
            } else {
            	// With no saved face data the mask stays closed and is given the small drawable as
            	// its image.
            	addFilterMask.setIsOpen(0);
            	
            	Bitmap bm =BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sylb20px);
            	addFilterMask.setBitmap(bm);
            }
            addFilterMask.setIsFlipVertical(value);
            
            
            if( rotation == 0){
            	
            	// At rotation 0 the rectangle is rearranged from the four stored values. For
            	// example, data 0.2, 0.3, 0.4, 0.1 gives 1 - 0.3 - 0.1 = 0.6, then 1 - 0.2 - 0.4 =
            	// 0.4, then 0.1 and 0.4.
            	faceInfo[0]=1.0f- data_1[1]-data_1[3];
            	faceInfo[1]=1.0f - data_1[0]-data_1[2];
            	faceInfo[2]=data_1[3];
            	faceInfo[3]=data_1[2];
            	addFilterMask.setHatRect(faceInfo);
            }
            // At 90 degrees the stored values are passed as they are. At any other angle no hat
            // rectangle is set on the mask.
            if(rotation==90){
            	addFilterMask.setHatRect(data_1);
            }
            
            
            addFilterMask.setRotation(rotation);
            
            	// The order is mask, then a plain entry, then the bottom stage. The bottom stage
            	// gets the same flip and rotation as the mask.
            	list.add(addFilterMask);
            	list.add(new GPUImageFilterNewBlend());
            	GPUImageAddBottomFilter addBottomFilter = new GPUImageAddBottomFilter();
                addBottomFilter.setFlip(value);
                addBottomFilter.setRotationAngle(rotation);
                Bitmap bm2 =BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sylb20px);
                addBottomFilter.setBitmap(bm2);   
                list.add(addBottomFilter);
            // With the hat enabled, an extra plain entry sits between the bottom stage and the hat
            // stage appended after the switch.
            if (hatEnabled) {
                list.add(new GPUImageFilterNewBlend());
            }
            break;
        case BACK_GROUND_N:
        	// The background type skips the mask and face data entirely. It adds only the bottom
        	// stage, followed by a plain entry.
        	GPUImageAddBottomFilter addBottomFilter1 = new GPUImageAddBottomFilter();
        	addBottomFilter1.setFlip(value);
        	addBottomFilter1.setRotationAngle(rotation);
        	Bitmap bm3 =BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sylb20px);
        	addBottomFilter1.setBitmap(bm3);    
    		list.add(addBottomFilter1);
    		list.add(new GPUImageFilterNewBlend());
    		break;
        default:
            break;
        }
        // Added after the switch, so the hat stage is the last entry of any chain for which the
        // flag is on. It is always opened, and it gets the same rotation and flip as the other
        // overlays.
        if(hatEnabled){
        GPUImageAddHatFilter addHatFilter = new GPUImageAddHatFilter();
        addHatFilter.setIsOpen(1);
        addHatFilter.setRotation(rotation);
        addHatFilter.setIsFlipVertical(value);
        Bitmap bm =BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sylb20px);
    	addHatFilter.setBitmap(bm);
        list.add(addHatFilter);
        }
    }

    /**
     * Wraps a single bitmap-alpha stage, built from the given bitmap and opacity, in its own
     * group, separate from the chains built by createFilter.
     */
    private GPUImageFilterNew createAlphaBlendGroup(Bitmap bitmap, float opacity) {
        List<GPUImageFilterNewBlend> filters = new LinkedList<>();
        GPUImageFilterNewBlend colorSpace = CompositeFilter.createWithBitmap(GPUImageBitmapAlphaFilter.class, bitmap, opacity);
        filters.add(colorSpace);
        return new GPUImageFilterGroupNewBlend(filters);
    }

    /**
     * Always starts with one fine-tune stage. Only the settings whose flags are on are applied to
     * it; the rest keep the filter's own defaults. Optional stages follow in a fixed order:
     * highlight, shadow, sharpen, vignette, exposure, vertical perspective, horizontal perspective
     * and 2D rotation. param must be non-null.
     */
    private static GPUImageFilterNew buildFineTuneGroup(FineTuningParam param) {
        List<GPUImageFilterNewBlend> filters = new LinkedList<>();

        GPUImageInsFineTuneFilter insFineTuneFilter = new GPUImageInsFineTuneFilter();
        if (param.brightnessEnabled) {
            insFineTuneFilter.setBrightness(param.getBrightnessAmount());
        }
        if (param.contrastEnabled) {
            insFineTuneFilter.setContrast(param.getContrastAmount());
        }
        if (param.saturationEnabled) {
            insFineTuneFilter.setSaturation(param.getSaturationAmount());
        }
        if (param.colorTempEnabled) {
            insFineTuneFilter.setWarmth(param.getColorTempAmount());
        }
        if (param.fadeEnabled) {
            insFineTuneFilter.setFade(param.getFadeAmount());
        }
        if (param.lightShadowEnabled) {
            insFineTuneFilter.setStructure(param.getLightShadowAmount());
        }
        if (param.colorShadowEnabled) {
            // Tint colour and intensity are set together under one flag, and the highlight tint
            // below is handled the same way.
            insFineTuneFilter.setShadowTint(param.getColorShadowRgb());
            insFineTuneFilter.setShadowTintIntensity(param.getColorShadowAmount());
        }
        if (param.colorHighlightEnabled) {
            insFineTuneFilter.setHighlightTint(param.getColorHighlightRgb());
            insFineTuneFilter.setHighlightTintIntensity(param.getColorHighlightAmount());
        }
        filters.add(insFineTuneFilter);
        
        // Each enabled option adds its own stage after the fine-tune stage, so turning several on
        // lengthens the chain by one stage each, or by three for horizontal perspective.
        if (param.highlightEnabled) {
            filters.add(new GPUImageHighlightFilter(param.getHighlightAmount()));
        }

        if (param.shadowEnabled) {
            filters.add(new GPUImageShadowFilter(param.getShadowAmount()));
        }

        if (param.sharpenEnabled) {
            filters.add(new GPUImageSharpenFilter(param.getSharpenAmount()));
        }

        if (param.darkCornerEnabled) {
            GPUImageVignetteFilter gpuImageVignetteFilter = new GPUImageVignetteFilter();
            // The vignette start is fixed at 0.3. Only its end comes from the parameter.
            gpuImageVignetteFilter.setVignetteStart(0.3f);
            gpuImageVignetteFilter.setVignetteEnd(param.getDarkCornerAmount());
            filters.add(gpuImageVignetteFilter);
        }

        if (param.exposureEnabled) {
            filters.add(new GPUImageExposureFilter(param.getExposureAmount()));
        }

        if (param.rotate3dVerticalEnabled) {
            PointF[] point = new PointF[4];
            
            // Builds four corner points from the amount a. When a is 1 or more, the corners are
            // (0,0), (a,1-a), (a,a) and (0,1); with a = 1.2 that gives (0,0), (1.2,-0.2),
            // (1.2,1.2), (0,1). Below 1, the corners are (a-1,a-1), (1,0), (1,1) and (a-1,2-a). At
            // a = 1 both forms give the unit square.
            if(param.getRotate3dVerticalAmount() >= 1){
                point[0] = new PointF(0, 0);
                point[1] = new PointF(param.getRotate3dVerticalAmount(), 1 - param.getRotate3dVerticalAmount());
                point[2] = new PointF(param.getRotate3dVerticalAmount(), param.getRotate3dVerticalAmount());
                point[3] = new PointF(0, 1);
            }else{
                // For example, with a = 0.8 the corners are (-0.2,-0.2), (1,0), (1,1) and
                // (-0.2,1.2), so it is the left edge that moves.
                point[0] = new PointF(param.getRotate3dVerticalAmount() - 1, param.getRotate3dVerticalAmount() - 1);
                point[1] = new PointF(1, 0);
                point[2] = new PointF(1, 1);
                point[3] = new PointF(param.getRotate3dVerticalAmount() - 1, 2 - param.getRotate3dVerticalAmount());
            }      
            
            filters.add(new GPUImagePerspectiveTransVer3Filter(point));
        }

        if (param.rotate3dHorizontalEnabled) {
            PointF[] point = new PointF[4];

            // Uses the same corner formula as the vertical case, with the horizontal amount.
            if (param.getRotate3dHorizontalAmount() >= 1) {
                point[0] = new PointF(0, 0);
                point[1] = new PointF(param.getRotate3dHorizontalAmount(), 1 - param.getRotate3dHorizontalAmount());
                point[2] = new PointF(param.getRotate3dHorizontalAmount(), param.getRotate3dHorizontalAmount());
                point[3] = new PointF(0, 1);
            } else {
                point[0] = new PointF(param.getRotate3dHorizontalAmount() - 1, param.getRotate3dHorizontalAmount() - 1);
                point[1] = new PointF(1, 0);
                point[2] = new PointF(1, 1);
                point[3] = new PointF(param.getRotate3dHorizontalAmount() - 1, 2 - param.getRotate3dHorizontalAmount());
            }

            // The perspective stage is placed between rotate stages built with 1 and 0. In this
            // method, that wrapping is the only difference from the vertical case.
            filters.add(new GPUImageRotateFilter(1));
            filters.add(new GPUImagePerspectiveTransVer3Filter(point));
            filters.add(new GPUImageRotateFilter(0));
        }
        
        if (param.rotateEnabled) {
            // The rotation stage is sized from the static mWidth and mHeight, so it sees whatever
            // size setBitmapAndSize last stored, or 0 if none was stored.
            filters.add(new GPUImage2DRotateFilter(param.getRotateAmount(),mWidth,mHeight));
        }
        
        return new GPUImageFilterGroupNewBlend(filters);
    }

    /**
     * Builds groups from the older GPUImageFilterOld classes for a handful of types, each with a
     * fixed list and, for some, a 0.4 sharpen. The types handled here are separate from the cases
     * in createFilter, and this method reads no context or size.
     */
    static GPUImageFilterOld createLegacyFilter(FilterType filterType) {
        LinkedList<GPUImageFilterOld> filters;
        GPUImageFilterOld filterOld = null;
        GPUImageFilterGroupOld groupOld;
        switch (filterType) {
        case AMARO:
            filters = new LinkedList<>();

            GPUImageAmaroFilter amaroFilter = new GPUImageAmaroFilter();
            filters.add(amaroFilter);

            groupOld = new GPUImageFilterGroupOld(filters);
            filterOld = groupOld;
            break;

        case F1977:
            filters = new LinkedList<>();

            filters.add(new GPUImage1977Filter());

            groupOld = new GPUImageFilterGroupOld(filters);
            filterOld = groupOld;
            break;

        case EARLYBIRD:
            filters = new LinkedList<>();

            GPUImageEarlyBirdFilter earlyBirdCurvesFilter = new GPUImageEarlyBirdFilter();
            filters.add(earlyBirdCurvesFilter);

            GPUImageEarlyBirdFilter2 earlyBirdCurvesFilter2 = new GPUImageEarlyBirdFilter2();
            filters.add(earlyBirdCurvesFilter2);

            GPUImageSharpenFilterOld gpuImageSharpenFilter = new GPUImageSharpenFilterOld(0.4f);
            filters.add(gpuImageSharpenFilter);

            groupOld = new GPUImageFilterGroupOld(filters);
            filterOld = groupOld;
            break;

        case HUDSON:
            filters = new LinkedList<>();

            GPUImageHudsonFilter hudsonFilter = new GPUImageHudsonFilter();
            filters.add(hudsonFilter);

            GPUImageSharpenFilterOld gpuImageSharpenFilter4 = new GPUImageSharpenFilterOld(0.4f);
            filters.add(gpuImageSharpenFilter4);

            groupOld = new GPUImageFilterGroupOld(filters);
            filterOld = groupOld;
            break;

        case NASHVILLE:
            filters = new LinkedList<>();

            GPUImageNashvilleFilter nashvilleFilter = new GPUImageNashvilleFilter();
            filters.add(nashvilleFilter);

            groupOld = new GPUImageFilterGroupOld(filters);
            filterOld = groupOld;
            break;

        case TOASTOR:
            filters = new LinkedList<>();

            GPUImageToastorFilter gpuImageToastorFilter1 = new GPUImageToastorFilter();
            GPUImageToastorFilter2 gpuImageToastorFilter2 = new GPUImageToastorFilter2();
            GPUImageSharpenFilterOld gpuImageSharpenFilterOld = new GPUImageSharpenFilterOld(0.4f);
            filters.add(gpuImageToastorFilter1);
            filters.add(gpuImageToastorFilter2);
            filters.add(gpuImageSharpenFilterOld);

            groupOld = new GPUImageFilterGroupOld(filters);
            filterOld = groupOld;
            break;

        case WALDEN:
            filters = new LinkedList<>();

            GPUImageWaldenFilter waldenFilter = new GPUImageWaldenFilter();
            filters.add(waldenFilter);

            GPUImageSharpenFilterOld gpuImageSharpenFilterNew = new GPUImageSharpenFilterOld(0.4f);
            filters.add(gpuImageSharpenFilterNew);

            groupOld = new GPUImageFilterGroupOld(filters);
            filterOld = groupOld;
            break;

        default:
            break;

        }

        // Types not handled above leave filterOld null, so they receive a plain GPUImageFilterOld.
        // The method never returns null.
        if (filterOld == null) {
            filterOld = new GPUImageFilterOld();
        }
        return filterOld;
    }

    /**
     * mBitmap must be set first, because its size sets the output size. A bitmap whose config is
     * not ARGB_8888 is copied to a mutable ARGB_8888 bitmap, so the native call gets that format.
     * An ARGB_8888 source is passed directly. faceNums is handed to the native filter unchanged.
     */
    private Bitmap runFaceFilter(int faceNums) {
        mOutputBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            if (mBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                mConvertedBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                mConvertedBitmap = mBitmap;
            }
            // The native call reads the converted bitmap and writes into the output bitmap
            // allocated above. Both fields keep these references after the method returns.
            GPUImageNativeLibrary.faceFilter(mConvertedBitmap, mOutputBitmap, faceNums);

        return mOutputBitmap;
    }

    /**
     * Stores the bitmap and also updates the static width and height that several builders read.
     * Call this, not setBitmap, before building chains that depend on the size. It returns true
     * once the size is stored.
     */
    private boolean setBitmapAndSize(Bitmap bitmap) {
        mBitmap = bitmap;

        if (mBitmap != null) {
            int mBmpWidth = mBitmap.getWidth();
            int mBmpHeight = mBitmap.getHeight();
        }

        // These static fields are shared by every chain built later, including those built by the
        // static builder methods.
        mWidth = mBitmap.getWidth();
        mHeight = mBitmap.getHeight();

        return true;
    }

    /**
     * Appends a plain entry, two blurs that share every argument except the fifth (0 and 1), and a
     * tilt-shift stage. The tilt-shift stage takes the plain entry and the second blur as its
     * inputs. Two more plain entries follow. The blurs use the static size.
     */
    private static void addTiltShiftBlur(List<GPUImageFilterNewBlend> list) {
        GPUImageFilterNewBlend g0 = new GPUImageFilterNewBlend();
        list.add(g0);

        GPUImageGaussianBlurVer2Filter vf1 = new GPUImageGaussianBlurVer2Filter(10, 80.0f, mWidth, mHeight, 0,1.0f);
        list.add(vf1);

        GPUImageGaussianBlurVer2Filter vf2 = new GPUImageGaussianBlurVer2Filter(10, 80.0f, mWidth, mHeight, 1,1.0f);
        list.add(vf2);

        GPUImageCenterRegionTiltShiftFilter centerlinearGradientFilter = new GPUImageCenterRegionTiltShiftFilter();
        centerlinearGradientFilter.setFirstFilter(g0);
        centerlinearGradientFilter.setSecondFilter(vf2);
        list.add(centerlinearGradientFilter);

        list.add(new GPUImageFilterNewBlend());
        list.add(new GPUImageFilterNewBlend());
    }

    /**
     * Changes only the source bitmap. Unlike setBitmapAndSize, it leaves the static size as it
     * was.
     */
    private void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * Returns the bitmap last stored by setBitmap or setBitmapAndSize, which may be null if
     * neither has run.
     */
    private Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * 检测是否为静态图片
     * 
     * @param bitmap
     * @return
     */
    private static int getStillImageValue(Bitmap bitmap) {
    	// A new RCStillImageFilter is created on every call, so no analysis state carries over
    	// between calls. The result is whatever analyzeFaceColor returns for this bitmap.
    	RCStillImageFilter stillImageFilter = new RCStillImageFilter();
        return stillImageFilter.analyzeFaceColor(bitmap);
       
    }
}
