/*
 * A dialog that pages through four guide images in a ViewPager and closes from a close button or
 * from the close text on the last page. onCreate must fill pageImageIds before initViews attaches
 * GuidePagerAdapter, because the adapter reads that array for both its page count and each page's
 * image. The adapter reaches the dialog's fields directly through the reference it holds.
 */
package com.meltavex.mini.android.newfeatures;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

public class NewGuideDialog extends Dialog {
    Activity activity;
    private ImageView closeButton;
    private ViewPager guideViewPager;
    Integer[] pageImageIds;

    private NewGuideDialog(final Activity activity) {
        super(activity);
        this.activity = activity;
    }

    private void bindCloseListener() {
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                NewGuideDialog.this.dismiss();
            }
        });
    }

    private void ensurePageImageIds() {
        if (this.pageImageIds == null) {
            this.pageImageIds = new Integer[] { R.drawable.common_frame_guid_1, R.drawable.common_frame_guid_2, R.drawable.common_frame_guid_3, R.drawable.common_frame_guid_4 };
        }
    }

    private void initViews() {
        this.closeButton = (ImageView) this.findViewById(R.id.close_button);
        (this.guideViewPager = (ViewPager) this.findViewById(R.id.view_pager)).setPageMargin(Methods.dpToPx(-60));
        // Keeps up to three pages on each side attached, so with four pages every page stays
        // created while the dialog is open.
        this.guideViewPager.setOffscreenPageLimit(3);
        this.guideViewPager.setAdapter(new GuidePagerAdapter(this, this.activity));
    }

    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.new_guide_dialog);
        // Must come before initViews, because attaching the adapter immediately queries getCount,
        // which reads this array.
        this.ensurePageImageIds();
        this.initViews();
        this.bindCloseListener();
    }

    static class GuidePagerAdapter extends PagerAdapter
    {
        final NewGuideDialog guideDialog;

        /**
         * Writes the activity back into the dialog's field, and instantiateItem then uses that
         * field for inflation.
         */
        public GuidePagerAdapter(final NewGuideDialog guideDialog, final Activity activity) {
            this.guideDialog = guideDialog;
            this.guideDialog.activity = activity;
        }

        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            container.removeView((View) object);
        }

        public int getCount() {
            return this.guideDialog.pageImageIds.length;
        }

        public Object instantiateItem(final ViewGroup container, final int position) {
            final View inflate = LayoutInflater.from(this.guideDialog.activity).inflate(R.layout.new_guide_page_item, null);
            final ImageView imageView = (ImageView) inflate.findViewById(R.id.guide_image_view);
            // Its visibility is set in both branches, so the result does not depend on the
            // layout's default. Only index 3 of the four pages shows it.
            final TextView tabCurrentView = (TextView) inflate.findViewById(R.id.close);
            imageView.setImageResource(this.guideDialog.pageImageIds[position]);
            if (position == this.guideDialog.pageImageIds.length - 1) {
                tabCurrentView.setVisibility(View.VISIBLE);
                tabCurrentView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        // Dismisses the whole dialog, just like the close button bound in
                        // bindCloseListener.
                        guideDialog.dismiss();
                    }
                });
            }
            else {
                tabCurrentView.setVisibility(View.GONE);
            }
            container.addView(inflate);
            return inflate;
        }

        public boolean isViewFromObject(final View view, final Object o) {
            return view == o;
        }
    }
}
