/*
 * Lists the states of the answer overlay's revive/claim button. Each state bundles a toast text, a
 * left icon drawable and a background drawable, which are read through the three getters.
 */
package com.meltavex.mini.android.livetv.question;

import com.meltavex.mini.android.R;

/**
 * 不同状态下，问答浮层：“复活/领奖”类按钮的类型枚举enum
 */
public enum QuestionButtonType {
    ALIVE("已复活!", R.drawable.livetv_btn_icon_alive,
            R.drawable.livetv_alive_btn_bg),
    TIMEOUT("时间到!", R.drawable.livetv_btn_icon_timeout,
            R.drawable.livetv_btn_bg5),
    ANSWER_RIGHT("答对啦!", R.drawable.livetv_btn_icon_answerright,
            R.drawable.livetv_alive_btn_bg),
    ANSWER_WRONG("答错啦!", R.drawable.livetv_btn_icon_answerwrong,
            R.drawable.livetv_btn_bg5),
    ANSWER_TIME("公布答案!", R.drawable.livetv_btn_icon_answertime,
            R.drawable.livetv_alive_btn_bg),
    ANSWER_VIEWER("只能观看哦", R.drawable.livetv_btn_icon_answerviewer,
            R.drawable.livetv_alive_btn_bg2),
    /**
     * Both resource ids are 0 for this state, so getSrcID and getBgSrcId return 0 rather than a
     * drawable.
     */
    ANSWERING("答题过程", 0, 0);

    private int backgroundSrcId;
    private int leftDrawableSrcId;
    private String toastText;

    private QuestionButtonType(String toastText, int drawable, int bg) {
        this.toastText = toastText;
        this.leftDrawableSrcId = drawable;
        this.backgroundSrcId = bg;
    }

    public final int getBgSrcId() {
        return backgroundSrcId;
    }

    /**
     * Returns the left icon resource, the second constructor argument.
     */
    public final int getSrcID() {
        return leftDrawableSrcId;
    }

    public final String getToastText() {
        return toastText;
    }
}
