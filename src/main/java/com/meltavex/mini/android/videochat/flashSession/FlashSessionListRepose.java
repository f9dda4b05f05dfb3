package com.meltavex.mini.android.videochat.flashSession;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;

public class FlashSessionListRepose {
    FlashSessionListRepose$IResponse responseListener;

    public FlashSessionListRepose(FlashSessionListRepose$IResponse iResponse) {
        this.responseListener = iResponse;
    }

    public final void fetchSessionList() {
        ServiceProvider.getFlashSessionList(Variables.user_id, false, new FlashSessionListRepose$1(this));
    }
}
