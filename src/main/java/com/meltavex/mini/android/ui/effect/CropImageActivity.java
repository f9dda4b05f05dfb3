/*
 * Screen that loads a local image, lets the user frame it in a ScaleImageView with a square,
 * circular or fixed-height rectangular crop box, and returns the saved crop as a file URI. The
 * static start methods pack the image URI and shape flags into the intent, and onCreate reads them
 * back and wires the buttons. Decoding waits for the first onWindowFocusChanged, because the crop
 * box is sized from the view's measured width and height. saveCropResult then asks the view for
 * the cropped file and hands its URI back through setResult.
 */
package com.meltavex.mini.android.ui.effect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.io.File;

public class CropImageActivity extends BaseActivity {
    private static int requestCodePick = 1201;
    /**
     * 要提供剪切的图片
     */
    private Uri imageUri;
    private boolean squareRect;
    private boolean circle;
    private Bitmap bitmap;
    private View cancelButton;
    private View saveButton;
    /**
     * Request code used by startCrop; the caller matches 105 in its onActivityResult.
     */
    private static int requestCodeCrop = 105;
    /**
     * The same key carries the source URI in the launch intent and the saved crop URI in the
     * result intent.
     */
    private static String extraImageUri = "extra_image_uri";
    private static String extraExpectedCropWidth = "extra_expected_crop_image_width";
    /**
     * Focus changes fire many times per screen, so this flag makes the decode and crop box setup
     * run only once.
     */
    private boolean initialized = false;

    ScaleImageView cropView;
    /** 原始图像 */
    private ImageView imageView;

    /**
     * Height of the rectangular crop box used when neither square nor circle is requested;
     * onCreate replaces it with the "minHigh" extra, default 480.
     */
    private int minHeight = 0;

