/*
 * Page model for list replies: Gson fills pageCount and the items from the "pageCount" and "list"
 * keys on top of the inherited error fields, while pageNumber's Expose flags turn off both
 * directions when Gson honors Expose.
 */
package com.meltavex.mini.android.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BaseListResponseModel<T> extends BaseResponseModel {
    @Expose(deserialize = false, serialize = false)
    private int pageNumber = 0;
    @SerializedName("pageCount")
    private int pageCount;
    @SerializedName("list")
    private ArrayList<T> items = new ArrayList<T>();
    private boolean hasMore;

    private ArrayList<T> getItems() {
        return this.items;
    }

    private void setItems(ArrayList<T> items) {
        this.items = items;
    }

    private int getPageNumber() {
        return this.pageNumber;
    }

    private void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    private int getTotalCount() {
        return this.pageCount;
    }

    private void setHasMore(boolean hasMore) {
    }

    private boolean hasMoreData() {
        // A page counts as full only at 20 or more items, so 20 items returns true while 19, an
        // empty list or null returns false.
        if (items == null || items.isEmpty() || items.size() < 20) {
            return false;
        } else {
            return true;
        }
    }

    private void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
