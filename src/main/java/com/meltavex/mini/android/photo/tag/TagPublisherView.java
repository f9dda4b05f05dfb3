/*
 * Implements a bottom bar for typing a photo tag, made of an input field, a red overflow counter
 * and a send button. onFinishInflate looks up the child views, attaches the listeners and fetches
 * the input method manager, so every other method depends on it having run first. As the user
 * types, the send button is enabled or disabled and the counter appears once the effective length
 * passes the static limit. Touching the field brings up the keyboard unless
 * setSoftInputStatus(true) has turned that off. Sending passes the text to the listener and then
 * clears the field.
 */
package com.meltavex.mini.android.photo.tag;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.miniPublisher.SelectionEditText;
import com.meltavex.mini.android.publisher.PublisherEditText;
import com.meltavex.mini.android.utils.Methods;

public class TagPublisherView extends LinearLayout implements
        View.OnClickListener {

    private static final String TAG = "TagPublisherView";

    /**
     * Shared limit of 15. updateSendButton checks it against the raw character count, while the
     * text watchers check it against PublisherEditText.countEffectiveLength.
     */
    private static int maxLength = 15;
    private LinearLayout editLayout;
    SelectionEditText contentEditText;
    TextView wordCountView;
    Button sendButton;
    private InputMethodManager inputMethodManager;
    /**
     * When true, only showSoftInput is blocked; hideSoftInput2 still hides the keyboard.
     */
    private boolean softInputDisabled = false;
    /**
     * A value of 0 means the view has not been measured yet (see getContentHeight).
     */
    private float cachedHeight = 0.0f;
    private Context mContext;
    private String mContent;
    private TagPublisherListener publisherListener;

    /**
     * Receives the field's full text when the send button is tapped with non-empty input.
     */
    public interface TagPublisherListener {
        void onPublish(String tag);
    }

    public TagPublisherView(Context context) {
        super(context);
    }

    public TagPublisherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public TagPublisherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing while disabled or before onFinishInflate has set inputMethodManager.
     * toggleSoftInput flips the keyboard's current state rather than forcing it to show.
     */
    final void showSoftInput() {
        if (!softInputDisabled && inputMethodManager != null) {
            Methods.logInfo(TAG, "showSoftInput");
            inputMethodManager.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Runs the same steps as showEditor: tag hint, caret at 0, focus, visible bar, then the
     * keyboard.
     */
    private void showEditorLayout() {
        contentEditText.setHint(RenrenApplication.getContext().getString(
                R.string.tag_edittext_hint));
        contentEditText.setSelection(0);
        contentEditText.requestFocus();
        editLayout.setVisibility(View.VISIBLE);
        showSoftInput();
    }

    private void hideEditorLayout() {
        editLayout.setVisibility(View.GONE);
        hideSoftInput2();
    }

    /**
     * Looks up the children and attaches the send click, keyboard-on-touch and counter listeners,
     * like onFinishInflate. It does not fetch inputMethodManager, so showSoftInput stays a no-op
     * if only this runs.
     */
    private void initView() {
        editLayout = (LinearLayout) findViewById(R.id.publisher_edit_text_bar);
        contentEditText = (SelectionEditText) findViewById(R.id.publisher_text_edit_text);
        wordCountView = (TextView) findViewById(R.id.publisher_word_count);
        sendButton = (Button) findViewById(R.id.publisher_send_button);
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(this);
        contentEditText.setHint(RenrenApplication.getContext().getString(
                R.string.common_publisher_input));
        contentEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!contentEditText.hasFocus()) {
                        contentEditText.requestFocus();
                    }
                    showSoftInput();
                }
                // Returning false leaves the touch unconsumed, so the field still places the
                // cursor as usual.
                return false;
            }
        });
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                updateSendButton(s);
                int currentLeft = 0;
                int length = PublisherEditText.countEffectiveLength(s);
                // Worked example: with 18 effective characters, currentLeft is 15 - 18 = -3, and
                // "-3" is shown in red.
                currentLeft = maxLength - length;
                if (currentLeft < 0) {
                    // While the counter is visible the field is capped at 2 lines; otherwise it
                    // gets 3.
                    contentEditText.setMaxLines(2);
                    wordCountView.setVisibility(View.VISIBLE);
                    wordCountView.setText(String.valueOf(currentLeft));
                    wordCountView.setTextColor(Color.RED);
                } else {
                    contentEditText.setMaxLines(3);
                    wordCountView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // 非空、非空白且不超过 maxLength 时才允许发送
    private void updateSendButton(CharSequence content) {
        // Stays false for empty or blank input. For example "abc" enables the button, "   " does
        // not, and 16 raw characters do not either.
        boolean sendEnabled = false;

        if (!TextUtils.isEmpty(content) && !Methods.isBlankText(content)) {
            sendEnabled = TextUtils.isEmpty(content) || content.length() <= maxLength;
        }

        sendButton.setEnabled(sendEnabled);
    }

    /**
     * Returns true under the same rule as updateSendButton: the text is non-empty, not blank, and
     * at most maxLength raw characters.
     */
    private static boolean isValidContent(CharSequence cs) {

        boolean length = false;
        boolean isValidLength = false;
        if (!TextUtils.isEmpty(cs) && !Methods.isBlankText(cs)) {
            length = true;
        }

        if (TextUtils.isEmpty(cs) || cs.length() <= TagPublisherView.maxLength) {
            isValidLength = true;
        }

        if (length && isValidLength) {
            return true;
        }
        return false;
    };

    /**
     * Hides the keyboard using the input field's window token; inputMethodManager must already be
     * set by onFinishInflate.
     */
    public final void hideSoftInput2() {
        Methods.logInfo(TAG, "hideSoftInput()");
        inputMethodManager.hideSoftInputFromWindow(
                contentEditText.getWindowToken(), 0);
    }

    /**
     * Opens the bar for tag entry by swapping in the tag hint, putting the caret at 0, focusing
     * the field and then showing the keyboard.
     */
    public final void showEditor() {
        contentEditText.setHint(RenrenApplication.getContext().getString(
                R.string.tag_edittext_hint));
        contentEditText.setSelection(0);
        contentEditText.requestFocus();
        editLayout.setVisibility(View.VISIBLE);
        showSoftInput();
    }

    public final void hideEditor() {
        editLayout.setVisibility(View.GONE);
        hideSoftInput2();
    }

    /**
     * Clears the text, which makes the text watcher disable the send button, and re-enables the
     * field with the tag hint.
     */
    public final void resetEditor() {
        contentEditText.setText("");
        contentEditText.setEnabled(true);
        contentEditText.setHint(RenrenApplication.getContext().getString(
                R.string.tag_edittext_hint));
    }

    public final float getContentHeight() {
        // Measures with UNSPECIFIED in both directions to get the natural height. If that height
        // is 0, it is measured again on the next call.
        if (cachedHeight == 0) {
            this.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            cachedHeight = this.getMeasuredHeight();
        }
        return cachedHeight;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A null event is reported as not handled.
        if (ev == null) {
            return false;
        } else {
            Rect unReplyViewRect = new Rect();
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            this.contentEditText.getGlobalVisibleRect(unReplyViewRect);
            // The keyboard is prompted only on ACTION_UP inside the input field's visible global
            // rectangle. Every event, including this one, still goes through the normal dispatch.
            if (contentEditText.getVisibility() == View.VISIBLE
                    && unReplyViewRect.contains(x, y)
                    && ev.getAction() == MotionEvent.ACTION_UP) {
                // After a 100 ms delay, once this event has been dispatched, the keyboard is shown
                // and focus is requested again if the field is still visible.
                contentEditText.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showSoftInput();
                        if (contentEditText.getVisibility() == View.VISIBLE) {
                            contentEditText.requestFocus();
                        }
                    }
                }, 100);
                return super.dispatchTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        switch (resId) {
            case R.id.publisher_send_button:
                // Empty text is ignored. The keyboard is hidden before the listener runs, and
                // setText("") afterwards triggers the watcher, which disables the send button
                // again.
                if (!TextUtils.isEmpty(contentEditText.getText())) {
                    hideSoftInput2();
                    if (publisherListener != null) {
                        publisherListener.onPublish(contentEditText.getText()
                                .toString());
                    }
                    contentEditText.setText("");
                    contentEditText.setEnabled(true);
                    contentEditText.setHint(RenrenApplication.getContext()
                            .getString(R.string.tag_edittext_hint));
                }
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview, all wiring is skipped and the fields stay null.
        if (isInEditMode()) {
            return;
        }
        Context context = this.getContext();
        editLayout = (LinearLayout) findViewById(R.id.publisher_edit_text_bar);
        contentEditText = (SelectionEditText) findViewById(R.id.publisher_text_edit_text);
        wordCountView = (TextView) findViewById(R.id.publisher_word_count);
        sendButton = (Button) findViewById(R.id.publisher_send_button);
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(this);
        contentEditText.setHint(RenrenApplication.getContext().getString(
                R.string.common_publisher_input));
        contentEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!contentEditText.hasFocus()) {
                        contentEditText.requestFocus();
                    }
                    showSoftInput();
                }
                return false;
            }
        });
        contentEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                updateSendButton(s);
                // Example: 20 effective characters exceed 15, so the counter shows 15 - 20 = -5
                // and the field drops to 2 lines.
                if (PublisherEditText.countEffectiveLength(s) > TagPublisherView.maxLength) {
                    contentEditText.setMaxLines(2);
                    wordCountView.setVisibility(View.VISIBLE);
                    wordCountView.setText(String.valueOf(TagPublisherView.maxLength
                            - PublisherEditText.countEffectiveLength(s)));
                    wordCountView.setTextColor(Color.RED);
                } else {
                    contentEditText.setMaxLines(3);
                    wordCountView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Until this line runs, showSoftInput does nothing.
        inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void setPublisherListener(TagPublisherListener listener) {
        publisherListener = listener;
    }

    /**
     * Pass true to stop touches and showEditor from raising the keyboard.
     */
    public void setSoftInputStatus(boolean status) {
        softInputDisabled = status;
    };

}
