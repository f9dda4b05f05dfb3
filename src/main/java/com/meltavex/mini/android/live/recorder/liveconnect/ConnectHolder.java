/*
 * Binds one live-connect entry to a row's avatar, name and status views. bind picks the name and
 * avatar fields by item.isPlayer, then updateStatus chooses the status text, text color and
 * background from item.ownerId and sets whether the action view takes clicks.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.ui.base.BaseActivity;

public class ConnectHolder {
    public RoundedImageView avatarView;
    private TextView nameView;
    public FrameLayout actionView;
    private TextView statusView;
    private BaseActivity activity;

    public ConnectHolder(BaseActivity activity, View rootView) {
        this.activity = activity;
        avatarView = (RoundedImageView) rootView.findViewById(R.id.connect_head_image);
        nameView = (TextView) rootView.findViewById(R.id.connect_name);
        actionView = (FrameLayout) rootView.findViewById(R.id.connect_request_btn);
        statusView = (TextView) rootView.findViewById(R.id.connect_status);
    }

    /**
     * textColor is a color resource id resolved through the activity's resources; bgID is a
     * background resource id.
     */
    private void setStatus(String text, int textColor, int bgID) {
        statusView.setText(text);
        statusView.setTextColor(activity.getResources().getColor(textColor));
        statusView.setBackgroundResource(bgID);
    }

    private void updateStatus(LiveConnectItem item) {

        // The cast keeps the long's low 32 bits. Only 1 leaves the action clickable, while 2, 3
        // and 5 disable it. Any other value changes nothing, so a reused row keeps its previous
        // status and clickability.
        switch ((int)item.ownerId) {
            case 1:
                // For value 1, player and non-player entries get different text, color and
                // background, and both stay clickable.
                if (item.isPlayer) {
                    setStatus(activity.getString(2131756224), 2131099678, 2131232080);
                    actionView.setClickable(true);
                } else {
                    setStatus(activity.getString(2131756177), 2131100230, 2131232217);
                    actionView.setClickable(true);
                }
                break;

            case 2:
                setStatus(activity.getString(2131756222), 2131099678, 2131232216);
                actionView.setClickable(false);
                break;

            case 5:
                //offLine
                setStatus(activity.getString(2131756180), 2131099678, 2131232216);
                actionView.setClickable(false);
                break;

            case 3:
                setStatus(activity.getString(2131756191), 2131099678, 2131232216);
                actionView.setClickable(false);
                break;

        }
    }

    public final void bind(LiveConnectItem item) {

        // Player entries take the name text from headImageUrl and the image from avatarUrl; others
        // use name and url.
        if (item.isPlayer) {
            nameView.setText(item.headImageUrl);
            avatarView.loadImage(item.avatarUrl);
        } else {
            nameView.setText(item.name);
            avatarView.loadImage(item.url);
        }

        // 更新状态
        updateStatus(item);
    }
}
