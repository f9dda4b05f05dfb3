/*
 * Floating panel with two buttons and a size label that a caller adds to the window manager using
 * the parameters from getWindowParams. Both buttons start CrashHandlerService and differ only in
 * the intent flag value they set, and setSizeText formats a byte count for the label. Whether the
 * panel is shown is tracked only by the flag the caller sets through setHasAddToWindow.
 */
package com.meltavex.mini.android.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.CrashHandlerService;

public class CrashHandlerPopupWindow extends LinearLayout {
    Context mContext;
    private boolean hasAddedToWindow;
    private View contentView;
    private TextView primaryButton;
    private TextView secondaryButton;
    private TextView sizeText;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;

    public CrashHandlerPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        this.mContext.getSystemService("window");
        this.contentView = LayoutInflater.from(this.mContext).inflate(R.layout.crash_handle_popup_button_pannel, null);
        this.primaryButton = (TextView) this.contentView.findViewById(R.id.crash_handler_button_primary);
        this.primaryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CrashHandlerPopupWindow.this.mContext, CrashHandlerService.class);
                // 3 combines the read (1) and write (2) URI grant flags; the secondary button
                // sends write alone (2).
                intent.setFlags(3);
                CrashHandlerPopupWindow.this.mContext.startService(intent);
            }
        });
        this.secondaryButton = (TextView) this.contentView.findViewById(R.id.crash_handler_button_secondary);
        this.secondaryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CrashHandlerPopupWindow.this.mContext, CrashHandlerService.class);
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                CrashHandlerPopupWindow.this.mContext.startService(intent);
            }
        });
        this.sizeText = (TextView) this.contentView.findViewById(R.id.crash_handler_size);
        addView(this.contentView);
    }

    public final WindowManager.LayoutParams getWindowParams(int i, int i2) {
        initView();
        // Both coordinates must be positive to move the panel; otherwise the previous position, or
        // 0,0 at first, stays.
        if (i > 0 && i2 > 0) {
            this.mLayoutParams.x = i;
            this.mLayoutParams.y = i2;
        }
        return this.mLayoutParams;
    }

    public final void initView() {
        // Built once and then reused, so coordinates set earlier carry over to later calls.
        if (this.mLayoutParams == null) {
            this.mLayoutParams = new WindowManager.LayoutParams();
            // Top-left gravity (51 is TOP 48 | LEFT 3), RGBA_8888 format, not focusable (8),
            // system alert window type (2003) and wrap-content size (-2).
            this.mLayoutParams.gravity = 51;
            this.mLayoutParams.format = 1;
            WindowManager.LayoutParams layoutParams = this.mLayoutParams;
            layoutParams.flags = 8 | layoutParams.flags;
            this.mLayoutParams.type = 2003;
            this.mLayoutParams.width = -2;
            this.mLayoutParams.height = -2;
            this.mLayoutParams.alpha = 1.0f;
        }
    }

    public void setHasAddToWindow(boolean hasAddedToWindow) {
        this.hasAddedToWindow = hasAddedToWindow;
    }

    public final void setSizeText(long j) {
        float f = ((float) j) / 1024.0f;
        // Above 100 KB it shows megabytes cut, not rounded, to two decimals: 5000000 bytes is
        // about 4882.8 KB, then 4.768 MB, shown as "4.76MB"; 51200 bytes shows "50KB".
        if (f > 100.0f) {
            this.sizeText.setText((((long) ((f / 1024.0f) * 100.0f)) / 100.0f) + "MB");
            return;
        }
        this.sizeText.setText(((int) f) + "KB");
    }

    public final boolean isAddedToWindow() {
        return this.hasAddedToWindow;
    }
}
