/*
 * Builds operation-log entries step by step and hands them to OpLogQueue. obtain returns one
 * cached builder per key, and each builder keeps its in-progress OpLogItem in a ThreadLocal, so
 * threads sharing a builder fill separate items. Setters fill the item's category, action or
 * extra, and the many alias methods only forward to those three setters or to next. Calls run as
 * obtain (through OpLog), any setters, then submit, send or commit, which queues the item and
 * clears it.
 */
package com.meltavex.mini.android.statisticsLog;

import android.util.SparseArray;

public class OpLogItem$Builder {
    /**
     * Indexed by key.hashCode(), not by the key itself, so obtain compares the stored key to tell
     * two keys with equal hashes apart.
     */
    private static final SparseArray<OpLogItem$Builder> builders = new SparseArray();
    /**
     * Holds the item being built on each thread; null means the next setter or submit starts a new
     * item.
     */
    private final ThreadLocal<OpLogItem> pendingItems = new ThreadLocal();
    private final String key;

    private OpLogItem$Builder(String key) {
        this.key = key;
    }

    /**
     * Creates the item lazily, so its timestamp is taken at the first setter or submit call on
     * this thread, not at obtain.
     */
    private OpLogItem currentItem() {
        OpLogItem opLogItem = this.pendingItems.get();
        if (opLogItem != null) {
            return opLogItem;
        }
        opLogItem = new OpLogItem(this.key);
        this.pendingItems.set(opLogItem);
        return opLogItem;
    }

    /**
     * Clears only the calling thread's pending item; items other threads are building survive.
     */
    private void reset() {
        this.pendingItems.set(null);
    }

    /**
     * Synchronized so concurrent callers never touch the shared SparseArray at once. With no
     * cached builder it creates and caches one. With a cached builder for the same key it resets
     * and reuses it, dropping any item this thread had not submitted. With a cached builder for a
     * different key of equal hash it returns a fresh builder that is never cached, so that key
     * gets a new builder on each call.
     */
    static synchronized OpLogItem$Builder obtain(String key) {
        OpLogItem$Builder opLogItem$Builder = builders.get(key.hashCode());
        if (opLogItem$Builder != null && !opLogItem$Builder.key.equals(key)) {
            return new OpLogItem$Builder(key);
        }
        if (opLogItem$Builder == null) {
            opLogItem$Builder = new OpLogItem$Builder(key);
            builders.put(key.hashCode(), opLogItem$Builder);
            return opLogItem$Builder;
        }
        opLogItem$Builder.reset();
        return opLogItem$Builder;
    }

    public final void submit() {
        // Queues the current item, creating one with only the key if no setter ran, then resets so
        // the next setter starts a fresh item.
        OpLogQueue.getInstance().addLog(currentItem());
        reset();
    }

    /**
     * Each setter overwrites its field, so with repeated calls the last value wins.
     */
    public final OpLogItem$Builder setCategory(String value) {
        currentItem().category = value;
        return this;
    }

    public final OpLogItem$Builder setAction(String value) {
        currentItem().action = value;
        return this;
    }

    public final OpLogItem$Builder setExtra(String value) {
        currentItem().extra = value;
        return this;
    }

    /*
     * Other names the callers use: the second level of a log line is its category, the third its
     * action, and anything after that its extra.
     */

    public final OpLogItem$Builder withSubKey(String value) {
        return setCategory(value);
    }

    public final OpLogItem$Builder subKey(String value) {
        return setCategory(value);
    }

    public final OpLogItem$Builder secondKey(String value) {
        return setCategory(value);
    }

    public final OpLogItem$Builder setSecondKey(String value) {
        return setCategory(value);
    }

    public final OpLogItem$Builder setSubKey(String value) {
        return setCategory(value);
    }

    public final OpLogItem$Builder withSecondKey(String value) {
        return setCategory(value);
    }

    public final OpLogItem$Builder section(String value) {
        return setCategory(value);
    }

    public final OpLogItem$Builder withKey(String value) {
        return setCategory(value);
    }

    public final OpLogItem$Builder setType(String value) {
        return setCategory(value);
    }

    public final OpLogItem$Builder withType(String value) {
        return setCategory(value);
    }

    public final OpLogItem$Builder setPage(String value) {
        return setCategory(value);
    }

    public final OpLogItem$Builder setModule(String value) {
        return setCategory(value);
    }

    public final OpLogItem$Builder setFirstTag(String value) {
        return setCategory(value);
    }

    public final OpLogItem$Builder withAction(String value) {
        return setAction(value);
    }

    public final OpLogItem$Builder action(String value) {
        return setAction(value);
    }

    public final OpLogItem$Builder addAction(String value) {
        return setAction(value);
    }