    /**
     * Starts the crop screen with request code 105; only the URI and the two shape flags go into
     * the intent.
     */
    public static void startCrop(Activity activity, Uri imageUri, boolean squareRect, boolean circle,
            int expectedCropWidth) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra(extraImageUri, imageUri);
        intent.putExtra("is_square_rect", squareRect);
        intent.putExtra("is_circle", circle);
        activity.startActivityForResult(intent, requestCodeCrop);
    }

    /**
     * Same launch as startCrop, but the caller chooses the request code.
     */
    public static void startCropForResult(Activity activity, Uri imageUri, boolean squareRect, boolean circle,
            int requestCode) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra(extraImageUri, imageUri);
        intent.putExtra("is_square_rect", squareRect);
        intent.putExtra("is_circle", circle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Launches with request code 100 and both shape flags false, so the screen uses a full-width
     * rectangle whose height comes from "minHigh".
     */
    public static void startCropWithMinHeight(Activity activity, Uri imageUri, boolean squareRect, boolean circle,
            int expectedCropWidth, int minHeight) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra(extraImageUri, imageUri);
        intent.putExtra("is_square_rect", false);
        intent.putExtra("is_circle", false);
        intent.putExtra("minHigh", minHeight);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect_image_crop);

        // finish() only schedules the close, so with a missing URI the view setup below still runs
        // before the activity goes away.
        Intent intent = getIntent();
        imageUri = intent.getParcelableExtra(extraImageUri);
        squareRect = intent.getBooleanExtra("is_square_rect", false);
        circle = intent.getBooleanExtra("is_circle", false);
        minHeight = intent.getIntExtra("minHigh", 480);
        if (imageUri == null) {
            finish();
        }

        cropView = (ScaleImageView) findViewById(R.id.image);
        /** 原始图像 */
        imageView = (ImageView) findViewById(R.id.oriImage);
        View cloeV = findViewById(R.id.cloeV);
        View preV = findViewById(R.id.bottom_bar);
        /** 原始图像 */
        imageView = (ImageView) findViewById(R.id.oriImage);
        // The preview of the original image is made square, as tall as the portrait screen width.
        imageView.getLayoutParams().height = Variables.screenWidthForPortrait;
        imageView.requestLayout();
        // The preview and its two surrounding views only stay visible for circular crops.
        if (!circle) {
            imageView.setVisibility(View.GONE);
            cloeV.setVisibility(View.GONE);
            preV.setVisibility(View.GONE);
        }

        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);

        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(onClickListener);
    }

    /**
     * 读取启动参数
     */
    private void parseIntent(Intent intent) {
        imageUri = intent.getParcelableExtra(extraImageUri);
        squareRect = intent.getBooleanExtra("is_square_rect", false);
        circle = intent.getBooleanExtra("is_circle", false);
        minHeight = intent.getIntExtra("minHigh", 480);
        if (imageUri == null) {
            finish();
        }
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        cropView = (ScaleImageView) findViewById(R.id.image);
        imageView = (ImageView) findViewById(R.id.oriImage);
        View cloeV = findViewById(R.id.cloeV);
        View preV = findViewById(R.id.bottom_bar);
        imageView = (ImageView) findViewById(R.id.oriImage);
        imageView.getLayoutParams().height = Variables.screenWidthForPortrait;
        imageView.requestLayout();
        if (!circle) {
            imageView.setVisibility(View.GONE);
            cloeV.setVisibility(View.GONE);
            preV.setVisibility(View.GONE);
        }

        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);

        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(onClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * At the first focus the crop view has been laid out, so getWidth and getHeight are non-zero
     * and can size the crop box.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!initialized) {
            Uri uri = imageUri;

            // Requests a garbage collection before the large decode.
            System.gc();
            // 最多尝试加载两次
            for (int i = 0; i < 2; i++) {
                try {
                    bitmap = ImageUtil.decodeBitmap(uri.getPath(), 100, false);
                    if (bitmap != null) {
                        bitmap = ImageUtil.processBitmap(uri.getPath(), bitmap);

                        if (bitmap == null) {
                            Methods.showToast("图片加载失败，请重新选择", false);
                            finish();
                            initialized = true;
                            return;
                        }
                        break;
                    }
                    Methods.showToast("图片加载失败，请重新选择", false);
                    finish();
                    initialized = true;
                    return;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    if (i == 1) {
                        Methods.showToast("图片加载失败，请重新选择", false);
                        finish();
                        initialized = true;
                        return;
                    }
                }
            }
            initialized = true;
            if (squareRect) {
                // Square box: side equals the smaller view dimension minus one, so a 1080x1500
                // view gives 1079x1079.
                int cropWidth = Math.min(cropView.getWidth() - 1, cropView.getHeight() - 1);
                cropView.setRect(cropWidth, cropWidth);
            } else if (circle) {
                cropView.setCircle(Math.min(cropView.getWidth() - 1, cropView.getHeight() - 1));
            } else {
                // Full-width rectangle: a 1080-wide view with the default 480 gives a 1079x479
                // box.
                int width = cropView.getWidth();
                int height = minHeight;
                cropView.setRect(width - 1, height - 1);
            }
            // The box must be set before the bitmap, because ScaleImageView.setImageBitmap runs
            // fitImage, which derives the minimum zoom from the box size.
            cropView.setImageBitmap(bitmap);
            initialized = true;
        }
    }

    /**
     * Field initializers run before onCreate, so the listener exists when onCreate attaches it to
     * the buttons.
     */
    private View.OnClickListener onClickListener = new CropImageActivity$1(this);

    /**
     * Writes the crop to a timestamped JPEG in the image cache directory; on success it returns
     * the file URI under extraImageUri with RESULT_OK, on failure it keeps the screen open so the
     * user can retry.
     */
    void saveCropResult() {
        String path = MultiImageManager.getImageCacheDir();
        String fileName = path + "crop_" + System.currentTimeMillis() + ".jpg";
        Methods.log("path:" + fileName);
        // Output width is the portrait screen width capped at 1080: 1440 gives 1080, 720 stays
        // 720.
        int wei = Variables.screenWidthForPortrait > 1080 ? 1080 : Variables.screenWidthForPortrait;
        boolean result = cropView.saveImage(fileName, wei);
        if (result) {
            Intent intent = new Intent();
            intent.putExtra(extraImageUri, Uri.fromFile(new File(fileName)));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            System.gc();
            Methods.showToast("裁剪失败了，重新试一次吧", false);
        }
    }

    /**
     * 加载位图
     */
    private void loadBitmap(Uri uri) {
        System.gc();
        for (int i = 0; i < 2; i++) {
            try {
                bitmap = ImageUtil.decodeBitmap(uri.getPath(), 100, false);

                if (bitmap == null) {
                    Methods.showToast("图片加载失败，请重新选择", false);
                    finish();
                } else {
                    bitmap = ImageUtil.processBitmap(uri.getPath(), bitmap);

                    if (bitmap == null) {
                        Methods.showToast("图片加载失败，请重新选择", false);
                        finish();
                        return;
                    }
                    if (squareRect) {

                    }
                    return;
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }
}
