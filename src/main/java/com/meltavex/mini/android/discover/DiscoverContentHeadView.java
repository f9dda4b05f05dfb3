/*
 * Draws one row of a discover list: a head image, either as a scaled bitmap or clipped to an oval,
 * next to a name, an optional second line, an optional right-aligned tag and an optional badge
 * over the image's lower right corner. Callers give geometry through setNormaData and text styles
 * through setTextAttr, then bind data with setItem. setItem starts an asynchronous image load and
 * shortens the texts to fit. The loader's callbacks store the bitmap or its shader and call
 * invalidate, and onDraw reads those fields together with the geometry fields. Lifting a finger
 * reports the bound item to the click listener.
 */
package com.meltavex.mini.android.discover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.DefaultIconUtils;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.lang.ref.WeakReference;

/**
 * T is the type of the bound item, which is handed back unchanged to the click listener.
 */
public class DiscoverContentHeadView<T> extends View {


	/**
	 * Latest bitmap from the loader for the current URL; null until one arrives or after a
	 * failure, and then the non-round branch of onDraw draws no image.
	 */
	Bitmap headBitmap = null;
	
	private int nameColor;
	private int nameTextSize;
	private int subNameColor;
	private int subNameTextSize;
	
	/**
	 * Paint for the plain bitmap draw, also used to measure text bounds.
	 */
	private Paint mPaint;

	private String mName = "";
	private String subName = "";
	String imageUrl = "";

	/**
	 * Source and destination rectangles for the non-round draw, set from imageSize and margin in
	 * init and again in setNormaData.
	 */
	private Rect srcRect = new Rect();
	private Rect dstRect = new Rect();
	private int mOffset;
	private int iconLeft;
	/**
	 * Pixel width past which prepareTexts shortens the name and the second line.
	 */
	private int maxTextWidth;

	/**
	 * 是否将头像绘制为圆形
	 */
	private boolean circleHead = false;
	/**
	 * Shader holding the scaled head image for the oval draw; applyBitmapShader replaces it for
	 * each new bitmap or for the default.
	 */
	private BitmapShader headShader = null;

	private DiscoverContentClickListener clickListener;
	private T mItem;

	private float iconScale = 1.0f;

	// 覆盖在头像上的 icon
	private Drawable hotIconDrawable;
	private Drawable zhuboIconDrawable;

	/**
	 * Decoded badge bitmaps shared by every instance through weak references; once they are
	 * collected, the next constructed view decodes them again.
	 */
	private static WeakReference<Bitmap> hotIconBitmapRef; 
	private static WeakReference<Bitmap> zhuboIconBitmapRef;
	/**
	 * Which badge onDraw paints; NO_ICON paints none.
	 */
	private DiscoverContentHeadView$HeadIconType iconType = DiscoverContentHeadView$HeadIconType.NO_ICON;

	private int hotIconWidth;
	private int hotIconHeight;

	private int zhuboIconWidth;
	private int zhuboIconHeight;


	private int imageSize;//头像大小
	private int margin;//姓名边距

	private int textTop;//名字的竖直位置
	private Paint namePaint;
	private Paint subNamePaint;

	private Rect nameBounds;
	Rect headClipRect;
	private Rect subNameBounds;

	private String tagText;
	private int tagTextSize;
	private int tagColor;
	/**
	 * Created only by prepareTexts when tagText is non-empty, and drawing reads it only under the
	 * same check.
	 */
	private Paint tagPaint;
	Bitmap defaultBitmap;
	private LoadOptions options;

	public DiscoverContentHeadView(Context context) {
		this(context, null);
	}

