package com.meltavex.newnet;

/**
 * Http请求类型
 */
public enum HttpRequestWrapper$HttpType {
    Get,
    Post,
    Put,
    Delete
}
