/*
 * Stand-in for the GDT ad SDK (com.qq.e.ads; an ad service that no registry serves): a plain
 * stand-in that answers no ad. Where an ad's page opens.
 */
package com.qq.e.ads.cfg;

public enum BrowserType {
    Default, Inner, Sys
}
