/*
 * Shows a purchase dialog for a product made of a guoCount amount and up to two displayed coupons.
 * The constructor inflates one layout, looks up its views and fills them from a
 * GiftPackProductInfo. Badge backgrounds and the visible counts depend on how many coupons the
 * product holds and on whether guoCount is zero or positive. onCreate only attaches the prepared
 * root view, and taps reach onClick, which closes the dialog, toggles between two pay modes by
 * writing payType into the shared product object, or starts the purchase. A successful purchase
 * notifies the GiftPackBuySuccessListener and then dismisses the dialog on the UI thread.
 */
package com.meltavex.mini.android.live.giftPack;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.LiveGiftMallFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.tokenmoney.TokenMoneyUtil;

/**
 * The dialog is its own View.OnClickListener, so each view registered in the constructor routes to
 * the single onClick switch keyed by view id.
 */
public class GiftPackDialog
extends Dialog
implements View.OnClickListener {
    private Context mContext;
    /**
     * Current pay mode, 2 or 1. It starts at 2, only onClick changes it, and each change is copied
     * into productInfo.payType.
     */
    private int selectedMode = 2;
    /**
     * Set through setBuySuccessListener and called from the purchase callback before the dialog is
     * dismissed.
     */
    GiftPackBuySuccessListener buySuccessListener;
    private View rootView;
    private ImageView topBadge;
    private ImageView bottomBadge;
    private LinearLayout countLayout;
    private LinearLayout firstItemLayout;
    private LinearLayout secondItemLayout;
    private TextView countText;
    private TextView bonusText;
    private TextView totalText;
    private TextView leftOperatorText;
    private TextView rightOperatorText;
    private LinearLayout typeOneLayout;
    private LinearLayout typeTwoLayout;
    private LinearLayout buyLayout;
    private TextView messageText;
    private RoundedImageView firstCouponImage;
    private RoundedImageView secondCouponImage;
    private TextView firstPlusCount;
    private TextView secondPlusCount;
    private TextView firstHalfCount;
    private TextView secondHalfCount;
    private TextView firstFullCount;
    private TextView secondFullCount;
    private LayoutInflater mInflater;
    /**
     * Replaced by the constructor argument. The same object is passed to the purchase call, so
     * pay-mode changes written here reach that call.
     */
    private GiftPackProductInfo productInfo = new GiftPackProductInfo();
    /**
     * The constructor casts its Context to Activity, so the dialog must be created with an
     * Activity. It is used to send the broadcast, start the purchase and run the dismiss on the UI
     * thread.
     */
    Activity mActivity;

    /**
     * Looks up and fills every view eagerly from productInfo, so the dialog is ready to show once
     * construction ends. productInfo and its coupons list are read here, so both must be non-null.
     */
    public GiftPackDialog(Context context, int theme, GiftPackProductInfo productInfo) {
        super(context, 2131820763);
        this.mContext = context;
        this.mActivity = (Activity)context;
        this.productInfo = productInfo;
        // The inflater comes from the application context and inflates with a null parent, so the
        // root view gets no layout params from a container. onCreate later makes it the dialog's
        // content.
        this.mInflater = (LayoutInflater)RenrenApplication.getContext().getSystemService("layout_inflater");
        this.rootView = this.mInflater.inflate(2131428311, null);
        this.topBadge = (ImageView)this.rootView.findViewById(2131302272);
        this.bottomBadge = (ImageView)this.rootView.findViewById(2131302277);
        this.countLayout = (LinearLayout)this.rootView.findViewById(2131298308);
        this.firstItemLayout = (LinearLayout)this.rootView.findViewById(2131298310);
        this.secondItemLayout = (LinearLayout)this.rootView.findViewById(2131298313);
        this.countText = (TextView)this.rootView.findViewById(2131298309);
        this.bonusText = (TextView)this.rootView.findViewById(2131298312);
        this.totalText = (TextView)this.rootView.findViewById(2131298315);
        this.leftOperatorText = (TextView)this.rootView.findViewById(2131299804);
        this.rightOperatorText = (TextView)this.rootView.findViewById(2131299805);
        this.typeOneLayout = (LinearLayout)this.rootView.findViewById(2131300179);
        this.typeTwoLayout = (LinearLayout)this.rootView.findViewById(2131300180);
        this.buyLayout = (LinearLayout)this.rootView.findViewById(2131301170);
        this.messageText = (TextView)this.rootView.findViewById(2131297261);
        this.firstCouponImage = (RoundedImageView)this.rootView.findViewById(2131298311);
        this.secondCouponImage = (RoundedImageView)this.rootView.findViewById(2131298314);
        this.firstPlusCount = (TextView)this.rootView.findViewById(2131297267);
        this.secondPlusCount = (TextView)this.rootView.findViewById(2131297268);
        this.firstHalfCount = (TextView)this.rootView.findViewById(2131297271);
        this.secondHalfCount = (TextView)this.rootView.findViewById(2131297272);
        this.firstFullCount = (TextView)this.rootView.findViewById(2131297269);
        this.secondFullCount = (TextView)this.rootView.findViewById(2131297270);
        ((ImageView)this.rootView.findViewById(2131300178)).setOnClickListener(this);
        this.typeOneLayout.setOnClickListener(this);
        this.typeTwoLayout.setOnClickListener(this);
        this.buyLayout.setOnClickListener(this);
        // setCompoundDrawables draws a drawable only within bounds set beforehand, so the bounds
        // are fixed here to the drawable's minimum size. The same coinDrawable object is then
        // reused for the count, bonus and total texts.
        Drawable coinDrawable = this.mContext.getResources().getDrawable(2131231735);
        if (coinDrawable != null) {
            coinDrawable.setBounds(0, 0, coinDrawable.getMinimumWidth(), coinDrawable.getMinimumHeight());
        }
        // A zero guoCount hides the whole count row. Any other value shows it with the drawable to
        // the right of the number, so guoCount 100 shows "100".
        if (this.productInfo.guoCount == 0) {
            this.countLayout.setVisibility(View.GONE);
        } else {
            this.countLayout.setVisibility(View.VISIBLE);
            // The empty-string prefix turns the int into text. Passing the int straight to setText
            // would make TextView treat it as a string resource id.
            this.countText.setText((CharSequence)("" + this.productInfo.guoCount));
            this.countText.setCompoundDrawables(null, null, coinDrawable, null);
        }
        // The coupon count picks one of three layouts: none, exactly one, or two and more.
        int couponCount = this.productInfo.coupons.size();
        if (couponCount == 0) {
            // Without coupons the row reads as a sum of guoCount, the extra amount and their
            // total, with both operator texts visible.
            this.setTopBackground(2131231731);
            this.setBottomBackground(2131231730);
            this.leftOperatorText.setVisibility(View.VISIBLE);
            this.rightOperatorText.setVisibility(View.VISIBLE);
            this.firstCouponImage.setVisibility(View.GONE);
            this.secondCouponImage.setVisibility(View.GONE);
            this.bonusText.setVisibility(View.VISIBLE);
            this.totalText.setVisibility(View.VISIBLE);
            this.countText.setText((CharSequence)("" + this.productInfo.guoCount));
            this.bonusText.setText((CharSequence)("" + this.productInfo.guoCountExtra));
            // The total is computed here, not read. With guoCount 100 and guoCountExtra 20 the
            // texts show "100", "20" and "120".
            this.totalText.setText((CharSequence)("" + (this.productInfo.guoCount + this.productInfo.guoCountExtra)));
            this.bonusText.setCompoundDrawables(null, null, coinDrawable, null);
            this.totalText.setCompoundDrawables(null, null, coinDrawable, null);
        } else if (couponCount >= 2) {
            this.firstItemLayout.setVisibility(View.VISIBLE);
            this.secondItemLayout.setVisibility(View.VISIBLE);
            this.firstCouponImage.setVisibility(View.VISIBLE);
            this.secondCouponImage.setVisibility(View.VISIBLE);
            // Coupons at index 0 and 1 fill the two slots; any later coupons are not shown.
            CouponInfo coupon = this.productInfo.coupons.get(0);
            CouponInfo coupon1 = this.productInfo.coupons.get(1);
            if (this.productInfo != null) {
                this.firstCouponImage.loadImage(coupon.picUrl);
                this.secondCouponImage.loadImage(coupon1.picUrl);
            }
            // A positive guoCount shows each coupon with a plus count next to the amount. A
            // negative value matches neither branch, so badges and counts keep what the layout
            // gives them.
            if (this.productInfo.guoCount != 0) {
                if (this.productInfo.guoCount > 0) {
                    this.setTopBackground(2131231728);
                    this.setBottomBackground(2131231727);
                    this.leftOperatorText.setVisibility(View.VISIBLE);
                    this.rightOperatorText.setVisibility(View.VISIBLE);
                    // The right operator is set to a plus sign here, joining the two coupon slots.
                    this.rightOperatorText.setText((CharSequence)"+");
                    // A count of zero or less skips the label, so it keeps whatever visibility the
                    // layout gave it.
                    if (coupon.count > 0) {
                        this.firstPlusCount.setVisibility(View.VISIBLE);
                        this.firstPlusCount.setText((CharSequence)("x" + coupon.count));
                    }
                    if (coupon1.count > 0) {
                        this.secondPlusCount.setVisibility(View.VISIBLE);
                        this.secondPlusCount.setText((CharSequence)("x" + coupon1.count));
                    }
                }
            } else {
                // With guoCount zero the amount row is already hidden, so the left operator is
                // removed. The right one turns INVISIBLE so it keeps its space between the two
                // slots.
                this.setTopBackground(2131231726);
                this.setBottomBackground(2131231725);
                this.leftOperatorText.setVisibility(View.GONE);
                this.rightOperatorText.setVisibility(View.INVISIBLE);
                if (coupon.count > 0) {
                    this.firstHalfCount.setVisibility(View.VISIBLE);
                    // Each coupon gets two labels: half the count by integer division, then the
                    // full count. Count 5 shows "x2" and "x5"; count 1 shows "x0" and "x1".
                    this.firstHalfCount.setText((CharSequence)("x" + coupon.count / 2));
                    this.firstFullCount.setVisibility(View.VISIBLE);
                    this.firstFullCount.setText((CharSequence)("x" + coupon.count));
                }
                if (coupon1.count > 0) {
                    this.secondHalfCount.setVisibility(View.VISIBLE);
                    this.secondHalfCount.setText((CharSequence)("x" + coupon1.count / 2));
                    this.secondFullCount.setVisibility(View.VISIBLE);
                    this.secondFullCount.setText((CharSequence)("x" + coupon1.count));
                }
            }
        } else if (couponCount == 1) {
            // A single coupon uses only the first slot, so the second slot and the right operator
            // are removed.
            this.firstItemLayout.setVisibility(View.VISIBLE);
            this.secondItemLayout.setVisibility(View.GONE);
            this.rightOperatorText.setVisibility(View.GONE);
            this.firstCouponImage.setVisibility(View.VISIBLE);
            CouponInfo coupon = this.productInfo.coupons.get(0);
            if (this.productInfo != null) {
                this.firstCouponImage.loadImage(coupon.picUrl);
            }
            if (this.productInfo.guoCount == 0) {
                this.setTopBackground(2131231726);
                this.setBottomBackground(2131231725);
                this.leftOperatorText.setVisibility(View.GONE);
                // INVISIBLE here overrides the GONE set above, so in this branch the operator
                // keeps its space.
                this.rightOperatorText.setVisibility(View.INVISIBLE);
                if (coupon.count > 0) {
                    this.firstHalfCount.setVisibility(View.VISIBLE);
                    this.firstHalfCount.setText((CharSequence)("x" + coupon.count / 2));
                    this.firstFullCount.setVisibility(View.VISIBLE);
                    this.firstFullCount.setText((CharSequence)("x" + coupon.count));
                }
            } else if (this.productInfo.guoCount > 0) {
                // With a positive guoCount the left operator sits between the amount and the one
                // coupon. That coupon shows only its full count, in the plus label.
                this.setTopBackground(2131231728);
                this.setBottomBackground(2131231727);
                this.leftOperatorText.setVisibility(View.VISIBLE);
                if (coupon.count > 0) {
                    this.firstPlusCount.setVisibility(View.VISIBLE);
                    this.firstPlusCount.setText((CharSequence)("x" + coupon.count));
                }
            }
        }
    }

    /**
     * Registers the two option views and the buy view with this click handler; the close view is
     * not included.
     */
    private void bindClickListeners() {
        this.typeOneLayout.setOnClickListener(this);
        this.typeTwoLayout.setOnClickListener(this);
        this.buyLayout.setOnClickListener(this);
    }

    /**
     * Runs the constructor's setup with a caller-supplied inflater. It re-inflates rootView and
     * rebinds every view field, so it must run before onCreate uses rootView, and mContext and
     * productInfo must already be set.
     */
    private void initViews(LayoutInflater inflater) {
        this.rootView = inflater.inflate(2131428311, null);
        this.topBadge = (ImageView)this.rootView.findViewById(2131302272);
        this.bottomBadge = (ImageView)this.rootView.findViewById(2131302277);
        this.countLayout = (LinearLayout)this.rootView.findViewById(2131298308);
        this.firstItemLayout = (LinearLayout)this.rootView.findViewById(2131298310);
        this.secondItemLayout = (LinearLayout)this.rootView.findViewById(2131298313);
        this.countText = (TextView)this.rootView.findViewById(2131298309);
        this.bonusText = (TextView)this.rootView.findViewById(2131298312);
        this.totalText = (TextView)this.rootView.findViewById(2131298315);
        this.leftOperatorText = (TextView)this.rootView.findViewById(2131299804);
        this.rightOperatorText = (TextView)this.rootView.findViewById(2131299805);
        this.typeOneLayout = (LinearLayout)this.rootView.findViewById(2131300179);
        this.typeTwoLayout = (LinearLayout)this.rootView.findViewById(2131300180);
        this.buyLayout = (LinearLayout)this.rootView.findViewById(2131301170);
        this.messageText = (TextView)this.rootView.findViewById(2131297261);
        this.firstCouponImage = (RoundedImageView)this.rootView.findViewById(2131298311);
        this.secondCouponImage = (RoundedImageView)this.rootView.findViewById(2131298314);
        this.firstPlusCount = (TextView)this.rootView.findViewById(2131297267);
        this.secondPlusCount = (TextView)this.rootView.findViewById(2131297268);
        this.firstHalfCount = (TextView)this.rootView.findViewById(2131297271);
        this.secondHalfCount = (TextView)this.rootView.findViewById(2131297272);
        this.firstFullCount = (TextView)this.rootView.findViewById(2131297269);
        this.secondFullCount = (TextView)this.rootView.findViewById(2131297270);
        ((ImageView)this.rootView.findViewById(2131300178)).setOnClickListener(this);
        this.typeOneLayout.setOnClickListener(this);
        this.typeTwoLayout.setOnClickListener(this);
        this.buyLayout.setOnClickListener(this);
        Drawable coinDrawable = this.mContext.getResources().getDrawable(2131231735);
        if (coinDrawable != null) {
            coinDrawable.setBounds(0, 0, coinDrawable.getMinimumWidth(), coinDrawable.getMinimumHeight());
        }
        if (this.productInfo.guoCount == 0) {
            this.countLayout.setVisibility(View.GONE);
        } else {
            this.countLayout.setVisibility(View.VISIBLE);
            this.countText.setText((CharSequence)("" + this.productInfo.guoCount));
            this.countText.setCompoundDrawables(null, null, coinDrawable, null);
        }
        int couponCount = this.productInfo.coupons.size();
        if (couponCount == 0) {
            this.setTopBackground(2131231731);
            this.setBottomBackground(2131231730);
            this.leftOperatorText.setVisibility(View.VISIBLE);
            this.rightOperatorText.setVisibility(View.VISIBLE);
            this.firstCouponImage.setVisibility(View.GONE);
            this.secondCouponImage.setVisibility(View.GONE);
            this.bonusText.setVisibility(View.VISIBLE);
            this.totalText.setVisibility(View.VISIBLE);
            this.countText.setText((CharSequence)("" + this.productInfo.guoCount));
            this.bonusText.setText((CharSequence)("" + this.productInfo.guoCountExtra));
            this.totalText.setText((CharSequence)("" + (this.productInfo.guoCount + this.productInfo.guoCountExtra)));
            this.bonusText.setCompoundDrawables(null, null, coinDrawable, null);
            this.totalText.setCompoundDrawables(null, null, coinDrawable, null);
        } else if (couponCount >= 2) {
            this.firstItemLayout.setVisibility(View.VISIBLE);
            this.secondItemLayout.setVisibility(View.VISIBLE);
            this.firstCouponImage.setVisibility(View.VISIBLE);
            this.secondCouponImage.setVisibility(View.VISIBLE);
            CouponInfo coupon = this.productInfo.coupons.get(0);
            CouponInfo coupon1 = this.productInfo.coupons.get(1);
            if (this.productInfo != null) {
                this.firstCouponImage.loadImage(coupon.picUrl);
                this.secondCouponImage.loadImage(coupon1.picUrl);
            }
            if (this.productInfo.guoCount != 0) {
                if (this.productInfo.guoCount > 0) {
                    this.setTopBackground(2131231728);
                    this.setBottomBackground(2131231727);
                    this.leftOperatorText.setVisibility(View.VISIBLE);
                    this.rightOperatorText.setVisibility(View.VISIBLE);
                    this.rightOperatorText.setText((CharSequence)"+");
                    if (coupon.count > 0) {
                        this.firstPlusCount.setVisibility(View.VISIBLE);
                        this.firstPlusCount.setText((CharSequence)("x" + coupon.count));
                    }
                    if (coupon1.count > 0) {
                        this.secondPlusCount.setVisibility(View.VISIBLE);
                        this.secondPlusCount.setText((CharSequence)("x" + coupon1.count));
                    }
                }
            } else {
                this.setTopBackground(2131231726);
                this.setBottomBackground(2131231725);
                this.leftOperatorText.setVisibility(View.GONE);
                this.rightOperatorText.setVisibility(View.INVISIBLE);
                if (coupon.count > 0) {
                    this.firstHalfCount.setVisibility(View.VISIBLE);
                    this.firstHalfCount.setText((CharSequence)("x" + coupon.count / 2));
                    this.firstFullCount.setVisibility(View.VISIBLE);
                    this.firstFullCount.setText((CharSequence)("x" + coupon.count));
                }
                if (coupon1.count > 0) {
                    this.secondHalfCount.setVisibility(View.VISIBLE);
                    this.secondHalfCount.setText((CharSequence)("x" + coupon1.count / 2));
                    this.secondFullCount.setVisibility(View.VISIBLE);
                    this.secondFullCount.setText((CharSequence)("x" + coupon1.count));
                }
            }
        } else if (couponCount == 1) {
            this.firstItemLayout.setVisibility(View.VISIBLE);
            this.secondItemLayout.setVisibility(View.GONE);
            this.rightOperatorText.setVisibility(View.GONE);
            this.firstCouponImage.setVisibility(View.VISIBLE);
            CouponInfo coupon = this.productInfo.coupons.get(0);
            if (this.productInfo != null) {
                this.firstCouponImage.loadImage(coupon.picUrl);
            }
            if (this.productInfo.guoCount == 0) {
                this.setTopBackground(2131231726);
                this.setBottomBackground(2131231725);
                this.leftOperatorText.setVisibility(View.GONE);
                this.rightOperatorText.setVisibility(View.INVISIBLE);
                if (coupon.count > 0) {
                    this.firstHalfCount.setVisibility(View.VISIBLE);
                    this.firstHalfCount.setText((CharSequence)("x" + coupon.count / 2));
                    this.firstFullCount.setVisibility(View.VISIBLE);
                    this.firstFullCount.setText((CharSequence)("x" + coupon.count));
                }
            } else if (this.productInfo.guoCount > 0) {
                this.setTopBackground(2131231728);
                this.setBottomBackground(2131231727);
                this.leftOperatorText.setVisibility(View.VISIBLE);
                if (coupon.count > 0) {
                    this.firstPlusCount.setVisibility(View.VISIBLE);
                    this.firstPlusCount.setText((CharSequence)("x" + coupon.count));
                }
            }
        }
    }

    /**
     * Reapplies productInfo to the views already bound, using the same branches as the constructor
     * but without inflating. The view fields must be assigned first, and mContext is read for the
     * drawable.
     */
    private void updateDisplay() {
        Drawable coinDrawable = this.mContext.getResources().getDrawable(2131231735);
        if (coinDrawable != null) {
            coinDrawable.setBounds(0, 0, coinDrawable.getMinimumWidth(), coinDrawable.getMinimumHeight());
        }
        if (this.productInfo.guoCount == 0) {
            this.countLayout.setVisibility(View.GONE);
        } else {
            this.countLayout.setVisibility(View.VISIBLE);
            this.countText.setText((CharSequence)("" + this.productInfo.guoCount));
            this.countText.setCompoundDrawables(null, null, coinDrawable, null);
        }
        int couponCount = this.productInfo.coupons.size();
        if (couponCount == 0) {
            this.setTopBackground(2131231731);
            this.setBottomBackground(2131231730);
            this.leftOperatorText.setVisibility(View.VISIBLE);
            this.rightOperatorText.setVisibility(View.VISIBLE);
            this.firstCouponImage.setVisibility(View.GONE);
            this.secondCouponImage.setVisibility(View.GONE);
            this.bonusText.setVisibility(View.VISIBLE);
            this.totalText.setVisibility(View.VISIBLE);
            this.countText.setText((CharSequence)("" + this.productInfo.guoCount));
            this.bonusText.setText((CharSequence)("" + this.productInfo.guoCountExtra));
            this.totalText.setText((CharSequence)("" + (this.productInfo.guoCount + this.productInfo.guoCountExtra)));
            this.bonusText.setCompoundDrawables(null, null, coinDrawable, null);
            this.totalText.setCompoundDrawables(null, null, coinDrawable, null);
        } else if (couponCount >= 2) {
            this.firstItemLayout.setVisibility(View.VISIBLE);
            this.secondItemLayout.setVisibility(View.VISIBLE);
            this.firstCouponImage.setVisibility(View.VISIBLE);
            this.secondCouponImage.setVisibility(View.VISIBLE);
            CouponInfo coupon = this.productInfo.coupons.get(0);
            CouponInfo coupon1 = this.productInfo.coupons.get(1);
            if (this.productInfo != null) {
                this.firstCouponImage.loadImage(coupon.picUrl);
                this.secondCouponImage.loadImage(coupon1.picUrl);
            }
            if (this.productInfo.guoCount != 0) {
                if (this.productInfo.guoCount > 0) {
                    this.setTopBackground(2131231728);
                    this.setBottomBackground(2131231727);
                    this.leftOperatorText.setVisibility(View.VISIBLE);
                    this.rightOperatorText.setVisibility(View.VISIBLE);
                    this.rightOperatorText.setText((CharSequence)"+");
                    if (coupon.count > 0) {
                        this.firstPlusCount.setVisibility(View.VISIBLE);
                        this.firstPlusCount.setText((CharSequence)("x" + coupon.count));
                    }
                    if (coupon1.count > 0) {
                        this.secondPlusCount.setVisibility(View.VISIBLE);
                        this.secondPlusCount.setText((CharSequence)("x" + coupon1.count));
                    }
                }
            } else {
                this.setTopBackground(2131231726);
                this.setBottomBackground(2131231725);
                this.leftOperatorText.setVisibility(View.GONE);
                this.rightOperatorText.setVisibility(View.INVISIBLE);
                if (coupon.count > 0) {
                    this.firstHalfCount.setVisibility(View.VISIBLE);
                    this.firstHalfCount.setText((CharSequence)("x" + coupon.count / 2));
                    this.firstFullCount.setVisibility(View.VISIBLE);
                    this.firstFullCount.setText((CharSequence)("x" + coupon.count));
                }
                if (coupon1.count > 0) {
                    this.secondHalfCount.setVisibility(View.VISIBLE);
                    this.secondHalfCount.setText((CharSequence)("x" + coupon1.count / 2));
                    this.secondFullCount.setVisibility(View.VISIBLE);
                    this.secondFullCount.setText((CharSequence)("x" + coupon1.count));
                }
            }
        } else if (couponCount == 1) {
            this.firstItemLayout.setVisibility(View.VISIBLE);
            this.secondItemLayout.setVisibility(View.GONE);
            this.rightOperatorText.setVisibility(View.GONE);
            this.firstCouponImage.setVisibility(View.VISIBLE);
            CouponInfo coupon = this.productInfo.coupons.get(0);
            if (this.productInfo != null) {
                this.firstCouponImage.loadImage(coupon.picUrl);
            }
            if (this.productInfo.guoCount == 0) {
                this.setTopBackground(2131231726);
                this.setBottomBackground(2131231725);
                this.leftOperatorText.setVisibility(View.GONE);
                this.rightOperatorText.setVisibility(View.INVISIBLE);
                if (coupon.count > 0) {
                    this.firstHalfCount.setVisibility(View.VISIBLE);
                    this.firstHalfCount.setText((CharSequence)("x" + coupon.count / 2));
                    this.firstFullCount.setVisibility(View.VISIBLE);
                    this.firstFullCount.setText((CharSequence)("x" + coupon.count));
                }
            } else if (this.productInfo.guoCount > 0) {
                this.setTopBackground(2131231728);
                this.setBottomBackground(2131231727);
                this.leftOperatorText.setVisibility(View.VISIBLE);
                if (coupon.count > 0) {
                    this.firstPlusCount.setVisibility(View.VISIBLE);
                    this.firstPlusCount.setText((CharSequence)("x" + coupon.count));
                }
            }
        }
    }

    /**
     * Each badge setter replaces its image's background with a drawable resource id. Each branch
     * above sets the top and bottom badges together.
     */
    private void setTopBackground(int resId) {
        this.topBadge.setBackgroundResource(resId);
    }

    private void setBottomBackground(int resId) {
        this.bottomBadge.setBackgroundResource(resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // rootView was inflated in the constructor, so the content view is ready when the dialog
        // is created.
        super.onCreate(savedInstanceState);
        this.setContentView(this.rootView);
    }

    /**
     * Stores the listener that the purchase callback notifies; a later call replaces the earlier
     * one.
     */
    public final void setBuySuccessListener(GiftPackBuySuccessListener mBuySuccessListener) {
        this.buySuccessListener = mBuySuccessListener;
    }

    /**
     * A null or empty message is ignored, leaving the current text in place; any other message is
     * shown as given.
     */
    public final void setMessage(String message) {
        if (!TextUtils.isEmpty((CharSequence)message)) {
            this.messageText.setText((CharSequence)("" + message));
        }
    }

    /**
     * Writes the mode into productInfo.payType, the value the purchase call receives. It leaves
     * selectedMode and the option backgrounds unchanged.
     */
    public final void setSelectedMode(int mode) {
        if (this.productInfo != null) {
            this.productInfo.payType = mode;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id, matching the ids registered in the constructor. Any other id
        // matches no case and has no effect.
        switch (view.getId()) {
            case 2131300178: {
                // Logs a fixed event, then closes the dialog without touching pay-mode or purchase
                // state.
                OpLog.forKey("Bl").withAction("Pd").submit();
                this.dismiss();
                break;
            }
            case 2131301170: {
                // ignore repeated taps on the buy button
                if (TokenMoneyUtil.isRapidClick()) break;
                // The broadcast with isChargeTiket set to true goes out before the purchase
                // starts, so receivers get it whether or not the purchase succeeds.
                OpLog.forKey("Bl").withAction("Pe").submit();
                Intent intent = new Intent();
                intent.putExtra("isChargeTiket", true);
                intent.setAction(LiveGiftMallFragment.CHARGE_GIFT_TICKET_ACTION);
                this.mActivity.sendBroadcast(intent);
                // Hands the shared productInfo, including payType, to the purchase service. The
                // dialog stays open until the callback reports success.
                LiveCouponService.purchaseCoupon(this.mActivity, this.productInfo, new LiveCouponService$ILiveCouponCallBack(){

                    @Override
                    public final void onCouponDone() {
                        // The listener runs on whichever thread delivers the callback, before the
                        // dismiss is scheduled.
                        GiftPackDialog.this.buySuccessListener.onBuySuccess();
                        // runOnUiThread makes the dismiss run on the main thread: at once if the
                        // callback is already there, otherwise posted to it.
                        GiftPackDialog.this.mActivity.runOnUiThread(new Runnable(){

                            @Override
                            public void run() {
                                GiftPackDialog.this.dismiss();
                            }
                        });
                    }
                });
                break;
            }
            // The first option stands for mode 2. A tap acts only while mode 1 is set: it switches
            // to 2, writes that to payType and swaps the two backgrounds, so the same resource
            // always marks the selected option.
            case 2131300179: {
                if (this.selectedMode != 1) break;
                this.selectedMode = 2;
                this.setSelectedMode(this.selectedMode);
                this.typeOneLayout.setBackgroundResource(2131233587);
                this.typeTwoLayout.setBackgroundResource(2131233589);
                break;
            }
            // Mirrors the case above: the second option stands for mode 1, so a tap acts only
            // while mode 2 is set.
            case 2131300180: {
                if (this.selectedMode != 2) break;
                this.selectedMode = 1;
                this.setSelectedMode(this.selectedMode);
                this.typeTwoLayout.setBackgroundResource(2131233587);
                this.typeOneLayout.setBackgroundResource(2131233589);
                break;
            }
        }
    }

    /**
     * Implemented by the caller to learn that a purchase started from this dialog has succeeded.
     * It is invoked before the dialog dismisses itself.
     */
    public interface GiftPackBuySuccessListener {
        void onBuySuccess();
    }

}
