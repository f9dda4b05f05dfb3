/*
 * Display values for one gift's week-star rank row. Instances are built in code through the single
 * five-argument constructor, which is the only way to create one, since no no-argument constructor
 * exists.
 */
package com.meltavex.mini.android.gsonbean;

public class WeekStarGiftRankBean {
    /**
     * Distance and gift number are kept as ready-made text, while rank number and progress are
     * ints.
     */
    private String distanceLast;
    private String giftNUm;
    private String gifyUrl;
    private int no;
    /**
     * No range is enforced on progress; the setter stores any int.
     */
    private int progress;

    public WeekStarGiftRankBean(String distanceLast, String giftNUm, String gifyUrl, int no, int progress) {
        this.distanceLast = distanceLast;
        this.giftNUm = giftNUm;
        this.gifyUrl = gifyUrl;
        this.no = no;
        this.progress = progress;
    }

    public String getDistanceLast() {
        return this.distanceLast;
    }

    public String getGiftNUm() {
        return this.giftNUm;
    }

    public String getGifyUrl() {
        return this.gifyUrl;
    }

    public int getNo() {
        return this.no;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setDistanceLast(String distanceLast) {
        this.distanceLast = distanceLast;
    }

    public void setGiftNUm(String giftNUm) {
        this.giftNUm = giftNUm;
    }

    public void setGifyUrl(String gifyUrl) {
        this.gifyUrl = gifyUrl;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
