/*
 * Turns a digit string of five or more digits into a count of ten thousands, for example "123456"
 * into "12.3w", and returns shorter strings unchanged.
 */
package com.meltavex.mini.android.discover.weekstar;

public class GiftNumFormatUtil
{
    /**
     * Shortens counts of five or more digits to units of ten thousand ("w"),
     * rounded to one decimal place.
     */
    public static String format(String giftNum) {
        StringBuilder sb;
        // For example "9999" is returned as is. A non-digit prefix makes parseInt throw
        // NumberFormatException.
        if (giftNum.length() < 5) {
            return giftNum;
        }
        int lenth = giftNum.length();
        int thousand = lenth - 4;
        int total = Integer.parseInt(giftNum.substring(0, thousand));
        byte single = (byte) (giftNum.charAt(thousand) - '0');
        char hundred = (char) (giftNum.charAt(lenth - 3) - '0');
        // Rounds on the hundreds digit. For "19960", total is 1, single is 9 and hundred is 9, so
        // single becomes 10 and the result is "2w".
        if (hundred > 4) {
            single = (byte) (single + 1);
        }
        if (single == 10) {
            total++;
            sb = new StringBuilder();
            sb.append(total);
        } else {
            sb = new StringBuilder();
            sb.append(total);
            sb.append(".");
            sb.append(single);
        }
        sb.append("w");
        return sb.toString();
    }
}
