/*
 * Callback told which state the question panel was showing when it closed.
 */
package com.meltavex.mini.android.livetv.question;

public interface QuestionUtils$OnDismissCallBack {
    void onDismiss(QuestionButtonType buttonType);
}
