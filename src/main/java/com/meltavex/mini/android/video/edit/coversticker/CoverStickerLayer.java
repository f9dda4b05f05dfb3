/*
 * Shows at most one cover sticker over the video and renders it onto a canvas of another size.
 * setSticker creates the Wrapper on first use; the Wrapper inflates the layout into this layer and
 * owns the close button, drag handle and sticker container. The sticker's view goes into that
 * container. Closing calls setSticker(null), which empties the container, hides the controls and
 * tells the listener. Dragging the handle moves the whole content view, and on release the handle
 * is checked against the layer's bounds so the next showControls can return an out-of-bounds
 * sticker to its laid-out position.
 */
package com.meltavex.mini.android.video.edit.coversticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltavex.mini.android.R;

public class CoverStickerLayer extends FrameLayout implements CoverStickerMixer {

    public interface StickerEventListener {

        void onStickerCleared();

    }

    private CoverSticker sticker;
    private Wrapper wrapper;
    private StickerEventListener eventListener;

    public CoverStickerLayer(Context context) {
        super(context);
    }

    public CoverStickerLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverStickerLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void hideControls() {
        if (wrapper != null) {
            wrapper.hideControls();
        }
    }

    public void setEventListener(StickerEventListener l) {
        eventListener = l;
    }

    public void setSticker(CoverSticker sticker) {

        // The wrapper is built once and reused for later stickers.
        if (wrapper == null) {
            wrapper = new Wrapper(this);
        }

        this.sticker = sticker;

        if (sticker != null) {
            View view = sticker.getView(LayoutInflater.from(getContext()));
            wrapper.setContent(view);
        } else {
            // Clearing also hides the controls and notifies the listener, which is how removal by
            // the close button is reported.
            wrapper.setContent(null);
            if (eventListener != null) {
                eventListener.onStickerCleared();
            }
        }

    }

    /**
     * Returns an empty string when no sticker is set.
     */
    public final String getText(int index) {
        if (sticker != null) {
            return sticker.getText(index);
        }
        return "";
    }


    // 将当前贴纸按画布宽度缩放后绘制到画布上
    @Override
    public final void drawToCanvas(Canvas canvas) {

        // Nothing is drawn when no sticker view is present or the layer has not been laid out; the
        // size check also avoids dividing by a zero width below.
        if (wrapper == null || wrapper.stickerContainer.getChildCount() <= 0) {
            return;
        }

        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        // Restoring in a finally block keeps the scale from affecting later drawing on the canvas,
        // even if draw throws.
        canvas.save();
        try {
            // The scale maps layer width to canvas width, e.g. a 540-pixel layer on a 1080-pixel
            // canvas gives 2; the same factor is used vertically so the aspect ratio is kept.
            float scale = (float) canvas.getWidth() / getWidth();
            canvas.scale(scale, scale);
            draw(canvas);
        } finally {
            canvas.restore();
        }
    }

    static class Wrapper implements View.OnTouchListener {

        final CoverStickerLayer layer;
        private FrameLayout contentView;

        FrameLayout stickerContainer;
        ImageView closeButton;
        private ImageView dragHandle;
        private boolean isOutOfBounds;
        private float startRawX;
        private float startRawY;
        private float startX;
        private float startY;

        public Wrapper(CoverStickerLayer layer) {
            this.layer = layer;

            LayoutInflater inflater = LayoutInflater.from(layer.getContext());
            // Inflating with the layer as parent attaches the layout to it, so root is the layer
            // itself and child 0 is the layout's top view.
            FrameLayout root = (FrameLayout) inflater.inflate(R.layout.short_video_cover_sticker_layer_layout, layer);
            contentView = (FrameLayout) root.getChildAt(0);

            stickerContainer = (FrameLayout) contentView.findViewById(R.id.sticker_wrapper_content);
            closeButton = (ImageView) contentView.findViewById(R.id.close);
            dragHandle = (ImageView) contentView.findViewById(R.id.sticker_wrapper_drag_handle);

            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Wrapper.this.layer.setSticker(null);
                }

            });
            // Tapping the sticker brings back hidden controls.
            stickerContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeButton.getVisibility() != View.VISIBLE) {
                        showControls();
                    }
                }
            });
            dragHandle.setOnTouchListener(this);
        }

        private void updateOutOfBounds() {
            float maxWidth = layer.getWidth();
            float maxHeight = layer.getHeight();
            // The handle's position is relative to contentView, so contentView's position is added
            // to get layer coordinates.
            float left = dragHandle.getX() + contentView.getX();
            float top = dragHandle.getY() + contentView.getY();
            float right = left + dragHandle.getWidth();
            float bottom = top + dragHandle.getHeight();
            // Any edge of the handle outside the layer marks the sticker out of bounds; the flag
            // is only acted on in showControls.
            isOutOfBounds = left < 0 || right > maxWidth || top < 0 || bottom > maxHeight;
        }

        public final void setContent(View view) {
            stickerContainer.removeAllViews();
            if (view != null) {
                stickerContainer.addView(view);
                showControls();
            } else {
                hideControls();
            }
        }

        public final void showControls() {

            // With no sticker view there is nothing to control, so the controls stay hidden.
            if (stickerContainer.getChildCount() == 0) {
                return;
            }

            // if the sticker is out of bounds, reset its position
            if (isOutOfBounds) {
                isOutOfBounds = false;
                // Zero translation returns the content to its laid-out position, because setX and
                // setY move it by changing its translation.
                contentView.setTranslationX(0);
                contentView.setTranslationY(0);
            }

            closeButton.setVisibility(View.VISIBLE);
            dragHandle.setVisibility(View.VISIBLE);
            stickerContainer.setBackgroundResource(R.drawable.short_video_cover_sticker_btn_bg);

        }

        public final void hideControls() {
            closeButton.setVisibility(View.GONE);
            dragHandle.setVisibility(View.GONE);
            stickerContainer.setBackgroundColor(Color.TRANSPARENT);

            // Follows the focus chain down to the deepest focused view; if that is an EditText,
            // its focus is cleared and the soft keyboard is hidden, so editing ends along with the
            // controls.
            View childView = contentView.getFocusedChild();
            if (childView == null) {
                return;
            }
            // get last focused view
            while (childView instanceof ViewGroup) {
                View temp = ((ViewGroup) childView).getFocusedChild();
                if (temp == null) {
                    break;
                }
                childView = temp;
            }

            if (childView instanceof EditText) {
                EditText editText = (EditText) childView;
                editText.clearFocus();
                InputMethodManager imm = (InputMethodManager) layer.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                // Returning true on down lets the handle receive the following move and up events.
                case MotionEvent.ACTION_DOWN:
                    startRawX = event.getRawX();
                    startRawY = event.getRawY();
                    startX = contentView.getX();
                    startY = contentView.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Raw screen coordinates are used because the handle moves with the content,
                    // which would shift view-relative coordinates; e.g. content at x 50 with a
                    // touch moving from raw 200 to 260 is placed at 110.
                    contentView.setX(startX + event.getRawX() - startRawX);
                    contentView.setY(startY + event.getRawY() - startRawY);
                    break;
                case MotionEvent.ACTION_UP:
                    // Bounds are checked only on release, not during the move.
                    updateOutOfBounds();
                    break;
                default:
                    break;
            }
            return false;
        }

    }

}
