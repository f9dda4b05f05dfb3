/*
 * Turns text containing @name(id) mention tags, reply prefixes and emotion codes into spannables
 * that draw each tag as a chip, and keeps the locally stored list of frequently mentioned friends
 * current. One shared regex finds mentions for the span builders, the uid parsers, and the
 * counting and removal helpers. Saving a sent message refreshes or inserts each mentioned uid in
 * the frequent-friends table, and loading reads that table back into FriendItem lists capped at
 * maxAtCount entries. A server refresh runs on first login, after a database upgrade, or once more
 * than a day has passed since the stored download time, and its callback rewrites the table on a
 * background thread.
 */
package com.meltavex.mini.android.friends.at;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.AtFreqFriendsDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.FriendsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.friends.FriendFactory;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.friends.FriendsDrawableSpan;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.emotion.RenrenEmotionTools;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static; the regex strings and maxAtCount are shared by every parser and span
 * builder below, so changing one pattern changes how mentions are found everywhere.
 */
public class AtFreqFriendsTools {
    /**@好友的正则表达式*/
    private static String atMentionRegex = "@{1}([^@]+?)\\(\\d+?\\) ";
    /**emotion表达式的正则*/
    private static String emotionCodeRegex = "\\([\\w\\d]{1,7}\\)";
    
    /**回复前缀*/
    private static String replyPrefixRegex = "回复([^@]+?)\\:";
    /**默认呈现文本*/
    private static String defaultText = "";
	/**上次下载常用好友时间的存储键*/
	private static final String lastDownloadTimeKey = "lastDownlodeAtFreqFriends";
	/**
	 * Loaded from the context on each shouldRefreshAtFriends call before that method reads or
	 * writes the download timestamp.
	 */
	private  static SharedPreferences sp;
    /**常用好友最大数目*/
    private static int maxAtCount = 14;
    private static int atFriendsSize;
    
    /**从包含@标签的内容中，构建含有span的spannable*/
    public static SpannableString createAtSpannable(Context mContext,String text)
    {
        // Passing -1 leaves reply chips centered with no width cap instead of single-line and
        // ellipsized.
        return buildSpannableWithSpans(mContext, text, -1);
    }
    /**保存*/
    public static void saveAtFriends(Context mContext, EditText editText)
    {
    	AtFreqFriendsDAO atdao = null;
        String text = editText.getText().toString();
        ArrayList<String> atNames = new ArrayList<String>();
        ArrayList<Long> atUids = new ArrayList<Long>();
        
        // Fills atUids and atNames in the order the mentions appear, so a uid mentioned twice is
        // processed twice in the loop below.
        parseAtMentions(text, atUids, atNames);
        try {
        	atdao = (AtFreqFriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.AT_FREQ_FRIENDS);
        	DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FRIENDS);
        } catch (NotFoundDAOException e) {
        	e.printStackTrace();
        }
        
