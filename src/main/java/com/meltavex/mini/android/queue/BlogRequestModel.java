/*
 * Queues a blog post made of items: one upload request per image, plus a publish request that
 * sends the items as JSON. addImageRequest moves each image into the image cache under a name
 * prefixed with the group id and records its path. processRequest later reads those bytes, falling
 * back to the upload-image database, and attaches them as watermark parameters. onRequestResult
 * writes each upload's returned id into the matching item. getItemsJson and getSummary turn the
 * items into the publish payload and a short text preview.
 */
package com.meltavex.mini.android.queue;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.blog.BlogItem;
import com.meltavex.mini.android.dao.QueueUploadImageDAO;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.File;
import java.util.List;

import org.json.JSONArray;

public class BlogRequestModel extends BaseRequestModel {
    private static String TAG = "BlogRequestModel";
    public String blogContent;
    public String caption;
    public String shareUrl;
    public String subject;
    public long uploadedTime;

    private JSONArray imageArray;
    private String firstImagePath;
    public List<BlogItem> items;
    private boolean enabled;
    private QueueUploadImageDAO uploadImageDao;
    public long localBlogId;
    public int imageCount;
    private boolean firstPathRecorded;
    private int imageSourceType;
    private String tempPath;
    public String mTitle;
    /**
     * Comma-separated local paths of the queued images, built by appendPath.
     */
    private String pathList;
    private String mVersion;

    public BlogRequestModel() {
        this.enabled = true;
        this.firstPathRecorded = false;
        // The model's request type 11 matches the type given to image upload requests; publish
        // requests get 12.
        setRequestType(11);
        this.uploadImageDao = new QueueUploadImageDAO();
    }

    private String getCoverPath() {
        return null;
    }

    private static String getFileName(String str) {
        int lastIndexOf = str.lastIndexOf("/");
        if (lastIndexOf != -1) {
            return str.substring(lastIndexOf + 1);
        }
        return null;
    }

    private void appendPath(String path) {
        if (this.list != null) {
            // Runs before the request is added, so a list size of 0 marks the first image and
            // replaces any earlier value. For example, paths a then b give "a,b".
            if (this.list.size() == 0) {
                this.pathList = path;
                return;
            }
            this.pathList += "," + path;
        }
    }

    private byte[] loadImageBytesFromDb(Long l) {
        UploadImageModel uploadImageItemsByRequestId = this.uploadImageDao.getUploadImageItemsByRequestId(RenrenApplication.getContext(), l);
        if (uploadImageItemsByRequestId == null || uploadImageItemsByRequestId.getImageData() == null) {
            return null;
        }
        return uploadImageItemsByRequestId.getImageData();
    }

    public final void addPhotoRequest(int i, long j, BlogRequestModel blogRequestModel) {
        int i2;
        // The last argument of the publish request is 99 when the blog option setting is on and 0
        // otherwise.
        if (SettingManager.getInstance().isBlogOptionEnabled()) {
            i2 = 99;
        } else {
            i2 = 0;
        }
        // Title and items come from the blogRequestModel argument, not from this model. Its
        // getItemsJson gives null when it has no items.
        BaseRequest a = ServiceProvider.createPublishBlogRequest(j, blogRequestModel.mTitle, null, blogRequestModel.getItemsJson(), i2);
        a.setRequestType(12);
        a.setGroupId(getGroupId());
        a.setResponse(getNetResponse());
        getList().add(a);
    }

    public final void addImageRequest(int i, long j, String str, int i2) {
        String substring;
        BlogRequest createPhotoOnlyUploadRequest = ServiceProvider.createPhotoOnlyUploadRequest(j);
        createPhotoOnlyUploadRequest.setRequestType(11);
        createPhotoOnlyUploadRequest.setGroupId(getGroupId());
        createPhotoOnlyUploadRequest.setResponse(getNetResponse());
        createPhotoOnlyUploadRequest.sourceIndex = i2;
        // The cache name is the group id, an underscore, then the text after the last slash. For
        // example, groupId 42 and /sdcard/p/a.jpg give the cache dir followed by 42_a.jpg. A path
        // without a slash is used where it is and not moved.
        int lastIndexOf = str.lastIndexOf("/");
        if (lastIndexOf != -1) {
            substring = str.substring(lastIndexOf + 1);
        } else {
            substring = null;
        }
        if (substring != null) {
            File file = new File(str);
            createPhotoOnlyUploadRequest.localPath = MultiImageManager.getImageCacheDir() + getGroupId() + "_" + substring;
            appendPath(createPhotoOnlyUploadRequest.localPath);
            // The file is moved rather than copied, so after a successful rename the old path no
            // longer holds it.
            file.renameTo(new File(createPhotoOnlyUploadRequest.localPath));
        } else {
            createPhotoOnlyUploadRequest.localPath = str;
            appendPath(str);
        }
        // Only the first image added sets firstImagePath.
        if (!this.firstPathRecorded) {
            this.firstImagePath = createPhotoOnlyUploadRequest.localPath;
            this.firstPathRecorded = true;
        }
        getList().add(createPhotoOnlyUploadRequest);
    }