	public DiscoverContentHeadView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DiscoverContentHeadView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	
	/**
	 * Applies colors and sizes to the text paints and shortens mName and subName in place when
	 * they are wider than maxTextWidth. Each removed character is estimated as twice the width of
	 * "a", plus two more to make room for the ellipsis. Example: "a" measures 10 px, so the step
	 * is 20; a 25-character name measuring 250 px against a limit of 200 gives omit = 2 + 50/20 =
	 * 4, keeping 21 characters before "...".
	 */
	private void prepareTexts() {
		float w = 0.0f;
		float subNameWidth = 0.0f;
		if(!TextUtils.isEmpty(mName)) {
			namePaint.setColor(this.nameColor);
			namePaint.setTextSize(this.nameTextSize);
			w = namePaint.measureText("a");
			w = w * 2.0f;
			float fullW = namePaint.measureText( mName );
			if ( fullW > maxTextWidth ) {
				int omit = 2+(int)((fullW - maxTextWidth)/w);
				// Math.max keeps the cut at zero, so a short but very wide string becomes just
				// "...".
				mName = mName.substring(0, Math.max(0, mName.length() - omit))+"...";
			}
		}
		
		if (!TextUtils.isEmpty(subName)) {
			subNamePaint.setColor(this.subNameColor);
			subNamePaint.setTextSize(this.subNameTextSize);
			subNameWidth = subNamePaint.measureText("a");
			subNameWidth = subNameWidth * 2.0f;
			float fullW = subNamePaint.measureText( subName );
			if ( fullW > maxTextWidth ) {
				int omit = 2+(int)((fullW - maxTextWidth)/subNameWidth);
				subName = subName.substring(0, Math.max(0, subName.length()-omit))+"...";
			}
		}
		
		if (!TextUtils.isEmpty(tagText)) {
			// A new paint is built on each call, so the tag color and size set through setTextAttr
			// take effect.
			tagPaint = new Paint();
			tagPaint.setDither(true);
			tagPaint.setAntiAlias(true);
			tagPaint.setColor(tagColor);
			tagPaint.setTextSize(tagTextSize);
		}
	}
	
	/**
	 * Places the measured name bounds to the right of the image plus two margins, with the top at
	 * textTop.
	 */
	private void measureNameBounds() {
		nameBounds = new Rect();
		mPaint.getTextBounds(mName, 0, mName.length(), nameBounds);
		nameBounds.set(imageSize + margin * 2, this.textTop,
				imageSize + margin * 2 + nameBounds.width(), this.textTop
						+ nameBounds.height());
	}

	private void measureSubNameBounds() {
		subNameBounds = new Rect();
		mPaint.getTextBounds(subName, 0, subName.length(), subNameBounds);
		if (subNameBounds != null && nameBounds != null) {
			subNameBounds.set(imageSize + margin * 2, this.textTop
					+ nameBounds.height(), imageSize + margin * 2
					+ subNameBounds.width(), imageSize + margin * 2
					- this.textTop);
		}
	}
	
	/**
	 * Resets every image field and the paint's shader.
	 */
	private void clearImage() {
		headBitmap = null;
		mPaint.setShader(null);
		headShader = null;
		defaultBitmap = null;
	}
	
	/**
	 * With no second line, the name's baseline is textTop + imageSize/2; with one, it is textTop
	 * plus half the name's height (measured with namePaint) plus 2*mOffset. Example: imageSize 80
	 * and textTop 10 give a single-line baseline of 50. The tag shares the name's baseline and is
	 * right-aligned to the view's width.
	 */
	private void drawNameText(Canvas canvas) {
		if(TextUtils.isEmpty(subName)) {
			canvas.drawText(mName, imageSize + margin*2, this.textTop + imageSize/2, namePaint);
			if (!TextUtils.isEmpty(tagText)) {
				canvas.drawText(tagText, getWidth()-tagPaint.measureText(tagText), this.textTop + imageSize/2, tagPaint);
			}
		} else {
		    nameBounds = new Rect();
			namePaint.getTextBounds(mName, 0, mName.length(), nameBounds);
			nameBounds.set(imageSize + margin * 2, this.textTop,
					imageSize + margin * 2 + nameBounds.width(), this.textTop
							+ nameBounds.height());
			canvas.drawText(mName, imageSize + margin*2, this.textTop+ nameBounds.height()/2 + mOffset*2 , namePaint);
			if (!TextUtils.isEmpty(tagText)) {
				canvas.drawText(tagText, getWidth()-tagPaint.measureText(tagText), this.textTop + nameBounds.height()/2 + mOffset*2, tagPaint);
			}
		}
	}
	
	/**
	 * The second line's baseline is margin*2 + imageSize - textTop + mOffset from the view's top;
	 * with margin 10, imageSize 80, textTop 20 and mOffset 5 that is 85.
	 */
	private void drawSubNameText(Canvas canvas) {
		subNameBounds = new Rect();
		mPaint.getTextBounds(subName, 0, subName.length(), subNameBounds);
		if (subNameBounds != null && nameBounds != null) {
			subNameBounds.set(imageSize + margin * 2, this.textTop
					+ nameBounds.height(), imageSize + margin * 2
					+ subNameBounds.width(), imageSize + margin * 2
					- this.textTop);
		}
		canvas.drawText(subName, imageSize + margin*2, margin*2+imageSize - this.textTop + mOffset, subNamePaint);
	}
	
