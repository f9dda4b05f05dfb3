/*
 * Stand-in for the GDT ad SDK (com.qq.e.ads; an ad service that no registry serves): a plain
 * stand-in that answers no ad. Whether an app download asks first.
 */
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default, NOConfirm
}
