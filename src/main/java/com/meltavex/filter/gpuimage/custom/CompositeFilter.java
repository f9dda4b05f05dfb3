package com.meltavex.filter.gpuimage.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.meltavex.filter.gpuimage.EnCryPictureUseAssets;
import com.meltavex.filter.gpuimage.GPUImageContrastBrightnessVer2Filter;
import com.meltavex.filter.gpuimage.GPUImageFilterNewBlend;
import com.meltavex.filter.gpuimage.GPUImageGradientMapAlphaFilter;
import com.meltavex.filter.gpuimage.GPUImageBitmapAlphaFilter;
import com.meltavex.filter.gpuimage.GPUImageSoftLightAlphaBlendFilter;
import com.meltavex.filter.gpuimage.GPUImageTwoInputFilter;
import com.meltavex.filter.gpuimage.GPUImageOverlayBlendFilter;

/**
 * A look built from the image and up to five map bitmaps (curves, overlays, vignettes), bound as
 * inputImageTexture2..inputImageTexture6 on texture units 3..7. The static factories build any
 * filter class with its map images: two-input filters get the image as their second input, map
 * filters get all of them in order.
 */
public class CompositeFilter extends GPUImageFilterNewBlend {
    private static final int MAX_MAPS = 5;

    private final Bitmap[] maps = new Bitmap[MAX_MAPS];
    private final int[] mapTextures = {NO_TEXTURE, NO_TEXTURE, NO_TEXTURE, NO_TEXTURE, NO_TEXTURE};
    private final int[] mapUniforms = new int[MAX_MAPS];

    public CompositeFilter(String fragmentShader) {
        super(fragmentShader);
    }

    public void setMaps(Bitmap... bitmaps) {
        for (int i = 0; i < MAX_MAPS && bitmaps != null && i < bitmaps.length; i++) {
            maps[i] = bitmaps[i];
        }
        uploadMaps();
    }

