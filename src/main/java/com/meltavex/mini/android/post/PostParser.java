/*
 * Turns server JSON responses into lists of PostItem objects for the post feeds, with one static
 * method per response shape: photo posts, posts with photo galleries, module posts, plain post
 * lists, and mixed entries. Each method looks up one top-level array key, walks its elements in
 * order, and copies the recognised fields of each element into a fresh PostItem. It returns the
 * items in array order. Methods that read module_id pass it to CampusMethods.isAnonymousModule to
 * decide whether the owner name (and in two methods the owner id) goes into the fake or the real
 * identity fields. The class keeps no state, so calls are independent and can come in any order.
 */
package com.meltavex.mini.android.post;

import com.meltavex.mini.android.utils.CampusMethods;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder of static parsers; each method allocates its own result list and PostItem
 * objects and keeps nothing between calls.
 */
public class PostParser {
    /**
     * Reads the photo_posts_list array, returning an empty list when that key is absent. Unlike
     * the other parsers, the core fields here are read without a containsKey guard, so what a
     * missing key yields depends on JsonObject.getNum and getString. Items from this method are
     * given no type, no photo list and no owner anonymity handling.
     */
    public static List parsePhotoPosts(JsonObject jsonObject) {
        List list = new ArrayList();
        if (jsonObject.containsKey("photo_posts_list")) {
            JsonArray postArray = jsonObject.getJsonArray("photo_posts_list");
            // postArray is used without a null check, unlike parsePostsWithPhotos and
            // parseModulePosts, which test the array before looping.
            for (int i = 0; i < postArray.size(); i++) {
                // The cast assumes every array element is a JSON object; any other element type
                // would throw ClassCastException and end the whole parse.
                JsonObject postObject = (JsonObject) postArray.getJsonValue(i);
                PostItem postItem = new PostItem();
                postItem.setId(postObject.getNum("id"));
                postItem.setOwnerRealId(postObject.getNum("owner_id"));
                postItem.setModuleId(postObject.getNum("module_id"));
                postItem.setSchoolId(postObject.getNum("school_id"));
                postItem.setDescription(postObject.getString("description"));
                postItem.setCreateTime(postObject.getNum("create_time"));
                postItem.setUpdateTime(postObject.getNum("update_time"));
                postItem.setViewCount(postObject.getNum("view_count"));
                postItem.setPhotoCount(postObject.getNum("photo_count"));
                postItem.setOriginalUrl(postObject.getString("original_url"));
                postItem.setMainUrl(postObject.getString("main_url"));
                postItem.setLargeUrl(postObject.getString("large_url"));
                postItem.setLargeHeight(postObject.getNum("large_height"));
                postItem.setLargeWidth(postObject.getNum("large_width"));
                // Only the exact value 1 counts as true: 1 gives highlighted, while 0 or 2 both
                // give false. The top flag on the next line follows the same rule.
                postItem.setHighlight(postObject.getNum("highlight") == 1);
                postItem.setTop(postObject.getNum("top") == 1);
                // The owner name always goes to the real-name field here, whatever the module,
                // because this method never consults isAnonymousModule.
                if (postObject.containsKey("owner_name")) {
                    postItem.setOwnerRealName(postObject.getString("owner_name"));
                }
                if (postObject.containsKey("photo_count")) {
                    postItem.setPhotoCount(postObject.getNum("photo_count"));
                }
                // Likes arrive as a nested object; the count is read only when that object is
                // non-null and has like_count, otherwise the item keeps its default like count.
                if (postObject.containsKey("like")) {
                    JsonObject likeObject = postObject.getJsonObject("like");
                    if (likeObject != null && likeObject.containsKey("like_count")) {
                        // The count is narrowed to int by the cast, as are the other counts in
                        // this class.
                        postItem.setLikeCount((int) likeObject.getNum("like_count"));
                    }
                }
                // Any non-zero is_Anony value marks the item hidden: 1 or 5 gives true, 0 gives
                // false. When the key is absent, setHidden is not called.
                if (postObject.containsKey("is_Anony")) {
                    postItem.setHidden(postObject.getNum("is_Anony") != 0);
                }
                if (postObject.containsKey("comment_count")) {
                    postItem.setCommentCount((int) postObject.getNum("comment_count"));
                }
                list.add(postItem);
            }
        }
        return list;
    }

