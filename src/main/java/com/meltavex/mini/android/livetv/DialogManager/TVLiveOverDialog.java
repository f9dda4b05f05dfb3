package com.meltavex.mini.android.livetv.DialogManager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells the viewer that the live TV room has ended; its button (or the back key, see
 * TVDialogHelper) hands over to the room's TVLiveOverResponse.
 */
public class TVLiveOverDialog extends Dialog {
    private TVLiveOverDialog$TVLiveOverResponse overResponse;

    public TVLiveOverDialog(Context context, int theme, String name) {
        super(context, theme);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(padding / 2f);
        content.setBackgroundDrawable(background);

        TextView title = new TextView(context);
        title.setText("直播已结束");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(17);
        content.addView(title);

        // The room passes its cover url here; only a plain name is shown as text.
        if (name != null && name.length() > 0 && !name.startsWith("http")) {
            TextView nameView = new TextView(context);
            nameView.setText(name);
            nameView.setTextColor(Color.parseColor("#999999"));
            content.addView(nameView);
        }

        Button closeButton = new Button(context);
        closeButton.setText("离开");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (overResponse != null) {
                    overResponse.close();
                }
            }
        });
        content.addView(closeButton);
        setContentView(content);
    }

    public final void setOverResponse(TVLiveOverDialog$TVLiveOverResponse response) {
        this.overResponse = response;
    }
}
