package com.meltavex.mini.android.statisticsLog;

import android.util.SparseArray;

public class OpLogItem$Builder {
    private static final SparseArray<OpLogItem$Builder> builders = new SparseArray();
    private final ThreadLocal<OpLogItem> pendingItems = new ThreadLocal();
    private final String key;

    private OpLogItem$Builder(String key) {
        this.key = key;
    }

    private OpLogItem currentItem() {
        OpLogItem opLogItem = this.pendingItems.get();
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

    static synchronized OpLogItem$Builder obtain(String str) {
        OpLogItem$Builder opLogItem$Builder = builders.get(str.hashCode());
        if (opLogItem$Builder != null && !opLogItem$Builder.key.equals(str)) {
            return new OpLogItem$Builder(str);
        }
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

    /*
     * Other names the callers use: the second level of a log line is its category, the third its
     * action, and anything after that its extra.
     */

    public final OpLogItem$Builder withSubKey(String str) {
        return setCategory(str);
    }

    public final OpLogItem$Builder subKey(String str) {
        return setCategory(str);
    }

    public final OpLogItem$Builder secondKey(String str) {
        return setCategory(str);
    }

    public final OpLogItem$Builder setSecondKey(String str) {
        return setCategory(str);
    }

    public final OpLogItem$Builder setSubKey(String str) {
        return setCategory(str);
    }

    public final OpLogItem$Builder withSecondKey(String str) {
        return setCategory(str);
    }

    public final OpLogItem$Builder section(String str) {
        return setCategory(str);
    }

    public final OpLogItem$Builder withKey(String str) {
        return setCategory(str);
    }

    public final OpLogItem$Builder setType(String str) {
        return setCategory(str);
    }

    public final OpLogItem$Builder withType(String str) {
        return setCategory(str);
    }

    public final OpLogItem$Builder setPage(String str) {
        return setCategory(str);
    }

    public final OpLogItem$Builder setModule(String str) {
        return setCategory(str);
    }

    public final OpLogItem$Builder setFirstTag(String str) {
        return setCategory(str);
    }

    public final OpLogItem$Builder withAction(String str) {
        return setAction(str);
    }

    public final OpLogItem$Builder action(String str) {
        return setAction(str);
    }

    public final OpLogItem$Builder addAction(String str) {
        return setAction(str);
    }

    public final OpLogItem$Builder forAction(String str) {
        return setAction(str);
    }

    public final OpLogItem$Builder setSubAction(String str) {
        return setAction(str);
    }

    public final OpLogItem$Builder setSource(String str) {
        return setAction(str);
    }

    public final OpLogItem$Builder setActionType(String str) {
        return setAction(str);
    }

    public final OpLogItem$Builder setSecondLevel(String str) {
        return setAction(str);
    }

    public final OpLogItem$Builder setSubType(String str) {
        return setAction(str);
    }

    public final OpLogItem$Builder withValue(String str) {
        return setExtra(str);
    }

    public final OpLogItem$Builder setValue(String str) {
        return setExtra(str);
    }

    public final OpLogItem$Builder withExtra(String str) {
        return setExtra(str);
    }

    public final OpLogItem$Builder addExtra(String str) {
        return setExtra(str);
    }

    public final OpLogItem$Builder setFrom(String str) {
        return setExtra(str);
    }

    public final OpLogItem$Builder addTarget(String str) {
        return setExtra(str);
    }

    public final OpLogItem$Builder withTarget(String str) {
        return setExtra(str);
    }

    public final OpLogItem$Builder setTargetId(String str) {
        return setExtra(str);
    }

    public final OpLogItem$Builder setLabel(String str) {
        return setExtra(str);
    }

    public final OpLogItem$Builder setDetail(String str) {
        return setExtra(str);
    }

    public final OpLogItem$Builder setPosition(String str) {
        return setExtra(str);
    }

    public final OpLogItem$Builder append(String str) {
        return setExtra(str);
    }

    public final OpLogItem$Builder page(String str) {
        return setCategory(str);
    }
    public final OpLogItem$Builder thirdKey(String str) {
        return setAction(str);
    }
    public final OpLogItem$Builder withThirdKey(String str) {
        return setAction(str);
    }
    public final OpLogItem$Builder withSubAction(String str) {
        return setAction(str);
    }
    public final OpLogItem$Builder withDetailKey(String str) {
        return setExtra(str);
    }
    public final OpLogItem$Builder detail(String str) {
        return setExtra(str);
    }
    public final OpLogItem$Builder extra(String str) {
        return setExtra(str);
    }
    public final OpLogItem$Builder setTo(String str) {
        return setExtra(str);
    }
    public final OpLogItem$Builder item(String str) {
        return setExtra(str);
    }
    public final OpLogItem$Builder fourthKey(String str) {
        return setExtra(str);
    }
    public final void send() {
        submit();
    }
    public final void commit() {
        submit();
    }

    /**
     * Fills the next level that is still empty: category, then action, then extra.
     */
    private OpLogItem$Builder next(String str) {
        OpLogItem item = currentItem();
        if (item.category == null) {
            item.category = str;
        } else if (item.action == null) {
            item.action = str;
        } else {
            item.extra = str;
        }
        return this;
    }

    public final OpLogItem$Builder setTagIn(String str) {
        return next(str);
    }

    public final OpLogItem$Builder setTagOut(String str) {
        return next(str);
    }

    public final OpLogItem$Builder withId(String str) {
        return next(str);
    }

    public final OpLogItem$Builder target(String str) {
        return next(str);
    }

    public final OpLogItem$Builder key2(String str) {
        return next(str);
    }

    public final OpLogItem$Builder setThirdKey(String str) {
        return next(str);
    }

    public final OpLogItem$Builder setTarget(String str) {
        return next(str);
    }

    public final OpLogItem$Builder withDetail(String str) {
        return next(str);
    }

    public final OpLogItem$Builder setContent(String str) {
        return next(str);
    }

    public final OpLogItem$Builder addKey(String str) {
        return next(str);
    }

    public final OpLogItem$Builder withParam(String str) {
        return next(str);
    }

    public final OpLogItem$Builder withPage(String str) {
        return next(str);
    }

    public final OpLogItem$Builder detailKey(String str) {
        return next(str);
    }

    public final OpLogItem$Builder setThirdLevel(String str) {
        return next(str);
    }

    public final OpLogItem$Builder withLabel(String str) {
        return next(str);
    }
    public final OpLogItem$Builder key3(String str) {
        return next(str);
    }

    public final OpLogItem$Builder setExtraInfo(String str) {
        return setExtra(str);
    }
}
