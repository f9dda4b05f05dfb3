/*
 * Shows a profile cover image in an image view positioned entirely by matrices. A cover URL from
 * setCoverInfo or loadCover is loaded through the recycling loader. When the drawable arrives,
 * setImageDrawable or setImageBitmap calls layoutImage, which scales the image to cover the screen
 * width and visible height, positions it and keeps the result in baseMatrix. computeMatrixAt
 * derives stretch matrices from baseMatrix, onTouchEvent drags the image while editable, and
 * buildCoverModel turns the position back into the ratios layoutImage reads. Stored ratios apply
 * only if setLoadRealCoverOver(true) was called before the drawable is set.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Methods;

public class CoverViewV2 extends AutoAttachRecyclingImageView {
	/**
	 * 封面的版本号
	 */
	private int coverVersion = CoverViewV2$CoverVersion.COVER_VERSION_2;

	/**
	 * Options shared by every cover load: the bundled cover drawable on failure and a WebP
	 * request.
	 */
	private LoadOptions options;
	// 配置的变量
	private float screenWidth;
	private float verticalPadding = 0;// 垂直方向的padding值
	protected float coverHeight;// 原高度
	/**
	 * Version 1 uses cover height plus twice the vertical padding, version 2 uses cover height
	 * plus 70dp; setCoverHeight recomputes it.
	 */
	private float fullHeight;// 最大高度

	// 按下时的触摸点
	private PointF touchDownPoint;

	/**
	 * Editable flag: when true, touches drag the image and layout takes the editing branch instead
	 * of the stored ratios.
	 */
	private boolean mEnabled = false;
	// 当前图片缩放后的宽度和高度
	private float scaledWidth, scaledHeight;
	/**
	 * Horizontal and vertical shifts applied when the version 2 layout positions the image from
	 * stored ratios.
	 */
	private float offsetX = 0.0f;// 向左拖动的图片offset
	private float offsetY = 0.0f;// 向上拖动的图片offset
	/**
	 * Only the version 1 layout paths set these, comparing intrinsic pixel sizes with the target
	 * sizes; when set, onTouchEvent and clampTranslation replace the drag on that axis with a
	 * fixed value.
	 */
	private boolean fitHeight = false;// 图片是否填满高度
	private boolean fitWidth = false;// 图片是否填满宽度

	/**
	 * Only setImageDrawable clears it; while it is set, the version 2 layout keeps the existing
	 * matrix instead of rebuilding the scale.
	 */
	private boolean matrixInitialized = false;// 防止重复设置matrix
	/**
	 * Set by setImageBitmap; makes the version 2 layout scale each axis separately, so the bitmap
	 * exactly fills the width and the cover height.
	 */
	private boolean isBitmapSource = false;// 是否由Bitmap设置的图片

	private boolean isScaledByHeight = false;// 图片是否按高度缩放

	/**
	 * Both setCoverInfo overloads reset it to false before loading; layouts use the stored ratios
	 * only while it is true.
	 */
	private boolean loadRealCoverOver = false;// 是否真的下完了封面
	/**
	 * Pivot for the stretch scaling in computeMatrixAt, which sets it whenever its y is not
	 * positive.
	 */
	private PointF scalePivot;// 缩放中心点

	private BaseImageLoadingListener loadingListener;

	/**
	 * workMatrix is the matrix being built or dragged, savedMatrix the matrix at touch down, and
	 * baseMatrix the resting layout that computeMatrixAt starts from.
	 */
	private Matrix workMatrix, savedMatrix, baseMatrix;

	private String coverUrl;

	// 是否为选中的封面
	private boolean selectedCover = false;

	private CoverModel coverModel;// 封面模型

	public CoverViewV2(Context context, AttributeSet attrs) {
		super(context, attrs);
		// ImageView applies the image matrix only with the MATRIX scale type, so every
		// setImageMatrix call below depends on this.
		setScaleType(ScaleType.MATRIX);
		touchDownPoint = new PointF();
		scalePivot = new PointF();
		workMatrix = new Matrix();
		savedMatrix = new Matrix();
		baseMatrix = new Matrix();
		verticalPadding = Methods.dpToPx(50);
		coverHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				200, getResources().getDisplayMetrics());
		// Must follow the padding and cover height assignments, which computeFullHeight reads;
		// with 200dp and 50dp padding, version 1 gives 300dp and version 2 gives 270dp.
		fullHeight = computeFullHeight();
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		options = new LoadOptions();
		options.imageOnFail = R.drawable.cover;
		options.setRequestWebp(true);
	}

	/**
	 * Same initialization as the two-argument constructor.
	 */
	public CoverViewV2(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.MATRIX);
		touchDownPoint = new PointF();
		scalePivot = new PointF();
		workMatrix = new Matrix();
		savedMatrix = new Matrix();
		baseMatrix = new Matrix();
		verticalPadding = Methods.dpToPx(50);
		coverHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				200, getResources().getDisplayMetrics());
		fullHeight = computeFullHeight();
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		options = new LoadOptions();
		options.imageOnFail = R.drawable.cover;
		options.setRequestWebp(true);
	}

	private float computeFullHeight() {
		// 版本1为上下留有padding_50dp的高度空间
		if (this.coverVersion != CoverViewV2$CoverVersion.COVER_VERSION_2) {
			return coverHeight + verticalPadding * 2;
		}
		// 版本2额外加上70dp的高度
		return coverHeight + Methods.dpToPx(60 + 10);
	}

	/**
	 * Inserts a fixed size prefix before the file name, so a/b/c.jpg becomes a/b/p/ followed by
	 * the prefix and c.jpg. Returns an empty string without a model or image URL; a URL with no
	 * slash makes substring throw.
	 */
	private String buildCoverUrl() {
		if (coverModel != null && !TextUtils.isEmpty(coverModel.imgLarge)) {
			String url = coverModel.imgLarge;
			// 在最后一个"/"之后的文件名前插入尺寸前缀
			String prefix = url.substring(0, url.lastIndexOf("/"));
			String postfix = url.substring(prefix.length() + 1);
			return prefix + "/p/m2w480hq85lt_" + postfix;
		}
		return "";
	}

	/**
	 * Reads only the translation and scale entries of workMatrix, not the view's own matrix, and
	 * applies them to the drawable bounds. Example: bounds 480×320, scale 2.25 and translation
	 * (-60, -10) give left -60, top -10, right 1020 and bottom 710. Without a drawable it returns
	 * screen width by cover height at the origin.
	 */
	private CoverViewV2$ImageState computeImageState() {
		Rect bounds = new Rect();
		if (getDrawable() == null) {
			CoverViewV2$ImageState is = new CoverViewV2$ImageState(this);
			is.setLeft(0);
			is.setTop(0);
			is.setRight(screenWidth);
			is.setBottom(coverHeight);
			return is;
		}
		getDrawable().copyBounds(bounds);
		float[] temp = new float[9];
		workMatrix.getValues(temp);
		CoverViewV2$ImageState is = new CoverViewV2$ImageState(this);
		is.setLeft(temp[Matrix.MTRANS_X]);
		is.setTop(temp[Matrix.MTRANS_Y]);
		is.setRight(is.getLeft() + bounds.width() * temp[Matrix.MSCALE_X]);
		is.setBottom(is.getTop() + bounds.height() * temp[Matrix.MSCALE_Y]);
		return is;
	}

	/**
	 * Version 2 fits the image to screen width by coverHeight, version 1 to screen width by
	 * fullHeight; both take the larger axis scale, so the image covers the area and overflows on
	 * one axis.
	 */
	private void layoutImage(Drawable d) {
		if (coverVersion == CoverViewV2$CoverVersion.COVER_VERSION_2) {
			if (null != d) {
				float scaleWidth;
				float scaleHeight;
				float viewWidth = screenWidth;
				float viewHeight = coverHeight;

				int resourceWidth = d.getIntrinsicWidth();
				int resourceHeight = d.getIntrinsicHeight();

				scaleWidth = viewWidth / resourceWidth;
				scaleHeight = viewHeight / resourceHeight;
				// Example: a 1080 screen, cover height 600 and a 480×320 image give scales 2.25
				// and 1.875, so the scale is 2.25, the scaled size is 1080×720 and
				// isScaledByHeight is false.
				float scale = Math.max(scaleWidth, scaleHeight);
				// 图片是否按高度缩放
				isScaledByHeight = (scale == scaleHeight);
				// The scale is built only once per setImageDrawable. The bitmap path stretches
				// each axis, while scaledWidth and scaledHeight below still use the uniform scale.
				if (!matrixInitialized) {
					workMatrix = new Matrix();
					if (isBitmapSource) {
						workMatrix.postScale(scaleWidth, scaleHeight);
					} else {
						workMatrix.postScale(scale, scale);
					}
					setImageMatrix(workMatrix);
					matrixInitialized = true;
				}
				scaledWidth = resourceWidth * scale;
				scaledHeight = resourceHeight * scale;

				if (!mEnabled) {// 封面不可更改的情况
					if (coverModel != null && loadRealCoverOver) {// 得到封面且真的下完了封面的处理
						float responseX;
						float responseY;
						// Inverts the ratios written by buildCoverModel, turning them back into
						// how far to shift the image left and up.
						responseY = (float) (scaledHeight
								* coverModel.yScale - Methods.dpToPx(105));
						responseX = (float) (scaledWidth * coverModel.xScale - Methods
								.dpToPx(10));
						responseY = (responseY > 0 ? responseY : 0);
						responseX = (responseX > 0 ? responseX : 0);

						// This local shadows the field. It is the matrix currently on the view; it
						// is shifted, then copied into the field baseMatrix.
						Matrix baseMatrix = this.getImageMatrix();
						// 在底下有剩下的时候才移动
						if (scaledHeight - responseY < coverHeight) {
							// Keeps the bottom edge covering the view. With scaled height 720,
							// cover 600 and yScale 0.7 at 3x density, 504 minus 315 is 189 and
							// leaves only 531, so the shift becomes 120.
							responseY = scaledHeight - coverHeight;
						}
						// computeMatrixAt treats this clamped vertical shift as the limit for
						// plain translation.
						offsetY = responseY;
						// 在右边有剩下的时候才移动
						if (scaledWidth - responseX < screenWidth) {
							// Same limit horizontally, so the right edge stays at or beyond the
							// screen edge.
							responseX = scaledWidth - screenWidth;
						}
						new StringBuilder(" mdeltaX ").append(offsetX);
						offsetX = responseX;
						baseMatrix.postTranslate(-responseX, -responseY);
						setImageMatrix(baseMatrix);
						this.baseMatrix.set(baseMatrix);
					}
					else {
						// Copies workMatrix, which right after a new drawable holds only the
						// scale, as the resting matrix.
						if (baseMatrix == null) {
							baseMatrix = new Matrix();
						}
						baseMatrix.set(workMatrix);
					}
				}
				// 可编辑的情况
				else {
					// Only the selected cover is recentred, and the translation is added on top of
					// the view's current matrix.
					if (selectedCover) {
						Matrix baseMatrix = this.getImageMatrix();
						float responseX = 0;
						float responseY = 0;
						// 按高度缩放时水平居中
						if (isScaledByHeight) {
							// Example: a 960×320 image scaled by height at 1.875 is 1800 wide, so
							// it moves left by 360 to centre on a 1080 screen.
							responseX = (scaledWidth - screenWidth) / 2;
						}
						baseMatrix.postTranslate(-responseX, responseY);
						setImageMatrix(baseMatrix);
						computeImageState();
					}

				}
			}
		} else {

			if (null != d) {
				float scaleWidth;
				float scaleHeight;
				float viewWidth = screenWidth;
				// Version 1 fits to fullHeight, so after shifting up by verticalPadding the image
				// reaches that far above and below the visible cover band.
				float viewHeight = fullHeight;

				int resourceWidth = d.getIntrinsicWidth();
				int resourceHeight = d.getIntrinsicHeight();

				scaleWidth = viewWidth / resourceWidth;
				scaleHeight = viewHeight / resourceHeight;

				float scale = Math.max(scaleWidth, scaleHeight);

				// Unlike version 2, the scale matrix is rebuilt on every call.
				workMatrix = new Matrix();
				workMatrix.postScale(scale, scale);
				setImageMatrix(workMatrix);

				scaledWidth = resourceWidth * scale;
				scaledHeight = resourceHeight * scale;
				// These compare intrinsic pixel sizes, not scaled sizes, with the target sizes.
				fitWidth = (resourceWidth == screenWidth);
				fitHeight = (resourceHeight == fullHeight);
				if (!mEnabled) {// 封面不可更改的情况
					if (coverModel != null && loadRealCoverOver) {// 得到封面且真的下完了封面的处理
						float responseX;
						float responseY;
						responseY = (float) (scaledHeight
								* coverModel.yScale - Methods.dpToPx(105));
						responseX = (float) (scaledWidth * coverModel.xScale - Methods
								.dpToPx(10));
						responseY = (responseY > 0 ? responseY : 0);
						responseX = (responseX > 0 ? responseX : 0);

						Matrix baseMatrix = this.getImageMatrix();
						// 在底下有剩下的时候才移动
						if (responseY < verticalPadding) {
							// The vertical shift stays between verticalPadding and the point where
							// the bottom still reaches coverHeight plus verticalPadding.
							responseY = verticalPadding;
						} else if (scaledHeight - responseY < coverHeight
								+ verticalPadding) {
							responseY = scaledHeight
									- (coverHeight + verticalPadding);
						}
						// 在右边有剩下的时候才移动
						if (scaledWidth - responseX < screenWidth) {
							// The scale makes scaledWidth at least screenWidth, so this difference
							// is not above zero apart from rounding, and this case leaves no
							// horizontal shift.
							responseX = screenWidth - scaledWidth;
							if (responseX < 0) {
								responseX = 0;
							}
						}
						baseMatrix.postTranslate(-responseX, -responseY);
						setImageMatrix(baseMatrix);
						this.baseMatrix.set(baseMatrix);
					}
					else {
						float responseX = 0;
						// Skips the top verticalPadding of the fullHeight area, so when the image
						// height equals fullHeight the middle band shows.
						float responseY = -verticalPadding;
						Matrix baseMatrix = this.getImageMatrix();
						if (scaledWidth == 0) {
							// Falls back to 480dp in pixels when the computed width is zero.
							scaledWidth = 480 * getResources().getDisplayMetrics().density;
						}
						// 图片比屏幕宽时水平居中
						if (scaledWidth > screenWidth) {
							// The negative value moves the image left by half the overflow,
							// centring it.
							responseX = (screenWidth - scaledWidth) / 2;
						}
						baseMatrix.postTranslate(responseX, responseY);
						setImageMatrix(baseMatrix);
						if (this.baseMatrix == null) {
							this.baseMatrix = new Matrix();
						}
						this.baseMatrix.set(baseMatrix);
					}
				}
				// 作为更改的话,就把上下padding缩进来而已
				else {
					if (selectedCover) {
						// The selected cover is only pulled up by the padding, matching the
						// read-only default position.
						Matrix baseMatrix = this.getImageMatrix();

						baseMatrix.postTranslate(0, -verticalPadding);
						setImageMatrix(baseMatrix);
						computeImageState();
					}

				}
			}
		}
	}

	/**
	 * Runs the version 1 layout steps whatever coverVersion holds, with the same clamping and
	 * default positioning.
	 */
	private void layoutImageSimple(Drawable d) {
		if (null == d) {
			return;
		}
		float scaleWidth;
		float scaleHeight;
		float viewWidth = screenWidth;
		float viewHeight = fullHeight;

		int resourceWidth = d.getIntrinsicWidth();
		int resourceHeight = d.getIntrinsicHeight();

		scaleWidth = viewWidth / resourceWidth;
		scaleHeight = viewHeight / resourceHeight;

		float scale = Math.max(scaleWidth, scaleHeight);

		workMatrix = new Matrix();
		workMatrix.postScale(scale, scale);
		setImageMatrix(workMatrix);

		scaledWidth = resourceWidth * scale;
		scaledHeight = resourceHeight * scale;
		fitWidth = (resourceWidth == screenWidth);
		fitHeight = (resourceHeight == fullHeight);
		if (!mEnabled) {// 封面不可更改的情况
			if (coverModel != null && loadRealCoverOver) {// 得到封面且真的下完了封面的处理
				float responseX;
				float responseY;
				responseY = (float) (scaledHeight * coverModel.yScale - Methods
						.dpToPx(105));
				responseX = (float) (scaledWidth * coverModel.xScale - Methods
						.dpToPx(10));
				responseY = (responseY > 0 ? responseY : 0);
				responseX = (responseX > 0 ? responseX : 0);

				Matrix baseMatrix = this.getImageMatrix();
				// 在底下有剩下的时候才移动
				if (responseY < verticalPadding) {
					responseY = verticalPadding;
				} else if (scaledHeight - responseY < coverHeight
						+ verticalPadding) {
					responseY = scaledHeight
							- (coverHeight + verticalPadding);
				}
				// 在右边有剩下的时候才移动
				if (scaledWidth - responseX < screenWidth) {
					responseX = screenWidth - scaledWidth;
					if (responseX < 0) {
						responseX = 0;
					}
				}
				baseMatrix.postTranslate(-responseX, -responseY);
				setImageMatrix(baseMatrix);
				this.baseMatrix.set(baseMatrix);
			}
			else {
				float responseX = 0;
				float responseY = -verticalPadding;
				Matrix baseMatrix = this.getImageMatrix();
				if (scaledWidth == 0) {
					scaledWidth = 480 * getResources().getDisplayMetrics().density;
				}
				// 图片比屏幕宽时水平居中
				if (scaledWidth > screenWidth) {
					responseX = (screenWidth - scaledWidth) / 2;
				}
				baseMatrix.postTranslate(responseX, responseY);
				setImageMatrix(baseMatrix);
				if (this.baseMatrix == null) {
					this.baseMatrix = new Matrix();
				}
				this.baseMatrix.set(baseMatrix);
			}
		}
		// 作为更改的话,就把上下padding缩进来而已
		else {
			if (selectedCover) {
				Matrix baseMatrix = this.getImageMatrix();

				baseMatrix.postTranslate(0, -verticalPadding);
				setImageMatrix(baseMatrix);
				computeImageState();
			}

		}
	}

	/**
	 * Runs the version 2 layout steps whatever coverVersion holds, including the one-time scale
	 * guarded by matrixInitialized.
	 */
	private void layoutImageFitHeight(Drawable d) {
		if (null == d) {
			return;
		}
		float scaleWidth;
		float scaleHeight;
		float viewWidth = screenWidth;
		float viewHeight = coverHeight;

		int resourceWidth = d.getIntrinsicWidth();
		int resourceHeight = d.getIntrinsicHeight();

		scaleWidth = viewWidth / resourceWidth;
		scaleHeight = viewHeight / resourceHeight;
		float scale = Math.max(scaleWidth, scaleHeight);
		// 图片是否按高度缩放
		isScaledByHeight = (scale == scaleHeight);
		if (!matrixInitialized) {
			workMatrix = new Matrix();
			if (isBitmapSource) {
				workMatrix.postScale(scaleWidth, scaleHeight);
			} else {
				workMatrix.postScale(scale, scale);
			}
			setImageMatrix(workMatrix);
			matrixInitialized = true;
		}
		scaledWidth = resourceWidth * scale;
		scaledHeight = resourceHeight * scale;

		if (!mEnabled) {
			if (coverModel != null && loadRealCoverOver) {// 得到封面且真的下完了封面的处理
				float responseX;
				float responseY;
				responseY = (float) (scaledHeight * coverModel.yScale - Methods
						.dpToPx(105));
				responseX = (float) (scaledWidth * coverModel.xScale - Methods
						.dpToPx(10));
				responseY = (responseY > 0 ? responseY : 0);
				responseX = (responseX > 0 ? responseX : 0);

				Matrix baseMatrix = this.getImageMatrix();
				// 在底下有剩下的时候才移动
				if (scaledHeight - responseY < coverHeight) {
					responseY = scaledHeight - coverHeight;
				}
				offsetY = responseY;
				// 在右边有剩下的时候才移动
				if (scaledWidth - responseX < screenWidth) {
					responseX = scaledWidth - screenWidth;
				}
				new StringBuilder(" mdeltaX ").append(offsetX);
				offsetX = responseX;
				baseMatrix.postTranslate(-responseX, -responseY);
				setImageMatrix(baseMatrix);
				this.baseMatrix.set(baseMatrix);
			}
			else {
				if (baseMatrix == null) {
					baseMatrix = new Matrix();
				}
				baseMatrix.set(workMatrix);
			}
		}
		// 可编辑的情况
		else {
			if (selectedCover) {
				Matrix baseMatrix = this.getImageMatrix();
				float responseX = 0;
				float responseY = 0;
				// 按高度缩放时水平居中
				if (isScaledByHeight) {
					responseX = (scaledWidth - screenWidth) / 2;
				}
				baseMatrix.postTranslate(-responseX, responseY);
				setImageMatrix(baseMatrix);
				computeImageState();
			}
		}
	}

	/**
	 * 自动更正偏移
	 */
	private void clampTranslation(float deltaX, float deltaY) {
		// Limits the requested shift so the image keeps covering the view, then adds it to
		// workMatrix; version 2 moves only vertically. Example in version 2: top -50 and deltaY 80
		// would put the top at 30, so deltaY becomes 50 and the top lands at 0.
		CoverViewV2$ImageState is = computeImageState();
		float left = is.getLeft();
		float right = is.getRight();
		if (coverVersion == CoverViewV2$CoverVersion.COVER_VERSION_2) {
			float top = is.getTop();
			float bottom = is.getBottom();
			if (fitHeight) {
				deltaY = 0;
			} else if (deltaY >= 0) {
				if (top + deltaY >= 0) {
					deltaY = 0 - top;
				}
			} else if (bottom + deltaY <= getHeight()) {
				deltaY = getHeight() - bottom;
			}
			workMatrix.postTranslate(0, deltaY);

		} else {
			if (fitWidth) {
				deltaX = 0;
			} else if (deltaX >= 0) {
				if (left + deltaX >= 0) {
					deltaX = 0 - left;
				}
			} else if (right + deltaX <= getWidth()) {
				deltaX = getWidth() - right;
			}
			float top = is.getTop();
			float bottom = is.getBottom();
			if (fitHeight) {
				// In version 1 a locked height shifts up by verticalPadding instead of clamping.
				// The vertical bounds extend verticalPadding above and below the view.
				deltaY = -verticalPadding;
			} else if (deltaY >= 0) {
				if (top + deltaY >= -verticalPadding) {
					deltaY = -verticalPadding - top;
				}
			} else if (bottom + deltaY <= getHeight() + verticalPadding) {
				deltaY = getHeight() + verticalPadding - bottom;
			}
			workMatrix.postTranslate(deltaX, deltaY);
		}
		computeImageState();
	}

	/**
	 * 根据当前实体层的情况从网上下图
	 */
	public final void loadCover() {
		// A null model shows the bundled cover, and a model without an image URL leaves the
		// current image. This load passes no listener, unlike setCoverInfo.
		if (coverModel != null) {
			if (TextUtils.isEmpty(coverModel.imgLarge)) {
				return;
			}
			loadImage(buildCoverUrl(), options, null);
		} else {
			setImageResource(R.drawable.cover);
		}
	}

	/**
	 * 返回当前的图片高度
	 */
	public final int getCoverHeight() {
		// Rounds to the nearest pixel, for example 599.6 becomes 600.
		return (int) (coverHeight + 0.5);
	}

	/**
	 * 返回背景图最大高度
	 */
	public final float getFullHeight() {
		return fullHeight;
	}

	/**
	 * 返回当前是否可编辑状态
	 */
	public final boolean isEditable() {
		return mEnabled;
	}

	/**
	 * 返回当前封面的数据模型
	 */
	public final CoverModel buildCoverModel() {
		// Stores the position as fractions of the scaled image, so layoutImage can restore it at
		// any size. Example at 3x density: left -60 on a 1080-wide image gives xScale
		// (30+60)/1080, and layout later shifts by 1080 times that minus 30, which is 60 again.
		CoverModel cm = new CoverModel();

		float defaultOffsetX = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
						.getDisplayMetrics());
		float defaultOffsetY = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 105, getResources()
						.getDisplayMetrics());
		float[] imageMatrix = new float[9];

		CoverViewV2$ImageState is = computeImageState();
		Matrix baseMatrix = this.getImageMatrix();
		baseMatrix.getValues(imageMatrix);

		// 设定实际偏移值与图片总大小的百分比
		cm.xScale = (defaultOffsetX - is.left) / scaledWidth;
		// The horizontal edge comes from workMatrix through computeImageState, but the vertical
		// translation comes from the view's current matrix.
		cm.yScale = (defaultOffsetY - imageMatrix[Matrix.MTRANS_Y])
				/ scaledHeight;
		// 设定可视区域像素与图片总大小的百分比
		cm.heightScale = coverHeight / scaledHeight;
		// The width ratio uses the display width directly, the same value as screenWidth.
		cm.widthScale = getResources().getDisplayMetrics().widthPixels
				/ scaledWidth;

		cm.thumbWidth = Methods.dpToPx(80);

		return cm;
	}

	/**
	 * 创建适应当前封面缩放比例的Matrix
	 * 
	 * @param deltaY
	 *            当前的高度
	 */
	public final Matrix computeMatrixAt(int deltaY) {
		// deltaY is the current stretched height. At exactly coverHeight the field baseMatrix
		// itself is returned, not a copy, so changes by the caller alter the stored resting
		// matrix.
		Matrix mat;
		// The extra height between the visible cover and the full height, 70dp in version 2.
		float diff = fullHeight - coverHeight;
		// 第二版: 先平移, 超过offsetY后开始缩放
		if (coverVersion == CoverViewV2$CoverVersion.COVER_VERSION_2) {
			// 缩放中心点尚未设置时初始化
			if (scalePivot.y <= 0) {
				// The pivot is set to the screen centre on the offsetY line; while offsetY is
				// zero, this reset runs on every call.
				scalePivot.x = screenWidth / 2;
				scalePivot.y = offsetY;
			}

			// y is the height beyond coverHeight. It is negative when the view is shorter, which
			// moves the image up.
			float y = ((float) deltaY - coverHeight);
			if (deltaY == coverHeight) {
				return baseMatrix;
			}
			else {
				// When the hidden part above is at least the whole extra range, stretching only
				// translates, capped at offsetY.
				if (offsetY >= diff) {
					// 未超过offsetY时只平移
					if (y < offsetY) {
						mat = new Matrix();
						mat.set(baseMatrix);
						mat.postTranslate(0, y);
						return mat;
					}
					// 平移不超过offsetY
					else {
						mat = new Matrix();
						mat.set(baseMatrix);
						mat.postTranslate(0, offsetY);
						return mat;
					}
				}
				else {
					// 未超过offsetY时只平移
					if (y <= offsetY) {
						mat = new Matrix();
						mat.set(baseMatrix);
						mat.postTranslate(0, y);
						return mat;
					}
					// 超过offsetY后停止平移并缩放
					else {
						// Beyond offsetY the translation stops and the rest becomes scale: cover
						// 600, offsetY 120 and deltaY 800 give y 200, a 120 shift and ratio
						// 680/600.
						mat = new Matrix();
						mat.set(baseMatrix);
						mat.postTranslate(0, offsetY);
						float smallRadio = (coverHeight + (y - offsetY))
								/ coverHeight;
						mat.postScale(smallRadio, smallRadio, scalePivot.x,
								scalePivot.y);
						return mat;
					}
				}
			}
		}
		// 第一版的实现方法
		else {
			// Version 1 moves the image down by half the extra height, so a 750 height with cover
			// 600 shifts it by 75.
			mat = new Matrix();
			mat.set(baseMatrix);
			mat.postTranslate(0, (deltaY - coverHeight) / 2);
			return mat;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Read-only covers keep the default image view touch handling.
		if (!mEnabled) {
			return super.onTouchEvent(event);
		}
		ViewParent p = getParent();
		if (p != null) {
			// Stops a scrolling parent from taking over the drag.
			p.requestDisallowInterceptTouchEvent(true);
		}
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		// 移动图片的偏移量
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// The drag starts from whatever matrix is on the view, so any earlier layout or
			// stretch is the starting point.
			workMatrix.set(this.getImageMatrix());
			savedMatrix.set(workMatrix);
			touchDownPoint.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			// Each move restarts from the touch-down matrix with the total distance from the down
			// point, so shifts never build up across move events, and the clamp below measures
			// edges as they were at touch down.
			workMatrix.set(savedMatrix);
			float dx = event.getX() - touchDownPoint.x;
			float dy = event.getY() - touchDownPoint.y;
			CoverViewV2$ImageState is = computeImageState();
			float left = is.getLeft();
			float right = is.getRight();
			// Same clamping rules as clampTranslation.
			if (coverVersion == CoverViewV2$CoverVersion.COVER_VERSION_2) {
				float top = is.getTop();
				float bottom = is.getBottom();
				if (fitHeight) {
					dy = 0;
				} else if (dy >= 0) {
					if (top + dy >= 0) {
						dy = 0 - top;
					}
				} else if (bottom + dy <= getHeight()) {
					dy = getHeight() - bottom;
				}
				workMatrix.postTranslate(0, dy);

			} else {
				if (fitWidth) {
					dx = 0;
				} else if (dx >= 0) {
					if (left + dx >= 0) {
						dx = 0 - left;
					}
				} else if (right + dx <= getWidth()) {
					dx = getWidth() - right;
				}
				float top = is.getTop();
				float bottom = is.getBottom();
				if (fitHeight) {
					dy = -verticalPadding;
				} else if (dy >= 0) {
					if (top + dy >= -verticalPadding) {
						dy = -verticalPadding - top;
					}
				} else if (bottom + dy <= getHeight() + verticalPadding) {
					dy = getHeight() + verticalPadding - bottom;
				}
				workMatrix.postTranslate(dx, dy);
			}
			computeImageState();
			break;
		}
		// Every event, including up and cancel, reapplies workMatrix and is consumed.
		this.setImageMatrix(workMatrix);
		invalidate();
		return true;
	}

	/**
	 * 设置其监听
	 * 
	 * @param listener
	 */
	public void setBaseImageLoadingListener(BaseImageLoadingListener listener) {
		loadingListener = listener;
	}

	/**
	 * 设置可视区域高度
	 * 
	 * @param coverHeight
	 */
	public void setCoverHeight(int coverHeight) {
		// Only the heights change; the current image keeps its matrix until the next layout.
		this.coverHeight = coverHeight;
		this.fullHeight = computeFullHeight();
	}

	/**
	 * 设置封面信息并加载封面
	 * 
	 * @param cm
	 */
	public void setCoverInfo(CoverModel cm) {
		if (cm == null) {
			return;
		}
		// The model is kept even without an image URL, so later layouts can still read its ratios.
		coverModel = cm;
		if (TextUtils.isEmpty(cm.imgLarge)) {
			return;
		}
		// 手动在这里置其为false
		loadRealCoverOver = false;
		new StringBuilder("url为").append(cm.imgLarge);
		// Uses the sized URL from buildCoverUrl and the listener from setBaseImageLoadingListener,
		// which only takes effect if it was set before this call.
		loadImage(buildCoverUrl(), options, loadingListener);
	}

	/**
	 * Loads the given URL unchanged, without the size prefix, and leaves coverModel as it was.
	 */
	public void setCoverInfo(String sinaUrl) {
		if (TextUtils.isEmpty(sinaUrl)) {
			return;
		}
		// 手动在这里置其为false
		loadRealCoverOver = false;
		loadImage(sinaUrl, options, loadingListener);
	}

	/**
	 * 是否可编辑
	 * 
	 * @param enabled
	 */
	public void setEditable(boolean enabled) {
		this.mEnabled = enabled;
		// 不可编辑时允许父控件重新拦截触摸事件
		if (!this.mEnabled) {
			ViewParent p = getParent();
			if (p != null) {
				p.requestDisallowInterceptTouchEvent(false);
			}
		}
	}

	/**
	 * Wraps the bitmap and calls the parent's setImageDrawable directly, so matrixInitialized is
	 * not cleared and a matrix built earlier is kept.
	 */
	@Override
	public void setImageBitmap(Bitmap bm) {
		BitmapDrawable bk = new BitmapDrawable(getResources(), bm);
		super.setImageDrawable(bk);
		// Must be set before layoutImage, so version 2 stretches each axis separately.
		isBitmapSource = true;
		layoutImage(bk);
		requestFocus();
		requestLayout();
		invalidate();
	}

	/**
	 * 设置一个对于前景画面的变换
	 */
	@Override
	public void setImageDrawable(Drawable drawable) {
		// The parent stores the drawable first, so computeImageState sees it during layout;
		// clearing matrixInitialized forces a fresh scale for the new image.
		super.setImageDrawable(drawable);
		matrixInitialized=false;
		isBitmapSource = false;
		layoutImage(drawable);
		requestFocus();
		requestLayout();
		invalidate();
	}

	/**
	 * Unboxes the Boolean, so a null argument throws NullPointerException.
	 */
	public void setLoadRealCoverOver(Boolean loadRealCoverOver) {
		this.loadRealCoverOver = loadRealCoverOver;
	}

	public void setSelectedCover(boolean isSelected) {
		this.selectedCover = isSelected;
	}
}
