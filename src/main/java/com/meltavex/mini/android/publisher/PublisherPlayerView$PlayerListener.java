/*
 * Lets a player view's host learn that deletion was confirmed.
 */
package com.meltavex.mini.android.publisher;

public interface PublisherPlayerView$PlayerListener {
    void onDeleteConfirmed();
}
