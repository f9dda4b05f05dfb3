/*
 * Produces the CREATE TABLE statement for the newsfeed_place table and exposes a single lazily
 * built object that carries that name. The private constructor records the name in the tableName
 * field inherited from BaseNewsFeedModel. getInstance creates that object once and returns it on
 * every later call, and getCreateSql concatenates the field into a statement with a fixed column
 * list. That list matches, section by section, the one NewsFeedPhotoModel builds, so the two
 * statements differ only in the table they name. Executing the statement is left to whoever calls
 * getCreateSql.
 */
package com.meltavex.mini.android.model;

/**
 * 
 * NewsFeedPlaceModel 只是向数据库提供了sql创建(新鲜事地点对应的表结构)创建
 */
public class NewsFeedPlaceModel extends BaseNewsFeedModel{
    /**
     * Null until the first getInstance call. After that it keeps the same object for as long as
     * the class is loaded, and nothing in the shown code sets it back to null or replaces it.
     */
    private static NewsFeedPlaceModel instance = null; 
    /**
     * Private, so code outside the class cannot make a second object with a different table name.
     * The only construction happens inside getInstance.
     */
    private NewsFeedPlaceModel(String name){
        // super.tableName and tableName are the same inherited field here, since this class
        // declares no field of that name. It must be set before getCreateSql runs, because the
        // name is pasted directly after the CREATE TABLE keywords. A null value would be appended
        // by StringBuffer as the word null.
        super.tableName = name;
    }
    
    /**
     * Returns the shared object. The first call pays for construction; each later call returns the
     * same reference without building anything.
     */
    public static NewsFeedPlaceModel getInstance(){
        // The null test chooses between the two paths: build the object and store it, or return
        // what is already stored.
        if (instance == null) {
            // The literal "newsfeed_place" fixes the table every returned statement creates, and
            // this is the only place the name is set. Changing it sends creation to a new table
            // and leaves a table made under the old name untouched, rows included.
            instance = new NewsFeedPlaceModel("newsfeed_place");
        }
        // On every call after the first this is the same reference, so all callers share one
        // object and one tableName.
        return instance;
    }
    
