/*
 * Delivers QuestionUtils' timer messages on the thread that created it and holds the target only
 * weakly. A message with what 1 advances the countdown, and what 2 closes the panel.
 */
package com.meltavex.mini.android.livetv.question;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.utils.Methods;

import java.lang.ref.Reference;

class QuestionUtils$TimeHandler extends Handler {

    private Reference<QuestionUtils> referent;

    public QuestionUtils$TimeHandler(Reference<QuestionUtils> referent) {
        super();
        this.referent = referent;
    }

    @Override
    public void handleMessage(Message msg) {
        QuestionUtils $this = referent.get();
        // Messages that arrive after the target has been collected are dropped.
        if (msg.what == 1 && $this != null) {
            $this.onTick();
        } else if (msg.what == 2 && $this != null) {
            Methods.writeQuestionLog("隐藏题目弹框==");
            $this.dismiss();
        }
    }
}
