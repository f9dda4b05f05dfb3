/*
 * Lazily decodes a set of fallback icon bitmaps from the app's resources through the application
 * context and keeps each one in a static field for reuse. Each getter checks its field first. It
 * decodes again only when the field is null or the cached bitmap has been recycled, so a caller
 * that recycles a returned bitmap gets a fresh decode on the next call instead of a dead bitmap.
 * The bitmaps are shared process-wide, so every caller receives the same instance until it is
 * recycled.
 */
package com.meltavex.mini.android.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meltavex.mini.android.base.RenrenApplication;

public class DefaultIconUtils {
    /**
     * One cache slot per icon, filled on first use. A slot stays null until its getter runs.
     */
    private static Bitmap defaultIcon;
    private static Bitmap defaultIconFifth;
    private static Bitmap defaultIconFourth;
    private static Bitmap defaultIconSecond;
    private static Bitmap defaultIconSixth;
    private static Bitmap defaultIconThird;

    /**
     * The recycled check matters because a recycled Bitmap cannot be drawn. Without it the getter
     * would keep returning the unusable object.
     */
    private static Bitmap getDefaultIcon() {
        if (defaultIcon == null || defaultIcon.isRecycled()) {
            defaultIcon = BitmapFactory.decodeResource(RenrenApplication.getContext().getResources(), 2131234419);
        }
        return defaultIcon;
    }

    public static Bitmap getDefaultIconFifth() {
        if (defaultIconFifth == null || defaultIconFifth.isRecycled()) {
            defaultIconFifth = BitmapFactory.decodeResource(RenrenApplication.getContext().getResources(), 2131231160);
        }
        return defaultIconFifth;
    }

    public static Bitmap getDefaultIconFourth() {
        if (defaultIconFourth == null || defaultIconFourth.isRecycled()) {
            defaultIconFourth = BitmapFactory.decodeResource(RenrenApplication.getContext().getResources(), 2131231276);
        }
        return defaultIconFourth;
    }

    /**
     * Shares the defaultIconFourth slot with getDefaultIconFourth. It decodes its own resource
     * only when that slot is empty or recycled, and otherwise returns whatever bitmap the slot
     * already holds.
     */
    private static Bitmap getDefaultIconFourthAlt() {
        if (defaultIconFourth == null || defaultIconFourth.isRecycled()) {
            defaultIconFourth = BitmapFactory.decodeResource(RenrenApplication.getContext().getResources(), 2131231278);
        }
        return defaultIconFourth;
    }

    public static Bitmap getDefaultIconSecond() {
        if (defaultIconSecond == null || defaultIconSecond.isRecycled()) {
            defaultIconSecond = BitmapFactory.decodeResource(RenrenApplication.getContext().getResources(), 2131231207);
        }
        return defaultIconSecond;
    }

    public static Bitmap getDefaultIconSixth() {
        if (defaultIconSixth == null || defaultIconSixth.isRecycled()) {
            defaultIconSixth = BitmapFactory.decodeResource(RenrenApplication.getContext().getResources(), 2131231162);
        }
        return defaultIconSixth;
    }

    /**
     * Shares the defaultIconSixth slot with getDefaultIconSixth. Whichever of the two fills an
     * empty slot first decides which resource later calls to either method receive.
     */
    private static Bitmap getDefaultIconSixthAlt() {
        if (defaultIconSixth == null || defaultIconSixth.isRecycled()) {
            defaultIconSixth = BitmapFactory.decodeResource(RenrenApplication.getContext().getResources(), 2131232769);
        }
        return defaultIconSixth;
    }

    public static Bitmap getDefaultIconThird() {
        if (defaultIconThird == null || defaultIconThird.isRecycled()) {
            defaultIconThird = BitmapFactory.decodeResource(RenrenApplication.getContext().getResources(), 2131231261);
        }
        return defaultIconThird;
    }
}
