package com.meltavex.mini.android.event;

public class EventCenter<T> {
    public int code;
    /**
     * 传递的数据对象
     * 
     */
    public T data;

    /**
     * Unlike the public constructor, this one keeps the given code.
     */
    private EventCenter(int code) {
        this.code = code;
    }

    // The code argument is ignored; the code is always 1000.
    public EventCenter(int code, T data) {
        this.data = data;
        this.code = 1000;
    }

}
