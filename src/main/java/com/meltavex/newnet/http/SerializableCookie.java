/*
 * Makes an Apache Cookie storable with Java serialization. Custom writeObject and readObject
 * methods carry its name, value, comment, domain, expiry date, path, version and secure flag. Both
 * cookie fields are transient, so only what these methods write is stored. On reading, the values
 * are rebuilt into a BasicClientCookie, which getCookie then returns in place of the original.
 */
package com.meltavex.newnet.http;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class SerializableCookie implements Serializable {
   private static final long serialVersionUID = 6374381828722046732L;
   private transient BasicClientCookie clientCookie;
   private final transient Cookie cookie;

   public SerializableCookie(Cookie cookie) {
      this.cookie = cookie;
   }

   private void readObject(ObjectInputStream stream) {
      try {
         // Reads must follow exactly the order used by writeObject; changing one method without
         // the other makes stored cookies unreadable.
         String name = (String)stream.readObject();
         String value = (String)stream.readObject();
         this.clientCookie = new BasicClientCookie(name, value);
         this.clientCookie.setComment((String)stream.readObject());
         this.clientCookie.setDomain((String)stream.readObject());
         this.clientCookie.setExpiryDate((Date)stream.readObject());
         this.clientCookie.setPath((String)stream.readObject());
         this.clientCookie.setVersion(stream.readInt());
         this.clientCookie.setSecure(stream.readBoolean());
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   private void writeObject(ObjectOutputStream stream) {
      try {
         stream.writeObject(this.cookie.getName());
         stream.writeObject(this.cookie.getValue());
         stream.writeObject(this.cookie.getComment());
         stream.writeObject(this.cookie.getDomain());
         stream.writeObject(this.cookie.getExpiryDate());
         stream.writeObject(this.cookie.getPath());
         stream.writeInt(this.cookie.getVersion());
         stream.writeBoolean(this.cookie.isSecure());
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   public final Cookie getCookie() {
      Object result = this.cookie;
      // After deserialization the final cookie field is null and clientCookie holds the rebuilt
      // copy. An instance built by the constructor has no clientCookie, so it returns the wrapped
      // cookie.
      if(this.clientCookie != null) {
         result = this.clientCookie;
      }

      return (Cookie)result;
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
