/*
 * Runs on the application handler after each successful page of honors, and ends every loading
 * state before the adapter recounts rows from the updated honorList.
 */
package com.meltavex.mini.android.profile;

// 定义一个异步任务完成一系列UI界面更新
class HonorWallFragment$1$1 implements Runnable {
    private HonorWallFragment$1 response;

    HonorWallFragment$1$1(HonorWallFragment$1 response) {
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        response.fragment.dismissProgressBar();
        response.fragment.listView.refreshComplete();
        response.fragment.listView.notifyLoadMoreComplete();
        // Runs last, so the list redraws only after the progress bar, the refresh state and the
        // load-more state have been cleared.
        response.fragment.listAdapter.notifyDataSetChanged();
    }
}
