/*
 * Builds the recorder filter for a LiveRecorderFilterType. It returns one of four things: a single
 * skin-smoothing filter, a chain of a plain filter and contrast, a chain of smoothing and
 * contrast, or a plain KSYImageFilter for any other type. The width and height stored by
 * setDimensions feed the smoothing filters' texel sizes.
 */
package com.meltavex.mini.android.live.recorder.ksyfilter;

import android.content.Context;

import com.ralviria.recordlib.service.hardware.filter.KSYImageGroupFilter;
import com.ralviria.recordlib.service.hardware.ksyfilter.KSYImageFilter;
import com.meltavex.mini.android.live.recorder.LiveRecorderFilterType;

import java.util.ArrayList;
import java.util.List;

/**
 * 滤镜工厂类
 * 
 *
 */
public class KSYImageFilterFactory
{
	private Context mContext;

	private int mWidth;

	private int mHeight;

	public KSYImageFilterFactory(Context context)
	{
	}

	/**
	 * Call this before createFilter; the smoothing filters take these values at construction, and
	 * both default to 0.
	 */
	public final void setDimensions(int width, int height)
	{
		mWidth = width;
		mHeight = height;
	}

	public final KSYImageFilter createFilter(LiveRecorderFilterType filtertype)
	{
		KSYImageFilter filter = null;
		switch (filtertype)
		{
		case RRDERMA:
			// The last argument is the share of the original pixel kept after smoothing, so 0.1
			// keeps 10%.
			filter = new RCKSYImageDermabrasionSimpleFilter(4, 0.02f, mWidth, mHeight, 0.1f);
			break;
		case RRWHITE:
		{
			List<KSYImageFilter> filters = new ArrayList<KSYImageFilter>();
			filters.add(new KSYImageFilter());
			KSYImageContrastBrightnessVer2Filter contrastFilter = new KSYImageContrastBrightnessVer2Filter();
			contrastFilter.setContrast(25);
			filters.add(contrastFilter);
			filter = new KSYImageGroupFilter(filters);
		}
			break;
		case RRBEAUTY:
		{
			List<KSYImageFilter> filters = new ArrayList<KSYImageFilter>();
			// 0.3 keeps 30% of the original pixel, giving lighter smoothing than RRDERMA.
			filters.add(new RCKSYImageDermabrasionSimpleFilter(4, 0.02f, mWidth, mHeight, 0.3f));
			
			KSYImageContrastBrightnessVer2Filter contrastFilter = new KSYImageContrastBrightnessVer2Filter();
			contrastFilter.setContrast(25);
			filters.add(contrastFilter);
			filter = new KSYImageGroupFilter(filters);
			break;
		}
		default:
			filter = new KSYImageFilter();
			break;
		}
		return filter;
	}
}