        for(int i = 0; i < atUids.size(); i++)
        {
        	long uid = atUids.get(i).longValue();
            // A uid already in the frequent table only gets its mention time refreshed; otherwise
            // its name and head url are copied from the friends table into a new row.
            if(atdao.isUidExistsInDB(mContext, uid))
            {
            	atdao.updateAtFriendsTime(mContext, uid);
            }
            else
            {
            	String[] nameandurl = FriendsDAO.getNameAndHeadUrlByUid(mContext, uid);
            	// A uid with no friends-table row is skipped; mentions after it are still
            	// recorded.
            	if (nameandurl == null) {
            		continue;
            	}
            	String name = nameandurl[0];
            	String headurl = nameandurl[1];
            	atdao.insertFriends(mContext, uid, headurl, name);
            }
        }
    }
    

    /**加载常用好友*/
    public static void loadAtFriends(Context mContext, ArrayList<FriendItem> mFriendList)
    {
        AtFreqFriendsDAO atdao = null;
        try {
            atdao = (AtFreqFriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.AT_FREQ_FRIENDS);
            // Newest mention first, and ties are broken by name pinyin; the list is cleared only
            // after the query, so a missing DAO leaves the caller's list untouched.
            JsonArray array =  atdao.getFriends(mContext, "latestAtTime DESC,namepinyin ASC",true);
            mFriendList.clear();
            fillFriendItems(array,mFriendList);
        } catch (NotFoundDAOException e) {
        	e.printStackTrace();
        }
    }
    
    /**
     * Converts at most maxAtCount entries; for a 20-element array only the first 14 become
     * FriendItems, and a null array adds nothing.
     */
    public static void fillFriendItems(JsonArray array, ArrayList<FriendItem> mFriendList) {
    	if (array == null) {
    		return;
    	}
    	int arraylength = array.size();
    	JsonObject[] result = new JsonObject[arraylength];
    	array.copyTo(result);
    	
    	int length = arraylength > maxAtCount ? maxAtCount : arraylength;
        for(int i = 0; i < length; i++)
        {
        	FriendItem item = new FriendItem();
            item = FriendFactory.parseFriendByType(result[i], 8);
        	// Stamps every item with the current local time written as digits in
        	// year-month-day-hour-minute-second order, so a later stamp is a larger long.
        	item.latestAtTime = Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
	    	mFriendList.add(item);
        }
    }

    /**解析AT*/
    private static void parseAtMentions(String text,ArrayList<Long> atUids,ArrayList<String> atNames)
    {
        /**抽取@信息*/
        Pattern pattern=Pattern.compile(atMentionRegex);
        // Each match looks like "@Li(42) " with the trailing space required; group 1 is the name,
        // and the id is taken between the last "(" and last ")" of the match.
        Matcher m=pattern.matcher(text);

        while(m.find())
        {
            String content=text.substring(m.start(),m.end());

            String idstr=content.substring(content.lastIndexOf("(")+1,content.lastIndexOf(")"));//@名字(id)

            String name=content.substring(content.indexOf("@")+1,content.lastIndexOf("("));//@名字(id)

            // An id with more digits than a long can hold makes parseLong throw
            // NumberFormatException.
            atUids.add(Long.parseLong(idstr));

            atNames.add(name);
        }
    }
    
 /**解析AT*/
    public static void parseAtMentionsLimited(String text,long[] atIds,ArrayList<String> atNames)
    {
    	int counter = 0;
        /**抽取@信息*/
        Pattern pattern=Pattern.compile(atMentionRegex);
        Matcher m=pattern.matcher(text);

        // Stops after maxAtCount ids, so atIds needs at least min(mention count, 14) slots;
        // atNames grows in step with the filled slots.
        while(m.find() && counter < maxAtCount)
        {
            String content=text.substring(m.start(),m.end());

            String idstr=content.substring(content.lastIndexOf("(")+1,content.lastIndexOf(")"));//@名字(id)

            String name=content.substring(content.indexOf("@")+1,content.lastIndexOf("("));//@名字(id)

            atIds[counter++] = Long.parseLong(idstr);

            atNames.add(name);
        }
    }
    
    public static void loadAllFriends(Context mContext, ArrayList<FriendItem> mFriendList)
    {
    	FriendsDAO dao = null;
    	try {
    		dao = (FriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FRIENDS);
			// Rows come sorted by nameindex, then username; the results are appended, so the
			// caller's list is not cleared first.
			JsonArray array = dao.getFriends(mContext, "nameindex, username ASC", false);
			cachedFriends.clear();
			List<FriendItem> fs = toFriendItemList(array);
    		mFriendList.addAll(fs);
    	} catch (NotFoundDAOException e) {
    		e.printStackTrace();
    	}
    }

    private static List<FriendItem> toFriendItemList(JsonArray arr) {
    	LinkedList<FriendItem> result = new LinkedList<FriendItem>();
    	
    	if(arr == null)
    		return result;

    	int length = arr.size();
    	
    	for(int i = 0; i < length; i++) {
    		FriendItem temp = FriendFactory.parseFriendByType((JsonObject)arr.get(i), 8);
			// Fills the item's search text and name pinyin so later filtering can match on pinyin.
			PinyinUtils.fillPinyin(temp, temp.searchText, temp.namePinyin);
    		result.add(temp);
    	}
    	
    	// Empties the caller's JsonArray after conversion, so the same array cannot be read again.
    	arr.clear();
    	return result;
    }
    
    public static SpannableString buildSpannableWithSpans(Context context, String text,int maxWidth)
    {
    	SpannableString result;
        Methods.log(text);
        
        
        if(!TextUtils.isEmpty(text) && context != null)
        {
            SpannableString spannableText = new SpannableString(text);
            
            // The reply pass runs only when "回复" appears; each match such as "回复Wang:" becomes one
            // chip span covering the whole prefix including the colon.
            int index = text.indexOf("回复");
            if (index>=0) {//回复的情况
                Pattern replyNamePattern=Pattern.compile(replyPrefixRegex);
                Matcher replyMatcher = replyNamePattern.matcher(text);
                while (replyMatcher.find()) {
                    TextView replyTextView = new TextView(RenrenApplication.getContext());
                    replyTextView.setBackgroundResource(R.drawable.rr_at_reply_bg);
                    replyTextView.setPadding(6, 0, 6, 0);
                    replyTextView.setTextSize(14);
                    replyTextView.setTextColor(Color.BLACK);
                    // With a width cap the reply chip is forced to one ellipsized line; with -1 it
                    // is centered instead.
                    if (maxWidth!=-1) {
                        replyTextView.setMaxWidth(maxWidth);
                        replyTextView.setSingleLine(true);
                        replyTextView.setEllipsize(TruncateAt.END);
                    }else
                        replyTextView.setGravity(Gravity.CENTER);
                    replyTextView.setMaxLines(1);
                    String replyMentionString = replyMatcher.group(0);
                    replyTextView.setText(replyMentionString);
                    FriendsDrawableSpan replyDrawableSpan = new FriendsDrawableSpan(context, replyTextView);
                    spannableText.setSpan(replyDrawableSpan, replyMatcher.start(0), replyMatcher.end(0),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            Pattern pattern=Pattern.compile(atMentionRegex);
            Matcher m=pattern.matcher(text);
            
            while(m.find())
            {
                TextView textview=new TextView(RenrenApplication.getContext());
                textview.setBackgroundResource(R.drawable.rr_at_reply_bg);
                textview.setPadding(6, 0, 6, 0);
                textview.setTextSize(14);
                textview.setTextColor(RenrenApplication.getContext().getResources().getColor(R.color.at_mention_txt_color));
                textview.setGravity(Gravity.CENTER);
                textview.setMaxLines(1);
                // The label runs from "@" to the end of the name, leaving out the "(id) " part,
                // which is still covered by the span below.
                String matchString=text.substring(m.start(0),m.end(1));
                // Labels longer than 8 characters keep the first 7 plus "..": "@abcdefghij" (11
                // characters) becomes "@abcdef..", while an 8-character "@abcdefg" is kept as is.
                if (matchString.length() > 8)
                	matchString = matchString.substring(0,7) + "..";
                textview.setText(matchString);
                FriendsDrawableSpan drawable=new FriendsDrawableSpan(context,textview);
                spannableText.setSpan(drawable,m.start(0),m.end(0),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            /**对表情码构建emotion span*/
            Pattern emotionPattern=Pattern.compile(emotionCodeRegex);
            Matcher matcher=emotionPattern.matcher(text);

            while(matcher.find())
            {
                int start=matcher.start();

                int end=matcher.end();
                spannableText.setSpan(RenrenEmotionTools.getEmotionImageSpan(text.substring(start, end)),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            result = spannableText;
        }
        else
        {
            // Empty text or a null context yields an empty spannable rather than null, so callers
            // can set it without checking.
            result = new SpannableString("");
        }
        
        return result;
    }

    /**只对@标签和表情码构建span,不处理回复前缀*/
    public static SpannableString buildAtSpannable(Context context, String text,int maxWidth)
    {
    	SpannableString result;
        if(!TextUtils.isEmpty(text) && context != null)
        {
            SpannableString spannableText = new SpannableString(text);
            Pattern pattern=Pattern.compile(atMentionRegex);
            Matcher m=pattern.matcher(text);
            
            while(m.find())
            {
                // Unlike buildSpannableWithSpans, the chip view is built from the given context,
                // and maxWidth is never read here.
                TextView textview=new TextView(context);
                textview.setBackgroundResource(R.drawable.rr_at_reply_bg);
                textview.setPadding(6, 0, 6, 0);
                textview.setTextSize(14);
                textview.setTextColor(context.getResources().getColor(2131099947));
                textview.setGravity(Gravity.CENTER);
                textview.setMaxLines(1);
                String matchString=text.substring(m.start(0),m.end(1));
                if (matchString.length() > 8)
                	matchString = matchString.substring(0,7) + "..";
                textview.setText(matchString);
                FriendsDrawableSpan drawable=new FriendsDrawableSpan(context,textview);
                spannableText.setSpan(drawable,m.start(0),m.end(0),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            /**对表情码构建emotion span*/
            Pattern emotionPattern=Pattern.compile(emotionCodeRegex);
            Matcher matcher=emotionPattern.matcher(text);

            while(matcher.find())
            {
                int start=matcher.start();

                int end=matcher.end();
                spannableText.setSpan(RenrenEmotionTools.getEmotionImageSpan(text.substring(start, end)),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            result = spannableText;
        }
        else
        {
            result = new SpannableString("");
        }
        
        return result;
    }
    
    /**当接收成功后,自动刷新adapter.
     * @param mContext
     */
    public static INetRequest fetchAtFriendsIfNeeded(final Context mContext) {
    	INetRequest request = null;
    	SharedPreferences spf = mContext.getSharedPreferences("MY_PREF",Context.MODE_PRIVATE); 
    	// Both flags default to true or false when missing; the first-login key is suffixed with
    	// Variables.pubdate, so each distinct value of it starts with its own first-login state.
    	boolean fristLogin = spf.getBoolean("freq_friend_fristlogin" + Variables.pubdate, true);// 记录当值是否是首次登陆
    	boolean isUpgrade = spf.getBoolean("is_upgrade_database", false);	//数据库是否已升级
    	
    	// The || short-circuits, so shouldRefreshAtFriends and its timestamp write run only when
    	// this is not a first login.
    	if (fristLogin || shouldRefreshAtFriends(mContext) || isUpgrade) { // 每天一次
    		request = requestAtFriends(mContext);
    	}
        
    	// Both flags are cleared whether or not a request was built, so first login and upgrade
    	// each force only one refresh.
    	SharedPreferences.Editor editor = spf.edit();
    	editor.putBoolean("freq_friend_fristlogin" + Variables.pubdate, false);
    	editor.putBoolean("is_upgrade_database", false);
    	editor.commit();
    	
    	// Null when no refresh is due; otherwise the request built by requestAtFriends.
    	return request;
	}
    
	private  static INetRequest requestAtFriends(final Context mContext) {
		/**网络请求*/
		INetRequest iNetRequest = ServiceProvider.getAtFreqFriends(new INetResponse() {
			@Override
			public void response(INetRequest iNetRequest,JsonValue jsonValue)
			{
				// Only a JsonObject without an error and with a non-empty "at_list" changes
				// anything; any other response leaves the stored list as it was.
				if(jsonValue instanceof JsonObject)
				{  
					JsonObject jsonObject =(JsonObject)jsonValue;	
					if(Methods.noError(iNetRequest,jsonObject))
					{
						JsonArray array = jsonObject.getJsonArray("at_list");
						if(array != null && array.size() > 0) {
							
							final ArrayList<FriendItem> mFriendItems = new ArrayList<FriendItem>();
							mFriendItems.clear();
							// The same maxAtCount cap applies here, and it is also the count sent
							// with the request.
							fillFriendItems(array, mFriendItems);
							new Thread(){
								@Override
								public void  run(){
									// The table is cleared before the insert so that it ends up
									// holding only the newly downloaded list.
									try {
										((AtFreqFriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.AT_FREQ_FRIENDS)).
										clearFriendsList(mContext);
										((AtFreqFriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.AT_FREQ_FRIENDS)).
										insertFriends(mFriendItems, mContext);
									} catch (NotFoundDAOException e) {
										e.printStackTrace();
									}
									AtFreqFriendsAdapter atAdapter = new AtFreqFriendsAdapter(mContext,mFriendItems);
									atAdapter.notifyDataSetChanged();
								};
							}.start();
						}
					}
				}
			}
		}, maxAtCount, true);
		return iNetRequest;
	}
    
	/**
	 * Cleared by loadAllFriends before each load.
	 */
	private static ArrayList<FriendItem> cachedFriends =  new ArrayList<FriendItem>();

    /**从文字中取出所有@的用户id*/
    public static ArrayList<Long> getAtUids(String text)
    {
        ArrayList<Long> atUids = new ArrayList<Long>();
        Pattern pattern=Pattern.compile(atMentionRegex);
        Matcher m=pattern.matcher(text);

        // Ids come back in order of appearance; a uid mentioned twice appears twice.
        while(m.find())
        {
            String content=text.substring(m.start(),m.end());
            atUids.add(Long.parseLong(content.substring(content.lastIndexOf("(")+1,content.lastIndexOf(")"))));//@名字(id)
        }
        return atUids;
    }
    
    /**疑似无用方法*/
    private static boolean hasAtMention(String text)
    {
    	Matcher m;
    	if(TextUtils.isEmpty(text))  
            return false;  
        else  
        {
            Pattern p=Pattern.compile(atMentionRegex);  
            m=p.matcher(text);  
              
            // True as soon as one complete "@name(id) " tag is found; empty or null text gives
            // false.
            if(m.find())  
                return true;  
            else  
                return false;  
        }  
    }
    

    /**
     * 获取@的个数
     * @param text
     * @return
     */
    public static int countAtMentions(String text){
    	int count = 0;
    	Pattern pattern = Pattern.compile(atMentionRegex);
		Matcher m = pattern.matcher(text);
		// Counts only complete tags; "@Li(42)" at the very end of the text, with no trailing
		// space, is not counted.
		while (m.find()) {
			count++;
		}
    	return count;
    }

    public static boolean isNotReply(String str){
    	Pattern pattern = Pattern.compile(replyPrefixRegex);
		Matcher m = pattern.matcher(str);
		// Any reply prefix anywhere in the string, not only at the start, makes this false.
		if(m.find())
			return false;
		else
			return true;
    }
    
    public static String removeReplyPrefix(String str) {
    	String strResult = str;
    	Pattern pattern = Pattern.compile(replyPrefixRegex);
		Matcher m = pattern.matcher(str);
		// Only the first prefix is looked up, but String.replace then removes every identical
		// copy: "回复Wang:hi 回复Wang:" becomes "hi ".
		if(m.find())
		{
			String content = m.group();
			strResult = str.replace(content, "");
		}
		return strResult;
    }
    
    /**
     * 从文字中移除@接口
     * @param str
     * @return
     */
    public static String removeAtMention(String str, long uid){
    	String strResult = str;
    	if (TextUtils.isEmpty(str)) {
			return strResult;
		}
    	
    	Pattern pattern = Pattern.compile(atMentionRegex);
		Matcher m = pattern.matcher(str);
		String target = null;
		while (m.find()) {
			String content = str.substring(m.start(), m.end());
			String uidStr = content.substring(content.lastIndexOf("(") + 1,
					content.lastIndexOf(")"));
			// The id is compared as text against Long.toString(uid), so a tag written as "(007)"
			// does not match uid 7.
			if (uidStr.equals(Long.toString(uid))) {
				target = content;
				break;
			}
		}
		if(!TextUtils.isEmpty(target)){
			// The first matching tag is the target, but replace removes every identical occurrence
			// of it, including its trailing space.
			strResult = strResult.replace(target, "");
		}
    	return strResult;
    }
    
	/**根据本地时间返回是否需要刷新常用@好友
	 * 注:该方法依赖于本地时间
	 * @param mContext
	 * @return
	 */
    private static boolean shouldRefreshAtFriends(final Context mContext){
		boolean isNeedRefresh = false;
		sp = mContext.getSharedPreferences("MY_PREF",Context.MODE_PRIVATE); 
		long lastDownloadTime = sp.getLong(Variables.pubdate+lastDownloadTimeKey, -1);
		final GregorianCalendar calendar= new GregorianCalendar();
		// Moves this calendar to the start of today (hour, minute and second zero; milliseconds
		// are left as they are) for use as the first stored time.
		calendar.set(Calendar.AM_PM, 0);	
		calendar.set(Calendar.HOUR, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		
        // With no stored time, today's start is saved and a refresh is requested right away.
        if (lastDownloadTime < 0) {
        	SharedPreferences.Editor editor = sp.edit();
        	editor.putLong(Variables.pubdate+lastDownloadTimeKey, calendar.getTimeInMillis());
        	editor.commit();
        	return true;
        }
        final GregorianCalendar calendarNow= new GregorianCalendar();
        
        //上次使用时间到现在时间超过一天
        if ((calendarNow.getTimeInMillis() - lastDownloadTime) > 24 * 3600 * 1000) {
        	isNeedRefresh = true;
        }
		if (isNeedRefresh) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putLong(Variables.pubdate+lastDownloadTimeKey, calendarNow.getTimeInMillis());
			editor.commit();
		}
		return isNeedRefresh;
	}

}
