package com.meltavex.mini.android.live.traffic;

enum LivePlayerPushTrafLogger$Status {
    CONNECT,
    DISCONNECT
}
