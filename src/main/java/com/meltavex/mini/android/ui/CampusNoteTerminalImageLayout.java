/*
 * Vertical LinearLayout that shows a note's photos. setImageSource builds the views. Two or more
 * photos become rows of three square cells loaded from mainUrl. One photo fills the width, with a
 * height estimated from its server dimensions and a URL chosen by NewsFeedImageController, and
 * resizeToBitmap corrects the size once the bitmap loads. setPicUrl separately fills photoModule
 * with each photo's large URL and size, which the click handlers pass to the gallery, so both
 * calls need the same list for tap indices to match.
 */
package com.meltavex.mini.android.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.newsfeed.NewsFeedImageController;
import com.meltavex.mini.android.post.PhotoObject;
import com.meltavex.mini.android.profile.photographerPlan.PhotographerMoudle;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.Iterator;

public class CampusNoteTerminalImageLayout extends LinearLayout {
    /**
     * Side length in pixels of each square grid cell, set in init.
     */
    private int cellSize;
    
    /**
     * Full content width, which is the portrait screen width minus the 10 dp left and right
     * padding from init. It is computed once when the class is initialized, so later changes to
     * Variables.screenWidthForPortrait are not picked up.
     */
    static int imageWidth = Variables.screenWidthForPortrait - Methods.dpToPx(20);

    /**
     * Gallery data filled by setPicUrl and read by the click handlers.
     */
    PhotographerMoudle photoModule = new PhotographerMoudle();

    public CampusNoteTerminalImageLayout(Context context) {
        this(context, null);
    }

    public CampusNoteTerminalImageLayout(Context context, AttributeSet set) {
        super(context, set);
        this.init();
    }

    public CampusNoteTerminalImageLayout(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        this.init();
    }

