/*
 * Runs on the UI thread after the server accepts the text: stores it as originalText, which close
 * then returns as the result.
 */
package com.meltavex.mini.android.video.edit;

class ChartTextEditFragment$4$1 implements Runnable{
    private ChartTextEditFragment$4 outer;

    ChartTextEditFragment$4$1(ChartTextEditFragment$4 response) {
        this.outer = response;
    }

    @Override
    public void run() {
        outer.fragment.originalText = outer.content;
        outer.fragment.close();

    }

}
