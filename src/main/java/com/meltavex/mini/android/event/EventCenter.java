package com.meltavex.mini.android.event;

public class EventCenter<T> {
    public int code;
    /**
     * 传递的数据对象
     * 
     */
    public T data;

    /**
     * Like the public constructor, this one keeps the given code.
     */
    private EventCenter(int code) {
        this.code = code;
    }

    // The code argument is kept as the event code.
    public EventCenter(int code, T data) {
        this.data = data;
        this.code = code;
    }

}
