/*
 * Drives a notice bar inflated from a ViewStub inside a given layout, through a single enum
 * instance whose setters return it for chaining. init finds and inflates the stub and caches its
 * close area, icon and title views; the setters then only record values. Because INSTANCE is
 * shared, every value set stays in place for the next caller until it is set again. One example is
 * the hidden icon and close area that restoreAfterPlayback leaves behind.
 */
package com.meltavex.mini.android.chat;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;

enum ChatContentFragment$NoticeLayoutMode {
    INSTANCE;

    private int backgroundResId;
    private ChatContentFragment$NoticeLayoutMode$onCloseCallBack callBack;
    private View closeLayout;
    private ImageView leftIcon;
    private int leftIconResId;
    private View noticeLayout;
    private View.OnClickListener onClickListener;
    private String title;
    private TextView titleTextView;
    private boolean isLeftIconShow = true;
    private boolean isCloseLayoutShow = true;
    private boolean isInit = false;

    public final ChatContentFragment$NoticeLayoutMode background(int backgroundResId) {
        this.backgroundResId = backgroundResId;
        return this;
    }

    /**
     * Only a click on the view with id 2131296966 hides the notice, and other ids are ignored.
     * Nothing happens before init has inflated the notice.
     */
    public final void dismiss(View view) {
        switch (view.getId()) {
            case 2131296966:
                if (this.noticeLayout != null) {
                    this.noticeLayout.setVisibility(View.GONE);
                }
                return;
            default:
                return;
        }
    }

    public final ChatContentFragment$NoticeLayoutMode init(View view) {
        this.isInit = true;
        View stub = view.findViewById(2131296941);
        // Inflation runs when nothing is cached or the found view is still a ViewStub. If nothing
        // is cached but that view is no longer a stub, the cast throws ClassCastException.
        if (this.noticeLayout == null || stub instanceof ViewStub) {
            this.noticeLayout = ((ViewStub) stub).inflate();
            this.closeLayout = this.noticeLayout.findViewById(2131296938);
            this.leftIcon = (ImageView) this.noticeLayout.findViewById(2131296939);
            this.titleTextView = (TextView) this.noticeLayout.findViewById(2131296940);
        }
        return this;
    }

    public final ChatContentFragment$NoticeLayoutMode isCloseLayoutShow(boolean isCloseLayoutShow) {
        this.isCloseLayoutShow = isCloseLayoutShow;
        return this;
    }

    public final ChatContentFragment$NoticeLayoutMode isLeftIconShow(boolean isLeftIconShow) {
        this.isLeftIconShow = isLeftIconShow;
        return this;
    }

    public final ChatContentFragment$NoticeLayoutMode leftIcon(int leftIconResId) {
        this.leftIconResId = leftIconResId;
        return this;
    }

    public final ChatContentFragment$NoticeLayoutMode setOnClose(ChatContentFragment$NoticeLayoutMode$onCloseCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public final void show(View view) {
    }

    public final ChatContentFragment$NoticeLayoutMode title(int resId, Object... formatArgs) {
        // Resources.getString formats the resource text with formatArgs; an unknown id throws
        // Resources.NotFoundException.
        return title(RenrenApplication.getContext().getResources().getString(resId, formatArgs));
    }

    public final ChatContentFragment$NoticeLayoutMode title(String title) {
        this.title = title;
        return this;
    }

    public final ChatContentFragment$NoticeLayoutMode titleOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }
}
