package com.meltavex.mini.android.publisher;

/**
 * The album chosen for the photos: id (-1 when none is chosen), title, visibility and privacy.
 */
class InputPublisherFragment$AlbumInfo {
    long albumId = -1L;
    String albumTitle;
    int albumVisible;
    int privacyLevel = -1;

    InputPublisherFragment$AlbumInfo(InputPublisherFragment fragment, byte unused) {
    }
}
