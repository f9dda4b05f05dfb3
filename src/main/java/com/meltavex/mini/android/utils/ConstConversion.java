/*
 * Maps numeric request codes onto a smaller set of type values with one switch; several codes
 * share each type, and any code not listed yields 0.
 */
package com.meltavex.mini.android.utils;

/**
 * 将请求码映射为对应的类型值，未匹配时返回 0
 */
public class ConstConversion {
    
    public static int mapCodeToType(int code) {
        // No case assigns 0, so a result of 0 always means the code matched nothing, negative
        // codes included.
        int type = 0;
        // Codes fall through in groups. For example, 2032, 2904 and 9007 all land on type 9, while
        // 1620, 1621 and 1622 each get their own type (29, 30 and 31).
        switch (code) {
        case 102:
        case 103:
        case 104:
        case 107:
        case 110:
        case 117:
        case 157:
        case 2004:
        case 2005:
        case 2006:
        case 2009:
        case 2032:
        case 2035:
        case 2036:
        case 2055:
        case 2056:
        case 2057:
        case 2058:
        case 2904:
        case 4005:
        case 9003:
        case 9004:
        case 9005:
        case 9006:
        case 9007:
            type = 9;
            break;
        case 501:
        case 701:
        case 708:
        case 2038:
        case 2063:
        case 4004:
            type = 3;
            break;
        case 502:
        case 2008:
        case 2060:
        case 4002:
        case 9002:
            type = 25;
            break;
        case 601:
        case 2012:
        case 2061:
        case 4001:
        case 9001:
            type = 2;
            break;
        case 709:
        case 2013:
        case 2062:
        case 4003:
        case 9000:
            type = 4;
            break;
        case 1011:
            type = 32;
            break;
        case 1113:
            type = 39;
            break;
        case 1620:
            type = 29;
            break;
        case 1621:
            type = 30;
            break;
        case 1622:
            type = 31;
            break;
        }
        
        return type;
    }
    
}
