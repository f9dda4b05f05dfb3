package com.meltavex.mini.android.livetv.ranking;

/**
 * 直答榜 具体的排名
 */
public class AnswerRankingItem {

    /**
     * parseItem overwrites all four fields, so these defaults remain only on items created
     * directly.
     */
    int rank = 0;//排名
    String headUrl = "http://images.example/photos/default_head.jpg";//头像
    String name = "测试用户";//名字
    String totalReward = "";//总直答数

    public AnswerRankingItem() {
    }


}
