package com.meltavex.mini.android.comment;

/**
 * Shows the gift champion on the UI thread. It reads the values that GiftChampionResponse stored
 * on the fragment.
 */
class GiftChampionUiUpdate implements Runnable {
    private GiftChampionResponse response;

    GiftChampionUiUpdate(GiftChampionResponse response) {
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        BaseCommentFragment baseCommentFragment = this.response.fragment;
        // Does nothing if either the parsed champion or the header view is still null. In that
        // case nothing is shown.
        if (baseCommentFragment.championInfo == null || baseCommentFragment.headerItemView == null) {
            return;
        }
        baseCommentFragment.showChampion(baseCommentFragment.championInfo);
    }
}
