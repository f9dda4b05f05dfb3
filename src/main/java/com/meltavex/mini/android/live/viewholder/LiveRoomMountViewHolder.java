/*
 * Binds one mount entry in a live room list: a mount image, its name, an avatar, a user name, and
 * an action button whose look depends on the entry's state. The constructor inflates the item
 * layout for BaseViewHolder, initView caches the child views, and bindData casts its argument to
 * LiveRoomMountBean and fills those views. bindMount does the same binding from a typed argument.
 */
package com.meltavex.mini.android.live.viewholder;

import android.graphics.Color;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.base.BaseViewHolder;
import com.meltavex.mini.android.live.bean.LiveRoomMountBean;
import com.meltavex.mini.android.utils.AppUtils;

public class LiveRoomMountViewHolder extends BaseViewHolder
{
    private TextView actionButton;
    private RoundedImageView avatarView;
    private AutoAttachRecyclingImageView mountImage;
    private TextView mountNameView;
    private TextView userNameView;
    
    public LiveRoomMountViewHolder() {
        super(AppUtils.inflateView(R.layout.live_room_mount_item));
    }
    
    private void bindMount(final LiveRoomMountBean liveRoomMountBean) {
        this.mountImage.loadImage(liveRoomMountBean.mountDesc);
        this.mountNameView.setText((CharSequence)liveRoomMountBean.mountName);
        this.avatarView.loadImage(liveRoomMountBean.mountId);
        this.userNameView.setText((CharSequence)liveRoomMountBean.userName);
        // The button uses the same three-way styling as bindData.
        if (liveRoomMountBean.level == 1) {
            if (!liveRoomMountBean.isVisible) {
                this.actionButton.setBackgroundResource(R.drawable.live_room_get_mount_bg);
                this.actionButton.setTextColor(Color.parseColor("#282828"));
                this.actionButton.setText((CharSequence)"\u6211\u4e5f\u60f3\u8981");
                return;
            }
            this.actionButton.setBackgroundResource(R.drawable.background_shape);
            this.actionButton.setTextColor(Color.parseColor("#ffffff"));
            this.actionButton.setText((CharSequence)"\u7eed\u8d39");
        }
        else {
            this.actionButton.setBackgroundResource(R.drawable.background_shape);
            this.actionButton.setTextColor(Color.parseColor("#ffffff"));
            this.actionButton.setText(liveRoomMountBean.senderIcon);
        }
    }
    
    @Override
    protected final void initView() {
        // bindData reads these fields without null checks, so they must be set before it runs.
        this.mountImage = (AutoAttachRecyclingImageView)this.findViewById(R.id.iv_mount_bg);
        this.mountNameView = (TextView)this.findViewById(R.id.tv_mount_name);
        this.avatarView = (RoundedImageView)this.findViewById(R.id.iv_avatar);
        this.userNameView = (TextView)this.findViewById(R.id.tv_user_name);
        this.actionButton = (TextView)this.findViewById(R.id.tv_anchor_option);
    }
    
    @Override
    protected final void bindData(final Object o) {
        // Any other argument type throws ClassCastException here.
        final LiveRoomMountBean liveRoomMountBean = (LiveRoomMountBean)o;
        // The mount image comes from mountDesc and the avatar from mountId, as the fields stand.
        this.mountImage.loadImage(liveRoomMountBean.mountDesc);
        this.mountNameView.setText((CharSequence)liveRoomMountBean.mountName);
        this.avatarView.loadImage(liveRoomMountBean.mountId);
        this.userNameView.setText((CharSequence)liveRoomMountBean.userName);
        // At level 1 the button depends on isVisible. Not visible gives the get-mount background,
        // dark text and one fixed label; visible gives the plain shape, white text and a different
        // fixed label. Any other level uses the plain shape, white text and senderIcon as the
        // label.
        if (liveRoomMountBean.level == 1) {
            if (!liveRoomMountBean.isVisible) {
                this.actionButton.setBackgroundResource(R.drawable.live_room_get_mount_bg);
                this.actionButton.setTextColor(Color.parseColor("#282828"));
                this.actionButton.setText((CharSequence)"\u6211\u4e5f\u60f3\u8981");
                // Returns early so the visible-case styling below does not overwrite this one.
                return;
            }
            this.actionButton.setBackgroundResource(R.drawable.background_shape);
            this.actionButton.setTextColor(Color.parseColor("#ffffff"));
            this.actionButton.setText((CharSequence)"\u7eed\u8d39");
        }
        else {
            this.actionButton.setBackgroundResource(R.drawable.background_shape);
            this.actionButton.setTextColor(Color.parseColor("#ffffff"));
            this.actionButton.setText(liveRoomMountBean.senderIcon);
        }
    }
}
