package com.meltavex.mini.android.photo;

public enum BaseImageViewerActivity$Usage {
    MULTI_IMAGE_LOAD(MultiUploadImageViewer.class) {
    };

    BaseImageViewerActivity$Usage(Class cls) {
    }
}
