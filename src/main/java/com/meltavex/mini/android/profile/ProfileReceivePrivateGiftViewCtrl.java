/*
 * Binds one received gift to the profile gift item layout: a large central picture, a name, a
 * count shown only above one, and up to three small item slots, each with an optional crown badge.
 * onViewBound must run first, because it looks up the views from mViewRoot and setGift and
 * bindGiftData then use them without checks. setGift builds both LoadOptions and fills every view
 * from a ReceiveGiftModel, while bindGiftData repeats the same filling with whatever options
 * setGift last stored. Slot visibility changes only while the model's giftItems list has entries,
 * so a model with none leaves the slots as an earlier bind left them.
 */
package com.meltavex.mini.android.profile;
import com.meltavex.mini.android.img.ImageLoaderUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.ImageLoaderUtils;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.view.CommonViewControl;

public class ProfileReceivePrivateGiftViewCtrl extends CommonViewControl {

    private AutoAttachRecyclingImageView mainGiftImage;  //中央大礼物图片

    private RelativeLayout firstGiftLayout;         //第一个礼品区域

    private RelativeLayout secondGiftLayout;        //第二个礼品区域

    private RelativeLayout thirdGiftLayout;         //第三个礼品区域

    private RoundedImageView firstGiftImage;    //第一个礼物的图片

    private RoundedImageView secondGiftImage;   //第二个礼物的图片

    private RoundedImageView thirdGiftImage;   //第三个礼物的图片

    private ImageView firstGiftBadge;   //第一个礼物的标签

    private ImageView secondGiftBadge;  //第二个礼物的标签

    private ImageView thirdGiftBadge;   //第三个礼物的标签

    private TextView giftNameText;      //礼物名称

    private TextView giftCountText;     //礼物数量
    
    /**
     * Options for the three small slot images, rebuilt on each setGift call with the same default
     * picture as both placeholder and failure image.
     */
    private LoadOptions smallImageOptions;
    
    /**
     * Options for the central picture, rebuilt on each setGift call; bindGiftData reads these
     * fields as they were last set.
     */
    private LoadOptions largeImageOptions;

    @Override
    public final int getLayoutResId() {
        return R.layout.view_profile_gift_item;
    }

    /**
     * Looks up each child view by id once the root is bound; both binding methods dereference
     * these fields, so they must run after this.
     */
    @Override
    protected final void onViewBound() {
        super.onViewBound();
        mainGiftImage = (AutoAttachRecyclingImageView) mViewRoot.findViewById(R.id.profile_gift_icon);

        mViewRoot.findViewById(R.id.first_gift_layout);

        secondGiftLayout = (RelativeLayout) mViewRoot.findViewById(R.id.second_gift_layout);
        thirdGiftLayout = (RelativeLayout) mViewRoot.findViewById(R.id.third_gift_layout);

        firstGiftImage = (RoundedImageView) mViewRoot.findViewById(R.id.first_gift_icon);
        secondGiftImage = (RoundedImageView) mViewRoot.findViewById(R.id.second_gift_icon);
        thirdGiftImage = (RoundedImageView) mViewRoot.findViewById(R.id.third_gift_icon);

        firstGiftBadge = (ImageView) mViewRoot.findViewById(R.id.first_gift_badge);
        secondGiftBadge = (ImageView) mViewRoot.findViewById(R.id.second_gift_badge);
        thirdGiftBadge = (ImageView) mViewRoot.findViewById(R.id.third_gift_badge);

        giftNameText = (TextView) mViewRoot.findViewById(R.id.gift_name);
        giftCountText = (TextView) mViewRoot.findViewById(R.id.gift_count);
    }

