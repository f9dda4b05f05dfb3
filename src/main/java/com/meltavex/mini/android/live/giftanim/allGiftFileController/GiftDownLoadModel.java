/*
 * Mutable holder for one download URL and its failure count, whose equality and hash use only the
 * URL, so sets treat models with the same URL as one.
 */
package com.meltavex.mini.android.live.giftanim.allGiftFileController;

public class  GiftDownLoadModel {
	 String url;//下载的url
	 int retryCount;//错误次数
	
    /**
     * Returns this, so a model can be built and filled in one expression.
     */
    public final GiftDownLoadModel withUrl(String url) {
        this.url = url;
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GiftDownLoadModel that = (GiftDownLoadModel) o;

        if (url != null ? !url.equals(that.url) : that.url != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null URL hashes to 0, matching equals, which treats two null URLs as equal.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result;
        return result;
    }
}
