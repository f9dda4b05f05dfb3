package com.meltavex.mini.android.barcode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 识别本地图片中的二维码，结果发给handler：DECODE_FAILED，或DECODE_SUCCEEDED（obj为Result）
 */
public class DecodeLocalImageThread {
    public static final int DECODE_FAILED = 1;
    public static final int DECODE_SUCCEEDED = 2;

    /** 识别失败返回null */
    public static Result decodeBitmap(Bitmap bitmap, Handler handler) {
        Result result = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            try {
                result = new MultiFormatReader().decode(
                        new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            } catch (Exception e) {
                result = null;
            }
        }
        if (handler != null) {
            Message message = Message.obtain(handler, result != null ? DECODE_SUCCEEDED : DECODE_FAILED);
            message.obj = result;
            message.sendToTarget();
        }
        return result;
    }
}
