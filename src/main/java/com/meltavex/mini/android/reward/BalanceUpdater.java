/*
 * On the UI thread, caches the balance in RewardUtils.defaultAmount, which
 * MyWalletFragment.onResume shows at once next time, and puts it in the balance view.
 */
package com.meltavex.mini.android.reward;

class BalanceUpdater implements Runnable {
    private String balance;

    private AccountInfoResponse outerResponse;

    BalanceUpdater(AccountInfoResponse accountInfoResponse, String balance) {
        this.outerResponse = accountInfoResponse;
        this.balance = balance;
    }

    @Override
    public void run() {
        RewardUtils.defaultAmount = this.balance;
        this.outerResponse.fragment.balanceText.setText("" + this.balance);
    }
}