    /**
     * Reads the posts_list array into items that carry a photo gallery, and returns an empty list
     * when the key or the array is missing. Every field is guarded by containsKey, so absent keys
     * leave PostItem defaults in place. Each item is tagged with type 10 and, for anonymous
     * modules, gets its owner stored in the fake identity fields.
     */
    public static List parsePostsWithPhotos(JsonObject jsonObject) {
        List list = new ArrayList();
        if (jsonObject.containsKey("posts_list")) {
            JsonArray postArray = jsonObject.getJsonArray("posts_list");
            if (postArray != null) {
                for (int i = 0; i < postArray.size(); i++) {
                    JsonObject postObject = (JsonObject) postArray.getJsonValue(i);
                    PostItem postItem = new PostItem();
                    if (postObject.containsKey("id")) {
                        postItem.setId(postObject.getNum("id"));
                    }
                    // moduleId stays 0 when the post has no module_id, and that 0 is what
                    // isAnonymousModule then receives for the owner decisions below.
                    int moduleId = 0;
                    if (postObject.containsKey("module_id")) {
                        postItem.setModuleId(postObject.getNum("module_id"));
                        moduleId = (int) postObject.getNum("module_id");
                    }
                    // owner_id is written to the real id unconditionally here, so for an anonymous
                    // module the branch further down also sets the fake id and the item ends up
                    // holding owner_id in both.
                    if (postObject.containsKey("owner_id")) {
                        postItem.setOwnerRealId(postObject.getNum("owner_id"));
                    }
                    // In anonymous modules the owner is stored as the fake identity
                    if (postObject.containsKey("owner_name")) {
                        // The decision relies on moduleId having been read above, which is why
                        // module_id is parsed before the owner fields.
                        if (CampusMethods.isAnonymousModule(moduleId)) {
                            postItem.setOwnerFakeName(postObject.getString("owner_name"));
                        } else {
                            postItem.setOwnerRealName(postObject.getString("owner_name"));
                        }
                    }
                    if (postObject.containsKey("owner_id")) {
                        if (CampusMethods.isAnonymousModule(moduleId)) {
                            postItem.setOwnerFakeId(postObject.getNum("owner_id"));
                        } else {
                            postItem.setOwnerRealId(postObject.getNum("owner_id"));
                        }
                    }
                    // The value is cast to int before the comparison, so only exactly 1 sets
                    // highlight true and any other number sets it false.
                    if (postObject.containsKey("highlight")) {
                        if (((int) postObject.getNum("highlight")) == 1) {
                            postItem.setHighlight(true);
                        } else {
                            postItem.setHighlight(false);
                        }
                    }
                    if (postObject.containsKey("update_time")) {
                        postItem.setUpdateTime(postObject.getNum("update_time"));
                    }
                    if (postObject.containsKey("top")) {
                        if (((int) postObject.getNum("top")) == 1) {
                            postItem.setTop(true);
                        } else {
                            postItem.setTop(false);
                        }
                    }
                    if (postObject.containsKey("content")) {
                        postItem.setPostContent(postObject.getString("content"));
                    }
                    // The summary is stored twice, as the summary and as the general content. This
                    // copy is made only in this method, while the full text stays in the post
                    // content field.
                    if (postObject.containsKey("summary")) {
                        postItem.setSummary(postObject.getString("summary"));
                        postItem.setContent(postObject.getString("summary"));
                    }
                    if (postObject.containsKey("title")) {
                        postItem.setPostTitle(postObject.getString("title"));
                    }
                    if (postObject.containsKey("create_time")) {
                        postItem.setCreateTime(postObject.getNum("create_time"));
                    }
                    if (postObject.containsKey("school_id")) {
                        postItem.setSchoolId(postObject.getNum("school_id"));
                    }
                    if (postObject.containsKey("comment_count")) {
                        postItem.setCommentCount((int) postObject.getNum("comment_count"));
                    }
                    if (postObject.containsKey("is_Anony")) {
                        postItem.setHidden(postObject.getNum("is_Anony") != 0);
                    }
                    // When photo_list is present, the item always gets a list, empty if the array
                    // value is null. When the key is absent, setPhotos is never called.
                    if (postObject.containsKey("photo_list")) {
                        JsonArray photoArray = postObject.getJsonArray("photo_list");
                        ArrayList arrayList = new ArrayList();
                        if (photoArray != null) {
                            for (int j = 0; j < photoArray.size(); j++) {
                                PhotoObject photoObject = new PhotoObject();
                                // Each photo element is cast to JsonObject, so a non-object entry
                                // throws and aborts the parse of every remaining post.
                                JsonObject photoJson = (JsonObject) photoArray.getJsonValue(j);
                                // Photo entries use the key origin_url, while the flat photo posts
                                // parsed elsewhere in this class use original_url.
                                if (photoJson.containsKey("origin_url")) {
                                    photoObject.originalUrl = photoJson.getString("origin_url");
                                }
                                if (photoJson.containsKey("main_url")) {
                                    photoObject.mainUrl = photoJson.getString("main_url");
                                }
                                if (photoJson.containsKey("large_url")) {
                                    photoObject.largeUrl = photoJson.getString("large_url");
                                }
                                // The large dimensions are narrowed to int for PhotoObject,
                                // whereas the flat photo fields on PostItem receive the getNum
                                // value directly.
                                if (photoJson.containsKey("large_height")) {
                                    photoObject.largeHeight = (int) photoJson.getNum("large_height");
                                }
                                if (photoJson.containsKey("large_width")) {
                                    photoObject.largeWidth = (int) photoJson.getNum("large_width");
                                }
                                arrayList.add(photoObject);
                            }
                        }
                        postItem.setPhotos(arrayList);
                    }
                    // Every item from this method gets type 10, the same constant that
                    // parseModulePosts assigns.
                    postItem.setType(10);
                    list.add(postItem);
                }
            }
        }
        return list;
    }

