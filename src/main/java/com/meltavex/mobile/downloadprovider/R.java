package com.meltavex.mobile.downloadprovider;

public final class R {
}