    public final OpLogItem$Builder forAction(String value) {
        return setAction(value);
    }

    public final OpLogItem$Builder setSubAction(String value) {
        return setAction(value);
    }

    public final OpLogItem$Builder setSource(String value) {
        return setAction(value);
    }

    public final OpLogItem$Builder setActionType(String value) {
        return setAction(value);
    }

    public final OpLogItem$Builder setSecondLevel(String value) {
        return setAction(value);
    }

    public final OpLogItem$Builder setSubType(String value) {
        return setAction(value);
    }

    public final OpLogItem$Builder withValue(String value) {
        return setExtra(value);
    }

    public final OpLogItem$Builder setValue(String value) {
        return setExtra(value);
    }

    public final OpLogItem$Builder withExtra(String value) {
        return setExtra(value);
    }

    public final OpLogItem$Builder addExtra(String value) {
        return setExtra(value);
    }

    public final OpLogItem$Builder setFrom(String value) {
        return setExtra(value);
    }

    public final OpLogItem$Builder addTarget(String value) {
        return setExtra(value);
    }

    public final OpLogItem$Builder withTarget(String value) {
        return setExtra(value);
    }

    public final OpLogItem$Builder setTargetId(String value) {
        return setExtra(value);
    }

    public final OpLogItem$Builder setLabel(String value) {
        return setExtra(value);
    }

    public final OpLogItem$Builder setDetail(String value) {
        return setExtra(value);
    }

    public final OpLogItem$Builder setPosition(String value) {
        return setExtra(value);
    }

    public final OpLogItem$Builder append(String value) {
        return setExtra(value);
    }

    /**
     * Unlike OpLog.page, which chooses the key, this page sets the category.
     */
    public final OpLogItem$Builder page(String value) {
        return setCategory(value);
    }
    public final OpLogItem$Builder thirdKey(String value) {
        return setAction(value);
    }
    public final OpLogItem$Builder withThirdKey(String value) {
        return setAction(value);
    }
    public final OpLogItem$Builder withSubAction(String value) {
        return setAction(value);
    }
    public final OpLogItem$Builder withDetailKey(String value) {
        return setExtra(value);
    }
    public final OpLogItem$Builder detail(String value) {
        return setExtra(value);
    }
    public final OpLogItem$Builder extra(String value) {
        return setExtra(value);
    }
    public final OpLogItem$Builder setTo(String value) {
        return setExtra(value);
    }
    public final OpLogItem$Builder item(String value) {
        return setExtra(value);
    }
    public final OpLogItem$Builder fourthKey(String value) {
        return setExtra(value);
    }
    /**
     * send and commit behave exactly like submit.
     */
    public final void send() {
        submit();
    }
    public final void commit() {
        submit();
    }

    /**
     * Fills the next level that is still empty: category, then action, then extra.
     */
    private OpLogItem$Builder next(String value) {
        OpLogItem item = currentItem();
        // A level counts as empty only while null, whatever setters ran before: setAction("open")
        // then next("7") puts "7" in category. Once category and action are both set, every
        // further call overwrites extra.
        if (item.category == null) {
            item.category = value;
        } else if (item.action == null) {
            item.action = value;
        } else {
            item.extra = value;
        }
        return this;
    }

    public final OpLogItem$Builder setTagIn(String value) {
        return next(value);
    }

    public final OpLogItem$Builder setTagOut(String value) {
        return next(value);
    }

    public final OpLogItem$Builder withId(String value) {
        return next(value);
    }

    public final OpLogItem$Builder target(String value) {
        return next(value);
    }

    public final OpLogItem$Builder key2(String value) {
        return next(value);
    }

    public final OpLogItem$Builder setThirdKey(String value) {
        return next(value);
    }

    public final OpLogItem$Builder setTarget(String value) {
        return next(value);
    }

    public final OpLogItem$Builder withDetail(String value) {
        return next(value);
    }

    public final OpLogItem$Builder setContent(String value) {
        return next(value);
    }

    public final OpLogItem$Builder addKey(String value) {
        return next(value);
    }

    public final OpLogItem$Builder withParam(String value) {
        return next(value);
    }

    public final OpLogItem$Builder withPage(String value) {
        return next(value);
    }

    public final OpLogItem$Builder detailKey(String value) {
        return next(value);
    }

    public final OpLogItem$Builder setThirdLevel(String value) {
        return next(value);
    }

    public final OpLogItem$Builder withLabel(String value) {
        return next(value);
    }
    public final OpLogItem$Builder key3(String value) {
        return next(value);
    }

    /**
     * Unlike the next-based methods around it, this always sets extra directly.
     */
    public final OpLogItem$Builder setExtraInfo(String value) {
        return setExtra(value);
    }
}
