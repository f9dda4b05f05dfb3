/*
 * Builds the ordered list of image filters for a live recorder filter type. createFilters makes
 * new filter instances bound to the shared GLRender. Before returning each filter, it loads that
 * filter's second-input bitmap from an asset through the decryption helper. RRDERMA yields one
 * dermabrasion filter at 0.1 and RRWHITE yields one contrast/brightness filter at 25. RRBEAUTY
 * yields both, with dermabrasion at 0.3 placed ahead of contrast/brightness, and any other type
 * yields an empty list.
 */
package com.meltavex.library.ksyfilter;

import android.content.Context;

import com.ksyun.media.streamer.filter.imgtex.ImgTexFilter;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.meltavex.filter.gpuimage.EnCryPictureUseAssets;
import com.meltavex.mini.android.live.recorder.LiveRecorderFilterType;

import java.util.ArrayList;
import java.util.List;

public class KSYImageFilterFactory {
    private Context mContext;
    private GLRender glRender;

    public KSYImageFilterFactory(GLRender gLRender, Context context) {
        mContext = context;
        glRender = gLRender;
    }

    public final List<ImgTexFilter> createFilters(LiveRecorderFilterType liveRecorderFilterType) {
        List<ImgTexFilter> imgTexFilters = new ArrayList<>();
        // Holds the last filter of the chain, and each case sets it at most once, so RRBEAUTY adds
        // its first filter to the list directly.
        KSYImageTwoInputFilter kSYImageTwoInputFilter = null;
        switch (liveRecorderFilterType) {
            case RRDERMA:
                RCKSYImageDermabrasionSimpleFilter rcksyImageDermabrasionSimpleFilter = new RCKSYImageDermabrasionSimpleFilter(glRender,
                        0.1f);
                rcksyImageDermabrasionSimpleFilter.setBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap
                        (mContext, "filter/paraarray.png"));
                kSYImageTwoInputFilter = rcksyImageDermabrasionSimpleFilter;
                break;
            case RRWHITE:
                KSYImageContrastBrightnessVer2Filter kSYImageContrastBrightnessVer2Filter =
                        new KSYImageContrastBrightnessVer2Filter(glRender, 25);
                kSYImageContrastBrightnessVer2Filter.setBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap
                        (mContext, "filter/bmapfix.png"));
                kSYImageTwoInputFilter = kSYImageContrastBrightnessVer2Filter;
                break;
            case RRBEAUTY:
                RCKSYImageDermabrasionSimpleFilter rcksyImageDermabrasionSimpleFilter2 = new RCKSYImageDermabrasionSimpleFilter(glRender,
                        0.3f);
                rcksyImageDermabrasionSimpleFilter2.setBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap
                        (mContext, "filter/paraarray.png"));
                // Added inside the case so it sits ahead of the contrast/brightness filter that is
                // appended after the switch.
                imgTexFilters.add(rcksyImageDermabrasionSimpleFilter2);
                KSYImageContrastBrightnessVer2Filter kSYImageContrastBrightnessVer2Filter2 =
                        new KSYImageContrastBrightnessVer2Filter(glRender, 25);
                kSYImageContrastBrightnessVer2Filter2.setBitmap(EnCryPictureUseAssets.loadDecryptedAssetBitmap
                        (mContext, "filter/bmapfix.png"));
                kSYImageTwoInputFilter = kSYImageContrastBrightnessVer2Filter2;
                break;
        }
        // Stays null when the type matches none of the three cases, so the list comes back empty
        // rather than holding a null entry.
        if (kSYImageTwoInputFilter != null) {
            imgTexFilters.add(kSYImageTwoInputFilter);
        }
        return imgTexFilters;
    }

}
