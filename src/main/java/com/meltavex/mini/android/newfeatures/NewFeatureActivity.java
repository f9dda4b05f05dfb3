/*
 * Shows a set of feature pages in a ViewPager, with a row of page indicators laid over the bottom
 * of the screen. onCreate inflates the layout and places the indicator row at a height scaled from
 * the portrait screen height. It then reads whether the screen was opened from the version intro
 * and passes that flag and the launching intent to NewFeatureAdapter. updateIndicators fills the
 * row with one image per page. The page-change listener then highlights the current page's image
 * and hides the row on the last page, where the adapter shows its enter button.
 */
package com.meltavex.mini.android.newfeatures;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import android.view.View;

public class NewFeatureActivity extends BaseActivity {
    private static String versionIntroExtraKey = "is_from_version_intro";
    NewFeatureAdapter adapter;
    private FrameLayout indicatorContainer;
    private ViewPager mViewPager;
    RadioGroup indicatorGroup;

    /**
     * Hides the row first, then fills it only when the adapter has two or more pages, so with zero
     * or one page it stays hidden and empty. The first image starts highlighted and every other
     * image gets a 15dp left gap. It only adds views and never removes any, so it relies on the
     * group starting empty, as it does in the single call from onCreate.
     */
    private void updateIndicators() {
        this.indicatorGroup.setVisibility(View.GONE);
        if (this.adapter == null) {
            return;
        }
        int count = this.adapter.getCount();
        if (count <= 1) {
            return;
        }
        this.indicatorGroup.setVisibility(View.VISIBLE);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(this);
            if (i == 0) {
                imageView.setImageResource(R.drawable.new_feature_indicator_pre);
                imageView.setPadding(0, 0, 0, 0);
            } else {
                imageView.setImageResource(R.drawable.new_feature_indicator_normal);
                imageView.setPadding(Methods.dpToPx(15), 0, 0, 0);
            }
            this.indicatorGroup.addView(imageView);
        }
    }

    private static FrameLayout.LayoutParams buildIndicatorLayoutParams() {
        int bottomMargin;
        bottomMargin = Variables.screenHeightForPortrait * 90 / 800;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.setMargins(0, 0, 0, bottomMargin);
        return params;
    }

    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    public void onCreate(final Bundle savedInstanceState) {
        boolean fromVersionIntro;
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, and the platform only accepts it before
        // setContentView adds content.
        requestWindowFeature(1);
        this.setContentView(R.layout.new_feature);
        this.indicatorContainer = (FrameLayout) this.findViewById(R.id.new_feature_indicator_container);
        // Both lookups search inside the indicator container, so the pager and the radio group
        // must be its descendants in the new_feature layout.
        this.mViewPager = (ViewPager) this.indicatorContainer.findViewById(R.id.new_feature_view_pager);
        this.indicatorGroup = (RadioGroup) this.indicatorContainer.findViewById(R.id.new_feature_indicator_radio_group);
        {
            int bottomMargin;
            // The bottom margin is 90/800 of the portrait screen height, with integer division
            // truncating: a 1600px height gives 1600*90/800 = 180px.
            bottomMargin = Variables.screenHeightForPortrait * 90 / 800;
            RadioGroup group = this.indicatorGroup;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            params.setMargins(0, 0, 0, bottomMargin);
            group.setLayoutParams(params);
        }
        // A missing intent and a missing extra both count as false. When the flag is false, the
        // enter button logs in with a saved account.
        if (this.getIntent() != null) {
            fromVersionIntro = this.getIntent().getBooleanExtra(versionIntroExtraKey, false);
        } else {
            fromVersionIntro = false;
        }
        // The launching intent goes to the adapter, which may retarget it and reuse its extras to
        // start the desktop.
        this.adapter = new NewFeatureAdapter(this, fromVersionIntro, this.getIntent());
        this.mViewPager.setAdapter(this.adapter);
        this.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(final int state) {
            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // The modulo keeps the index within the page count. With three pages, position 2
                // is the last page, so the indicators are hidden there.
                final int i = position % NewFeatureActivity.this.adapter.getCount();
                if (i == NewFeatureActivity.this.adapter.getCount() - 1) {
                    NewFeatureActivity.this.indicatorGroup.setVisibility(View.GONE);
                    return;
                }
                NewFeatureActivity.this.indicatorGroup.setVisibility(View.VISIBLE);
                NewFeatureActivity.this.indicatorGroup.setVisibility(View.VISIBLE);
                // Assumes every child is an ImageView added by updateIndicators, in page order, so
                // child j stands for page j.
                for (int j = 0; j < NewFeatureActivity.this.indicatorGroup.getChildCount(); ++j) {
                    ImageView imageView = (ImageView) NewFeatureActivity.this.indicatorGroup.getChildAt(j);
                    if (j == i) {
                        imageView.setImageResource(R.drawable.new_feature_indicator_pre);
                    } else {
                        imageView.setImageResource(R.drawable.new_feature_indicator_normal);
                    }
                }
            }
        });
        // Runs after the adapter is set so that getCount reflects the real number of pages.
        this.updateIndicators();
    }

    protected void onDestroy() {
        super.onDestroy();
    }
}
