/*
 * Stand-in for the QQ SDK (com.tencent.tauth and com.tencent.connect; a sign-in and share service
 * that no registry serves): a plain stand-in that answers as the SDK does when QQ is not
 * installed. The outcome of a sign-in, a share or a query.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
