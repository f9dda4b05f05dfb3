/*
 * Dialog that shows one car's picture, name and description, taken from the LiveCarInfo held by
 * the runnable that created it. onCreate inflates the car layout, hides the price fields and the
 * activity-close view, and makes the close view dismiss the dialog. The open-guard button is
 * hidden when the runnable's view belongs to a LiveRecorderActivity. Otherwise the button is shown
 * and bound to buying guard for the current room's player.
 */
package com.meltavex.mini.android.live.car.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;

class LiveCarUtil$1$1$1 extends Dialog {
    private LiveCarUtil$1$1 runnable;

    // the theme is fixed; i is not used
    LiveCarUtil$1$1$1(LiveCarUtil$1$1 showTask, Context context, int i) {
        super(context, R.style.my_system_dialog);
        this.runnable = showTask;
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.live_room_send_car_layout_activityview, null);
        setContentView(contentView);
        View activityCloseView = contentView.findViewById(R.id.answer_activity_close);
        TextView nameView = (TextView) contentView.findViewById(R.id.car_name);
        TextView priceView = (TextView) contentView.findViewById(R.id.car_price);
        TextView descView = (TextView) contentView.findViewById(R.id.car_desc);
        Button button = (Button) contentView.findViewById(R.id.open_guard);
        button.setText("开通守护");
        contentView.findViewById(R.id.room_activity_live_close).setOnClickListener(new LiveCarUtil$1$1$1$1(this));
        // The branch depends on the view's context. Any context that is not a LiveRecorderActivity
        // is cast to LiveVideoActivity, and its current fragment to BaseLiveRoomFragment, so
        // another context type throws ClassCastException.
        if (this.runnable.listener.view.getContext() instanceof LiveRecorderActivity) {
            button.setVisibility(View.GONE);
        } else {
            // The player id is read once here, so the button keeps this id for as long as the
            // dialog lives.
            long j = ((BaseLiveRoomFragment) ((LiveVideoActivity) this.runnable.listener.view.getContext()).getCurrentFragment()).roomInfo.playerId;
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new LiveCarUtil$1$1$1$2(this, j));
        }
        activityCloseView.setVisibility(View.GONE);
        ((AutoAttachRecyclingImageView) contentView.findViewById(R.id.car_pic)).loadImage(this.runnable.carInfo.imageUrl);
        priceView.setVisibility(View.GONE);
        contentView.findViewById(R.id.car_desc_price).setVisibility(View.GONE);
        descView.setText(this.runnable.carInfo.description);
        nameView.setText(this.runnable.carInfo.name);
    }
}
