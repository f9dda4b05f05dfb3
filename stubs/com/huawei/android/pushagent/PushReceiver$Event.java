/*
 * Stand-in for the Huawei push SDK (a push service; no registry serves it): a plain stand-in that
 * registers and delivers nothing. The kinds of push event (spelled as the project
 * spells it).
 */
package com.huawei.android.pushagent;

public enum PushReceiver$Event {
    NOTIFICATION_OPENED
}
