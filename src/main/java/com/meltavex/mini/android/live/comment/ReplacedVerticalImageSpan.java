/*
 * An image span that can be tagged with a long id and carries an active flag. Only the (Context,
 * Bitmap, int) constructor is public, so outside code builds it from a bitmap with an explicit
 * vertical alignment. The other constructors are private and simply forward to VerticalImageSpan.
 */
package com.meltavex.mini.android.live.comment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.meltavex.mini.android.utils.VerticalImageSpan;

import java.util.concurrent.atomic.AtomicBoolean;

public class ReplacedVerticalImageSpan extends VerticalImageSpan {

    /**
     * Stays 0 until setId is called. No uniqueness is enforced.
     */
    private long mId;
    /**
     * Starts false. Because it is an AtomicBoolean, setActive writes it atomically and the change
     * is visible across threads.
     */
    private AtomicBoolean active = new AtomicBoolean(false);

    private ReplacedVerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    private ReplacedVerticalImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    private ReplacedVerticalImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public ReplacedVerticalImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    private ReplacedVerticalImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    private ReplacedVerticalImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    private ReplacedVerticalImageSpan(Bitmap b) {
        super(b);
    }

    private ReplacedVerticalImageSpan(Bitmap b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    private ReplacedVerticalImageSpan(Drawable b) {
        super(b);
    }

    private ReplacedVerticalImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    private ReplacedVerticalImageSpan(Drawable b, String source) {
        super(b, source);
    }

    private ReplacedVerticalImageSpan(Drawable b, String source, int verticalAlignment) {
        super(b, source, verticalAlignment);
    }

    private void setActive(boolean active) {
        this.active.set(active);
    }

    public final void setId(long id) {
        mId = id;
    }

    public final long getId() {
        return mId;
    }

}