    // 按加载后的图片尺寸调整单图的显示大小
    static void resizeToBitmap(CampusNoteTerminalImageLayout layout, CampusImageView imageView, int bitmapWidth, int bitmapHeight) {
        // Sets the view's width to imageWidth and works out its height and scale type from the
        // bitmap size, replacing the view's layout params.
        ImageView.ScaleType scaleType;
        float heightTarget;
        if (bitmapWidth >= bitmapHeight) {
            scaleType = ImageView.ScaleType.CENTER_CROP;
            // Wide images keep their aspect height but never go below 0.3 of the width. With
            // imageWidth 1060, a 1000x200 bitmap (ratio 0.2) gets 318, while 1000x500 gets
            // 1060*500/1000 = 530.
            if ((((float) bitmapHeight) / ((float) bitmapWidth)) < 0.3f) {
                heightTarget = imageWidth * 0.3f;
            } else {
                // Integer arithmetic truncates before the float assignment, so 1060*333/1000 gives
                // 352, not 352.98.
                heightTarget = imageWidth * bitmapHeight / bitmapWidth;
            }
        } else {
            // Tall images get a square box of imageWidth by imageWidth.
            heightTarget = imageWidth;
            scaleType = ImageView.ScaleType.MATRIX;

            float bitmapWidthTmp = bitmapWidth;
            float bitmapHeightTmp = bitmapHeight;
            float widthTmp = imageWidth;

            // Taking the larger ratio makes the bitmap cover the box. For a 500x1000 bitmap in a
            // 1060 box the ratios are 2.12 and 1.06, so the scale is 2.12 and it is drawn at
            // 1060x2120.
            float scale = Math.max(heightTarget / bitmapHeightTmp, widthTmp / bitmapWidthTmp);
            int offsetWidth = (int) (bitmapWidthTmp * scale);

            Matrix matrix = new Matrix();
            // Scaling about the top-left corner with no vertical shift keeps the top of the image
            // in view and crops the overflow below.
            matrix.setScale(scale, scale, 0, 0);

            if ((widthTmp / bitmapWidthTmp) < (heightTarget / bitmapHeightTmp)) {
                matrix.postTranslate((widthTmp - offsetWidth) / 2.0f, 0);
            }

            imageView.setImageMatrix(matrix);
        }
        imageView.setScaleType(scaleType);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, (int) heightTarget));
    }

    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.setPadding(Methods.dpToPx(10), Methods.dpToPx(10), Methods.dpToPx(10), Methods.dpToPx(10));
        // Three cells share the width left after 30 dp, which covers 20 dp of side padding and two
        // 5 dp gaps beside the middle cell. For a 1080 px screen where dpToPx(30) is 90, each cell
        // is (1080 - 90) / 3 = 330.
        this.cellSize = (Variables.screenWidthForPortrait - Methods.dpToPx(30)) / 3;
    }

    public void setImageSource(ArrayList photoObject) {
        int len = photoObject.size();
        String[] url = new String[len];
        if (photoObject.size() > 0) {
            for (int i = 0; i < len; i++) {
                if (photoObject.size() > 1) {
                    url[i] = ((PhotoObject) photoObject.get(i)).mainUrl;
                } else {
                    url[i] = ((PhotoObject) photoObject.get(i)).largeUrl;
                }
            }
        }
        if (url.length > 1) {
            this.removeAllViews();
            // The row count is ceil(n / 3), so 7 photos give 3 rows of 3, 3 and 1 cells.
            for (int i = 0; i < Math.ceil(url.length / 3.0f); i++) {
                LinearLayout layout = new LinearLayout(this.getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                // The cast works because LinearLayout.LayoutParams extends MarginLayoutParams, and
                // the margins are set on the params object already attached.
                ViewGroup.MarginLayoutParams lineParams =  (ViewGroup.MarginLayoutParams) layout.getLayoutParams();

                // Every row except the first gets a 10 dp gap above it.
                if (i != 0) {
                    lineParams.setMargins(0, Methods.dpToPx(10), 0, 0);
                }

                for (int j = i * 3; j < ((i + 1) * 3) && j < url.length; j++) {
                    CampusImageView imageView = new CampusImageView(this.getContext());
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(this.cellSize, this.cellSize));

                    ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();

                    // Only the middle cell of each row gets 5 dp side margins, which are the two
                    // gaps counted in cellSize.
                    if (j == (3 * i) + 1) {
                        imageParams.setMargins(Methods.dpToPx(5), 0, Methods.dpToPx(5), 0);
                    }

                    imageView.setSource(url[j]);
                    // The tag is the photo's overall index, which the click handler reads to open
                    // the gallery at that photo.
                    imageView.setTag(j);
                 // 点击查看详情
                    imageView.setOnClickListener(new CampusNoteTerminalImageLayout$1(this));
                    layout.addView(imageView);
                }

                this.addView(layout);
            }

            return;
        }
        else {
            // An empty list falls through both branches without calling removeAllViews, so views
            // from an earlier call stay on screen.
            if (url.length > 0) {
                this.removeAllViews();
                int pictureNativeW = ((PhotoObject) photoObject.get(0)).largeWidth;
                int pictureNativeH = ((PhotoObject) photoObject.get(0)).largeHeight;
                CampusImageView imageView = new CampusImageView(this.getContext());
                float heightTarget = 0f;
                ImageView.ScaleType scaleType;
                // Initial size from the server dimensions, using the same rules as resizeToBitmap, so
                // the right URL size is requested.
                if (pictureNativeW >= pictureNativeH) {
                    // 长大于高
                    scaleType = ImageView.ScaleType.CENTER_CROP;
                    if (!((((float) pictureNativeH) / ((float) pictureNativeW)) >= 0.3f)) {
                    	float f = .3f;
                        heightTarget = imageWidth * f;
                    } else {
                    	heightTarget = (float) ((pictureNativeH * imageWidth) / pictureNativeW);
                    }

                }
                else {
                	// 高大于宽
                	heightTarget = imageWidth;
                	
                	// No matrix is set yet. resizeToBitmap installs one once the bitmap loads.
                	scaleType = ImageView.ScaleType.MATRIX;
                }

                imageView.setScaleType(scaleType);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, (int) heightTarget));

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

                int widthTarget = layoutParams.width;
                // Reads back imageWidth and the truncated int height so the requested URL matches
                // the view's size exactly.
                heightTarget = layoutParams.height;

                PhotoObject photo = (PhotoObject) photoObject.get(0);

                String imageUrl = NewsFeedImageController.getInstance().getRightUrl2(-1, url[0], 
                		photo.largeWidth, photo.largeHeight, 
                		widthTarget, (int) heightTarget);

                // This listener resizes the view again once the bitmap has loaded.
                imageView.setSource(imageUrl, new CampusNoteTerminalImageLayout$2(this));
                imageView.setTag(0);
                // 点击查看详情
                imageView.setOnClickListener(new CampusNoteTerminalImageLayout$3(this));
                this.addView(imageView);

                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                // The bottom margin is 5 raw pixels, set on params the view already holds.
                marginParams.setMargins(0, 0, 0, 5);
            }
        }
    }

    public void setPicUrl(ArrayList photoObjectList) {
        // A null or empty list leaves photoModule's earlier lists untouched.
        if (photoObjectList != null && photoObjectList.size() > 0) {
            // New lists on each call stop entries from piling up, and the three lists stay
            // index-aligned with the input order.
            this.photoModule.photoUrls = new ArrayList();
            this.photoModule.photoWidths = new ArrayList();
            this.photoModule.photoHeights = new ArrayList();
            Iterator iterator = photoObjectList.iterator();
            while (iterator.hasNext()) {
                PhotoObject photoObject = (PhotoObject) iterator.next();
                this.photoModule.photoUrls.add(photoObject.largeUrl);
                this.photoModule.photoWidths.add(Integer.valueOf(photoObject.largeWidth));
                this.photoModule.photoHeights.add(Integer.valueOf(photoObject.largeHeight));
            }
        }
    }
}
