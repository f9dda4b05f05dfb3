package com.meltavex.mini.android.reward.rewardKeyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;

/**
 * The digit keyboard of the payment password screens. It fills the view R.id.keyboard_view of
 * the activity or content view with four rows of keys (1-9, clear, 0, delete) and reports the
 * keys to the listener set with setOnkeyboardClickListener. The listener is static: the screen
 * shown last receives the keys.
 */
public class KeyboardUtil {
    private static final String KEY_CLEAR = "清空";
    private static final String KEY_DELETE = "删除";
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", KEY_CLEAR, "0", KEY_DELETE};

    private static KeyboardUtil$OnkeyboardClickListener sListener;

    private final Context mContext;
    private final View mKeyboardView;

    public KeyboardUtil(Activity activity, Context context) {
        this(activity.getWindow().getDecorView(), context);
    }

    public KeyboardUtil(View root, Context context) {
        this.mContext = context;
        this.mKeyboardView = root == null ? null : root.findViewById(R.id.keyboard_view);
    }

    public static void setOnkeyboardClickListener(KeyboardUtil$OnkeyboardClickListener listener) {
        sListener = listener;
    }

    /**
     * Puts the keys into the keyboard view once; later calls, from this or another KeyboardUtil on
     * the same view, do nothing.
     */
    public void initKeyboard() {
        if (!(mKeyboardView instanceof ViewGroup) || ((ViewGroup) mKeyboardView).getChildCount() > 0) {
            return;
        }
        ViewGroup group = (ViewGroup) mKeyboardView;
        LinearLayout rows = new LinearLayout(mContext);
        rows.setOrientation(LinearLayout.VERTICAL);
        int keyHeight = (int) (54 * mContext.getResources().getDisplayMetrics().density);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(mContext);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < 3; column++) {
                line.addView(createKey(KEYS[row * 3 + column]),
                        new LinearLayout.LayoutParams(0, keyHeight, 1.0f));
            }
            rows.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        group.addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View createKey(final String key) {
        Button button = new Button(mContext);
        button.setText(key);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.BLACK);
        button.setTextSize(20);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil$OnkeyboardClickListener listener = sListener;
                if (listener == null) {
                    return;
                }
                if (KEY_CLEAR.equals(key)) {
                    listener.onClearClick();
                } else if (KEY_DELETE.equals(key)) {
                    listener.onDeleteClick();
                } else {
                    listener.onNumberClick(key);
                }
            }
        });
        return button;
    }

    public void showKeyboard() {
        initKeyboard();
        if (mKeyboardView != null) {
            mKeyboardView.setVisibility(View.VISIBLE);
        }
    }

    public void hideKeyboard() {
        if (mKeyboardView != null) {
            mKeyboardView.setVisibility(View.GONE);
        }
    }

    public boolean isKeyboardShowing() {
        return mKeyboardView != null && mKeyboardView.getVisibility() == View.VISIBLE;
    }
}