    /**
     * Fills the layout from giftModel; giftModel and its giftItems list must be non-null, since
     * both are dereferenced without checks.
     */
    public final void setGift(ReceiveGiftModel giftModel) {

        largeImageOptions = new LoadOptions();
        largeImageOptions.imageOnFail = 2131100333;
        largeImageOptions.stubImage = 2131100333;
        largeImageOptions.cropType = ImageLoaderUtils.CropType.CROP_MIDDLE;
        largeImageOptions.animationForAsync = true;

        smallImageOptions = new LoadOptions();
        smallImageOptions.stubImage = R.drawable.feed_gift_little_icon_default_new_bg;
        smallImageOptions.imageOnFail = R.drawable.feed_gift_little_icon_default_new_bg;
        
        // An empty description keeps whatever text the name view already had, which matters when
        // this view is bound again for another gift.
        if (!TextUtils.isEmpty(giftModel.giftDesc)) {
            giftNameText.setText(giftModel.giftDesc);
        }

        // giftType is shown as the count, so 3 gives "×3", while 1, 0 or a negative value hides
        // the count view entirely.
        if (giftModel.giftType > 1) {
            giftCountText.setVisibility(View.VISIBLE);
            giftCountText.setText("×" + giftModel.giftType);
        } else {
            giftCountText.setVisibility(View.GONE);
        }
        mainGiftImage.loadImage(giftModel.picUrl,largeImageOptions,null);

        // Only the size of giftItems is read; the slot images come from giftItemUrl, giftItemName
        // and giftItemDesc, and a list longer than three still fills just the three slots.
        if (giftModel.giftItems.size() > 0) {
            for (int i = 0; i < giftModel.giftItems.size(); i++) {

                if (i == 0) {
                    firstGiftImage.loadImage(giftModel.giftItemUrl, smallImageOptions, null);
                    setBadgeImage(firstGiftBadge, giftModel.giftCounterA, giftModel.giftCounterB);

                    // With a single item the loop never reaches i == 1 or i == 2, so the other two
                    // slots are hidden here.
                    if (giftModel.giftItems.size() == 1) {
                        secondGiftLayout.setVisibility(View.GONE);
                        thirdGiftLayout.setVisibility(View.GONE);
                    }
                }
                if (i == 1) {
                    secondGiftLayout.setVisibility(View.VISIBLE);
                    secondGiftImage.loadImage(giftModel.giftItemName, smallImageOptions, null);
                    setBadgeImage(secondGiftBadge, giftModel.giftCounterC, giftModel.giftCounterD);

                    // Size 2 ends the loop at i == 1, so the third slot is hidden here; size 3
                    // shows it again at i == 2.
                    if (giftModel.giftItems.size() == 2) {
                        thirdGiftLayout.setVisibility(View.GONE);
                    }
                }
                if (i == 2) {
                    thirdGiftLayout.setVisibility(View.VISIBLE);
                    thirdGiftImage.loadImage(giftModel.giftItemDesc, smallImageOptions, null);
                    setBadgeImage(thirdGiftBadge, giftModel.giftCounterE, giftModel.giftCounterF);
                }
            }
        }
    }

    /**
     * Same binding as setGift, but it does not create the LoadOptions, so it depends on an earlier
     * setGift call having stored them.
     */
    private void bindGiftData(ReceiveGiftModel giftModel) {

        if (!TextUtils.isEmpty(giftModel.giftDesc)) {
            giftNameText.setText(giftModel.giftDesc);
        }

        if (giftModel.giftType > 1) {
            giftCountText.setVisibility(View.VISIBLE);
            giftCountText.setText("×" + giftModel.giftType);
        } else {
            giftCountText.setVisibility(View.GONE);
        }

        mainGiftImage.loadImage(giftModel.picUrl,largeImageOptions,null);

        if (giftModel.giftItems.size() > 0) {
            for (int i = 0; i < giftModel.giftItems.size(); i++) {

                if (i == 0) {
                    firstGiftImage.loadImage(giftModel.giftItemUrl, smallImageOptions, null);
                    setBadgeImage(firstGiftBadge, giftModel.giftCounterA, giftModel.giftCounterB);

                    if (giftModel.giftItems.size() == 1) {
                        secondGiftLayout.setVisibility(View.GONE);
                        thirdGiftLayout.setVisibility(View.GONE);
                    }
                }
                if (i == 1) {
                    secondGiftLayout.setVisibility(View.VISIBLE);
                    secondGiftImage.loadImage(giftModel.giftItemName, smallImageOptions, null);
                    setBadgeImage(secondGiftBadge, giftModel.giftCounterC, giftModel.giftCounterD);

                    if (giftModel.giftItems.size() == 2) {
                        thirdGiftLayout.setVisibility(View.GONE);
                    }
                }
                if (i == 2) {
                    thirdGiftLayout.setVisibility(View.VISIBLE);
                    thirdGiftImage.loadImage(giftModel.giftItemDesc, smallImageOptions, null);
                    setBadgeImage(thirdGiftBadge, giftModel.giftCounterE, giftModel.giftCounterF);
                }
            }
        }
    }

    /**
     * Chooses the badge for one slot: imgCount 6 gives the gold crown, otherwise type 1 gives the
     * silver crown, otherwise the badge is hidden. The gold check comes first, so (6, 1) shows
     * gold.
     */
    private static void setBadgeImage(ImageView badge, int imgCount, int type) {
        if (badge == null) {
            return;
        }

        if (imgCount == 6) {
            badge.setVisibility(View.VISIBLE);
            badge.setImageResource(R.drawable.feed_gift_badge_gold_crown);
            return;
        }

        if (type == 1) {
            badge.setVisibility(View.VISIBLE);
            badge.setImageResource(R.drawable.feed_gift_badge_silver_crown);
            return;
        }

        // INVISIBLE keeps the badge's space in the layout, and clearing the drawable stops a
        // rebound view from still showing an earlier crown.
        badge.setVisibility(View.INVISIBLE);
        badge.setImageDrawable(null);
    }

}
