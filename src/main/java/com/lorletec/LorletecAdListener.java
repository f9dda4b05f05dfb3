package com.lorletec;

/**
 * Events of one ad: the request timed out, failed, or the ad was clicked.
 */
public interface LorletecAdListener {
    void onAdTimeout();

    void onLoadAdFailed();

    void onAdClicked();
}
