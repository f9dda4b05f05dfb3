/*
 * Enumerates the ways a user can reach a group profile, each carrying an integer code fixed by the
 * constructor and read through getType. The codes run from 1 to 10 in declaration order, with
 * OTHERS_ENTER_WAY last but coded 0.
 */
package com.meltavex.mini.android.lbsgroup;

public enum StatisticsEnum$EnterGroupProfile{
    REGISTER_RECOMMEND_GROUP(1),//注册推荐群组
    SQUARE_RECOMMEND_GROUP(2),  //广场推荐群组
    NEARBY_GROUP(3),            //附近群组
    CHAT_GROUP(4),              //聊天列表
    MY_PROFILE_GROUP(5),        //我的主页群组
    OTHERS_PROFILE_GROUP(6),    //他人主页群组
    NEWSFEED_SHARE_GROUP(7),    //新鲜事分享的群组
    SCANE_QRCODE_GROUP(8),      //通过扫二维码
    SYSTEM_MSG_GROUP(9),        //系统消息
    SEARCH_RESULE_GROUP(10),    //搜索结果
    OTHERS_ENTER_WAY(0);        //其他途径进入聊天界面
    
    private final int type;
    
    private StatisticsEnum$EnterGroupProfile(int s){
        this.type = s;
    }
    
    /**
     * Returns the assigned code, not the ordinal: OTHERS_ENTER_WAY has ordinal 10 but returns 0.
     */
    public final int getType(){
        return type;
    }
    
}
