package com.meltavex.mini.android.videochat.flashSession;

import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.chat.view.ChatGroupHeadView;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;

public class FlashSessionHolder {
    private GeneralHolder generalHolder;
    public ChatGroupHeadView groupHeadView;
    public AutoAttachRecyclingImageView pictureView;
    public TextView nameView;
    public TextView subtitleView;
    public TextView timeView;
    public TextView badgeView;
    public TextView noteView;
    public FrameLayout itemContainer;

    public FlashSessionHolder(GeneralHolder generalHolder) {
        int i = (Variables.screenWidthForPortrait - DisplayUtil.dipToPx(27.0f)) / 3;
        this.groupHeadView = (ChatGroupHeadView) generalHolder.getView(2131297974);
        this.pictureView = (AutoAttachRecyclingImageView) generalHolder.getView(2131298001);
        this.nameView = (TextView) generalHolder.getView(2131298007);
        this.subtitleView = (TextView) generalHolder.getView(2131298009);
        this.timeView = (TextView) generalHolder.getView(2131297982);
        this.badgeView = (TextView) generalHolder.getView(2131297983);
        this.noteView = (TextView) generalHolder.getView(2131298033);
        this.itemContainer = (FrameLayout) generalHolder.getView(2131298002);
        this.itemContainer.setLayoutParams(new AbsListView.LayoutParams(i, (i * 5) / 4));
    }
}
