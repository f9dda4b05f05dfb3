/*
 * Carries the parsed reply to one grab request: result code, amount, message texts and the ranking
 * list. sendRedEnvelopeRequest builds a new one for each response and showResultWindow renders it.
 */
package com.meltavex.mini.android.live.redenvelope;

import java.util.ArrayList;

class RedEnvelopeResultInfo {
    public int result;
    private RedEnvelopeShowAnimUtils owner;
    public int count;
    public String grabContent;
    public String packetContent;
    public ArrayList<RedEnvelopeRankingPersonInfo> rankList = new ArrayList<>();

    private RedEnvelopeResultInfo(RedEnvelopeShowAnimUtils redEnvelopeShowAnimUtils) {
    }

    RedEnvelopeResultInfo(RedEnvelopeShowAnimUtils redEnvelopeShowAnimUtils, byte b) {
        this(redEnvelopeShowAnimUtils);
    }
}
