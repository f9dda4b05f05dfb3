/*
 * Holds one person's entry in a red envelope grab ranking: name, avatar URL, amount grabbed,
 * consume level and two badge flags. RedEnvelopeShowAnimUtils fills it from the reply and reads it
 * when it builds each ranking row.
 */
package com.meltavex.mini.android.live.redenvelope;

import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;

class RedEnvelopeRankingPersonInfo {
    public int count;
    public boolean hasStarIcon;
    public boolean isRedHost;
    private RedEnvelopeShowAnimUtils owner;
    private int rank;
    public long userId;
    public String headUrl;
    public String userName;
    public ConsumeLevelModel consumeLevel = new ConsumeLevelModel();

    private RedEnvelopeRankingPersonInfo(RedEnvelopeShowAnimUtils redEnvelopeShowAnimUtils) {
    }

    RedEnvelopeRankingPersonInfo(RedEnvelopeShowAnimUtils redEnvelopeShowAnimUtils, byte b) {
        this(redEnvelopeShowAnimUtils);
    }
}