    /**
     * The annotation ties this method to a getCreateSql declared in a supertype, so callers
     * holding the base type reach this version; a mismatched name or signature is a compile error.
     * Column types follow SQLite affinity. long_itude and lat_itude are INTEGER, so a value such
     * as 40.0 is stored as the integer 40 while 39.9 stays a real number. The per-slot image width
     * and height columns are TEXT, so numbers written there come back as text.
     */
    @Override
    public String getCreateSql(){
        // The buffer lives only for this call, so the statement is rebuilt from scratch each time
        // and no earlier result is kept.
        StringBuffer sb = new StringBuffer();
        // Every fragment after the first column starts with a comma, so the list ends in ");"
        // without a dangling comma; a new column means one more such fragment before the last
        // append. IF NOT EXISTS leaves an existing newsfeed_place table as it is, with its old
        // column set. In SQLite, _id as INTEGER PRIMARY KEY is the row id and gets a value when an
        // insert omits it. UNIQUE ON CONFLICT REPLACE on id turns a second insert of, say, id 7
        // into deleting the stored row with id 7 and inserting the new one.
        String sql = sb.append("CREATE TABLE IF NOT EXISTS ").append(tableName)
        /** 默认必须有的ID（数据库自动生成序号）,不计入其中 **/
        .append(" (").append("_id").append(" INTEGER PRIMARY KEY")
        .append(",").append("id").append(" INTEGER UNIQUE ON CONFLICT REPLACE")
        .append(",").append("type").append(" INTEGER ")
        .append(",").append("source_id").append(" INTEGER ")
        .append(",").append("actor_id").append(" INTEGER ")
        .append(",").append("actor_name").append(" TEXT ")
        .append(",").append("head_url").append(" TEXT ")
        .append(",").append("head_link").append(" TEXT ")
        .append(",").append("prefix").append(" TEXT ")
        .append(",").append("title").append(" TEXT ")
        .append(",").append("status_cool_emotion").append(" TEXT ")         //状态--挂人
        .append(",").append("forward_status_cool_emotion").append(" TEXT ") //转发状态--挂人
        .append(",").append("share_group").append(" TEXT ")  //分享的内容 
        .append(",").append("game").append(" TEXT ")   //游戏
        .append(",").append("insert_ad").append(" TEXT ")   //插入广告
        .append(",").append("need_sid").append(" INTEGER ")
        .append(",").append("url").append(" TEXT ")            //新鲜事链接
        .append(",").append("description").append(" TEXT ")
        .append(",").append("time").append(" INTEGER ") 
        .append(",").append("comment_count").append(" INTEGER ")
        /** 原型的相关属性 **/
        .append(",").append("origin_type").append(" INTEGER ")
        .append(",").append("origin_title").append(" TEXT ")
        .append(",").append("origin_image").append(" TEXT ")
        .append(",").append("origin_page_id").append(" INTEGER ")
        .append(",").append("origin_url").append(" TEXT ")
        /** 其他属性 **/
        .append(",").append("is_checked").append(" INTEGER ")
        .append(",").append("current_uid").append(" INTEGER ")
        /** 语音消息相关属性 **/
        .append(",").append("voice_id").append(" INTEGER ")
        .append(",").append("voice_url").append(" TEXT ")
        .append(",").append("voice_length").append(" INTEGER ")
        .append(",").append("voice_size").append(" INTEGER ")
        /** rate, view count, share count **/
        .append(",").append("rate").append(" INTEGER ")
        .append(",").append("view_count").append(" INTEGER ")
        .append(",").append("share_count").append(" INTEGER ")
        /** attachment 信息(http url),其他属性项分离 **/
        .append(",").append("url_of_attachement").append("0").append(" TEXT ")
        .append(",").append("url_of_attachement").append("1").append(" TEXT ")
        .append(",").append("url_of_attachement").append("2").append(" TEXT ")
        .append(",").append("url_of_attachement").append("3").append(" TEXT ")
        .append(",").append("url_of_attachement").append("4").append(" TEXT ")
        .append(",").append("url_of_attachement").append("5").append(" TEXT ")
        .append(",").append("url_of_attachement").append("6").append(" TEXT ")
        .append(",").append("url_of_attachement").append("7").append(" TEXT ")
        .append(",").append("url_of_attachement").append("8").append(" TEXT ")
        .append(",").append("url_of_attachement_size").append(" INTEGER ")

        /** main url **/
        .append(",").append("mainurl_of_attachement").append("0").append(" TEXT ")
        .append(",").append("mainurl_of_attachement").append("1").append(" TEXT ")
        .append(",").append("mainurl_of_attachement").append("2").append(" TEXT ")
        .append(",").append("mainurl_of_attachement").append("3").append(" TEXT ")
        .append(",").append("mainurl_of_attachement").append("4").append(" TEXT ")
        .append(",").append("mainurl_of_attachement").append("5").append(" TEXT ")
        .append(",").append("mainurl_of_attachement").append("6").append(" TEXT ")
        .append(",").append("mainurl_of_attachement").append("7").append(" TEXT ")
        .append(",").append("mainurl_of_attachement").append("8").append(" TEXT ")
        .append(",").append("mainurl_of_attachement_size").append(" INTEGER ")
        
        

        /** large url **/
        .append(",").append("largeurl_of_attachement").append("0").append(" TEXT ")
        .append(",").append("largeurl_of_attachement").append("1").append(" TEXT ")
        .append(",").append("largeurl_of_attachement").append("2").append(" TEXT ")
        .append(",").append("largeurl_of_attachement").append("3").append(" TEXT ")
        .append(",").append("largeurl_of_attachement").append("4").append(" TEXT ")
        .append(",").append("largeurl_of_attachement").append("5").append(" TEXT ")
        .append(",").append("largeurl_of_attachement").append("6").append(" TEXT ")
        .append(",").append("largeurl_of_attachement").append("7").append(" TEXT ")
        .append(",").append("largeurl_of_attachement").append("8").append(" TEXT ")
        .append(",").append("largeurl_of_attachement_size").append(" INTEGER ")

        //image_type
        .append(",").append("type_of_attachement").append("0").append(" TEXT ")
        .append(",").append("type_of_attachement").append("1").append(" TEXT ")
        .append(",").append("type_of_attachement").append("2").append(" TEXT ")
        .append(",").append("type_of_attachement").append("3").append(" TEXT ")
        .append(",").append("type_of_attachement").append("4").append(" TEXT ")
        .append(",").append("type_of_attachement").append("5").append(" TEXT ")
        .append(",").append("type_of_attachement").append("6").append(" TEXT ")
        .append(",").append("type_of_attachement").append("7").append(" TEXT ")
        .append(",").append("type_of_attachement").append("8").append(" TEXT ")
        .append(",").append("type_of_attachement_size").append(" INTEGER ")

        /**  source_image  **/
        .append(",").append("src_of_attachement").append("0").append(" TEXT ")
        .append(",").append("src_of_attachement").append("1").append(" TEXT ")
        .append(",").append("src_of_attachement").append("2").append(" TEXT ")
        .append(",").append("src_of_attachement").append("3").append(" TEXT ")
        .append(",").append("src_of_attachement").append("4").append(" TEXT ")
        .append(",").append("src_of_attachement").append("5").append(" TEXT ")
        .append(",").append("src_of_attachement").append("6").append(" TEXT ")
        .append(",").append("src_of_attachement").append("7").append(" TEXT ")
        .append(",").append("src_of_attachement").append("8").append(" TEXT ")
        .append(",").append("src_of_attachement_size").append(" INTEGER ")

        /** digest_image_url **/
        .append(",").append("digest_of_attachement").append("0").append(" TEXT ")
        .append(",").append("digest_of_attachement").append("1").append(" TEXT ")
        .append(",").append("digest_of_attachement").append("2").append(" TEXT ")
        .append(",").append("digest_of_attachement").append("3").append(" TEXT ")
        .append(",").append("digest_of_attachement").append("4").append(" TEXT ")
        .append(",").append("digest_of_attachement").append("5").append(" TEXT ")
        .append(",").append("digest_of_attachement").append("6").append(" TEXT ")
        .append(",").append("digest_of_attachement").append("7").append(" TEXT ")
        .append(",").append("digest_of_attachement").append("8").append(" TEXT ")
        .append(",").append("digest_of_attachement_size").append(" INTEGER ")

        /** media_id  **/
        .append(",").append("mediaid_of_attachement").append("0").append(" INTEGER ")
        .append(",").append("mediaid_of_attachement").append("1").append(" INTEGER ")
        .append(",").append("mediaid_of_attachement").append("2").append(" INTEGER ")
        .append(",").append("mediaid_of_attachement").append("3").append(" INTEGER ")
        .append(",").append("mediaid_of_attachement").append("4").append(" INTEGER ")
        .append(",").append("mediaid_of_attachement").append("5").append(" INTEGER ")
        .append(",").append("mediaid_of_attachement").append("6").append(" INTEGER ")
        .append(",").append("mediaid_of_attachement").append("7").append(" INTEGER ")
        .append(",").append("mediaid_of_attachement").append("8").append(" INTEGER ")
        .append(",").append("mediaid_of_attachement_size").append(" INTEGER ")

       /**  owner_id  **/
        .append(",").append("ownerid_of_attachement").append("0").append(" INTEGER ")
        .append(",").append("ownerid_of_attachement").append("1").append(" INTEGER ")
        .append(",").append("ownerid_of_attachement").append("2").append(" INTEGER ")
        .append(",").append("ownerid_of_attachement").append("3").append(" INTEGER ")
        .append(",").append("ownerid_of_attachement").append("4").append(" INTEGER ")
        .append(",").append("ownerid_of_attachement").append("5").append(" INTEGER ")
        .append(",").append("ownerid_of_attachement").append("6").append(" INTEGER ")
        .append(",").append("ownerid_of_attachement").append("7").append(" INTEGER ")
        .append(",").append("ownerid_of_attachement").append("8").append(" INTEGER ")
        .append(",").append("ownerid_of_attachement_size").append(" INTEGER ")

        /**  is_gif  **/
        .append(",").append("is_gif_of_attachement").append("0").append(" TEXT ")
        .append(",").append("is_gif_of_attachement").append("1").append(" TEXT ")
        .append(",").append("is_gif_of_attachement").append("2").append(" TEXT ")
        .append(",").append("is_gif_of_attachement").append("3").append(" TEXT ")
        .append(",").append("is_gif_of_attachement").append("4").append(" TEXT ")
        .append(",").append("is_gif_of_attachement").append("5").append(" TEXT ")
        .append(",").append("is_gif_of_attachement").append("6").append(" TEXT ")
        .append(",").append("is_gif_of_attachement").append("7").append(" TEXT ")
        .append(",").append("is_gif_of_attachement").append("8").append(" TEXT ")
        .append(",").append("is_gif_of_attachement_size").append(" INTEGER ")

        /**  image width of attachement  **/
        .append(",").append("image_width_of_attachement").append("0").append(" TEXT ")
        .append(",").append("image_width_of_attachement").append("1").append(" TEXT ")
        .append(",").append("image_width_of_attachement").append("2").append(" TEXT ")
        .append(",").append("image_width_of_attachement").append("3").append(" TEXT ")
        .append(",").append("image_width_of_attachement").append("4").append(" TEXT ")
        .append(",").append("image_width_of_attachement").append("5").append(" TEXT ")
        .append(",").append("image_width_of_attachement").append("6").append(" TEXT ")
        .append(",").append("image_width_of_attachement").append("7").append(" TEXT ")
        .append(",").append("image_width_of_attachement").append("8").append(" TEXT ")
        .append(",").append("image_width_of_attachement_size").append(" INTEGER ")

        /** image height of attachement   **/
        .append(",").append("image_height_of_attachement").append("0").append(" TEXT ")
        .append(",").append("image_height_of_attachement").append("1").append(" TEXT ")
        .append(",").append("image_height_of_attachement").append("2").append(" TEXT ")
        .append(",").append("image_height_of_attachement").append("3").append(" TEXT ")
        .append(",").append("image_height_of_attachement").append("4").append(" TEXT ")
        .append(",").append("image_height_of_attachement").append("5").append(" TEXT ")
        .append(",").append("image_height_of_attachement").append("6").append(" TEXT ")
        .append(",").append("image_height_of_attachement").append("7").append(" TEXT ")
        .append(",").append("image_height_of_attachement").append("8").append(" TEXT ")
        .append(",").append("image_height_of_attachement_size").append(" INTEGER ")
        /** single image size **/
        .append(",").append("single_image_width").append(" INTEGER ")
        .append(",").append("single_image_height").append(" INTEGER ")

        /** like info **/
        .append(",").append("like_gid").append(" TEXT ")
        .append(",").append("is_like").append(" INTEGER ")
        .append(",").append("like_count").append(" INTEGER ")
        .append(",").append("like_user_name").append("0").append(" TEXT ")
        .append(",").append("like_user_name").append("1").append(" TEXT ")
        .append(",").append("like_user_name").append("2").append(" TEXT ")
        .append(",").append("like_user_name").append("3").append(" TEXT ")
        .append(",").append("like_user_name").append("4").append(" TEXT ")
        .append(",").append("like_user_name").append("5").append(" TEXT ")
        .append(",").append("like_user_name").append("6").append(" TEXT ")
        .append(",").append("like_user_name").append("7").append(" TEXT ")
        .append(",").append("like_user_name").append("8").append(" TEXT ")
        .append(",").append("like_user_name_size").append(" INTEGER ")
        .append(",").append("like_user_head_url").append("0").append(" TEXT ")
        .append(",").append("like_user_head_url").append("1").append(" TEXT ")
        .append(",").append("like_user_head_url").append("2").append(" TEXT ")
        .append(",").append("like_user_head_url").append("3").append(" TEXT ")
        .append(",").append("like_user_head_url").append("4").append(" TEXT ")
        .append(",").append("like_user_head_url").append("5").append(" TEXT ")
        .append(",").append("like_user_head_url").append("6").append(" TEXT ")
        .append(",").append("like_user_head_url").append("7").append(" TEXT ")
        .append(",").append("like_user_head_url").append("8").append(" TEXT ")
        .append(",").append("like_user_head_url_size").append(" INTEGER ")
        .append(",").append("like_user_id").append("0").append(" INTEGER ")
        .append(",").append("like_user_id").append("1").append(" INTEGER ")
        .append(",").append("like_user_id").append("2").append(" INTEGER ")
        .append(",").append("like_user_id").append("3").append(" INTEGER ")
        .append(",").append("like_user_id").append("4").append(" INTEGER ")
        .append(",").append("like_user_id").append("5").append(" INTEGER ")
        .append(",").append("like_user_id").append("6").append(" INTEGER ")
        .append(",").append("like_user_id").append("7").append(" INTEGER ")
        .append(",").append("like_user_id").append("8").append(" INTEGER ")
        .append(",").append("like_user_id_size").append(" INTEGER ")
        .append(",").append("like_user_timestamp").append("0").append(" INTEGER ")
        .append(",").append("like_user_timestamp").append("1").append(" INTEGER ")
        .append(",").append("like_user_timestamp").append("2").append(" INTEGER ")
        .append(",").append("like_user_timestamp").append("3").append(" INTEGER ")
        .append(",").append("like_user_timestamp").append("4").append(" INTEGER ")
        .append(",").append("like_user_timestamp").append("5").append(" INTEGER ")
        .append(",").append("like_user_timestamp").append("6").append(" INTEGER ")
        .append(",").append("like_user_timestamp").append("7").append(" INTEGER ")
        .append(",").append("like_user_timestamp").append("8").append(" INTEGER ")
        .append(",").append("like_user_timestamp_size").append(" INTEGER ")

        //分享信息
        .append(",").append("sourceid_by_share").append(" INTEGER ")
        .append(",").append("from_id").append(" INTEGER ")
        .append(",").append("from_name").append(" TEXT ")
        .append(",").append("url_by_share").append(" TEXT ")
        .append(",").append("video_url").append(" TEXT ")
        .append(",").append("vide_support").append(" INTEGER ")
        .append(",").append("forward_status").append(" TEXT ")
        .append(",").append("owner_source_id").append(" INTEGER ")

        //POI信息
        .append(",").append("id_by_poi").append(" INTEGER ")
        .append(",").append("pid_by_poi").append(" TEXT ")
        .append(",").append("name_by_poi").append(" TEXT ")
        .append(",").append("address_by_poi").append(" TEXT ")
        .append(",").append("comment_by_poi").append(" TEXT ")
        .append(",").append("url_by_poi").append(" TEXT ")
        .append(",").append("long_itude").append(" INTEGER ")
        .append(",").append("lat_itude").append(" INTEGER ")
        .append(",").append("page_image_url").append(" TEXT ")

        //share/forward comment
        .append(",").append("comment_by_share").append(" TEXT ")
        .append(",").append("forward_comment").append(" TEXT ")
        //comment of share
        //username, content, time, voice
        .append(",").append("username_of_comment").append("0").append(" TEXT ")
        .append(",").append("content_of_comment").append("0").append(" TEXT ")
        .append(",").append("time_of_comment").append("0").append(" INTEGER ")
        .append(",").append("voice_of_comment").append("0").append(" TEXT ")
        .append(",").append("username_of_comment").append("1").append(" TEXT ")
        .append(",").append("content_of_comment").append("1").append(" TEXT ")
        .append(",").append("time_of_comment").append("1").append(" INTEGER ")
        .append(",").append("voice_of_comment").append("1").append(" TEXT ")
        .append(",").append("username_of_comment_size").append(" INTEGER ")
        //v+
        .append(",").append("vip_level").append(" INTEGER ")
        .append(",").append("vip_icon_url").append(" TEXT ")
        .append(",").append("photo_count").append(" INTEGER ")
        .append(",").append("actor_url").append(" TEXT ")
        
        //相册
        .append(",").append("album_count").append(" INTEGER ")
        .append(",").append("suggest_text_1").append(" TEXT")
        .append(",").append("suggest_intent_query").append(" TEXT")
        .append(");").toString();
        // Numbered columns are built from a base name plus a digit appended on its own, so
        // type_of_attachement with "3" gives type_of_attachement3. The eleven attachment groups
        // and four liker groups each hold slots 0 to 8 followed by a _size INTEGER column. The
        // share comments have only slots 0 and 1, with one username_of_comment_size.
        // suggest_text_1 and suggest_intent_query are typed " TEXT" with no trailing space. This
        // still parses, because a comma or the closing parenthesis follows. Names must be used
        // exactly as spelled.
        return sql;
    }
}
