/*
 * On the UI thread, copies the fragment's tokensAmount, read when run rather than when posted,
 * into tokensText.
 */
package com.meltavex.mini.android.reward;

class TokensTextUpdater implements Runnable {

    private TokensAmountResponse outerResponse;

    TokensTextUpdater(TokensAmountResponse tokensAmountResponse) {
        this.outerResponse = tokensAmountResponse;
    }

    @Override
    public void run() {
        this.outerResponse.fragment.tokensText
                .setText(this.outerResponse.fragment.tokensAmount);
    }
}
