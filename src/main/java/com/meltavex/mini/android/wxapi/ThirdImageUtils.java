/*
 * Bitmap helpers that prepare images for sharing: uniform downscaling to fit a bound, cropping of
 * very elongated images, drawing one bitmap centered over another, and JPEG compression toward a
 * size budget. The methods share no state, and compressToBitmap is the only one built on another,
 * decoding the bytes that compressToBytes produces.
 */
package com.meltavex.mini.android.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.meltavex.mini.android.utils.Methods;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

public class ThirdImageUtils {

    /**
     * Returns the input untouched only when both sides are strictly below the bound. Otherwise
     * both axes are scaled by the smaller of the two ratios, so the result fits and keeps its
     * aspect ratio. For 2000x1000 into 500x500 the ratios are 0.25 and 0.5, and 0.25 gives
     * 500x250. For 400x600 the height is not below 500, so min(1.25, 0.8333) shrinks it to about
     * 333x500. Any exception, including one from a null input, returns the input.
     */
    public static Bitmap scaleBitmap(Bitmap input,int width,int hight,boolean needRecycleInput){
        try{
            if (input.getWidth() < width && input.getHeight() < hight) {
                return input;
            } else {
                float zoomSacle;
                // Cutting to four decimals with ROUND_DOWN keeps each factor from exceeding its
                // exact ratio.
                BigDecimal scaleWidth = new BigDecimal(width).divide(
                        new BigDecimal(input.getWidth()), 4,
                        BigDecimal.ROUND_DOWN);
                BigDecimal scaleHeight = new BigDecimal(hight).divide(
                        new BigDecimal(input.getHeight()), 4,
                        BigDecimal.ROUND_DOWN);
                if (scaleWidth.floatValue() < scaleHeight.floatValue()) {
                    zoomSacle = scaleWidth.floatValue();
                } else {
                    zoomSacle = scaleHeight.floatValue();
                }
				/* 使用比例缩放图片 */
                Matrix matrix = new Matrix();
                matrix.postScale(zoomSacle, zoomSacle);
                return Bitmap.createBitmap(input, 0, 0, input.getWidth(),
                        input.getHeight(), matrix, true);
            }
        }catch(Exception e){
            e.printStackTrace();
            return input;
        }

    }

    /**
     * @return the input, cropped to a square from its top left corner when its aspect ratio exceeds 5:1
     */
    public static Bitmap cropToSquare(Bitmap input){
        if(input == null){
            return input;
        }
        int width = input.getWidth();
        int height = input.getHeight();
        // This is the long side divided by the short side. A 1200x200 image gives 6 and is cropped
        // to 200x200 at the top left, while an image at exactly 5:1 is left as is.
        float number = width > height ? width*1.0f/height : height*1.0f/width;
        if(number > 5){
            int min = Math.min(width, height);
            input = Bitmap.createBitmap(input, 0, 0, min, min);
        }
        return input;
    }

    /**
     * The result has the first bitmap's size in RGB_565, which has no alpha channel, with the
     * second bitmap drawn on top at its center. A null first bitmap returns null, and any
     * exception, such as one from a null second bitmap, also returns null.
     */
    public static Bitmap overlayCentered(Bitmap middleBitmap,Bitmap backBitmap){
            if(middleBitmap == null){
                return null;
            }
        try{
            int bitmapWidth = middleBitmap.getWidth();
            int bitmapHight = middleBitmap.getHeight();

            int logoWidth = backBitmap.getWidth();
            int logoHeight = backBitmap.getHeight();

            Bitmap bmp;

            bmp = Bitmap.createBitmap(bitmapWidth, bitmapHight,Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bmp);

            canvas.drawBitmap(middleBitmap, 0, 0, null);
            // The offsets use integer division, so a 100x60 overlay on 300x300 lands at (100,
            // 120). A larger overlay gets negative offsets and is clipped on every side.
            canvas.drawBitmap(backBitmap, (bitmapWidth - logoWidth) / 2, (bitmapHight - logoHeight) / 2, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
            return bmp;
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Size is measured in whole kilobytes by integer division, so 1500 bytes counts as 1 and
     * passes a limit of 1. The passes run at quality 100, 100 again, 80, 60, 40, 20 and then 1.
     * The loop stops after the pass at 1 even if the output is still over maxKb. Returns null if
     * compression throws, for example on a null bitmap.
     */
    public static byte[] compressToBytes(Bitmap mBitmap,float maxKb){
        int qualityInt = 100;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // 压缩图片
            mBitmap.compress(Bitmap.CompressFormat.JPEG,qualityInt, byteArrayOutputStream);
            while(byteArrayOutputStream.toByteArray().length / 1024 > maxKb){
                byteArrayOutputStream.reset();
                mBitmap.compress(Bitmap.CompressFormat.JPEG, qualityInt, byteArrayOutputStream);
                if(qualityInt == 1){
                    break;
                }
                qualityInt= qualityInt -20;
                // Subtracting 20 from 20 gives 0, which is clamped to 1 so that one last
                // lowest-quality pass runs before the break.
                qualityInt = qualityInt <= 0 ? 1 : qualityInt;

            }

            byte[] bytes = byteArrayOutputStream.toByteArray();
            Methods.log("compressBitmap return length = " + bytes.length);
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null when compressToBytes fails. Otherwise the JPEG bytes are decoded, so the bitmap
     * carries the compression loss, though its in-memory size is not bound by maxKb.
     */
    public static Bitmap compressToBitmap(Bitmap bitmap,float maxKb){
        byte[] result = compressToBytes(bitmap,maxKb);
        if(result != null){
            return BitmapFactory.decodeByteArray(result, 0, result.length);
        }
        return null;
    }



}
