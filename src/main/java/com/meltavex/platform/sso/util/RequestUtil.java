/*
 * Performs the SSO client's HTTP calls and reads their replies. postAsync runs openUrl on a pool
 * thread, passes the body to checkError and reports through the listener: onComplete for a clean
 * body, onError for a parsed error, and onException for anything thrown. openUrl sends a Bundle as
 * form text from encodeUrl and returns a 302's Location header instead of a body. parseUrl and
 * decodeUrl turn such URLs back into a Bundle, which parseError reads, and md5 yields lowercase
 * hex digests.
 */
package com.meltavex.platform.sso.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.platform.sso.exception.RenrenSSOError;
import com.meltavex.platform.sso.listener.RequestListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class RequestUtil {
	private static String LOG_TAG="RequestUtil";
	private static String TICKET_PARAM="ticket",USER_PARAM="user";
	private static String TICKET_FIELD="ticket",USER_FIELD="user";
	private static String UID_PARAM="uid",PASSWORD_PARAM="password",
	UNAME_PARAM="uname",ANDROID_ID_PARAM="android_id",ANDROID_KEY_PARAM="android_key";
	private static String LOGIN_URL="http://login.api.sso.example/ssoLogin/login";
	private static String REFRESH_URL="http://login.api.sso.example/ssoLogin/refresh";
	/**
	 * Created once per instance with two threads, so at most two requests from one RequestUtil run
	 * at a time and later ones queue.
	 */
	private Executor executor;

	public RequestUtil(){
		executor=Executors.newFixedThreadPool(2);
	}
	/**
	 * 异步调用请求
	 * @param listener 返回数据监听
	 */
	public final void postAsync(final Bundle parameters,final RequestListener listener,final String url){
		// Listener methods run on a pool thread, not the caller's; every Throwable, including
		// openUrl's wrapped IOException, ends in onException.
		executor.execute(new Runnable() {			
			public void run() {
				try{
					String resp=RequestUtil.openUrl(url, "POST", parameters);
					RenrenSSOError error=RequestUtil.checkError(resp);
					if(error==null){
						listener.onComplete(resp);
					}else{
						listener.onError(error);
					}
				}catch(Throwable e){
					listener.onException(e);
				}
			}
		});	
	}
	
	
   /**
    * Takes the segment after the first '#', or if there is none the one after the first '?', and
    * returns the value of the first pair named key; splitter is only tested for presence.
    */
   @Deprecated
   private static String extractParam(String url,String key,String splitter){
	   if(TextUtils.isEmpty(url)||TextUtils.isEmpty(key)||TextUtils.isEmpty(splitter))return null;
	   if(!url.contains(splitter))return null;
	   String quertString=null;
	   try{
		   quertString=url.split("#")[1];
	   }catch(Exception e){
	   }
	   if(quertString==null){
		   try{
			   quertString=url.split("\\?")[1];
		   }catch(Exception e){
			   return null;
		   }
	   }
	   String[] params=quertString.split("&");
	   try{
		   for(String param:params){
			   String[] value=param.split("=");
			   if(value[0].equals(key))
				   return value[1];
		   }
	   }catch(NullPointerException e){
		   return null;
	   }
	   return null;
   }
   @Deprecated
   private static Map<String,String> parseUrlParams(String url,String splitter){
	   if(TextUtils.isEmpty(url)||TextUtils.isEmpty(splitter))return null;
	   if(!url.contains(splitter))return null;
	   String quertString=null;
	   try{
		   quertString=url.split("#")[1];
	   }catch(Exception e){
	   }
	   if(quertString==null){
		   try{
			   quertString=url.split("\\?")[1];
		   }catch(Exception e){
			   return null;
		   }
	   }
	   String[] params=quertString.split("&");
	   Map<String,String> classMap=new HashMap<String, String>(params.length);
	   for(String param:params){
		   String[] value=param.split("=");
		   classMap.put(value[0],value[1]);
	   }
	   return classMap; 
   }
   /**
    * Also stores the raw input under "url"; values are URL-decoded, keys are not, and pairs
    * without a value are skipped, so "a=1&b=x%20y&c=" gives url, a="1" and b="x y".
    */
   private static Bundle decodeUrl(String s) {
       Bundle params = new Bundle();
       if (s != null) {
           params.putString("url",s);
           String array[] = s.split("&");
           for (String parameter : array) {
               String v[] = parameter.split("=");
               if(v.length>1){
                   params.putString(v[0], URLDecoder.decode(v[1]));
               }
           }
       }
       return params;
   }
   /**
    * Joins entries in the Bundle's key order with '&'; only values are URL-encoded, a null value
    * is written as the text "null", and null parameters give "".
    */
   public static String encodeUrl(Bundle parameters) {
       if (parameters == null) {
           return "";
       }

       StringBuilder sb = new StringBuilder();
       boolean first = true;
       for (String key : parameters.keySet()) {
           if (first)
               first = false;
           else
               sb.append("&");
           String value = parameters.getString(key);
           sb.append(key + "=" + (value == null ? value : URLEncoder.encode(value)));
       }
       return sb.toString();
   }
   /**
    * Any method other than "GET" is sent as POST with the encoded parameters as body; GET appends
    * "?" plus them even when they are empty.
    */
   public static String openUrl(String url, String method, Bundle params){
	    HttpURLConnection connection = null;
	    if (method.equals("GET")) {
	             url = url + "?" + encodeUrl(params);
	    }
	    ignore("Open ("	+ method + ") URL: " + url);
	    try {
	    URL u= new URL(url);
	    connection = (HttpURLConnection)u.openConnection();
	    // Redirects are not followed, so the 302 check below can return the Location target itself
	    // instead of fetching it.
	    connection.setInstanceFollowRedirects(false);
	    connection.setConnectTimeout(20000);
	    connection.setRequestProperty("User-Agent",System.getProperties().getProperty("http.agent") + " PlatformSSO");
	    
	    if (!method.equals("GET")) {
	           connection.setRequestMethod("POST");
	           connection.setDoOutput(true);
	           connection.getOutputStream().write(encodeUrl(params).getBytes("UTF-8"));
	    }
	    connection.connect();
		if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
			return connection.getHeaderField("Location");
		}
	    InputStream is = connection.getInputStream();
	    return read(is);
	    }catch(IOException ioe){
	    	// I/O failures become unchecked, so callers such as postAsync see a RuntimeException
	    	// with the IOException as cause.
	    	throw new RuntimeException("网络连接不存在或出错",ioe);
	    }finally{
	    	if(connection!=null)connection.disconnect();
	    }
   }
   public static Bundle parseUrl(String url) {
       // hack to prevent MalformedURLException
       ignore("parse url:"+url);
       url = url.replace("rrconnect", "http");
       url=url.replace("#", "?");
       try {
           URL u = new URL(url);
           u.getQuery();
           Bundle b = decodeUrl(u.getQuery());
           b.putAll(decodeUrl(u.getRef()));
           return b;
       } catch (MalformedURLException e) {
           return new Bundle();
       }
   }
   /**
    * Writes each digest byte as two lowercase hex digits, high nibble first, so 16 MD5 bytes give
    * 32 characters; byte 0x0A becomes "0a".
    */
   private static String md5Hex(byte [] data) {
       byte[] digest;
       try {
           MessageDigest md = MessageDigest.getInstance( "MD5" );
           digest = md.digest(data);
       } catch (java.security.NoSuchAlgorithmException e) {
           throw new RuntimeException(e.getMessage(), e);
       }
       StringBuffer digestHexStrBuf = new StringBuffer();
       for ( int i = 0; i < digest.length; i++ ) {
           digestHexStrBuf.append(Integer.toHexString((digest[i] & 0xf0) >>> 4));
           digestHexStrBuf.append(Integer.toHexString(0x0f & digest[i]));
       }
       return digestHexStrBuf.toString();
   }    

   /**
    * Lines are concatenated without their terminators, using the platform default charset, and the
    * stream is closed afterwards.
    */
   private static String read(InputStream in) throws IOException {
	    StringBuilder sb = new StringBuilder();
	    BufferedReader r = new BufferedReader(new InputStreamReader(in), 1000);
	    for (String line = r.readLine(); line != null; line = r.readLine()) {
	      sb.append(line);
	    }
	    in.close();
	    return sb.toString();
   }
   /**
    * Null or whitespace-only input returns null; otherwise the untrimmed UTF-8 bytes are hashed.
    */
   public static String md5(String value) {
       if (value != null && value.trim().length() > 0) {
           try {
               return md5Hex(value.getBytes("UTF-8"));
           } catch (UnsupportedEncodingException e) {
               throw new RuntimeException(e.getMessage(), e);
           }
       } else {
           return null;
       }        
   }
   private static void ignore(String msg){
   }

	/**
	 * Reads the whole response as a URL and takes its "error" and "error_description" parameters,
	 * keeping the raw text as the third argument; an unparseable URL leaves both null.
	 */
	private static RenrenSSOError parseError(String error){
		try{
			Bundle params=parseUrl(error);
			return new RenrenSSOError(
					params.getString("error"), 
					params.getString("error_description"),
					error);
		}catch(Exception e){
			throw new RuntimeException(e.getMessage(),e);
		}
	}
	/**
	 * Case-sensitive substring test: a response containing "error" anywhere is parsed as an error,
	 * otherwise null is returned. html must be non-null.
	 */
	public static RenrenSSOError checkError(String html){
		int pos=html.indexOf("error");
		if(pos<0)return null;
		return parseError(html);
	}
	
    /**
     * Whitespace-only strings count as not empty.
     */
    public static boolean isNotEmpty(String value){
    	return null!=value&&!"".equals(value);
    }
}
