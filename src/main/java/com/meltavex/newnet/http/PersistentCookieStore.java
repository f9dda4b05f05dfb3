/*
 * Keeps Apache cookies in memory and mirrors them into a private SharedPreferences file so that
 * they survive restarts. Each cookie is stored under "cookie_" plus its key, as the upper-case hex
 * of a Java-serialized SerializableCookie. The "names" entry holds all current keys joined by
 * commas. The constructor reloads every listed cookie and then purges expired ones; addCookie,
 * clear and clearExpired update the map and the preferences together.
 */
package com.meltavex.newnet.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

public class PersistentCookieStore implements CookieStore {
   private static final String COOKIE_NAME_PREFIX = "cookie_";
   private static final String COOKIE_NAME_STORE = "names";
   private static final String COOKIE_PREFS = "CookiePrefsFile";
   private final SharedPreferences cookiePrefs;
   /**
    * A key is the cookie name followed directly by its domain; for example, name "id" and domain
    * "host" give "idhost".
    */
   private final ConcurrentHashMap<String, Cookie> cookies;

   private PersistentCookieStore(Context context) {
      this.cookiePrefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
      this.cookies = new ConcurrentHashMap();
      String storedNames = this.cookiePrefs.getString("names", (String)null);
      if(storedNames != null) {
         String[] names = TextUtils.split(storedNames, ",");
         int length = names.length;

         for(int i = 0; i < length; ++i) {
            String name = names[i];
            String encoded = this.cookiePrefs.getString("cookie_" + name, (String)null);
            // A listed name with no stored value, or whose value fails to decode, is skipped, so a
            // damaged entry loses only that cookie.
            if(encoded != null) {
               Cookie cookie = this.decodeCookie(encoded);
               if(cookie != null) {
                  this.cookies.put(name, cookie);
               }
            }
         }

         // Purging here rewrites the names list only if at least one cookie had expired.
         this.clearExpired(new Date());
      }

   }

   private String serializeCookie(SerializableCookie cookie) {
      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

      try {
         ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
         objectStream.writeObject(cookie);
      } catch (Exception e) {
         // A failed serialization yields null instead of a string.
         return null;
      }

      return byteArrayToHexString(byteStream.toByteArray());
   }

   private static String byteArrayToHexString(byte[] bytes) {
      StringBuffer buffer = new StringBuffer(bytes.length * 2);
      int length = bytes.length;

      for(int i = 0; i < length; ++i) {
         byte b = bytes[i];
         // Masking with 255 turns the signed byte into 0 to 255; for example, byte -1 becomes 255
         // and prints "ff". Values below 16 get a leading zero so every byte is exactly two
         // digits: 10 gives "0a", then "0A" after upper-casing.
         int value = b & 255;
         if(value < 16) {
            buffer.append('0');
         }

         buffer.append(Integer.toHexString(value));
      }

      return buffer.toString().toUpperCase();
   }

   private Cookie decodeCookie(String encoded) {
      byte[] bytes = hexStringToByteArray(encoded);
      ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
      Cookie cookie = null;

      try {
         ObjectInputStream objectStream = new ObjectInputStream(byteStream);
         cookie = ((SerializableCookie)objectStream.readObject()).getCookie();
         return cookie;
      } catch (Exception e) {
         // A failed decode is printed and null is returned, which the constructor treats as a
         // cookie to skip.
         e.printStackTrace();
         return cookie;
      }
   }

   private static byte[] hexStringToByteArray(String hex) {
      int length = hex.length();
      byte[] bytes = new byte[length / 2];

      for(int i = 0; i < length; i += 2) {
         // Each pair of hex digits rebuilds one byte: "FF" gives 15 << 4 plus 15, which is 255,
         // cast to byte -1. The input must have even length, or charAt(i + 1) runs past the end.
         bytes[i / 2] = (byte)((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
      }

      return bytes;
   }

   public void addCookie(Cookie cookie) {
      String key = cookie.getName() + cookie.getDomain();
      // An expired cookie is removed from the map instead of being added, so the names list
      // written next leaves it out.
      if(!cookie.isExpired(new Date())) {
         this.cookies.put(key, cookie);
      } else {
         this.cookies.remove(key);
      }

      SharedPreferences.Editor editor = this.cookiePrefs.edit();
      // The names list is rebuilt from the whole key set on every call.
      editor.putString("names", TextUtils.join(",", this.cookies.keySet()));
      editor.putString("cookie_" + key, this.serializeCookie(new SerializableCookie(cookie)));
      editor.commit();
   }

   public void clear() {
      SharedPreferences.Editor editor = this.cookiePrefs.edit();
      Iterator iterator = this.cookies.keySet().iterator();

      while(iterator.hasNext()) {
         String key = (String)iterator.next();
         editor.remove("cookie_" + key);
      }

      this.cookies.clear();
      editor.remove("names");
      editor.commit();
   }

   public boolean clearExpired(Date date) {
      boolean cleared = false;
      SharedPreferences.Editor editor = this.cookiePrefs.edit();
      Iterator iterator = this.cookies.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         String key = (String)entry.getKey();
         if(((Cookie)entry.getValue()).isExpired(date)) {
            // Removing entries during iteration is allowed because ConcurrentHashMap iterators are
            // weakly consistent and do not throw ConcurrentModificationException.
            this.cookies.remove(key);
            editor.remove("cookie_" + key);
            cleared = true;
         }
      }

      if(cleared) {
         editor.putString("names", TextUtils.join(",", this.cookies.keySet()));
      }

      editor.commit();
      return cleared;
   }

   @Override
   public List<Cookie> getCookies() {
      // Returns a copy, so callers iterating it are unaffected by later changes to the store.
      return new ArrayList(this.cookies.values());
   }
}
