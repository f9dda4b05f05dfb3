/*
 * Lazily created singleton holding one full-screen PopupWindow built from the
 * chat_secret_popupwindow layout, plus its image view and hint text view, for callers to fill and
 * show. The views are inflated once in the constructor, using the application context's inflater.
 * release() drops every reference and clears the singleton, so the next getInstance() inflates a
 * fresh set.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

public class SecretPopView {
    private static final String TAG = "SecretPopView";
    private static SecretPopView instance;
    private PopupWindow popupWindow;
    private View contentView = null;
    private ImageView imageView = null;
    private TextView textView = null;
    private LayoutInflater mInflater = (LayoutInflater) RenrenApplication.getContext().getSystemService("layout_inflater");

    public static synchronized SecretPopView getInstance() {
        SecretPopView secretPopView;
        synchronized (SecretPopView.class) {
            if (instance == null) {
                instance = new SecretPopView();
            }
            secretPopView = instance;
        }
        return secretPopView;
    }

    public SecretPopView() {
        this.contentView = this.mInflater.inflate(R.layout.chat_secret_popupwindow, null);
        this.imageView = (ImageView) this.contentView.findViewById(R.id.alpha_iv);
        this.textView = (TextView) this.contentView.findViewById(R.id.secret_message_hint);
        // A width and height of -1 equal LayoutParams.MATCH_PARENT, so the popup fills the whole
        // window.
        this.popupWindow = new PopupWindow(this.contentView, -1, -1);
    }

    public final ImageView getImageView() {
        return this.imageView;
    }

    public final TextView getTextView() {
        return this.textView;
    }

    public final PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    /**
     * After release, the getters on this old instance return null. Callers must call getInstance()
     * again to get usable views.
     */
    public final void release() {
        this.popupWindow = null;
        this.imageView = null;
        this.textView = null;
        this.contentView = null;
        instance = null;
    }
}
