/*
 * Binds a ViewStub-inflated wish panel in a live room to a DiyWishPresenter. The constructor
 * inflates the stub, finds the panel's views, wires the reject and accept buttons to the $1 and $2
 * listeners, and passes the room info to the presenter, which gets this object as its
 * DiyWishUIInterface. showWish fills the avatar, caption, content and star text from a DiyWish and
 * stores it in wish, which the button listeners then hand back to the presenter. show, dismiss and
 * isShowing only set or read the visibility of wishLayout.
 */
package com.meltavex.mini.android.live.operateActivity.christmas.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.live.operateActivity.christmas.model.DiyWish;
import com.meltavex.mini.android.live.operateActivity.christmas.model.DiyWishDataGet;
import com.meltavex.mini.android.live.operateActivity.christmas.presenter.DiyWishPresenter;
import com.meltavex.mini.android.utils.Methods;

/**
 * Title: DiyWishViewShowManager Description: 显示DIY许愿泡的各种类处理
 * 
 */

public class DiyWishViewShowManager implements DiyWishUIInterface {
    private View rootView;
    public LinearLayout wishLayout;// 根布局
    private RoundedImageView avatarView;// 头像
    private TextView wishText;// 许愿人
    private TextView primaryButton;// 拒绝
    private TextView secondaryButton;// 接受
    private TextView contentText;// 内容
    private TextView starValueText;// 星光值
    /**
     * Set by showWish and read by the button listeners at click time; it is null until the first
     * showWish, so a click before then passes null to the presenter.
     */
    DiyWish wish; // 当前显示许愿泡
    /**
     * Package-private so the $1 and $2 listeners can call rejectWish and acceptWish on it.
     */
    DiyWishPresenter presenter;
    private ViewStub wishStub;
    private Activity mActivity;

    public DiyWishViewShowManager(Activity activity, View rootView,
            LiveRoomInfo info) {
        this.rootView = rootView;
        presenter = new DiyWishPresenter(new DiyWishDataGet(), this);
        wishStub = (ViewStub) this.rootView.findViewById(R.id.live_room_gift_wish_strub);
        // The stub is inflated before the lookups below, which read views from the inflated
        // layout; a ViewStub can be inflated only once, because inflate removes it from its
        // parent.
        wishStub.inflate();
        wishLayout = (LinearLayout) this.rootView.findViewById(R.id.wish_layout);
        avatarView = (RoundedImageView) this.rootView.findViewById(R.id.wish_avatar_img);
        wishText = (TextView) this.rootView.findViewById(R.id.wish_text);
        primaryButton = (TextView) this.rootView.findViewById(R.id.wish_reject);
        secondaryButton = (TextView) this.rootView.findViewById(R.id.wish_accept);
        contentText = (TextView) this.rootView.findViewById(R.id.wish_title);
        starValueText = (TextView) this.rootView.findViewById(R.id.wish_valuable_text);
        // The primary button rejects and the secondary button accepts, and each listener filters
        // rapid clicks on its own.
        primaryButton.setOnClickListener(new DiyWishViewShowManager$1(this));
        secondaryButton.setOnClickListener(new DiyWishViewShowManager$2(this));
        this.presenter.setRoomInfo(info);
    }

    /**
     * Passes new room info to the presenter, the same call the constructor ends with.
     */
    private void requestWish(LiveRoomInfo info){
        this.presenter.setRoomInfo(info);
        return;
    }

    /**
     * Stores the wish and starts the avatar load, the same first steps that showWish takes.
     */
    private void bindWish(final DiyWish wish) {
        this.wish = wish;
        LoadOptions loadoption = new LoadOptions();
        loadoption.imageOnFail = R.drawable.common_default_head;
        avatarView.loadImage(wish.headUrl, loadoption, new DiyWishViewShowManager$3(this));
    }

