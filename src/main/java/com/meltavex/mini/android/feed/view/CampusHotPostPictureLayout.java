/*
 * Shows up to three photos of a post as a single row of equal square thumbnails. init builds the
 * row and its three image views once, all invisible; setPhotos then makes the first photos visible
 * with URLs sized to the square and hides the rest. Hidden slots use INVISIBLE, so they keep their
 * space and the row looks the same width and height whatever the photo count.
 */
package com.meltavex.mini.android.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltavex.mini.android.newsfeed.NewsFeedImageController;
import com.meltavex.mini.android.post.PhotoObject;
import com.meltavex.mini.android.ui.CampusImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.List;

public class CampusHotPostPictureLayout extends LinearLayout {
    /**
     * Side length in pixels of each square thumbnail, computed once in init.
     */
    private int itemSize;
    private CampusImageView imageView1;
    private CampusImageView imageView2;
    private CampusImageView imageView3;

    public CampusHotPostPictureLayout(Context context) {
        super(context);
        init();
    }

    public CampusHotPostPictureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setPadding(Methods.dpToPx(10), Methods.dpToPx(5), Methods.dpToPx(10), Methods.dpToPx(5));
        // Portrait screen width minus 60 dp, split in three; if dpToPx(60) gave 180 on a
        // 1080-pixel-wide screen, each square is 300 px. It uses the portrait width whatever the
        // current orientation.
        itemSize = (Variables.screenWidthForPortrait - Methods.dpToPx(20 * 3)) / 3;
        imageView1 = new CampusImageView(this.getContext());
        imageView1.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
        ((ViewGroup.MarginLayoutParams) imageView1.getLayoutParams()).setMargins(0, 0, 0, 0);
        imageView1.setVisibility(INVISIBLE);
        this.addView(imageView1);
        imageView2 = new CampusImageView(this.getContext());
        imageView2.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
        ((ViewGroup.MarginLayoutParams) imageView2.getLayoutParams()).setMargins(Methods.dpToPx(10), 0, 0, 0);
        imageView2.setVisibility(INVISIBLE);
        this.addView(imageView2);
        imageView3 = new CampusImageView(this.getContext());
        imageView3.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
        ((ViewGroup.MarginLayoutParams) imageView3.getLayoutParams()).setMargins(Methods.dpToPx(10), 0, 0, 0);
        imageView3.setVisibility(INVISIBLE);
        this.addView(imageView3);
    }

    public final void setPhotos(List list) {
        // A null list counts as zero photos; null and empty both end with all three slots
        // invisible.
        int i = list == null ? 0 : list.size();
        if (list != null) {
            int index = 0;
            // Shows at most three photos, ignoring any beyond the third; each URL is requested for
            // an itemSize by itemSize square from the photo's large URL and its large width and
            // height.
            while (index < 3 && index < i) {
                String debug = "显示的图片： " + Integer.toString(index);
                if (index == 0) {
                    imageView1.setVisibility(VISIBLE);
                    PhotoObject photo = (PhotoObject) list.get(0);
                    String source = NewsFeedImageController.getInstance().getRightUrl2(-1, photo.largeUrl, photo.largeWidth, photo.largeHeight, itemSize, itemSize);
                    imageView1.setSource(source);
                } else if (index == 1) {
                    imageView2.setVisibility(VISIBLE);
                    PhotoObject photo = (PhotoObject) list.get(1);
                    String source = NewsFeedImageController.getInstance().getRightUrl2(-1, photo.largeUrl, photo.largeWidth, photo.largeHeight, itemSize, itemSize);
                    imageView2.setSource(source);
                } else {
                    imageView3.setVisibility(VISIBLE);
                    PhotoObject photo = (PhotoObject) list.get(2);
                    String source = NewsFeedImageController.getInstance().getRightUrl2(-1, photo.largeUrl, photo.largeWidth, photo.largeHeight, itemSize, itemSize);
                    imageView3.setSource(source);
                }
                index += 1;
            }
            // Continues from the first unused slot, so a slot left visible by an earlier, longer
            // list is hidden again; two photos hide only the third.
            for (int j = index; j < 3; j++) {
                String debug = "隐藏掉的图片： " + Integer.toString(j);
                if (j == 0) {
                    imageView1.setVisibility(INVISIBLE);
                } else if (j == 1) {
                    imageView2.setVisibility(INVISIBLE);
                } else if (j == 2) {
                    imageView3.setVisibility(INVISIBLE);
                }
            }
            return;
        }
        // Null list: hide all three slots.
        imageView1.setVisibility(INVISIBLE);
        imageView2.setVisibility(INVISIBLE);
        imageView3.setVisibility(INVISIBLE);
    }
}
