package com.meltavex.mini.android.statisticsLog;

import android.util.SparseArray;

public class OpLogItem$Builder {
    private static final SparseArray<OpLogItem$Builder> builders = new SparseArray();
    private final ThreadLocal<OpLogItem> pendingItems = new ThreadLocal();
    private final String key;

    private OpLogItem$Builder(String str) {
        this.key = str;
    }

    private OpLogItem currentItem() {
        OpLogItem opLogItem = (OpLogItem) this.pendingItems.get();
        if (opLogItem != null) {
            return opLogItem;
        }
        opLogItem = new OpLogItem(this.key);
        this.pendingItems.set(opLogItem);
        return opLogItem;
    }

    private void reset() {
        this.pendingItems.set(null);
    }

    static OpLogItem$Builder obtain(String str) {
        OpLogItem$Builder opLogItem$Builder = (OpLogItem$Builder) builders.get(str.hashCode());
        if (opLogItem$Builder == null) {
            opLogItem$Builder = new OpLogItem$Builder(str);
            builders.put(str.hashCode(), opLogItem$Builder);
            return opLogItem$Builder;
        }
        opLogItem$Builder.reset();
        return opLogItem$Builder;
    }

    public final void submit() {
        OpLogQueue.getInstance().addLog(currentItem());
        reset();
    }

    public final OpLogItem$Builder setCategory(String str) {
        currentItem().category = str;
        return this;
    }

    public final OpLogItem$Builder setAction(String str) {
        currentItem().action = str;
        return this;
    }

    public final OpLogItem$Builder setExtra(String str) {
        currentItem().extra = str;
        return this;
    }
}