    /**
     * Builds the caption as fromName followed by the fixed suffix and colors only the name;
     * fromName must be non-null because its length bounds the span.
     */
    private void showWishText(DiyWish wish){
        SpannableStringBuilder spanStr = new SpannableStringBuilder(wish.fromName + "许了一个愿望");
        ForegroundColorSpan fontBlue = new ForegroundColorSpan(Color.parseColor("#ffd600"));
        spanStr.setSpan(fontBlue, 0, wish.fromName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wishText.setText(spanStr);
    }

    private void showContent(DiyWish wish){
        contentText.setText(wish.content);
    }

    /**
     * Builds the same star caption as showWish: the number at 18sp followed by the label at 12sp.
     */
    private void showStarValue(DiyWish wish){
        SpannableStringBuilder spanStr = new SpannableStringBuilder(String.valueOf(wish.star));
        spanStr.setSpan(new AbsoluteSizeSpan(Methods.spToPx(18)), 0, String.valueOf(wish.star).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spanText = new SpannableString("星光值");
        spanText.setSpan(new AbsoluteSizeSpan(Methods.spToPx(12)), 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.append(spanText);
        starValueText.setText(spanStr);
    }

    /**
     * Repeats the constructor's stub inflation, view lookups and button wiring against rootView.
     */
    private void initView(){
        wishStub = (ViewStub) rootView.findViewById(R.id.live_room_gift_wish_strub);
        wishStub.inflate();
        wishLayout = (LinearLayout) rootView.findViewById(R.id.wish_layout);
        avatarView = (RoundedImageView) rootView.findViewById(R.id.wish_avatar_img);
        wishText = (TextView) rootView.findViewById(R.id.wish_text);
        primaryButton = (TextView) rootView.findViewById(R.id.wish_reject);
        secondaryButton = (TextView) rootView.findViewById(R.id.wish_accept);
        contentText = (TextView) rootView.findViewById(R.id.wish_title);
        starValueText = (TextView) rootView.findViewById(R.id.wish_valuable_text);
        primaryButton.setOnClickListener(new DiyWishViewShowManager$1(this));
        secondaryButton.setOnClickListener(new DiyWishViewShowManager$2(this));
    }

    /**
     * Delegates to presenter.loadWishes; this class does no loading itself.
     */
    public final void refreshWish(){
        presenter.loadWishes();

    }


    // --------------------------------------
    // DiyWishUIInterface

    @Override
    public final void showWish(final DiyWish wish) {
        // The wish is stored first so the reject and accept buttons act on the wish now on screen;
        // the avatar load then shows the default head through $3 until the fetched drawable
        // arrives.
        this.wish = wish;
        LoadOptions loadoption = new LoadOptions();
        loadoption.imageOnFail = R.drawable.common_default_head;
        avatarView.loadImage(wish.headUrl, loadoption, new DiyWishViewShowManager$3(this));
        //show wishText
        SpannableStringBuilder spanStr = new SpannableStringBuilder(wish.fromName + "许了一个愿望");
        // Only the first fromName.length() characters get the color span. For example, fromName
        // "Ann" colors indices 0 to 3 and leaves the suffix plain, and a null fromName fails at
        // the length call.
        ForegroundColorSpan fontBlue = new ForegroundColorSpan(Color.parseColor("#ffd600"));
        spanStr.setSpan(fontBlue, 0, wish.fromName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wishText.setText(spanStr);
        contentText.setText(wish.content);
        //show starValueText
        SpannableStringBuilder style = new SpannableStringBuilder(String.valueOf(wish.star));
        // The 18sp span covers just the digits; for example, star 520 sizes "520". Because the
        // span is EXCLUSIVE_EXCLUSIVE, it does not grow over the 12sp label appended after it.
        style.setSpan(new AbsoluteSizeSpan(Methods.spToPx(18)), 0, String.valueOf(wish.star).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spanText = new SpannableString("星光值");
        spanText.setSpan(new AbsoluteSizeSpan(Methods.spToPx(12)), 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append(spanText);
        starValueText.setText(style);
    }

    @Override
    public final void dismiss() {
        // GONE also frees the panel's layout space, and isShowing reports false afterwards.
        wishLayout.setVisibility(View.GONE);
    }

    @Override
    public final boolean isShowing() {
        // Only VISIBLE counts as showing, so INVISIBLE and GONE both return false.
        return wishLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public final void show() {
        // Changes visibility only, so the panel shows whatever showWish last set.
        wishLayout.setVisibility(View.VISIBLE);
    }

}
