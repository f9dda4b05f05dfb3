/*
 * ImageView that pans with one finger and pinch-zooms with two by editing a Matrix shown through
 * the MATRIX scale type, while keeping a centred crop box covered by the image. setRect or
 * setCircle set the box type and size, and setImageBitmap or a size change then runs fitImage,
 * which centres the bitmap and derives the zoom limits from the box, so the box should be set
 * before the bitmap. Lifting a finger ends the gesture and snaps the translation back inside the
 * allowed bounds. saveImage maps the box back into bitmap pixels through the matrix's scale and
 * translation, rescales the result to a requested width and writes it.
 */
package com.meltavex.mini.android.ui.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class ScaleImageView extends ImageView {
    /**
     * Black at alpha 0x77, painted over the area outside a rectangular crop box.
     */
    private static final int shadeColor = 0x77000000;
    private static String cropTypeKey = "crop_type";
    private static String cropRatioKey = "crop_ratio";

    private static int cropTypeRect = 1;
    private static int cropTypeCircle = 2;
    /**
     * The crop type decides how translation is clamped; with typeNone, saveImage always returns
     * false.
     */
    private static final int typeNone = 0;
    private static final int typeRect = 1;
    private static final int typeCircle = 2;
    private int cropType = typeNone;

    private static final int NONE = 0;

    /**
     * Gesture state: 0 is idle, 1 is a one-finger drag, 2 is a pinch; saveImage refuses while it
     * is not 0.
     */
    private int mode = NONE;

    // 缩放倍数（相对于初始尺寸）
    private float currentScale = 1.0f;

    // 最大放大倍率
    private float maxScale = 3.0f;

    /**
     * Replaced in fitImage by the smallest scale at which the bitmap still covers the crop box.
     */
    private float minScale = 0.04f;

    // 缩放参数
    private Matrix matrix = new Matrix();
    /**
     * Copy of the matrix taken before each change so zoom can roll back an out-of-range scale.
     */
    private Matrix savedMatrix = new Matrix();

    // 图片适应视图大小
    private float viewWidth;
    private float viewHeight;

    private float bitmapWidth;
    private float bitmapHeight;

    /**
     * Crop box size in view pixels, centred in the view; stays 100x100 until setRect or setCircle.
     */
    private float cropWidth = 100;
    private float cropHeight = 100;

    // 手指 move 时的旧坐标
    private PointF lastPoint = new PointF();
    private PointF downPoint = new PointF();

    // 用于计算缩放的中心
    private PointF midPoint = new PointF();
    // 缩放时 2 指间的距离
    private float lastDistance = 1f;

    private Path clipPath = new Path();
    private Path shadowPath = new Path();
    private Path rectPath = new Path();

    private Paint paint = new Paint();

    private ScaleImageView$OnClickListener listener;

    public ScaleImageView(Context context) {
        super(context);
        init();
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private long lastClickTime = 0;

    /**
     * Pans by the given view-pixel delta without clamping; the snap on finger up enforces the
     * bounds.
     */
    private synchronized void translate(float deltaX, float deltaY) {
        savedMatrix.set(matrix);
        matrix.postTranslate(deltaX, deltaY);
    }

    private static void computeMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    private void resetState() {

    }

    /**
     * Maps the centred box into bitmap pixels: box left in view is (viewWidth - cropWidth) / 2,
     * minus the translation, divided by the scale. With a 1080 view, a 1079 box, translateX -200
     * and scale 2, offsetX is (0.5 + 200) / 2 = 100.25, giving column 100 and width 539. Only the
     * X scale is read, which works because zoom always scales both axes equally.
     */
    private Bitmap cropBitmap() {
        Bitmap bitmap = getDrawableBitmap();
        if (bitmap == null) {
            return null;
        }

        float[] values = new float[9];
        matrix.getValues(values);
        float curScale = values[Matrix.MSCALE_X];

        float translateX = values[Matrix.MTRANS_X];
        float translateY = values[Matrix.MTRANS_Y];

        float width = cropWidth / curScale;
        float height = cropHeight / curScale;

        float offsetX = Math.max(0, ((viewWidth - cropWidth) / 2 - translateX) / curScale);
        float offsetY = Math.max(0, ((viewHeight - cropHeight) / 2 - translateY) / curScale);

        // A region reaching past the bitmap makes createBitmap throw an IllegalArgumentException,
        // a RuntimeException, which is reported as a null crop.
        try {
            bitmap = android.graphics.Bitmap.createBitmap(bitmap, (int) offsetX, (int) offsetY,
                                                          (int) width, (int) height);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }

        return bitmap;
    }

    /**
     * Changing the box does not refit the image; fitImage only reads the new size on the next
     * bitmap, size change or zero-size draw.
     */
    public void setRect(float cropWidth, float cropHeight) {
        Methods.log("width:" + cropWidth + " height:" + cropHeight);
        this.cropType = typeRect;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        invalidate();
    }

    public void setCircle(float diameter) {
        this.cropType = typeCircle;
        this.cropWidth = diameter;
        this.cropHeight = diameter;
        invalidate();
    }

    /**
     * Returns true only when a crop type is set, no gesture is in progress, the crop succeeds and
     * ImageUtil.saveBitmap reports success.
     */
    public final boolean saveImage(String pathName, int maxSize) {
        try {
            Bitmap bitmap = null;
            if (this.cropType == typeNone) {
                return false;
                // 根据裁剪范围来保存图片
            } else if (this.cropType == typeRect || this.cropType == typeCircle) {
                if (this.mode != NONE) {
                    return false;
                } else {
                    bitmap = cropBitmap();
                    if (bitmap == null) {
                        return false;
                    }

                    // 进行压缩保存
                    int maxWidth = maxSize;
                    // Height keeps the crop's aspect ratio with integer division: a 539x239 crop
                    // at maxSize 1080 gives 239 * 1080 / 539 = 478. The width is always maxSize,
                    // so a smaller crop is scaled up.
                    int maxHeight = bitmap.getHeight() * maxSize / bitmap.getWidth();
                    Methods.log("输出图片路径：" + pathName + " 宽度:" + maxWidth + " 高度:" + maxHeight);
                    Bitmap compressedBitmap = Bitmap.createScaledBitmap(bitmap, maxWidth,
                                                                        maxHeight, false);
                    // createScaledBitmap can return the source itself when the size already
                    // matches, and the crop can be the displayed bitmap itself, so only a
                    // distinct copy is recycled.
                    if (compressedBitmap != bitmap && bitmap != getDrawableBitmap()) {
                        bitmap.recycle();
                    }
                    if (ImageUtil.saveBitmap(compressedBitmap, pathName, true)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Resets the matrix, centres the bitmap, then zooms about the view centre. For a 3000x2000
     * bitmap in a 1080x1500 view, 3000 * 1500 > 1080 * 2000 picks 1500 / 2000 = 0.75, so the image
     * fills the height and overflows the width. With a 1079 square box, minScale is max(1079 /
     * 3000, 1079 / 2000) = 0.5395.
     */
    private void fitImage() {
        viewWidth = getWidth();
        viewHeight = getHeight();

        if (viewWidth < 0 || viewHeight < 0) {
            return;
        }
        Bitmap bitmap = getDrawableBitmap();

        if (bitmap == null) {
            return;
        } else {
            // A fresh matrix with currentScale back at 1 keeps zoom's limit arithmetic consistent,
            // since it divides by currentScale.
            matrix = new Matrix();
            currentScale = 1.0f;
            // 初始化：计算让图片居中放置并最大化的 Matrix
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            // 最小缩放
            minScale = Math.max((cropWidth) / bitmapWidth, (cropHeight)
                    / bitmapHeight);
            // The upper limit is at least three times minScale, and since it is compared with its
            // previous value it never shrinks between bitmaps.
            maxScale = Math.max(maxScale, 3 * Math.max((cropWidth) / bitmapWidth, (cropHeight)
                    / bitmapHeight));

            float dx = (viewWidth - bitmapWidth) / 2;
            float dy = (viewHeight - bitmapHeight) / 2;
            // 平移到中心
            translate(dx, dy);
            float scale;
            // 如果图片大于视图则进行缩放
            if (bitmapWidth > viewWidth && bitmapHeight > viewHeight) {
                if (bitmapWidth * viewHeight > viewWidth * bitmapHeight) {
                    scale = viewHeight / bitmapHeight;
                } else {
                    scale = viewWidth / bitmapWidth;
                }
                zoom(scale, viewWidth / 2, viewHeight / 2);
            } else if (this.cropType == typeRect || this.cropType == typeCircle) {
                zoom(minScale, viewWidth / 2, viewHeight / 2);
            }
            // 设置
            setImageMatrix(matrix);
            invalidate();
        }
    }

    /**
     * Casts the drawable to BitmapDrawable, so any other drawable type throws a
     * ClassCastException; returns null when no drawable is set.
     */
    private Bitmap getDrawableBitmap() {
        BitmapDrawable bd = (BitmapDrawable) getDrawable();
        if (bd != null) {
            return bd.getBitmap();
        }
        return null;
    }

    private static float pointDistance(PointF point1, PointF point2) {
        return (float) Math.sqrt((point1.x - point2.x) * (point1.x - point2.x)
                + (point1.y - point2.y) * (point1.y - point2.y));
    }

    /**
     * Computes the translation that restores the bounds and posts it onto the matrix, using the
     * same rules as the finger-up snap in onTouchEvent.
     */
    private void constrainTranslation() {
        float deltaX = 0;
        float deltaY = 0;

        float[] values = new float[9];
        matrix.getValues(values);
        float translateX = values[Matrix.MTRANS_X];
        float translateY = values[Matrix.MTRANS_Y];
        float scaleX = values[Matrix.MSCALE_X];
        float scaleY = values[Matrix.MSCALE_Y];

        float bw = bitmapWidth * scaleX;
        float bh = bitmapHeight * scaleY;
        float r = translateX + bw;
        float b = translateY + bh;

        // Without a box, an image narrower than the view is kept fully inside it, and a wider one
        // is kept covering it edge to edge; height follows the same rule.
        if (this.cropType == typeNone) {
            // 根据 view 与 bitmap 尺寸关系确定偏移量
            if (bw <= viewWidth) {
                // 居左
                if (translateX < 0) {
                    deltaX = -translateX;
                } else if (r > viewWidth) {
                    deltaX = viewWidth - r;
                }
            } else {
                if (translateX > 0) {
                    deltaX = -translateX;
                } else if (r < viewWidth) {
                    deltaX = viewWidth - r;
                }
            }

            if (bh <= viewHeight) {
                if (translateY < 0) {
                    deltaY = -translateY;
                } else if (b > viewHeight) {
                    deltaY = viewHeight - b;
                }
            } else {
                if (translateY > 0) {
                    deltaY = -translateY;
                } else if (b < viewHeight) {
                    deltaY = viewHeight - b;
                }
            }

        } else {
            // 在限定的view尺寸内操作
            float left = (viewWidth - cropWidth) / 2;
            float right = (viewWidth + cropWidth) / 2;
            float top = (viewHeight - cropHeight) / 2;
            float bottom = (viewHeight + cropHeight) / 2;

            if (translateX > left) {
                deltaX = left - translateX;
            } else if (r < right) {
                deltaX = right - r;
            }

            if (translateY > top) {
                deltaY = top - translateY;
            } else if (b < bottom) {
                deltaY = bottom - b;
            }

        }

        savedMatrix.set(matrix);
        matrix.postTranslate(deltaX, deltaY);
    }

    private void init() {
        setScaleType(ScaleType.MATRIX);
        setLongClickable(true);
    }

    /**
     * Scales about the pivot, and if the result leaves [minScale, maxScale], rolls back and
     * applies limit / currentScale instead. From 2.5 with maxScale 3, a pinch factor of 1.5 would
     * give 3.75, so the factor becomes 3 / 2.5 = 1.2 and the scale lands on 3.
     */
    private synchronized void zoom(float scale, float pivotX, float pivotY) {
        savedMatrix.set(matrix);
        matrix.postScale(scale, scale, pivotX, pivotY);

        // 限制缩放范围
        float[] values = new float[9];
        matrix.getValues(values);
        float curScale = values[Matrix.MSCALE_X];
        if (curScale > maxScale) {
            float lastScale = maxScale / currentScale;
            matrix.set(savedMatrix);
            matrix.postScale(lastScale, lastScale, pivotX, pivotY);
        } else if (curScale < minScale) {
            float lastScale = minScale / currentScale;
            matrix.set(savedMatrix);
            matrix.postScale(lastScale, lastScale, pivotX, pivotY);
        }
        matrix.getValues(values);
        currentScale = values[Matrix.MSCALE_X];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A recycled bitmap cannot be drawn, so the method draws nothing in that case.
        BitmapDrawable bd = (BitmapDrawable) super.getDrawable();
        if (bd != null) {
            Bitmap bitmap = bd.getBitmap();
            if (bitmap != null) {
                if (bitmap.isRecycled()) {
                    return;
                }

                super.onDraw(canvas);
                // Until fitImage has seen a real view size and bitmap, each draw refits and
                // schedules another draw.
                if (viewWidth <= 0 || viewHeight <= 0 || bitmapWidth <= 0 || bitmapHeight <= 0) {
                    fitImage();
                    invalidate();
                    return;
                }

                // Only rectangular boxes get shading: one band above the box and one below it,
                // each as wide as the portrait screen; circular boxes draw no overlay here.
                if (this.cropType == typeRect) {
                    canvas.save();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(shadeColor);

                    canvas.drawRect(0, 0, Variables.screenWidthForPortrait,
                                    (viewHeight - cropHeight) / 2, paint);
                    canvas.drawRect(0, (viewHeight + cropHeight) / 2,
                                    Variables.screenWidthForPortrait,
                                    Variables.screenHeightForPortrait, paint);
                    canvas.restore();
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Refits only when the laid-out size differs from the size the last fit used.
        if (getWidth() != viewWidth || viewHeight != getHeight()) {
            fitImage();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Masking drops the pointer index bits, so a second finger's POINTER_DOWN and POINTER_UP
        // are recognised whatever its index.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only if the two fingers are more than 10 px apart. The midpoint
                // is fixed at that moment and serves as the zoom pivot for the whole pinch.
                lastDistance = spacing(event);
                // 两指接触
                if (lastDistance > 10f) {

                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event
                            .getY(1)) / 2f);
                    mode = 2;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Records the press time and position, and starts a one-finger drag from this
                // point.
                lastClickTime = System.currentTimeMillis();
                lastPoint.set(event.getX(), event.getY());
                // 记录初始坐标
                downPoint.set(event.getX(), event.getY());
                mode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    float x = event.getX();
                    float y = event.getY();
                    // 更新current坐标
                    translate(x - lastPoint.x, y - lastPoint.y);
                    lastPoint.set(x, y);
                } else if (mode == 2) {
                    float distance = spacing(event);
                    // 2 指间的距离发生变化，才进行缩放
                    if (Math.abs(distance - lastDistance) > 5f) {
                        zoom(distance / lastDistance, midPoint.x, midPoint.y);
                        lastDistance = distance;
                    }
                }
                break;
            // There is no break: ACTION_UP falls through to the POINTER_UP code, so lifting the
            // last finger also ends the gesture and snaps the image.
            case MotionEvent.ACTION_UP:
                // 单点双击的情况：
                long currentClickTime = System.currentTimeMillis();
                PointF upPoint = new PointF(event.getX(), event.getY());
                // A release within 300 ms of the press and under 10 dp from it counts as a tap,
                // but nothing is done with it.
                if (lastClickTime != 0
                        && currentClickTime
                                - lastClickTime < 300L) {
                    float distance = pointDistance(downPoint, upPoint);
                    if (distance < Methods.dpToPx(10)) {
                        // 单击暂不处理
                    }
                }
            case MotionEvent.ACTION_POINTER_UP:
                // Any finger lifting resets mode, so after a pinch the remaining finger does not
                // pan until a new ACTION_DOWN.
                mode = NONE;
                // 调整到合适的位置
                if (this.cropType == typeNone) {
                    float[] values = new float[9];
                    matrix.getValues(values);
                    float dx = 0;
                    float dy = 0;

                    float m0 = values[Matrix.MTRANS_X];
                    float m1 = values[Matrix.MTRANS_Y];
                    float m2 = values[Matrix.MSCALE_X];
                    float m3 = values[Matrix.MSCALE_Y];

                    float bw = bitmapWidth * m2;
                    float bh = bitmapHeight * m3;
                    float r = m0 + bw;
                    float b = m1 + bh;

                    // 根据 view 与 bitmap 尺寸关系确定偏移量
                    if (bw <= viewWidth) {
                        // 居左
                        if (m0 < 0) {
                            dx = -m0;
                        } else if (r > viewWidth) {
                            dx = viewWidth - r;
                        }
                    } else {
                        if (m0 > 0) {
                            dx = -m0;
                        } else if (r < viewWidth) {
                            dx = viewWidth - r;
                        }
                    }

                    if (bh <= viewHeight) {
                        if (m1 < 0) {
                            dy = -m1;
                        } else if (b > viewHeight) {
                            dy = viewHeight - b;
                        }
                    } else {
                        if (m1 > 0) {
                            dy = -m1;
                        } else if (b < viewHeight) {
                            dy = viewHeight - b;
                        }
                    }

                    savedMatrix.set(matrix);
                    matrix.postTranslate(dx, dy);
                } else {
                    // 在限定的view尺寸内操作
                    float[] values = new float[9];
                    matrix.getValues(values);
                    float dx = 0;
                    float dy = 0;

                    float m0 = values[Matrix.MTRANS_X];
                    float m1 = values[Matrix.MTRANS_Y];
                    float m2 = values[Matrix.MSCALE_X];
                    float m3 = values[Matrix.MSCALE_Y];

                    float bw = bitmapWidth * m2;
                    float bh = bitmapHeight * m3;
                    float r = m0 + bw;
                    float b = m1 + bh;

                    float left = (viewWidth - cropWidth) / 2;
                    float right = (viewWidth + cropWidth) / 2;
                    float top = (viewHeight - cropHeight) / 2;
                    float bottom = (viewHeight + cropHeight) / 2;

                    // Same box rule as constrainTranslation: the image's left edge may not pass
                    // the box's left edge, and its right edge must reach the box's right edge.
                    if (m0 > left) {
                        dx = left - m0;
                    } else if (r < right) {
                        dx = right - r;
                    }

                    if (m1 > top) {
                        dy = top - m1;
                    } else if (b < bottom) {
                        dy = bottom - b;
                    }

                    savedMatrix.set(matrix);
                    matrix.postTranslate(dx, dy);
                }
                break;
        }

        // The matrix is applied after every event. Returning true consumes the whole gesture, so
        // MOVE and UP events keep arriving.
        setImageMatrix(matrix);
        // 保证重新绘制，消除瑕疵
        postInvalidate();
        return true;
    }

    /**
     * Euclidean distance between pointers 0 and 1; used only while two pointers are down.
     */
    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }
}
