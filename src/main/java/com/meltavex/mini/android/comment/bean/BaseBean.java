package com.meltavex.mini.android.comment.bean;

import android.os.Parcelable;

/**
 * 数据对象的基类
 *
 */
public abstract class BaseBean implements Parcelable{
}
