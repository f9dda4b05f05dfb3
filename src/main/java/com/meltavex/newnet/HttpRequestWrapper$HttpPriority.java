package com.meltavex.newnet;

/**
 * Http请求所属优先级: each priority runs on its own thread pool (see HttpClientFactory).
 */
public enum HttpRequestWrapper$HttpPriority {
    Foreground,
    Normal,
    Background
}
