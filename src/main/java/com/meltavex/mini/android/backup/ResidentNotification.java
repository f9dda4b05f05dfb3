package com.meltavex.mini.android.backup;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Notification settings that depend on the distribution channel. In a channel listed in
 * delayedChannels, BackupPhotoReceiver offers nothing until ten days after registration.
 * The list is part of a channel build's configuration: add the channel ids (as AppConfig reads
 * them from the APK) that must wait; by default no channel waits.
 */
public final class ResidentNotification {
    public static final Set<String> delayedChannels = Collections.unmodifiableSet(new HashSet<String>());

    private ResidentNotification() {
    }
}