	/**
	 * The badge rectangle ends at the image's right and bottom edges (imageSize + margin) and
	 * extends left and up by the badge size. With imageSize 80, margin 10 and a 24 px badge it is
	 * (66, 66, 90, 90).
	 */
	private void drawIcons(Canvas canvas) {
		if (iconType == DiscoverContentHeadView$HeadIconType.ZHUBO_IDENTIFY_ICON) {
			Rect rect = new Rect();
			rect.set(iconLeft - zhuboIconWidth , imageSize - zhuboIconHeight + margin
					, imageSize + margin , imageSize + margin);
			zhuboIconDrawable.setBounds(rect);
			zhuboIconDrawable.draw(canvas);
		} else if (iconType == DiscoverContentHeadView$HeadIconType.HOT_IDENTIFY_ICON) {
			Rect rect = new Rect();
			rect.set(iconLeft - hotIconWidth , imageSize - hotIconHeight + margin,
					imageSize + margin , imageSize + margin);
			hotIconDrawable.setBounds(rect);
			hotIconDrawable.draw(canvas);
		}
	}
	
	/**
	 * Sets up the paints, the default shader, the load options and the shared badge drawables. It
	 * runs from the constructor before setNormaData, so imageSize and margin are still zero here.
	 */
	private void init(Context context) {
		mPaint = new Paint();
		mPaint.setDither(true);
		mPaint.setAntiAlias(true);
		
		srcRect.set(0, 0, imageSize + margin, imageSize + margin);
		dstRect.set(margin, margin, imageSize+margin, imageSize+margin);
		
		defaultBitmap = DefaultIconUtils.getDefaultIconSecond();
		applyBitmapShader(defaultBitmap);
		invalidate();
		
		options = new LoadOptions();
		// The loader shows this drawable while loading and on failure.
		options.stubImage = R.drawable.default_head_icon;
		options.imageOnFail = R.drawable.default_head_icon;
		//解析需要和视图相匹配
		options.setSize(80, 80);
		
		namePaint = new Paint();
		namePaint.setDither(true);
		namePaint.setAntiAlias(true);
		
		subNamePaint = new Paint();
		subNamePaint.setDither(true);
		subNamePaint.setAntiAlias(true);
		// Decode a badge only when no instance still holds it; otherwise reuse the shared bitmap.
		if (hotIconBitmapRef == null || hotIconBitmapRef.get() == null) {
			hotIconBitmapRef = new WeakReference<Bitmap>(BitmapFactory.decodeResource(context.getResources(),
					R.drawable.common_hot_icon)); 
		}
		
		if (zhuboIconBitmapRef == null || zhuboIconBitmapRef.get() == null) {
			zhuboIconBitmapRef = new WeakReference<Bitmap>(BitmapFactory.decodeResource(context.getResources(),
					R.drawable.common_identify_icon)); 
		}
		
		if (hotIconBitmapRef != null) {
			hotIconDrawable = new BitmapDrawable(context.getResources(), hotIconBitmapRef.get());
			// Scale the intrinsic size by iconScale and round to the nearest pixel with + 0.5.
			hotIconHeight = (int) (hotIconDrawable.getIntrinsicHeight() * iconScale + 0.5);
			hotIconWidth = (int) (hotIconDrawable.getIntrinsicWidth() * iconScale + 0.5);
		}
		
		if (zhuboIconBitmapRef != null) {
			zhuboIconDrawable = new BitmapDrawable(context.getResources(), zhuboIconBitmapRef.get());
			zhuboIconHeight = (int) (zhuboIconDrawable.getIntrinsicHeight() * iconScale + 0.5);
			zhuboIconWidth = (int) (zhuboIconDrawable.getIntrinsicWidth() * iconScale + 0.5);
		}
	}
	
