/*
 * Receives the six-character password once RewardRemainDialog's keyboard fills every box.
 */
package com.meltavex.mini.android.ui.reward;

public interface RewardRemainDialog$OnCompleteInputpwdListener {
    void onComplete(String password);
}
