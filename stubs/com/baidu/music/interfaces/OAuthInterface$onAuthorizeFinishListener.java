/*
 * Stand-in for the Baidu music SDK (a music catalogue and player service that cannot be had; no
 * registry serves it): a plain stand-in. The callback at the end of an authorisation, with its
 * status (spelled as the project spells it).
 */
package com.baidu.music.interfaces;

public interface OAuthInterface$onAuthorizeFinishListener {
    void onAuthorizeFinish(int status);
}
