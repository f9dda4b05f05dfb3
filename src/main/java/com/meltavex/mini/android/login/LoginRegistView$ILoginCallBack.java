package com.meltavex.mini.android.login;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonValue;

interface LoginRegistView$ILoginCallBack {

    /**
     * 登录请求返回值返回
     *
     * @param request
     *        请求
     * @param jsonObject
     *        返回值
     */
    void onNetResponse(INetRequest request, JsonValue jsonObject);

    /**
     * 登录返回错误
     *
     * @param errorCode
     *        错误码
     * @param jsonStr
     *        json字段
     * @param errorDescription
     *        错误描述
     */
    void onLoginError(long errorCode, String jsonStr, String errorDescription);

    /**
     * 登录成功
     */
    void onLoginSuccess();

    /**
     * 用户返回、点击第三方登录或进入注册时回调
     */
    void onCancelled();

    /**
     * 控件点击回调
     *
     * @param ID
     *        控件的ID
     */
    void onViewClicked(int ID);

}
