/*
 * A sign-in dialog with six day slots, a three-slot gift row and a confirm button. Callers chain
 * setSignStates, setSignedDays, setClaimable and setOnConfirmClickListener before show. onCreate
 * looks up the views, builds dayItems, puts a loading mark on today's slot when claimable, paints
 * received states through refresh and styles the confirm button. Once the dialog exists,
 * setClaimable and setSignedDays update their views directly, and refresh can be called again to
 * reapply signStates.
 */
package com.meltavex.mini.android.profile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.widget.SignDialogItemView;

import java.util.ArrayList;
import java.util.List;

public class SignTaskDialog extends Dialog {
    private SignDialogItemView bigGiftItem1;
    private SignDialogItemView bigGiftItem2;
    private SignDialogItemView bigGiftItem3;
    private TextView bonusHintText;
    private TextView bonusLabel;
    /**
     * Whether today's reward can still be claimed. It drives the loading mark in onCreate and the
     * confirm button's state.
     */
    private boolean claimable;
    private TextView confirmButton;
    private TextView daysSignedText;
    private SignDialogItemView dayItem1;
    private SignDialogItemView dayItem2;
    private SignDialogItemView dayItem3;
    private SignDialogItemView dayItem4;
    private SignDialogItemView dayItem5;
    private SignDialogItemView dayItem6;
    /**
     * Day slots in order, index 0 for the first day. Filled in onCreate, so any method that reads
     * it needs the dialog created.
     */
    private List<SignDialogItemView> dayItems;
    private ImageView giftImage1;
    private ImageView giftImage2;
    private View.OnClickListener mOnClickListener;
    /**
     * One state per day slot, then a bonus state in the last element. 0 leaves a slot untouched
     * and any other value goes to markReceived. The array needs one to seven elements, since the
     * loop reads dayItems up to index length - 2 and the bonus read needs a last element.
     */
    private int[] signStates;
    private int signedDays;

    public SignTaskDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    private void applyBonusState() {
        if (this.signStates[this.signStates.length - 1] == 1) {
            int parseColor = Color.parseColor("#d4d5da");
            this.bonusLabel.setTextColor(parseColor);
            this.bonusHintText.setText("（签到7天可获得大礼包）");
            this.bonusHintText.setTextColor(parseColor);
            this.bigGiftItem1.markReceived(1);
            this.bigGiftItem2.markReceived(1);
            this.bigGiftItem3.markReceived(1);
            this.giftImage1.setImageResource(R.drawable.renrennotify_taskcenter_recievepresent_item_inactiveicon);
            this.giftImage2.setImageResource(R.drawable.renrennotify_taskcenter_recievepresent_item_inactiveicon);
        }
    }

    /**
     * Picks today's slot from signedDays % 7: 0 to 5 select a day slot, and 6 selects the gift
     * row, starting all three gift slots. Example: 9 gives 2, the third day slot; 13 gives 6, the
     * gift row.
     */
    private SignTaskDialog signToday() {
        int i = this.signedDays % 7;
        SignDialogItemView signDialogItemView;
        if (i < 6) {
            signDialogItemView = this.dayItems.get(i);
        } else {
            this.bigGiftItem1.startLoading();
            this.bigGiftItem2.startLoading();
            signDialogItemView = this.bigGiftItem3;
        }
        signDialogItemView.startLoading();
        return this;
    }

    /**
     * The same per-slot step as the loop in refresh.
     */
    private void applyDayState(int i, int i2) {
        SignDialogItemView signDialogItemView = this.dayItems.get(i);
        if (i2 != 0) {
            signDialogItemView.markReceived(i2);
        }
    }

    /**
     * Reapplies signStates to the views and returns this for chaining. It needs onCreate to have
     * run and signStates to be set, because it dereferences both.
     */
    public final SignTaskDialog refresh() {
        for (int i = 0; i < this.signStates.length - 1; i++) {
            int i2 = this.signStates[i];
            SignDialogItemView signDialogItemView = this.dayItems.get(i);
            if (i2 != 0) {
                signDialogItemView.markReceived(i2);
            }
        }
        // Example: states {1,1,2,0,0,0,1} mark the first three slots with their values, skip the
        // next three and grey out the bonus row.
        if (this.signStates[this.signStates.length - 1] == 1) {
            int parseColor = Color.parseColor("#d4d5da");
            this.bonusLabel.setTextColor(parseColor);
            this.bonusHintText.setText("（签到7天可获得大礼包）");
            this.bonusHintText.setTextColor(parseColor);
            this.bigGiftItem1.markReceived(1);
            this.bigGiftItem2.markReceived(1);
            this.bigGiftItem3.markReceived(1);
            this.giftImage1.setImageResource(R.drawable.renrennotify_taskcenter_recievepresent_item_inactiveicon);
            this.giftImage2.setImageResource(R.drawable.renrennotify_taskcenter_recievepresent_item_inactiveicon);
        }
        return this;
    }

