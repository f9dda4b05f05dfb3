/*
 * Runs the full-screen gallery for a photographer's photos. startGallery packs the photo module
 * and the starting index into a bundle and starts the activity; onCreate unpacks them, shows a
 * 1-based 'page/total' label, installs the pager adapter and keeps the label in step as pages
 * change. The adapter fills the shared state held here (holders, count, galleryData, currentIndex,
 * loadedPages) and asks getDownloadPhotoType which size to fetch for each photo. The adapter must
 * be created before setpagerCount, since its constructor sets count.
 */
package com.meltavex.mini.android.feed.view;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mobile.android.network.talk.db.orm.util.Log;
import com.meltavex.mini.android.photo.RenrenPhotoViewPager;
import com.meltavex.mini.android.profile.photographerPlan.PhotographerMoudle;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CampusGallary extends BaseActivity {
    /**
     * Exceptions while building or sending the intent are only printed, so a failed launch shows
     * nothing to the user and plays no animation.
     */
    public static void startGallery(BaseActivity baseActivity, PhotographerMoudle photographerMoudle, int i) {
        try {
            Intent intent = new Intent(baseActivity, CampusGallary.class);
            Bundle bundle = new Bundle();
            // Both values travel inside one bundle under the 'data' extra, which onCreate reads
            // back with the same keys.
            bundle.putSerializable("photographer", photographerMoudle);
            bundle.putInt("position", i);
            intent.putExtra("data", bundle);
            baseActivity.startActivityForResult(intent, requestCode);
            AnimationManager.startActivityAnimation(baseActivity, true, AnimationManager$ActivityAnimationType.PICTURE_SHOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaving the gallery (finish) plays the zoom-out animation, with no animation for the screen
     * underneath; a forward transition keeps the default one.
     */
    @Override
    protected final void applyExitAnimation(boolean forward) {
        if (forward) {
            super.applyExitAnimation(forward);
        } else {
            overridePendingTransition(0, R.anim.picture_zoom_end);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (configuration.orientation != 2) {
            this.loadedPages.contains(this.viewPager.getCurrentItem());
        }
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.feed_gallary_layout);
        Intent intent = getIntent();
        this.photographer = (PhotographerMoudle) intent.getBundleExtra("data").getSerializable("photographer");
        this.position = intent.getBundleExtra("data").getInt("position");
        this.pageCount = this.photographer.photoUrls.size();
        // currentPage is the 1-based number for the label: start index 0 shows '1/N'.
        this.currentPage = this.position + 1;
        this.imageWidths = this.photographer.photoWidths;
        this.imageHeights = this.photographer.photoHeights;
        this.viewPager = (RenrenPhotoViewPager) findViewById(R.id.gallary_viewpager);
        this.closeButton = findViewById(R.id.gallary_close);
        this.pageText = (TextView) findViewById(R.id.gallary_page);
        TextView textView = this.pageText;
        textView.setText(this.currentPage + "/" + this.pageCount);
        // The adapter constructor assigns galleryData and count on this activity, so count is
        // valid only after this line.
        CampusGallary$ViewPagerAdapter adapter = new CampusGallary$ViewPagerAdapter(this, this.photographer, this, this.position);
        this.viewPager.setAdapter(adapter);
        this.viewPager.requestFocus();
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // Uses position + 1 so the label stays 1-based, matching the text set above.
                pageText.setText(new StringBuilder().append(position + 1).append("/").append(pageCount).toString());
                // Keeps the custom pager's own index in step with the selected page.
                CampusGallary.this.viewPager.setCurrentIndex(position);
                if (CampusGallary.this.loadedPages.size() > 0) {
                    CampusGallary.this.loadedPages.contains(position);
                }
            }
        });
        // setCurrentItem comes after setAdapter, because the pager ignores a move to a page while
        // it has no adapter.
        this.viewPager.setCurrentItem(this.position);
        // Relies on count having been set by the adapter constructor above.
        this.viewPager.setpagerCount(this.count);
        this.viewPager.setCurrentIndex(this.position);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CampusGallary.this.finish();
            }
        });
        new INetResponse() {
            @Override
            public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (!Methods.noError(iNetRequest, jsonObject)) {
                    Methods.showToast(jsonObject.getString("error_msg"), true);
                }
            }
        };
    }

    /**
     * Request code passed to startActivityForResult by startGallery.
     */
    private static int requestCode = 111;
    /**
     * Set by the adapter constructor; here it is the same object as photographer, so both names
     * read and write one photoUrls list.
     */
    PhotographerMoudle galleryData;
    private int position;
    RenrenPhotoViewPager viewPager;
    PhotographerMoudle photographer;
    private View closeButton;
    TextView pageText;
    int pageCount;
    private int currentPage;
    /**
     * One holder per photo, added by the adapter in URL order.
     */
    List holders = new ArrayList();
    int count;
    List imageWidths = new ArrayList();
    List imageHeights = new ArrayList();
    /**
     * Index of the page the adapter last made primary; the save action reads it.
     */
    int currentIndex;
    /**
     * Width-to-height ratio at or above which an image counts as wide and gets type 3.
     */
    float maxRatio = 3.3333333F;
    float minRatio = 0.3f;
    /**
     * Indices of pages whose image finished loading, added by the adapter.
     */
    Set loadedPages = new HashSet();

    // 0-2 pick a width by screen size, 3 keeps the original size for wide images
    final int getDownloadPhotoType(int index) {
        // The smaller portrait dimension picks the size: below 480 gives 0, below 720 gives 1,
        // else 2, so a 720x1280 screen gives 2. Before that, an image whose width/height ratio
        // reaches maxRatio returns 3; a 1000x250 image has ratio 4.0.
        int min = Math.min(Variables.screenWidthForPortrait, Variables.screenHeightForPortrait);
        // An index past the end of the size lists skips the ratio test and falls through to the
        // screen-based choice.
        if (index < this.imageWidths.size() && index < this.imageWidths.size()) {
            int intValue = ((Integer) this.imageWidths.get(index)).intValue();
            int intValue2 = ((Integer) this.imageHeights.get(index)).intValue();
            // Float division: a zero height gives Infinity, which is at or above maxRatio and
            // returns 3; 0/0 gives NaN, which fails the test.
            float f = ((float) intValue) / ((float) intValue2);
            Log.d("wlfCreateImageUrl", "getDownloadPhotoType imageWidth = " + intValue + " imageHeight" + intValue2 + " radio = " + f + " MIN_RADIO = " + this.minRatio + " MAX_RADIO = " + this.maxRatio);
            if (f >= this.maxRatio) {
                Log.d("wlfCreateImageUrl", "getDownloadPhotoType 宽图   return 3");
                return 3;
            }
        }
        if (min < 480) {
            return 0;
        }
        if (min < 720) {
            return 1;
        }
        return 2;
    }
}
