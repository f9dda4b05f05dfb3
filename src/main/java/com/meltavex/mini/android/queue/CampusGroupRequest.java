/*
 * Holds one image upload of a queued group post: the local image path and its sequence number
 * within the group; send type is accepted but not kept.
 */
package com.meltavex.mini.android.queue;

public class CampusGroupRequest extends BaseRequest {
    private String path;
    private int seqId;

    public final String getPath() {
        return path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final int getSeqId() {
        return seqId;
    }

    public final void setSeqId(int seqId) {
        this.seqId = seqId;
    }

    // 发送类型不保存
    public final void setSendType(int sendType) {
    }
}