	/**
	 * 在这里使用了一个bitmap来进行实例化,然后将此实例对象的宽高进行缩放,
	 * 里面还实现了图片缩放的功能
	 * @param bitmap
	 */
	final void applyBitmapShader(Bitmap bitmap) {
			// Null or recycled input leaves headShader as it was.
			if (bitmap != null) {
				if (bitmap.isRecycled()) {
					return;
				}

			    headShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
						Shader.TileMode.CLAMP);
			    // Each axis is scaled on its own, so the bitmap is stretched to exactly imageSize
			    // square. Example: a 160x120 bitmap with imageSize 80 gets scales of 0.5 and about
			    // 0.667.
			    float scaleWidth = imageSize * 1.0f / bitmap.getWidth();
			    float scaleHeight = imageSize * 1.0f / bitmap.getHeight();
			    Matrix matrix = new Matrix();
				matrix.setScale(scaleWidth, scaleHeight);
				headShader.setLocalMatrix(matrix);
			}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	/**
	 * Paints the image first, then the texts, then the badge, so the badge lies over the image.
	 * The oval path is taken whenever circleHead is set and a shader exists, which includes the
	 * default bitmap's shader before a loaded bitmap arrives.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (circleHead == true && headShader != null) {
			// A new ShapeDrawable each frame clips the shader to an oval inside (margin, margin,
			// imageSize+margin, imageSize+margin).
			ShapeDrawable shape = new ShapeDrawable(new OvalShape());
			shape.getPaint().setShader(headShader);
			shape.setBounds(margin, margin, imageSize+margin, imageSize+margin);
			shape.draw(canvas);
		} else if (headBitmap != null) {
			// srcRect takes the top-left (imageSize + margin) square of the bitmap, and dstRect
			// scales it into the imageSize square at (margin, margin).
			canvas.drawBitmap(headBitmap, srcRect, dstRect, mPaint);
		}
		
		if (!TextUtils.isEmpty(mName)) {
			drawNameText(canvas);
		}
		if (!TextUtils.isEmpty(subName)) {
			subNameBounds = new Rect();
			mPaint.getTextBounds(subName, 0, subName.length(), subNameBounds);
			if (subNameBounds != null && nameBounds != null) {
				subNameBounds.set(imageSize + margin * 2, this.textTop
						+ nameBounds.height(), imageSize + margin * 2
						+ subNameBounds.width(), imageSize + margin * 2
						- this.textTop);
			}
			canvas.drawText(subName, imageSize + margin*2, margin*2+imageSize - this.textTop + mOffset, subNamePaint);
		}
		// Same badge placement as drawIcons; any other icon type draws nothing.
		if (iconType == DiscoverContentHeadView$HeadIconType.ZHUBO_IDENTIFY_ICON) {
			Rect rect = new Rect();
			rect.set(iconLeft - zhuboIconWidth , imageSize - zhuboIconHeight + margin
					, imageSize + margin , imageSize + margin);
			zhuboIconDrawable.setBounds(rect);
			zhuboIconDrawable.draw(canvas);
		} else if (iconType == DiscoverContentHeadView$HeadIconType.HOT_IDENTIFY_ICON) {
			Rect rect = new Rect();
			rect.set(iconLeft - hotIconWidth , imageSize - hotIconHeight + margin,
					imageSize + margin , imageSize + margin);
			hotIconDrawable.setBounds(rect);
			hotIconDrawable.draw(canvas);
		}
	}

	/**
	 * When the parent gives only a limit, height becomes imageSize + margin*2 (the image plus a
	 * margin above and below, e.g. 80 and 10 give 100), and width takes
	 * Variables.screenHeightForPortrait. UNSPECIFIED yields zero on either axis.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);

		int width = 0;
		int height = 0;

		switch (specModeWidth) {
		case MeasureSpec.EXACTLY:
			width = specSizeWidth;
			break;
		case MeasureSpec.AT_MOST:
			width = Variables.screenHeightForPortrait;
			break;
		case MeasureSpec.UNSPECIFIED:
			width = 0;
			break;
		}

		int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
		int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		switch (specModeHeight) {
		case MeasureSpec.EXACTLY:
			height = specSizeHeight;
			break;
		case MeasureSpec.AT_MOST:
			height = imageSize+margin*2;
			break;
		case MeasureSpec.UNSPECIFIED:
			height = 0;
			break;
		}

		setMeasuredDimension(width, height);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without a listener the view consumes nothing, so touches go to the parent.
		if (clickListener == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			clickListener.onContentClicked(mItem);
			break;
		}
		// With a listener every event is consumed, which lets ACTION_UP reach this view; mItem is
		// reported on each ACTION_UP.
		return true;
	}

	/**
	 * Starts a load with no target view, so the result reaches this view only through these
	 * callbacks. The completion and failure callbacks compare the delivered URL with imageUrl, so
	 * a late result for an item this view no longer shows is dropped.
	 */
	public void setDrawBitmapUrl(String url) {
		imageUrl = url;
		RecyclingImageLoader.displayImage(null, imageUrl, options,
				new BaseImageLoadingListener() {
					@Override
					public void onLoadingComplete(String loadedUrl,
							RecyclingImageView view, LoadOptions loadOptions,
							Drawable drawable, boolean fromCache) {
						if (loadedUrl.equals(imageUrl)) {
							// The drawable is cast to BitmapDrawable to reach its bitmap, which
							// feeds both the plain draw and the oval shader.
							headBitmap = ((BitmapDrawable) drawable).getBitmap();
							applyBitmapShader(headBitmap);
							//此处构造了一个Rect对象的头像裁剪区域
							headClipRect = new Rect();
							headClipRect.set(Methods.spToPx(5), Methods.spToPx(5),
									Methods.spToPx(40), Methods.spToPx(40));
							invalidate();
						}
					}

					@Override
					public void onLoadingFailed(String loadedUrl,
							RecyclingImageView view, LoadOptions loadOptions,
							FailReason reason) {
						if (TextUtils.equals(loadedUrl, imageUrl)) {
							// After a failure the plain path shows nothing, and the oval path
							// falls back to the default bitmap.
							headBitmap = null;
							applyBitmapShader(defaultBitmap);
							invalidate();
						}
					}

					@Override
					public void onLoadingStarted(String loadedUrl,
							RecyclingImageView view, LoadOptions loadOptions) {
						// Each start shows the default until a result arrives.
						applyBitmapShader(defaultBitmap);
						invalidate();
					}

				});
	}
	