    private void uploadMaps() {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < MAX_MAPS; i++) {
                    if (maps[i] != null && !maps[i].isRecycled()) {
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + i);
                        mapTextures[i] = loadTexture(maps[i], mapTextures[i], false);
                    }
                }
            }
        });
    }

    @Override
    public void onInit() {
        super.onInit();
        for (int i = 0; i < MAX_MAPS; i++) {
            mapUniforms[i] = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture" + (i + 2));
        }
        uploadMaps();
    }

    @Override
    protected void onDrawArraysPre() {
        for (int i = 0; i < MAX_MAPS; i++) {
            if (mapTextures[i] != NO_TEXTURE && mapUniforms[i] >= 0) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + i);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mapTextures[i]);
                GLES20.glUniform1i(mapUniforms[i], 3 + i);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < MAX_MAPS; i++) {
            if (mapTextures[i] != NO_TEXTURE) {
                GLES20.glDeleteTextures(1, new int[]{mapTextures[i]}, 0);
                mapTextures[i] = NO_TEXTURE;
            }
        }
    }

    private static <T extends GPUImageFilterNewBlend> T newFilter(Class<T> filterClass) {
        try {
            return filterClass.newInstance();
        } catch (InstantiationException e) {
            throw new IllegalArgumentException(filterClass.getName(), e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(filterClass.getName(), e);
        }
    }

    private static <T extends GPUImageFilterNewBlend> T withBitmaps(T filter, Bitmap... bitmaps) {
        if (filter instanceof GPUImageTwoInputFilter) {
            ((GPUImageTwoInputFilter) filter).setBitmap(bitmaps[0]);
        } else if (filter instanceof CompositeFilter) {
            ((CompositeFilter) filter).setMaps(bitmaps);
        }
        return filter;
    }

    private static void setAlpha(GPUImageFilterNewBlend filter, float alpha) {
        if (filter instanceof GPUImageGradientMapAlphaFilter) {
            ((GPUImageGradientMapAlphaFilter) filter).setAlpha(alpha);
        } else if (filter instanceof GPUImageSoftLightAlphaBlendFilter) {
            ((GPUImageSoftLightAlphaBlendFilter) filter).setAlpha(alpha);
        } else if (filter instanceof GPUImageOverlayBlendFilter) {
            ((GPUImageOverlayBlendFilter) filter).setAlpha(alpha);
        } else if (filter instanceof GPUImageBitmapAlphaFilter) {
            ((GPUImageBitmapAlphaFilter) filter).setOpacity(alpha);
        }
    }

    private static Bitmap drawable(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    private static Bitmap asset(Context context, String assetName) {
        return EnCryPictureUseAssets.loadDecryptedAssetBitmap(context, assetName);
    }

    public static <T extends GPUImageFilterNewBlend> T createWithDrawable(Context context, Class<T> filterClass, int resId) {
        return withBitmaps(newFilter(filterClass), drawable(context, resId));
    }

    public static <T extends GPUImageFilterNewBlend> T createBlendFilter(Context context, Class<T> filterClass, int resId) {
        return createWithDrawable(context, filterClass, resId);
    }

    public static <T extends GPUImageFilterNewBlend> T createWithDrawableAndAlpha(Context context, Class<T> filterClass, int resId, float alpha) {
        T filter = createWithDrawable(context, filterClass, resId);
        setAlpha(filter, alpha);
        return filter;
    }

    public static <T extends GPUImageFilterNewBlend> T createWithDrawableAndOpacity(Context context, Class<T> filterClass, int resId, float opacity) {
        return createWithDrawableAndAlpha(context, filterClass, resId, opacity);
    }

    public static <T extends GPUImageFilterNewBlend> T createAlphaBlendFilter(Context context, Class<T> filterClass, int resId, float alpha) {
        return createWithDrawableAndAlpha(context, filterClass, resId, alpha);
    }

    public static <T extends GPUImageFilterNewBlend> T createWithAsset(Context context, Class<T> filterClass, String assetName) {
        return withBitmaps(newFilter(filterClass), asset(context, assetName));
    }

    public static <T extends GPUImageFilterNewBlend> T createBlendWithAsset(Context context, Class<T> filterClass, String assetName) {
        return createWithAsset(context, filterClass, assetName);
    }

    public static <T extends GPUImageFilterNewBlend> T createWithAssetAndAlpha(Context context, Class<T> filterClass, String assetName, float alpha) {
        T filter = createWithAsset(context, filterClass, assetName);
        setAlpha(filter, alpha);
        return filter;
    }

    public static <T extends GPUImageFilterNewBlend> T createWithAssetAndOpacity(Context context, Class<T> filterClass, String assetName, float opacity) {
        return createWithAssetAndAlpha(context, filterClass, assetName, opacity);
    }

    /**
     * For the table-driven brightness/contrast filter: level -100..100 picks the table row.
     */
    public static <T extends GPUImageFilterNewBlend> T createWithAssetAndLevel(Context context, Class<T> filterClass, String assetName, int level) {
        T filter = createWithAsset(context, filterClass, assetName);
        if (filter instanceof GPUImageContrastBrightnessVer2Filter) {
            ((GPUImageContrastBrightnessVer2Filter) filter).setLevel(level);
        }
        return filter;
    }

    public static <T extends GPUImageFilterNewBlend> T createWithAssets(Context context, Class<T> filterClass, String... assetNames) {
        Bitmap[] bitmaps = new Bitmap[assetNames.length];
        for (int i = 0; i < assetNames.length; i++) {
            bitmaps[i] = asset(context, assetNames[i]);
        }
        return withBitmaps(newFilter(filterClass), bitmaps);
    }

    public static <T extends GPUImageFilterNewBlend> T createWithBitmap(Class<T> filterClass, Bitmap bitmap, float opacity) {
        T filter = withBitmaps(newFilter(filterClass), bitmap);
        setAlpha(filter, opacity);
        return filter;
    }
}
