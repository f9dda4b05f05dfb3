/*
 * Blocking HTTP helpers that return a response body as one string, with line terminators dropped.
 * getText opens a plain URLConnection, prints every response header to standard output, then reads
 * the body line by line. postJson serializes params with AUtils.toJson and sends them as a UTF-8
 * JSON POST with 10-second connect and read timeouts. Neither method throws: each prints the stack
 * trace and returns whatever text it had accumulated, which is "" when the failure comes before
 * reading starts.
 */
package com.obvadex.donewssdk.agent.net;

import com.obvadex.donewssdk.utils.AUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * http连接
 */
public class HttpConnetUtils {
    
    /**
     * No method is set, so the URLConnection default request is used; the returned text is "" on
     * any early failure.
     */
    public static String getText(String url){
        BufferedReader in = null;
        String result = "";
        try {
            URL realUrl = new URL(url);

            URLConnection connection = realUrl.openConnection();

            connection.connect();

            Map<String, List<String>> map = connection.getHeaderFields();

            for (String key : map.keySet()) {

                System.out.println(key + "--->" + map.get(key));

            }
            in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            // readLine strips line terminators, so a body "a\nb" comes back as "ab".
            while ((line = in.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            System.out.println("发送GET请求出现异常！" + e);
            e.printStackTrace();

        } finally {
            // in is null when the failure happened before the reader was created.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * post请求
     */
    public static String postJson(String uri, Map<String, String> params) {
        // 设置返回的文字
        String result = "";
        //定义HttpURLConnection
        HttpURLConnection httpURLConnection = null;
        OutputStreamWriter out = null;
        BufferedReader reader = null;

        try {

            // 创建URL对象
            URL url = new URL(uri);
            //建立一个HttpURLConnection
            httpURLConnection = (HttpURLConnection) url.openConnection();
            // 设置连接属性
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);

            httpURLConnection.setUseCaches(false);

            httpURLConnection.setConnectTimeout(10 * 1000);
            httpURLConnection.setReadTimeout(10 * 1000);

            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            httpURLConnection.setRequestProperty("User-Agent", "KeyApp/" + "");
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            // The length is taken from its own toJson call and must equal the bytes written below,
            // so toJson has to yield the same string for the same map both times.
            httpURLConnection.setRequestProperty("Content-Length", "" + AUtils.toJson(params).getBytes("UTF-8").length);
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");

            // 连接
            httpURLConnection.connect();

            // The UTF-8 writer matches the UTF-8 byte count used for Content-Length.
            out = new OutputStreamWriter(httpURLConnection.getOutputStream(), "UTF-8"); // utf-8编码
            // 提交数据
            String json = AUtils.toJson(params);
            out.write(json);
            // Closing the writer finishes the request body before the response stream is
            // requested.
            out.close(); // 流一定要记得关闭

            // 创建读取流的对象
            InputStreamReader in = new InputStreamReader(httpURLConnection.getInputStream());

            String line = "";
            reader = new BufferedReader(in);

            // A body "{}\n" is returned as "{}".
            while ((line = reader.readLine()) != null) {
                result += line;
            }

            // 关闭
            reader.close();

        } catch (Exception e) {
            // Cleanup here runs only on the exception path; the success path closes the writer and
            // reader itself above.
            e.getMessage();
            e.printStackTrace();
            closeQuietly(out);
            closeQuietly(reader);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return result;
    }

    /**
     * Closes c if it is not null; a failing close is printed, not rethrown, so cleanup never masks
     * the original error.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