    /**
     * Before show only the flag is stored and onCreate applies it; after show the button is
     * updated at once.
     */
    public final SignTaskDialog setClaimable(boolean claimable) {
        this.claimable = claimable;
        if (this.confirmButton != null) {
            this.confirmButton.setEnabled(claimable);
            if (claimable) {
                this.confirmButton.setTextColor(Color.parseColor("#282828"));
                this.confirmButton.setText("领取奖励");
            } else {
                this.confirmButton.setTextColor(Color.parseColor("#505050"));
                this.confirmButton.setText("今日已领");
            }
        }
        return this;
    }

    /**
     * The count also picks today's slot in onCreate, so set it before show for the loading mark to
     * land on the right slot.
     */
    public final SignTaskDialog setSignedDays(int i) {
        this.signedDays = i;
        if (this.daysSignedText != null) {
            this.daysSignedText.setText(Html.fromHtml("已签<font color='#ffffff'>" + this.signedDays + "</font>天"));
        }
        return this;
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_task_dialog);
        this.dayItems = new ArrayList<>();
        this.dayItem1 = (SignDialogItemView) findViewById(R.id.day_item_1);
        this.dayItem2 = (SignDialogItemView) findViewById(R.id.day_item_2);
        this.dayItem3 = (SignDialogItemView) findViewById(R.id.day_item_3);
        this.dayItem4 = (SignDialogItemView) findViewById(R.id.day_item_4);
        this.dayItem5 = (SignDialogItemView) findViewById(R.id.day_item_5);
        this.dayItem6 = (SignDialogItemView) findViewById(R.id.day_item_6);
        this.bigGiftItem1 = (SignDialogItemView) findViewById(R.id.gift_item_1);
        this.bigGiftItem2 = (SignDialogItemView) findViewById(R.id.gift_item_2);
        this.bigGiftItem3 = (SignDialogItemView) findViewById(R.id.gift_item_3);
        this.giftImage1 = (ImageView) findViewById(R.id.gift_image_1);
        this.giftImage2 = (ImageView) findViewById(R.id.gift_image_2);
        this.daysSignedText = (TextView) findViewById(R.id.sign_count_label);
        this.dayItems.add(this.dayItem1);
        this.dayItems.add(this.dayItem2);
        this.dayItems.add(this.dayItem3);
        this.dayItems.add(this.dayItem4);
        this.dayItems.add(this.dayItem5);
        this.dayItems.add(this.dayItem6);
        // Same slot choice as signToday; dayItems is already filled above, which this indexing
        // needs.
        if (this.claimable) {
            int i = this.signedDays % 7;
            SignDialogItemView startLoading;
            if (i < 6) {
                startLoading = this.dayItems.get(i);
            } else {
                this.bigGiftItem1.startLoading();
                this.bigGiftItem2.startLoading();
                startLoading = this.bigGiftItem3;
            }
            startLoading.startLoading();
        }
        findViewById(R.id.sign_close_icon).setOnClickListener(new SignTaskDialog$1(this));
        this.daysSignedText.setText(Html.fromHtml("已签<font color='#ffffff'>" + this.signedDays + "</font>天"));
        // Both bonus views must be found before refresh, which recolours them when the bonus is
        // taken. In that case the coloured hint set next is replaced by plain grey text.
        this.bonusLabel = (TextView) findViewById(R.id.seventh_day_label);
        this.bonusHintText = (TextView) findViewById(R.id.seventh_day_description);
        this.bonusHintText.setText(Html.fromHtml("（签到<font color='#7348ed'>7天</font>可获得<font color='#ff2f60'>大礼包</font>）"));
        refresh();
        this.confirmButton = (TextView) findViewById(R.id.confirm_button);
        // The listener is read only here, so setOnConfirmClickListener after show does not reach
        // the button.
        this.confirmButton.setOnClickListener(this.mOnClickListener);
        this.confirmButton.setEnabled(this.claimable);
        if (this.claimable) {
            this.confirmButton.setTextColor(Color.parseColor("#282828"));
            this.confirmButton.setText("领取奖励");
            return;
        }
        this.confirmButton.setTextColor(Color.parseColor("#505050"));
        this.confirmButton.setText("今日已领");
    }

    public final SignTaskDialog setOnConfirmClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }

    /**
     * Keeps the caller's array itself, so later changes to it show on the next refresh.
     */
    public final SignTaskDialog setSignStates(int[] iArr) {
        this.signStates = iArr;
        return this;
    }
}
