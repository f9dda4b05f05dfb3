/*
 * Stand-in for the Baidu music SDK (a music catalogue and player service that cannot be had; no
 * registry serves it): a plain stand-in. The app's callbacks for an invalid account or token.
 */
package com.baidu.music;

public interface SDKInterface {
    void onAccountTokenInvalid();

    void onOrdinaryInvalid();
}