    /**
     * Parses a module's posts_list into items much like parsePostsWithPhotos, including the
     * anonymous owner handling, the photo gallery and type 10. It also stores module_name as the
     * item title. It does not copy the summary into the content and does not read is_Anony. An
     * empty list comes back when the key or the array is missing.
     */
    public static List parseModulePosts(JsonObject jsonObject) {
        List list = new ArrayList();
        if (jsonObject.containsKey("posts_list")) {
            JsonArray postArray = jsonObject.getJsonArray("posts_list");
            if (postArray != null) {
                for (int i = 0; i < postArray.size(); i++) {
                    JsonObject postObject = (JsonObject) postArray.getJsonValue(i);
                    PostItem postItem = new PostItem();
                    if (postObject.containsKey("id")) {
                        postItem.setId(postObject.getNum("id"));
                    }
                    if (postObject.containsKey("owner_id")) {
                        postItem.setOwnerRealId(postObject.getNum("owner_id"));
                    }
                    // module_id is set here and again further down; the second read is the one
                    // that also captures moduleId for the anonymity checks.
                    if (postObject.containsKey("module_id")) {
                        postItem.setModuleId(postObject.getNum("module_id"));
                    }
                    if (postObject.containsKey("content")) {
                        postItem.setPostContent(postObject.getString("content"));
                    }
                    if (postObject.containsKey("summary")) {
                        postItem.setSummary(postObject.getString("summary"));
                    }
                    if (postObject.containsKey("title")) {
                        postItem.setPostTitle(postObject.getString("title"));
                    }
                    if (postObject.containsKey("create_time")) {
                        postItem.setCreateTime(postObject.getNum("create_time"));
                    }
                    if (postObject.containsKey("update_time")) {
                        postItem.setUpdateTime(postObject.getNum("update_time"));
                    }
                    if (postObject.containsKey("school_id")) {
                        postItem.setSchoolId(postObject.getNum("school_id"));
                    }
                    if (postObject.containsKey("comment_count")) {
                        postItem.setCommentCount((int) postObject.getNum("comment_count"));
                    }
                    // The module name, not the post title, goes into the item's general title; the
                    // post's own title is kept separately as the post title.
                    if (postObject.containsKey("module_name")) {
                        postItem.setTitle(postObject.getString("module_name"));
                    }
                    // As in parsePostsWithPhotos, moduleId defaults to 0 when the post has no
                    // module_id.
                    int moduleId = 0;
                    if (postObject.containsKey("module_id")) {
                        postItem.setModuleId(postObject.getNum("module_id"));
                        moduleId = (int) postObject.getNum("module_id");
                    }
                    if (postObject.containsKey("owner_name")) {
                        if (CampusMethods.isAnonymousModule(moduleId)) {
                            postItem.setOwnerFakeName(postObject.getString("owner_name"));
                        } else {
                            postItem.setOwnerRealName(postObject.getString("owner_name"));
                        }
                    }
                    // Because owner_id was already stored as the real id above, posts in an
                    // anonymous module end up with that value in both the real and the fake id.
                    if (postObject.containsKey("owner_id")) {
                        if (CampusMethods.isAnonymousModule(moduleId)) {
                            postItem.setOwnerFakeId(postObject.getNum("owner_id"));
                        } else {
                            postItem.setOwnerRealId(postObject.getNum("owner_id"));
                        }
                    }
                    if (postObject.containsKey("highlight")) {
                        if (((int) postObject.getNum("highlight")) == 1) {
                            postItem.setHighlight(true);
                        } else {
                            postItem.setHighlight(false);
                        }
                    }
                    if (postObject.containsKey("top")) {
                        if (((int) postObject.getNum("top")) == 1) {
                            postItem.setTop(true);
                        } else {
                            postItem.setTop(false);
                        }
                    }
                    // Photo handling matches parsePostsWithPhotos: an empty list when the array
                    // value is null, and no setPhotos call when photo_list is absent.
                    if (postObject.containsKey("photo_list")) {
                        JsonArray photoArray = postObject.getJsonArray("photo_list");
                        ArrayList arrayList = new ArrayList();
                        if (photoArray != null) {
                            for (int j = 0; j < photoArray.size(); j++) {
                                PhotoObject photoObject = new PhotoObject();
                                JsonObject photoJson = (JsonObject) photoArray.getJsonValue(j);
                                if (photoJson.containsKey("origin_url")) {
                                    photoObject.originalUrl = photoJson.getString("origin_url");
                                }
                                if (photoJson.containsKey("main_url")) {
                                    photoObject.mainUrl = photoJson.getString("main_url");
                                }
                                if (photoJson.containsKey("large_url")) {
                                    photoObject.largeUrl = photoJson.getString("large_url");
                                }
                                if (photoJson.containsKey("large_height")) {
                                    photoObject.largeHeight = (int) photoJson.getNum("large_height");
                                }
                                if (photoJson.containsKey("large_width")) {
                                    photoObject.largeWidth = (int) photoJson.getNum("large_width");
                                }
                                arrayList.add(photoObject);
                            }
                        }
                        postItem.setPhotos(arrayList);
                    }
                    // The type is fixed at 10 for module posts as well, so these items and those
                    // from parsePostsWithPhotos carry the same type value.
                    postItem.setType(10);
                    list.add(postItem);
                }
            }
        }
        return list;
    }

