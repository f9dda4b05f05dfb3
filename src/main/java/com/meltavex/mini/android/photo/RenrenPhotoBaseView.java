/*
 * An image view that hands zooming, scaling, touch settings and listeners to a PhotoViewAttacher
 * built in its constructor. Most public methods forward to the attacher and fall back to a fixed
 * default when it is null. That can happen only while the superclass constructor runs or if
 * createAttacher returns null. The ImageView's own scale type is fixed at MATRIX, and requested
 * scale types go to the attacher instead. A type requested before the attacher exists is held in
 * pendingScaleType and applied at the end of construction, and each image setter notifies the
 * attacher after the image changes.
 */
package com.meltavex.mini.android.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class RenrenPhotoBaseView extends AutoAttachRecyclingImageView implements IPhotoView {
  /**
   * Final and assigned once in the constructor, so it is null only during the superclass
   * constructor or when createAttacher returns null.
   */
  private final PhotoViewAttacher attacher;
  
  // Scale type requested before the attacher exists.
  private ImageView.ScaleType pendingScaleType;
  
  public RenrenPhotoBaseView(Context context) {
    this(context, null);
  }
  
  public RenrenPhotoBaseView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }
  
  public RenrenPhotoBaseView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // super.setScaleType bypasses this class's override, so the ImageView itself draws through its
    // matrix while the attacher holds the requested type.
    super.setScaleType(ImageView.ScaleType.MATRIX);
    // createAttacher runs from this constructor, so a subclass override executes before that
    // subclass's own fields are initialised.
    this.attacher = createAttacher();
    // A scale type set during the superclass constructor was stored as pendingScaleType; it wins
    // over the CENTER_INSIDE default and is then cleared.
    if (this.pendingScaleType != null) {
      setScaleType(this.pendingScaleType);
      this.pendingScaleType = null;
      return;
    } 
    setScaleType(ImageView.ScaleType.CENTER_INSIDE);
  }
  
  private void refreshAttacher() {
    if (this.attacher != null)
      this.attacher.refreshDisplay(); 
  }
  
  private boolean handleTouch(MotionEvent event) {
    boolean handled = false;
    if (this.attacher != null)
      handled = this.attacher.onTouch(this, event); 
    return handled;
  }
  
  protected PhotoViewAttacher createAttacher() {
    return new PhotoViewAttacher(this);
  }
  
  public final float computeRotationFor(float value) {
    if (this.attacher != null)
      return this.attacher.computeRotationFor(value); 
    // Without an attacher, both compute methods return -1.
    return -1.0F;
  }
  
  public final float computeScaleFor(float value) {
    if (this.attacher != null)
      return this.attacher.computeScaleFor(value); 
    return -1.0F;
  }
  
  @Override
  public final void zoomTo(float scale, float focalX, float focalY) {
    if (this.attacher != null)
      this.attacher.zoomTo(scale, focalX, focalY); 
  }
  
  @Override
  public final RectF getDisplayRect() {
    if (this.attacher != null)
      return this.attacher.getDisplayRect(); 
    return null;
  }
  
  @Override
  public final float getMaxScale() {
    if (this.attacher != null)
      return this.attacher.getMaxScale(); 
    // Without an attacher, every scale getter reports 1.0.
    return 1.0F;
  }
  
  @Override
  public final float getMidScale() {
    if (this.attacher != null)
      return this.attacher.getMidScale(); 
    return 1.0F;
  }
  
  @Override
  public final float getMinScale() {
    if (this.attacher != null)
      return this.attacher.getMinScale(); 
    return 1.0F;
  }
  
  @Override
  public final float getScale() {
    if (this.attacher != null)
      return this.attacher.getScale(); 
    return 1.0F;
  }
  
  @Override
  public ImageView.ScaleType getScaleType() {
    if (this.attacher != null)
      return this.attacher.getScaleType(); 
    // Before the attacher exists this returns the pending type, which may still be null.
    return this.pendingScaleType;
  }
  
  @Override
  public final boolean isZoomable() {
    if (this.attacher != null)
      return this.attacher.isZoomable(); 
    return false;
  }
  
  @Override
  protected void onDetachedFromWindow() {
    if (this.attacher != null)
      this.attacher.cleanup(); 
    super.onDetachedFromWindow();
  }
  
  @Override
  public void setAllowParentInterceptOnEdge(boolean allow) {
    // Setters, including the listener setters, are dropped without effect while there is no
    // attacher, unlike setScaleType, which stores its value.
    if (this.attacher != null)
      this.attacher.setAllowParentInterceptOnEdge(allow); 
  }
  
  @Override
  public void setCanMoveFreedom(boolean canMove) {
    if (this.attacher != null)
      this.attacher.setCanMoveFreedom(canMove); 
  }
  
  @Override
  public void setEnabledForTouch(boolean enabled) {
    if (this.attacher != null)
      this.attacher.setEnabledForTouch(enabled); 
  }
  
  @Override
  public void setImageBitmap(Bitmap bitmap) {
    // Each image setter calls the superclass first and then update, so the attacher works from the
    // new image.
    super.setImageBitmap(bitmap);
    if (this.attacher != null)
      this.attacher.update(); 
  }
  
  public void setImageBitmap(Bitmap bitmap, boolean asDrawable) {
    if (asDrawable) {
      // Calling super.setImageDrawable skips this class's override and its update call;
      // refreshDisplay is called instead.
      super.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
      if (this.attacher != null)
        this.attacher.refreshDisplay(); 
      return;
    } 
    // Without asDrawable this falls through to the one-argument setter, which does call update.
    setImageBitmap(bitmap);
  }
  
  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    if (this.attacher != null)
      this.attacher.update(); 
  }
  
  @Override
  public void setImageResource(int resId) {
    super.setImageResource(resId);
    if (this.attacher != null)
      this.attacher.update(); 
  }
  
  @Override
  public void setImageURI(Uri uri) {
    super.setImageURI(uri);
    if (this.attacher != null)
      this.attacher.update(); 
  }
  
  @Override
  public void setMaxScale(float maxScale) {
    if (this.attacher != null)
      this.attacher.setMaxScale(maxScale); 
  }
  
  @Override
  public void setMidScale(float midScale) {
    if (this.attacher != null)
      this.attacher.setMidScale(midScale); 
  }
  
  @Override
  public void setMinScale(float minScale) {
    if (this.attacher != null)
      this.attacher.setMinScale(minScale); 
  }
  
  @Override
  public void setOnDoubleTapListener(PhotoViewAttacher.OnDoubleTapListener listener) {
    if (this.attacher != null)
      this.attacher.setOnDoubleTapListener(listener); 
  }
  
  @Override
  public void setOnLongClickListener(View.OnLongClickListener listener) {
    // Long clicks are registered on the attacher rather than through View.setOnLongClickListener.
    if (this.attacher != null)
      this.attacher.setOnLongClickListener(listener); 
  }
  
  @Override
  public void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener listener) {
    if (this.attacher != null)
      this.attacher.setOnMatrixChangeListener(listener); 
  }
  
  @Override
  public void setOnPhotoFlingListener(PhotoViewAttacher.OnPhotoFlingListener listener) {
    if (this.attacher != null)
      this.attacher.setOnPhotoFlingListener(listener); 
  }
  
  @Override
  public void setOnPhotoScaleListener(PhotoViewAttacher.OnPhotoScaleListener listener) {
    if (this.attacher != null)
      this.attacher.setOnPhotoScaleListener(listener); 
  }
  
  @Override
  public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
    if (this.attacher != null)
      this.attacher.setOnPhotoTapListener(listener); 
  }
  
  @Override
  public void setOnPhotoTouchMoveListener(PhotoViewAttacher.OnPhotoTouchMoveListener listener) {
    if (this.attacher != null)
      this.attacher.setOnPhotoTouchMoveListener(listener); 
  }
  
  @Override
  public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
    if (this.attacher != null)
      this.attacher.setOnViewTapListener(listener); 
  }
  
  @Override
  public void setScaleType(ImageView.ScaleType scaleType) {
    if (this.attacher != null) {
      // Once the attacher exists, the type goes only to it and never to ImageView.setScaleType,
      // which stays at MATRIX.
      this.attacher.setScaleType(scaleType);
      return;
    } 
    this.pendingScaleType = scaleType;
  }
  
  @Override
  public void setTouchable(boolean touchable) {
    if (this.attacher != null)
      this.attacher.setTouchable(touchable); 
  }
  
  @Override
  public void setZoomable(boolean zoomable) {
    if (this.attacher != null)
      this.attacher.setZoomable(zoomable); 
  }
}
