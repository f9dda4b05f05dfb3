/*
 * Groups page index, page size and extra text for list loads.
 */
package com.meltavex.mini.android.comment.bean;

/**
 * 此对象用于加载列表数据的时用到的参数
 */
public class ParamBean {

    // 当前页数
    private int pageIndex;

    // 每页条目数量
    private int pageSize;

    private String extraText;

}