    /**
     * Parses posts_list into plain items with likes, counts and the module name as title, but
     * without photos, flags, hidden state or a type. The result is declared as ArrayList rather
     * than List.
     */
    public static ArrayList parsePostList(JsonObject jsonObject) {
        ArrayList arrayList = new ArrayList();
        if (jsonObject.containsKey("posts_list")) {
            JsonArray postArray = jsonObject.getJsonArray("posts_list");
            // There is no null check on postArray here, unlike the two earlier posts_list parsers.
            for (int i = 0; i < postArray.size(); i++) {
                JsonObject postObject = (JsonObject) postArray.getJsonValue(i);
                PostItem postItem = new PostItem();
                // The like count is read first from the nested like object, the same way as in
                // parsePhotoPosts.
                if (postObject.containsKey("like")) {
                    JsonObject likeObject = postObject.getJsonObject("like");
                    if (likeObject != null && likeObject.containsKey("like_count")) {
                        postItem.setLikeCount((int) likeObject.getNum("like_count"));
                    }
                }
                if (postObject.containsKey("id")) {
                    postItem.setId(postObject.getNum("id"));
                }
                // owner_id is only ever stored as the real id here; no fake id is set even for
                // anonymous modules.
                if (postObject.containsKey("owner_id")) {
                    postItem.setOwnerRealId(postObject.getNum("owner_id"));
                }
                if (postObject.containsKey("module_id")) {
                    postItem.setModuleId(postObject.getNum("module_id"));
                }
                if (postObject.containsKey("content")) {
                    postItem.setPostContent(postObject.getString("content"));
                }
                if (postObject.containsKey("summary")) {
                    postItem.setSummary(postObject.getString("summary"));
                }
                if (postObject.containsKey("title")) {
                    postItem.setPostTitle(postObject.getString("title"));
                }
                if (postObject.containsKey("create_time")) {
                    postItem.setCreateTime(postObject.getNum("create_time"));
                }
                if (postObject.containsKey("update_time")) {
                    postItem.setUpdateTime(postObject.getNum("update_time"));
                }
                if (postObject.containsKey("school_id")) {
                    postItem.setSchoolId(postObject.getNum("school_id"));
                }
                // module_id is read a second time to obtain moduleId, which later decides whether
                // owner_name is the fake or the real name.
                int moduleId = 0;
                if (postObject.containsKey("module_id")) {
                    postItem.setModuleId(postObject.getNum("module_id"));
                    moduleId = (int) postObject.getNum("module_id");
                }
                if (postObject.containsKey("module_name")) {
                    postItem.setTitle(postObject.getString("module_name"));
                }
                if (postObject.containsKey("comment_count")) {
                    postItem.setCommentCount((int) postObject.getNum("comment_count"));
                }
                // Only the owner name switches between the fake and the real field; for a post in
                // an anonymous module the result is a fake name next to a real id.
                if (postObject.containsKey("owner_name")) {
                    if (CampusMethods.isAnonymousModule(moduleId)) {
                        postItem.setOwnerFakeName(postObject.getString("owner_name"));
                    } else {
                        postItem.setOwnerRealName(postObject.getString("owner_name"));
                    }
                }
                arrayList.add(postItem);
            }
        }
        return arrayList;
    }

