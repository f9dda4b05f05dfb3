/*
 * Builds ordered lists of GPU image filters that all run on the GLRender supplied at construction.
 * createVideoFilters turns a preset type into a chain: a beauty filter first, then sharpen,
 * saturation, grayscale, tone-curve or blend steps. createDyStickerFilters hands sticker filter
 * creation to KSYDyStickerLogicFactory. The private helpers each build one filter. Filters that
 * need a lookup image or a curve file get it through EnCryPictureUseAssets, which decrypts app
 * assets or raw resources using the stored context.
 */
package com.meltavex.mini.android.videochat.recorder;

import android.content.Context;

import com.ksyun.media.streamer.filter.imgtex.ImgBeautySoftExtFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilter;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.meltavex.filter.gpuimage.EnCryPictureUseAssets;
import com.meltavex.filter.gpuimage.util.DyStickerFrameDecoder;
import com.meltavex.library.ksyfilter.KSYImageGrayscaleFilter;
import com.meltavex.library.ksyfilter.KSYImageNaturalSaturationVer4Filter;
import com.meltavex.library.ksyfilter.KSYImageOverlayBlendFilter;
import com.meltavex.library.ksyfilter.KSYImageSaturationVer3Filter;
import com.meltavex.library.ksyfilter.KSYImageSharpenFilter;
import com.meltavex.library.ksyfilter.KSYImageSoftLightAlphaBlendFilter;
import com.meltavex.library.ksyfilter.KSYImageToneCurveAlphaVer2Filter;
import com.meltavex.library.ksyfilter.RCKSYImageDermabrasionSimpleFilter;
import com.meltavex.mini.android.videochat.dysticker.logic.KSYDyStickerLogicFactory;

import java.util.ArrayList;
import java.util.List;

public class KSYFCFilterFactory {
    private static final String TAG = "KSYFCFilterFactory";
    private Context mContext;
    /**
     * Passed into every filter constructor, so every filter this factory makes shares the one
     * renderer given by the caller.
     */
    private GLRender glRender;

    public KSYFCFilterFactory(Context context, GLRender glRender) {
        this.mContext = context;
        this.glRender = glRender;
    }

