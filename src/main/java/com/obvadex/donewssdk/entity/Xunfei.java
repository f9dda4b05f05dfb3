/*
 * Builds an ad record from a JSON body, reading text fields, a deep link, picture URLs and six
 * monitor URL lists. An empty or null body leaves every field null. Fields are read in order, and
 * the first failing read stops parsing, so the fields before it keep their values and the rest
 * stay null. pageUrl is never assigned here.
 */
package com.obvadex.donewssdk.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Xunfei implements Serializable {
    private String title; // 标题
    private String subTitle; //子标题
    private String adType; // 广告类型
    private String adUrl; //广告目标 Url
    private String packageName; //应用包名

    private List<String> pictures; //原生广告图片列表

    private String deepLink; // deepLink链接
    private List<String> winNoticeUrls; //展示监测地址列表
    private List<String> clickMonitors; //点击监测地址列表
    private List<String> downloadStartUrls; // 下载开始上报地址列表
    private List<String> downloadSuccUrls; // 下载完成上报地址列表
    private List<String> installStartUrls; // 安装开始上报地址列表
    private List<String> installSuccUrls; // 安装完成上报地址列表
    /**
     * 广告点击后要打开的页面地址
     */
    private String pageUrl;
    public Xunfei(String body) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        // Example: a body without "wn_monitors" fills the text fields and pictures, but
        // winNoticeUrls, clickMonitors, the download lists, deepLink and both install lists stay
        // null.
        try {
            // 读取各字段并保存；缺少数组字段时抛出异常
            JSONObject jsonObject = new JSONObject(body);
            // optString returns "" for a missing key, so these five fields are "" rather than null
            // when absent.
            title = jsonObject.optString("title");
            packageName = jsonObject.optString("package_name");
            adType = jsonObject.optString("adtype");
            adUrl = jsonObject.optString("ad_url");
            subTitle = jsonObject.optString("subTitle");
            pictures = toStringList(jsonObject.getJSONArray("pic"));
            winNoticeUrls = toStringList(jsonObject.getJSONArray("wn_monitors"));
            clickMonitors = toStringList(jsonObject.getJSONArray("clk_monitors"));
            downloadStartUrls = toStringList(jsonObject.getJSONArray("inst_downstart_url"));
            downloadSuccUrls = toStringList(jsonObject.getJSONArray("inst_downsucc_url"));
            // getString throws when the key is missing, so the two install lists read after it
            // stay null as well.
            deepLink = jsonObject.getString("deep_link");
            installStartUrls = toStringList(jsonObject.getJSONArray("inst_installstart_url"));
            installSuccUrls = toStringList(jsonObject.getJSONArray("inst_installsucc_url"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each array element as a string into a new list, which is never null. If a read fails
     * partway, the elements copied so far are returned; the null check only matters for direct
     * callers, since getJSONArray above never returns null.
     */
    private static List<String> toStringList(JSONArray jsonArray) {
        List<String> list = new ArrayList<>();
        if (jsonArray == null) {
            return list;
        }
        try {
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(jsonArray.getString(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