    /**
     * Parses all_posts, whose entries each carry a type, an optional comment_id, and a nested
     * posts object and/or photo_posts object. One PostItem is built per entry. The item is
     * appended once for each nested object present, so an entry with neither contributes nothing
     * and an entry with both contributes two references to the same item. The type comes from the
     * data here rather than being fixed.
     */
    public static ArrayList parseAllPosts(JsonObject jsonObject) {
        ArrayList arrayList = new ArrayList();
        if (jsonObject.containsKey("all_posts")) {
            JsonArray entryArray = jsonObject.getJsonArray("all_posts");
            // entryArray is not null-checked, and each element is cast to JsonObject, so a
            // non-object element throws and stops the parse.
            for (int i = 0; i < entryArray.size(); i++) {
                JsonObject entryObject = (JsonObject) entryArray.getJsonValue(i);
                PostItem postItem = new PostItem();
                // type and comment_id come from the outer entry, not from the nested post, and the
                // nested sections below never overwrite them.
                if (entryObject.containsKey("type")) {
                    postItem.setType((int) entryObject.getNum("type"));
                }
                if (entryObject.containsKey("comment_id")) {
                    // comment_id is narrowed to int by the cast before it is stored.
                    postItem.setCommentId((int) entryObject.getNum("comment_id"));
                }
                // A posts key whose value is not an object yields a null postObject; that is
                // skipped, and nothing is added for this section.
                if (entryObject.containsKey("posts")) {
                    JsonObject postObject = entryObject.getJsonObject("posts");
                    if (postObject != null) {
                        if (postObject.containsKey("like")) {
                            JsonObject likeObject = postObject.getJsonObject("like");
                            if (likeObject != null && likeObject.containsKey("like_count")) {
                                postItem.setLikeCount((int) likeObject.getNum("like_count"));
                            }
                        }
                        if (postObject.containsKey("comment_count")) {
                            postItem.setCommentCount((int) postObject.getNum("comment_count"));
                        }
                        if (postObject.containsKey("id")) {
                            postItem.setId(postObject.getNum("id"));
                        }
                        if (postObject.containsKey("owner_id")) {
                            postItem.setOwnerRealId(postObject.getNum("owner_id"));
                        }
                        if (postObject.containsKey("content")) {
                            postItem.setPostContent(postObject.getString("content"));
                        }
                        if (postObject.containsKey("summary")) {
                            postItem.setSummary(postObject.getString("summary"));
                        }
                        if (postObject.containsKey("title")) {
                            postItem.setPostTitle(postObject.getString("title"));
                        }
                        if (postObject.containsKey("create_time")) {
                            postItem.setCreateTime(postObject.getNum("create_time"));
                        }
                        if (postObject.containsKey("update_time")) {
                            postItem.setUpdateTime(postObject.getNum("update_time"));
                        }
                        if (postObject.containsKey("school_id")) {
                            postItem.setSchoolId(postObject.getNum("school_id"));
                        }
                        if (postObject.containsKey("module_name")) {
                            postItem.setTitle(postObject.getString("module_name"));
                        }
                        // moduleId is scoped to this section, so the photo_posts section below
                        // computes its own value from its own module_id.
                        int moduleId = 0;
                        if (postObject.containsKey("module_id")) {
                            postItem.setModuleId(postObject.getNum("module_id"));
                            moduleId = (int) postObject.getNum("module_id");
                        }
                        if (postObject.containsKey("owner_name")) {
                            if (CampusMethods.isAnonymousModule(moduleId)) {
                                postItem.setOwnerFakeName(postObject.getString("owner_name"));
                            } else {
                                postItem.setOwnerRealName(postObject.getString("owner_name"));
                            }
                        }
                        // The item is added here before photo_posts is examined, so any later
                        // setter calls on the same instance also change this list entry.
                        arrayList.add(postItem);
                    }
                }
                // This section writes into the same postItem as the posts section. When an entry
                // has both, each field present in photo_posts replaces the value taken from posts,
                // and fields it lacks keep the posts values.
                if (entryObject.containsKey("photo_posts")) {
                    JsonObject photoPostObject = entryObject.getJsonObject("photo_posts");
                    if (photoPostObject != null) {
                        if (photoPostObject.containsKey("like")) {
                            JsonObject likeObject = photoPostObject.getJsonObject("like");
                            if (likeObject != null && likeObject.containsKey("like_count")) {
                                postItem.setLikeCount((int) likeObject.getNum("like_count"));
                            }
                        }
                        if (photoPostObject.containsKey("comment_count")) {
                            postItem.setCommentCount((int) photoPostObject.getNum("comment_count"));
                        }
                        if (photoPostObject.containsKey("id")) {
                            postItem.setId(photoPostObject.getNum("id"));
                        }
                        if (photoPostObject.containsKey("owner_id")) {
                            postItem.setOwnerRealId(photoPostObject.getNum("owner_id"));
                        }
                        if (photoPostObject.containsKey("content")) {
                            postItem.setPostContent(photoPostObject.getString("content"));
                        }
                        if (photoPostObject.containsKey("summary")) {
                            postItem.setSummary(photoPostObject.getString("summary"));
                        }
                        if (photoPostObject.containsKey("title")) {
                            postItem.setPostTitle(photoPostObject.getString("title"));
                        }
                        if (photoPostObject.containsKey("create_time")) {
                            postItem.setCreateTime(photoPostObject.getNum("create_time"));
                        }
                        if (photoPostObject.containsKey("update_time")) {
                            postItem.setUpdateTime(photoPostObject.getNum("update_time"));
                        }
                        if (photoPostObject.containsKey("school_id")) {
                            postItem.setSchoolId(photoPostObject.getNum("school_id"));
                        }
                        int moduleId = 0;
                        if (photoPostObject.containsKey("module_id")) {
                            postItem.setModuleId(photoPostObject.getNum("module_id"));
                            moduleId = (int) photoPostObject.getNum("module_id");
                        }
                        if (photoPostObject.containsKey("module_name")) {
                            postItem.setTitle(photoPostObject.getString("module_name"));
                        }
                        if (photoPostObject.containsKey("owner_name")) {
                            if (CampusMethods.isAnonymousModule(moduleId)) {
                                postItem.setOwnerFakeName(photoPostObject.getString("owner_name"));
                            } else {
                                postItem.setOwnerRealName(photoPostObject.getString("owner_name"));
                            }
                        }
                        // Unlike posts, photo posts also carry a single image: its URLs and large
                        // dimensions are copied onto the item's flat fields rather than into a
                        // photo list.
                        if (photoPostObject.containsKey("original_url")) {
                            postItem.setOriginalUrl(photoPostObject.getString("original_url"));
                        }
                        if (photoPostObject.containsKey("main_url")) {
                            postItem.setMainUrl(photoPostObject.getString("main_url"));
                        }
                        if (photoPostObject.containsKey("large_url")) {
                            postItem.setLargeUrl(photoPostObject.getString("large_url"));
                        }
                        // The height and width go through getNum without an int cast here,
                        // matching how parsePhotoPosts sets the same fields.
                        if (photoPostObject.containsKey("large_height")) {
                            postItem.setLargeHeight(photoPostObject.getNum("large_height"));
                        }
                        if (photoPostObject.containsKey("large_width")) {
                            postItem.setLargeWidth(photoPostObject.getNum("large_width"));
                        }
                        // This adds the same instance a second time if posts was also present.
                        // With both sections, the list holds two references to one item with the
                        // merged field values.
                        arrayList.add(postItem);
                    }
                }
            }
        }
        // The list holds the items in entry order, with a duplicated reference wherever an entry
        // had both sections, and is empty when all_posts is absent.
        return arrayList;
    }
}