	/**
	 * Fields are stored before the load starts, so the callbacks compare against the new URL.
	 * Texts are shortened last, using the sizes and maxTextWidth set earlier through setTextAttr
	 * and setNormaData. This overload does not change tagText.
	 */
	public void setItem(T item, DiscoverContentClickListener listener,
			boolean isRound, String headUrl, String name, String subName, DiscoverContentHeadView$HeadIconType iconType) {
		mItem = item;
		this.mName = name;
		this.subName = subName;
		this.iconType = iconType;
		imageUrl = headUrl;
		clickListener = listener;
		circleHead = isRound;
		setDrawBitmapUrl(headUrl);
		prepareTexts();
	}
	
	public void setItem(T item, DiscoverContentClickListener listener,
			boolean isRound, String headUrl, String name, String subName, DiscoverContentHeadView$HeadIconType iconType, String tagText) {
		// Same as the shorter setItem, but also sets tagText before prepareTexts, so the tag paint
		// gets built.
		mItem = item;
		this.mName = name;
		this.subName = subName;
		this.iconType = iconType;
		imageUrl = headUrl;
		clickListener = listener;
		circleHead = isRound;
		this.tagText = tagText;
		setDrawBitmapUrl(headUrl);
		prepareTexts();
	}
	
	/**
	 * 设置头像大小、边距、文字位置、最大文字宽度和偏移
	 * @param imageSize
	 * @param margin
	 * @param textTop
	 * @param maxTextWidth
	 * @param mOffset
	 */
	public void setNormaData(int imageSize, int margin, int textTop, int maxTextWidth, int mOffset) {
		this.imageSize = imageSize;
		this.margin = margin;
		this.textTop = textTop;
		this.maxTextWidth = maxTextWidth;
		this.mOffset = mOffset;
		// Aligns the badge's right edge with the image's right edge.
		this.iconLeft = this.imageSize + this.margin;
		// The rectangles are rebuilt here because init ran with zero sizes.
		srcRect.set(0, 0, imageSize + margin, imageSize + margin);
		dstRect.set(margin, margin, imageSize+margin, imageSize+margin);
	}

	/**
	 * 设置名字和昵称的attr
	 * @param nameSize
	 * @param nameColor
	 * @param subNameSize
	 * @param subNameColor
	 */
	public void setTextAttr(int nameSize, int nameColor, int subNameSize,int subNameColor) {
		// These values are read only by prepareTexts, so they take effect at the next setItem.
		this.nameColor = nameColor;
		this.nameTextSize = nameSize;
		this.subNameColor = subNameColor;
		this.subNameTextSize = subNameSize;
	}
	
	/**
	 * Also stores the tag style, which prepareTexts applies when it builds the tag paint; it takes
	 * effect from the next setItem.
	 */
	public void setTextAttr(int nameSize, int nameColor, int subNameSize,int subNameColor,
			int tagSize, int tagColor) {
		this.nameColor = nameColor;
		this.nameTextSize = nameSize;
		this.subNameColor = subNameColor;
		this.subNameTextSize = subNameSize;
		this.tagTextSize = tagSize;
		this.tagColor = tagColor;
	}

}
