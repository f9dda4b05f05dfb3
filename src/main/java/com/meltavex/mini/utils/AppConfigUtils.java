/*
 * Fetches a JSON config from a fixed address on a background thread and stores its boot_host value
 * under base_url in the default shared preferences. startFetch starts a thread that runs the
 * blocking httpGet, which reports the body or an error through HttpCallBack. Both callbacks first
 * interrupt and clear the shared thread field. When the primary address fails, the fetch is
 * started once more against the backup address.
 */
package com.meltavex.mini.utils;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.SharedPrefHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * 请求服务端，获取通用接口地址的工具类
 */
public class AppConfigUtils {

    interface HttpCallBack {
        void onSuccess(String res);

        void onError(String errMsg);
    }

    Thread thread;

    /**
     * Reads the whole response body, joining lines without separators, and both returns it and
     * passes it to onSuccess. On any exception it returns what was read so far and calls onError.
     * Every response header is printed to standard output first. A failure while closing the
     * reader also calls onError, even after onSuccess has run.
     */
    static String httpGet(String urlStr, HttpCallBack callBack) {
        BufferedReader in = null;
        String result = "";
        try {
            URL mURL = new URL(urlStr);
            URLConnection mURLConnection = mURL.openConnection();
            mURLConnection.connect();
            Map<String, List<String>> map = mURLConnection.getHeaderFields();
            for (String key : map.keySet()) {
                System.out.println(key + "--->" + map.get(key));
            }
            in = new BufferedReader(new InputStreamReader(mURLConnection.getInputStream()));
            String temp;
            while ((temp = in.readLine()) != null) {
                result += temp;
            }
            if (callBack != null)
                callBack.onSuccess(result);
        } catch (Exception e) {
            if (callBack != null)
                callBack.onError(e.getMessage());
            System.out.println("发送GET请求出现异常！" + e);
            e.printStackTrace();
        }
        finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                    if (callBack != null)
                        callBack.onError(ex.getMessage());
                    ex.printStackTrace();
                }
            }
        }
        return result;
    }

    private static AppConfigUtils instance;

    @SuppressWarnings("WeakerAccess")
    public static AppConfigUtils getInstance() {
        // Creates the instance on the first call and returns that same one on every later call.
        if (instance == null) {
            instance = new AppConfigUtils();
            return instance;
        } else {
            return instance;
        }
    }


    public final void startFetch(final String url) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                AppConfigUtils.httpGet(url, new HttpCallBack() {
                    @Override
                    public void onSuccess(String res) {
                        new StringBuilder().append(res).append(",,,");
                        // The field is cleared here so that a later startFetch can assign a fresh
                        // thread.
                        if (null != thread) {
                            thread.interrupt();
                            thread = null;
                        }
                        try {
                            // A body that is not JSON or lacks boot_host throws JSONException,
                            // which is only printed. An empty boot_host leaves the stored value
                            // unchanged.
                            JSONObject holder = new JSONObject(res);
                            String bootHost = holder.getString("boot_host");
                            if (!TextUtils.isEmpty(bootHost)) {
                                SharedPrefHelper.saveStringToDefault("base_url", bootHost);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        new StringBuilder().append(errMsg).append(",,,");
                        if (null != thread) {
                            thread.interrupt();
                            thread = null;
                        }
                        // 主地址失败时改用备用地址
                        if (TextUtils.equals("https://app-root-domain.config.primary.example/app-config.json", url)) {
                            startFetch("https://app-root-domain.config.backup.example/app-config.json");
                        }
                    }
                });
            }
        });
        thread.start();
    }


}