    private static byte[] readFileBytes(String str) {
        try {
            // Opens the file through the content resolver with a file URI. Any failure shows a
            // toast and returns null, which sends processRequest to the database fallback.
            return Methods.readStreamToBytes(RenrenApplication.getContext().getContentResolver().openInputStream(Uri.parse("file://" + str)));
        } catch (Exception e) {
            e.printStackTrace();
            Methods.showToast("图片读取失败", false);
            return null;
        }
    }

    @Override
    public final void onRequestResult(BaseRequest baseRequest, JsonObject jsonObject) {
        BlogRequest blogRequest = (BlogRequest) baseRequest;
        // The returned id goes to the first item with source type 1 whose mX equals the request's
        // sourceIndex. If no item matches, every item stays unchanged.
        long ux = jsonObject.getLong("id");
        for (BlogItem blogItem : this.items) {
            if (blogItem.mSourceType == 1 && blogItem.mX == blogRequest.sourceIndex) {
                blogItem.mSourceId = ux;
                return;
            }
        }
    }

    @Override
    public final BaseRequest processRequest(BaseRequest baseRequest) {
        BlogRequest blogRequest = (BlogRequest) baseRequest;
        // Tries the file bytes first, then the stored image row keyed by the request's id2. With
        // neither, the request is returned without watermark parameters and a toast is shown.
        byte[] bytes = readFileBytes(blogRequest.localPath);
        if (bytes == null) {
            Methods.logInfo("BlogRequestModel", "缓存读取失败，开始读数据库");
            bytes = loadImageBytesFromDb(blogRequest.getId2());
        }
        if (bytes != null) {
            baseRequest.setJsonParams(ServiceProvider.buildWatermarkParams(bytes));
        } else {
            Methods.logInfo("BlogRequestModel", "数据库读取失败");
            Methods.showToast("图片读取失败", false);
        }
        return baseRequest;
    }

    public final String getItemsJson() {
        JsonArray jsonArray = new JsonArray();
        if (this.items.size() > 0) {
            for (BlogItem blogItem : this.items) {
                JsonObject jsonObject = new JsonObject();
                // Items of source type 3 become text entries. All others are written as images,
                // with width taken from mExtraType and height from mExtraCount.
                if (blogItem.mSourceType == 3) {
                    jsonObject.put("text", blogItem.mContent);
                } else {
                    jsonObject.put("img_url", blogItem.mThumbUrl);
                    jsonObject.put("main_url", blogItem.mLargeUrl);
                    jsonObject.put("img_large_width", blogItem.mExtraType);
                    jsonObject.put("img_large_height", blogItem.mExtraCount);
                }
                jsonArray.addValue(jsonObject);
            }
            return jsonArray.toJsonString();
        }
        return null;
    }

    /**
     * Joins the text from the first to the last text item (source type 3), putting four spaces
     * after every text but the last and for each non-text item in between, then adds "...". With
     * no text item the result is just "...". With no items at all it is null.
     */
    public final String getSummary() {
        String str;
        int i;
        if (this.items.size() > 0) {
            String str2 = "";
            int size = this.items.size() - 1;
            int i2 = 0;
            while (true) {
                str = str2;
                if (i2 >= this.items.size()) {
                    i = -1;
                    break;
                } else if (this.items.get(i2).mSourceType == 3) {
                    i = i2;
                    break;
                } else {
                    i2++;
                }
            }
            while (true) {
                if (size < 0) {
                    size = -1;
                    break;
                } else if (this.items.get(size).mSourceType == 3) {
                    break;
                } else {
                    size--;
                }
            }
            // For example, items [image, "Hi", image, "Bye"] give first 1 and last 3. The loop
            // builds "Hi", four spaces, four more for the image, then "Bye...".
            if (i > size || i == -1 || size == -1) {
                str = str + "...";
            } else {
                while (i <= size) {
                    BlogItem blogItem = this.items.get(i);
                    if (blogItem.mSourceType == 3) {
                        str = str + blogItem.mContent;
                        if (i == size) {
                            // The cut to 360 characters applies to the whole string built so far,
                            // separators included, and happens only at the last text item, before
                            // the ellipsis.
                            if (str.length() > 360) {
                                str = str.substring(0, 360).trim();
                            }
                            str = str + "...";
                        } else {
                            str = str + "    ";
                        }
                    } else {
                        str = str + "    ";
                    }
                    i++;
                }
            }
            return str;
        }
        return null;
    }

    public final String getFirstImagePath() {
        // An empty path is reported as null, the same as when no image was added.
        if (TextUtils.isEmpty(this.firstImagePath)) {
            return null;
        }
        return this.firstImagePath;
    }

    @Override
    public final String getStatusText() {
        // Uses the same status mapping as the base class, but with a different prefix string
        // looked up through the application context.
        String string = RenrenApplication.getContext().getString(R.string.new_blog_draft_box_weibo);
        switch (getSendStatus()) {
            case 0:
                return string + RenrenApplication.getContext().getString(R.string.new_blog_info_not_start);
            case 1:
                return string + RenrenApplication.getContext().getString(R.string.new_blog_progress);
            case 2:
                if (isResendable()) {
                    return string + RenrenApplication.getContext().getString(R.string.new_blog_fail_can_resend);
                }
                return string + RenrenApplication.getContext().getString(R.string.new_blog_fail);
            case 3:
                return string + RenrenApplication.getContext().getString(R.string.new_blog_success);
            default:
                return "";
        }
    }

    @Override
    public final Bitmap getIcon() {
        return null;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
