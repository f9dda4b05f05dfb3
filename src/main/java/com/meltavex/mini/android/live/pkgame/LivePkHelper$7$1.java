/*
 * First step of the settlement posted by LivePkHelper$7: it always shows the final scores. Only
 * when skipAnim is false does it also show both players with win icons, run the scale animation
 * and start the effect on the left half if isWin is true, or the right half otherwise.
 */
package com.meltavex.mini.android.live.pkgame;

class LivePkHelper$7$1 implements Runnable {
    private LivePkHelper$7 outer;
    private int score1;
    private int score2;
    private boolean skipAnim;
    private boolean isWin;
    private String url1;
    private String url2;

    LivePkHelper$7$1(LivePkHelper$7 outer, int score1, int score2, boolean skipAnim, boolean isWin, String url1, String url2) {
        this.outer = outer;
        this.score1 = score1;
        this.score2 = score2;
        this.skipAnim = skipAnim;
        this.isWin = isWin;
        this.url1 = url1;
        this.url2 = url2;
    }

    @Override
    public void run() {
        outer.helper.pkBar.setScores(score1, score2);
        if(!skipAnim){
            outer.helper.showPkPlayers(isWin, url1, url2);
            outer.helper.playScaleAnimation();
            outer.helper.showEffectLayout(isWin);
        }
    }
}
