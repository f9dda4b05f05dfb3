/*
 * A blog entry that a request publishes, built by create from a BlogRequestModel and turned into a
 * NewsfeedUserBlogPublish event. Only the title and content carry JsonKey, so the first image path
 * and the mAss fields are not serialised and are not restored by parseFromJson. When parsing, the
 * overridden setTimeFrom keeps the parsed publish time and may take the title from a forwarding
 * request.
 */
package com.meltavex.mini.android.newsfeed.xiang;

import android.text.TextUtils;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserBlogPublish;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.BlogRequestModel;
import com.meltavex.mini.android.queue.StatusForwardRequestModel;

/**
 * 发布日志
 */
public class XiangPublishBlogModel extends XiangModel {
    @JsonKey("blog_title")
    public String mBlogTitle;
    @JsonKey("blog_content")
    public String mBlogContent;
    public String mBlogFirstImagePath;

    /**
     * The public no-arg constructor that parseFromJson needs for type 9.
     */
    public XiangPublishBlogModel(){}
    
    public String mAssHeadUrl;
    public String mAssName;
    public long mAssId;
    
    /**
     * The base fields are set to type 9, no sender name, sender id 0 and no location info.
     */
    private XiangPublishBlogModel(long time, String blogTitle, String blogContent,
            String blogFirstImagePath, XiangLocationInfo location) {
        super(XIANG_PUBISH_BLOG, time, null, 0, null);
        mBlogTitle = blogTitle;
        mBlogContent = blogContent;
        mBlogFirstImagePath = blogFirstImagePath;
    }
    
    @Override
    protected final NewsfeedEvent buildEvent(NewsfeedItem item) {
        // The second constructor argument is passed as null.
        return new NewsfeedUserBlogPublish(item, null);
    }
    
    @Override
    public final void setTimeFrom(BaseRequestModel request) {
        if (request instanceof StatusForwardRequestModel) {
            mBlogTitle = ((StatusForwardRequestModel) request).getForwardText();
        }
    };
    
    /**
     * The request's summary, not the full body, becomes the blog content, and its create time
     * becomes the entry time.
     */
    public static XiangPublishBlogModel create(BlogRequestModel request) {
        return new XiangPublishBlogModel(request.getCreateTime(), request.mTitle,
                request.getSummary(), request.getFirstImagePath(), null);
    };
    
    @Override
    protected final void fillItem(NewsfeedItem item) {
        super.fillItem(item);
        item.setDescription(mBlogContent);
        item.setTitle(mBlogTitle);
        if (!TextUtils.isEmpty(mBlogFirstImagePath)) {
            item.setImageUrls(new String[] { mBlogFirstImagePath });
        }
        item.setType(601);
    };
}
