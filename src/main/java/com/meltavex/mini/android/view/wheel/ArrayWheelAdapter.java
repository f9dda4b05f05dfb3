package com.meltavex.mini.android.view.wheel;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a WheelView, shown as their text.
 */
public class ArrayWheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
    }

    public int getItemsCount() {
        return items.size();
    }

    public CharSequence getItemText(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        T item = items.get(index);
        return item == null ? "" : item.toString();
    }
}
