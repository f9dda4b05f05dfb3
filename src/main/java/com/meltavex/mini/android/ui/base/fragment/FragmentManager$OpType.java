/*
 * Operation kinds that FragmentManager records and holds until commit.
 */
package com.meltavex.mini.android.ui.base.fragment;

enum FragmentManager$OpType {
    NOTHING,
    BACK,
    ADD,
    REMOVE,
    POP,
    REFRESH,
    REFRESH_FORCE,
    CLEAR;
}
