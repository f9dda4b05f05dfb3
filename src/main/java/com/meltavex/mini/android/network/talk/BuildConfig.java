package com.meltavex.mini.android.network.talk;

public final class BuildConfig {
}
