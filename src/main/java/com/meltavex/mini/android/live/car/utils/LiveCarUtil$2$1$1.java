/*
 * Dialog for a car fetched for the current user, showing its picture, name, description and
 * tokenCount as the price text. Its data comes from the carInfo of the LiveCarUtil$2$1 that built
 * it. Unlike the by-type dialog, the button branch checks the current top activity rather than a
 * view's context. Its button opens the car home page instead of buying guard.
 */
package com.meltavex.mini.android.live.car.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.android.utils.Variables;

class LiveCarUtil$2$1$1 extends Dialog {
    private LiveCarUtil$2$1 runnable;

    // the theme is fixed; i is not used
    LiveCarUtil$2$1$1(LiveCarUtil$2$1 showTask, Context context, int i) {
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
        contentView.findViewById(R.id.room_activity_live_close).setOnClickListener(new LiveCarUtil$2$1$1$1(this));
        // The button is hidden when the top activity is a LiveRecorderActivity; for any other
        // activity it is shown and bound to LiveCarUtil$2$1$1$2.
        if (Variables.getTopActivity() instanceof LiveRecorderActivity) {
            contentView.findViewById(R.id.open_guard).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.open_guard).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.open_guard).setOnClickListener(new LiveCarUtil$2$1$1$2(this));
        }
        activityCloseView.setVisibility(View.GONE);
        ((AutoAttachRecyclingImageView) contentView.findViewById(R.id.car_pic)).loadImage(this.runnable.carInfo.imageUrl);
        // Concatenating with an empty string turns tokenCount into its decimal text, so 120
        // becomes "120".
        priceView.setText("" + this.runnable.carInfo.tokenCount);
        descView.setText(this.runnable.carInfo.description);
        nameView.setText(this.runnable.carInfo.name);
    }
}
