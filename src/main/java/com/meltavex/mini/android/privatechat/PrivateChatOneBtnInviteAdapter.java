/*
 * Binds rows of PrivateChatInvitedUserBean for the RecyclerView adapter base class, using the
 * private_chat_invited_user_item layout. convert() fills each row with the radio state, name, head
 * image, gender icon, consume level and VIP logo. A tap anywhere on the row toggles the bean's
 * selection and then notifies the optional listener. Selection is stored on the beans, not on
 * views, so it survives view recycling.
 */
package com.meltavex.mini.android.privatechat;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.gsonbean.PrivateChatInvitedUserBean;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;

import java.util.List;

public class PrivateChatOneBtnInviteAdapter extends BaseQuickAdapter {
    /**
     * May stay null; the click handlers check for null before calling it.
     */
    OnSelectedOneUserListener selectListener;
    private Drawable maleIcon;
    private Drawable femaleIcon;
    /**
     * Shared by every head image. The default head icon is both the placeholder and the failure
     * image, and images are requested at 100x100.
     */
    private LoadOptions imageLoadOptions;

    public PrivateChatOneBtnInviteAdapter(@Nullable List data) {
        super(R.layout.private_chat_invited_user_item, data);
        maleIcon = RenrenApplication.getContext().getResources().getDrawable(R.drawable.img_male_stroke);
        femaleIcon = RenrenApplication.getContext().getResources().getDrawable(R.drawable.img_female_stroke);
        imageLoadOptions = new LoadOptions();
        imageLoadOptions.stubImage = R.drawable.default_head_icon;
        imageLoadOptions.imageOnFail = R.drawable.default_head_icon;
        imageLoadOptions.setSize(100, 100);
    }

    /**
     * Does the same binding as convert() for an already-typed bean.
     */
    private void bindItemView(BaseViewHolder holder, final PrivateChatInvitedUserBean user){
        final PrivateChatInvitedUserBean bean = user;
        final RadioButton view = holder.getView(R.id.private_chat_invited_user_radiobt);
        // The checked state is reset from the bean on every bind, so a recycled row never shows
        // the previous user's choice.
        view.setChecked(bean.isSeleted());
        View layoutview = holder.getView(R.id.private_chat_invited_user_layout);
        layoutview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this bean is toggled; other beans keep their state.
                bean.setSeleted(!bean.isSeleted());
                view.setChecked(bean.isSeleted());
                if (PrivateChatOneBtnInviteAdapter.this.selectListener != null) {
                    PrivateChatOneBtnInviteAdapter.this.selectListener.onUserSelected();
                }
            }
        });
        holder.setText(R.id.private_chat_invited_user_name, bean.getNikename());
        CommonHeadImageView headImg = holder.getView(R.id.private_chat_invited_user_head_img);
        headImg.loadImage(bean.getHeadImgUrl(), imageLoadOptions, null);
        ImageView vip = holder.getView(R.id.private_chat_invited_user_gender_img);
        vip.setVisibility(View.VISIBLE);
        if (bean.getGender() == 1) {
            vip.setImageResource(R.drawable.img_male_stroke);
        } else if (bean.getGender() == 0) {
            vip.setImageResource(R.drawable.img_female_stroke);
        } else {
            vip.setVisibility(View.GONE);
        }
        TextView consumerLevel = holder.getView(R.id.private_chat_invited_user_level);
        ConsumeLevelModel userStarLevelInfoMessage = bean.getUserStarLevelInfoMessage();
        if (userStarLevelInfoMessage != null) {
            ProfileIconUtils.getInstance().setConsumeLevelDefault(userStarLevelInfoMessage, consumerLevel);
        }
        String vipLogoUrl = bean.getVipLogoUrl();
        AutoAttachRecyclingImageView vipLogo = holder.getView(R.id.private_chat_invited_user_vip_img);
        vipLogo.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(vipLogoUrl)) {
            vipLogo.setVisibility(View.VISIBLE);
            vipLogo.loadImage(vipLogoUrl);
        }
    }

    public final void setOnSelectedOneUserListener(OnSelectedOneUserListener listener) {
        this.selectListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a PrivateChatInvitedUserBean; any other type throws
        // ClassCastException here.
        final PrivateChatInvitedUserBean bean = (PrivateChatInvitedUserBean) item;
        final RadioButton view = helper.getView(R.id.private_chat_invited_user_radiobt);
        // The radio is set from the bean each time, because the holder may have shown another user
        // before.
        view.setChecked(bean.isSeleted());
        View layoutview = helper.getView(R.id.private_chat_invited_user_layout);
        layoutview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles this bean only, updates its radio, then calls the listener so the caller
                // can re-read the selection.
                bean.setSeleted(!bean.isSeleted());
                view.setChecked(bean.isSeleted());
                if (PrivateChatOneBtnInviteAdapter.this.selectListener != null) {
                    PrivateChatOneBtnInviteAdapter.this.selectListener.onUserSelected();
                }
            }
        });
        helper.setText(R.id.private_chat_invited_user_name, bean.getNikename());
        CommonHeadImageView headImg = helper.getView(R.id.private_chat_invited_user_head_img);
        headImg.loadImage(bean.getHeadImgUrl(), imageLoadOptions, null);
        ImageView vip = helper.getView(R.id.private_chat_invited_user_gender_img);
        // The icon is made visible first, so a row recycled from the hide branch shows again.
        // Gender 1 gets the male icon, 0 the female icon, and any other value hides it.
        vip.setVisibility(View.VISIBLE);
        if (bean.getGender() == 1) {
            vip.setImageResource(R.drawable.img_male_stroke);
        } else if (bean.getGender() == 0) {
            vip.setImageResource(R.drawable.img_female_stroke);
        } else {
            vip.setVisibility(View.GONE);
        }
        TextView consumerLevel = helper.getView(R.id.private_chat_invited_user_level);
        ConsumeLevelModel userStarLevelInfoMessage = bean.getUserStarLevelInfoMessage();
        // Without level data, level binding is skipped.
        if (userStarLevelInfoMessage != null) {
            ProfileIconUtils.getInstance().setConsumeLevelDefault(userStarLevelInfoMessage, consumerLevel);
        }
        String vipLogoUrl = bean.getVipLogoUrl();
        AutoAttachRecyclingImageView vipLogo = helper.getView(R.id.private_chat_invited_user_vip_img);
        // Hidden by default and shown only for a non-empty URL, so a recycled row does not keep a
        // previous user's logo.
        vipLogo.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(vipLogoUrl)) {
            vipLogo.setVisibility(View.VISIBLE);
            vipLogo.loadImage(vipLogoUrl);
        }
    }

    /**
     * Carries no arguments; the listener must inspect the beans to learn which users are selected.
     */
    interface OnSelectedOneUserListener {
        void onUserSelected();
    }
}
