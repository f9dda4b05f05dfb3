package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mini.utils.json.JsonObject;

/**
 * The error_code and error_msg of a group service reply. A reply without error_code is a success.
 * Only the "group does not exist" code (27100, as the group profile reply uses it) is known here;
 * the two codes that no file names stay at -1, so such replies fall to the generic error.
 */
class ServiceError {
    static final long ERROR_CODE_GROUP_NOT_EXIST = 27100L;
    static final long ERROR_CODE_JOIN_NEED_APPROVE = -1L;
    static final long ERROR_CODE_IN_GROUP = -1L;

    long errorCode;
    String errorMsg;

    static ServiceError fromJson(JsonObject json) {
        ServiceError error = new ServiceError();
        if (json != null && json.containsKey("error_code")) {
            error.errorCode = json.getNum("error_code");
            error.errorMsg = json.getString("error_msg");
        }
        return error;
    }

    final boolean isSucess() {
        return errorCode == 0;
    }
}
