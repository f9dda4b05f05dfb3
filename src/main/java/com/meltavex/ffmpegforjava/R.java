package com.meltavex.ffmpegforjava;

public final class R {
}