    private KSYImageNaturalSaturationVer4Filter createNaturalSaturationFilter(int i, String str) {
        // The int goes straight to the filter constructor. The presets pass -50 for OLDPHOTO and
        // -30 for SIMPLEELEGANT, each with the same lookup table.
        KSYImageNaturalSaturationVer4Filter kSYImageNaturalSaturationVer4Filter = new KSYImageNaturalSaturationVer4Filter(this.glRender, i);
        // The lookup bitmap is decrypted and loaded again on every call, so each filter instance
        // carries its own copy.
        kSYImageNaturalSaturationVer4Filter.setBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap(this.mContext, str));
        return kSYImageNaturalSaturationVer4Filter;
    }

    // The blend strength is fixed at 0.3; the float argument is ignored.
    private KSYImageOverlayBlendFilter createOverlayBlendFilter(float f, String str) {
        KSYImageOverlayBlendFilter kSYImageOverlayBlendFilter = new KSYImageOverlayBlendFilter(this.glRender, 0.3f);
        kSYImageOverlayBlendFilter.setBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap(this.mContext, str));
        return kSYImageOverlayBlendFilter;
    }

    // The blend strength is fixed at 0.3; the float argument is ignored.
    private KSYImageSoftLightAlphaBlendFilter createSoftLightBlendFilter(float f, String str) {
        KSYImageSoftLightAlphaBlendFilter kSYImageSoftLightAlphaBlendFilter = new KSYImageSoftLightAlphaBlendFilter(this.glRender, 0.3f);
        kSYImageSoftLightAlphaBlendFilter.setBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap(this.mContext, str));
        return kSYImageSoftLightAlphaBlendFilter;
    }

    private KSYImageSharpenFilter createSharpenFilter(float f) {
        return new KSYImageSharpenFilter(this.glRender, f);
    }

    private KSYImageSaturationVer3Filter createSaturationFilter(float f) {
        return new KSYImageSaturationVer3Filter(this.glRender, f);
    }

    private RCKSYImageDermabrasionSimpleFilter createDermabrasionFilter(float f) {
        RCKSYImageDermabrasionSimpleFilter rCKSYImageDermabrasionSimpleFilter = new RCKSYImageDermabrasionSimpleFilter(this.glRender, f);
        // Unlike the other bitmap filters, the lookup image here is a fixed asset path rather than
        // a caller argument.
        rCKSYImageDermabrasionSimpleFilter.setBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap(this.mContext, "filter/paraarray.png"));
        return rCKSYImageDermabrasionSimpleFilter;
    }

    /**
     * i is a raw resource id handed to EnCryPictureUseAssets.openDecryptedRawResource. f is the curve
     * strength: 0.5 in most presets and 1.0 for the second WARM curve.
     */
    private KSYImageToneCurveAlphaVer2Filter createToneCurveFilter(float f, int i) {
        KSYImageToneCurveAlphaVer2Filter kSYImageToneCurveAlphaVer2Filter = new KSYImageToneCurveAlphaVer2Filter(this.glRender, f);
        // The curve data comes from the stream returned for the raw resource id. The filter reads
        // the curve from that stream rather than from a bitmap.
        kSYImageToneCurveAlphaVer2Filter.setFromCurveFileInputStream(EnCryPictureUseAssets.openDecryptedRawResource(this.mContext, i));
        return kSYImageToneCurveAlphaVer2Filter;
    }

    public final List<ImgTexFilter> createDyStickerFilters(DyStickerFrameDecoder dyStickerFrameDecoder) {
        return KSYDyStickerLogicFactory.createFilters(dyStickerFrameDecoder, this.glRender);
    }

    public final List<ImgTexFilter> createVideoFilters(FCVideoFilterType fCVideoFilterType) {
        ArrayList<ImgTexFilter> arrayList = new ArrayList<>();
        // The beauty filter is added before the switch, so every returned list starts with it,
        // even for NONE and unknown types.
        arrayList.add(new ImgBeautySoftExtFilter(this.glRender));
        // Tone curve resource ids
        KSYImageToneCurveAlphaVer2Filter toneCurveFilter;
        // The cases that break assign toneCurveFilter and reach the shared append below, which
        // puts that curve last. For example, OLDPHOTO yields five filters: beauty, sharpen 0.3,
        // natural saturation -50, grayscale, and a tone curve at 0.5.
        switch (fCVideoFilterType) {
            // WARM ends up with two curves: a 0.5 curve right after sharpen, then the 1.0 curve
            // appended last.
            case WARM:
                arrayList.add(createSharpenFilter(0.3f));
                arrayList.add(createToneCurveFilter(0.5f, 2131689518));
                toneCurveFilter = createToneCurveFilter(1.0f, 2131689517);
                break;
            case FORESTHILL:
                arrayList.add(createSharpenFilter(0.3f));
                toneCurveFilter = createToneCurveFilter(0.5f, 2131689527);
                break;
            case OLDPHOTO:
                arrayList.add(createSharpenFilter(0.3f));
                arrayList.add(createNaturalSaturationFilter(-50, "filter/naturalsaturationtable.png"));
                arrayList.add(new KSYImageGrayscaleFilter(this.glRender));
                toneCurveFilter = createToneCurveFilter(0.5f, 2131689532);
                break;
            case SIMPLEELEGANT:
                arrayList.add(createSharpenFilter(0.3f));
                arrayList.add(createNaturalSaturationFilter(-30, "filter/naturalsaturationtable.png"));
                toneCurveFilter = createToneCurveFilter(0.5f, 2131689520);
                break;
            // TWILIGHT uses a stronger sharpen of 1.0 and returns early, because its tone curve
            // must sit before the overlay and soft-light layers rather than at the end.
            case TWILIGHT:
                arrayList.add(createSharpenFilter(1.0f));
                arrayList.add(createToneCurveFilter(0.5f, 2131689523));
                arrayList.add(createOverlayBlendFilter(0.3f, "filter/r202cf1.png"));
                arrayList.add(createSoftLightBlendFilter(0.3f, "filter/r202cf2.png"));
                return arrayList;
            // Yields a one-element list holding only the beauty filter.
            case NONE:
                return arrayList;
            default:
                return arrayList;
        }
        // Reached only by the cases that break out of the switch.
        arrayList.add(toneCurveFilter);
        return arrayList;
    }
}
