/*
 * Callback that receives the index, 0 to 2, of the tapped option.
 */
package com.meltavex.mini.android.livetv.question;

public interface QuestionUtils$OnAnswerSelectedCallBack {
    public void onAnswerSelected(int selectedIndex);
}
