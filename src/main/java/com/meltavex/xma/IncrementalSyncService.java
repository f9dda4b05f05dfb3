package com.meltavex.xma;

/**
 * 好友同步操作服务.
 */
public class IncrementalSyncService {
}
